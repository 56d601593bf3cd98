// Stand-in for the chart library's (MPAndroidChart 2.x) ValueFormatter: turns a value label's value
// into its text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface ValueFormatter
{
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
