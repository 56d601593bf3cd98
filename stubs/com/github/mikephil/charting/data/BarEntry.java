// Stand-in for the chart library's (MPAndroidChart 2.x) BarEntry: an Entry.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry
{
    public BarEntry(float val, int xIndex)
    {
        super(val, xIndex);
    }
}
