// Stand-in for zhpan ViewPagerIndicator (not served): an indicator view that a BannerViewPager
// tells its page count and current page.
package com.zhpan.indicator.base;

public interface IIndicator {
    void setPageSize(int pageSize);

    void onPageSelected(int position);
}
