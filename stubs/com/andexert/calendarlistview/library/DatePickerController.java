// Stand-in for the CalendarListview fork (com.andexert.calendarlistview.library), not served here; written from the app's calls.
package com.andexert.calendarlistview.library;

/**
 * What DayPickerView asks of its host: the last year to show, the selection mode, and where to
 * report taps.
 */
public interface DatePickerController {

    /**
     * The months shown run from the current month to December of this year.
     */
    int getMaxYear();

    /**
     * A day was tapped that is (or starts) the selection.
     */
    void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay day);

    /**
     * True: every tap selects one day. False: a first tap picks the start day, a tap on the same
     * or a later day picks the end day and completes the range.
     */
    boolean isSingleSelection();

    /**
     * The end day of a range was tapped; selectedDays holds the start and end.
     */
    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
}
