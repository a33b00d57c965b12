/*
 * Stand-in for the maker's own library (com.shulin.tool): the bottom tab bar. Built with
 * a(icons) a(frame animations) a(titles) c(colour) d(selected colour) and a(); a tap on a tab,
 * or b(index), selects it, plays its icon's frames and tells the listener.
 */
package com.shulin.tool.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomNavigationBar extends LinearLayout {
    public interface b_2 {
        void a(int position);
    }

    private int[] icons;
    private AnimationDrawable[] animations;
    private String[] titles;
    private int color;
    private int selectedColor;
    private b_2 listener;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationBar a(int[] icons) {
        this.icons = icons;
        return this;
    }

    public BottomNavigationBar a(AnimationDrawable[] animations) {
        this.animations = animations;
        return this;
    }

    public BottomNavigationBar a(String[] titles) {
        this.titles = titles;
        return this;
    }

    public BottomNavigationBar c(int color) {
        this.color = color;
        return this;
    }

    public BottomNavigationBar d(int color) {
        this.selectedColor = color;
        return this;
    }

    public void a() {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles[i]);
            Drawable icon = i < animations.length ? animations[i] : getContext().getDrawable(icons[i]);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            final int index = i;
            tab.setOnClickListener(v -> b(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    public void setOnSelectListener(b_2 listener) {
        this.listener = listener;
    }

    public void b(int index) {
        select(index);
        if (listener != null) {
            listener.a(index);
        }
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == index ? selectedColor : color);
            if (tab.getCompoundDrawables()[1] instanceof AnimationDrawable) {
                AnimationDrawable frames = (AnimationDrawable) tab.getCompoundDrawables()[1];
                frames.stop();
                frames.selectDrawable(0);
                if (i == index) {
                    frames.start();
                }
            }
        }
    }
}
