/*
 * Holds direct references to the views of the comic_read layout, looked up once by id when the
 * binding is created, so reader code can reach them without searching again.
 */
package com.lanvotix.comic.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.view.widget.ComicReadRecyclerView;
import com.shulin.tool.widget.nestedscrolling.SpringLayout;

import app.tool.base.BaseBinding;

public class ComicReadBinding extends BaseBinding {
    /**
     * AppDataBinderMapper compares a requested layout id against this value to choose this class.
     */
    public static final int LAYOUT = R.layout.comic_read;

    public final SpringLayout springLayout;
    /**
     * Declared as ComicReadRecyclerView, so the view with id pageList must be that type or the
     * assignment below fails with a ClassCastException.
     */
    public final ComicReadRecyclerView pageList;
    public final View nightView;
    public final LinearLayout toolbar;
    public final TextView backButton;
    public final TextView titleText;
    public final TextView chapterButton;
    public final TextView brightnessButton;
    public final TextView nightButton;
    public final RecyclerView chapterList;
    public final LinearLayout brightnessBar;
    public final TextView brightnessModeButton;
    public final SeekBar brightnessSeek;

    /**
     * Each findViewById searches the tree under root. A view whose id is absent leaves its field
     * null, and since the fields are final it stays null for the binding's lifetime.
     */
    public ComicReadBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        springLayout = root.findViewById(R.id.springLayout);
        pageList = root.findViewById(R.id.pageList);
        nightView = root.findViewById(R.id.nightView);
        toolbar = root.findViewById(R.id.toolbar);
        backButton = root.findViewById(R.id.backButton);
        titleText = root.findViewById(R.id.titleText);
        chapterButton = root.findViewById(R.id.chapterButton);
        brightnessButton = root.findViewById(R.id.brightnessButton);
        nightButton = root.findViewById(R.id.nightButton);
        chapterList = root.findViewById(R.id.chapterList);
        brightnessBar = root.findViewById(R.id.brightnessBar);
        brightnessModeButton = root.findViewById(R.id.brightnessModeButton);
        brightnessSeek = root.findViewById(R.id.brightnessSeek);
    }
}
