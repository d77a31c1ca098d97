package app.crash;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Holder of the loaded settings: the JSON channel list, the playlist text and the playlist URLs
 * still to be fetched.
 */
public class SettingsLoader {
    /**
     * Stays null until a list is loaded; readers must check for that.
     */
    public static JSONArray channelList;
    /**
     * Starts empty, never null.
     */
    public static String channelUrl = "";
    public static boolean ready = false;
    /**
     * One shared list; adding to it while another thread reads it is not guarded.
     */
    public static List<String> pendingUrls = new ArrayList<>();
}
