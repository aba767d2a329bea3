/*
 * Builds the flight part of the pay screen in code. The constructor inflates
 * view_pay_flight_order_detail into this vertical layout and keeps its text views, and
 * bindFlightOrder fills them from one FlightOrder. The helpers format the date and join segment
 * flight numbers for the outward and return lines. The return block is shown only when the order
 * has return segments.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.flight.model.FlightOrder;
import com.braredex.melbourne.R;

import java.util.List;

/**
 * Summary of a flight order on the pay screen: the outward and, for a round trip, the return
 * route with date and flight numbers, then the passengers and the contact.
 */
public class PayFlightOrderDetailView extends LinearLayout {
    private final TextView goRoute;
    private final TextView goInfo;
    private final View returnLayout;
    private final TextView returnRoute;
    private final TextView returnInfo;
    private final TextView passengers;
    private final TextView contact;

    public PayFlightOrderDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 16 dp in pixels, truncated: density 1.5 gives 24 and 2.75 gives 44.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // The layout's children are added to this view itself, so the findViewById calls below
        // search them.
        inflate(context, R.layout.view_pay_flight_order_detail, this);
        goRoute = (TextView) findViewById(R.id.view_flight_go_route);
        goInfo = (TextView) findViewById(R.id.view_flight_go_info);
        returnLayout = findViewById(R.id.view_flight_return_layout);
        returnRoute = (TextView) findViewById(R.id.view_flight_return_route);
        returnInfo = (TextView) findViewById(R.id.view_flight_return_info);
        passengers = (TextView) findViewById(R.id.view_flight_passengers);
        contact = (TextView) findViewById(R.id.view_flight_contact);
    }

    /** Fills the views from the order and returns this view, ready to be added to a parent. */
    public PayFlightOrderDetailView bindFlightOrder(FlightOrder order) {
        // order and its flightDetail are dereferenced without a check and must be non-null.
        FlightOrder.FlightDetail detail = order.flightDetail;
        goRoute.setText(detail.fromCity + "－" + detail.toCity);
        goInfo.setText(formatDate(detail.departureDate) + " " + joinFlightNumbers(detail.goSegments));
        // A null or empty return list means one way; the return views then hide but keep any
        // earlier text.
        if (detail.returnSegments == null || detail.returnSegments.isEmpty()) {
            returnLayout.setVisibility(View.GONE);
        } else {
            returnLayout.setVisibility(View.VISIBLE);
            returnRoute.setText(detail.returnFromCity + "－" + detail.returnToCity);
            returnInfo.setText(formatDate(detail.returnDate) + " " + joinFlightNumbers(detail.returnSegments));
        }
        // Passengers as "lastName/firstName", separated by "、".
        StringBuilder names = new StringBuilder("乘机人：");
        // The null check sits in the loop condition, so a null or empty list leaves just the
        // label.
        for (int i = 0; order.passengers != null && i < order.passengers.size(); i++) {
            if (i > 0) {
                names.append("、");
            }
            names.append(order.passengers.get(i).lastName).append("/").append(order.passengers.get(i).firstName);
        }
        passengers.setText(names);
        // The area code and its trailing space are added only when present, so without one the
        // name and phone are separated by a single space.
        contact.setText("联系人：" + order.contactName + " " + (order.areaCode == null ? "" : order.areaCode + " ") + order.contactPhone);
        return this;
    }

    /** Flight numbers joined with "/", e.g. CA123/CA456. */
    private static String joinFlightNumbers(List<FlightOrder.FlightDetail.FlightSegment> segments) {
        StringBuilder builder = new StringBuilder();
        // Null or empty segments give an empty string, leaving only the date and a trailing space
        // in the info line.
        for (int i = 0; segments != null && i < segments.size(); i++) {
            if (i > 0) {
                builder.append("/");
            }
            builder.append(segments.get(i).flightNo);
        }
        return builder.toString();
    }

    /** "yyyyMMdd" becomes "yyyy-MM-dd"; any other text is shown as it is. */
    private static String formatDate(String date) {
        // Only the length is checked, not whether the eight characters are digits, and a null date
        // comes back as null.
        if (date == null || date.length() != 8) {
            return date;
        }
        // Cuts at 4 and 6 into year, month and day, joined by hyphens.
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
    }
}
