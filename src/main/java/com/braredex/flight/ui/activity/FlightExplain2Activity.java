/*
 * Shows transfer hints for a connecting flight as up to four titled blocks inside a scrolling
 * layout. createIntent stores the hint object under "transferHintBean", readIntentExtras reads it
 * back, and initViews builds the blocks from the four hint lists. initViews therefore expects
 * readIntentExtras to have set transferHint first. Each list that is non-null and non-empty
 * becomes one block, added in the fixed order of title groups 1, 3, 4 and 5, while a null or empty
 * list adds nothing.
 */
package com.braredex.flight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.FlightOrder;
import com.braredex.flight.util.DisplayUtils;
import com.braredex.melbourne.R;

/**
 * 中转提示
 */
public class FlightExplain2Activity extends BaseActivity {
    @BindView(R.id.hint_layout)
    LinearLayout hintLayout;
    @BindView(R.id.activity_flight_explain2)
    ScrollView activityFlightExplain2;

    /**
     * Restored with getParcelableExtra; initViews dereferences it without a null check.
     */
    public FlightOrder.FlightDetail.TransferHintBean transferHint;

    public static Intent createIntent(Activity from, FlightOrder.FlightDetail.TransferHintBean transferHint) {
        Intent intent = new Intent(from, FlightExplain2Activity.class);
        intent.putExtra("transferHintBean", transferHint);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_explain2);
        // Binding comes after setContentView because ButterKnife looks up the bound views in the
        // content that call installs.
        ButterKnife.bind(this);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void loadData(int flag) {

    }

    @Override
    public void readIntentExtras() {
        transferHint = getIntent().getParcelableExtra("transferHintBean");
    }

    @Override
    public void initViews() {

        // A block appears only when its list holds at least one string.
        if (transferHint.title1Hints != null && transferHint.title1Hints.size() != 0) {
            // Inflated with no parent; the block gets its layout params when added to hintLayout.
            LinearLayout hintBlock = (LinearLayout) View.inflate(context, R.layout.item_flight_transfer_hint, null);
            for (String s : transferHint.title1Hints) {
                // Each hint string becomes its own TextView in opaque dark grey at 15 scaled
                // pixels, which is the default unit of setTextSize.
                TextView textView = new TextView(context);
                textView.setText(s);
                textView.setTextColor(0xFF333333);
                textView.setTextSize(15f);
                // The view is added before getLayoutParams is read. addView gives a child without
                // params the LinearLayout default params, so the cast below succeeds; reading them
                // first would return null.
                hintBlock.addView(textView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // The top margin is 20 density-independent pixels, converted to pixels and
                // truncated; at density 2.75 that is 55 pixels.
                layoutParams.setMargins(0, (int) (DisplayUtils.getDensity(context) * 20F), 0, 0);

                // Both sizes are set to wrap content, replacing whatever addView's default params
                // gave the child.
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                // Setting the edited params back makes the view pick up the new margin and size.
                textView.setLayoutParams(layoutParams);
            }
            // The block's heading comes from the inflated layout's return_flight_title view and is
            // set after the hint rows are added.
            TextView title = (TextView) hintBlock.findViewById(R.id.return_flight_title);
            title.setText(R.string.jp_transfer_hint_title1);
            // Blocks are stacked in hintLayout in the order the sections run.
            hintLayout.addView(hintBlock);
        }

        if (transferHint.title3Hints != null && transferHint.title3Hints.size() != 0) {
            LinearLayout hintBlock = (LinearLayout) View.inflate(context, R.layout.item_flight_transfer_hint, null);
            for (String s : transferHint.title3Hints) {
                TextView txt = new TextView(context);
                txt.setText(s);
                // Here addView comes before the color and size are set, which still keeps it ahead
                // of getLayoutParams.
                hintBlock.addView(txt);
                txt.setTextColor(0xFF333333);
                txt.setTextSize(15f);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) txt.getLayoutParams();
                layoutParams.setMargins(0, (int) (DisplayUtils.getDensity(context) * 20F), 0, 0);

                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                txt.setLayoutParams(layoutParams);
            }
            TextView title = (TextView) hintBlock.findViewById(R.id.return_flight_title);
            title.setText(R.string.jp_transfer_hint_title3);

            hintLayout.addView(hintBlock);
        }

        if (transferHint.title4Hints != null && transferHint.title4Hints.size() != 0) {
            LinearLayout hintBlock = (LinearLayout) View.inflate(context, R.layout.item_flight_transfer_hint, null);
            for (String s : transferHint.title4Hints) {
                TextView textView = new TextView(context);
                textView.setText(s);
                textView.setTextColor(0xFF333333);
                textView.setTextSize(15f);
                hintBlock.addView(textView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.setMargins(0, (int) (DisplayUtils.getDensity(context) * 20F), 0, 0);

                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(layoutParams);
            }

            TextView title = (TextView) hintBlock.findViewById(R.id.return_flight_title);
            title.setText(R.string.jp_transfer_hint_title4);

            hintLayout.addView(hintBlock);
        }

        if (transferHint.title5Hints != null && transferHint.title5Hints.size() != 0) {
            LinearLayout hintBlock = (LinearLayout) View.inflate(context, R.layout.item_flight_transfer_hint, null);
            for (String s : transferHint.title5Hints) {
                TextView txt = new TextView(context);
                txt.setText(s);
                txt.setTextColor(0xFF333333);
                txt.setTextSize(15f);
                hintBlock.addView(txt);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) txt.getLayoutParams();
                layoutParams.setMargins(0, (int) (DisplayUtils.getDensity(context) * 20F), 0, 0);

                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                txt.setLayoutParams(layoutParams);
            }
            TextView title = (TextView) hintBlock.findViewById(R.id.return_flight_title);
            title.setText(R.string.jp_transfer_hint_title5);
            hintLayout.addView(hintBlock);
        }

    }
}
