// Stand-in for MPAndroidChart 3.1.0 (not served): the chart description (only its enabled flag is used).
package com.github.mikephil.charting.components;

/**
 * Never drawn by this stub's chart, unlike the library's.
 */
public class Description extends ComponentBase {
}
