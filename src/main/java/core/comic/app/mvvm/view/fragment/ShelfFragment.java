/*
 * Lists the user's comics as rows of cover and title, reloading through ComicListPresenter each
 * time the tab resumes or is shown again. Tapping a row builds launch extras that point at the
 * chapter to open, preferring the one recorded in the reading history. It then posts a
 * BookOpenEvent with the cover's window position and image, so the opening animation can start
 * from that cover.
 */
package core.comic.app.mvvm.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lanvotix.comic.mvvm.model.bean.Comic;
import com.lanvotix.comic.mvvm.model.bean.dto.DtoComicHistory;
import com.shulin.tool.bean.Bean;

import java.util.List;

import app.comic.contract.ComicListView;
import app.comic.presenter.ComicListPresenter;
import app.util.AppUtils;
import core.comic.app.common.event.BookOpenEvent;

public class ShelfFragment extends Fragment implements ComicListView {
    private ComicListPresenter presenter;
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code: a ScrollView wrapping one vertical LinearLayout that holds
        // every row.
        ScrollView view = new ScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        view.addView(list);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        presenter = AppUtils.create(this, ComicListPresenter.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadComicList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            presenter.loadComicList();
        }
    }

    @Override
    public void showComicList(Bean<List<Comic>> bean) {
        // The list is cleared first, so each reload replaces it.
        list.removeAllViews();
        for (Comic comic : bean.getData()) {
            // A LinearLayout is horizontal by default, which puts the 60 by 80 dp cover to the
            // left of the title row.
            LinearLayout item = new LinearLayout(requireContext());
            ImageView cover = new ImageView(requireContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(cover, AppUtils.dp2px(requireContext(), 60), AppUtils.dp2px(requireContext(), 80));
            Glide.with(this).load(comic.gethThumb()).into(cover);
            HomeFragment.row(item, comic.getTitle(), null);
            // The lambda captures this row's own comic and cover ImageView.
            item.setOnClickListener(v -> open(comic, cover));
            list.addView(item);
        }
    }

    private void open(Comic comic, ImageView cover) {
        Bundle extras = new Bundle();
        extras.putString("comicId", comic.getId());
        // The comic's own chapter id is the fallback when no history entry matches.
        extras.putString("chapterId", comic.getChapter_id());
        // Each matching history entry overwrites chapterId, so when there are several matches the
        // last one in the history list wins.
        for (DtoComicHistory history : AppUtils.getComicHistory()) {
            if (history.getComicId().equals(comic.getId())) {
                extras.putString("chapterId", history.getChapterId());
            }
        }
        // These are window coordinates, the same kind OpenBookView.open compares against its own
        // getLocationInWindow.
        int[] at = new int[2];
        cover.getLocationInWindow(at);
        // getDrawable returns null until Glide has set an image on the cover.
        AppUtils.post(new BookOpenEvent(extras, at[0], at[1], cover.getDrawable()));
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.showToast(t.getMessage());
    }
}
