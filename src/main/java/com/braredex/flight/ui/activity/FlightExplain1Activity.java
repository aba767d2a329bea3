/*
 * Shows a flight's refund, endorsement and extra rules as a list of text rows. A caller builds the
 * launch intent with one of two factories, and each factory stores a rule object under its own
 * extra key. readIntentExtras reads both keys, so the key that was not used comes back null.
 * initViews renders from the rule passed under "ruleBean" when it is present and otherwise from
 * the one passed under "AddPassengerRuleBean". It fills two sections of the layout and hides any
 * section that has nothing to show.
 */
package com.braredex.flight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.Flight;
import com.braredex.flight.model.FlightOrder;
import com.braredex.flight.util.ListUtils;
import com.braredex.melbourne.R;

/**
 * 退改签规则
 */
public class FlightExplain1Activity extends BaseActivity {
    @BindView(R.id.flight_explain11)
    LinearLayout flightExplain11;
    @BindView(R.id.flight_explain11_layout)
    LinearLayout flightExplain11Layout;
    @BindView(R.id.flight_explain12)
    LinearLayout flightExplain12;
    @BindView(R.id.flight_explain12_layout)
    LinearLayout flightExplain12Layout;
    @BindView(R.id.activity_flight_insurance_des)
    ScrollView activityFlightInsuranceDes;

    /**
     * Null when the screen was started through createIntentWithPassengerRule.
     */
    public FlightOrder.FlightDetail.RuleBean ruleBean;
    /**
     * Used only when ruleBean is null.
     */
    private FlightOrder.FlightDetail.RuleBean addPassengerRule;

    /**
     * Stores the rule under the key that initViews falls back to; readIntentExtras restores it
     * with getParcelableExtra.
     */
    public static Intent createIntentWithPassengerRule(Activity from, FlightOrder.FlightDetail.RuleBean passengerRuleBean) {
        Intent intent = new Intent(from, FlightExplain1Activity.class);
        intent.putExtra("AddPassengerRuleBean",passengerRuleBean);
        return intent;
    }

    public static Intent createIntentWithRule(Activity from, FlightOrder.FlightDetail.RuleBean ruleBean) {
        Intent intent = new Intent(from, FlightExplain1Activity.class);
        intent.putExtra("ruleBean", ruleBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_explain1);
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void loadData(int flag) {

    }

    @Override
    public void readIntentExtras() {
        // Both keys are read every time, and getParcelableExtra returns null for the key the
        // launching factory did not set.
        ruleBean = getIntent().getParcelableExtra("ruleBean");
        addPassengerRule = getIntent().getParcelableExtra("AddPassengerRuleBean");
    }

    @Override
    public void initViews() {
     // The ruleBean branch wins when both rules are present. When ruleBean is null, the other
     // branch dereferences addPassengerRule, so the activity expects one of the two factories to
     // have supplied a rule.
     if(ruleBean == null){
         // TextUtils.isEmpty treats null and "" alike, so the first section is hidden only when
         // neither rule text has content. For example, refundRule "x" with a null endorseRule
         // gives one row titled with refund_price.
         if (TextUtils.isEmpty(addPassengerRule.refundRule) && TextUtils.isEmpty(addPassengerRule.endorseRule)) {
             flightExplain11Layout.setVisibility(View.GONE);
         } else {
             if (!TextUtils.isEmpty(addPassengerRule.refundRule)) {
                 // Each row is inflated from item_flight_explains with no parent and takes its
                 // title and content views from that row, so rows never share views.
                 LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.item_flight_explains, null);
                 TextView title1 = (TextView) linearLayout.findViewById(R.id.title1);
                 TextView content = (TextView) linearLayout.findViewById(R.id.content);

                 title1.setText(R.string.refund_price);
                 content.setText(addPassengerRule.refundRule);

                 // Rows are appended in order, with refund before endorsement.
                 flightExplain11.addView(linearLayout);
             }

             if (!TextUtils.isEmpty(addPassengerRule.endorseRule)) {
                 LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.item_flight_explains, null);
                 TextView title1 = (TextView) linearLayout.findViewById(R.id.title1);
                 TextView content = (TextView) linearLayout.findViewById(R.id.content);

                 title1.setText(R.string.endorse_price);
                 content.setText(addPassengerRule.endorseRule);

                 flightExplain11.addView(linearLayout);
             }
         }

         // The second section is hidden when ListUtils reports the extra rules empty; otherwise
         // each string gets its own row.
         if (ListUtils.isEmpty(addPassengerRule.extraRules)) {
             flightExplain12Layout.setVisibility(View.GONE);
         } else {
             for (int i = 0; i < addPassengerRule.extraRules.size(); i++) {
                 LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.item_flight_explains, null);
                 TextView title1 = (TextView) linearLayout.findViewById(R.id.title1);
                 TextView content = (TextView) linearLayout.findViewById(R.id.content);

                 // Extra rules have no heading, so the row's title view is hidden and only the
                 // text shows; three extra rules give three untitled rows.
                 title1.setVisibility(View.GONE);
                 content.setText(addPassengerRule.extraRules.get(i));

                 flightExplain12.addView(linearLayout);
             }
         }

     }else{
         // The same rendering as the branch above, applied to the rule passed under "ruleBean".
         if (TextUtils.isEmpty(ruleBean.refundRule) && TextUtils.isEmpty(ruleBean.endorseRule)) {
             flightExplain11Layout.setVisibility(View.GONE);
         } else {
             if (!TextUtils.isEmpty(ruleBean.refundRule)) {
                 LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.item_flight_explains, null);
                 TextView title1 = (TextView) linearLayout.findViewById(R.id.title1);
                 TextView content = (TextView) linearLayout.findViewById(R.id.content);

                 title1.setText(R.string.refund_price);
                 content.setText(ruleBean.refundRule);

                 flightExplain11.addView(linearLayout);
             }

             if (!TextUtils.isEmpty(ruleBean.endorseRule)) {
                 LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.item_flight_explains, null);
                 TextView title1 = (TextView) linearLayout.findViewById(R.id.title1);
                 TextView content = (TextView) linearLayout.findViewById(R.id.content);

                 title1.setText(R.string.endorse_price);
                 content.setText(ruleBean.endorseRule);

                 flightExplain11.addView(linearLayout);
             }
         }

         if (ListUtils.isEmpty(ruleBean.extraRules)) {
             flightExplain12Layout.setVisibility(View.GONE);
         } else {
             for (int i = 0; i < ruleBean.extraRules.size(); i++) {
                 LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.item_flight_explains, null);
                 TextView title1 = (TextView) linearLayout.findViewById(R.id.title1);
                 TextView content = (TextView) linearLayout.findViewById(R.id.content);

                 title1.setVisibility(View.GONE);
                 content.setText(ruleBean.extraRules.get(i));

                 flightExplain12.addView(linearLayout);
             }
         }
     }
    }
}
