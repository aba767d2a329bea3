/*
 * Collects a rental application for one listing and posts it to the server. The two createIntent
 * overloads pack the listing, an optional room id and a school id into the intent.
 * readIntentExtras reads them back, and initViews depends on it having set houseDetail. Up to
 * three pictures are picked, compressed and held in the index-aligned imagePaths and imageKeys
 * lists, which refreshImageViews redraws as thumbnails plus an add slot. The country code and
 * extra demands come back from other screens as event-bus events. onClick validates the form and
 * sends it with createOrder or createRoomOrder, depending on houseDetail.type.
 */
package com.braredex.flight.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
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
import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.FlightHolder;
import com.braredex.flight.event.UserInfoHolder;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.FlightInfo;
import com.braredex.flight.model.HouseDetail;
import com.braredex.flight.model.RoomOrder;
import com.braredex.flight.ui.view.ProgressImageView2;
import com.braredex.flight.util.FileUtils;
import com.braredex.flight.util.ImageUploader;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import me.nereo.multi_image_selector.MultiImageSelector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
    /**
     * Paths of the chosen pictures, kept index-aligned with imageKeys: onNext appends to both
     * together and the remove overlay deletes the same index from both. The picker receives this
     * list as the current selection, and the order request sends it.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Keys from compression: onNext uses them to skip duplicates, and refreshImageViews loads
     * thumbnails from them with Glide. Their size decides how many slots are drawn.
     */
    ArrayList<String> imageKeys = new ArrayList<>();
    @BindView(R.id.period_unit)
    TextView mPeriodUnit;
    private HouseDetail houseDetail;
    /**
     * Passed to RentOtherInfoActivity on each visit and replaced with the copy returned in
     * onRentOtherInfoEvent.
     */
    public FlightInfo rentOtherInfo = new FlightInfo();
    /**
     * These three are derived from rentOtherInfo in onRentOtherInfoEvent; the text and description
     * go out with the order, while the count only drives the summary label.
     */
    public String otherDemandText = "";
    public int otherDemandCount = 0;
    public String otherDemandDesc = "";
    private DatePickerDialog datePickerDialog;
    /**
     * readIntentExtras overwrites this default with getStringExtra, which returns null when the
     * three-argument createIntent was used.
     */
    public String roomId = "";
    private String schoolId;

    /**
     * Launch intent without a room id, for listings that go through the type "1" order path.
     */
    public static Intent createIntent(BaseActivity context, HouseDetail houseInfo, String schoolId) {
        Intent intent = new Intent(context, RentBookingActivity.class);
        intent.putExtra("rentHouseDetail", houseInfo);
        intent.putExtra("schoolId", schoolId);
        return intent;
    }

    /**
     * Same as above plus the room id, which only the type "3" branch of the apply click sends.
     */
    public static Intent createIntent(BaseActivity context, HouseDetail houseInfo, String roomId, String schoolId) {
        Intent intent = new Intent(context, RentBookingActivity.class);
        intent.putExtra("rentHouseDetail", houseInfo);
        intent.putExtra("roomId", roomId);
        intent.putExtra("schoolId", schoolId);
        return intent;
    }

    /**
     * The picker opens with imagePaths preselected and a limit of three. Only new picks are
     * compressed, one at a time and in order through concatMap, and each result is appended on the
     * main thread. The loading shown here is hidden on completion or on error, and the thumbnails
     * are redrawn in both cases.
     */
    private void pickImages() {
        showLoading();
        addSubscription(
                MultiImageSelector.create(context)
                        .showCamera(false)
                        .pickMultiple(imagePaths, 3)
                        .flatMap(new Func1<List<String>, Observable<String>>() {
                            @Override
                            public Observable<String> call(List<String> pickedPaths) {
                                // Drops paths already held, so a picker result of [a, b, c] with
                                // imagePaths [a] emits only b and c, and a is neither compressed
                                // nor added again.
                                pickedPaths.removeAll(imagePaths);
                                return Observable.from(pickedPaths);
                            }
                        })
                        .concatMap(new Func1<String, Observable<ImageUploader.CompressResult>>() {
                            @Override
                            public Observable<ImageUploader.CompressResult> call(String picPath) {
                                return ImageUploader.compress(FileUtils.getFile(picPath), picPath);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ImageUploader.CompressResult>() {
                            @Override
                            public void onError(Throwable throwable) {
                                hideLoading();
                                ToastUtils.showNetworkError();
                                // String.valueOf turns a null message into the text "null", so the
                                // log call gets a string either way.
                                Log.d("RentBookingActivity", String.valueOf(throwable.getMessage()), throwable);
                                refreshImageViews();
                            }

                            @Override
                            public void onNext(ImageUploader.CompressResult result) {
                                // A key already present is skipped, so neither list gains a
                                // duplicate entry and the two stay the same length.
                                if (!imageKeys.contains(result.key)) {
                                    imageKeys.add(result.key);
                                    imagePaths.add(result.path);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                hideLoading();
                                refreshImageViews();
                            }

                        }));
    }

    /**
     * Rebuilds the picture row from scratch: one filled slot per key and one trailing add slot,
     * with at most three slots in all. With 0 keys there is 1 slot, the add slot only. With 2 keys
     * there are 3 slots, two pictures and the add slot. With 3 keys there are 3 slots and no add
     * slot.
     */
    void refreshImageViews() {
        extraPicLayout.removeAllViews();
        int imageCount = ListUtils.size(imageKeys);
        if (imageCount > 2) {
            imageCount = 3;
        } else {
            imageCount++;
        }
        for (int i = 0; i < imageCount; i++) {
            final View view = View.inflate(context, R.layout.item_rent_book_house_upload_img_layout, null);
            final ProgressImageView2 picView = (ProgressImageView2) view.findViewById(R.id.contact);
            View removeOverlay = view.findViewById(R.id.line_above);
            // The add slot is the one whose index equals the key count; with three keys no index
            // reaches 3, so none is drawn.
            if (i == ListUtils.size(imageKeys)) {
                removeOverlay.setVisibility(View.GONE);
                picView.setImageResource(R.drawable.ic_bicycle);
                picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickImages();
                    }
                });

            } else {
                // Clears any click listener on filled slots so tapping a thumbnail does not reopen
                // the picker; only the overlay reacts.
                picView.setOnClickListener(null);
                removeOverlay.setVisibility(View.VISIBLE);
                Glide.with(context).load(imageKeys.get(i)).into(picView);
            }
            // Captures this slot's index for the listener. Each removal rebuilds the row, so the
            // captured indices always match the current lists.
            final int index = i;
            removeOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageKeys.remove(index);
                    imagePaths.remove(index);
                    refreshImageViews();
                }
            });
            extraPicLayout.addView(view);
        }
    }
    @Override
    public void loadData(int flag) {

    }

    @Override
    public void readIntentExtras() {
        houseDetail = getIntent().getParcelableExtra("rentHouseDetail");
        roomId = getIntent().getStringExtra("roomId");
        schoolId = getIntent().getStringExtra("schoolId");
    }

    @Override
    public void initViews() {
        // The unit is shown both as the period label and as the "/unit" suffix; the rent-length
        // limits in onClick later compare this label's text.
        rentPeriod.setText(houseDetail.unit);
        mPeriodUnit.setText("/" + houseDetail.unit);
        rentBudgetPriceType.setText(houseDetail.priceType);

        Calendar calendar = Calendar.getInstance();
        // DatePicker months are zero-based, hence the +1; the text is not zero-padded, so month
        // value 2 and day 5 give "<year>-3-5".
        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                rentStartTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is the current moment, so earlier days cannot be picked as a start date.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        refreshImageViews();
    }

    @Override
    public String getTitleText() {
        return "租房填单申请";
    }

    @OnClick({R.id.country_code, R.id.rent_start_time, R.id.rent_other_demand, R.id.apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.country_code:
                // The chosen code returns through setCountryCode rather than an activity result.
                startActivity(new Intent(context, CountryCodeSelectActivity.class));
                break;
            case R.id.rent_start_time:
                datePickerDialog.show();
                break;
            case R.id.rent_other_demand:
                // The edited extra info returns through onRentOtherInfoEvent.
                startActivity(RentOtherInfoActivity.newIntent(this, rentOtherInfo));
                break;
            case R.id.apply:
                // Checks run in form order. The first failing check shows its message and breaks
                // out of the switch, so nothing is sent until every required field has passed.
                String name = this.name.getText().toString();
                // Separators such as spaces and dashes are removed first, so a phone entry made
                // only of them counts as empty.
                String phone = PhoneNumberUtils.stripSeparators(this.phone.getText().toString());
                String country = countryCode.getText().toString();
                String email = this.email.getText().toString();
                String wechat = this.wechat.getText().toString();
                String rentStartTime = this.rentStartTime.getText().toString();
                String rentTime = this.rentTime.getText().toString();
                String budget = this.rentBudget.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showMessage(getString(R.string.input_name));
                    break;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showMessage(getString(R.string.input_phone));
                    break;
                }
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showMessage(getString(R.string.input_email));
                    break;
                }
                if (TextUtils.isEmpty(wechat)) {
                    ToastUtils.showMessage(getString(R.string.input_wechat));
                    break;
                }
                if (TextUtils.isEmpty(rentStartTime)) {
                    ToastUtils.showMessage(getString(R.string.input_start_time));
                    break;
                }
                if (TextUtils.isEmpty(rentTime)) {
                    ToastUtils.showMessage(getString(R.string.input_rent_time));
                    break;
                }
                // The rent-length cap depends on the period label: above 24 is rejected when it
                // reads 月, above 108 when it reads 周. Other units have no cap here.
                if ("月".equals(rentPeriod.getText().toString()) && Integer.parseInt(rentTime) > 24) {
                    ToastUtils.showMessage(getString(R.string.input_max_month));
                    break;
                }
                if ("周".equals(rentPeriod.getText().toString()) && Integer.parseInt(rentTime) > 108) {
                    ToastUtils.showMessage(getString(R.string.input_max_week));
                    break;
                }
                if (TextUtils.isEmpty(budget)) {
                    ToastUtils.showMessage(getString(R.string.input_budget));
                    break;
                }
                //提交
                showLoading();
                // Type "1" sends a listing-level order without a room id. Type "3" sends a room
                // order with roomId. Any other type only hides the loading.
                if (TextUtils.equals("1",houseDetail.type)) {
                    apiService.createOrder(houseDetail.id,country, name, email, phone, wechat, rentStartTime, rentTime, budget, otherDemandText, otherDemandDesc, imagePaths,schoolId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ApiResponse<RoomOrder>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    hideLoading();
                                    // On error the message is shown and the screen stays open, so
                                    // the entered form can be sent again.
                                    ToastUtils.showMessage(throwable.getMessage());
                                }

                                @Override
                                public void onNext(ApiResponse<RoomOrder> ret) {
                                    hideLoading();
                                    // Opens the success screen with the returned order and
                                    // finishes, so going back does not return to the filled form.
                                    startActivity(SubmitSuccessActivity.newRentBookingIntent(RentBookingActivity.this, ret.data));
                                    finish();
                                }
                            });
                } else if (TextUtils.equals("3",houseDetail.type)) {//房间
                    apiService.createRoomOrder(houseDetail.id,country, name, email, phone, wechat, rentStartTime, rentTime, budget, otherDemandText, otherDemandDesc, roomId, imagePaths,schoolId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ApiResponse<RoomOrder>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // Same handling as the type "1" branch: the message is shown
                                    // and the form stays open for another try.
                                    hideLoading();
                                    ToastUtils.showMessage(throwable.getMessage());
                                }

                                @Override
                                public void onNext(ApiResponse<RoomOrder> ret) {
                                    hideLoading();
                                    startActivity(SubmitSuccessActivity.newRentBookingIntent(RentBookingActivity.this, ret.data));
                                    finish();
                                }
                            });

                } else {
                    hideLoading();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_booking);
    }

    /**
     * Delivered on the main thread because it writes to a view. Copies the labels, free text and
     * label count from the returned info, then sets the summary. A count of 0 gives a blank text
     * when the description is "" and 已填写 otherwise; a count of 3 gives 已选择3项.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRentOtherInfoEvent(FlightHolder event) {
        rentOtherInfo = event.otherInfo;

        otherDemandText = rentOtherInfo.labels;
        otherDemandDesc = rentOtherInfo.otherInfo;
        otherDemandCount = rentOtherInfo.labelCount;

        if (otherDemandCount == 0) {
            if ("".equals(otherDemandDesc)) {
                rentOtherDemand.setText("");
            } else {
                rentOtherDemand.setText("已填写");
            }
        } else {
            rentOtherDemand.setText("已选择" + otherDemandCount + "项");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread, which then sets the
     * text view directly.
     */
    @Subscribe
    public void setCountryCode(UserInfoHolder holder) {
        countryCode.setText(holder.countryCode.code);
    }
}
