package com.player.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.AssetTextHandler;
import app.bridge.Base64ParamHandler;
import app.bridge.QueryParamHandler;
import app.player.seek.PlayerState;
import app.player.seek.ScheduleAdapter;
import app.player.seek.SeekPanel;
import app.player.seek.UiDimens;
import app.playlist.CategoryList;
import app.playlist.Channel;
import app.playlist.ScheduleItem;
import app.strings.StringDecryptor2;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.player.views.GVideoPlayer;
import com.player.views.media.IjkVideoView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import setting.MySettings;

/**
 * The start: plays the current channel, shows its schedule for today, serves the playlist page and
 * opens the seek panel on the remote's OK, left and right.
 */
public class PlayerActivity extends Activity {
    /**
     * Port of the playlist page.
     */
    public static final int PORT = 18866;

    public CategoryList categoryList;
    public GVideoPlayer player;
    public IjkVideoView videoView;
    public RecyclerView scheduleView;
    public ScheduleAdapter scheduleAdapter;
    public SeekPanel seekPanel;
    public FrameLayout rootView;
    public AsyncHttpServer server = new AsyncHttpServer();
    public ScheduleHandler scheduleHandler = new ScheduleHandler();
    /**
     * A save or delete broadcast rebuilds the whole list, since a playlist file may have changed.
     */
    public BroadcastReceiver playlistReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updatePlayer();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiDimens.measure(this);
        player = new GVideoPlayer(this);
        videoView = new IjkVideoView(this);
        videoView.setVisibility(View.GONE);
        scheduleView = new RecyclerView(this);
        scheduleView.setLayoutManager(new LinearLayoutManager(this));
        rootView = new FrameLayout(this);
        rootView.addView(player);
        rootView.addView(videoView);
        // The schedule list takes a third of the screen width on the end side, above the player
        // and the video view.
        rootView.addView(scheduleView, new FrameLayout.LayoutParams(UiDimens.screen.x / 3, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        setContentView(rootView);

        seekPanel = new SeekPanel(this, player, videoView);
        seekPanel.popup = new PopupWindow(seekPanel.panelView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The lambda reads scheduleAdapter when it runs, not now. The field is null here and is
        // set by refreshPlayer, so the panel must not call it before updatePlayer below.
        seekPanel.listener = () -> scheduleAdapter.notifyDataSetChanged();
        // Hands the schedule list's clicks to this activity's handler. PlayerState.isActive is
        // true from here on.
        PlayerState.listener = scheduleHandler;

        IntentFilter filter = new IntentFilter(StringDecryptor2.playlistSavedAction());
        filter.addAction(StringDecryptor2.playlistDeletedAction());
        registerReceiver(playlistReceiver, filter);
        server.get(StringDecryptor2.pageRoute(), new AssetTextHandler(StringDecryptor2.pageAsset()));
        server.post(StringDecryptor2.uploadRoute(), new Base64ParamHandler());
        server.get(StringDecryptor2.deleteRoute(), new QueryParamHandler());
        // Listens on PORT for the activity's lifetime; onDestroy stops the server.
        server.listen(AsyncServer.getDefault(), PORT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
        // Builds the list without waiting for the permission answer. onRequestPermissionsResult
        // builds it again once storage may be readable.
        updatePlayer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs whether permission was granted or denied; the list is rebuilt from whatever is
        // readable.
        updatePlayer();
    }

    @Override
    protected void onDestroy() {
        // Stops the server and unregisters the receiver before releasing the player, so neither
        // can reach a released player.
        server.stop();
        unregisterReceiver(playlistReceiver);
        player.release();
        super.onDestroy();
    }

    /**
     * Builds the category list anew and plays its current channel.
     */
    public void updatePlayer() {
        categoryList = new CategoryList(this);
        refreshPlayer();
    }

    /**
     * Plays the current channel's first URL and shows the channel's schedule for today.
     */
    public void refreshPlayer() {
        // Needs at least one URL on the channel; get(0) throws on an empty list.
        Channel channel = categoryList.getCurrentChannel();
        player.setVideoPath(channel.urls.get(0));
        PlayerState.categoryIndex = CategoryList.categoryIndex;
        PlayerState.channelIndex = CategoryList.channelIndex;
        // The schedule always reopens on today, whatever day was shown before.
        PlayerState.groupIndex = 6;
        scheduleAdapter = new ScheduleAdapter(this, channel);
        scheduleView.setAdapter(scheduleAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean panelKey = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
        // Only the first of these keys opens the panel and is consumed. While the focusable popup
        // shows, it receives the keys, and anything reaching here goes to super.
        if (panelKey && !seekPanel.popup.isShowing()) {
            seekPanel.popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            seekPanel.panelView.requestFocus();
            seekPanel.refresh();
            seekPanel.resetHideTimer();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Epoch second of a slot time on the day of the given group (6 is today).
     */
    public static long slotTime(int group, String time) {
        Calendar slot = Calendar.getInstance();
        slot.setTime(new SimpleDateFormat(StringDecryptor2.decryptString2220()).parse(time, new ParsePosition(0)));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, group - 6);
        day.set(Calendar.HOUR_OF_DAY, slot.get(Calendar.HOUR_OF_DAY));
        day.set(Calendar.MINUTE, slot.get(Calendar.MINUTE));
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis() / 1000;
    }

    /**
     * Receives the schedule list's clicks.
     */
    public class ScheduleHandler {
        public void setAppointment(int category, int channel, int group, int item) {
            ScheduleItem slot = categoryList.get(category).channels.get(channel).groups.get(group).get(item);
            // Stores the slot's position together with its start as an epoch second.
            MySettings.get().setAppointment(category, channel, group, item, slotTime(group, slot.startTime));
        }

        /**
         * Leaves time-shift mode, stores the chosen position and plays the channel live.
         */
        public void playChannel(int category, int channel) {
            // Clears the time-shift flags before refreshPlayer, so the channel plays live.
            CategoryList.hidden = false;
            CategoryList.enabled = false;
            CategoryList.categoryIndex = category;
            CategoryList.channelIndex = channel;
            // Saved before playing, so the chosen channel is kept even if playback fails.
            MySettings.get().setPosition(category, channel);
            refreshPlayer();
        }

        /**
         * Plays a past slot from its start: the slot's times, title and the channel's URL become
         * the time-shift state.
         */
        public void playScheduleItem(int category, int channel, int group, int item) {
            Channel playing = categoryList.get(category).channels.get(channel);
            ScheduleItem slot = playing.groups.get(group).get(item);
            CategoryList.categoryIndex = category;
            CategoryList.channelIndex = channel;
            CategoryList.hidden = true;
            CategoryList.startTime = slotTime(group, slot.startTime);
            CategoryList.timeStamp = slotTime(group, slot.endTime);
            // Both ends are placed on the same day. A slot from 23:30 to 00:30 gets an end 23
            // hours before its start, and adding a day makes it one hour long. Equal times also
            // get a full day.
            if (CategoryList.timeStamp <= CategoryList.startTime) {
                // the slot ends after midnight
                CategoryList.timeStamp += 86400;
            }
            // Playback position starts at the slot start, matching the seek below.
            CategoryList.elapsed = CategoryList.startTime;
            CategoryList.text = slot.title;
            CategoryList.suffix = playing.urls.get(0);
            seekPanel.seekToTime(CategoryList.startTime);
        }
    }
}
