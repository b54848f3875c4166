// Stand-in for FlycoTabLayout (ViewPager2 fork, not served): the fragment adapter for a ViewPager2
// whose titles a SlidingTabLayout shows.
package com.flyco.tablayout.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPager2FragmentAdapter extends FragmentStateAdapter {
    private final List<? extends Fragment> fragments;
    private final String[] titles;

    public ViewPager2FragmentAdapter(@NonNull FragmentManager fragmentManager, List<? extends Fragment> fragments,
                                     String[] titles, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /** The title for the tab at {@code position}, or "" when none was given. */
    public String getPageTitle(int position) {
        String title = titles != null && position < titles.length ? titles[position] : null;
        return title == null ? "" : title;
    }
}
