/*
 * Booking form for a rental listing. The listing, an optional room id and a school id arrive in
 * the launch Intent, and apply checks the fields before submitting them through apiService.
 * initData copies the listing's unit and price sign into the labels and builds a date picker that
 * starts at today. The country code and the extra demands are chosen in other activities and come
 * back as EventBus events that update this form. Up to three photos are picked, compressed and
 * kept as two index-aligned lists of urls and paths, which refreshPicViews draws and the submit
 * call sends by path.
 */
package com.braredex.melbourne.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braredex.melbourne.BaseActivity;
import com.braredex.melbourne.R;
import com.braredex.melbourne.data.Data;
import com.braredex.melbourne.data.RentBookingResult;
import com.braredex.melbourne.data.RentHouseDetailResult;
import com.braredex.melbourne.data.RentOtherInfoBean;
import com.braredex.melbourne.event.CountryCodeItemHolder;
import com.braredex.melbourne.event.RentOtherInfoHolder;
import com.braredex.melbourne.ui.view.ProgressImageView;
import com.braredex.melbourne.util.FileUtils;
import com.braredex.melbourne.util.ImageCompressor;
import com.braredex.melbourne.util.ListUtils;
import com.braredex.melbourne.util.ToastUtils;

import e.c.e_2;
import e.c_2;
import e.i_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 租房预定界面
 */

