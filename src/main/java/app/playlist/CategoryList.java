/*
 * Builds the channel list that a player browses, as a list of categories of channels. The
 * constructor fills it in a fixed order: a favourites category first, then sources from a JSON
 * array, then categories parsed from a text playlist, then playlist files found on each storage
 * volume, and finally it drops hidden categories. Every channel gets a running number, stored as
 * its title, from the shared counter channelNumber; findChannelPosition relies on those numbers.
 * The static categoryIndex and channelIndex hold the current selection, shared by all instances,
 * and the getters pull them back into range. Static helpers write, delete and export the files in
 * cacheDir, and broadcast an intent after a save or delete.
 */
package app.playlist;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Base64;

import app.crash.AppUtils;
import app.crash.SettingsLoader;
import app.strings.AppName;
import app.strings.StringDecryptor2;

import util.text.TextBuilder;

import com.player.activity.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import setting.MySettings;

/**
 * Element 0 is always the favourites category, which holds the same Channel objects as the
 * categories they belong to. The other elements are the loaded categories, in load order.
 */
public class CategoryList extends ArrayList<ChannelSource> {

    public static String text;
    /**
     * Base folder used by saveFile, deleteFile and exportCache. It is the external storage path,
     * then a fixed path part, then the app name.
     */
    public static String cacheDir = Environment.getExternalStorageDirectory().getPath() + StringDecryptor2.storagePathPart() + AppName.instance.get();

    /**
     * Next number to give a channel. It starts at 1 and goes up once per channel added, so a value
     * above 1 after loading means at least one channel was numbered.
     */
    public int channelNumber = 1;
    /**
     * Names of the loaded categories in the order they were added, without the favourites
     * category. The constructor resets it, and hidden categories removed later stay in it.
     */
    public static ArrayList<String> categoryNames = new ArrayList<>();
    public static boolean initialized = false;
    /**
     * Current category and channel positions, shared by every instance. The constructor restores
     * them from settings, and getCurrentCategory and getCurrentChannel clamp them.
     */
    public static int categoryIndex = 0;
    public static int channelIndex = 0;
    public static int counter = 0;
    public static long timeStamp = 0;
    public static long elapsed = 0;
    public static long startTime = 0;
    public static boolean ready = false;

    public static boolean hidden = false;
    public static boolean enabled = false;
    public static String prefix = "";
    public static String suffix = "";

    public static String name = StringDecryptor2.defaultListName();

