package app.bridge;

import static app.strings.StringDecryptor2.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import app.TestApp;
import app.playlist.CategoryList;

import com.player.activity.PlayerActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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

/**
 * Through HTTP to the launched app's own server.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    ActivityController<PlayerActivity> controller;
    PlayerActivity activity;

    @Before
    public void setUp() {
        TestApp.start();
        // Sets up the activity before any request, since the tests talk to the server it launches.
        controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    HttpURLConnection open(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + PlayerActivity.PORT + path).openConnection();
        // Timeouts make a server that never answers fail the test instead of hanging it.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        return connection;
    }

    String read(HttpURLConnection connection) throws Exception {
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    String base64(String text) {
        // NO_WRAP keeps each encoded value on a single line inside the JSON.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    JSONArray upload(String name, String text) throws Exception {
        HttpURLConnection connection = open(uploadRoute());
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            // Both the name and the text are sent base64-encoded, under the two field keys.
            out.write(new JSONObject().put(getFirstFieldKey(), base64(name)).put(getSecondFieldKey(), base64(text)).toString().getBytes(StandardCharsets.UTF_8));
        }
        // Every response carries the whole stored list under exportListKey.
        return new JSONObject(read(connection)).getJSONArray(exportListKey());
    }

    JSONArray delete(String number) throws Exception {
        return new JSONObject(read(open(deleteRoute() + "?" + getParamKey() + "=" + number))).getJSONArray(exportListKey());
    }

    List<String> names(JSONArray files) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < files.length(); i++) {
            names.add(files.getJSONObject(i).getString(exportNameKey()));
        }
        return names;
    }

    /**
     * null when no entry has that name.
     */
    String number(JSONArray files, String name) throws Exception {
        for (int i = 0; i < files.length(); i++) {
            if (files.getJSONObject(i).getString(exportNameKey()).equals(name)) {
                return files.getJSONObject(i).getString(exportIndexKey());
            }
        }
        return null;
    }

    @Test
    public void uploadListReloadAndDelete() throws Exception {
        String v = channelValueSeparator();
        upload("News", "One" + v + "http://h/one");
        // the app started with no playlist, and plays the first channel of the first one uploaded
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://h/one", TestApp.played());
        // The second line has no value separator, so the stored Films list keeps only the channel
        // line, ended with exportLineEnd.
        JSONArray files = upload("Films", "Two" + v + "http://h/two" + lineSplitter() + "no channel here");
        assertEquals(2, files.length());
        assertTrue(names(files).containsAll(List.of("News", "Films")));
        assertEquals("Two" + v + "http://h/two" + exportLineEnd(), files.getJSONObject(names(files).indexOf("Films")).getString(exportListKey()));

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CategoryList.categoryNames.containsAll(List.of("News", "Films")));
        // activity.categoryList has one entry ahead of the named categories, so a name's index is
        // shifted by 1.
        assertEquals("http://h/one", activity.categoryList.get(1 + CategoryList.categoryNames.indexOf("News")).channels.get(0).urls.get(0));

        // the page, opened afresh, asks for the stored list with a delete of number 0
        files = delete("0");
        assertEquals(2, files.length());
        // Deletes by the number the server gave the entry, not by its position in the list.
        files = delete(number(files, "News"));
        assertEquals(List.of("Films"), names(files));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CategoryList.categoryNames.contains("News"));

        // a number that is not one deletes nothing
        try {
            // The request may fail with an error status; in either case the stored list must stay
            // unchanged.
            read(open(deleteRoute() + "?" + getParamKey() + "=x"));
        } catch (Exception expected) {
        }
        assertEquals(List.of("Films"), names(CategoryList.exportCache().getJSONArray(exportListKey())));
    }

    @Test
    public void aNameWithAPathSeparatorIsRefused() throws Exception {
        try {
            // The upload may be refused with an error; the asserts check that nothing was stored
            // and no file was written one folder up.
            upload("../Escape", "A" + channelValueSeparator() + "http://a");
        } catch (Exception expected) {
        }
        assertEquals(0, CategoryList.exportCache().getJSONArray(exportListKey()).length());
        assertFalse(new File(new File(CategoryList.cacheDir).getParentFile(), "Escape" + cacheFileExtension()).exists());
    }

    @Test
    public void thePageIsServedWithTheDefaultContentType() throws Exception {
        HttpURLConnection connection = open(pageRoute());
        String page = read(connection);
        assertEquals(getDefaultHeaderValue(), connection.getContentType());
        assertTrue(page.contains(uploadRoute()));
        assertTrue(page.contains(deleteRoute() + "?" + getParamKey() + "=0"));
    }
}
