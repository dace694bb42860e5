/*
 * Holds the tab pages of a pager as parallel lists of titles and fragments, filled by chained add
 * calls and served by index.
 */
package pl.draroza.photoviewer.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a screen's tabs: a title and a fragment each.
 */
public class TabsAdapter extends FragmentStatePagerAdapter {

    private final List<CharSequence> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    public TabsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * The title and fragment go in at the same index, which getItem and getPageTitle rely on.
     * Pages added after the pager has read the count need notifyDataSetChanged.
     */
    public TabsAdapter add(CharSequence title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
