// Stand-in for the chart library's (MPAndroidChart 2.x) PieChart: a view that draws one slice per
// value of its data set in the data set's colours, each labelled with its value (its share of the
// total in percent when setUsePercentValues(true)) and, if setDrawSliceText(true), its x label.
// Description, legend and animation are kept as plain fields; nothing animates.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends View
{
    private PieData data;
    private boolean usePercentValues;
    private boolean drawSliceText = true;
    private String description = "";
    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
    }

    public void setData(PieData data)
    {
        this.data = data;
        invalidate();
    }

    public PieData getData()
    {
        return data;
    }

    public void setUsePercentValues(boolean enabled)
    {
        usePercentValues = enabled;
        invalidate();
    }

    public void setDrawSliceText(boolean enabled)
    {
        drawSliceText = enabled;
        invalidate();
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public Legend getLegend()
    {
        return legend;
    }

    public void animateY(int durationMillis)
    {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null)
            return;
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getYVals();
        List<Integer> colors = set.getColors();
        float total = 0;
        for (Entry e : entries)
            total += e.getVal();
        if (total <= 0)
            return;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++)
        {
            Entry e = entries.get(i);
            float sweep = 360f * e.getVal() / total;
            if (sweep <= 0)
                continue;
            slicePaint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            float value = usePercentValues ? e.getVal() / total * 100f : e.getVal();
            String text = set.getValueFormatter() != null
                    ? set.getValueFormatter().getFormattedValue(value, e, 0) : String.valueOf(value);
            if (drawSliceText && data.getXVals() != null && e.getXIndex() < data.getXVals().size())
                text = data.getXVals().get(e.getXIndex()) + " " + text;
            double mid = Math.toRadians(angle + sweep / 2f);
            canvas.drawText(text, cx + (float) Math.cos(mid) * radius * 0.6f,
                    cy + (float) Math.sin(mid) * radius * 0.6f + textPaint.getTextSize() / 3f, textPaint);
            angle += sweep;
        }
    }
}
