/*
 * A form screen for creating or editing a Passenger2 record: names, gender and ticket type, plus
 * birthday, nationality and certificate details in the full mode. The newIntent factories set
 * extras that initData reads into state (mode flags, indices, date parts), and initView then fills
 * the views, locks fields and builds the pickers and choice dialogs from that state, so initData
 * must run first. Picker and dialog callbacks update the index and date fields, and an event bus
 * handler updates the nationality. The confirm button validates, sends an add request through api,
 * and on success posts the resulting passenger over the event bus and finishes.
 */
package com.braredex.flight.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.AccountHolder;
import com.braredex.flight.event.ContentHolder;
import com.braredex.flight.event.TicketEntry;
import com.braredex.flight.event.UserSessionHolder;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.Passenger2;
import com.braredex.flight.util.ToastUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlightEditPassengerActivity extends BaseActivity {

    /**
     * Labels offered in the ticket-type dialog; a label's list position is always one more than
     * the ticketTypeIndex it stands for. Static, so every instance shares the one list filled in
     * the static block.
     */
    public static ArrayList<String> ticketTypes = new ArrayList<String>();

    /**
     * Certificate labels, parallel by position to certificateTypeCodes: the label at position i is
     * displayed and the code at i is sent to the server.
     */
    public static ArrayList<String> certificateTypes = new ArrayList<String>();

    public static ArrayList<String> certificateTypeCodes = new ArrayList<String>();

    /**
     * Passenger passed in through the "passenger" extra; stays null when creating a new one.
     */
    Passenger2 passenger;

    /**
     * Simplified-add mode: only names, gender and ticket type are shown and submitted, with a
     * smaller api call and no certificate or nationality checks.
     */
    private boolean isAddSimplified;

    /**
     * Set only by the factory that takes an order id; initData turns a missing value into "", so
     * non-empty means editing a passenger tied to an order.
     */
    private String orderId;

    @BindView(R.id.activity_flight_manual_passenger)
    LinearLayout activityFlightManualPassenger;

    @BindView(R.id.back)
    TextView tvCancel;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tv_liability)
    TextView tvLiability;

    @BindView(android.support.v4.R.id.title)
    TextView title;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.et_last_name)
    EditText etLastName;

    @BindView(R.id.et_first_name)
    EditText etFirstName;

    @BindView(R.id.man)
    RadioButton man;

    @BindView(R.id.woman)
    RadioButton woman;

    @BindView(R.id.birthday)
    TextView birthday;

    @BindView(R.id.ticket_type)
    TextView ticketType;

    @BindView(R.id.nationality)
    TextView nationality;

    @BindView(R.id.other_info_layout)
    LinearLayout otherInfoLayout;

    @BindView(R.id.certificate_type)
    TextView certificateType;

    @BindView(R.id.certificate_validity)
    TextView certificateValidity;

    @BindView(R.id.certificate_num)
    EditText certificateNum;

    @BindView(R.id.sex_group)
    RadioGroup sexGroup;

    @BindView(R.id.student_ticket_hint)
    TextView studentTicketHint;

    /**
     * False turns the screen read-only: the confirm button is hidden, pickers are disabled and
     * back leaves without asking.
     */
    boolean isEditable;

    /**
     * Position in certificateTypes and certificateTypeCodes, or -1 when none is chosen; submit
     * accepts only 0 to size-1.
     */
    int certificateIndex = -1;

    /**
     * Ticket type code that is sent as a string: the dialog position minus one, so -1 to 2 are
     * valid and -2 means not chosen, which blocks submit.
     */
    int ticketTypeIndex = -2;

    DatePickerDialog birthdayPicker;

    DatePickerDialog validityPicker;

    AlertDialog certificateTypeDialog;

    AlertDialog ticketTypeDialog;

    /**
     * Birth and validity date parts that seed the date pickers. They start with Calendar's 0-based
     * month; after a pick they hold the 1-based month shown in the text.
     */
    int birthDay = 0;

    int birthMonth = 0;

    int birthYear = 0;

    int validityDay = 0;

    int validityMonth = 0;

    int validityYear = 0;

    /**
     * ISO code sent as the nationality on submit; filled from the passenger or from a nationality
     * event, and empty blocks full-mode submit.
     */
    public String nationalityCode;

    static {
        // Five certificate labels, each matched to the code added at the same position below; both
        // lists must keep the same order and length.
        certificateTypes.add("护照");
        certificateTypes.add("港澳通行证");
        certificateTypes.add("台湾通行证");
        certificateTypes.add("台胞证");
        certificateTypes.add("回乡证");

        certificateTypeCodes.add("PP");
        certificateTypeCodes.add("GA");
        certificateTypeCodes.add("TW");
        certificateTypeCodes.add("TB");
        certificateTypeCodes.add("HX");

        // Four ticket labels for indices -1, 0, 1 and 2 in that order.
        ticketTypes.add("留学生票");
        ticketTypes.add("普通成人票");
        ticketTypes.add("儿童票(2-12岁)");
        ticketTypes.add("婴儿票(0-2岁)");
    }

    // True when the basic fields are present but some certificate or nationality details are missing
    public static boolean isInfoIncomplete(Passenger2 passenger){
        // Null returns false. This result locks the name, gender and ticket type fields in full
        // mode.
        if (passenger != null
                && (TextUtils.isEmpty(passenger.nationalityName) || TextUtils.isEmpty(passenger.cardType) || TextUtils.isEmpty(passenger.birthday)
                || TextUtils.isEmpty(passenger.cardNo) || TextUtils.isEmpty(passenger.cardExpiry))
                && !TextUtils.isEmpty(passenger.gender)
                && !TextUtils.isEmpty(passenger.lastName) && !TextUtils.isEmpty(passenger.firstName) && !TextUtils.isEmpty(passenger.type)){
            return true;
        }
        return false;
    }

    public static Intent newIntent(Context from, Passenger2 passenger) {

        // Factory for simplified mode: the form is editable only when no passenger is given, so an
        // existing passenger opens read-only.
        Intent intent = new Intent(from, FlightEditPassengerActivity.class);
        if (passenger != null) {
            intent.putExtra("passenger", passenger);
        }
        intent.putExtra("isEditable", passenger == null);
        intent.putExtra("isAddSimplified", true);
        return intent;
    }

    public static Intent newIntent(Context from, Passenger2 passenger, String orderId){
        // Editable full-mode form tied to an order; isAddSimplified is not set, so initData reads
        // it as false.
        Intent intent = newIntent(from, passenger, true);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    public static Intent newIntent(Context from, Passenger2 passenger, boolean isEditable) {

        // Full-mode factory with explicit editability; no orderId extra, so the record is not tied
        // to an order.
        Intent intent = new Intent(from, FlightEditPassengerActivity.class);
        if (passenger != null) {
            intent.putExtra("passenger", passenger);
        }
        intent.putExtra("isEditable", isEditable);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_flight_edit_passenger);
    }

    @Override
    public void loadData(int flag) {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("passenger")) {
            passenger = intent.getParcelableExtra("passenger");
        }
        // Missing extras default to editable, full mode and an empty order id.
        isEditable = intent.getBooleanExtra("isEditable", true);
        isAddSimplified = intent.getBooleanExtra("isAddSimplified", false);
        orderId = intent.getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId))
            orderId = "";
        // Picker defaults when no dates can be parsed: a birth date exactly twenty years ago and a
        // certificate expiry fifteen years ahead.
        Calendar calendar = Calendar.getInstance();
        birthYear = calendar.get(Calendar.YEAR) - 20;
        birthMonth = calendar.get(Calendar.MONTH);
        birthDay = calendar.get(Calendar.DAY_OF_MONTH);

        validityYear = calendar.get(Calendar.YEAR) + 15;
        validityMonth = calendar.get(Calendar.MONTH);
        validityDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (passenger != null) {
            nationalityCode = passenger.nationalityCode;
            nationality.setText(passenger.nationalityName);
            // Finds the certificate by code first, then by label, and falls back to the first
            // entry. An existing passenger therefore never keeps a negative index.
            certificateIndex = certificateTypeCodes.indexOf(passenger.cardTypeCode);
            if (certificateIndex < 0) {
                certificateIndex =certificateTypes.indexOf(passenger.cardType);
            }
            if (certificateIndex < 0)
                certificateIndex = 0;

            // Dates are expected as "YYYY-MM-DD"; parseInt accepts "3" or "03". Example:
            // "1990-07-15" gives year 1990, month index 6 and day 15. A failure stops parsing at
            // that point, so parts already read are kept, the rest keep their defaults, and a bad
            // birthday also skips the expiry.
            try {
                String[] dateParts = passenger.birthday.split("-");
                birthYear = Integer.parseInt(dateParts[0]);
                birthMonth = Integer.parseInt(dateParts[1]) - 1;
                birthDay = Integer.parseInt(dateParts[2]);

                dateParts = passenger.cardExpiry.split("-");
                validityYear = Integer.parseInt(dateParts[0]);
                validityMonth = Integer.parseInt(dateParts[1]) - 1;
                validityDay = Integer.parseInt(dateParts[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A new passenger starts with the first certificate label and ticket index -1, the
            // first ticket label, so neither dialog opens empty.
            certificateIndex = 0;
            ticketTypeIndex = -1;
        }


    }

    @Override
    public void initView() {
        // no spaces allowed in the certificate number
        certificateNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting the text inside afterTextChanged fires the watcher again; that second
                // pass finds no space and stops, so the loop ends. The cursor is moved to the end
                // because setText resets it.
                String strNotAllowed = " ";
                String str = s.toString();

                if (str.contains(strNotAllowed)) {
                    certificateNum.setText(str.replace(strNotAllowed, ""));
                    certificateNum.setSelection(certificateNum.getText().length());
                }
            }
        });

        // Visibility set here is overridden further down by isEditable.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.enter);
        tvRight.setTextColor(ContextCompat.getColor(context, R.color.text_red));

        SpannableString ss = new SpannableString(getResources().getString(R.string.manual_fill_hint));
        // Colours characters 28 and 29 of the hint; setSpan throws if the resource string is
        // shorter than 30 characters.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), 28, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLiability.setText(ss);

        // Name input is forced to upper case as it is typed; text set from the passenger below
        // also goes through this filter.
        etLastName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etFirstName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        if (passenger != null) {
            etLastName.setText(passenger.lastName);
            etFirstName.setText(passenger.firstName);
            // Any gender other than "M", including null, checks the woman button.
            if (TextUtils.equals(passenger.gender, "M")) {
                sexGroup.check(R.id.man);
            } else {
                sexGroup.check(R.id.woman);
            }


            birthday.setText(passenger.birthday);
            certificateValidity.setText(passenger.cardExpiry);

            certificateNum.setText(passenger.cardNo);

            try {
                // Converts the stored type back to an index and shows the label at index+1.
                // Indices 1 and 2 show only the first three characters of their label. A
                // non-numeric type, or one outside -1 to 2 (which throws on get), is caught and
                // becomes -2, so the user must pick a type again.
                ticketTypeIndex = Integer.parseInt(passenger.type);
                if (ticketTypeIndex == 1 || ticketTypeIndex == 2){
                    ticketType.setText(ticketTypes.get(ticketTypeIndex+1).substring(0,3));
                }
                else {
                    ticketType.setText(ticketTypes.get(ticketTypeIndex+1));
                }

            } catch (Exception e) {
                ticketTypeIndex = -2;
            }

            try{
                if (certificateIndex >= 0) {
                    certificateType.setText(certificateTypes.get(certificateIndex));
                } else {
                    certificateType.setText(passenger.cardType);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        else { //passenger == null
            try {
                // Runs with the -1 set by initData, so the first label is shown; the catch only
                // matters if that index was out of range.
                if (ticketTypeIndex == 1 || ticketTypeIndex == 2){
                    ticketType.setText(ticketTypes.get(ticketTypeIndex+1).substring(0,3));
                }
                else {
                    ticketType.setText(ticketTypes.get(ticketTypeIndex+1));
                }
            } catch (Exception e) {
                ticketTypeIndex = -2;
            }

            try {
                if (certificateIndex >= 0) {
                    certificateType.setText(certificateTypes.get(certificateIndex));
                } else {
                    certificateType.setText("");
                    certificateType.setHint(getString(R.string.choice_certificate_type));
                }
            } catch (Exception e) {
                e.printStackTrace();
                certificateIndex = -1;
            }
        }

        // Only editable screens get the confirm button.
        tvRight.setVisibility(isEditable ? View.VISIBLE : View.GONE);

        /**
         * Enable
         */
        if (isAddSimplified) {
            // An existing passenger in simplified mode locks names, gender and ticket type; the
            // arrow icon is removed so the type no longer looks tappable.
            if (passenger != null){
                etLastName.setEnabled(false);
                etFirstName.setEnabled(false);
                for (int i = 0; i < sexGroup.getChildCount(); i++) {
                    sexGroup.getChildAt(i).setEnabled(false);
                }
                ticketType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ticketType.setEnabled(false);
                sexGroup.setEnabled(false);

            }
            else {
                etLastName.setEnabled(true);
                etFirstName.setEnabled(true);
                for (int i = 0; i < sexGroup.getChildCount(); i++) {
                    sexGroup.getChildAt(i).setEnabled(true);
                }
                ticketType.setEnabled(true);
                sexGroup.setEnabled(true);
            }

            // Simplified mode never shows birthday, nationality or certificate fields, and submit
            // never reads them.
            otherInfoLayout.setVisibility(View.GONE);
        }
        else {
            // Names, gender and ticket type are editable only when the screen is editable, the
            // passenger is not incomplete by isInfoIncomplete, and no order id is set.
            // Certificate, date and nationality fields depend on isEditable alone.
            etLastName.setEnabled(isEditable && !isInfoIncomplete(passenger) && TextUtils.isEmpty(orderId));
            etFirstName.setEnabled(isEditable && !isInfoIncomplete(passenger) && TextUtils.isEmpty(orderId));
            for (int i = 0; i < sexGroup.getChildCount(); i++) {
                sexGroup.getChildAt(i).setEnabled(isEditable  && !isInfoIncomplete(passenger) && TextUtils.isEmpty(orderId));
            }
            sexGroup.setEnabled(isEditable  && !isInfoIncomplete(passenger) && TextUtils.isEmpty(orderId));
            ticketType.setEnabled(isEditable && !isInfoIncomplete(passenger) && TextUtils.isEmpty(orderId));
            if (!isEditable  || isInfoIncomplete(passenger) || !TextUtils.isEmpty(orderId)){
                ticketType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            birthday.setEnabled(isEditable);
            certificateValidity.setEnabled(isEditable);
            certificateNum.setEnabled(isEditable);
            nationality.setEnabled(isEditable);
            certificateType.setEnabled(isEditable);
            if (!isEditable) {
                birthday.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ticketType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                nationality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                certificateType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                certificateValidity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            otherInfoLayout.setVisibility(View.VISIBLE);
        }

        // The checked item is ticketTypeIndex+1, so -2 gives -1, which shows no selection.
        ticketTypeDialog = new AlertDialog.Builder(context)
                .setTitle("机票类型")
                .setSingleChoiceItems(ticketTypes.toArray(new String[ticketTypes.size()]), ticketTypeIndex + 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Maps the tapped position back to an index: position 0 becomes -1 and
                        // position 3 becomes 2. The hint is refreshed because it depends on the
                        // index.
                        ticketTypeIndex = which - 1;
                        if(ticketTypeIndex == 1 || ticketTypeIndex == 2){
                            ticketType.setText(ticketTypes.get(which).substring(0,3));
                        }
                        else {
                            ticketType.setText(ticketTypes.get(which));
                        }

                        dialog.dismiss();
                        updateStudentTicketHint();
                    }
                })
                .create();

        // The positions in this array must match certificateTypeCodes, because the tapped position
        // is used directly as certificateIndex.
        String[] certificateTypesArray = new String[certificateTypes.size()];
        for (int i = 0; i < certificateTypes.size(); i++) {
            certificateTypesArray[i] = certificateTypes.get(i);
        }
        certificateTypeDialog = new AlertDialog.Builder(context)
                .setTitle("证件类型")
                .setSingleChoiceItems(certificateTypesArray, certificateIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        certificateIndex = which;

                        certificateType.setText(certificateTypes.get(certificateIndex));
                        dialog.dismiss();
                    }
                })
                .create();

        // The monthOfYear from the picker is 0-based, so one is added for display. The pattern has
        // no padding or grouping, so year 2004, month index 2 and day 5 become "2004-3-5". The
        // pickers are built once, here, from the values initData set.
        birthdayPicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                birthDay = dayOfMonth;
                birthMonth = monthOfYear + 1;
                birthYear = year;
                birthday.setText(MessageFormat.format("{0,number,####}-{1,number,##}-{2,number,##}", birthYear, birthMonth, birthDay));
            }
        }, birthYear, birthMonth, birthDay);

        validityPicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                validityDay = dayOfMonth;
                validityMonth = monthOfYear + 1;
                validityYear = year;
                certificateValidity.setText(MessageFormat.format("{0,number,####}-{1,number,##}-{2,number,##}", validityYear, validityMonth, validityDay));
            }
        }, validityYear, validityMonth, validityDay);

        // Sets the hint for the starting index, since the dialog callback only runs after a pick.
        updateStudentTicketHint();
    }

    private void updateStudentTicketHint() {
        // The hint is visible only for indices -1, 1 and 2, each with its own string resource; 0
        // and the unset -2 hide it.
        if (ticketTypeIndex != -1 && ticketTypeIndex != 1 && ticketTypeIndex != 2) {
            studentTicketHint.setVisibility(View.GONE);
        } else {
            studentTicketHint.setVisibility(View.VISIBLE);
            if (ticketTypeIndex == -1) {
                studentTicketHint.setText(getResources().getString(R.string.student_tickets_hint));
            } else if (ticketTypeIndex == 1) {
                studentTicketHint.setText(getResources().getString(R.string.child_tichets_hint));
            } else if (ticketTypeIndex == 2) {
                studentTicketHint.setText(getResources().getString(R.string.baby_tichets_hint));
            }
        }
    }


    @Override
    public String getTitleText() {
        return getString(R.string.passenger);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNationalitySelected(UserSessionHolder userSessionHolder) {
        nationality.setText(userSessionHolder.country.chineseName);
        nationalityCode = userSessionHolder.country.isoCode;
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    void confirmExit() {
        // A read-only screen leaves at once; an editable one asks first so typed data is not lost
        // by accident.
        if (!isEditable) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.quit_hint)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Calls the superclass directly, because calling this class's
                            // onBackPressed would route back into confirmExit and show the dialog
                            // again.
                            FlightEditPassengerActivity.super.onBackPressed();
                        }
                    })
                    .create().show();
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                confirmExit();
                break;

            case R.id.tv_liability:
                Intent intent = new Intent(context, DisclaimerActivity.class);
                startActivity(intent);
                break;
            case R.id.ticket_type:
                ticketTypeDialog.show();
                break;
            case R.id.birthday:
                birthdayPicker.show();
                break;
            case R.id.nationality:
                Intent intent2 = new Intent(context, NationalitySelectActivity.class);
                startActivity(intent2);
                break;
            case R.id.certificate_type:
                certificateTypeDialog.show();
                break;
            case R.id.certificate_validity:
                validityPicker.show();
                break;
            case R.id.tv_right:
                final String lastName = etLastName.getText().toString();
                final String firstName = etFirstName.getText().toString();
                // Any state other than the man button checked, including none checked, is sent as
                // "F".
                final String sex = sexGroup.getCheckedRadioButtonId() == R.id.man ? "M" : "F";
                final String birthdayText = birthday.getText().toString();
                final String validity = certificateValidity.getText().toString();
                final String certNum = certificateNum.getText().toString();

                // Checks run in order and show only the first failing message: last name, first
                // name, then ticket type.
                if (TextUtils.isEmpty(lastName)) {
                    ToastUtils.showMessage(getString(R.string.last_name_not_empty));
                } else if (TextUtils.isEmpty(firstName)) {
                    ToastUtils.showMessage(getString(R.string.first_name_not_empty));
                } else if (ticketTypeIndex == -2) {
                    ToastUtils.showMessage("请选择机票类型");
                } else {
                    // Simplified submit sends only names, the ticket index as a string, gender and
                    // the current user's id.
                    if (isAddSimplified) {
                        // the second subscribeOn makes the progress callback run on the main thread
                        api.addSimplifiedPassenger(lastName, firstName, ticketTypeIndex + "",sex, UserUtils.getUserInfo().id)
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(new Action0() {
                                    @Override
                                    public void call() {
                                        showLoading();
                                    }
                                })
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<ApiResponse<Passenger2>>() {
                                    // Runs on the main thread because of observeOn, so hiding the
                                    // loading view and posting events can touch the UI.
                                    @Override
                                    public void onNext(ApiResponse<Passenger2> apiResponse) {
                                        hideLoading();
                                        // When nothing listens for TicketEntry, the server's
                                        // passenger is filled with the submitted values and posted
                                        // on its own. A TicketEntry and an AccountHolder built
                                        // from the form values are then posted whether or not that
                                        // happened.
                                        if (!eventBus.hasSubscriberForEvent(TicketEntry.class) && apiResponse.data != null) {
                                            apiResponse.data.lastName = lastName;
                                            apiResponse.data.firstName = firstName;
                                            apiResponse.data.gender = sex;
                                            apiResponse.data.type = ticketTypeIndex + "";
                                            eventBus.post(apiResponse.data);
                                            finish();
                                        }
                                        eventBus.post(new TicketEntry());
                                        AccountHolder holder = new AccountHolder();
                                        Passenger2 newPassenger = new Passenger2();
                                        newPassenger.lastName = lastName;
                                        newPassenger.firstName = firstName;
                                        newPassenger.gender = sex;
                                        newPassenger.type = ticketTypeIndex + "";
                                        holder.passenger = newPassenger;
                                        eventBus.post(holder);

                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("FlightEditPassengerActivity", String.valueOf(e.getMessage()), e);
                                        hideLoading();
                                        ToastUtils.showError(e);
                                    }

                                    @Override
                                    public void onCompleted() {
                                    }
                                });
                    } else {
                        // Full mode also needs birthday, certificate number, expiry and
                        // nationality code, checked in that order; a certificate index out of
                        // range shows the last message.
                        if (TextUtils.isEmpty(birthdayText)) {
                            ToastUtils.showMessage(getString(R.string.birth_cant_empty));
                        } else if (TextUtils.isEmpty(certNum)) {
                            ToastUtils.showMessage(getString(R.string.certificate_num_cant_empty));
                        } else if (TextUtils.isEmpty(validity)) {
                            ToastUtils.showMessage(getString(R.string.certificate_date_cant_empty));
                        } else if (TextUtils.isEmpty(nationalityCode)) {
                            ToastUtils.showMessage(getString(R.string.nationality_cant_empty));
                        } else if (certificateIndex >= 0 && certificateIndex < certificateTypeCodes.size()) {
                            // These locals shadow the view fields of the same name, capturing the
                            // label texts at submit time for use in the callback.
                            final String certificateType = this.certificateType.getText().toString();
                            final String certificateTypeCode = certificateTypeCodes.get(certificateIndex);
                            final String nationality = this.nationality.getText().toString();
                            // An empty id marks a new passenger. The "orderpassenger" marker is
                            // sent only when an order id is present.
                            final String id = passenger != null ? passenger.id : "";
                            final String ticketTypeNum = ticketTypeIndex + "";
                            final String oldNationalityCode = nationalityCode;
                            final String isFromTheOrder = !TextUtils.isEmpty(orderId) ? "orderpassenger" : "";

                            api.addPassenger(id, lastName, firstName, birthdayText, ticketTypeNum, sex, certificateTypeCode, certNum, validity, oldNationalityCode,isFromTheOrder,orderId, UserUtils.getUserInfo().id)
                                    .subscribeOn(Schedulers.io())
                                    .doOnSubscribe(new Action0() {
                                        @Override
                                        public void call() {
                                            showLoading();
                                        }
                                    })
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<ApiResponse<Passenger2>>() {
                                        @Override
                                        public void onNext(ApiResponse<Passenger2> apiResponse) {
                                            hideLoading();


                                            // Same event order as the simplified path, but with
                                            // the full details. The holder posted here is a
                                            // ContentHolder carrying the nationality and
                                            // certificate labels as well as their codes.
                                            if (!eventBus.hasSubscriberForEvent(TicketEntry.class) && apiResponse.data != null) {
                                                apiResponse.data.lastName = lastName;
                                                apiResponse.data.firstName = firstName;
                                                apiResponse.data.cardNo = certNum;
                                                apiResponse.data.gender = sex;
                                                apiResponse.data.cardExpiry = validity;
                                                apiResponse.data.birthday = birthdayText;
                                                apiResponse.data.cardTypeCode = certificateTypeCode;
                                                apiResponse.data.nationalityCode = nationalityCode;
                                                apiResponse.data.type = ticketTypeIndex + "";
                                                eventBus.post(apiResponse.data);
                                                finish();
                                            }
                                            eventBus.post(new TicketEntry());
                                            ContentHolder holder = new ContentHolder();
                                            Passenger2 newPassenger = new Passenger2();
                                            newPassenger.id = passenger != null ? passenger.id : "";
                                            newPassenger.lastName = lastName;
                                            newPassenger.firstName = firstName;
                                            newPassenger.cardNo = certNum;
                                            newPassenger.gender = sex;
                                            newPassenger.cardExpiry = validity;
                                            newPassenger.birthday = birthdayText;
                                            newPassenger.cardTypeCode = certificateTypeCode;
                                            // Reads the nationalityCode field when the response
                                            // arrives rather than the copy taken at submit time.
                                            newPassenger.nationalityCode = nationalityCode;
                                            newPassenger.nationalityName = nationality;
                                            newPassenger.cardType = certificateType;
                                            newPassenger.type = ticketTypeIndex + "";
                                            holder.passenger = newPassenger;
                                            eventBus.post(holder);

                                            finish();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Log.e("FlightEditPassengerActivity", String.valueOf(e.getMessage()), e);
                                            hideLoading();
                                            ToastUtils.showError(e);
                                        }

                                        @Override
                                        public void onCompleted() {
                                        }
                                    });
                        } else {
                            ToastUtils.showMessage(getString(R.string.certificate_type_cant_empty));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
