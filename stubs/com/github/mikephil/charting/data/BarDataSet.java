// Stand-in for MPAndroidChart 3.1.0 (not served): a labelled list of bars with per-bar colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private List<BarEntry> mValues;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private List<Integer> mValueColors = new ArrayList<>();

    public BarDataSet(List<BarEntry> yVals, String label) {
        mValues = yVals != null ? yVals : new ArrayList<>();
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public String getLabel() {
        return mLabel;
    }

    public List<BarEntry> getValues() {
        return mValues;
    }

    public void setValues(List<BarEntry> values) {
        mValues = values != null ? values : new ArrayList<>();
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    /** Colour of the bar at index, repeating the colour list when it is shorter. */
    public int getColor(int index) {
        return mColors.isEmpty() ? Color.rgb(140, 234, 255) : mColors.get(index % mColors.size());
    }

    public void setValueTextColors(List<Integer> colors) {
        mValueColors = colors;
    }
}
