/*
 * Shows a set of housing preference checkboxes plus a free-text note, pre-filled from a FlightInfo
 * passed in the launching intent, and sends the edited values back through the event bus when the
 * user confirms. newIntent stores the bean under a key that readIntentExtras reads back, and
 * initView then copies each boolean flag and the note into the widgets, so it needs the bean to
 * have been read first. On a tap of the confirm text, onClick writes every checkbox state back
 * into that same bean, builds a label string and a count from the checked boxes, posts the bean
 * wrapped in a FlightHolder and closes the screen.
 */
package com.braredex.flight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.FlightHolder;
import com.braredex.flight.model.FlightInfo;
import com.braredex.melbourne.R;

public class RentOtherInfoActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.separate_bathroom)
    CheckBox mSeparateBathroom;
    @BindView(R.id.windows_2_south)
    CheckBox mWindows2South;
    @BindView(R.id.close_2_bus)
    CheckBox mClose2Bus;
    @BindView(R.id.keep_pets)
    CheckBox mKeepPets;
    @BindView(R.id.chinese_roommate)
    CheckBox mChineseRoommate;
    @BindView(R.id.have_kitchen)
    CheckBox mHaveKitchen;
    @BindView(R.id.have_garage)
    CheckBox mHaveGarage;
    @BindView(R.id.quiet_area)
    CheckBox mQuietArea;
    @BindView(R.id.activity_rent_booking)
    LinearLayout mActivityRentBooking;
    @BindView(R.id.et_other_info)
    EditText mEtOtherInfo;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * Accumulates the text of checked boxes in onClick; it starts empty, which is how onClick
     * knows to add the first label without a leading ';'.
     */
    public String selectedLabels = "";
    /**
     * Number of checked boxes counted by onClick, later copied into the bean's labelCount.
     */
    public int selectedCount = 0;
    /**
     * Note text taken from the edit field in onClick and copied into the bean's otherInfo.
     */
    public String otherInfo = "";

    /**
     * The extra key here must match the one readIntentExtras reads, so callers start this screen
     * with this intent for the bean to reach initView.
     */
    public static Intent newIntent(Activity activity, FlightInfo otherInfo) {
        Intent intent = new Intent(activity, RentOtherInfoActivity.class);
        intent.putExtra("RentOtherInfoBean", otherInfo);
        return intent;
    }

    /**
     * This default is replaced by the parcel passed through newIntent once readIntentExtras runs.
     */
    private FlightInfo otherInfoBean = new FlightInfo();

    @Override
    public void loadData(int refreshKey) {

    }

    @Override
    public void readIntentExtras() {
        // getParcelableExtra returns null when the extra is absent, and initView dereferences the
        // bean without a check, so the launching intent must carry it.
        otherInfoBean = getIntent().getParcelableExtra("RentOtherInfoBean");
    }

    @Override
    public void initView() {
        // Each flag sets its checkbox explicitly in both branches, so the widget shows the bean's
        // value whatever state the layout gave it.
        if (otherInfoBean.separateBathroom) {
            mSeparateBathroom.setChecked(true);
        } else {
            mSeparateBathroom.setChecked(false);
        }
        if (otherInfoBean.windowsToSouth) {
            mWindows2South.setChecked(true);
        } else {
            mWindows2South.setChecked(false);
        }
        if (otherInfoBean.closeToBus) {
            mClose2Bus.setChecked(true);
        } else {
            mClose2Bus.setChecked(false);
        }
        if (otherInfoBean.keepPets) {
            mKeepPets.setChecked(true);
        } else {
            mKeepPets.setChecked(false);
        }
        if (otherInfoBean.chineseRoommate) {
            mChineseRoommate.setChecked(true);
        } else {
            mChineseRoommate.setChecked(false);
        }
        if (otherInfoBean.haveKitchen) {
            mHaveKitchen.setChecked(true);
        } else {
            mHaveKitchen.setChecked(false);
        }
        if (otherInfoBean.haveGarage) {
            mHaveGarage.setChecked(true);
        } else {
            mHaveGarage.setChecked(false);
        }
        if (otherInfoBean.quietArea) {
            mQuietArea.setChecked(true);
        } else {
            mQuietArea.setChecked(false);
        }
        // The bean's otherInfo must be non-null here, since its length is read on the next line.
        mEtOtherInfo.setText(otherInfoBean.otherInfo);
        // Places the cursor after the restored text; for a 12-character note the selection is set
        // to 12, so typing continues at the end.
        mEtOtherInfo.setSelection(otherInfoBean.otherInfo.length());

    }

    @Override
    public String getTitleText() {
        return "其他信息";
    }

    @OnClick({R.id.tv_right})
    public void onClick(View v) {
        // Only the confirm text is bound to this handler, so tv_right is the sole case.
        switch (v.getId()) {
            case R.id.tv_right:
                // Checked options are counted and their labels joined with ';'
                if (mSeparateBathroom.isChecked()) {
                    // Writes the state back into the bean that pre-filled the screen, so the
                    // posted bean keeps its other fields and carries the edited flags.
                    otherInfoBean.separateBathroom = mSeparateBathroom.isChecked();
                    selectedCount++;
                    // Example: with the bathroom and pets boxes checked and selectedLabels empty,
                    // this block yields the bathroom label alone, the pets block then appends ';'
                    // and its label, and selectedCount ends at 2; label order follows these if
                    // blocks, not the order the boxes were ticked.
                    if ("".equals(selectedLabels)) {
                        selectedLabels = selectedLabels + mSeparateBathroom.getText().toString();
                    } else {
                        selectedLabels = selectedLabels + ";" + mSeparateBathroom.getText().toString();
                    }
                } else {
                    // An unchecked box clears its flag, so an option that arrived set in the bean
                    // is removed when the user unticks it.
                    otherInfoBean.separateBathroom = false;
                }
                if (mWindows2South.isChecked()) {
                    otherInfoBean.windowsToSouth = true;
                    selectedCount++;
                    if ("".equals(selectedLabels)) {
                        selectedLabels = selectedLabels + mWindows2South.getText().toString();
                    } else {
                        selectedLabels = selectedLabels + ";" + mWindows2South.getText().toString();
                    }
                } else {
                    otherInfoBean.windowsToSouth = false;
                }
                if (mClose2Bus.isChecked()) {
                    otherInfoBean.closeToBus = true;
                    selectedCount++;
                    if ("".equals(selectedLabels)) {
                        selectedLabels = selectedLabels + mClose2Bus.getText().toString();
                    } else {
                        selectedLabels = selectedLabels + ";" + mClose2Bus.getText().toString();
                    }
                } else {
                    otherInfoBean.closeToBus = false;
                }
                if (mKeepPets.isChecked()) {
                    otherInfoBean.keepPets = true;
                    selectedCount++;
                    if ("".equals(selectedLabels)) {
                        selectedLabels = selectedLabels + mKeepPets.getText().toString();
                    } else {
                        selectedLabels = selectedLabels + ";" + mKeepPets.getText().toString();
                    }
                } else {
                    otherInfoBean.keepPets = false;
                }
                if (mChineseRoommate.isChecked()) {
                    otherInfoBean.chineseRoommate = true;
                    selectedCount++;
                    if ("".equals(selectedLabels)) {
                        selectedLabels = selectedLabels + mChineseRoommate.getText().toString();
                    } else {
                        selectedLabels = selectedLabels + ";" + mChineseRoommate.getText().toString();
                    }
                } else {
                    otherInfoBean.chineseRoommate = false;
                }
                if (mHaveKitchen.isChecked()) {
                    otherInfoBean.haveKitchen = true;
                    selectedCount++;
                    if ("".equals(selectedLabels)) {
                        selectedLabels = selectedLabels + mHaveKitchen.getText().toString();
                    } else {
                        selectedLabels = selectedLabels + ";" + mHaveKitchen.getText().toString();
                    }
                } else {
                    otherInfoBean.haveKitchen = false;
                }
                if (mHaveGarage.isChecked()) {
                    otherInfoBean.haveGarage = true;
                    selectedCount++;
                    if ("".equals(selectedLabels)) {
                        selectedLabels = selectedLabels + mHaveGarage.getText().toString();
                    } else {
                        selectedLabels = selectedLabels + ";" + mHaveGarage.getText().toString();
                    }
                } else {
                    otherInfoBean.haveGarage = false;
                }
                if (mQuietArea.isChecked()) {
                    otherInfoBean.quietArea = true;
                    selectedCount++;
                    if ("".equals(selectedLabels)) {
                        selectedLabels = selectedLabels + mQuietArea.getText().toString();
                    } else {
                        selectedLabels = selectedLabels + ";" + mQuietArea.getText().toString();
                    }
                } else {
                    otherInfoBean.quietArea = false;
                }
                // Both branches give otherInfo the edit field's text; an empty field produces an
                // empty string rather than null.
                if ("".equals(mEtOtherInfo.getText().toString())) {
                    otherInfo = "";
                } else {
                    otherInfo = mEtOtherInfo.getText().toString();
                }
                // The bean is filled with the derived labels, note and count before it is attached
                // to the holder, so subscribers receive one complete object.
                FlightHolder flightHolder = new FlightHolder();
                otherInfoBean.labels = selectedLabels;
                otherInfoBean.otherInfo = otherInfo;
                otherInfoBean.labelCount = selectedCount;
                flightHolder.otherInfo = otherInfoBean;
                // The result is posted before finish so it is sent even though the screen closes
                // right after; eventBus is not declared in this class and comes from the
                // superclass.
                eventBus.post(flightHolder);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_other_info);
        // These lines rely on mTvRight already being bound at this point; they make the right-hand
        // title text visible as a red confirm label.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("确定");
        mTvRight.setTextColor(ContextCompat.getColor(context, R.color.red));
    }
}
