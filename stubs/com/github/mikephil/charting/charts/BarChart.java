// Stand-in for MPAndroidChart 3.1.0 (not served): BarChart, a View that keeps its BarData and draws
// one rectangle per entry (positive up, negative down from zero) plus the left axis' zero line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws only the bars and the left axis' zero line, whereas MPAndroidChart's BarChart also draws
 * axes, labels, grid lines, legend, description and value texts.
 */
public class BarChart extends View {
    private BarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private float mExtraTopOffset = 0f;
    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mPinchZoom = false;
    private boolean mDrawGridBackground = false;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getData() {
        return mData;
    }

    public void setData(BarData data) {
        mData = data;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    /**
     * Only schedules a redraw here, whereas MPAndroidChart's version also recomputes the axis
     * ranges and chart offsets from the data.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public float getExtraTopOffset() {
        return mExtraTopOffset;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    /**
     * This flag, like the value-position, pinch-zoom and grid-background flags, is stored but
     * never read here, whereas MPAndroidChart applies them when drawing and handling touch.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) return;
        float half = mData.getBarWidth() / 2f;
        float xMin = mData.getXMin() - half;
        float xMax = mData.getXMax() + half;
        float range = Math.max(mData.getYMax() - mData.getYMin(), 1e-6f);
        float yTop = mData.getYMax() + range * mAxisLeft.getSpaceTop() / 100f;
        float yBottom = mData.getYMin() - range * mAxisLeft.getSpaceBottom() / 100f;
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + mExtraTopOffset * density;
        float bottom = getHeight() - getPaddingBottom();
        float sx = (right - left) / (xMax - xMin);
        float sy = (bottom - top) / (yTop - yBottom);
        mPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getValues().get(i);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(left + (e.getX() - half - xMin) * sx, top + (yTop - Math.max(e.getY(), 0f)) * sy,
                        left + (e.getX() + half - xMin) * sx, top + (yTop - Math.min(e.getY(), 0f)) * sy, mPaint);
            }
        }
        if (mAxisLeft.isDrawZeroLineEnabled()) {
            mPaint.setColor(mAxisLeft.getZeroLineColor());
            mPaint.setStrokeWidth(mAxisLeft.getZeroLineWidth() * density);
            float zero = top + yTop * sy;
            canvas.drawLine(left, zero, right, zero, mPaint);
        }
    }
}
