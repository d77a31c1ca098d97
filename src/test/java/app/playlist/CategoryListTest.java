package app.playlist;

import static app.strings.StringDecryptor2.*;
import static org.junit.Assert.*;

import android.content.Context;

import app.TestApp;
import app.crash.SettingsLoader;
import app.strings.AppName;

import com.player.activity.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import setting.MySettings;

/**
 * Each test sets its input through SettingsLoader statics or TestApp files, then builds a fresh
 * CategoryList and checks what it read.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {
    Context context;
    /**
     * Separator between a channel's name and its value in every playlist line these tests build.
     */
    final String v = channelValueSeparator();

    @Before
    public void setUp() {
        context = MyApplication.context;
        TestApp.start();
    }

    /**
     * Builds a line that opens a category called name, with no source URL.
     */
    String category(String name) {
        return name + v + categoryMarker() + lineSplitter();
    }

    @Test
    public void playlistTextGivesCategoriesChannelsAndSettings() {
        // "Early" comes before any category line, so it lands in entry 0. The two "One" lines
        // merge into one channel. "Updates" carries a settings marker and a URL.
        SettingsLoader.channelUrl = "Early" + v + "http://h/0" + lineSplitter()
                + "News" + categoryUrlSeparator() + "http://src" + v + categoryMarker() + alternateLineBreak() + lineSplitter()
                + "One" + v + "http://h/1" + backupSeparator() + "http://b/1" + urlListSeparator() + "http://h/2" + lineSplitter()
                + "One" + v + "http://h/3" + lineSplitter()
                + "Updates" + v + categoryMarker() + settingsValueMarker() + v + "http://h/list" + lineSplitter()
                + "Two" + v + "http://h/4";
        CategoryList list = new CategoryList(context);

        // Entry 0 is always the favorites entry. Categories follow it in playlist order.
        assertEquals(Arrays.asList(favoritesCategoryName(), "News", "Updates"), Arrays.asList(list.get(0).sourceName, list.get(1).sourceName, list.get(2).sourceName));
        // categoryNames leaves out the favorites entry.
        assertEquals(Arrays.asList("News", "Updates"), CategoryList.categoryNames);
        assertEquals("Early", list.get(0).channels.get(0).logoUrl);
        assertEquals("http://src", list.get(1).sourceUrl);
        Channel one = list.get(1).channels.get(0);
        assertEquals(1, list.get(1).channels.size());
        // Titles number channels from 1 across all categories, in playlist order. Here Early is 1,
        // One is 2, Two is 3, and merged lines share one number.
        assertEquals("2", one.title);
        assertEquals(Arrays.asList("http://h/1", "http://h/2", "http://h/3"), one.urls);
        // Backup URLs stay parallel to urls, with "" wherever a line had no backup.
        assertEquals(Arrays.asList("http://b/1", "", ""), one.backupUrls);
        assertEquals("3", list.get(2).channels.get(0).title);
        // The URL after the settings marker is stored under channelUrlKey.
        assertEquals("http://h/list", MySettings.get().preferences.getString(channelUrlKey(), null));
    }

    @Test
    public void alternateSettingsMarkerAlsoStartsACategory() {
        SettingsLoader.channelUrl = "Cfg" + v + categoryMarker() + alternateSettingsValueMarker() + v + "http://h/cfg" + lineSplitter() + "A" + v + "http://a";
        CategoryList list = new CategoryList(context);
        assertEquals("Cfg", list.get(1).sourceName);
        assertEquals("http://h/cfg", MySettings.get().preferences.getString(channelUrlKey(), null));
    }

    @Test
    public void categoryLinesWithoutAUrlStillStartCategories() {
        // Neither category line has a URL. The settings marker then stores nothing, and the bare
        // separator gives an empty sourceUrl.
        SettingsLoader.channelUrl = "Cfg" + v + categoryMarker() + settingsValueMarker() + lineSplitter()
                + "Bare" + categoryUrlSeparator() + v + categoryMarker() + lineSplitter() + "B" + v + "http://b";
        CategoryList list = new CategoryList(context);
        assertEquals(Arrays.asList("Cfg", "Bare"), CategoryList.categoryNames);
        assertEquals("", list.get(2).sourceUrl);
        assertEquals("B", list.get(2).channels.get(0).logoUrl);
        assertNull(MySettings.get().preferences.getString(channelUrlKey(), null));
    }

    @Test
    public void jsonChannelsSharingALogoAreMerged() throws Exception {
        // Channels A and A2 share "logo-a" and merge. The doubled separator in A's URL string
        // yields no empty URL.
        JSONArray channels = new JSONArray()
                .put(new JSONObject().put(decodeText41(), "A").put(decryptString417(), "logo-a").put(decryptString163(), new JSONArray().put("http://a/1" + getSeparator() + getSeparator() + "http://a/2")))
                .put(new JSONObject().put(decodeText41(), "A2").put(decryptString417(), "logo-a").put(decryptString163(), new JSONArray().put("http://a/3")))
                .put(new JSONObject().put(decodeText41(), "B").put(decryptString417(), "logo-b"));
        SettingsLoader.channelList = new JSONArray().put(new JSONObject().put(decryptString2917(), "Json").put(getSourceUrlKey(), "http://src").put(getChannelsKey(), channels));
        CategoryList list = new CategoryList(context);

        ChannelSource source = list.get(1);
        assertEquals("Json", source.sourceName);
        assertEquals("http://src", source.sourceUrl);
        assertEquals(2, source.channels.size());
        assertEquals(Arrays.asList("http://a/1", "http://a/2", "http://a/3"), source.channels.get(0).urls);
        // a channel without URLs keeps the default title and logo
        assertEquals(getDefaultTitle(), source.channels.get(1).title);
        assertEquals(decryptString107(), source.channels.get(1).logoUrl);
    }

    @Test
    public void playlistFilesOnAVolumeAreReadInPrefixOrder() throws Exception {
        // Prefixes sort numerically, so 10 comes after 2, and unprefixed files come after prefixed
        // ones. The .bin file is not read, and the skip-marker line is dropped.
        TestApp.playlist("10_Late" + playlistExtension(), "L" + v + "http://l");
        TestApp.playlist("2_Early" + playlistExtension(), "E" + v + "http://e1" + lineSplitter() + "Skip" + v + skipLineMarker() + lineSplitter() + "E" + v + "http://e2" + backupSeparator() + "http://eb");
        TestApp.playlist("Web" + categoryUrlSeparator() + "host" + playlistExtension(), "W" + v + "http://w");
        TestApp.playlist("ignored.bin", "X" + v + "http://x");
        // a separator that ends the base name is part of the category name
        TestApp.playlist("0_Bare" + categoryUrlSeparator() + playlistExtension(), "");
        CategoryList list = new CategoryList(context);

        // "0_Bare" is the first category, so Early is entry 2, Late entry 3 and Web entry 4.
        assertEquals(Arrays.asList("0_Bare" + categoryUrlSeparator(), "2_Early", "10_Late", "Web"), CategoryList.categoryNames);
        Channel early = list.get(2).channels.get(0);
        assertEquals(1, list.get(2).channels.size());
        assertEquals(Arrays.asList("http://e1", "http://e2"), early.urls);
        assertEquals(Arrays.asList("", "http://eb"), early.backupUrls);
        // Numbering runs across files: E is 1 and L is 2.
        assertEquals("2", list.get(3).channels.get(0).title);
        // A separator in the file name splits it into category name and source URL.
        assertEquals("host", list.get(4).sourceUrl);
        assertEquals(1, CategoryList.categoryIndex);

        FileNameComparator order = new FileNameComparator();
        // Files with the same prefix compare equal whatever follows it. So do two unprefixed
        // files.
        assertEquals(0, order.compare(new File("1_a"), new File("1_b")));
        assertEquals(0, order.compare(new File("a"), new File("b")));
        assertEquals(-1, order.compare(new File("9_a"), new File("a")));
    }

    @Test
    public void storedSettingsGiveFavouritesHiddenCategoriesAndPosition() {
        // "Hidden" is stored as hidden, so that category is dropped and the list keeps only
        // favorites and Shown. "Two" is stored as a favorite, so it is copied into entry 0 and
        // marked favored.
        MySettings.get().preferences.edit()
                .putStringSet(favoritesKey(), new HashSet<>(Arrays.asList("Two")))
                .putStringSet(hiddenCategoriesKey(), new HashSet<>(Arrays.asList("Hidden"))).commit();
        // The stored position comes back as categoryIndex and channelIndex unchanged.
        MySettings.get().setPosition(2, 1);
        SettingsLoader.channelUrl = category("Hidden") + "One" + v + "http://1" + lineSplitter() + category("Shown") + "Two" + v + "http://2" + lineSplitter() + "Three" + v + "http://3";
        CategoryList list = new CategoryList(context);

        assertEquals(2, list.size());
        assertEquals("Shown", list.get(1).sourceName);
        assertEquals("Two", list.get(0).channels.get(0).logoUrl);
        assertTrue(list.get(1).favorites.get(0).favored);
        assertEquals(2, CategoryList.categoryIndex);
        assertEquals(1, CategoryList.channelIndex);
    }

    @Test
    public void placeholderOnlyWhenNothingIsThereAndSettingsDecode() {
        // With no playlist at all, entry 0 gets one placeholder channel. It is named after the
        // app, has a single empty URL, and is the current channel.
        CategoryList list = new CategoryList(context);
        Channel placeholder = list.get(0).channels.get(0);
        assertEquals(AppName.instance.get(), placeholder.logoUrl);
        assertEquals(placeholderChannelTitle(), placeholder.title);
        assertEquals(Arrays.asList(""), placeholder.urls);
        assertSame(placeholder, list.getCurrentChannel());

        // With a stored encoded settings value, no placeholder is added.
        MySettings.get().preferences.edit().putString(encodedSettingsKey(), "eJwD").commit();
        assertTrue(new CategoryList(context).get(0).channels.isEmpty());
    }

    @Test
    public void currentChannelFallsBackAndPositionsAreFound() {
        // Category A has two channels, Empty has none and B has one. Channel numbers are a1=1,
        // a2=2, b1=3.
        SettingsLoader.channelUrl = category("A") + "a1" + v + "http://a1" + lineSplitter() + "a2" + v + "http://a2" + lineSplitter()
                + category("Empty") + category("B") + "b1" + v + "http://b1";
        CategoryList list = new CategoryList(context);

        // An out-of-range category index falls back to category 1 and its first channel.
        CategoryList.categoryIndex = 9;
        assertEquals("a1", list.getCurrentChannel().logoUrl);
        assertEquals(1, CategoryList.categoryIndex);
        // A channel index past A's two channels moves on to the next category, Empty. There an
        // empty-channel entry is returned.
        CategoryList.channelIndex = 5;
        assertEquals(emptyChannelName(), list.getCurrentChannel().logoUrl);
        assertEquals(2, CategoryList.categoryIndex);
        CategoryList.categoryIndex = 0;
        assertEquals(emptyChannelTitle(), list.getCurrentChannel().title);

        // Looks up by channel number. Number 3 is b1, at offset 0 in category 3. An unknown number
        // such as 40 gives category 1, offset 0.
        Map<String, Integer> hit = list.findChannelPosition(3);
        assertEquals(3, (int) hit.get(categoryPositionKey()));
        assertEquals(0, (int) hit.get(channelOffsetKey()));
        assertEquals(1, (int) list.findChannelPosition(2).get(channelOffsetKey()));
        Map<String, Integer> miss = list.findChannelPosition(40);
        assertEquals(1, (int) miss.get(categoryPositionKey()));
        assertEquals(0, (int) miss.get(channelOffsetKey()));
    }

    @Test
    public void toJsonReadsBackThroughTheJsonReader() throws Exception {
        SettingsLoader.channelUrl = category("A") + "a1" + v + "http://a1" + urlListSeparator() + "http://a2";
        // Entry 1 of toJson must read back through the JSON constructor with name, title and URLs
        // intact.
        JSONArray json = new CategoryList(context).toJson();
        ChannelSource back = new ChannelSource(context, json.getJSONObject(1));
        assertEquals("A", back.sourceName);
        assertEquals("a1", back.channels.get(0).logoUrl);
        assertEquals("1", back.channels.get(0).title);
        assertEquals(Arrays.asList("http://a1", "http://a2"), back.channels.get(0).urls);
    }

    /**
     * Formats now plus the given minutes with the pattern the time slots parse.
     */
    String at(int minutes) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutes);
        return new SimpleDateFormat(decryptString2220()).format(time.getTime());
    }

    @Test
    public void urlsFollowTheTimeSlots() throws Exception {
        // A channel built from empty JSON plays the default URLs.
        Channel channel = new Channel(new JSONObject());
        assertEquals(getDefaultUrl(), channel.getCurrentUrl());
        assertEquals(getDefaultNextUrl(), channel.getNextUrl());

        TimeSlotList slots = new TimeSlotList();
        slots.add(new ScheduleItem(at(-120), at(-60), "past"));
        // ends an hour before it starts, so it runs through midnight and covers now
        slots.add(new ScheduleItem(at(-30), at(-90), "now"));
        slots.add(new ScheduleItem(at(60), at(90), "next"));
        // The slot list must stay at index 6 of groups for the schedule to be consulted.
        channel.groups.set(6, slots);
        assertEquals("now", channel.getCurrentUrl());
        assertEquals("next", channel.getNextUrl());
        // With no slot still to come, getNextUrl falls back to the default.
        slots.remove(2);
        assertEquals(getDefaultNextUrl(), channel.getNextUrl());

        channel.groups.set(6, new TimeSlotList());
        assertEquals(decryptString099(), channel.getCurrentUrl());
        assertEquals(getFallbackUrl(), new Channel().getCurrentUrl());
    }
}
