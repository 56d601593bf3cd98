// Stand-in for the chart library's (MPAndroidChart 2.x) Legend: only its on/off switch, which does
// nothing (the stand-in chart draws no legend).
package com.github.mikephil.charting.components;

public class Legend
{
    public void setEnabled(boolean enabled)
    {
    }
}
