/*
 * Stand-in for the indicator-seekbar library's IndicatorStayLayout (not served by any registry):
 * a plain container for the seek bar.
 */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class IndicatorStayLayout extends LinearLayout {
    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
