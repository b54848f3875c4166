// Stand-in for zhpan BannerViewPager 3.x (not served): an indicator that draws one drawable per
// page, the checked one (its own drawable and size) at the current page.
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.zhpan.indicator.base.IIndicator;

public class DrawableIndicator extends View implements IIndicator {
    private int mPageSize;
    private int mCurrentPosition;
    private int mIndicatorGap;
    private Drawable mNormalDrawable;
    private Drawable mCheckedDrawable;
    private int mNormalWidth, mNormalHeight, mCheckedWidth, mCheckedHeight;

    public DrawableIndicator(Context context) {
        super(context);
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        mIndicatorGap = gap;
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorDrawable(@DrawableRes int normalDrawable, @DrawableRes int checkedDrawable) {
        mNormalDrawable = ContextCompat.getDrawable(getContext(), normalDrawable);
        mCheckedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawable);
        if (mNormalWidth == 0 && mNormalDrawable != null) {
            mNormalWidth = mNormalDrawable.getIntrinsicWidth();
            mNormalHeight = mNormalDrawable.getIntrinsicHeight();
        }
        if (mCheckedWidth == 0 && mCheckedDrawable != null) {
            mCheckedWidth = mCheckedDrawable.getIntrinsicWidth();
            mCheckedHeight = mCheckedDrawable.getIntrinsicHeight();
        }
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        mNormalWidth = normalWidth;
        mNormalHeight = normalHeight;
        mCheckedWidth = checkedWidth;
        mCheckedHeight = checkedHeight;
        requestLayout();
        return this;
    }

    @Override
    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
        requestLayout();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mPageSize == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        int width = (mPageSize - 1) * (mNormalWidth + mIndicatorGap) + mCheckedWidth;
        setMeasuredDimension(Math.max(width, 0), Math.max(mNormalHeight, mCheckedHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = 0;
        int height = getHeight();
        for (int i = 0; i < mPageSize; i++) {
            boolean checked = i == mCurrentPosition;
            Drawable drawable = checked ? mCheckedDrawable : mNormalDrawable;
            int w = checked ? mCheckedWidth : mNormalWidth;
            int h = checked ? mCheckedHeight : mNormalHeight;
            if (drawable != null) {
                int top = (height - h) / 2;
                drawable.setBounds(left, top, left + w, top + h);
                drawable.draw(canvas);
            }
            left += w + mIndicatorGap;
        }
    }
}
