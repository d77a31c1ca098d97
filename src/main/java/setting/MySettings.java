package setting;

import android.content.Context;
import android.content.SharedPreferences;

import app.playlist.Channel;

import com.player.activity.MyApplication;

import java.util.HashSet;

import app.strings.StringDecryptor2;

/**
 * The stored settings: favourite channels (by name), hidden categories, the saved position and
 * the booked schedule row.
 */
public class MySettings {
    public SharedPreferences preferences;

    public MySettings(Context context) {
        preferences = context.getSharedPreferences(StringDecryptor2.settingsFileName(), Context.MODE_PRIVATE);
    }

    public static MySettings get() {
        // Each call makes a new wrapper over the same preferences file; nothing is cached between
        // calls.
        return new MySettings(MyApplication.context);
    }

    public boolean isChannelFavored(Channel channel) {
        // A channel counts as favoured when its logoUrl is in the stored set.
        return preferences.getStringSet(StringDecryptor2.favoritesKey(), new HashSet<>()).contains(channel.logoUrl);
    }

    public boolean isCategoryHide(String categoryName) {
        return preferences.getStringSet(StringDecryptor2.hiddenCategoriesKey(), new HashSet<>()).contains(categoryName);
    }

    public void setChannelUrl(String url) {
        preferences.edit().putString(StringDecryptor2.channelUrlKey(), url).apply();
    }

    /**
     * The saved category; the first after the favourites until a position is stored.
     */
    public int getCategoryIndex() {
        return preferences.getInt(StringDecryptor2.categoryIndexKey(), 1);
    }

    public int getChannelIndex() {
        return preferences.getInt(StringDecryptor2.channelIndexKey(), 0);
    }

    public void setPosition(int categoryIndex, int channelIndex) {
        // Both indexes go in one edit, so the pair stays consistent.
        preferences.edit().putInt(StringDecryptor2.categoryIndexKey(), categoryIndex)
                .putInt(StringDecryptor2.channelIndexKey(), channelIndex).apply();
    }

    /**
     * Base64 of the deflated settings text; the default is an empty text.
     */
    public String getEncodedSettings() {
        return preferences.getString(StringDecryptor2.encodedSettingsKey(), StringDecryptor2.defaultEncodedSettings());
    }

    /**
     * Part 1 is the category, 2 the channel, 3 the group and 4 the item of the booked row; -1 when
     * nothing is booked.
     */
    public int getAppointment(int part) {
        // The part number is appended to the key, so parts 1 to 4 are four separate entries.
        return preferences.getInt(StringDecryptor2.appointmentKey() + part, -1);
    }

    /**
     * Epoch second of the booked slot's start.
     */
    public long getAppointTs() {
        // 0 when nothing has been stored.
        return preferences.getLong(StringDecryptor2.appointTsKey(), 0);
    }

    public void setAppointment(int category, int channel, int group, int item, long startTs) {
        // All four parts and the start time are written in one edit, so they are stored together.
        preferences.edit().putInt(StringDecryptor2.appointmentKey() + 1, category)
                .putInt(StringDecryptor2.appointmentKey() + 2, channel)
                .putInt(StringDecryptor2.appointmentKey() + 3, group)
                .putInt(StringDecryptor2.appointmentKey() + 4, item)
                .putLong(StringDecryptor2.appointTsKey(), startTs).apply();
    }

    public String getSplashPng() {
        // Empty when no splash is stored.
        return preferences.getString(StringDecryptor2.splashPngKey(), "");
    }
}
