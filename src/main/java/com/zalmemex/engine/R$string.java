/*
 * Holds static helpers that each take a plain Object, cast it to one concrete type and make one
 * call on it. Callers can therefore reach player, view, handler, seek and settings methods without
 * declaring those types. An argument of the wrong type fails with ClassCastException at the cast.
 * The class also holds a public mutable flag, a resource id taken from R.layout, and a routine
 * that builds a string from part of a short array.
 */
package com.zalmemex.engine;

import android.os.Handler;
import android.widget.LinearLayout;

import app.player.seek.PlayerState;
import app.player.seek.SeekController;

import com.player.views.GVideoPlayer;
import com.player.views.media.IjkVideoView;

import net.media.mpc;

import setting.MySettings;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class R$string {
    public static boolean active = true;
    /**
     * This is the same id as com.tvapp.R.string.app_name, reached through R.layout.app_name.
     */
    public static final int app_name = com.zalmemex.engine.R.layout.app_name;

    public static boolean invokeOnError(Object videoPlayer, Object mediaPlayer, int what, int extra) {
        return ((IMediaPlayer.OnErrorListener)videoPlayer).onError((IMediaPlayer)mediaPlayer, what, extra);
    }

    public static int getWidth(Object view) {
        return ((LinearLayout)view).getWidth();
    }

    public static mpc invokeStaticMethodGetInstance() {
        return mpc.getInstance();
    }

    public static boolean invokePostDelayed(Object obj, Object arg1, long arg2) {
        return ((Handler)obj).postDelayed((Runnable)arg1, arg2);
    }

    public static void invokeRelease(Object obj) {
        ((GVideoPlayer)obj).release();
    }

    /**
     * Always returns 0.
     */
    public static int invokeIntConstant() {
        return 0;
    }

    public static void invokeRefresh(Object obj) {
        ((SeekController)obj).refresh();
    }

    // XORs n2 shorts starting at idx with n3 and returns them as a string
    public static String xorDecode(short[] s, int idx, int n2, int n3) {
        int n;
        char[] chars = new char[n2];
        // Reads indices idx to idx+n2-1 of s. Any of them outside the array throws
        // ArrayIndexOutOfBoundsException, n2 of 0 gives an empty string, and a negative n2 throws
        // NegativeArraySizeException.
        for(n = 0; n < n2; n++) {
            // The XOR is done on ints and the cast keeps the low 16 bits. For example, s = {72,
            // 105} with n3 = 1 gives 73 and 104, which is "Ih".
            chars[n] = (char)(s[idx + n] ^ n3);
        }
        return new String(chars);
    }

    public static void invokeSetScreenScale(Object obj, int arg) {
        ((IjkVideoView)obj).setScreenScale(arg);
    }

    public static String getSplashPngString(Object obj) {
        return ((MySettings)obj).getSplashPng();
    }

    public static boolean invokeIsActive(Object obj) {
        return ((PlayerState)obj).isActive();
    }
}
