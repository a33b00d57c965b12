/*
 * Runs the home screen's three tabs: recommendations, categories with filters, and a paged list of
 * all comics, each backed by one page view. A tab click shows its page, recolors the tab labels
 * and posts the chosen index as an EventMessage. When the view is created, the three presenters
 * make their first loads. Each reply callback rebuilds or extends a LinearLayout with text rows
 * made by the static row helper. The filter array links category clicks to filtered reloads,
 * moreRow carries the list paging, and scrollRatio tracks how far the recommendation page has
 * scrolled. Other screens reuse row, and AdDialog reuses openDetails.
 */
package core.comic.app.mvvm.view.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.BannerInfo;
import com.lanvotix.comic.mvvm.model.bean.Category;
import com.lanvotix.comic.mvvm.model.bean.Comic;
import com.lanvotix.comic.mvvm.model.bean.Page;
import com.lanvotix.comic.mvvm.model.bean.Recommend;
import com.lanvotix.comic.mvvm.view.activity.ComicDetailsActivity;
import com.lanvotix.comic.mvvm.view.activity.SearchActivity;
import com.shulin.tool.bean.Bean;

import java.util.List;

import app.comic.contract.CategoryPageView;
import app.comic.contract.HomeView;
import app.comic.contract.PageListView;
import app.comic.presenter.CategoryPagePresenter;
import app.comic.presenter.HomePresenter;
import app.comic.presenter.PageListPresenter;
import app.tool.base.event.EventMessage;
import app.util.AppUtils;
import base.navigation.ActivityNavigator;
import core.comic.app.mvvm.view.callback.HomeScrollListener;

