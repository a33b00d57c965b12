/*
 * Maps a layout resource id to the generated binding class for that layout, so the data binding
 * library can build bindings for these screens. Only the single-view getDataBinder does a lookup;
 * the other overrides return null or 0 for every argument.
 */
package com.lanvotix.comic.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.comic.core.databinding.ComicCommentListBinding;
import app.comic.core.databinding.ComicDetailsBinding;
import app.comic.core.databinding.FeedbackBinding;
import core.comic.app.databinding.ActivityMainBinding;
import core.comic.app.databinding.MessageBinding;
import app.databinding.SetUpBinding;
import app.databinding.LoginPasswordBinding;
import app.databinding.WebViewBinding;
import app.databinding.SearchBinding;
import app.databinding.WalletBinding;
import app.comic.main.databinding.SafeBindMobileBinding;
import app.comic.main.databinding.SafeChangeBindMobileBinding;
import app.comic.main.databinding.SafeChangePasswordBinding;
import app.comic.main.databinding.SafeSetPasswordBinding;
import app.comic.main.databinding.SafeCancelBinding;
import app.databinding.SetUpEditBinding;
import app.databinding.SplashBinding;
import app.databinding.TeenagerBinding;
import app.databinding.TeenagerCloseBinding;
import app.databinding.TeenagerPasswordBinding;
import app.databinding.TeenagerPasswordReconfirmBinding;

public class AppDataBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Checks run top to bottom and the first LAYOUT equal to layoutId wins, so if two bindings
        // shared one id only the earlier one could be built. Each binding is constructed directly
        // on the given view; nothing is inflated here.
        if (layoutId == FeedbackBinding.LAYOUT) return new FeedbackBinding(component, view);
        if (layoutId == ActivityMainBinding.LAYOUT) return new ActivityMainBinding(component, view);
        if (layoutId == MessageBinding.LAYOUT) return new MessageBinding(component, view);
        if (layoutId == SetUpBinding.LAYOUT) return new SetUpBinding(component, view);
        if (layoutId == LoginPasswordBinding.LAYOUT) return new LoginPasswordBinding(component, view);
        if (layoutId == WebViewBinding.LAYOUT) return new WebViewBinding(component, view);
        if (layoutId == SearchBinding.LAYOUT) return new SearchBinding(component, view);
        if (layoutId == WalletBinding.LAYOUT) return new WalletBinding(component, view);
        // ComicReadBinding sits in this package, so unlike the others it needs no import; its
        // LAYOUT is R.layout.comic_read.
        if (layoutId == ComicReadBinding.LAYOUT) return new ComicReadBinding(component, view);
        if (layoutId == ComicCommentListBinding.LAYOUT) return new ComicCommentListBinding(component, view);
        if (layoutId == ComicDetailsBinding.LAYOUT) return new ComicDetailsBinding(component, view);
        if (layoutId == SafeBindMobileBinding.LAYOUT) return new SafeBindMobileBinding(component, view);
        if (layoutId == SafeChangeBindMobileBinding.LAYOUT) return new SafeChangeBindMobileBinding(component, view);
        if (layoutId == SafeChangePasswordBinding.LAYOUT) return new SafeChangePasswordBinding(component, view);
        if (layoutId == SafeSetPasswordBinding.LAYOUT) return new SafeSetPasswordBinding(component, view);
        if (layoutId == SafeCancelBinding.LAYOUT) return new SafeCancelBinding(component, view);
        if (layoutId == SetUpEditBinding.LAYOUT) return new SetUpEditBinding(component, view);
        if (layoutId == SplashBinding.LAYOUT) return new SplashBinding(component, view);
        if (layoutId == TeenagerBinding.LAYOUT) return new TeenagerBinding(component, view);
        if (layoutId == TeenagerCloseBinding.LAYOUT) return new TeenagerCloseBinding(component, view);
        if (layoutId == TeenagerPasswordBinding.LAYOUT) return new TeenagerPasswordBinding(component, view);
        if (layoutId == TeenagerPasswordReconfirmBinding.LAYOUT) return new TeenagerPasswordReconfirmBinding(component, view);
        // An id that matches none of the checks falls through to null, so the caller receives no
        // binding rather than an exception.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for every layout, so this mapper never produces a binding that spans
        // several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for any tag, so a lookup by tag never resolves to a layout here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Yields null for every BR id, so no id is turned into a name.
        return null;
    }
}
