// Stand-in for zhpan BannerViewPager 3.x (not served): a ViewPager2 of banner pages with an
// indicator over it, rounded corners and a page click listener. It does not auto-play (no
// endless timer under Robolectric), so the lifecycle it is given has nothing to pause.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {
    /** Indicator gravity values. */
    private static final int INDICATOR_CENTER = 0;
    private static final int INDICATOR_START = 2;
    private static final int INDICATOR_END = 4;

    private final ViewPager2 mViewPager;
    private BaseBannerAdapter<T> mAdapter;
    private IIndicator mIndicator;
    private int mIndicatorGravity = INDICATOR_CENTER;
    private int mIndicatorVisibility = VISIBLE;
    private OnPageClickListener mOnPageClickListener;

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) mIndicator.onPageSelected(position);
            }
        });
    }

    /**
     * The lifecycle is ignored in this stub; the library uses it to stop and restart auto-play.
     */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        return this;
    }

    /** The indicator must be a View; it is placed over the bottom of the pages. */
    public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
        if (mIndicator instanceof View) removeView((View) mIndicator);
        mIndicator = indicator;
        addView((View) indicator);
        layoutIndicator();
        return this;
    }

    /** Only the NORMAL (0) mode is drawn: the checked mark jumps to the new page. */
    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        // The mode is ignored here, while the library also draws smooth and other sliding
        // indicator modes.
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        mIndicatorVisibility = visibility;
        layoutIndicator();
        return this;
    }

    /** 0 = center, 2 = start, 4 = end. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        layoutIndicator();
        return this;
    }

    public BannerViewPager<T> setRoundCorner(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        if (mAdapter != null) mAdapter.mPageClickListener = listener;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.mPageClickListener = mOnPageClickListener;
        return this;
    }

    /** Shows {@code data} (null = no pages) through the adapter given before. */
    public void create(List<T> data) {
        if (mAdapter == null) throw new IllegalStateException("setAdapter() must be called before create()");
        mAdapter.setData(data);
        if (mViewPager.getAdapter() != mAdapter) mViewPager.setAdapter(mAdapter);
        // Pages run once from 0 to size minus 1 with no endless loop, unlike the library, which
        // loops by default when there is more than one page.
        mViewPager.setCurrentItem(0, false);
        if (mIndicator != null) {
            mIndicator.setPageSize(mAdapter.getItemCount());
            mIndicator.onPageSelected(0);
        }
    }

    private void layoutIndicator() {
        if (!(mIndicator instanceof View)) return;
        View view = (View) mIndicator;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        if (mIndicatorGravity == INDICATOR_START) lp.addRule(ALIGN_PARENT_START);
        else if (mIndicatorGravity == INDICATOR_END) lp.addRule(ALIGN_PARENT_END);
        else lp.addRule(CENTER_HORIZONTAL);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        lp.setMargins(margin, 0, margin, margin);
        view.setLayoutParams(lp);
        view.setVisibility(mIndicatorVisibility);
    }
}
