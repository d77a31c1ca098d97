/*
 * Shows a seek panel over a video player and drives it from remote-control keys, clicks and a
 * once-per-second refresh loop. The shared flag CategoryList.hidden picks one of two modes. When
 * it is set, the bar spans epoch seconds of a time-shifted stream, and seeking rebuilds the stream
 * URL in seekToTime. Otherwise the bar spans the media's duration in seconds, and seeking goes to
 * whichever of the two players is shown. Key presses move the bar and key release commits the
 * seek, while one handler carries both the progressUpdater loop and a 10-second auto-hide task.
 * refreshSeekBar creates progressUpdater, and popup and listener are not set here.
 */
package app.player.seek;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.playlist.CategoryList;
import app.crash.AppUtils;
import app.widget.seekbar.SeekChangeListener;

import com.bdjffcjcb.R;
import com.player.views.GVideoPlayer;
import com.player.views.media.IjkVideoView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

import java.text.SimpleDateFormat;

import app.strings.StringDecryptor2;

public class SeekPanel implements SeekController {
    public IjkVideoView videoView;
    public GVideoPlayer player;
    /**
     * Seconds moved per left or right press; starts at 30, grows while a key keeps sending down
     * events and goes back to 30 on key release.
     */
    public long seekStep = 30L;
    /**
     * Copy of CategoryList.elapsed taken at pause and written back on resume.
     */
    public long savedPosition;
    public View panelView, rootView;
    public TextView startTimeView, titleView, timeView;
    public ImageView playButton;
    public LinearLayout hideArea;
    public IndicatorSeekBar seekBar;
    public IndicatorStayLayout stayLayout;
    public PopupWindow popup;
    public PlaybackListener listener;
    public Handler handler = new Handler();
    public Runnable hideTask; /// 隐藏任务
    /**
     * Set true on each key down before the step checks read it, and set false on key up.
     */
    public boolean keyHeld = false;
    public Runnable progressUpdater;
    public Context context;

    /**
     * Called at the end of seekToTime, after a new stream URL has been loaded.
     */
    public interface PlaybackListener {
        void onPlaybackChanged();
    }

    /**
     * Inflates the panel, sizes its text and play button, and wires the click and key handlers;
     * nothing is shown here.
     */
    public SeekPanel(Context context, GVideoPlayer player, IjkVideoView videoView) {
        this.context = context;
        this.player = player;
        this.videoView = videoView;

        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout001d, null);
        panelView = inflater.inflate(R.layout.layout0032, null);

        startTimeView = panelView.findViewById(R.id.id0149);
        titleView = panelView.findViewById(R.id.id014c);
        timeView = panelView.findViewById(R.id.id0174);
        stayLayout = panelView.findViewById(R.id.id009f);
        seekBar = panelView.findViewById(R.id.id0107);
        playButton = panelView.findViewById(R.id.id00a8);
        hideArea = panelView.findViewById(R.id.id00c2);

