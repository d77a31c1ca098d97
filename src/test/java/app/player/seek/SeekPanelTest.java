package app.player.seek;

import static android.view.KeyEvent.*;
import static app.strings.StringDecryptor2.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import app.TestApp;
import app.playlist.CategoryList;

import com.player.activity.PlayerActivity;
import com.tvapp.R;

import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SeekPanelTest {
    ActivityController<PlayerActivity> controller;
    PlayerActivity activity;
    SeekPanel panel;
    /**
     * Expected dates are made with the same formats in the default zone, so the checks hold in any
     * time zone.
     */
    final long ts = 1700000000L;
    final String sep = getSeparator();
    final String ps = getPathSeparator();

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        // The playlist exists before the activity starts, so a channel loads and a device player
        // is created.
        TestApp.playlist("1_News" + playlistExtension(), "One" + channelValueSeparator() + "http://h/one");
        controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        panel = activity.seekPanel;
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    void key(int action, int code) {
        panel.panelView.dispatchKeyEvent(new KeyEvent(action, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void openPanel(int code) {
        activity.onKeyDown(code, new KeyEvent(ACTION_DOWN, code));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.popup.isShowing());
    }

    @Test
    public void heldKeysGrowTheStepAndReleaseSeeks() {
        openPanel(KEYCODE_DPAD_RIGHT);
        assertEquals(0, panel.seekBar.getProgress());
        key(ACTION_DOWN, KEYCODE_DPAD_RIGHT);
        key(ACTION_DOWN, KEYCODE_DPAD_RIGHT);
        key(ACTION_DOWN, KEYCODE_DPAD_RIGHT);
        // Each held press grows the step: 30, then 37, then 46 seconds, 113 in all.
        assertEquals(30 + 37 + 46, panel.seekBar.getProgress());
        key(ACTION_UP, KEYCODE_DPAD_RIGHT);
        // Release resets the step to 30 and seeks to the bar: 113 s into the media.
        assertEquals(30, panel.seekStep);
        assertEquals(113, activity.player.getCurrentPosition() / 1000);
        key(ACTION_DOWN, KEYCODE_DPAD_LEFT);
        // A new press starts again at 30: 113 - 30 = 83.
        assertEquals(83, panel.seekBar.getProgress());
        key(ACTION_UP, KEYCODE_DPAD_LEFT);

        long now = System.currentTimeMillis() / 1000;
        CategoryList.hidden = true;
        CategoryList.text = "";
        CategoryList.timeStamp = now;
        CategoryList.elapsed = now - 20;
        panel.refresh();
        // In time shift the bar holds epoch seconds. A right step from now - 20 would pass
        // timeStamp = now, so the bar stays at now - 20.
        key(ACTION_DOWN, KEYCODE_DPAD_RIGHT);
        assertEquals(now - 20, panel.seekBar.getProgress());
        key(ACTION_DOWN, KEYCODE_DPAD_LEFT);
        // A left step of 30 gives now - 50, and elapsed follows at once, without waiting for
        // release.
        assertEquals(now - 50, panel.seekBar.getProgress());
        assertEquals(now - 50, CategoryList.elapsed);
    }

    @Test
    public void okPausesAndResumesWithTheIconSwapped() {
        openPanel(KEYCODE_DPAD_CENTER);
        key(ACTION_DOWN, KEYCODE_DPAD_CENTER);
        assertFalse(activity.player.isPlaying());
        // draw007c is shown while paused, draw007b while playing.
        assertEquals(R.drawable.draw007c, shadowOf(panel.playButton.getDrawable()).getCreatedFromResId());
        key(ACTION_DOWN, KEYCODE_DPAD_CENTER);
        assertTrue(activity.player.isPlaying());
        assertEquals(R.drawable.draw007b, shadowOf(panel.playButton.getDrawable()).getCreatedFromResId());
    }

    String seek(String channelUrl) {
        CategoryList.suffix = channelUrl;
        // Puts timeStamp an hour after ts, so without the span tag the range ends at ts + 3600.
        CategoryList.timeStamp = ts + 3600;
        panel.seekToTime(ts);
        return TestApp.played();
    }

    String date(String pattern, long seconds) {
        return new SimpleDateFormat(pattern).format(seconds * 1000);
    }

    String dayTime(long seconds) {
        return date(getDatePatternA(), seconds) + getDayTimeJoiner() + date(getDatePatternB(), seconds) + getDayTimeSuffix();
    }

    @Test
    public void eachUrlFormOfSeekToTime() {
        String path = "http://h" + getPathMarker() + "ch" + ps + "index.m3u8";
        String dvr = "http://h" + getMarkerB() + "ch" + getRemoveTarget() + ".m3u8";
        String seconds = "http://h" + getSecondsMarker() + "ch";
        String altSeconds = "http://h" + getAltSecondsMarker() + "ch";
        String plain = "http://h/ch" + getReplaceTarget();
        long end = ts + 3600;
        String pathTail = ps + "index.m3u8" + sep;

        // The label after the separator is dropped; the path form puts the start and end dates as
        // path segments.
        assertEquals("http://h" + getPathReplacementAlt() + "ch" + ps + date(getDatePattern(), ts) + ps + date(getDatePattern(), end) + pathTail, seek(path + sep + "label"));
        assertEquals("http://h" + getMarkerReplacement() + "ch.m3u8" + sep + getRangeStart() + dayTime(ts) + getRangeJoiner() + dayTime(end), seek(dvr));
        assertEquals(seconds + sep + getRangeStart() + ts + getRangeJoiner() + end + getRangeSuffix(), seek(seconds));
        assertEquals(altSeconds + sep + getRangeStart() + ts + getRangeJoiner() + end, seek(altSeconds));
        assertEquals("http://h/ch" + getReplacement() + sep + getDateStart() + date(getDatePattern(), ts) + getDateJoiner() + date(getDatePattern(), end), seek(plain));
        assertTrue(CategoryList.enabled);

        // With the span tag on the list name, the end no longer follows timeStamp: ts + 3 hours
        // for the path, DVR and plain forms, ts + 86400 for the seconds forms.
        CategoryList.name = defaultListName() + getFixedSpanTag();
        long span = ts + 3 * 3600;
        assertEquals("http://h" + getReplacementB() + "ch" + ps + date(getDatePattern(), ts) + ps + date(getDatePattern(), span) + pathTail, seek(path));
        assertEquals("http://h" + getMarkerReplacement() + "ch.m3u8" + sep + getRangeStart() + dayTime(ts) + getRangeJoiner() + dayTime(span), seek(dvr));
        assertEquals(seconds + sep + getRangeStart() + ts + getRangeJoiner() + (ts + 86400) + getRangeSuffix(), seek(seconds));
        // With the tag, the alternate seconds form also ends with the range suffix.
        assertEquals(altSeconds + sep + getRangeStart() + ts + getRangeJoiner() + (ts + 86400) + getRangeSuffix(), seek(altSeconds));
        assertEquals("http://h/ch" + getReplacement() + sep + getDateStart() + date(getDatePattern(), ts) + getDateJoiner() + date(getDatePattern(), span), seek(plain));
    }

    @Test
    public void upAndDownMoveADayAndDownStopsAtNow() {
        long now = System.currentTimeMillis() / 1000;
        String url = "http://h" + getSecondsMarker() + "ch";
        CategoryList.hidden = true;
        CategoryList.text = "";
        CategoryList.suffix = url;
        // Three days back, with a one-hour window.
        CategoryList.elapsed = now - 3 * 86400;
        CategoryList.timeStamp = CategoryList.elapsed + 3600;
        openPanel(KEYCODE_DPAD_CENTER);

        key(ACTION_DOWN, KEYCODE_DPAD_UP);
        // Up moves a day earlier to now - 4 days and keeps the 3600-second window.
        assertEquals(now - 4 * 86400, CategoryList.elapsed);
        assertEquals(url + sep + getRangeStart() + (now - 4 * 86400) + getRangeJoiner() + (now - 4 * 86400 + 3600) + getRangeSuffix(), TestApp.played());
        key(ACTION_DOWN, KEYCODE_DPAD_DOWN);
        key(ACTION_DOWN, KEYCODE_DPAD_DOWN);
        // Two downs take it from 4 days back to 2.
        assertEquals(now - 2 * 86400, CategoryList.elapsed);
        // A day forward from now - 100 would pass now, so the next down stops at now, with elapsed
        // equal to timeStamp.
        CategoryList.elapsed = now - 100;
        key(ACTION_DOWN, KEYCODE_DPAD_DOWN);
        assertTrue(CategoryList.elapsed >= now);
        assertEquals(CategoryList.elapsed, CategoryList.timeStamp);
    }
}
