/*
 * Describes one playlist channel: its title, logo URL, stream URLs and a list of schedule lists.
 * It can be built empty, or parsed from JSON, where each link entry may hold several URLs joined
 * by a separator. getCurrentUrl and getNextUrl read the schedule list at index 6 and use
 * TimeSlotList's current-slot lookup. toJson writes only title, logo and URLs back. Static helpers
 * cast Object arguments to Android or app types and forward a single call; a wrong type throws
 * ClassCastException.
 */
package app.playlist;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.player.seek.SeekController;
import app.crash.AppUtils;

import com.player.activity.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecryptor2;

public class Channel {
    public String title;
    public String logoUrl;
    public int index;
    public String category;
    public boolean favored=false;

    /**
     * Gets every non-empty trimmed piece of each JSON link entry; on merge, ChannelSource appends
     * the URLs of later channels that share this logo.
     */
    public ArrayList<String> urls=new ArrayList<String>();
    public ArrayList<String> backupUrls=new ArrayList<String>();
    /**
     * The getters need at least seven entries, since they read index 6.
     */
    public List<TimeSlotList> groups = new ArrayList<>();
    public String note="";

    public static  boolean defaultEnabled=true;
    public boolean loaded=false;

    /**
     * Leaves one empty list, so groups.size() is 1 and both getters return their fallback strings.
     */
    public Channel() {
        groups.clear();
        TimeSlotList timeSlotList;
        timeSlotList=new TimeSlotList();
        groups.add(timeSlotList);
    }

    /**
     * Omits category, favored, note and groups. On JSONException it prints the trace and returns
     * null, so callers must expect null.
     */
    public JSONObject toJson(){
        try {
            JSONObject result=new JSONObject();
            result.put(StringDecryptor2.getDecryptedString28(), title);
            result.put(StringDecryptor2.getDecodedString033(),logoUrl);
            JSONArray linksArray=new JSONArray();
            for (String link:urls) {
                linksArray.put(link);
            }
            result.put(StringDecryptor2.decryptString2215(),linksArray);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public Channel(JSONObject jsonObject){
        String separator=StringDecryptor2.getSeparator();
        try{
            title=jsonObject.optString(StringDecryptor2.decodeText41());
            logoUrl=jsonObject.optString(StringDecryptor2.decryptString417());
            // A missing key gives null here, and length() then throws; the catch below replaces
            // the already-read title and logo with defaults and leaves urls empty.
            JSONArray urlsJson=jsonObject.optJSONArray(StringDecryptor2.decryptString163());
            for (int i=0;i<urlsJson.length();i++){
                String s=urlsJson.optString(i).trim();
                AppUtils.isSuspicious(s);
                // split takes the separator as a regular expression; an entry with two URLs joined
                // by it yields two entries, and blank pieces between adjacent separators are
                // dropped.
                if (s.contains(separator)){
                    String[] splitUrls=s.split(separator);
                    for (String splitUrl:splitUrls) {
                        if(!splitUrl.trim().isEmpty())
                            urls.add(splitUrl.trim());
                    }
                }else {
                    // Without a separator the whole trimmed entry is added, even when it is empty.
                    urls.add(s.trim());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            title=StringDecryptor2.getDefaultTitle();
            logoUrl=StringDecryptor2.decryptString107();
        }
        // Runs whether or not parsing failed. The same list instance is added seven times, so
        // index 6 exists and every entry shares one list with a single schedule item.
        groups.clear();
        ScheduleItem item=new ScheduleItem(StringDecryptor2.getDecryptedString35(),StringDecryptor2.decryptStringConstant35(),StringDecryptor2.getDefaultUrl());
        TimeSlotList timeSlotList;
        timeSlotList=new TimeSlotList();
        timeSlotList.add(item);
        groups.add(timeSlotList);
        groups.add(timeSlotList);
        groups.add(timeSlotList);
        groups.add(timeSlotList);
        groups.add(timeSlotList);
        groups.add(timeSlotList);
        groups.add(timeSlotList);
    }
    /**
     * Fewer than seven lists, as after the no-argument constructor, gives the fallback; otherwise
     * the slot lookup on index 6 decides.
     */
    public String getCurrentUrl(){
        if(groups.size()<7)
            return StringDecryptor2.getFallbackUrl();
        return groups.get(6).getCurrentSlotUrl();
    }
    public String getNextUrl(){
        String nextUrl=StringDecryptor2.getDefaultNextUrl();
        if(groups.size()<7)
            return nextUrl;
        TimeSlotList timeSlotList=groups.get(6);
        int currentIndex=timeSlotList.findCurrentSlotIndex();
        // With one slot, the lookup returns 0 whether or not it matches, and 0 >= 1-1 gives the
        // default, so a next URL needs at least two slots.
        if(currentIndex==-1 || currentIndex>=timeSlotList.size()-1)
            return nextUrl;
        return timeSlotList.get(currentIndex+1).url;
    }

    public static int readCount(Object state){
        return ((RecyclerView.State)state).getItemCount();
    }
    public static StringBuilder appendInt(Object builder,int value){
        return ((StringBuilder)builder).append(value);
    }
    // Builds a string from the given range, XOR-ing each value with the key.
    public static String xorDecode(short[] data,int offset,int length,int key){
        char[] chars=new char[length];
        for (int i=0;i<length;i++){
            // Each short is XORed with the key and cut to 16 bits; offset+length past the array
            // end throws ArrayIndexOutOfBoundsException.
            chars[i]=(char)(data[offset+i]^key);
        }
        return new String(chars);
    }
    public static int zero(){
        return 0;
    }
    public static View findView(Object activity,int id){
        return ((android.app.Activity)activity).findViewById(id);
    }
    public static boolean dispatchTouch(Object detector,Object event){
        return ((GestureDetector)detector).onTouchEvent((MotionEvent)event);
    }
    public static int getTop(Object view){
        return ((View)view).getTop();
    }
    public static void invokeRefresh(Object activity){
        ((PlayerActivity)activity).refreshPlayer();
    }
    public static void invokeSeek(Object controller,int value){
        ((SeekController)controller).seekTo(value);
    }
    public static void invokeUpdate(Object activity){
        ((PlayerActivity)activity).updatePlayer();
    }

}
