// Stand-in for FlycoTabLayout (ViewPager2 fork, not served): tab tap callbacks.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the current one was tapped (it is already selected). */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
