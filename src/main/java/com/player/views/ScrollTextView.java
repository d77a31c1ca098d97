package com.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose marquee keeps scrolling without focus.
 */
public class ScrollTextView extends TextView {
    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * TextView scrolls a marquee only while focused, so always reporting focus keeps it moving.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
