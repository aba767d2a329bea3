/*
 * Binds each view field of a FlightSearchListActivity.Holder to a child of one list-item view by
 * resource id, and later clears those fields. ButterKnife.bind in Holder's constructor reaches
 * this class through the "_ViewBinding" name, so construction happens once per holder. The
 * constructor looks up every view at once, so an absent id or a view of another type fails when
 * the holder is built, not when a row is bound. unbind nulls the same fields and then the target,
 * so it can run only once per binding.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class FlightSearchListActivity$Holder_ViewBinding<T extends FlightSearchListActivity.Holder>
    implements Unbinder {
  /**
   * The holder whose fields were filled in. It stays set until unbind, and null afterwards marks
   * the binding as already cleared.
   */
  protected T target;

  /**
   * Each lookup searches the subtree of source, which is the item view passed to Holder's
   * constructor. The string argument names the field in the error ButterKnife throws when the id
   * is absent or the view has another type.
   */
  public FlightSearchListActivity$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // The pairing of field and id here must stay in step with the @BindView annotations on Holder,
    // because onBindViewHolder writes through these fields by name.
    target.goStartTime = Utils.findRequiredViewAsType(source, R.id.customer_tv, "field 'goStartTime'", TextView.class);
    target.goStartTerminal =
        Utils.findRequiredViewAsType(source, R.id.insurance_text, "field 'goStartTerminal'", TextView.class);
    target.goStartTerminalNum =
        Utils.findRequiredViewAsType(source, R.id.go_flight_company_icon, "field 'goStartTerminalNum'", TextView.class);
    target.goFlightTime = Utils.findRequiredViewAsType(source, R.id.go_flight_time, "field 'goFlightTime'", TextView.class);
    target.goFlightStopTag =
        Utils.findRequiredViewAsType(source, R.id.go_start_terminal_num, "field 'goFlightStopTag'", TextView.class);
    target.goArriveTime = Utils.findRequiredViewAsType(source, R.id.status, "field 'goArriveTime'", TextView.class);
    target.goAddDayTag = Utils.findRequiredViewAsType(source, R.id.layout_go, "field 'goAddDayTag'", TextView.class);
    target.goArriveTerminal =
        Utils.findRequiredViewAsType(source, R.id.go_start_time, "field 'goArriveTerminal'", TextView.class);
    target.goArriveTerminalNum =
        Utils.findRequiredViewAsType(source, R.id.go_arrive_time, "field 'goArriveTerminalNum'", TextView.class);
    target.goFlightCompanyIcon =
        Utils.findRequiredViewAsType(source, R.id.ok, "field 'goFlightCompanyIcon'", ImageView.class);
    target.goFlightInfo =
        Utils.findRequiredViewAsType(source, R.id.go_flight_info, "field 'goFlightInfo'", TextView.class);
    target.goLayout =
        Utils.findRequiredViewAsType(source, R.id.go_layout, "field 'goLayout'", RelativeLayout.class);
    target.returnStartTime =
        Utils.findRequiredViewAsType(source, R.id.go_arrive_terminal_num, "field 'returnStartTime'", TextView.class);
    target.returnStartTerminal =
        Utils.findRequiredViewAsType(source, R.id.go_flight_stop_tag, "field 'returnStartTerminal'", TextView.class);
    target.returnStartTerminalNum =
        Utils.findRequiredViewAsType(source, R.id.return_flight_company_icon, "field 'returnStartTerminalNum'", TextView.class);
    target.returnFlightTime =
        Utils.findRequiredViewAsType(source, R.id.return_flight_time, "field 'returnFlightTime'", TextView.class);
    target.returnFlightStopTag =
        Utils.findRequiredViewAsType(source, R.id.return_start_terminal_num, "field 'returnFlightStopTag'", TextView.class);
    target.returnArriveTime = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'returnArriveTime'", TextView.class);
    target.returnAddDayTag =
        Utils.findRequiredViewAsType(source, R.id.go_flight_title, "field 'returnAddDayTag'", TextView.class);
    target.returnArriveTerminal =
        Utils.findRequiredViewAsType(source, R.id.return_start_time, "field 'returnArriveTerminal'", TextView.class);
    target.returnArriveTerminalNum =
        Utils.findRequiredViewAsType(source, R.id.return_arrive_time, "field 'returnArriveTerminalNum'", TextView.class);
    target.returnFlightCompanyIcon =
        Utils.findRequiredViewAsType(source, R.id.go_arrive_terminal, "field 'returnFlightCompanyIcon'", ImageView.class);
    // icGo is bound between the return-leg fields and is shown or hidden by onBindViewHolder
    // depending on whether a flight has return segments.
    target.icGo = Utils.findRequiredViewAsType(source, R.id.ic_go, "field 'icGo'", ImageView.class);
    target.returnFlightInfo =
        Utils.findRequiredViewAsType(source, R.id.return_flight_info, "field 'returnFlightInfo'", TextView.class);
    target.returnLayout =
        Utils.findRequiredViewAsType(source, R.id.return_layout, "field 'returnLayout'", RelativeLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.studentTicketHint =
        Utils.findRequiredViewAsType(source, R.id.student_ticket_hint, "field 'studentTicketHint'", TextView.class);
    target.goFlightInfo2 =
        Utils.findRequiredViewAsType(source, R.id.go_flight_info2, "field 'goFlightInfo2'", TextView.class);
    target.returnFlightInfo2 =
        Utils.findRequiredViewAsType(source, R.id.return_flight_info2, "field 'returnFlightInfo2'", TextView.class);
  }

  /**
   * Lets the holder's views be released. Every field set in the constructor is nulled, so a holder
   * must not be bound to a row after this call.
   */
  @Override public void unbind() {
    T target = this.target;
    // The null target left by an earlier unbind is what makes a second call fail instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goStartTime = null;
    target.goStartTerminal = null;
    target.goStartTerminalNum = null;
    target.goFlightTime = null;
    target.goFlightStopTag = null;
    target.goArriveTime = null;
    target.goAddDayTag = null;
    target.goArriveTerminal = null;
    target.goArriveTerminalNum = null;
    target.goFlightCompanyIcon = null;
    target.goFlightInfo = null;
    target.goLayout = null;
    target.returnStartTime = null;
    target.returnStartTerminal = null;
    target.returnStartTerminalNum = null;
    target.returnFlightTime = null;
    target.returnFlightStopTag = null;
    target.returnArriveTime = null;
    target.returnAddDayTag = null;
    target.returnArriveTerminal = null;
    target.returnArriveTerminalNum = null;
    target.returnFlightCompanyIcon = null;
    target.icGo = null;
    target.returnFlightInfo = null;
    target.returnLayout = null;
    target.price = null;
    target.studentTicketHint = null;
    target.goFlightInfo2 = null;
    target.returnFlightInfo2 = null;

    // Dropping the target last keeps the guard above valid for any later call.
    this.target = null;
  }
}
