/*
 * Binding for the comic_read_dialog layout that exposes its two buttons; inflate builds the view
 * and the binding in one call.
 */
package com.lanvotix.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvotix.comic.R;

import app.tool.base.BaseBinding;

public class ComicReadDialogBinding extends BaseBinding {
    public final TextView videoButton;
    public final TextView exitButton;

    public ComicReadDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        videoButton = root.findViewById(R.id.videoButton);
        exitButton = root.findViewById(R.id.exitButton);
    }

    public static ComicReadDialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and no binding component, so the caller has to attach the
        // returned root itself, for example to a dialog.
        return new ComicReadDialogBinding(null, inflater.inflate(R.layout.comic_read_dialog, null, false));
    }
}