    /**
     * Reads every source in a fixed order, so channel numbers run on across the sources. The JSON
     * sources take the lowest numbers, then the text playlist, then the files in sorted order.
     */
    public CategoryList(Context context) {
        JSONArray channelsArray = SettingsLoader.channelList;
        String playlistText = SettingsLoader.channelUrl;

        categoryNames = new ArrayList<>();
        // the first category collects the favourite channels of all others
        ChannelSource favorites = new ChannelSource();
        favorites.sourceName = StringDecryptor2.favoritesCategoryName();
        this.add(favorites);

        // The JSON sources load only when the loader is not yet ready and the array exists. An
        // exception stops the loop, but the sources already added stay.
        if (!SettingsLoader.ready && channelsArray != null) {
            try {
                for (int index = 0; index < channelsArray.length(); ++index) {
                    ChannelSource channelSource = new ChannelSource(MyApplication.context, channelsArray.optJSONObject(index));
                    // The counter advances by the whole channel count of each JSON source, so the
                    // text and file channels loaded later get numbers after these.
                    this.channelNumber = this.channelNumber + channelSource.channels.size();
                    this.add(channelSource);
                    categoryNames.add(channelSource.sourceName);
                    this.get(0).channels.addAll(channelSource.favorites);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        String lineSeparator = StringDecryptor2.lineSplitter();
        // Alternate line breaks are turned into the normal separator before splitting, so either
        // form ends a line.
        String[] lines = playlistText.replace(StringDecryptor2.alternateLineBreak(), lineSeparator).split(lineSeparator);
        String backupSeparator = StringDecryptor2.backupSeparator();
        String urlSeparator = StringDecryptor2.urlListSeparator();
        String categoryUrlSeparator = StringDecryptor2.categoryUrlSeparator();
        String valueSeparator = StringDecryptor2.channelValueSeparator();

        for (String rawLine : lines) {
            String line = rawLine.trim();
            // A line with the category marker opens a new category. Every later channel line goes
            // into whichever category was added last.
            if (line.contains(StringDecryptor2.categoryMarker())) {
                if (line.contains(StringDecryptor2.settingsValueMarker()) || line.contains(StringDecryptor2.alternateSettingsValueMarker())) {
                    // The URL is the third value. A settings line without one keeps the stored URL.
                    String[] settingsValues = line.split(valueSeparator);
                    if (settingsValues.length > 2)
                        MySettings.get().setChannelUrl(settingsValues[2]);
                }
                ChannelSource channelSource = new ChannelSource();
                // The header is the text before the first value separator. Any settings values
                // after it are read above and are not part of the name.
                String header = line.split(valueSeparator)[0];
                // The -1 limit keeps trailing empty pieces, so index 1 exists even when the name
                // and URL separator is the last character.
                channelSource.sourceName = header.contains(categoryUrlSeparator) ? header.split(categoryUrlSeparator, -1)[0] : header;
                // Only the part between the first and second separator is kept as the URL.
                // Anything after a second separator is dropped. Nothing after the first gives "".
                channelSource.sourceUrl = header.contains(categoryUrlSeparator) ? header.split(categoryUrlSeparator, -1)[1] : "";
                this.add(channelSource);
                categoryNames.add(channelSource.sourceName);
            } else if (line.contains(valueSeparator)) {
                // The name is the trimmed text before the first value separator. If no category
                // line came first, the last element may be the favourites category or a JSON
                // source, and the channel goes there.
                String channelName = line.split(valueSeparator)[0].trim();
                ChannelSource lastSource = this.get(this.size() - 1);
                int channelPosition = -1;
                // Only the last category is searched. A repeated name inside it adds URLs to the
                // existing channel, while the same name in another category makes a separate
                // channel.
                for (int position = 0; position < lastSource.channels.size(); position++) {
                    if (lastSource.channels.get(position).logoUrl.equals(channelName)) {
                        channelPosition = position;
                        break;
                    }
                }
                Channel channel;
                if (channelPosition > -1) {
                    channel = lastSource.channels.get(channelPosition);
                } else {
                    channel = new Channel();
                    channel.title = "" + this.channelNumber;
                    channel.logoUrl = channelName;
                }
                // Everything after the first value separator is URL text, so any later value
                // separators stay inside the URLs.
                String urlText = line.substring(line.indexOf(valueSeparator) + 1);
                // urls and backupUrls grow together and stay index-aligned. Writing the list
                // separator as L and the backup separator as B, the text "x B y L z" gives urls
                // [x, z] and backupUrls [y, ""].
                if (urlText.contains(urlSeparator)) {
                    for (String pair : urlText.split(urlSeparator)) {
                        if (pair.contains(backupSeparator)) {
                            channel.backupUrls.add(pair.substring(pair.indexOf(backupSeparator) + 1));
                            channel.urls.add(pair.substring(0, pair.indexOf(backupSeparator)));
                        } else {
                            channel.backupUrls.add("");
                            channel.urls.add(pair);
                        }
                    }
                } else if (urlText.contains(backupSeparator)) {
                    channel.backupUrls.add(urlText.substring(urlText.indexOf(backupSeparator) + 1));
                    channel.urls.add(urlText.substring(0, urlText.indexOf(backupSeparator)));
                } else {
                    channel.backupUrls.add("");
                    channel.urls.add(urlText);
                }
                // Only a new channel is numbered, added to its category and checked against the
                // favourites. A merged channel keeps its first number and place.
                if (channelPosition <= -1) {
                    channel.category = this.get(this.size() - 1).sourceName;
                    this.get(this.size() - 1).channels.add(channel);
                    if (MySettings.get().isChannelFavored(channel)) {
                        this.get(this.size() - 1).favorites.add(channel);
                        channel.favored = true;
                        // The same object goes into the favourites category, so later changes to
                        // the channel show in both places.
                        this.get(0).channels.add(channel);
                    }
                    ++this.channelNumber;
                }
            }
        }

        // storage paths are read through a method looked up by name
        String[] volumePaths = null;
        // The volume paths come from a StorageManager method invoked by reflection. If anything
        // fails, volumePaths stays null, the length is 0 and no files are scanned.
        try {
            StorageManager storageManager = (StorageManager) MyApplication.context.getSystemService(StringDecryptor2.getStorageService());
            String pathsMethodName = StringDecryptor2.storagePathsMethod();
            volumePaths = (String[]) StorageManager.class.getMethod(pathsMethodName).invoke(storageManager);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        int length = volumePaths != null ? volumePaths.length : 0;
        for (int i = 0; i < length; i++) {
            // Each volume's folder is its path, then a fixed folder part, then the app name. The
            // folder is created if it is missing, and the volume is skipped if it cannot be
            // listed.
            String filePath = TextBuilder.join(volumePaths[i], StringDecryptor2.storageFolderPart()).append(AppName.instance.get()).toString();
            File[] files;
            try {
                File fileCache = new File(filePath);
                if (!fileCache.exists()) {
                    fileCache.mkdirs();
                }
                files = fileCache.listFiles();
                if (files == null) {
                    continue;
                }
            } catch (Exception exception) {
                continue;
            }

            try {
                String extension = StringDecryptor2.playlistExtension();
                ArrayList<File> fileList = new ArrayList<>();
                for (File file : files) {
                    if (file.isFile() && file.getName().endsWith(extension)) {
                        fileList.add(file);
                    }
                }
                // The sorted order decides both the order of the categories and the channel
                // numbers their channels receive.
                Collections.sort(fileList, new FileNameComparator());

                for (File file : fileList) {
                    ChannelSource source = new ChannelSource();
                    String sourceName = file.getName();

                    if (sourceName.endsWith(extension)) {

                        // When the file name contains the URL list separator, only the piece after
                        // the first separator is used from here on.
                        if (sourceName.contains(urlSeparator))
                            sourceName = sourceName.split(urlSeparator)[1];

                        String extensionStart = StringDecryptor2.extensionStart();
                        if (sourceName.contains(categoryUrlSeparator)) {

                            // The name is split into name and URL only when the separator is
                            // neither the first nor the last character of the base name. Otherwise
                            // the whole base name becomes the category name.
                            if (sourceName.indexOf(categoryUrlSeparator) > 0 &&
                                    sourceName.indexOf(categoryUrlSeparator) < sourceName.lastIndexOf(extensionStart) - 1) {

                                // The name is the text before the first separator. The URL is the
                                // text between the first and second separators of the name without
                                // its extension, so "Sports" + separator + "link" + extension
                                // gives the name Sports and the URL link.
                                source.sourceName = sourceName.split(categoryUrlSeparator)[0];
                                source.sourceUrl = sourceName.substring(0, sourceName.lastIndexOf(extensionStart)).split(categoryUrlSeparator)[1];

                            } else {
                                source.sourceName = sourceName.substring(0,
                                        sourceName.lastIndexOf(extensionStart));
                                source.sourceUrl = "";
                            }
                        } else {
                            source.sourceName = sourceName.substring(0,
                                    sourceName.lastIndexOf(extensionStart));
                            source.sourceUrl = "";
                        }

                        try {
                            FileReader fileReader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(fileReader);

                            String line;
                            ArrayList<String> channelNames = new ArrayList<>();
                            ArrayList<ArrayList<String>> allUrls = new ArrayList<>();
                            ArrayList<ArrayList<String>> allBackupUrls = new ArrayList<>();

                            String skipMarker = StringDecryptor2.skipLineMarker();
                            while ((line = bufferedReader.readLine()) != null) {
                                if (line.contains(valueSeparator)) {
                                    // A line containing the skip marker is ignored even when it
                                    // has a value separator.
                                    if (line.contains(skipMarker))
                                        continue;
                                    String propertyKey = line.substring(0, line.indexOf(valueSeparator)).trim();
                                    String propertyValue = line.substring(line.indexOf(valueSeparator) + 1);

                                    ArrayList<String> urlList = new ArrayList<>();
                                    ArrayList<String> backupUrlList = new ArrayList<>();

                                    if (propertyValue.contains(urlSeparator)) {
                                        String[] urlPairs = propertyValue.split(urlSeparator);
                                        for (String pair : urlPairs) {
                                            if (pair.contains(backupSeparator)) {
                                                String url = pair.substring(0, pair.indexOf(backupSeparator));
                                                urlList.add(url);
                                                backupUrlList.add(pair.substring(pair.indexOf(backupSeparator) + 1));
                                            } else {
                                                urlList.add(pair);
                                                backupUrlList.add("");
                                            }
                                        }
                                    } else {
                                        if (propertyValue.contains(backupSeparator)) {
                                            urlList.add(propertyValue.substring(0, propertyValue.indexOf(backupSeparator)));
                                            backupUrlList.add(propertyValue.substring(propertyValue.indexOf(backupSeparator) + 1));
                                        } else {
                                            urlList.add(propertyValue);
                                            backupUrlList.add("");
                                        }
                                    }

                                    // A repeated channel name in the same file appends its URLs
                                    // and backups to the first entry. The channel keeps the place
                                    // where it first appeared.
                                    if (!channelNames.contains(propertyKey)) {
                                        channelNames.add(propertyKey);
                                        allUrls.add(urlList);
                                        allBackupUrls.add(backupUrlList);
                                    } else {
                                        int index = channelNames.indexOf(propertyKey);
                                        allUrls.get(index).addAll(urlList);
                                        allBackupUrls.get(index).addAll(backupUrlList);
                                    }

                                }

                            }

                            // Channels are numbered in order of first appearance, continuing from
                            // the numbers of the earlier categories.
                            for (int k = 0; k < channelNames.size(); ++k) {
                                Channel channel = new Channel();
                                channel.category = source.sourceName;
                                channel.title = "" + this.channelNumber;
                                channel.logoUrl = channelNames.get(k);
                                channel.urls = allUrls.get(k);
                                channel.backupUrls = allBackupUrls.get(k);

                                if (MySettings.get().isChannelFavored(channel)) {
                                    source.favorites.add(channel);
                                    channel.favored = true;
                                }
                                source.channels.add(channel);
                                ++this.channelNumber;
                            }
                            // An IOException while reading skips adding this file's category.
                            // Categories added from earlier files stay.
                            bufferedReader.close();
                            fileReader.close();

                            // The category is added only after all its channels are built. Its
                            // favourites are then appended to the favourites category.
                            this.add(source);
                            categoryNames.add(source.sourceName);
                            this.get(0).channels.addAll(source.favorites);
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    }
                }


                // If any channel has been numbered by now, the saved category and channel
                // positions are restored and the next volume is scanned without adding a
                // placeholder.
                if (this.channelNumber > 1) {
                    categoryIndex = MySettings.get().getCategoryIndex();
                    channelIndex = MySettings.get().getChannelIndex();
                    continue;
                }

                // When no channel exists yet, a placeholder channel with one empty URL goes into
                // the favourites category, and both positions are reset to 0.
                Channel channel = new Channel();
                channel.logoUrl = AppName.instance.get();
                channel.title = StringDecryptor2.placeholderChannelTitle();
                String encodedSettings = MySettings.get().getEncodedSettings();
                // Any failure in decoding or decompressing is caught below, and then no placeholder
                // is added.
                byte[] decodedBytes = Base64.decode(encodedSettings.getBytes(), Base64.DEFAULT);
                String loadedSettingsString = new String(AppUtils.decompress(decodedBytes), StringDecryptor2.settingsCharset());

                channel.urls.add("");
                channel.category = AppName.instance.get();
                this.get(0).channels.add(channel);
                categoryIndex = 0;
                channelIndex = 0;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // The loop runs backwards so that removing element k does not shift the elements not yet
        // checked. The favourites category is removed too if its name is marked hidden.
        for (int k = this.size() - 1; k >= 0; --k) {
            ChannelSource categorySource = this.get(k);
            if (!MySettings.get().isCategoryHide(categorySource.sourceName)) continue;
            this.remove(k);
        }
    }

    /**
     * Writes the content to cacheDir, then a prefix, the category name and the extension,
     * replacing any file of that name. The broadcast is sent only after a successful write, and on
     * any exception nothing is broadcast.
     */
    public static void saveFile(String categoryName, String fileContent) {
        try {
            FileOutputStream outputStream = new FileOutputStream(new File(cacheDir + StringDecryptor2.cacheFileNamePrefix() + categoryName + StringDecryptor2.cacheFileExtension()));
            OutputStreamWriter outputWriter = new OutputStreamWriter(outputStream, StringDecryptor2.cacheFileCharset());
            outputWriter.write(fileContent);
            outputWriter.close();
            outputStream.close();
            Intent intent = new Intent(StringDecryptor2.playlistSavedAction());
            MyApplication.context.sendBroadcast(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * fileIndex is 1-based over every entry that listFiles returns, counted the same way as the
     * index in exportCache. An index of 0 or one past the count deletes nothing, but the broadcast
     * is still sent.
     */
    public static void deleteFile(int fileIndex) {
        try {
            File[] files = new File(CategoryList.cacheDir).listFiles();
            if (files == null)
                return;
            int counter = 0;
            for (File file : files) {
                ++counter;
                if (counter != fileIndex)
                    continue;
                file.delete();
            }
            Intent intent = new Intent(StringDecryptor2.playlistDeletedAction());
            MyApplication.context.sendBroadcast(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns null when the folder cannot be listed. Otherwise it returns an object with one array
     * of entries, each holding an index, a name without its extension and the matching lines. An
     * exception returns whatever was filled in up to that point.
     */
    public static JSONObject exportCache() {
        JSONObject jsonObject = new JSONObject();
        try {
            File cacheFolder = new File(cacheDir);
            if (!cacheFolder.exists()) {
                cacheFolder.mkdirs();
            }
            File[] files = cacheFolder.listFiles();
            if (files == null)
                return null;
            JSONArray jsonArray = new JSONArray();
            int fileIndex = 0;
            String cacheKey = StringDecryptor2.exportListKey();
            for (File file : files) {
                // The index counts every file, including ones without the export extension, so
                // skipped files leave gaps in the numbering.
                ++fileIndex;
                String fileName = file.getName();
                String extension = StringDecryptor2.exportExtension();
                if (fileName.endsWith(extension)) {
                    fileName = fileName.substring(0, fileName.lastIndexOf(StringDecryptor2.exportExtensionStart()));
                    JSONObject fileJson = new JSONObject();
                    fileJson.put(StringDecryptor2.exportIndexKey(), "" + fileIndex);
                    fileJson.put(StringDecryptor2.exportNameKey(), fileName);
                    String fileContent = "";
                    try {
                        FileReader fileReader = new FileReader(file);
                        BufferedReader bufferedReader = new BufferedReader(fileReader);
                        String line;
                        String linePattern = StringDecryptor2.exportLineFilter();
                        while ((line = bufferedReader.readLine()) != null) {
                            if (!line.contains(linePattern))
                                continue;
                            // Only lines containing the filter text are kept, each followed by the
                            // line end. If reading fails, the lines collected so far are still
                            // exported.
                            fileContent += line + StringDecryptor2.exportLineEnd();
                        }
                        bufferedReader.close();
                        fileReader.close();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    fileJson.put(cacheKey, fileContent);
                    jsonArray.put(fileJson);
                }
            }
            jsonObject.put(cacheKey, jsonArray);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * An out-of-range category index falls back to 1 when there is a category besides favourites,
     * or to 0 otherwise, and the channel index is reset to 0.
     */
    public ChannelSource getCurrentCategory() {
        if (categoryIndex >= this.size()) {
            if (this.size() > 1) {
                categoryIndex = 1;
            } else {
                categoryIndex = 0;
            }
            channelIndex = 0;
        }
        return this.get(categoryIndex);
    }

    /**
     * Scans from index 1, so favourites and its placeholder title are skipped. It assumes each
     * category's titles are numbers in ascending order. For a category 2 whose channels are
     * numbered 5 to 9, the number 7 gives category 2 with offset 2. A number that no category
     * covers gives category 1 with offset 0.
     */
    public Map<String, Integer> findChannelPosition(int channelNumber) {
        int lookupIndex = 1;
        Map<String, Integer> position = new HashMap<String, Integer>();
        while (lookupIndex < this.size()) {
            if (this.get(lookupIndex).channels.size() > 0 &&
                    channelNumber >= Integer.parseInt(this.get(lookupIndex).channels.get(0).title) &&
                    channelNumber <= Integer.parseInt(this.get(lookupIndex).channels.get(this.get(lookupIndex).channels.size() - 1).title)) {
                position.put(StringDecryptor2.categoryPositionKey(), lookupIndex);
                position.put(StringDecryptor2.channelOffsetKey(), channelNumber - Integer.parseInt(this.get(lookupIndex).channels.get(0).title));
                return position;
            }
            ++lookupIndex;
        }
        position.put(StringDecryptor2.categoryPositionKey(), 1);
        position.put(StringDecryptor2.channelOffsetKey(), 0);
        return position;
    }

    /**
     * Returns the selected channel, or a dummy channel with one empty URL. When the channel index
     * is past the end of a non-empty category, the method moves to channel 0 of the next category
     * and calls itself. Going past the last category makes that call clamp back to category 1. An
     * empty category returns the dummy without moving.
     */
    public Channel getCurrentChannel() {
        Channel channel;
        if (categoryIndex >= this.size()) {
            if (this.size() > 1) {
                categoryIndex = 1;
            } else {
                categoryIndex = 0;
            }
            channelIndex = 0;
        }
        if (this.get(categoryIndex).channels.size() > 0 && channelIndex < this.get(categoryIndex).channels.size()) {
            channel = this.get(categoryIndex).channels.get(channelIndex);
        } else {
            channel = new Channel();
            channel.urls.add("");
            channel.title = StringDecryptor2.emptyChannelTitle();
            channel.logoUrl = StringDecryptor2.emptyChannelName();
            if (this.size() != 0 && this.get(categoryIndex).channels.size() != 0) {
                if (categoryIndex < this.size()) {
                    categoryIndex++;
                    channelIndex = 0;
                } else {
                    categoryIndex = 0;
                    channelIndex = 0;
                }
                channel = this.getCurrentChannel();
            }
        }
        return channel;
    }


    public TimeSlotList getCurrentChannelInfo() {
        try {
            // Each step of the check guards the next index, so a channel with seven or fewer
            // groups gives an empty TimeSlotList instead of an exception.
            if (categoryIndex < this.size() && this.get(categoryIndex).channels.size() > 0 && channelIndex < this.get(categoryIndex).channels.size() && this.get(categoryIndex).channels.get(channelIndex).groups.size() > 6) {
                return this.get(categoryIndex).channels.get(channelIndex).groups.get(6);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return new TimeSlotList();
    }

    /**
     * Builds one object per category with its name and its channels' JSON. A JSONException puts
     * null in that slot, so the array length always equals the list size.
     */
    public JSONArray toJson() {
        JSONArray jsonArray = new JSONArray();
        for (ChannelSource channelSource : this) {
            JSONObject categoryJson = null;
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecryptor2.categoryNameKey(), channelSource.sourceName);
                JSONArray channelsArray = new JSONArray();
                for (Channel channel : channelSource.channels) {
                    channelsArray.put(channel.toJson());
                }
                json.put(StringDecryptor2.categoryChannelsKey(), channelsArray);
                categoryJson = json;
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            jsonArray.put(categoryJson);
        }
        return jsonArray;
    }

}
