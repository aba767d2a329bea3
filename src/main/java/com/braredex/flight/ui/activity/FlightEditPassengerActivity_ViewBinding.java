/*
 * Connects the passenger-editing screen's views to the activity's fields and sends clicks on eight
 * of those views to the activity's single onClick method. The constructor looks up each id in the
 * source view. It fails at once if a required view is absent or of the wrong type, and it keeps
 * its own reference to every clickable view. unbind reverses this: it nulls the activity's fields,
 * detaches each click listener through those kept references, and then drops target, so a second
 * call throws.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

/**
 * T is bounded by the activity type so the constructor can assign the activity's view fields
 * directly from this class.
 */
public class FlightEditPassengerActivity_ViewBinding<T extends FlightEditPassengerActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the same view as target.tvCancel. unbind needs it because it clears the activity's
     * field before it removes the listener, and the other seven view fields below follow the same
     * pattern.
     */
    private View viewTvCancel;

    private View viewBirthday;

    private View viewNationality;

    private View viewCertificateType;

    private View viewCertificateValidity;

    private View viewTvRight;

    private View viewTicketType;

    private View viewTvLiability;

    public FlightEditPassengerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException that names the description string when
        // the id is missing, so a layout without this id fails during binding rather than later
        // through a null field.
        view = Utils.findRequiredView(source, R.id.back, "field 'tvCancel' and method 'onClick'");
        // castView checks the found view against TextView and fails with the same kind of message
        // if the layout uses another view type.
        target.tvCancel = Utils.castView(view, R.id.back, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        // ButterKnife's debouncing listener ignores further clicks on any such listener until it
        // re-enables itself on the main thread, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view goes to the same target.onClick, which has to tell them
                // apart by the view it receives. The anonymous listener captures target, which is
                // why unbind must remove it.
                target.onClick(v);
            }
        });
        // Views bound without a listener use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
        target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", RadioButton.class);
        target.woman = Utils.findRequiredViewAsType(source, R.id.woman, "field 'woman'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onClick'");
        target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", TextView.class);
        viewBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nationality, "field 'nationality' and method 'onClick'");
        target.nationality = Utils.castView(view, R.id.nationality, "field 'nationality'", TextView.class);
        viewNationality = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.certificate_type, "field 'certificateType' and method 'onClick'");
        target.certificateType = Utils.castView(view, R.id.certificate_type, "field 'certificateType'", TextView.class);
        viewCertificateType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.certificateNum = Utils.findRequiredViewAsType(source, R.id.certificate_num, "field 'certificateNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.certificate_validity, "field 'certificateValidity' and method 'onClick'");
        target.certificateValidity = Utils.castView(view, R.id.certificate_validity, "field 'certificateValidity'", TextView.class);
        viewCertificateValidity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.activityFlightManualPassenger = Utils.findRequiredViewAsType(source, R.id.activity_flight_manual_passenger, "field 'activityFlightManualPassenger'", LinearLayout.class);
        target.sexGroup = Utils.findRequiredViewAsType(source, R.id.sex_group, "field 'sexGroup'", RadioGroup.class);
        // This id comes from the support library's R class rather than the app's, so the layout's
        // title view must use that same id.
        target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ticket_type, "field 'ticketType' and method 'onClick'");
        target.ticketType = Utils.castView(view, R.id.ticket_type, "field 'ticketType'", TextView.class);
        viewTicketType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.otherInfoLayout = Utils.findRequiredViewAsType(source, R.id.other_info_layout, "field 'otherInfoLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_liability, "field 'tvLiability' and method 'onClick'");
        target.tvLiability = Utils.castView(view, R.id.tv_liability, "field 'tvLiability'", TextView.class);
        viewTvLiability = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.studentTicketHint = Utils.findRequiredViewAsType(source, R.id.student_ticket_hint, "field 'studentTicketHint'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once per binding: a second call finds target already null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields leaves the activity holding none of the bound views after unbind.
        target.tvCancel = null;
        target.etLastName = null;
        target.etFirstName = null;
        target.man = null;
        target.woman = null;
        target.birthday = null;
        target.nationality = null;
        target.certificateType = null;
        target.certificateNum = null;
        target.certificateValidity = null;
        target.activityFlightManualPassenger = null;
        target.sexGroup = null;
        target.title = null;
        target.iv = null;
        target.tvRight = null;
        target.ticketType = null;
        target.otherInfoLayout = null;
        target.tvLiability = null;
        target.studentTicketHint = null;

        // Removing each listener drops the view's reference back to the activity through the
        // captured target. The kept view fields are used here because the activity's own fields
        // were nulled above.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewBirthday.setOnClickListener(null);
        viewBirthday = null;
        viewNationality.setOnClickListener(null);
        viewNationality = null;
        viewCertificateType.setOnClickListener(null);
        viewCertificateType = null;
        viewCertificateValidity.setOnClickListener(null);
        viewCertificateValidity = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTicketType.setOnClickListener(null);
        viewTicketType = null;
        viewTvLiability.setOnClickListener(null);
        viewTvLiability = null;

        // Clearing target last marks the binding as spent for the check at the top.
        this.target = null;
    }
}
