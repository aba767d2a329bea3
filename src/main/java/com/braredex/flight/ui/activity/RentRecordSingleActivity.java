/*
 * Collects a rental registration form (name, email, budget and note typed in, a school picked on
 * another screen, and a check-in date and rent type chosen in dialogs) and submits it together
 * with contact values from the launching Intent. createIntent packs mobile, wechat and
 * countryCode, and readIntentExtras copies them into fields. initView builds the date and
 * rent-type dialogs that onClick later shows. The chosen school arrives as a HotelHolder event,
 * which sets schoolId and the school label. On submit, onClick checks the required values in a
 * fixed order, calls makeHandOrder on an IO thread and, on success, opens the success screen and
 * finishes this one.
 */
package com.braredex.flight.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.HotelHolder;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.FlightItem;
import com.braredex.flight.model.HandOrder;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述:租房信息登记类
 */
public class RentRecordSingleActivity extends BaseActivity {
    /**
     * Display labels for the rent-type dialog. The list index is what initView maps to a code
     * (0 to "2", 1 to "4", 2 to "1"), so reordering or inserting here changes which code is sent.
     */
    public static ArrayList<String> rentTypes = new ArrayList<String>() {
        {
            add("学生公寓");
            add("个人House");
            add("寄宿家庭");
        }
    };
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(android.support.v4.R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.customer_name)
    EditText mCustomerName;
    @BindView(R.id.customer_email)
    EditText mCustomerEmail;
    @BindView(R.id.customer_price)
    EditText mCustomerPrice;
    @BindView(R.id.customer_month)
    RadioButton mCustomerMonth;
    @BindView(R.id.customer_week)
    RadioButton mCustomerWeek;
    @BindView(R.id.customer_select_layout)
    RadioGroup mCustomerSelectLayout;
    @BindView(R.id.customer_remark)
    EditText mCustomerRemark;
    @BindView(R.id.submit_apply)
    AppCompatButton mSubmitApply;
    @BindView(R.id.customer_school)
    TextView mCustomerSchool;
    @BindView(R.id.customer_rent_type)
    TextView mCustomerRentType;
    @BindView(R.id.customer_start_time)
    TextView mCustomerStartTime;
    /**
     * Built once in initView and shown each time the rent-type field is tapped.
     */
    AlertDialog rentTypeDialog;
    /**
     * Period code sent on submit: 3 for month, 2 for week. onClick overwrites it from the radio
     * buttons, and when neither is checked the previous value is kept, which is 3 on first use.
     */
    public int rentPeriod = 3;
    /**
     * Code set by the rent-type dialog, and null until an item is tapped. Submit refuses to send
     * while it is empty.
     */
    public String rentType;
    /**
     * Written only by onRentRecordSelectSchoolEvent, so submit is blocked until a school event has
     * arrived.
     */
    public String schoolId;
    FlightItem selectedSchool;

