/*
 * Switches which fragment of a fixed list is visible in one container. Each fragment is added the
 * first time it is chosen and afterwards only shown or hidden, so hidden fragments stay added with
 * their state.
 */
package core.tool.base.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class MainPagerAdapter {
    private final FragmentManager manager;
    private final List<Fragment> fragments;
    private final int containerId;

    public MainPagerAdapter(FragmentManager manager, List<Fragment> fragments, int containerId) {
        this.manager = manager;
        this.fragments = fragments;
        this.containerId = containerId;
    }

    public void switchTo(int index) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    transaction.add(containerId, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // commitNow applies the changes before returning, so the next switchTo sees accurate
        // isAdded values.
        transaction.commitNow();
    }
}
