// Stand-in for the design library's TabLayout (not served by any registry): a row of text tabs
// that setupWithViewPager() fills from the pager adapter's page titles and keeps in step with
// the pager both ways (tap a tab -> that page; page change -> that tab).
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs here sit in a LinearLayout row that splits the width evenly and never scrolls, unlike the
 * design library's TabLayout, which extends HorizontalScrollView.
 */
public class TabLayout extends LinearLayout {

    private final List<Tab> tabs = new ArrayList<>();

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        removeAllViews();
        tabs.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Tab tab = new Tab(viewPager, i, adapter.getPageTitle(i));
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        showSelected(viewPager.getCurrentItem());
    }

    private void showSelected(int position) {
        for (Tab tab : tabs) {
            tab.view.setSelected(tab.position == position);
            tab.view.setAlpha(tab.position == position ? 1f : 0.7f);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return tabs.get(index);
    }

    public static final class Tab {
        private final ViewPager viewPager;
        private final int position;
        private final TextView view;

        Tab(ViewPager viewPager, int position, CharSequence text) {
            this.viewPager = viewPager;
            this.position = position;
            view = new TextView(viewPager.getContext());
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 24, 0, 24);
            view.setOnClickListener(v -> select());
        }

        public CharSequence getText() {
            return view.getText();
        }

        public void select() {
            viewPager.setCurrentItem(position);
        }
    }
}