public class HomeFragment extends Fragment implements HomeView, CategoryPageView, PageListView {
    private HomeScrollListener scrollListener;
    private int currentTab;
    /**
     * The fraction of the 160 dp range scrolled on the recommendation page, capped at 1; it stays
     * 0 until that page scrolls.
     */
    private float scrollRatio;
    private TextView[] tabs;
    private View[] pages;
    private LinearLayout bannerList, recommendList, categoryList, filterList, pageList;
    private TextView moreRow;
    private CategoryPagePresenter categoryPresenter;
    private PageListPresenter pageListPresenter;
    /**
     * Holds the selected category id for each category group, with 0 meaning none. Only groups 1
     * and 2 are sent with filtered page requests, and a group value outside 0 to 2 would overrun
     * the array.
     */
    private final int[] filter = new int[3];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // tabs and pages are parallel arrays: the tab at index i shows the page at index i.
        tabs = new TextView[]{view.findViewById(R.id.recommend_tab), view.findViewById(R.id.category_tab), view.findViewById(R.id.all_tab)};
        pages = new View[]{view.findViewById(R.id.recommend_view), view.findViewById(R.id.category_view), view.findViewById(R.id.page_view)};
        bannerList = view.findViewById(R.id.banner_list);
        recommendList = view.findViewById(R.id.recommend_list);
        categoryList = view.findViewById(R.id.category_list);
        filterList = view.findViewById(R.id.filter_list);
        pageList = view.findViewById(R.id.page_list);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        view.findViewById(R.id.search_button).setOnClickListener(v -> ActivityNavigator.open(SearchActivity.class));
        // This is 160 dp in pixels. At a density of 3 that is 480, so a scroll of 240 gives a
        // ratio of 0.5, and any scroll of 480 or more gives 1.
        int range = AppUtils.dp2px(requireContext(), 160);
        // View.setOnScrollChangeListener requires API level 23.
        pages[0].setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            scrollRatio = Math.min(1f, y * 1f / range);
            // The ratio is updated even when no listener is set, so getScrollRatio stays current.
            if (scrollListener != null) {
                scrollListener.onScroll(range, y);
            }
        });

        HomePresenter homePresenter = AppUtils.create(this, HomePresenter.class);
        homePresenter.loadBanners(1);
        homePresenter.loadRecommends(0);
        categoryPresenter = AppUtils.create(this, CategoryPagePresenter.class);
        categoryPresenter.loadCategories();
        // All-zero filter arguments ask for the unfiltered list, the same request a category click
        // makes once both groups are cleared.
        categoryPresenter.loadPages(0, 20, 0, 0, 0, 0);
        pageListPresenter = AppUtils.create(this, PageListPresenter.class);
        // The first argument is the start offset and the second the page length, as the follow-up
        // requests in onPageList show.
        pageListPresenter.loadPageList(0, 10);
    }

    private void selectTab(int index) {
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(requireContext().getColor(i == index ? R.color.text_primary : R.color.text_secondary));
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        AppUtils.post(new EventMessage(100, index));
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public float getScrollRatio() {
        return scrollRatio;
    }

    public void setOnScrollListener(HomeScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Appends a TextView with 12 dp of padding on each side to list, and returns it so callers can
     * style it or keep a handle to it. A null listener leaves the row with no click handler.
     */
    public static TextView row(LinearLayout list, CharSequence text, View.OnClickListener listener) {
        TextView row = new TextView(list.getContext());
        int padding = AppUtils.dp2px(list.getContext(), 12);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(list.getContext().getColor(R.color.text_primary));
        row.setText(text);
        if (listener != null) {
            row.setOnClickListener(listener);
        }
        list.addView(row);
        return row;
    }

    /**
     * Opens ComicDetailsActivity with the id under the "comicId" extra.
     */
    public static void openDetails(String comicId) {
        Bundle bundle = new Bundle();
        bundle.putString("comicId", comicId);
        ActivityNavigator.open(ComicDetailsActivity.class, bundle);
    }

    private static void addComics(LinearLayout list, List<Comic> comics) {
        for (Comic comic : comics) {
            // Each row reads like "Title  Action/Comedy", with the categories joined by slashes,
            // and opens that comic's details.
            row(list, comic.getTitle() + "  " + String.join("/", comic.getCategories()), v -> openDetails(comic.getId()));
        }
    }

    @Override
    public void onBanners(Bean<List<BannerInfo>> bean) {
        // The list is cleared first, so a repeated reply replaces the banners rather than
        // duplicating them.
        bannerList.removeAllViews();
        for (BannerInfo banner : bean.getData()) {
            ImageView image = new ImageView(requireContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(banner.getTitle());
            image.setOnClickListener(v -> {
                // An empty work id means the banner opens its web address; otherwise it opens that
                // comic's details.
                if (banner.getWork_id().isEmpty()) {
                    AppUtils.openUrl(banner.getUrl());
                } else {
                    openDetails(banner.getWork_id());
                }
            });
            bannerList.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp2px(requireContext(), 160));
            Glide.with(this).load(banner.getImage()).into(image);
        }
    }

    @Override
    public void onRecommends(Bean<List<Recommend>> bean) {
        recommendList.removeAllViews();
        for (Recommend recommend : bean.getData()) {
            // Adds a bold header row for each recommendation group, followed by that group's
            // comics.
            row(recommendList, recommend.getTitle(), null).setTypeface(Typeface.DEFAULT_BOLD);
            addComics(recommendList, recommend.getComics());
        }
    }

    @Override
    public void onCategories(Bean<List<Category>> bean) {
        categoryList.removeAllViews();
        for (Category category : bean.getData()) {
            row(categoryList, category.getName(), v -> {
                // Toggles the choice within the category's group: tapping the selected id clears
                // it to 0, and tapping another id replaces it. With group 1 at 5, tapping id 5
                // sets it to 0 and tapping id 7 sets it to 7.
                filter[category.getGroup()] = filter[category.getGroup()] == category.getId() ? 0 : category.getId();
                // Child i is matched to data item i; this holds because the list was cleared and
                // one row was added per item, in order.
                for (int i = 0; i < categoryList.getChildCount(); i++) {
                    Category shown = bean.getData().get(i);
                    ((TextView) categoryList.getChildAt(i)).setTextColor(requireContext().getColor(
                            filter[shown.getGroup()] == shown.getId() ? R.color.link_text : R.color.text_primary));
                }
                // Each filter change reloads from offset 0.
                categoryPresenter.loadPages(0, 20, filter[1], filter[2], 0, 0);
            });
        }
    }

    @Override
    public void onPages(Bean<Page> bean) {
        // The filtered results are replaced, not appended.
        filterList.removeAllViews();
        addComics(filterList, bean.getData().getList());
    }

    @Override
    public void onPageList(Bean<Page> bean) {
        Page page = bean.getData();
        // The previous load-more row is removed so that the new one, if any, lands after the
        // appended comics.
        pageList.removeView(moreRow);
        addComics(pageList, page.getList());
        // For example, start 0 with len 10 and total 25 gives 10, which adds a load-more row;
        // start 20 with len 5 gives 25, which is not below the total, so no row is added.
        int next = page.getStart() + page.getLen();
        if (next < page.getTotal()) {
            moreRow = row(pageList, getString(R.string.load_more), v -> pageListPresenter.loadPageList(next, 10));
        }
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.showToast(t.getMessage());
    }
}
