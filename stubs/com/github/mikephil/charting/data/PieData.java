// Stand-in for the chart library's (MPAndroidChart 2.x) PieData: the x labels and one data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData
{
    private final List<String> xVals;
    private final PieDataSet dataSet;

    public PieData(List<String> xVals, PieDataSet dataSet)
    {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals()
    {
        return xVals;
    }

    public PieDataSet getDataSet()
    {
        return dataSet;
    }
}
