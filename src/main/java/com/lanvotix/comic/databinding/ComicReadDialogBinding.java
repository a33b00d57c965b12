package com.lanvotix.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanvotix.comic.R;

public class ComicReadDialogBinding extends ViewDataBinding {
    public final TextView videoButton;
    public final TextView exitButton;

    public ComicReadDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        videoButton = root.findViewById(R.id.videoButton);
        exitButton = root.findViewById(R.id.exitButton);
        setRootTag(root);
    }

    public static ComicReadDialogBinding inflate(LayoutInflater inflater) {
        return new ComicReadDialogBinding(null, inflater.inflate(R.layout.comic_read_dialog, null, false));
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