    /**
     * Keys must match those read in readIntentExtras. A null argument stays null and is passed to
     * makeHandOrder unchanged.
     */
    public static Intent createIntent(final Activity activity, final String mobile,
                                      final String wechat, final String countryCode) {
        final Intent intent = new Intent(activity, RentRecordSingleActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("wechat", wechat);
        intent.putExtra("countryCode", countryCode);
        return intent;
    }

    @OnClick({R.id.customer_school, R.id.customer_start_time, R.id.customer_rent_type, R.id.submit_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customer_school:
                // The chosen school comes back through a HotelHolder event handled by
                // onRentRecordSelectSchoolEvent, not through an activity result.
                startActivity(RentSearchActivity.createIntent(mContext, true));
                break;
            // startTimeDialog and rentTypeDialog are built in initView. That must have run
            // before these cases are reached, or show() throws a NullPointerException.
            case R.id.customer_start_time://新生入住日期
                startTimeDialog.show();
                break;
            case R.id.customer_rent_type://选择租房类型
                rentTypeDialog.show();
                break;
            case R.id.submit_apply://点击提交
                // The text of the email field is sent as the email argument, and the price
                // field as the budget.
                String studentName = mCustomerName.getText().toString();
                String email = mCustomerEmail.getText().toString();
                String checkInDate = mCustomerStartTime.getText().toString();
                String budget = mCustomerPrice.getText().toString();
                String studentNote = mCustomerRemark.getText().toString();
                if (mCustomerMonth.isChecked()) {
                    rentPeriod = 3;
                }
                // Week is tested last, so its 2 would win if both buttons reported checked.
                if (mCustomerWeek.isChecked()) {
                    rentPeriod = 2;
                }
                // Checks run in the order name, school, date, rent type. The first empty one shows
                // its toast and stops the submit. Email, budget and note are not checked and are
                // sent even when empty.
                if (TextUtils.isEmpty(studentName)) {
                    ToastUtils.showMessage(getString(R.string.input_name));
                    return;
                }
                if (TextUtils.isEmpty(schoolId)) {
                    ToastUtils.showMessage(getString(R.string.input_school));
                    return;
                }
                if (TextUtils.isEmpty(checkInDate)) {
                    ToastUtils.showMessage(getString(R.string.input_start_time));
                    return;
                }
                if (TextUtils.isEmpty(rentType)) {
                    ToastUtils.showMessage(getString(R.string.choice_rent_type));
                    return;
                }
                // Both callbacks below hide this loading state. Only success closes the form; a
                // failure keeps what was typed so it can be sent again.
                showLoading();
                // Arguments are positional: budget comes before the period code, and the Intent's
                // mobile, wechat and countryCode go last, each possibly null.
                apiService.makeHandOrder(studentName, schoolId, email
                        , checkInDate, rentType, budget, String.valueOf(rentPeriod), studentNote, mobile, wechat, countryCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ApiResponse<HandOrder>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable th) {
                                hideLoading();
                                // The form and its entered values stay as they are, so tapping
                                // submit again resends the same data.
                                ToastUtils.showMessage(th.getMessage());
                            }


                            @Override
                            public void onNext(ApiResponse<HandOrder> apiResponse) {
                                hideLoading();
                                // The response's data object is passed straight to the success
                                // screen. finish() then removes this form from the back stack.
                                startActivity(SubmitSuccessActivity.newRentRecordIntent(RentRecordSingleActivity.this, apiResponse.data));
                                finish();
                            }
                        });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_record_single);
    }

    /**
     * 选择学校后的回调
     */
    @Subscribe
    public void onRentRecordSelectSchoolEvent(HotelHolder hotelHolder) {
        // The item's uniqueKey, not the displayed text, becomes the school id sent on submit.
        this.selectedSchool = hotelHolder.school;
        schoolId=selectedSchool.uniqueKey;

        // With no schoolName, the label is built from airlineCode and arriveAirport; otherwise
        // from schoolName and departAirport. The span runs from the first "(" through the first
        // ")". For "Name(10 AM)" that is indices 4 to 11 exclusive, so a ")" inside country
        // would end it early.
        if (TextUtils.isEmpty(selectedSchool.schoolName)) {
            String text = selectedSchool.airlineCode + "(" + selectedSchool.country + " " + selectedSchool.arriveAirport + ")";
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new AbsoluteSizeSpan(12, true), text.indexOf("("), text.indexOf(")") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_hint)),
                    text.indexOf("("), text.indexOf(")") + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mCustomerSchool.setText(ss);
        } else {
            String text =
                    selectedSchool.schoolName + "(" + selectedSchool.country + " " + selectedSchool.departAirport + ")";
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new AbsoluteSizeSpan(12, true), text.indexOf("("), text.indexOf(")") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //用颜色标记文本
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_hint)),
                    text.indexOf("("), text.indexOf(")") + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mCustomerSchool.setText(ss);
        }
    }

    /**
     * Contact values read from the launching Intent in readIntentExtras. Each is null when its
     * extra was absent, and is forwarded to makeHandOrder as is.
     */
    private String mobile;
    private String wechat;
    private String countryCode;

    @Override
    public void loadData(int param) {

    }

    @Override
    public void readIntentExtras() {
        final Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        wechat = intent.getStringExtra("wechat");
        countryCode = intent.getStringExtra("countryCode");
    }

    private DatePickerDialog startTimeDialog;


    @Override
    public void initView() {
        // One Calendar read at this moment both seeds the picker with today's date and sets its
        // lower bound, so days before today cannot be picked.
        Calendar calendar = Calendar.getInstance();
        startTimeDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker v, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, hence month + 1. Parts are not zero-padded, so
                // the 5th of January is written as year-1-5.
                mCustomerStartTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        startTimeDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        rentTypeDialog = new AlertDialog.Builder(mContext).setTitle("租房类型")
                .setSingleChoiceItems(rentTypes.toArray(new String[rentTypes.size()]), 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCustomerRentType.setText(rentTypes.get(which));
                        // An index outside 0 to 2 would change the label but leave rentType as it
                        // was.
                        if (which == 0) {
                            rentType = "2";//学生公寓
                        } else if (which == 1) {
                            rentType = "4";//个人House
                        } else if (which == 2) {
                            rentType = "1";//寄宿家庭
                        }
                        // Dismissing on the tap makes one choice close the dialog, with no confirm
                        // button needed.
                        dialog.dismiss();
                    }
                }).create();

    }

    @Override
    public String getTitleText() {
        return "租房录单";
    }

}
