// Stand-in for the calendar library's (com.stacktips.view) CustomCalendarView: a month grid (the
// month's title, the weekday names from the first day of the week, then one row of DayView cells
// per week) for the month of the Calendar given to refreshCalendar. Each cell is passed to every
// decorator; tapping a cell marks it selected and calls the listener's onDateSelected with its
// date. No month navigation.
package com.stacktips.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CustomCalendarView extends LinearLayout
{
    private int firstDayOfWeek = Calendar.SUNDAY;
    private CalendarListener calendarListener;
    private List<DayDecorator> decorators = new ArrayList<>();
    private DayView selectedDay;

    public CustomCalendarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        refreshCalendar(Calendar.getInstance(Locale.getDefault()));
    }

    public void setFirstDayOfWeek(int firstDayOfWeek)
    {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public void setCalendarListener(CalendarListener calendarListener)
    {
        this.calendarListener = calendarListener;
    }

    public void setDecorators(List<DayDecorator> decorators)
    {
        this.decorators = decorators;
    }

    public void refreshCalendar(Calendar currentCalendar)
    {
        removeAllViews();
        selectedDay = null;
        Calendar day = (Calendar) currentCalendar.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        TextView title = cell(new TextView(getContext()));
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(day.getTime()));
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout names = row();
        Calendar name = Calendar.getInstance();
        for (int i = 0; i < 7; i++)
        {
            name.set(Calendar.DAY_OF_WEEK, (firstDayOfWeek - 1 + i) % 7 + 1);
            TextView dayName = cell(new TextView(getContext()));
            dayName.setText(new SimpleDateFormat("EEE", Locale.getDefault()).format(name.getTime()));
            names.addView(dayName);
        }
        int month = day.get(Calendar.MONTH);
        int lead = (day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        LinearLayout week = row();
        for (int i = 0; i < lead; i++)
            week.addView(cell(new TextView(getContext())));
        while (day.get(Calendar.MONTH) == month)
        {
            if (week.getChildCount() == 7)
                week = row();
            DayView dayView = cell(new DayView(getContext()));
            dayView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (selectedDay != null)
                        selectedDay.setBackgroundColor(Color.TRANSPARENT);
                    selectedDay = (DayView) v;
                    v.setBackgroundColor(Color.rgb(187, 222, 251));
                    if (calendarListener != null)
                        calendarListener.onDateSelected(selectedDay.getDate());
                }
            });
            dayView.bind(day.getTime(), decorators);
            week.addView(dayView);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        while (week.getChildCount() < 7)
            week.addView(cell(new TextView(getContext())));
    }

    private LinearLayout row()
    {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private <T extends TextView> T cell(T view)
    {
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.rgb(33, 33, 33));
        return view;
    }
}
