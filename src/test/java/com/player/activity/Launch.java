package com.player.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.TestApp;
import app.playlist.CategoryList;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The README's start command, not a test of the suite: launches the launcher activity in
 * Robolectric, with a storage volume at -Dvolume and a device player that opens any URL, and keeps
 * its main looper turning for -Dseconds, printing each URL it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        // -Dvolume must be set, since Paths.get throws NullPointerException on null.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("volume")).toAbsolutePath());
        TestApp.start();
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        System.out.println("Playlist folder: " + CategoryList.cacheDir);
        System.out.println("Web page: http://127.0.0.1:" + PlayerActivity.PORT + "/");
        // -Dseconds defaults to 60. It is multiplied by 1000 to give milliseconds.
        long end = System.currentTimeMillis() + Long.parseLong(System.getProperty("seconds", "60")) * 1000;
        String played = null;
        while (System.currentTimeMillis() < end) {
            // Advances the paused main looper's clock by 200 ms and runs what falls due. The sleep
            // below keeps this close to wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Prints only when the played URL changes.
            if (!TestApp.played().equals(played)) {
                played = TestApp.played();
                System.out.println("Playing: " + activity.categoryList.getCurrentChannel().logoUrl + " " + played);
            }
            Thread.sleep(200);
        }
    }
}
