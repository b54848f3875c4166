// Stand-in for FlycoTabLayout (ViewPager2 fork, not served): a scrollable strip of title tabs tied
// to a ViewPager2; a tap moves the pager, a page change moves the selection and its underline.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.ViewPager2FragmentAdapter;

public class SlidingTabLayout extends HorizontalScrollView {
    private static final int TEXT_SELECT_COLOR = Color.parseColor("#2A82E4");
    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#666666");

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager2 mViewPager2;
    private int mCurrentTab;
    private float mTabWidthDp;
    private OnTabSelectListener mListener;

    /**
     * Only onPageSelected is handled in this stub, so the underline jumps once a page is selected,
     * unlike FlycoTabLayout, which also follows onPageScrolled and slides its indicator along with
     * the swipe.
     */
    private final ViewPager2.OnPageChangeCallback mPageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            mCurrentTab = position;
            updateTabSelection();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The tl_ layout attributes are not read in this stub, so colours, text size, padding and
     * indicator size are fixed, unlike FlycoTabLayout, which styles its tabs from them.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(TEXT_SELECT_COLOR);
    }

    /** Builds one tab per page of the pager's adapter (titles from a ViewPager2FragmentAdapter). */
    public void setViewPager2(ViewPager2 viewPager2) {
        if (mViewPager2 != null) mViewPager2.unregisterOnPageChangeCallback(mPageCallback);
        mViewPager2 = viewPager2;
        mViewPager2.registerOnPageChangeCallback(mPageCallback);
        mCurrentTab = mViewPager2.getCurrentItem();
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Fixed width of every tab, in dp (0 = as wide as the title). */
    public void setTabWidth(float tabWidthDp) {
        mTabWidthDp = tabWidthDp;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            mTabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        int width = mTabWidthDp > 0 ? dp(mTabWidthDp) : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        RecyclerView.Adapter<?> adapter = mViewPager2.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(10), 0, dp(10), 0);
            tab.setText(adapter instanceof ViewPager2FragmentAdapter ? ((ViewPager2FragmentAdapter) adapter).getPageTitle(i) : "");
            final int position = i;
            tab.setOnClickListener(v -> {
                if (mViewPager2.getCurrentItem() != position) {
                    mViewPager2.setCurrentItem(position);
                    if (mListener != null) mListener.onTabSelect(position);
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            mTabsContainer.addView(tab, tabLayoutParams());
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == mCurrentTab ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            tab.setSelected(i == mCurrentTab);
        }
        final View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current != null) post(() -> smoothScrollTo(current.getLeft() - (getWidth() - current.getWidth()) / 2, 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current == null) return;
        int height = dp(2);
        int inset = current.getWidth() / 4;
        canvas.drawRect(current.getLeft() + inset, getHeight() - height, current.getRight() - inset, getHeight(), mIndicatorPaint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