public class RentBookingActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.country_code)
    TextView countryCode;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.wechat)
    EditText wechat;
    @BindView(R.id.rent_start_time)
    TextView rentStartTime;
    @BindView(R.id.rent_time)
    EditText rentTime;
    @BindView(R.id.rent_period)
    TextView rentPeriod;
    @BindView(R.id.rent_budget_price_type)
    TextView rentBudgetPriceType;
    @BindView(R.id.rent_budget)
    EditText rentBudget;
    @BindView(R.id.rent_other_demand)
    TextView rentOtherDemand;
    @BindView(R.id.apply)
    Button apply;
    @BindView(R.id.activity_rent_booking)
    LinearLayout activityRentBooking;
    @BindView(R.id.extra_pic_layout)
    LinearLayout extraPicLayout;
    @BindView(R.id.period_unit)
    TextView mPeriodUnit;


    /**
     * Set from the launch Intent in readIntentExtras. Its unit, sign, id and typeid drive the
     * labels and decide which submit call apply makes.
     */
    private RentHouseDetailResult houseDetail;
    private DatePickerDialog datePicker;
    /**
     * Passed to RentOtherInfoActivity so that screen opens with the current choices. Each
     * RentOtherInfoHolder event replaces the whole object.
     */
    public RentOtherInfoBean rentOtherInfo = new RentOtherInfoBean();
    /**
     * Index-aligned with selectedImageUrls: entry i in both lists is the same compressed image.
     * Entries are only added and removed in pairs, so the delete buttons and the uploaded paths
     * stay in step.
     */
    ArrayList<String> selectedImagePaths = new ArrayList<>();
    ArrayList<String> selectedImageUrls = new ArrayList<String>();
    private String schoolId;

    /**
     * Builds the Intent without a room id. getStringExtra returns null for a missing extra, so
     * readIntentExtras then leaves roomId null, and that null is what the typeid "3" submit would
     * send.
     */
    public static Intent createIntent(BaseActivity context, RentHouseDetailResult houseDetail, String schoolId) {
        Intent intent = new Intent(context, RentBookingActivity.class);
        intent.putExtra("rentHouseDetail", houseDetail);
        intent.putExtra("schoolId", schoolId);
        return intent;
    }

    /**
     * Also carries the room id that the typeid "3" submit sends.
     */
    public static Intent createIntent(BaseActivity context, RentHouseDetailResult houseDetail, String roomId, String schoolId) {
        Intent intent = new Intent(context, RentBookingActivity.class);
        intent.putExtra("rentHouseDetail", houseDetail);
        intent.putExtra("roomId", roomId);
        intent.putExtra("schoolId", schoolId);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_booking);
    }

    @Override
    public void readIntentExtras() {
        // initData dereferences houseDetail, so this must already have run. The roomId line
        // replaces that field's empty default.
        houseDetail = getIntent().getParcelableExtra("rentHouseDetail");
        roomId = getIntent().getStringExtra("roomId");
        schoolId = getIntent().getStringExtra("schoolId");
    }

    @Override
    public void initData() {
        // The unit fills both the period label and the "/unit" suffix. apply later compares this
        // label with "月" and "周" to pick a maximum rental length.
        rentPeriod.setText(houseDetail.unit);
        mPeriodUnit.setText("/" + houseDetail.unit);
        rentBudgetPriceType.setText(houseDetail.sign);

        Calendar calendar = Calendar.getInstance();
        // DatePicker months are zero-based, so the listener adds one: month 0 is written as 1.
        // Month and day are not zero-padded.
        datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                rentStartTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // The minimum date is the current time, so no day before today can be picked.
        datePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());
        // No images are selected yet, so this draws a single camera slot.
        refreshPicViews();
    }

    @Override
    public String getTitleText() {
        return "租房填单申请";
    }

    @Override
    public void onOptionSelected(int position) {

    }

    @OnClick({R.id.country_code, R.id.rent_start_time, R.id.rent_other_demand, R.id.apply})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.country_code:
                // The chosen code does not come back as an activity result but as a
                // CountryCodeItemHolder event, which setCountryCode handles.
                startActivity(new Intent(context, CountryCodeSelectActivity.class));
                break;
            case R.id.rent_start_time:
                datePicker.show();
                break;
            case R.id.rent_other_demand:
                // Edits come back through onRentOtherInfoEvent.
                startActivity(RentOtherInfoActivity.createIntent(context, rentOtherInfo));
                break;
            case R.id.apply:
                // Every field is read first. The checks below stop at the first one that fails,
                // show that field's toast and break out of the switch, so nothing is submitted.
                final String realName = name.getText().toString();
                // Separators are removed before the empty check, so a value made only of
                // separators counts as empty.
                final String phoneNum = PhoneNumberUtils.stripSeparators(phone.getText().toString());
                final String countryCodeNum = countryCode.getText().toString();
                final String emailNum = email.getText().toString();
                final String wechatId = wechat.getText().toString();
                final String rentStartTimeInfo = rentStartTime.getText().toString();
                final String rentPeriodTimeInfo = rentTime.getText().toString();
                final String rentBudgetInfo = rentBudget.getText().toString();

                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.show(getString(R.string.input_name));
                    break;
                }
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.show(getString(R.string.input_phone));
                    break;
                }
                if (TextUtils.isEmpty(emailNum)) {
                    ToastUtils.show(getString(R.string.input_email));
                    break;
                }
                if (TextUtils.isEmpty(wechatId)) {
                    ToastUtils.show(getString(R.string.input_wechat));
                    break;
                }
                if (TextUtils.isEmpty(rentStartTimeInfo)) {
                    ToastUtils.show(getString(R.string.input_start_time));
                    break;
                }
                if (TextUtils.isEmpty(rentPeriodTimeInfo)) {
                    ToastUtils.show(getString(R.string.input_rent_time));
                    break;
                }

                // The cap depends on the unit label set in initData: 24 when it reads "月" and 108
                // when it reads "周". For any other unit no cap is checked; for example, 30 passes
                // when the label is neither.
                if ("月".equals(rentPeriod.getText().toString()) && Integer.parseInt(rentPeriodTimeInfo) > 24) {
                    ToastUtils.show(getString(R.string.input_max_month));
                    break;
                }

                if ("周".equals(rentPeriod.getText().toString()) && Integer.parseInt(rentPeriodTimeInfo) > 108) {
                    ToastUtils.show(getString(R.string.input_max_week));
                    break;
                }

                if (TextUtils.isEmpty(rentBudgetInfo)) {
                    ToastUtils.show(getString(R.string.input_budget));
                    break;
                }
                // typeid "1" submits without a room id, and typeid "3" adds roomId.
                showLoading();
                if (TextUtils.equals("1", houseDetail.typeid)) {
                    // stayDemand and notes stay "" until a RentOtherInfoHolder event arrives.
                    // Images are sent by their paths in selectedImagePaths, not by their urls.
                    apiService.submit(houseDetail.id, countryCodeNum, realName, emailNum, phoneNum, wechatId, rentStartTimeInfo, rentPeriodTimeInfo,
                            rentBudgetInfo, stayDemand, notes, selectedImagePaths, schoolId)
                            .b(e.g.a_2.b())
                            .a(e.a.b.a_2.a())
                            .b(new i_2<Data<RentBookingResult>>() {
                                @Override
                                public void g_() {

                                }

                                @Override
                                public void a(Throwable e) {
                                    // Only success closes this form; on failure the entered
                                    // values are kept so they can be sent again.
                                    hideLoading();
                                    ToastUtils.show(e.getMessage());
                                }

                                @Override
                                public void a_(Data<RentBookingResult> result) {
                                    hideLoading();
                                    // Hands result.data to the success screen, then closes this
                                    // form.
                                    startActivity(SubmitSuccessActivity.createRentBookingResultIntent(context, result.data));
                                    finish();
                                }
                            });

                } else if (TextUtils.equals("3", houseDetail.typeid)) {
                    // Matches the typeid "1" call except that roomId comes before the image paths.
                    // The callback behaves the same way.
                    apiService.submit(houseDetail.id, countryCodeNum, realName, emailNum, phoneNum, wechatId, rentStartTimeInfo, rentPeriodTimeInfo,
                            rentBudgetInfo, stayDemand, notes, roomId, selectedImagePaths, schoolId)
                            .b(e.g.a_2.b())
                            .a(e.a.b.a_2.a())
                            .b(new i_2<Data<RentBookingResult>>() {
                                @Override
                                public void g_() {

                                }

                                @Override
                                public void a(Throwable e) {
                                    hideLoading();
                                    ToastUtils.show(e.getMessage());
                                }

                                @Override
                                public void a_(Data<RentBookingResult> result) {
                                    hideLoading();
                                    startActivity(SubmitSuccessActivity.createRentBookingResultIntent(context, result.data));
                                    finish();
                                }
                            });
                }

        }

    }

    /**
     * Filled by onRentOtherInfoEvent and sent on submit. stayDemandSize only picks the summary
     * text shown in rentOtherDemand.
     */
    public String stayDemand = "";
    public int stayDemandSize = 0;
    public String notes = "";


    /**
     * Opens the multi-image selector with the current paths preselected and a limit of 3, then
     * compresses each newly picked path with ImageCompressor. The loading dialog stays up for the
     * whole chain and is dismissed in either g_ or a.
     */
    private void openImageSelector() {
        getLoadingDialog().show();

        addSubscription(me.nereo.multi_image_selector.a_2.a(context)
                .a(false)
                .a(selectedImagePaths, 3)
                .c(new e_2<List<String>, c_2<String>>() {
                    @Override
                    public c_2<String> a(List<String> strings) {
                        // only newly picked images are compressed
                        strings.removeAll(selectedImagePaths);
                        return c_2.a(strings);
                    }
                })
                .a(new e_2<String, c_2<ImageCompressor.CompressResult>>() {
                    @Override
                    public c_2<ImageCompressor.CompressResult> a(String originalPath) {
                        // Each picked path, together with its file from FileUtils, gives one
                        // CompressResult. Its url and path are stored in a_ below.
                        return ImageCompressor.compress(FileUtils.getFile(originalPath), originalPath);
                    }
                })
                .c(100, TimeUnit.MILLISECONDS)
                .a(e.a.b.a_2.a())
                .b(new i_2<ImageCompressor.CompressResult>() {

                    // Both g_ and a redraw the slots, so images added before a failure still
                    // appear.
                    @Override
                    public void g_() {
                        getLoadingDialog().dismiss();
                        refreshPicViews();
                    }

                    @Override
                    public void a(Throwable e) {
                        getLoadingDialog().dismiss();
                        ToastUtils.showError();
                        com.b.a.a_2.b(e);
                        refreshPicViews();
                    }

                    @Override
                    public void a_(ImageCompressor.CompressResult compressResult) {
                        // A result whose url is already held is dropped, so the two lists stay
                        // aligned and that url is not stored twice.
                        if (!selectedImageUrls.contains(compressResult.url)) {
                            selectedImageUrls.add(compressResult.url);
                            selectedImagePaths.add(compressResult.path);
                        }
                    }
                }));
    }

    /**
     * Rebuilds every slot from scratch: one per selected image, plus a trailing camera slot while
     * fewer than three images are held.
     */
    void refreshPicViews() {
        extraPicLayout.removeAllViews();
        // The slot count is size + 1, capped at 3. Examples: 0 images give 1 slot (camera only),
        // and 2 give 3 (two images and the camera). 3 images give 3 slots and no camera, because
        // index never reaches 3.
        int showPicCount = ListUtils.size(selectedImageUrls) > 2 ? 3 : ListUtils.size(selectedImageUrls) + 1;
        for (int index = 0; index < showPicCount; index++) {
            View v = View.inflate(context, R.layout.item_rent_book_house_upload_img_layout, null);
            ProgressImageView pic = (ProgressImageView) v.findViewById(R.id.pic);
            View delete = v.findViewById(R.id.delete);
            if (index == ListUtils.size(selectedImageUrls)) { // 最后一个显示相机
                delete.setVisibility(View.GONE);
                pic.setImageResource(R.drawable.ic_camera);
                pic.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openImageSelector();
                    }
                });
            } else {
                pic.setOnClickListener(null);
                delete.setVisibility(View.VISIBLE);
                Glide.with(context).load(selectedImageUrls.get(index)).into(pic);
            }
            // Copies index into a final variable for the listener. Deleting removes that position
            // from both lists and redraws, so later images move down one slot. The camera slot
            // also gets this listener, but its delete view is hidden.
            final int i = index;
            delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectedImageUrls.remove(i);
                    selectedImagePaths.remove(i);
                    refreshPicViews();
                }
            });

            extraPicLayout.addView(v);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread because it writes to rentOtherDemand.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRentOtherInfoEvent(RentOtherInfoHolder event) {
        rentOtherInfo = event.rentOtherInfo;
        stayDemand = rentOtherInfo.mStayDemand;
        notes = rentOtherInfo.mNotes;
        stayDemandSize = rentOtherInfo.mStayDemandSize;
        // Summary text: nothing chosen and no notes gives an empty label, and notes alone give
        // "已填写". N chosen items give "已选择N项"; for example, 2 gives "已选择2项".
        if (stayDemandSize == 0) {
            if ("".equals(notes)) {
                rentOtherDemand.setText("");
            } else {
                rentOtherDemand.setText("已填写");
            }

        } else {
            rentOtherDemand.setText("已选择" + stayDemandSize + "项");
        }
    }


    /**
     * Only the typeid "3" submit sends this. readIntentExtras overwrites this default.
     */
    public String roomId = "";

    /**
     * No thread mode is given, so EventBus calls this on the posting thread, unlike
     * onRentOtherInfoEvent, which is held to the main thread.
     */
    @Subscribe
    public void setCountryCode(CountryCodeItemHolder holder) {
        countryCode.setText(holder.countryCodeItem.country_code);
    }

}
