// Stand-in for the CalendarListview fork (com.andexert.calendarlistview.library), not served here; written from the app's calls.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * One item per month: a title, a weekday row and the day cells (weeks start on Sunday). Days
 * before today are greyed out and not tappable; the selected days are highlighted.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthHolder> {

    private static final int SELECTED_COLOR = 0xFF00A699;
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final Context context;
    private final DatePickerController controller;
    private final SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();
    private final Calendar firstMonth;
    private final long today;
    private boolean selectable = true;

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        this.context = context;
        this.controller = controller;
        Calendar now = Calendar.getInstance();
        today = new CalendarDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).getTimeInMillis();
        firstMonth = Calendar.getInstance();
        firstMonth.clear();
        firstMonth.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
    }

    public SelectedDays<CalendarDay> getSelectedDays() {
        return selectedDays;
    }

    void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        return (controller.getMaxYear() - firstMonth.get(Calendar.YEAR)) * 12 + 12 - firstMonth.get(Calendar.MONTH);
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each month here is a plain vertical LinearLayout of TextView cells, rebuilt on every
        // bind, while the library draws a whole month as one SimpleMonthView on a canvas.
        LinearLayout month = new LinearLayout(context);
        month.setOrientation(LinearLayout.VERTICAL);
        month.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthHolder(month);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        Calendar month = (Calendar) firstMonth.clone();
        month.add(Calendar.MONTH, position);
        int year = month.get(Calendar.YEAR);
        int monthIndex = month.get(Calendar.MONTH);
        LinearLayout layout = holder.layout;
        layout.removeAllViews();
        TextView title = cell(year + "年" + (monthIndex + 1) + "月");
        layout.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        LinearLayout row = row(layout);
        for (String weekday : WEEKDAYS) {
            row.addView(cell(weekday), new LinearLayout.LayoutParams(0, dp(32), 1));
        }
        int leading = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        long first = selectedDays.getFirst() == null ? -1 : selectedDays.getFirst().getTimeInMillis();
        long last = selectedDays.getLast() == null ? -1 : selectedDays.getLast().getTimeInMillis();
        for (int i = 0; i < leading + days; i++) {
            if (i % 7 == 0) {
                row = row(layout);
            }
            TextView cell = cell(i < leading ? "" : String.valueOf(i - leading + 1));
            row.addView(cell, new LinearLayout.LayoutParams(0, dp(44), 1));
            if (i < leading) {
                continue;
            }
            final CalendarDay day = new CalendarDay(year, monthIndex, i - leading + 1);
            long time = day.getTimeInMillis();
            if (time < today) {
                cell.setTextColor(Color.LTGRAY);
            } else {
                if (time == first || time == last) {
                    cell.setBackgroundColor(SELECTED_COLOR);
                    cell.setTextColor(Color.WHITE);
                } else if (first >= 0 && last >= 0 && time > first && time < last) {
                    cell.setBackgroundColor(0x3300A699);
                }
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(v, day);
                    }
                });
            }
        }
        for (int i = (leading + days) % 7; i > 0 && i < 7; i++) {
            row.addView(cell(""), new LinearLayout.LayoutParams(0, dp(44), 1));
        }
    }

    private void onDayClick(View cell, CalendarDay day) {
        if (!selectable) {
            return;
        }
        int[] location = new int[2];
        cell.getLocationOnScreen(location);
        day.screenX = location[0];
        day.screenY = location[1];
        CalendarDay first = selectedDays.getFirst();
        if (!controller.isSingleSelection() && first != null && selectedDays.getLast() == null
                && day.getTimeInMillis() >= first.getTimeInMillis()) {
            selectedDays.setLast(day);
            notifyDataSetChanged();
            controller.onDateRangeSelected(selectedDays);
        } else {
            selectedDays.setFirst(day);
            selectedDays.setLast(null);
            notifyDataSetChanged();
            controller.onDayOfMonthSelected(day);
        }
    }

    private LinearLayout row(LinearLayout month) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        month.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.DKGRAY);
        cell.setText(text);
        return cell;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        final LinearLayout layout;

        MonthHolder(LinearLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }

    /**
     * A day (month zero-based, as Calendar.MONTH). A tapped day also carries the on-screen
     * position of its cell.
     */
    public static class CalendarDay {
        final int year;
        final int month;
        final int day;
        int screenX;
        int screenY;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getScreenX() {
            return screenX;
        }

        public int getScreenY() {
            return screenY;
        }

        /**
         * Midnight at the start of the day, in the default time zone.
         */
        public long getTimeInMillis() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTimeInMillis();
        }
    }

    /**
     * The start and end of a selection; in single selection only the start is set.
     */
    public static class SelectedDays<K> {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }
}
