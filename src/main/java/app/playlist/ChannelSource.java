/*
 * Builds a named channel source from JSON by parsing each channel entry, tagging it with the
 * source name and merging entries that share a logo URL. The first channel with a given logo is
 * kept and checked against MySettings for favorite status. Later duplicates only add their URLs to
 * it.
 */
package app.playlist;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import setting.MySettings;

import app.strings.StringDecryptor2;

public class ChannelSource {
    public String sourceName;
    public String sourceUrl="";
    public ArrayList<Channel> channels=new ArrayList<Channel>();
    public ArrayList<Channel> favorites=new ArrayList<Channel>();
    public ChannelSource(){

    }
    public ChannelSource(Context context,JSONObject jsonObject){
        MySettings mySettings=new MySettings(context);
        sourceName=jsonObject.optString(StringDecryptor2.decryptString2917());
        sourceUrl=jsonObject.optString(StringDecryptor2.getSourceUrlKey());
        JSONArray channelsArray=jsonObject.optJSONArray(StringDecryptor2.getChannelsKey());
        // A missing channels array makes optJSONArray return null, and the category stays empty.
        for (int i=0;channelsArray!=null&&i<channelsArray.length();i++){
            Channel channel=new Channel(channelsArray.optJSONObject(i));
            channel.category=sourceName;
            int j;
            // Linear search, so loading n channels costs up to n² comparisons. optString gives an
            // empty string for a missing logo, so all logo-less channels merge into one.
            for (j=0;j<channels.size();j++){
                if(channels.get(j).logoUrl.equals(channel.logoUrl)){
                    break;
                }
            }
            if (j==channels.size()){
                channels.add(channel);
                // Only the first occurrence is checked and flagged, so favorites holds each merged
                // channel once.
                if(mySettings.isChannelFavored(channel)){
                    favorites.add(channel);
                    channel.favored=true;
                }
            }else {
                // Duplicate URLs are not removed, and the later channel's title is discarded.
                channels.get(j).urls.addAll(channel.urls);
            }
        }
    }
}
