/*
 * A horizontal ProgressBar, made so by passing the platform's horizontal bar style as the default
 * style attribute; setPosition forwards to setProgress.
 */
package com.lanvotix.comic.mvvm.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressView extends ProgressBar {
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setPosition(int position) {
        setProgress(position);
    }
}
