/*
 * Builds a vertical card for one TransportOrder: a header with use time and flight number, the
 * start and arrival places, then car, contact and order lines. ButterKnife fills the annotated
 * fields from the inflated layout in the constructor, so bindTransportOrder may only run after
 * construction. The click handler opens and closes the folded block. Optional lines, the place
 * details and the WeChat id, are hidden through setOptionalText rather than shown empty.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.flight.model.TransportOrder;
import com.braredex.melbourne.R;

/**
 * Summary of a transport order on the pay screen: use time and flight, the route, and a folded
 * block with car, contact and price that the "查看详情" text opens and closes.
 */
public class PayTransportOrderDetailView extends LinearLayout {
    @BindView(R.id.time_and_flight_num)
    TextView timeAndFlightNum;
    @BindView(R.id.view1)
    CounterView view1;
    @BindView(R.id.view2)
    CounterView view2;
    @BindView(R.id.start_place)
    TextView startPlace;
    @BindView(R.id.start_place_detail)
    TextView startPlaceDetail;
    @BindView(R.id.start_place_layout)
    LinearLayout startPlaceLayout;
    @BindView(R.id.arrive_place)
    TextView arrivePlace;
    @BindView(R.id.arrive_place_detail)
    TextView arrivePlaceDetail;
    @BindView(R.id.arrive_place_layout)
    LinearLayout arrivePlaceLayout;
    @BindView(R.id.layout_flight_info)
    LinearLayout layoutFlightInfo;
    @BindView(R.id.rent_title)
    TextView tvInfo1;
    @BindView(R.id.rent_address)
    TextView tvInfo2;
    @BindView(R.id.textView)
    TextView tvInfo3;
    @BindView(R.id.layout_transport_detail)
    TextView tvInfo4;
    @BindView(R.id.tv_info1)
    TextView tvInfo5;
    @BindView(R.id.tv_info2)
    TextView tvInfo6;
    @BindView(R.id.tv_info3)
    TextView tvInfo7;
    @BindView(R.id.show_detail_hint)
    LinearLayout layoutTransportDetail;
    @BindView(R.id.tv_go_info)
    TextView showDetailHint;

    public PayTransportOrderDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_pay_transport_order_detail, this);
        // Binding must come after inflate, because the annotated fields are looked up among the
        // children just added; they stay null until this call.
        ButterKnife.bind(this);
    }

    /** Fills the views from the order and returns this view, ready to be added to a parent. */
    public PayTransportOrderDetailView bindTransportOrder(TransportOrder order) {
        // useTime is "yyyy-MM-dd HH:mm:ss"; the seconds are left out.
        String useTime = order.useTime != null && order.useTime.length() >= 16 ? order.useTime.substring(0, 16) : order.useTime;
        // String concatenation prints a null useTime or flightNum as the text "null".
        timeAndFlightNum.setText(useTime + " | " + order.flightNum);
        startPlace.setText(order.startPlace);
        setOptionalText(startPlaceDetail, order.startPlaceDetail);
        arrivePlace.setText(order.arrivePlace);
        setOptionalText(arrivePlaceDetail, order.arrivePlaceDetail);
        // order.car must be non-null here; a null car throws NullPointerException before any of
        // the remaining lines are set.
        tvInfo1.setText("车型：" + order.car.model);
        tvInfo2.setText("车辆说明：" + order.car.description);
        tvInfo3.setText("联系人：" + order.contactName);
        // With an area code the number reads as area code, a space, then the mobile; without one,
        // only the mobile is shown.
        tvInfo4.setText("手机号：" + (TextUtils.isEmpty(order.areaCode) ? order.mobile : (order.areaCode + " " + order.mobile)));
        // Passing null instead of the bare label hides the whole line when there is no WeChat id,
        // since setOptionalText hides the view on empty text.
        setOptionalText(tvInfo5, TextUtils.isEmpty(order.wechat) ? null : "微信号：" + order.wechat);
        tvInfo6.setText("订单号：" + order.orderId);
        tvInfo7.setText("总价：¥" + order.totalPrice);
        return this;
    }

    /** Opens or closes the detail block. */
    @OnClick(R.id.tv_go_info)
    void onClick() {
        // The block counts as closed whenever it is not VISIBLE, so both INVISIBLE and GONE open
        // it on the next click.
        boolean open = layoutTransportDetail.getVisibility() != View.VISIBLE;
        layoutTransportDetail.setVisibility(open ? View.VISIBLE : View.GONE);
        // The hint switches between the hide and show strings, so it always names what the next
        // click will do.
        showDetailHint.setText(open ? R.string.view_hide_detail : R.string.view_show_detail);
    }

    /**
     * Hides the view for null or empty text but still sets the text, so a later non-empty call
     * through this method shows it again.
     */
    private static void setOptionalText(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }
}
