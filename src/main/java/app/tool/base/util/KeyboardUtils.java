package app.tool.base.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showOnFocus(View view) {
        showKeyboard(view.getContext(), view);
    }

    public static void hideKeyboard(View view) {
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideOnTouch(Context context, View view) {
        view.setOnTouchListener((v, event) -> {
            hideKeyboard(v);
            return false;
        });
    }

    public static void hideOnTouch(View view) {
        hideOnTouch(view.getContext(), view);
    }

    public static void setupHideOnTouch(Context context, View view) {
        hideOnTouch(context, view);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
