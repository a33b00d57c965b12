/*
 * Stand-in for the maker's own library (com.shulin.tool): the bottom tab bar. Built with
 * setIcons, setAnimations (frames), setTitles, setColor, setSelectedColor and build(); a tap on a
 * tab, or select(index), selects it, plays its icon's frames and tells the listener.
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
    public interface OnSelectListener {
        void onSelect(int position);
    }

    private int[] icons;
    private AnimationDrawable[] animations;
    private String[] titles;
    private int color;
    private int selectedColor;
    private OnSelectListener listener;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationBar setIcons(int[] icons) {
        this.icons = icons;
        return this;
    }

    public BottomNavigationBar setAnimations(AnimationDrawable[] animations) {
        this.animations = animations;
        return this;
    }

    public BottomNavigationBar setTitles(String[] titles) {
        this.titles = titles;
        return this;
    }

    public BottomNavigationBar setColor(int color) {
        this.color = color;
        return this;
    }

    public BottomNavigationBar setSelectedColor(int color) {
        this.selectedColor = color;
        return this;
    }

    public void build() {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles[i]);
            Drawable icon = i < animations.length ? animations[i] : getContext().getDrawable(icons[i]);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            final int index = i;
            tab.setOnClickListener(v -> select(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showSelected(0);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void select(int index) {
        showSelected(index);
        if (listener != null) {
            listener.onSelect(index);
        }
    }

    private void showSelected(int index) {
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
