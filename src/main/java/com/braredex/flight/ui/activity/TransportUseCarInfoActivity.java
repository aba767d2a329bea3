/*
 * Collects contact details, passenger and baggage counts and a car choice for a transport booking,
 * then submits them as a car order. The booking arrives as a parcelable "bean" extra. initData
 * reads it and prefills the phone or a cached contact, initView shows the time and places, and
 * loadData fetches car prices, builds a single-choice dialog and applies the first car. The chosen
 * car sets totalPrice, carInfoJson and the passenger and baggage limits that the plus buttons
 * check. commitOrder checks the name and phone, posts everything through api.generateCarOrder, and
 * opens payment with the returned order id.
 */
package com.braredex.flight.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.UserInfoHolder;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.ContactInfo;
import com.braredex.flight.model.Notice;
import com.braredex.flight.model.Timetable;
import com.braredex.flight.model.TransportBooking;
import com.braredex.flight.network.ApiException;
import com.braredex.flight.ui.view.CounterView;
import com.braredex.flight.ui.view.PopupHelper;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.DateUtils;
import com.braredex.flight.util.DisplayUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.PreferenceUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.flight.util.WeekUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransportUseCarInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Counters shown in num1, num2 and num3; each car pick resets them to 1, 0 and 0.
     */
    public int adultCount = 1;
    public int childCount = 0;
    public int baggageCount = 0;
    /**
     * Upper limits for adults plus children and for baggage, taken from the chosen car; while they
     * are 0 the add buttons never increment.
     */
    public int maxPassengers;
    public int maxBaggage;
    /**
     * Used as the checked item of the car dialog and as the car whose distance and duration the
     * detail popup shows.
     */
    public int selectedCarIndex = 0;
    /**
     * Contact read from the preference cache, or an empty ContactInfo when nothing is cached.
     */
    ContactInfo contactInfo;
    @BindView(R.id.quhaoNum)
    TextView mQuhaoNum;
    @BindView(R.id.rl_xingli)
    RelativeLayout rlXingli;
    @BindView(R.id.rl_chengren)
    RelativeLayout rlChengren;
    @BindView(R.id.rl_child)
    RelativeLayout rlChild;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.addLianxiren)
    ImageView mAddLianxiren;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.wechat)
    EditText mWechat;
    @BindView(R.id.teshu)
    EditText mTeshu;
    @BindView(R.id.commit_order)
    TextView tvCommitOrder;
    @BindView(R.id.cat_title)
    TextView mCatTitle;
    @BindView(R.id.tvRight)
    TextView mLine;
    @BindView(R.id.luggage_desc)
    TextView mLuggageDesc;
    @BindView(R.id.tatol_price)
    TextView mTatolPrice;
    @BindView(R.id.rl_des)
    RelativeLayout rlDes;
    @BindView(R.id.detail_arrow)
    LinearLayout detailArrow;
    @BindView(R.id.view1)
    CounterView view1;
    @BindView(R.id.view2)
    CounterView view2;
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.num3)
    TextView num3;
    @BindView(R.id.subtract1)
    ImageView subtract1;
    @BindView(R.id.add1)
    ImageView add1;
    @BindView(R.id.subtract2)
    ImageView subtract2;
    @BindView(R.id.add2)
    ImageView add2;
    @BindView(R.id.subtract3)
    ImageView subtract3;
    @BindView(R.id.add3)
    ImageView add3;
    /**
     * Built in loadData once cars are known; tapping rl_des shows it.
     */
    public AlertDialog carTypeDialog;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvRight1)
    TextView tvRight;
    @BindView(R.id.start_place)
    TextView startPlace;
    @BindView(R.id.start_place_detail)
    TextView startPlaceDetail;
    @BindView(R.id.start_place_layout)
    LinearLayout startPlaceLayout;
    @BindView(R.id.bjiantou)
    ImageView iv;
    @BindView(R.id.arrive_place)
    TextView arrivePlace;
    @BindView(R.id.arrive_place_detail)
    TextView arrivePlaceDetail;
    @BindView(R.id.end_place_layout)
    LinearLayout arrivePlaceLayout;
    @BindView(R.id.fangxian)
    ImageView iv1;
    @BindView(R.id.time_and_flight_num)
    TextView timeAndFlightNum;
    @BindView(R.id.flightlayout1)
    LinearLayout layout1;
    @BindView(R.id.flightlayout2)
    LinearLayout layout2;
    @BindView(R.id.flightlayout3)
    LinearLayout layout3;
    @BindView(R.id.mCommitLayout)
    RelativeLayout mCommitLayout;
    @BindView(R.id.zzFrameLayout)
    StatusFrameLayout mZzFrameLayout;
    @BindView(R.id.text_quhao)
    TextView mTextQuhao;
    @BindView(R.id.text_wechat)
    TextView mTextWechat;
    @BindView(R.id.text_teshu)
    TextView mTextTeshu;
    @BindView(R.id.text_liangxiren)
    TextView mTextLianxiren;
    @BindView(R.id.textview1)
    TextView mTextview1;
    @BindView(R.id.textview2)
    TextView mTextview2;
    @BindView(R.id.textview3)
    TextView mTextview3;
    @BindView(R.id.textview4)
    TextView mTextview4;
    @BindView(R.id.textview5)
    TextView mTextview5;
    @BindView(R.id.textview6)
    TextView mTextview6;
    @BindView(R.id.arrow_up)
    TextView arrowUp;
    @BindView(R.id.text_view1)
    TextView mTextView1;
    private TransportBooking orderInfo;

    /**
     * Handles a car pick; loadData also calls it directly with a null dialog and index 0 to apply
     * the default car.
     */
    public DialogInterface.OnClickListener carTypeClickListener;
    /**
     * Last price response, kept so the detail popup can read the selected car's distance and
     * duration.
     */
    public ApiResponse<Timetable> carTypeResponse;
    /**
     * Price of the selected car as text, sent as totalPrice.
     */
    private String totalPrice;
    /**
     * JSON text of the selected car object cut from the raw response, sent as carInfo.
     */
    private String carInfoJson;

    /**
     * The booking travels under the "bean" key, which initData reads back.
     */
    public static Intent newIntent(Context context, TransportBooking bean) {
        Intent intent = new Intent(context, TransportUseCarInfoActivity.class);
        intent.putExtra("bean", bean);
        return intent;
    }

    /**
     * Name and country code are only overwritten when the cache holds non-empty values, while the
     * phone is set even when empty.
     */
    private void fillSavedContact() {
        if (!TextUtils.isEmpty(contactInfo.name)) {
            mName.setText(contactInfo.name);
        }
        mPhone.setText(contactInfo.mobile);
        if (!TextUtils.isEmpty(contactInfo.countryCode)) {
            mQuhaoNum.setText(contactInfo.countryCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_car_info);
        refreshData(0);
    }

    /**
     * Copies the three counters into their text views, as needed after a car pick resets them.
     */
    public void refreshCounts() {
        num1.setText(adultCount + "");
        num2.setText(childCount + "");
        num3.setText(baggageCount + "");
    }

    /**
     * Stops with a toast when the name or phone is empty, checking the name first. Counts are sent
     * as strings, and totalPrice and carInfoJson come from the last car pick, so a car must have
     * been applied before this runs.
     */
    public void commitOrder() {
        final String name = mName.getText().toString();
        final String phoneQuhao = mQuhaoNum.getText().toString();
        final String phone = mPhone.getText().toString();
        final String wechat = mWechat.getText().toString();
        final String teshu = mTeshu.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showMessage(getString(R.string.jpdingdan_hint7));
            return;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessage(getString(R.string.jpdingdan_hint8));
            return;
        }
        // The loading indicator is hidden again in both onNext and onError.
        showLoading();
        Map map = new HashMap<>();
        map.put("startGps", orderInfo.startGps);
        map.put("endGps", orderInfo.endGps);
        map.put("airportCode", orderInfo.airportCode);
        map.put("totalPrice", totalPrice);
        map.put("flightNumber", orderInfo.flightNumber);
        map.put("carTime", orderInfo.carTime);
        map.put("orderType", orderInfo.transportType);
        map.put("depAddress", orderInfo.startPlace);
        map.put("arrAddress", orderInfo.arrivePlace);
        // For orderType "1" the detail address belongs to the arrival end, otherwise to the
        // departure end; initView follows the same split.
        if(TextUtils.equals(orderInfo.transportType,"1")){
            map.put("arrDetailAddress", orderInfo.detailAddress);
        }else {
            map.put("depDetailAddress", orderInfo.detailAddress);
        }
        map.put("name", name);
        map.put("mobile", phone);
        map.put("countryCode",phoneQuhao);
        map.put("adultNum", adultCount + "");
        map.put("childNum", childCount + "");
        map.put("baggageNum", baggageCount + "");
        map.put("wechat", wechat);
        map.put("remark", teshu);
        map.put("carInfo", carInfoJson);
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // views may be touched.
        api.generateCarOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<Notice>>() {
                    @Override
                    public void onNext(ApiResponse<Notice> value) {
                        hideLoading();
                        // The order id from the response opens the payment screen, and this form
                        // closes so that going back does not return to it.
                        startActivity(OrderPayActivity.buildIntent(activity, value.data.orderId, 1));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Queries car prices for the booking's type, endpoints, airport and time. An ApiException
     * shows its message in a dialog that cannot be cancelled, and its button closes the page; any
     * other error shows a network toast and closes the page at once.
     */
    @Override
    public void loadData(int flag) {
        api.queryCarPrice(orderInfo.transportType, orderInfo.startGps, orderInfo.endGps, orderInfo.airportCode, orderInfo.carTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<Timetable>>() {
            @Override
            public void onNext(final ApiResponse<Timetable> value) {
                carTypeResponse = value;
                // The dialog, the default car and the page state are only set up when at least one
                // car is returned; otherwise the empty state is shown.
                if (value.data.cars != null && value.data.cars.size() > 0) {
                    carTypeClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mCatTitle.setText(value.data.cars.get(which).name);
                            mLuggageDesc.setText(value.data.cars.get(which).luggageDesc);
                            mTatolPrice.setText(value.data.cars.get(which).price + "");
                            totalPrice = value.data.cars.get(which).price + "";
                            try{
                                // The car object comes from the raw response text, so "data.cars"
                                // must be in the same order as the parsed cars for the index
                                // to match.
                                JSONObject jsonObject = new JSONObject(value.detail);
                                JSONArray cars = jsonObject.getJSONObject("data").getJSONArray("cars");
                                carInfoJson = cars.getJSONObject(which).toString();
                            } catch (JSONException e){
                                e.printStackTrace();
                            }
                            try {
                                // The passenger limit is the seat count minus one: seatNum "5"
                                // gives 4. A non-numeric value leaves both limits as they were.
                                maxPassengers = Integer.parseInt(value.data.cars.get(which).seatNum) - 1;
                                maxBaggage = Integer.parseInt(value.data.cars.get(which).baggageNum);
                            } catch (NumberFormatException exception) {
                                exception.printStackTrace();
                            }
                            // The counts reset on every car change, so they never start above the
                            // new car's limits.
                            adultCount = 1;
                            childCount = 0;
                            baggageCount = 0;
                            refreshCounts();
                            // The dialog is null when the default car is applied in code, hence
                            // the check.
                            if(dialog != null) dialog.dismiss();
                        }
                    };
                    List<String> options = new ArrayList<>();
                    for (int i = 0; i < value.data.cars.size(); i++) {
                        // Each option is the name, a yen sign and the price: a car named Sedan
                        // priced 300 gives "Sedan ¥300" followed by the per-car suffix.
                        options.add((value.data.cars.get(i).name + " \u00A5" + value.data.cars.get(i).price + "/车"));
                    }
                    carTypeDialog = new AlertDialog.Builder(TransportUseCarInfoActivity.this)
                            .setTitle("车型及价格")
                            .setSingleChoiceItems(options.toArray(new String[options.size()]), selectedCarIndex, carTypeClickListener)
                            .create();
                    // Applies the first car without a tap, so the price, limits and carInfoJson
                    // are set before the content is shown.
                    carTypeClickListener.onClick(null, 0);
                    showContent(1);
                } else {
                    showContent(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException) {
                    new AlertDialog.Builder(mContext)
                            .setMessage(e.getMessage())
                            .setCancelable(false)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .create().show();
                } else {
                    ToastUtils.showMessage(getString(R.string.network_error));
                    finish();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Reads the booking and the contact cache and prefills the phone fields.
     */
    @Override
    public void initData() {
        // The booking must be present, because every later step reads orderInfo fields.
        orderInfo = getIntent().getParcelableExtra("bean");
        // The cached contact is stored as Gson JSON under this key, and an empty value means
        // nothing is cached.
        String content = (String) PreferenceUtils.get(mContext, "JIPIAOLIANXIREN_CACHE", "");
        if (TextUtils.isEmpty(content)) contactInfo = new ContactInfo();
        else contactInfo = mGson.fromJson(content, ContactInfo.class);
        // A phone on the booking takes precedence over the cache, together with its area code;
        // otherwise the cached contact fills the form.
        if(!TextUtils.isEmpty(orderInfo.phone)){
            mQuhaoNum.setText(orderInfo.areaCode);
            mPhone.setText(orderInfo.phone);
        } else {
            fillSavedContact();
        }


    }

    /**
     * Fills the header with the time, the flight number and the two places.
     */
    @Override
    public void initView() {
        // carTime is expected as yyyy-MM-dd HH:mm:ss, and when parsing returns null the time line
        // is left untouched.
        Date date = DateUtils.parseDate(orderInfo.carTime, "yyyy-MM-dd HH:mm:ss");
        if (date != null) {
            // Characters 0 to 10 are the yyyy-MM-dd part and 11 to 16 the HH:mm part, joined with
            // the weekday name and the flight number.
            timeAndFlightNum.setText(orderInfo.carTime.substring(0, 10) +
                    " " + getString(WeekUtils.getWeekDay(date.getTime())) +
                    " " + orderInfo.carTime.substring(11, 16) +
                    " | " + orderInfo.flightNumber
            );
        }
        startPlace.setText(orderInfo.startPlace);
        arrivePlace.setText(orderInfo.arrivePlace);
        // Type "1" shows the detail address under the arrival place and any other type shows it
        // under the departure place, the same split commitOrder uses for its keys.
        if(TextUtils.equals(orderInfo.transportType,"1")){
            arrivePlaceDetail.setText(orderInfo.detailAddress);
            arrivePlaceDetail.setVisibility(View.VISIBLE);
            startPlaceDetail.setVisibility(View.GONE);
        }else {
            startPlaceDetail.setVisibility(View.VISIBLE);
            arrivePlaceDetail.setVisibility(View.GONE);
            startPlaceDetail.setText(orderInfo.detailAddress);
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.text5_UseCarInfoActivity);
    }

    /**
     * Handles any request code that returns RESULT_OK. The first row's number and display name
     * fill the form, empty values are skipped, and any failure is only logged. The cursor is
     * closed in finally even when the query or the reads fail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        if (resultCode == RESULT_OK) {
            Cursor cursor = null;
            try {
                ContentResolver resolver = getContentResolver();
                Uri contactData = data.getData();
                cursor = resolver.query(contactData,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
                cursor.moveToFirst();
                String num = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                if (!TextUtils.isEmpty(num)) mPhone.setText(num);
                if (!TextUtils.isEmpty(name)) mName.setText(name);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor!=null){
                    cursor.close();
                }
            }
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Dispatches taps by view id.
        switch (v.getId()) {
            case R.id.addLianxiren:
                // Opens a phone contact picker, whose result comes back through onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(intent, 0);
                break;
            case R.id.commit_order:
                commitOrder();
                break;
            case R.id.rl_des:
                carTypeDialog.show();
                break;
            case R.id.detail_arrow:
                // The arrow points down while the popup is open, and the dismiss listener restores
                // the right-pointing drawable.
                arrowUp.setCompoundDrawablesWithIntrinsicBounds(null, null,ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_bottom), null);
                // The horizontal offset is the density cast to int, then multiplied by 24; a
                // density of 3.0 gives 72.
                int offsetX = (int) DisplayUtils.getDensity(mContext) * 24;
                PopupHelper.show(activity, R.layout.pop_drive_detail_info, new PopupHelper.PopupCallback() {
                    @Override
                    public void onCreated(View view, PopupWindow window) {
                        TextView searchAddress = (TextView) view.findViewById(R.id.search_address);
                        TextView time = (TextView) view.findViewById(R.id.time);
                        // Distance and duration are only filled when the car list holds an
                        // entry at selectedCarIndex.
                        if(carTypeResponse != null && carTypeResponse.data != null
                                && !ListUtils.isEmpty(carTypeResponse.data.cars)
                                && carTypeResponse.data.cars.size()>selectedCarIndex){
                            if(!TextUtils.isEmpty(carTypeResponse.data.cars.get(selectedCarIndex).distance))
                                searchAddress.setText(String.format(getString(R.string.kilometer),
                                        carTypeResponse.data.cars.get(selectedCarIndex).distance));
                            if(!TextUtils.isEmpty(carTypeResponse.data.cars.get(selectedCarIndex).duration))
                                time.setText(String.format("%s%s",
                                        carTypeResponse.data.cars.get(selectedCarIndex).duration, getString(R.string.minute)));
                        }
                    }
                }, mCommitLayout, offsetX ,new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        arrowUp.setCompoundDrawablesWithIntrinsicBounds(null, null,ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_right_red), null);
                    }
                });
                break;
            // Each decrement stops at 0.
            case R.id.subtract1:
                if (adultCount <= 0) break;
                num1.setText((--adultCount) + "");
                break;
            case R.id.add1:
                // Adults and children share one limit: with maxPassengers 4 and 2 adults plus 2
                // children, neither add1 nor add2 increments.
                if (adultCount + childCount >= maxPassengers) break;
                num1.setText((++adultCount) + "");
                break;
            case R.id.subtract2:
                if (childCount <= 0) break;
                num2.setText((--childCount) + "");
                break;
            case R.id.add2:
                if (adultCount + childCount >= maxPassengers) break;
                num2.setText((++childCount) + "");
                break;
            case R.id.subtract3:
                if (baggageCount <= 0) break;
                num3.setText((--baggageCount) + "");
                break;
            case R.id.add3:
                // Baggage has its own limit, taken from the car's baggageNum.
                if (baggageCount >= maxBaggage) break;
                num3.setText((++baggageCount) + "");
                break;
            case R.id.quhaoNum:
                // No result is requested here; the area code field changes only when
                // setCountryCode receives an event.
                startActivity(new Intent(this, CountryCodeSelectActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Runs through EventBus when a UserInfoHolder event is posted while this activity is
     * registered, and writes the event's country code into the area code field.
     */
    @Subscribe
    public void setCountryCode(UserInfoHolder event){
        mQuhaoNum.setText(event.countryCode.code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
