package com.player.views.media;

import android.content.Context;
import android.widget.VideoView;

/**
 * The second player, a platform video view. Screen scale 0 keeps the video's aspect ratio; any
 * other scale fills the view.
 */
public class IjkVideoView extends VideoView {
    public int screenScale = 0;

    public IjkVideoView(Context context) {
        super(context);
    }

    public void setScreenScale(int scale) {
        screenScale = scale;
        // Remeasures so the new scale applies at once.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (screenScale == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // With a 0 default, the size is whatever the parent offers, so the video is stretched
            // and its aspect ratio ignored.
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        }
    }
}
