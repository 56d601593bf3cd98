// Stand-in for the calendar library's (com.stacktips.view) DayView: a day cell showing its day of
// the month; bind() gives it its date and lets every decorator style it.
package com.stacktips.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayView extends TextView
{
    private Date date;
    private List<DayDecorator> decorators;

    public DayView(Context context)
    {
        this(context, null);
    }

    public DayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.rgb(33, 33, 33));
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    public void bind(Date date, List<DayDecorator> decorators)
    {
        this.date = date;
        this.decorators = decorators;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        decorate();
    }

    public void decorate()
    {
        if (decorators != null)
            for (DayDecorator decorator : decorators)
                decorator.decorate(this);
    }

    public Date getDate()
    {
        return date;
    }
}
