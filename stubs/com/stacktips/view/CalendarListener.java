// Stand-in for the calendar library's (com.stacktips.view) CalendarListener: told of the tapped
// date. Both methods do nothing unless overridden.
package com.stacktips.view;

import java.util.Date;

public interface CalendarListener
{
    default void onDateSelected(Date date)
    {
    }

    default void onMonthChanged(Date time)
    {
    }
}
