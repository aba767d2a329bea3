/*
 * Builds the itinerary detail view for a Flight.FlightItem: an outer layout with a go block and an
 * optional return block, each filled with one row per flight segment. createDetailView inflates
 * and binds the outer layout through ViewHolder and writes the titles and total times. It then
 * hands each segment list and its container to addSegmentViews, which inflates, binds through
 * ViewHolder1 and appends one row per segment. Timestamps are read as yyyy-MM-dd HH:mm:ss strings,
 * and adjacent segments are compared to show layovers.
 */
package com.braredex.flight.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.flight.model.Flight;
import com.braredex.melbourne.R;

import java.util.Date;
import java.util.List;

public class FlightDetailAddPassUtil {

    /**
     * Returns a view with no parent, which the caller must attach. goSegments must hold at least
     * one segment, because its first and last entries are read directly.
     */
    public static View createDetailView(Activity activity, Flight.FlightItem flight) {
        View contentView = View.inflate(activity, R.layout.item_flight_detail_view, null);
        ViewHolder holder = new ViewHolder(contentView);

        Flight.FlightItem.FlightSegment goFlightSegment = flight.goSegments.get(0);
        Date date = DateUtils.parseDate(goFlightSegment.departTime, "yyyy-MM-dd HH:mm:ss");
        // The title joins the first departure's MM-dd date, a weekday string resource for that
        // instant, and the first departure and last arrival cities with a full-width dash. A
        // two-leg trip therefore shows only its end points.
        holder.goFlightTitle.setText(DateUtils.formatDate(date, "MM-dd")
                + " " + activity.getString(WeekUtils.getWeekDay(date.getTime()))
                + " " + goFlightSegment.departCity + "－" + flight.goSegments.get(flight.goSegments.size() - 1).arriveCity);
        holder.goFlightTime.setText(flight.goFlightTime);
        addSegmentViews(activity, holder.goFlightInfo1, flight.goSegments);

        // Without return segments, the go title's leading drawable is removed and the return block
        // hidden. Otherwise the block is shown, the go title gets ic_flight_stop, and the return
        // title is built the same way.
        if (ListUtils.isEmpty(flight.returnSegments)) {
            holder.goFlightTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.layoutReturn.setVisibility(View.GONE);
        } else {
            Flight.FlightItem.FlightSegment returnFlightSegment = flight.returnSegments.get(0);
            holder.layoutReturn.setVisibility(View.VISIBLE);
            holder.goFlightTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_flight_stop, 0, 0, 0);
            date = DateUtils.parseDate(returnFlightSegment.departTime, "yyyy-MM-dd HH:mm:ss");
            holder.returnFlightTitle.setText(DateUtils.formatDate(date, "MM-dd")
                    + " " + activity.getString(WeekUtils.getWeekDay(date.getTime()))
                    + " " + returnFlightSegment.departCity + "－" + flight.returnSegments.get(flight.returnSegments.size() - 1).arriveCity);
            holder.returnFlightTime.setText(flight.returnFlightTime);
            addSegmentViews(activity, holder.returnFlightInfo1, flight.returnSegments);
        }
        return contentView;
    }

    /**
     * Appends rows to parent in list order without clearing it first, so a second call on the same
     * container duplicates every row.
     */
    public static void addSegmentViews(Activity activity, ViewGroup parent, List<Flight.FlightItem.FlightSegment> segments) {
        for (int i = 0; i < ListUtils.size(segments); i++) {
            View segmentView = View.inflate(activity, R.layout.item_flight_detail_layout, null);
            ViewHolder1 holder = new ViewHolder1(segmentView);
            Flight.FlightItem.FlightSegment segment = segments.get(i);

            // Only a full 19-character timestamp is shown. substring(11, 16) picks HH:mm out of
            // yyyy-MM-dd HH:mm:ss, and any other length leaves the layout's own text.
            if (segment.departTime != null && segment.departTime.length() == 19) {
                holder.startTime.setText(segment.departTime.substring(11, 16));
            }
            if (segment.arriveTime != null && segment.arriveTime.length() == 19) {
                holder.arriveTime.setText(segment.arriveTime.substring(11, 16));
            }
            // Null terminals are replaced inside the segment object itself, which changes the
            // caller's model. Without this, %s below would append the word null to the airport.
            if (segment.departTerminal == null) {
                segment.departTerminal = "";
            }
            if (segment.arriveTerminal == null) {
                segment.arriveTerminal = "";
            }
            holder.startAirport.setText(String.format("%s%s", segment.departAirport, segment.departTerminal));
            holder.arriveAirport.setText(String.format("%s%s", segment.arriveAirport, segment.arriveTerminal));

            // A non-empty stopCity shows the grey stop icon and stop_hint filled with that city.
            // Otherwise the spacer icon is shown and the hint hidden.
            boolean isStop = !TextUtils.isEmpty(segment.stopCity);
            holder.ivStop.setImageResource(isStop ? R.drawable.ic_flight_order_grey : R.drawable.ic_flight_space);
            holder.tvStopInfo.setVisibility(isStop ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(segment.stopCity)) {
                holder.tvStopInfo.setText(isStop ? activity.getString(R.string.stop_hint, segment.stopCity) : "");
            } else {
                holder.tvStopInfo.setVisibility(View.GONE);
            }

            // 跨天数
            int crossDay = DateUtils.daysBetween(
                    DateUtils.parseDate(segment.departTime, "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.parseDate(segment.arriveTime, "yyyy-MM-dd HH:mm:ss"));
            // Zero hides the day badge. Any other count goes through ex_day with a plus sign in
            // front, so a next-day arrival passes +1.
            if (crossDay == 0) {
                holder.addDay.setVisibility(View.GONE);
            } else {
                holder.addDay.setVisibility(View.VISIBLE);
                holder.addDay.setText(activity.getString(R.string.ex_day, "+" + crossDay));
            }

            // Every segment but the last gets a transfer row, and its arrival text shrinks to
            // 14sp. The layover is the next departure minus this arrival, so arriving 10:30 and
            // leaving 12:15 gives 6,300,000 ms for formatDuration.
            if (i < segments.size() - 1) {
                holder.arriveTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.arriveAirport.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.layoutTransfer.setVisibility(View.VISIBLE);
                holder.ivTransfer.setVisibility(View.VISIBLE);
                long transferTime = DateUtils.parseDate(segments.get(i + 1).departTime, "yyyy-MM-dd HH:mm:ss").getTime()
                        - DateUtils.parseDate(segment.arriveTime, "yyyy-MM-dd HH:mm:ss").getTime();
                holder.tvTransferInfo.setText(activity.getString(R.string.transfer_hint, segment.arriveCity, DateUtils.formatDuration(transferTime)));
            } else {    // 最后一段，不需要显示转机信息
                holder.layoutTransfer.setVisibility(View.GONE);
                holder.ivTransfer.setVisibility(View.GONE);
            }
            // 出发时间、机场。第1段大，其余小
            if (i != 0) {
                // With the arrival shrink above, only the trip's first departure and final arrival
                // keep the layout's larger size.
                holder.startTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.startAirport.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            holder.flightCompany.setText(segment.airlineName);
            holder.flightNum.setText(segment.flightNo);
            holder.flightModel.setText(segment.aircraftModel);
            parent.addView(segmentView);
        }
    }

    /**
     * Holds the outer layout's views, filled by ButterKnife.bind from the annotated ids. A missing
     * view fails in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_transfer_info)
        TextView goFlightTitle;
        @BindView(R.id.go_flight_time)
        TextView goFlightTime;
        @BindView(R.id.go_flight_info1)
        LinearLayout goFlightInfo1;
        @BindView(R.id.layout_transfer)
        RelativeLayout layoutGo;
        @BindView(R.id.flight_model)
        TextView returnFlightTitle;
        @BindView(R.id.return_flight_time)
        TextView returnFlightTime;
        @BindView(R.id.return_flight_info1)
        LinearLayout returnFlightInfo1;
        @BindView(R.id.flight_company)
        RelativeLayout layoutReturn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one segment row's views, bound again for each freshly inflated row in addSegmentViews.
     */
    static class ViewHolder1 {
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.iv_used)
        TextView startAirport;
        @BindView(R.id.coupon_right_check)
        ImageView ivStop;
        @BindView(R.id.facility_name)
        TextView addDay;
        @BindView(R.id.selected_city)
        TextView tvStopInfo;
        @BindView(R.id.start_airport)
        TextView arriveTime;
        @BindView(R.id.iv_stop)
        TextView arriveAirport;
        @BindView(R.id.add_day)
        ImageView ivTransfer;
        @BindView(R.id.arrive_time)
        TextView tvTransferInfo;
        @BindView(R.id.tv_stop_info)
        LinearLayout layoutTransfer;
        @BindView(R.id.arrive_airport)
        TextView flightCompany;
        @BindView(R.id.flight_num)
        TextView flightNum;
        @BindView(R.id.iv_transfer)
        TextView flightModel;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
