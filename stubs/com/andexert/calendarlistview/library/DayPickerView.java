// Stand-in for the CalendarListview fork (com.andexert.calendarlistview.library), not served here; written from the app's calls.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A vertical list of months, from the current month to December of the controller's max year.
 */
public class DayPickerView extends RecyclerView {

    private SimpleMonthAdapter adapter;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        // The calendar's XML style attributes reach only RecyclerView here, while the library's
        // DayPickerView reads them for its colours and text sizes.
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setController(DatePickerController controller) {
        adapter = new SimpleMonthAdapter(getContext(), controller);
        setAdapter(adapter);
    }

    public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> getSelectedDays() {
        return adapter.getSelectedDays();
    }

    /**
     * While false, taps on days are ignored.
     */
    public void setSelectable(boolean selectable) {
        adapter.setSelectable(selectable);
    }
}
