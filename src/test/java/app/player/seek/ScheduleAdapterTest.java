package app.player.seek;

import static app.strings.StringDecryptor2.*;
import static app.strings.pool.StringDecoder.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.TestApp;
import app.crash.SettingsLoader;
import app.playlist.CategoryList;
import app.playlist.Channel;
import app.playlist.ScheduleItem;
import app.playlist.TimeSlotList;

import com.player.activity.PlayerActivity;
import com.tvapp.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import setting.MySettings;

@RunWith(RobolectricTestRunner.class)
public class ScheduleAdapterTest {
    ActivityController<PlayerActivity> controller;
    PlayerActivity activity;
    /**
     * The seconds marker makes time-shift URLs take the epoch-seconds range form checked in the
     * past-row test.
     */
    final String url = "http://h" + getSecondsMarker() + "ch";

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        JSONObject channel = new JSONObject().put(decodeText41(), "A").put(decryptString417(), "a").put(decryptString163(), new JSONArray().put(url));
        // One category, "Json", with one channel, so a booking from it records category 1 and
        // channel 0.
        SettingsLoader.channelList = new JSONArray().put(new JSONObject().put(decryptString2917(), "Json").put(getChannelsKey(), new JSONArray().put(channel)));
        controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    ScheduleAdapter.ItemHolder row(int position) {
        // Idles first so rows are laid out and bound; an unbound position returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return (ScheduleAdapter.ItemHolder) activity.scheduleView.findViewHolderForAdapterPosition(position);
    }

    int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    ScheduleItem slot(int fromMinutes, int toMinutes, String title) {
        // Slots are relative to now, so which one is past, live or later does not depend on when
        // the test runs; slot(-30, 30) always spans now.
        SimpleDateFormat format = new SimpleDateFormat(decryptString2220());
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, fromMinutes);
        String start = format.format(time.getTime());
        // Adds only the difference, because time already moved by fromMinutes; slot(60, 90) adds
        // 60, then 30.
        time.add(Calendar.MINUTE, toMinutes - fromMinutes);
        ScheduleItem item = new ScheduleItem(start, format.format(time.getTime()), "");
        item.title = title;
        return item;
    }

    @Test
    public void todayShowsTheLiveSlotAndBooksALaterOne() {
        TimeSlotList today = new TimeSlotList();
        today.add(slot(-120, -60, "Past"));
        today.add(slot(-30, 30, "Now"));
        today.add(slot(60, 90, "Later"));
        // Group 6 is today's schedule.
        activity.scheduleAdapter.schedule.groups.set(6, today);
        activity.scheduleAdapter.notifyDataSetChanged();

        ScheduleAdapter.ItemHolder live = row(1);
        assertEquals(decryptString3122(), live.badgeView.getText().toString());
        assertEquals(View.VISIBLE, live.badgeView.getVisibility());
        assertEquals(color(R.color.color006b), live.titleView.getCurrentTextColor());
        assertEquals("Now" + getString03(), live.titleView.getText().toString());
        assertEquals(View.GONE, row(0).badgeView.getVisibility());
        assertEquals(getPlainString18(), row(2).badgeView.getText().toString());

        row(2).itemView.performClick();
        MySettings settings = MySettings.get();
        // Parts 1 to 4 hold category 1, channel 0, group 6 and item 2, the "Later" row.
        assertEquals(Arrays.asList(1, 0, 6, 2), Arrays.asList(settings.getAppointment(1), settings.getAppointment(2), settings.getAppointment(3), settings.getAppointment(4)));
        assertEquals(PlayerActivity.slotTime(6, today.get(2).startTime), settings.getAppointTs());
        assertEquals(getString374(), row(2).badgeView.getText().toString());

        // the live row's click is the user's choice of channel, and replaces the stored one
        settings.setPosition(0, 5);
        row(1).itemView.performClick();
        assertEquals(Arrays.asList(1, 0), Arrays.asList(settings.getCategoryIndex(), settings.getChannelIndex()));
        assertFalse(CategoryList.hidden);
        assertEquals(url, TestApp.played());
    }

    @Test
    public void aPastRowPlaysInTimeShiftAndBecomesFocused() {
        // Row 0 of group 5 comes from the channel's default schedule; its start and end are
        // rebuilt below with slotTime.
        PlayerState.groupIndex = 5;
        activity.scheduleAdapter.notifyDataSetChanged();
        row(0).itemView.performClick();

        long start = PlayerActivity.slotTime(5, getDecryptedString35());
        long end = PlayerActivity.slotTime(5, decryptStringConstant35());
        assertTrue(CategoryList.hidden);
        assertEquals(Arrays.asList(5, 0), Arrays.asList(PlayerState.focusedGroup, PlayerState.focusedItem));
        assertEquals(url + getSeparator() + getRangeStart() + start + getRangeJoiner() + end + getRangeSuffix(), TestApp.played());
        assertEquals(color(R.color.color0034), row(0).titleView.getCurrentTextColor());
    }

    @Test
    public void anEmptyTitleClearsTheRowsTexts() {
        TimeSlotList today = new TimeSlotList();
        today.add(slot(-30, 30, "Named"));
        today.add(slot(60, 90, ""));
        Channel channel = activity.scheduleAdapter.schedule;
        channel.groups.set(6, today);
        // A fresh adapter binds one holder twice, so the second bind, with an empty title, must
        // clear the text left by the first.
        ScheduleAdapter adapter = new ScheduleAdapter(activity, channel);
        ScheduleAdapter.ItemHolder holder = (ScheduleAdapter.ItemHolder) adapter.onCreateViewHolder(activity.scheduleView, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", holder.titleView.getText().toString());
    }

    @Test
    public void sectionsFillBlankNamesAndShowCategoriesAndPlaylistsOnlyWhenPresent() {
        List<ChannelGroup> sections = ScheduleSections.fillBlankNames(Arrays.asList("a", "", "c", ""));
        // Blank names become a fixed text plus their 1-based position: the blanks at 2 and 4.
        assertEquals(Arrays.asList("a", decryptString4140() + 2, "c", decryptString4140() + 4), sections.get(0).items);
        assertEquals(Arrays.asList("Json"), CategoryList.categoryNames);
        assertEquals(decryptLiteral30(), sections.get(4).name);
        assertEquals(decryptConstant23(), sections.get(5).name);

        CategoryList.categoryNames.clear();
        SettingsLoader.pendingUrls.add("http://p");
        // Cleared so the sections are rebuilt from the changed categories and pending URLs.
        ScheduleSections.instance = null;
        sections = ScheduleSections.fillBlankNames(Arrays.asList());
        assertTrue(sections.get(0).items.isEmpty());
        assertEquals(decryptLiteral172(), sections.get(4).name);
        assertEquals(Arrays.asList("http://p"), sections.get(4).items);
        // There are nine sections even with no categories.
        assertEquals(9, sections.size());
    }
}
