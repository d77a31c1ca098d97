/*
 * Stand-in for the indicator-seekbar library's IndicatorSeekBar (not served by any registry), in
 * the long-valued variant this app uses: a bar from min to max with a progress and a buffered
 * share, drawn as plain rectangles.
 */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.widget.seekbar.SeekChangeListener;

public class IndicatorSeekBar extends View {
    private long min;
    private long max;
    private long progress;
    private int bufferPercent;
    private SeekChangeListener listener;
    private final Paint paint = new Paint();

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMin(long min) {
        this.min = min;
        invalidate();
    }

    public void setMax(long max) {
        this.max = max;
        invalidate();
    }

    /**
     * Keeps the progress within min and max.
     */
    public void setProgress(long progress) {
        this.progress = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    public long getProgress() {
        return progress;
    }

    /**
     * Sets the progress and the buffered share in percent.
     */
    public void setProgressAndBuffer(long progress, int bufferPercent) {
        this.bufferPercent = bufferPercent;
        setProgress(progress);
    }

    /**
     * The listener is only stored and never called, so drags report no seek, unlike the library,
     * which notifies it.
     */
    public void setOnSeekChangeListener(SeekChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float played = max > min ? (float) (progress - min) / (max - min) : 0;
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(Color.GRAY);
        canvas.drawRect(0, 0, width * bufferPercent / 100f, height, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width * played, height, paint);
    }
}
