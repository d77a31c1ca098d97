package com.player.views;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The shown player: a surface with one media player that starts as soon as it is prepared. Its
 * own error listener reports errors and resets the player.
 */
public class GVideoPlayer extends SurfaceView implements IMediaPlayer.OnErrorListener, SurfaceHolder.Callback {
    public IMediaPlayer mediaPlayer;
    public int bufferPercentage;
    public SurfaceHolder surfaceHolder;

    public GVideoPlayer(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setVideoPath(String path) {
        // Releases any earlier player first, so only one plays at a time and the buffer percentage
        // starts again at 0.
        release();
        mediaPlayer = new AndroidMediaPlayer();
        mediaPlayer.setOnPreparedListener(IMediaPlayer::start);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferPercentage = percent);
        // The surface may not exist yet; surfaceCreated attaches it once it does.
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A source that cannot be set or prepared is handled like a player error: logged, then
            // the player reset.
            onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Cleared so later calls find no player and the getters return 0.
            mediaPlayer = null;
        }
        bufferPercentage = 0;
    }

    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Log.w(GVideoPlayer.class.getSimpleName(), what + " " + extra);
        mp.reset();
        // Returning true reports the error as handled.
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the player so it does not draw to a surface that has been destroyed.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
