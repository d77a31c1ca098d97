package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import app.crash.SettingsLoader;
import app.player.seek.PlayerState;
import app.player.seek.ScheduleSections;
import app.playlist.CategoryList;
import app.strings.AppName;
import app.strings.StringDecryptor2;

import com.player.activity.MyApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a fresh process and the device give the app: static state at its start values, one storage
 * volume at the external storage folder, and a device player that opens any URL.
 */
public final class TestApp {
    public static final List<ShadowMediaPlayer> players = new ArrayList<>();

    /**
     * Static fields keep their values from earlier tests, so each test calls this before building
     * the activity.
     */
    public static void start() {
        CategoryList.categoryIndex = 0;
        CategoryList.channelIndex = 0;
        CategoryList.hidden = false;
        CategoryList.enabled = false;
        CategoryList.text = null;
        CategoryList.prefix = "";
        CategoryList.suffix = "";
        CategoryList.name = StringDecryptor2.defaultListName();
        CategoryList.timeStamp = CategoryList.elapsed = CategoryList.startTime = 0;
        SettingsLoader.channelList = null;
        SettingsLoader.channelUrl = "";
        SettingsLoader.ready = false;
        SettingsLoader.pendingUrls.clear();
        // Group 6 is the group the schedule tests treat as today.
        PlayerState.groupIndex = 6;
        PlayerState.focusedGroup = PlayerState.focusedItem = PlayerState.focusedIndex = -1;
        PlayerState.mode = 0;
        ScheduleSections.instance = null;
        File volume = Environment.getExternalStorageDirectory();
        // Registers a mounted volume at the external storage folder; cacheDir below is placed on
        // it.
        shadowOf(MyApplication.context.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("v", volume, "v", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).build());
        CategoryList.cacheDir = volume.getPath() + StringDecryptor2.storagePathPart() + AppName.instance.get();
        players.clear();
        // Records every device player created, so played() can read the newest one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Every source reports a 600000 ms (ten-minute) duration and no preparation delay, so
        // seeks up to 600 s stay inside the media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    /**
     * Writes a playlist file into the app's folder on the storage volume.
     */
    public static File playlist(String fileName, String text) throws IOException {
        File folder = new File(CategoryList.cacheDir);
        // The result is ignored; a folder that already exists is fine.
        folder.mkdirs();
        return Files.write(new File(folder, fileName).toPath(), text.getBytes(StandardCharsets.UTF_8)).toFile();
    }

    /**
     * The URL the newest device player was given.
     */
    public static String played() {
        // Throws when no device player has been created yet.
        return ReflectionHelpers.getField(players.get(players.size() - 1).getDataSource(), "dataSource");
    }
}
