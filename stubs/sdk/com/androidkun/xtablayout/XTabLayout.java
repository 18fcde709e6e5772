/* Stand-in for the extended tab-layout library's XTabLayout (not served by any registry). It is the
 * design library's TabLayout (so setupWithViewPager, setTabGravity and GRAVITY_FILL behave the same),
 * with its own Tab and OnTabSelectedListener types. */
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** A view of one tab handed to OnTabSelectedListener. */
    public static final class Tab {
        private final TabLayout.Tab tab;

        Tab(TabLayout.Tab tab) {
            this.tab = tab;
        }

        /** Index of the tab, or -1 once it has been removed. */
        public int getPosition() {
            return tab.getPosition();
        }
    }

    private TabLayout.OnTabSelectedListener selectedListener;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the listener set here before; listeners added by setupWithViewPager stay. */
    public void setOnTabSelectedListener(final OnTabSelectedListener listener) {
        if (selectedListener != null) {
            removeOnTabSelectedListener(selectedListener);
            selectedListener = null;
        }
        if (listener == null) {
            return;
        }
        selectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected(new Tab(tab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected(new Tab(tab));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected(new Tab(tab));
            }
        };
        addOnTabSelectedListener(selectedListener);
    }
}
