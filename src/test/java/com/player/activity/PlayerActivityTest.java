package com.player.activity;

import static app.strings.StringDecryptor2.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.TestApp;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    ActivityController<PlayerActivity> controller;
    final String v = channelValueSeparator();

    @Before
    public void setUp() {
        TestApp.start();
    }

    @After
    public void tearDown() {
        // Destroys each launched activity so it does not outlive its test.
        controller.destroy();
    }

    PlayerActivity launch() {
        // setup() runs create, start and resume. idle() then runs posted work, so playback has
        // begun before the asserts.
        controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void playsTheCurrentChannelsFirstUrlFromAVolume() throws Exception {
        TestApp.playlist("1_News" + playlistExtension(), "One" + v + "http://h/one" + urlListSeparator() + "http://h/other");
        PlayerActivity activity = launch();

        assertEquals("http://h/one", TestApp.played());
        assertTrue(activity.player.isPlaying());

        // "0_First" sorts ahead of "1_News". After updatePlayer, its channel becomes the one
        // played.
        TestApp.playlist("0_First" + playlistExtension(), "Zero" + v + "http://h/zero");
        activity.updatePlayer();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://h/zero", TestApp.played());
        assertTrue(activity.player.isPlaying());
    }

    @Test
    public void aUrlThePlayerCannotOpenIsReportedWithoutCrashing() throws Exception {
        // Makes the shadow MediaPlayer throw IOException when given this URL as a data source.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://h/broken"), new IOException());
        TestApp.playlist("1_News" + playlistExtension(), "One" + v + "http://h/broken");
        PlayerActivity activity = launch();

        assertFalse(activity.player.isPlaying());
        // The failure must be logged under the "GVideoPlayer" tag, and the activity must keep
        // running.
        assertFalse(ShadowLog.getLogsForTag("GVideoPlayer").isEmpty());
        assertFalse(activity.isFinishing());
    }
}
