// Stand-in for the chart library's (MPAndroidChart 2.x) PieDataSet: the slices' values, their
// colours and the formatter of their value labels.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet
{
    private final List<Entry> yVals;
    private List<Integer> colors = new ArrayList<>();
    private ValueFormatter valueFormatter;

    public PieDataSet(List<Entry> yVals, String label)
    {
        this.yVals = yVals;
    }

    public List<Entry> getYVals()
    {
        return yVals;
    }

    public void setColors(List<Integer> colors)
    {
        this.colors = colors;
    }

    public void setColors(int[] colors)
    {
        this.colors = new ArrayList<>();
        for (int color : colors)
            this.colors.add(color);
    }

    public List<Integer> getColors()
    {
        return colors;
    }

    public void setValueFormatter(ValueFormatter valueFormatter)
    {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter()
    {
        return valueFormatter;
    }
}
