// Stand-in for the design library's TabLayout (not served by any registry): a horizontal
// strip of text tabs that setupWithViewPager() fills from the pager adapter's page titles
// and keeps in step with the pager both ways (tap a tab -> that page; page change -> that
// tab), rebuilding the tabs when the adapter reports a data set change.
package android.support.design.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {

    private static final float TAB_PADDING_DP = 12f;
    private static final float UNSELECTED_ALPHA = 0.7f;

    private final List<Tab> tabs = new ArrayList<>();
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromAdapter();
        }
    };
    private LinearLayout strip;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private Tab selectedTab;

    public TabLayout(Context context) {
        super(context);
        init(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Makes one tab per page of the pager's adapter (titled by getPageTitle) and links tabs and
     * pager; null unlinks and removes the tabs. An adapter set on the pager later is picked up
     * on the next page change or tab query.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null && this.viewPager != viewPager) {
            setInternalPageListener(this.viewPager, null);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            setInternalPageListener(viewPager, new PageListener());
        }
        bindAdapter(viewPager == null ? null : viewPager.getAdapter());
        populateFromAdapter();
    }

    public int getTabCount() {
        syncAdapter();
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        syncAdapter();
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        syncAdapter();
    }

    private void syncAdapter() {
        if (viewPager != null && viewPager.getAdapter() != pagerAdapter) {
            bindAdapter(viewPager.getAdapter());
            populateFromAdapter();
        }
    }

    private void bindAdapter(PagerAdapter adapter) {
        if (adapter == pagerAdapter) {
            return;
        }
        if (pagerAdapter != null) {
            callAdapterObserverMethod(pagerAdapter, "unregisterDataSetObserver");
        }
        pagerAdapter = adapter;
        if (adapter != null) {
            callAdapterObserverMethod(adapter, "registerDataSetObserver");
        }
    }

    private void populateFromAdapter() {
        tabs.clear();
        strip.removeAllViews();
        selectedTab = null;
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(this, i, createTabView(i), pagerAdapter.getPageTitle(i));
            tabs.add(tab);
            strip.addView(tab.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (count > 0) {
            int current = viewPager == null ? 0 : viewPager.getCurrentItem();
            markSelected(tabs.get(Math.max(0, Math.min(current, count - 1))));
        }
    }

    private TextView createTabView(final int position) {
        TextView view = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TAB_PADDING_DP,
                getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setAllCaps(true);
        view.setSingleLine(true);
        view.setClickable(true);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tab tab = getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }
        });
        return view;
    }

    void selectTab(Tab tab) {
        if (!tabs.contains(tab)) {
            return;
        }
        markSelected(tab);
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
    }

    private void markSelected(Tab tab) {
        if (selectedTab == tab) {
            return;
        }
        for (Tab other : tabs) {
            if (other != tab) {
                other.view.setSelected(false);
                other.view.setAlpha(UNSELECTED_ALPHA);
            }
        }
        selectedTab = tab;
        if (tab != null) {
            tab.view.setSelected(true);
            tab.view.setAlpha(1f);
            final View view = tab.view;
            post(new Runnable() {
                @Override
                public void run() {
                    int target = view.getLeft() - (getWidth() - view.getWidth()) / 2;
                    smoothScrollTo(Math.max(0, target), 0);
                }
            });
        }
    }

    private void onPageSelected(int position) {
        syncAdapter();
        if (position >= 0 && position < tabs.size()) {
            markSelected(tabs.get(position));
        }
    }

    // support-v4 r7's ViewPager takes one public page listener (left to the app) plus an
    // internal one meant for title strips, and registers adapter observers package-privately;
    // both are reached by reflection. Without them tab selection still works one way.
    private static void setInternalPageListener(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        try {
            Method method = ViewPager.class.getDeclaredMethod("setInternalPageChangeListener",
                    ViewPager.OnPageChangeListener.class);
            method.setAccessible(true);
            method.invoke(pager, listener);
        } catch (ReflectiveOperationException | RuntimeException e) {
            if (listener != null) {
                pager.setOnPageChangeListener(listener);
            }
        }
    }

    private void callAdapterObserverMethod(PagerAdapter adapter, String name) {
        try {
            Method method = PagerAdapter.class.getDeclaredMethod(name, DataSetObserver.class);
            method.setAccessible(true);
            method.invoke(adapter, adapterObserver);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // No data set notifications: tabs stay as built until setupWithViewPager runs again.
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout.this.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public static final class Tab {
        private final TabLayout parent;
        private final int position;
        private final TextView view;
        private final CharSequence text;

        Tab(TabLayout parent, int position, TextView view, CharSequence text) {
            this.parent = parent;
            this.position = position;
            this.view = view;
            this.text = text;
            view.setText(text);
        }

        public CharSequence getText() {
            return text;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return parent.selectedTab == this;
        }

        public void select() {
            parent.selectTab(this);
        }
    }
}
