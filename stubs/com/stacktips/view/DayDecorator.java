// Stand-in for the calendar library's (com.stacktips.view) DayDecorator: styles one day cell.
package com.stacktips.view;

public interface DayDecorator
{
    void decorate(DayView dayView);
}
