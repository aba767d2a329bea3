/*
 * Fills the view fields of a LeftFlightMessageViewHold from its item view and clears them again on
 * request, following ButterKnife's Unbinder contract. The constructor looks up each field's id
 * inside the given source view and assigns the cast result straight onto the holder. unbind later
 * sets each of those fields to null and drops the target. The two calls are meant to happen once
 * each and in that order, and the target field records which stage the object is in.
 */
package com.braredex.flight.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

/**
 * T lets the same binding serve LeftFlightMessageViewHold or any subclass of it, since all field
 * access goes through that upper bound.
 */
public class MessageAdapter$LeftFlightMessageViewHold_ViewBinding<T extends MessageAdapter.LeftFlightMessageViewHold> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as the sign that bindings
     * were already cleared.
     */
    protected T target;

    /**
     * Each lookup searches source and its descendants for the id and casts the view to the named
     * class. If the id is absent or the view has another type, ButterKnife throws, and the quoted
     * 'field ...' text names the field in that message. Assignments run top to bottom, so a
     * failure partway leaves the earlier fields set and the later ones null.
     */
    public MessageAdapter$LeftFlightMessageViewHold_ViewBinding(T target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        // This id comes from the support library's resource class, not the app's R, yet it is
        // still looked up inside the same source view.
        target.text = Utils.findRequiredViewAsType(source, android.support.v4.R.id.text, "field 'text'", TextView.class);
        target.icGo = Utils.findRequiredViewAsType(source, R.id.ic_go, "field 'icGo'", ImageView.class);
        target.goFlightCompanyIcon = Utils.findRequiredViewAsType(source, R.id.ok, "field 'goFlightCompanyIcon'", ImageView.class);
        target.goStartTime = Utils.findRequiredViewAsType(source, R.id.customer_tv, "field 'goStartTime'", TextView.class);
        target.goArriveTime = Utils.findRequiredViewAsType(source, R.id.status, "field 'goArriveTime'", TextView.class);
        target.goStartTerminal = Utils.findRequiredViewAsType(source, R.id.insurance_text, "field 'goStartTerminal'", TextView.class);
        target.goStartTerminalNum = Utils.findRequiredViewAsType(source, R.id.go_flight_company_icon, "field 'goStartTerminalNum'", TextView.class);
        target.goArriveTerminal = Utils.findRequiredViewAsType(source, R.id.go_start_time, "field 'goArriveTerminal'", TextView.class);
        target.goArriveTerminalNum = Utils.findRequiredViewAsType(source, R.id.go_arrive_time, "field 'goArriveTerminalNum'", TextView.class);
        target.goFlightTime = Utils.findRequiredViewAsType(source, R.id.go_flight_time, "field 'goFlightTime'", TextView.class);
        target.goFlightInfo = Utils.findRequiredViewAsType(source, R.id.go_flight_info, "field 'goFlightInfo'", TextView.class);
        target.returnFlightInfo = Utils.findRequiredViewAsType(source, R.id.return_flight_info, "field 'returnFlightInfo'", TextView.class);
        target.goFlightStopTag = Utils.findRequiredViewAsType(source, R.id.go_start_terminal_num, "field 'goFlightStopTag'", TextView.class);
        // Containers are bound as RelativeLayout, so the view found at this id must be one or the
        // cast check throws.
        target.rl2 = Utils.findRequiredViewAsType(source, R.id.go_start_terminal, "field 'rl2'", RelativeLayout.class);
        target.goLayout = Utils.findRequiredViewAsType(source, R.id.go_layout, "field 'goLayout'", RelativeLayout.class);
        target.icReturn = Utils.findRequiredViewAsType(source, R.id.ic_return, "field 'icReturn'", ImageView.class);
        target.returnFlightCompanyIcon = Utils.findRequiredViewAsType(source, R.id.go_arrive_terminal, "field 'returnFlightCompanyIcon'", ImageView.class);
        target.returnStartTime = Utils.findRequiredViewAsType(source, R.id.go_arrive_terminal_num, "field 'returnStartTime'", TextView.class);
        target.returnArriveTime = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'returnArriveTime'", TextView.class);
        target.returnStartTerminal = Utils.findRequiredViewAsType(source, R.id.go_flight_stop_tag, "field 'returnStartTerminal'", TextView.class);
        target.returnStartTerminalNum = Utils.findRequiredViewAsType(source, R.id.return_flight_company_icon, "field 'returnStartTerminalNum'", TextView.class);
        target.returnArriveTerminal = Utils.findRequiredViewAsType(source, R.id.return_start_time, "field 'returnArriveTerminal'", TextView.class);
        target.returnArriveTerminalNum = Utils.findRequiredViewAsType(source, R.id.return_arrive_time, "field 'returnArriveTerminalNum'", TextView.class);
        target.returnFlightTime = Utils.findRequiredViewAsType(source, R.id.return_flight_time, "field 'returnFlightTime'", TextView.class);
        target.returnFlightStopTag = Utils.findRequiredViewAsType(source, R.id.return_start_terminal_num, "field 'returnFlightStopTag'", TextView.class);
        target.rl1 = Utils.findRequiredViewAsType(source, R.id.return_start_terminal, "field 'rl1'", RelativeLayout.class);
        target.returnLayout = Utils.findRequiredViewAsType(source, R.id.return_layout, "field 'returnLayout'", RelativeLayout.class);
        target.priceTag = Utils.findRequiredViewAsType(source, R.id.price_tag, "field 'priceTag'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.priceHint = Utils.findRequiredViewAsType(source, R.id.price_hint, "field 'priceHint'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    }

    /**
     * Nulls every field the constructor set, so the holder stops referencing the item's views,
     * then clears target.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call, or any call after the one that cleared target, fails here instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatar = null;
        target.text = null;
        target.icGo = null;
        target.goFlightCompanyIcon = null;
        target.goStartTime = null;
        target.goArriveTime = null;
        target.goStartTerminal = null;
        target.goStartTerminalNum = null;
        target.goArriveTerminal = null;
        target.goArriveTerminalNum = null;
        target.goFlightTime = null;
        target.goFlightInfo = null;
        target.returnFlightInfo = null;
        target.goFlightStopTag = null;
        target.rl2 = null;
        target.goLayout = null;
        target.icReturn = null;
        target.returnFlightCompanyIcon = null;
        target.returnStartTime = null;
        target.returnArriveTime = null;
        target.returnStartTerminal = null;
        target.returnStartTerminalNum = null;
        target.returnArriveTerminal = null;
        target.returnArriveTerminalNum = null;
        target.returnFlightTime = null;
        target.returnFlightStopTag = null;
        target.rl1 = null;
        target.returnLayout = null;
        target.priceTag = null;
        target.price = null;
        target.priceHint = null;
        target.tv1 = null;

        // Setting target to null is what arms the guard above for any later call.
        this.target = null;
    }
}