        // All three labels share one size, taken as raw pixels.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiDimens.textSize);
        startTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiDimens.textSize);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiDimens.textSize);

        // Square play button one sixth of UiDimens.screen.y on each side; for a value of 1080 that
        // is 180 px.
        ViewGroup.LayoutParams layoutParams = playButton.getLayoutParams();
        layoutParams.width = UiDimens.screen.y / 6;
        layoutParams.height = UiDimens.screen.y / 6;
        playButton.setLayoutParams(layoutParams);

        playButton.setOnClickListener(view -> {
            togglePlayback();
        });

        // Tapping this area closes the panel and stops the refresh loop only while something
        // plays; while paused the panel stays.
        hideArea.setOnClickListener(view -> {
            if (player.isPlaying() || videoView.isPlaying()) {
                popup.dismiss();
                handler.removeCallbacks(progressUpdater);
            }
        });

        //遥控器按下返回的事件
        panelView.setOnKeyListener((view, keyCode, keyEvent) -> {
            // Only key down and key up are handled, and the listener returns false, so the key
            // still reaches other handlers.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                keyHeld = true;

                // Left steps back. The refresh loop is stopped so it cannot overwrite the bar
                // while the user moves it, and the hide timer restarts.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    handler.removeCallbacks(progressUpdater);
                    resetHideTimer();

                    // In time-shift mode CategoryList.elapsed moves with the bar so the clock text
                    // follows it. The step grows by 10/8 in integer math: 30, 37, 46, 57, 71, 88 …
                    // 415, 518, 647. At 647 it is no longer below 600, so growth stops.
                    if (CategoryList.hidden) {
                        CategoryList.elapsed = seekBar.getProgress() - seekStep;
                        seekBar.setProgress(seekBar.getProgress() - seekStep);

                        if (keyHeld) {
                            if (seekStep < 600) {
                                seekStep = seekStep * 10 / 8;
                            }
                        }
                    } else {
                        // Normal mode has a lower cap: 30, 37, 46, 57, 71, and then the step stays
                        // at 71.
                        seekBar.setProgress(seekBar.getProgress() - seekStep);

                        if (keyHeld) {
                            if (seekStep < 60) {
                                seekStep = seekStep * 10 / 8;
                            }
                        }
                    }

                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    handler.removeCallbacks(progressUpdater);
                    resetHideTimer();

                    if (CategoryList.hidden) {
                        // A forward step is refused unless the bar sits more than 30 seconds
                        // before the wall clock in epoch seconds; the check uses 30 whatever the
                        // current step is.
                        if (seekBar.getProgress() + 30 < System.currentTimeMillis() / 1000) {
                            CategoryList.elapsed = seekBar.getProgress() + seekStep;
                            seekBar.setProgress(seekBar.getProgress() + seekStep);

                            if (keyHeld) {
                                if (seekStep < 600) {
                                    seekStep = seekStep * 10 / 8;
                                }
                            }
                        }
                    } else {
                        seekBar.setProgress(seekBar.getProgress() + seekStep);

                        if (keyHeld) {
                            if (seekStep < 60) {
                                seekStep = seekStep * 10 / 8;
                            }
                        }
                    }

                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) { // 操作时点击，暂停或播放
                    togglePlayback();

                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) { //点击键盘上按钮
                    // Up moves both the position and the window end one day (86400 s) back, only
                    // when CategoryList.text is empty, and reloads the stream at once.
                    if (CategoryList.hidden) {
                        if (CategoryList.text.isEmpty()) {
                            CategoryList.elapsed -= 86400;
                            CategoryList.timeStamp -= 86400;
                            seekToTime(CategoryList.elapsed);
                        }
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) { // 点击键盘下按钮
                    if (CategoryList.hidden) {
                        if (CategoryList.text.isEmpty()) {
                            // Down moves one day forward but never past now. With now at 1,000,000
                            // and elapsed at 900,000, the result is 986,400, because 900,000 is
                            // below 913,600. With elapsed at 950,000, both values snap to
                            // 1,000,000.
                            long now = System.currentTimeMillis() / 1000;
                            if (CategoryList.elapsed < now - 86400) {
                                CategoryList.elapsed = CategoryList.elapsed + 86400;
                                CategoryList.timeStamp = CategoryList.timeStamp + 86400;
                            } else {
                                CategoryList.elapsed = now;
                                CategoryList.timeStamp = CategoryList.elapsed;
                            }
                            seekToTime(CategoryList.elapsed);
                        }
                    }
                }
            } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                // Release ends a held run: the step returns to 30, and for left and right the seek
                // is committed only now, after which the refresh loop resumes.
                keyHeld = false;
                seekStep = 30;
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    seekToBar();
                    handler.post(progressUpdater);
                }
            }
            return false;
        });
    }

    @Override
    public void refresh() {
        refreshSeekBar();
    }

    /**
     * Moves the bar to the given second and seeks there, as a released left or right key does.
     */
    @Override
    public void seekTo(int seconds) {
        // The order matters, because seekToBar reads the position back from the bar.
        seekBar.setProgress(seconds);
        seekToBar();
    }

    /**
     * Seeks the time-shift stream, or the shown player, to the bar's position.
     */
    private void seekToBar() {
        // Bar units differ by target. Epoch seconds go into the URL, while media seconds become
        // milliseconds, so 95 becomes 95000; the IjkVideoView call takes an int, the media player
        // call a long.
        if (CategoryList.hidden) {
            seekToTime(seekBar.getProgress());
            //定位到当前播放时间
        } else if (videoView.isShown()) {
            videoView.seekTo((int) (seekBar.getProgress() * 1000L));
        } else {
            player.mediaPlayer.seekTo(seekBar.getProgress() * 1000L);
        }
    }

    /**
     * Restarts the 10-second auto-hide. The task is built once and reused, and any pending copy is
     * removed first so only one countdown runs.
     */
    public final void resetHideTimer() {
        if (hideTask == null) {
            hideTask = () -> {
                popup.dismiss();
                handler.removeCallbacks(progressUpdater);
            };
        } else {
            handler.removeCallbacks(hideTask);
        }
        handler.postDelayed(hideTask, 10000L);
    }



    /**
     * Rebuilds the time-shift URL for start second ts and loads it. The base is
     * CategoryList.suffix cut at the separator, with CategoryList.prefix appended, and markers
     * found in it choose one of five layouts. In each layout, when CategoryList.name contains the
     * fixed-span tag, the end is ts plus a fixed span; otherwise the end is
     * CategoryList.timeStamp.
     */
    public final void seekToTime(long ts) {
        String url = CategoryList.suffix;
        // sdf formats milliseconds, so each epoch second is multiplied by 1000 before formatting.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor2.getDatePattern());
        String sep = StringDecryptor2.getSeparator();
        // 去除url中的 sep 以及之后的字符串

        if (url.contains(sep)) {
            url = url.substring(0, url.indexOf(sep));
        }

        // 将 prefix 的内容添加到 url 的末尾
        if (!CategoryList.prefix.isEmpty()) {
            // The prefix end marker is added only with a non-empty prefix; without a prefix the
            // URL just ends in the separator.
            url = url + sep + CategoryList.prefix + StringDecryptor2.getPrefixEnd();
        } else {
            url = url + sep;
        }

        // Path layout: the last path segment is kept as suffix, the path is rewritten and its last
        // segment dropped, and then the start, the end and the kept segment are appended.
        if (url.contains(StringDecryptor2.getPathMarker())
                || url.contains(StringDecryptor2.getMarkerA())) {
            // 用时间戳替换
            int beginIndex = url.lastIndexOf(StringDecryptor2.getPathSeparator());
            String suffix = url.substring(beginIndex + 1);


            if (CategoryList.name.contains(StringDecryptor2.getFixedSpanTag())) {
                String tempUrl = url.replace(StringDecryptor2.getPathReplaceTarget(), StringDecryptor2.getReplacementB());

                url = tempUrl.substring(0, tempUrl.lastIndexOf(StringDecryptor2.getPathSeparator()));

                // The fixed span here is three hours: 3 * 3600 * 1000 = 10,800,000 ms after ts.
                url = url + StringDecryptor2.getPathSeparator()
                        + sdf.format(ts * 1000) + StringDecryptor2.getPathSeparator()
                        +  sdf.format(ts * 1000 + 3 * 3600 * 1000) + StringDecryptor2.getPathSeparator()
                        + suffix;
            } else {
                // 用时间戳替换
                String tempUrl = url.replace(StringDecryptor2.getPathReplaceTargetAlt(), StringDecryptor2.getPathReplacementAlt());
                // 从tempUrl 截取字符串  从第一个字符到 最后一个指定字符的位置
                url = tempUrl.substring(0, tempUrl.lastIndexOf(StringDecryptor2.getPathSeparator()));

                // Without the tag, the end bound is the shared window end CategoryList.timeStamp,
                // formatted the same way.
                url = url + StringDecryptor2.getPathSeparator()
                        + sdf.format(ts * 1000) + StringDecryptor2.getPathSeparator()
                        + sdf.format(CategoryList.timeStamp * 1000) + StringDecryptor2.getPathSeparator()
                        + suffix;
            }
        } else if (url.contains(StringDecryptor2.getMarkerB())) {
            // 用时间戳替换
            SimpleDateFormat sdfDay = new SimpleDateFormat(StringDecryptor2.getDatePatternA());
            SimpleDateFormat sdfDayTime = new SimpleDateFormat(StringDecryptor2.getDatePatternB());

            // Day-and-time layout: each bound is written as a day part and a time part joined
            // together, and the two bounds are separated by the range joiner.
            url = url.replace(StringDecryptor2.getMarkerReplaceTarget(), StringDecryptor2.getMarkerReplacement())
                    .replace(StringDecryptor2.getRemoveTarget(), "");
            if (CategoryList.name.contains(StringDecryptor2.getFixedSpanTag())) {
                url = url + StringDecryptor2.getRangeStart();
                url = url + sdfDay.format(ts * 1000)
                        + StringDecryptor2.getDayTimeJoiner()
                        + sdfDayTime.format(ts * 1000)
                        + StringDecryptor2.getDayTimeSuffix()
                        + StringDecryptor2.getRangeJoiner();
                url = url + sdfDay.format(ts * 1000 + 3 * 3600 * 1000)
                        + StringDecryptor2.getDayTimeJoiner()
                        + sdfDayTime.format(ts * 1000 + 3 * 3600 * 1000)
                        + StringDecryptor2.getDayTimeSuffix();
            } else {
                url = url + StringDecryptor2.getRangeStart();
                url = url + sdfDay.format(ts * 1000)
                        + StringDecryptor2.getDayTimeJoiner()
                        + sdfDayTime.format(ts * 1000)
                        + StringDecryptor2.getDayTimeSuffix()
                        + StringDecryptor2.getRangeJoiner();
                url = url + sdfDay.format(CategoryList.timeStamp * 1000)
                        + StringDecryptor2.getDayTimeJoiner()
                        + sdfDayTime.format(CategoryList.timeStamp * 1000)
                        + StringDecryptor2.getDayTimeSuffix();
            }
        } else if (url.contains(StringDecryptor2.getSecondsMarker())) {  // 用时间戳替换
            // Seconds layout writes raw epoch seconds, and here the fixed span is one day, so ts
            // 1,000,000 gives an end of 1,086,400.
            if (CategoryList.name.contains(StringDecryptor2.getFixedSpanTag())) {
                url = url + StringDecryptor2.getRangeStart();
                url = url + ts
                        + StringDecryptor2.getRangeJoiner()
                        + (ts + 86400)
                        + StringDecryptor2.getRangeSuffix();
            } else {
                url = url + StringDecryptor2.getRangeStart();
                url = url + ts
                        + StringDecryptor2.getRangeJoiner()
                        + CategoryList.timeStamp
                        + StringDecryptor2.getRangeSuffix();
            }
        } else if (url.contains(StringDecryptor2.getAltSecondsMarker())) {  // 用时间戳替换
            if (CategoryList.name.contains(StringDecryptor2.getFixedSpanTag())) {
                url = url + StringDecryptor2.getRangeStart();
                url = url + ts
                        + StringDecryptor2.getRangeJoiner()
                        + (ts + 86400)
                        + StringDecryptor2.getRangeSuffix();
            } else {
                // Same as the seconds layout above, except that this case ends right after
                // CategoryList.timeStamp with no range suffix.
                url = url + StringDecryptor2.getRangeStart();
                url = url + ts
                        + StringDecryptor2.getRangeJoiner()
                        + CategoryList.timeStamp;
            }
        } else {

            // Default layout appends the formatted start and end dates, then applies one text
            // replacement over the whole URL.
            if (CategoryList.name.contains(StringDecryptor2.getFixedSpanTag())) {

                url = url + StringDecryptor2.getDateStart()
                        + sdf.format(ts * 1000)
                        + StringDecryptor2.getDateJoiner()
                        + sdf.format((ts * 1000 + 3 * 3600 * 1000));
            } else {
                url = url + StringDecryptor2.getDateStart()
                        + sdf.format(ts * 1000)
                        + StringDecryptor2.getDateJoiner()
                        + sdf.format(CategoryList.timeStamp * 1000);
            }
            url = url.replace(StringDecryptor2.getReplaceTarget(), StringDecryptor2.getReplacement());
        }

        // Loads the URL into whichever player is shown. Then the shared enabled flag is set, the
        // listener is told (it must already be assigned), and the auto-hide restarts.
        if (player.isShown()) {
            player.setVideoPath(url);
        } else {
            videoView.setVideoPath(url);
        }

        CategoryList.enabled = true;
        listener.onPlaybackChanged();
        resetHideTimer();
    }

    /**
     * Pause path: saves elapsed, stops the loop, swaps the icon and cancels auto-hide so the
     * paused panel stays up, then returns before the last icon line. Resume path: restarts
     * auto-hide, restores elapsed, restarts the loop, starts playback and sets the other icon.
     */
    public void togglePlayback() {
        if (player.isShown()) {
            if (player.isPlaying()) {
                savedPosition = CategoryList.elapsed; // 记录当前暂停的位置
                handler.removeCallbacks(progressUpdater);
                player.pause(); // 暂停
                playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.draw007c));
                playButton.setVisibility(View.VISIBLE);
                handler.removeCallbacks(hideTask);
                return;
            }
            resetHideTimer();
            //恢复播放时，seekTo 刚才暂停时的开始时间
            CategoryList.elapsed = savedPosition;
            handler.post(progressUpdater);

            if (player.mediaPlayer != null) player.mediaPlayer.start();
        } else {
            if (videoView.isPlaying()) {
                savedPosition = CategoryList.elapsed; // 记录当前暂停的位置
                handler.removeCallbacks(progressUpdater);
                videoView.pause(); // 暂停
                playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.draw007c));
                playButton.setVisibility(View.VISIBLE);
                handler.removeCallbacks(hideTask);
                return;
            }
            resetHideTimer();
            CategoryList.elapsed = savedPosition;
            handler.post(progressUpdater);
            videoView.start();
        }
        playButton.setImageDrawable(context.getResources().getDrawable(R.drawable.draw007b));
    }

    /**
     * Sets the range and position once, then starts or restarts the one-second loop.
     */
    public final void refreshSeekBar() {
        if (CategoryList.hidden) {
            if (!CategoryList.text.isEmpty()) {
                // With programme text the bar starts at CategoryList.startTime; without it the bar
                // covers the past day, so a timeStamp of 1,000,000 gives a range of 913,600 to
                // 1,000,000.
                seekBar.setMin(CategoryList.startTime);
            } else {
                seekBar.setMin(CategoryList.timeStamp - 86400L);
            }
            seekBar.setMax(CategoryList.timeStamp);
            seekBar.setProgress(CategoryList.elapsed);
        } else {
            // Normal mode clears the time-shift labels and uses 0 to the duration in seconds, so a
            // 5,400,000 ms video gives a max of 5400.
            timeView.setText("");
            titleView.setText("");
            seekBar.setMin(0);
            if (videoView.isShown()) {
                seekBar.setMax(videoView.getDuration() / 1000);
                seekBar.setProgressAndBuffer(videoView.getCurrentPosition() / 1000, videoView.getBufferPercentage());
            } else {
                seekBar.setMax(player.getDuration() / 1000);
                seekBar.setProgressAndBuffer(player.getCurrentPosition() / 1000, player.getBufferPercentage());
            }
        }

        // The listener is replaced on each refresh with an instance that overrides nothing.
        seekBar.setOnSeekChangeListener(new SeekChangeListener() {
        });

        // The loop is built once. If it already exists, pending posts are removed first, so the
        // post below leaves a single chain rather than two loops ticking together.
        if (progressUpdater == null) {
            progressUpdater = () -> {
                if (CategoryList.hidden) {
                    titleView.setText(CategoryList.text);

                    if (!TextUtils.isEmpty(CategoryList.text)) {
                        seekBar.setMin(CategoryList.startTime);
                    } else {
                        seekBar.setMin(CategoryList.timeStamp - 86400L);
                    }
                    seekBar.setMax(CategoryList.timeStamp);
                    seekBar.setProgressAndBuffer(CategoryList.elapsed, 0);
                    // Clock text shows elapsed, converted to milliseconds, through the time
                    // pattern.
                    timeView.setText(new SimpleDateFormat(StringDecryptor2.getTimePattern())
                            .format(CategoryList.elapsed * 1000L));
                } else {
                    seekBar.setMin(0);
                    String totalTime = "";
                    if (videoView.isShown()) {
                        seekBar.setMax(videoView.getDuration() / 1000);
                        seekBar.setProgressAndBuffer(videoView.getCurrentPosition() / 1000, videoView.getBufferPercentage());
                        // startTimeView gets the total duration, not the current position.
                        totalTime = AppUtils.formatDuration( videoView.getDuration() / 1000);
                        startTimeView.setText(StringDecryptor2.getTimePrefix()+ totalTime+StringDecryptor2.getDurationSuffix());
                    } else {
                        seekBar.setMax(player.getDuration() / 1000);
                        seekBar.setProgressAndBuffer(player.getCurrentPosition() / 1000, player.getBufferPercentage());
                        totalTime = AppUtils.formatDuration(player.getDuration() / 1000);
                        startTimeView.setText(StringDecryptor2.getTimePrefix()+totalTime+StringDecryptor2.getDurationSuffix());
                    }

                }
                // 延迟1秒
                handler.postDelayed(progressUpdater, 1000L);
            };
        } else {
            handler.removeCallbacks(progressUpdater);
        }
        handler.post(progressUpdater);
    }
}
