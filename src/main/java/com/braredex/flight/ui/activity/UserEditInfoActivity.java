/*
 * Lets the user edit nickname, avatar, sex, birthday and constellation, then saves them to the
 * server. initData copies the cached UserInfo2 from UserUtils into string fields. initView puts
 * those values on screen and builds the sex, constellation and birthday pickers, and onClick
 * either shows those pickers or runs the save and avatar pipelines. Sex and avatarUrl live in
 * fields that their pickers update, while birthday and constellation are read back from their
 * TextViews at save time, so those labels hold the values that get sent. A successful save
 * re-fetches the profile, stores it with UserUtils, posts an InitOrderEntry event and closes the
 * screen.
 */
package com.braredex.flight.ui.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.InitOrderEntry;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.UserInfo2;
import com.braredex.flight.ui.view.ProgressImageView2;
import com.braredex.flight.util.FileUtils;
import com.braredex.flight.util.ImageUploader;
import com.braredex.flight.util.ToastUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.nereo.multi_image_selector.MultiImageSelector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * The picker dialogs are created once in initView and reused on every tap. constellationDialog is
 * the exception: buildConstellationDialog replaces it whenever a first date pick sets a new
 * constellation, so its preselected item follows the label.
 */
public class UserEditInfoActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * The nickname input; its raw text is length-checked and sent when saving.
     */
    @BindView(R.id.name)
    EditText name;

    /**
     * Shows the circle-cropped avatar and, through setProgress, the compression progress of a
     * newly picked image.
     */
    @BindView(R.id.avatar)
    ProgressImageView2 avatar;

    @BindView(R.id.set_nickname)
    RelativeLayout setNickname;
    @BindView(R.id.set_avatar)
    RelativeLayout setAvatar;
    @BindView(R.id.nickTxt)
    TextView nickTxt;
    @BindView(R.id.mBirthdayTxt)
    TextView mBirthdayTxt;
    /**
     * Holds the birthday as year-month-day text; the save step sends this text, not the birthday
     * field as loaded.
     */
    @BindView(R.id.mBirthday)
    TextView mBirthday;
    @BindView(R.id.set_birthday)
    RelativeLayout mSetBirthday;
    /**
     * Built in initView with the stored sex preselected; tapping set_sex only shows it.
     */
    AlertDialog sexDialog;
    /**
     * Shows the sex label only; the code that gets sent lives in the sex field.
     */
    @BindView(R.id.mSex)
    TextView mSex;
    @BindView(R.id.set_sex)
    RelativeLayout mSetSex;
    @BindView(R.id.mSexTxt)
    TextView mSexTxt;
    @BindView(R.id.mConstellationTxt)
    TextView mConstellationTxt;
    /**
     * Its text, not the constellation field, is what gets saved; both the constellation picker and
     * the first date pick write to it.
     */
    @BindView(R.id.mConstellation)
    TextView mConstellation;
    @BindView(R.id.set_constellation)
    RelativeLayout mSetConstellation;
    @BindView(R.id.activity_edit_user_info)
    LinearLayout activityEditUserInfo;
    /**
     * Filled from the cached profile and overwritten with the input text when saving.
     */
    private String nickname;
    /**
     * Either empty or a dash-separated year-month-day string, because initView parses it with
     * split("-") and Integer.parseInt for the picker's start date.
     */
    private String birthday;
    /**
     * Positions 0 and 1 match the sex codes "0" and "1" that the dialog listeners write and
     * initView parses back into a checked index, so the order must stay as it is.
     */
    public static ArrayList<String> genderList = new ArrayList<>();

    static {
        genderList.add("男");
        genderList.add("女");
    }

    /**
     * Twelve names in a fixed order. onDateSet picks entries by index (for example 0 for March 21
     * to April 19), and initView finds the stored name by equality, so reordering or renaming
     * entries changes both results.
     */
    public static ArrayList<String> constellations;

    static {
        constellations = new ArrayList<>();
        constellations.add("白羊座");
        constellations.add("金牛座");
        constellations.add("双子座");
        constellations.add("巨蟹座");
        constellations.add("狮子座");
        constellations.add("处女座");
        constellations.add("天秤座");
        constellations.add("天蝎座");
        constellations.add("射手座");
        constellations.add("摩羯座");
        constellations.add("水瓶座");
        constellations.add("双鱼座");

    }

    /**
     * Used only to fill the label and preselect the picker in initView; picks change
     * mConstellation, and this field is rewritten from that text on save.
     */
    private String constellation;
    /**
     * Starts as the cached avatar and is replaced by the path of a finished compression; whatever
     * it holds is sent on save, even when no new image was picked.
     */
    public String avatarUrl;
    /**
     * Holds the gender code; the dialog listeners only ever write "0" or "1", and an empty value
     * means nothing is stored or picked yet.
     */
    public String sex = "";
    /**
     * Replaced, not updated, by each buildConstellationDialog call, so the most recent build
     * decides what the picker preselects.
     */
    AlertDialog constellationDialog;

    /**
     * Creates a fresh single-choice dialog with position checked preselected. A tap writes the
     * chosen name into mConstellation and closes it, leaving the constellation field untouched.
     * For example, checked 9 opens with the tenth name selected.
     */
    private void buildConstellationDialog(int checked) {
        constellationDialog = new AlertDialog.Builder(mContext)
                .setTitle("星座")
                .setSingleChoiceItems(constellations.toArray(new String[constellations.size()]), checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mConstellation.setText(constellations.get(which));
                        dialog.dismiss();
                    }
                })
                .create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit_info);
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.personal_information);
    }

    /**
     * Left empty; this screen takes its data from the local cache in initData.
     */
    @Override
    public void loadData(int flag) {

    }

    /**
     * Copies the cached profile into the fields. Null or empty birthday, gender and constellation
     * become empty strings, so initView can test them with TextUtils.isEmpty and take its default
     * branches. With no cached profile, every field is set to an empty string.
     */
    @Override
    public void initData() {
        UserInfo2 userInfo = UserUtils.getUserInfo();
        if (userInfo != null) {
            avatarUrl = userInfo.avatar;
            nickname = userInfo.nickname;
            if (!TextUtils.isEmpty(userInfo.birthday)) {
                birthday = userInfo.birthday;
            } else {
                birthday = "";
            }
            if (!TextUtils.isEmpty(userInfo.gender)) {
                sex = userInfo.gender;
            } else {
                sex = "";
            }
            if (!TextUtils.isEmpty(userInfo.constellation)) {
                constellation = userInfo.constellation;
            } else {
                constellation = "";
            }
        } else {
            avatarUrl = "";
            nickname = "";
            birthday = "";
            sex = "";
            constellation = "";
        }
    }

    private DatePickerDialog birthdayDialog;

    /**
     * Reads the fields filled by initData, so those must be set before this runs. All three
     * pickers are built here up front; the click handler only shows them.
     */
    @Override
    public void initView() {
        name.setText(nickname);
        // Loads the current avatar cropped to a circle, using the same drawable while loading and
        // on failure.
        Glide.with(mContext).load(avatarUrl).bitmapTransform(new Transformation[]{new CropCircleTransformation(mContext)}).placeholder(R.drawable.cafe_mp).error(R.drawable.cafe_mp).into(avatar);
        // The right-hand title text becomes the complete button that triggers the save case in
        // onClick.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.complete));

        // A stored code preselects its item through Integer.parseInt(sex), so "0" checks index 0
        // and "1" checks index 1. With no code, the dialog opens on index 0, while the label stays
        // blank and sex stays empty until the user picks.
        if (!TextUtils.isEmpty(sex)) {
            if ("0".equals(sex)) {
                mSex.setText("男");
            } else if ("1".equals(sex)) {
                mSex.setText("女");
            }
            sexDialog = new AlertDialog.Builder(mContext)
                    .setTitle("性别")
                    .setSingleChoiceItems(genderList.toArray(new String[genderList.size()]), Integer.parseInt(sex), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mSex.setText(genderList.get(which));
                            // Turns the list position back into the code string that is sent on
                            // save.
                            if (which == 0) {
                                sex = "0";
                            } else if (which == 1) {
                                sex = "1";
                            }
                            dialog.dismiss();
                        }
                    })
                    .create();

        } else {
            sexDialog = new AlertDialog.Builder(mContext)
                    .setTitle("性别")
                    .setSingleChoiceItems(genderList.toArray(new String[genderList.size()]), 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mSex.setText(genderList.get(which));
                            if (which == 0) {
                                sex = "0";
                            } else if (which == 1) {
                                sex = "1";
                            }
                            dialog.dismiss();
                        }
                    })
                    .create();
        }

        // Looks up the stored name's position so the picker opens on it; a stored name equal to
        // constellations.get(4) builds the dialog with index 4 checked.
        if (!TextUtils.isEmpty(constellation)) {
            mConstellation.setText(constellation);

            for (int i = 0; i < constellations.size(); i++) {
                if (constellations.get(i).equals(constellation)) {
                    buildConstellationDialog(i);
                }
            }
        } else {
            // With nothing stored, the picker opens on index 0 and the label keeps its layout
            // text.
            buildConstellationDialog(0);
        }

        // Captured once here, it supplies both the default start date when no birthday exists and
        // the picker's upper limit.
        final Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(birthday)) {
            mBirthday.setText(birthday);
            // Example: "1995-7-3" splits into 1995, 7 and 3, and the month is passed as 7 - 1 = 6
            // because DatePickerDialog months are zero-based.
            String[] dateParts = birthday.split("-");

            // Both branches install the same listener logic and differ only in the date the picker
            // starts on.
            birthdayDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Converts the picker's zero-based month to 1 to 12 for the label and for the
                    // switch below.
                    int month = monthOfYear + 1;
                    // Written without zero padding, for example 1995-7-3, which split("-") in
                    // initView can still parse.
                    mBirthday.setText(year + "-" + month + "-" + dayOfMonth);

                    // Only the first date pick fills in the constellation automatically
                    if (initialDatePick) {

                        // Maps month and day to a position in constellations and rebuilds the
                        // picker so it preselects the same item. Each month splits at one day:
                        // January 19 gives 9 and January 20 gives 10, and March 20 gives 11 and
                        // March 21 gives 0.
                        switch (month) {
                            case 1:
                                if (dayOfMonth > 0 && dayOfMonth <= 19) {
                                    buildConstellationDialog(9);
                                    mConstellation.setText(constellations.get(9));
                                } else if (dayOfMonth > 19 && dayOfMonth <= 31) {
                                    buildConstellationDialog(10);
                                    mConstellation.setText(constellations.get(10));
                                }
                                break;
                            // February is accepted up to day 29, so a leap-day birthday maps to
                            // index 11.
                            case 2:
                                if (dayOfMonth > 0 && dayOfMonth <= 18) {
                                    buildConstellationDialog(10);
                                    mConstellation.setText(constellations.get(10));
                                } else if (dayOfMonth > 18 && dayOfMonth <= 29) {
                                    buildConstellationDialog(11);
                                    mConstellation.setText(constellations.get(11));
                                }
                                break;
                            case 3:
                                if (dayOfMonth > 0 && dayOfMonth <= 20) {
                                    buildConstellationDialog(11);
                                    mConstellation.setText(constellations.get(11));
                                } else if (dayOfMonth > 20 && dayOfMonth <= 31) {
                                    buildConstellationDialog(0);
                                    mConstellation.setText(constellations.get(0));
                                }
                                break;
                            case 4:
                                if (dayOfMonth > 0 && dayOfMonth <= 19) {
                                    buildConstellationDialog(0);
                                    mConstellation.setText(constellations.get(0));
                                } else if (dayOfMonth > 19 && dayOfMonth <= 30) {
                                    buildConstellationDialog(1);
                                    mConstellation.setText(constellations.get(1));
                                }
                                break;
                            case 5:
                                if (dayOfMonth > 0 && dayOfMonth <= 20) {
                                    buildConstellationDialog(1);
                                    mConstellation.setText(constellations.get(1));
                                } else if (dayOfMonth > 20 && dayOfMonth <= 31) {
                                    buildConstellationDialog(2);
                                    mConstellation.setText(constellations.get(2));
                                }
                                break;
                            case 6:
                                if (dayOfMonth > 0 && dayOfMonth <= 21) {
                                    buildConstellationDialog(2);
                                    mConstellation.setText(constellations.get(2));
                                } else if (dayOfMonth > 21 && dayOfMonth <= 30) {
                                    buildConstellationDialog(3);
                                    mConstellation.setText(constellations.get(3));
                                }
                                break;
                            case 7:
                                if (dayOfMonth > 0 && dayOfMonth <= 22) {
                                    buildConstellationDialog(3);
                                    mConstellation.setText(constellations.get(3));
                                } else if (dayOfMonth > 22 && dayOfMonth <= 31) {
                                    buildConstellationDialog(4);
                                    mConstellation.setText(constellations.get(4));
                                }
                                break;
                            case 8:
                                if (dayOfMonth > 0 && dayOfMonth <= 22) {
                                    buildConstellationDialog(4);
                                    mConstellation.setText(constellations.get(4));
                                } else if (dayOfMonth > 22 && dayOfMonth <= 31) {
                                    buildConstellationDialog(5);
                                    mConstellation.setText(constellations.get(5));
                                }
                                break;
                            case 9:
                                if (dayOfMonth > 0 && dayOfMonth <= 22) {
                                    buildConstellationDialog(5);
                                    mConstellation.setText(constellations.get(5));
                                } else if (dayOfMonth > 22 && dayOfMonth <= 30) {
                                    buildConstellationDialog(6);
                                    mConstellation.setText(constellations.get(6));
                                }
                                break;
                            case 10:
                                if (dayOfMonth > 0 && dayOfMonth <= 23) {
                                    buildConstellationDialog(6);
                                    mConstellation.setText(constellations.get(6));
                                } else if (dayOfMonth > 23 && dayOfMonth <= 31) {
                                    buildConstellationDialog(7);
                                    mConstellation.setText(constellations.get(7));
                                }
                                break;
                            case 11:
                                if (dayOfMonth > 0 && dayOfMonth <= 22) {
                                    buildConstellationDialog(7);
                                    mConstellation.setText(constellations.get(7));
                                } else if (dayOfMonth > 22 && dayOfMonth <= 30) {
                                    buildConstellationDialog(8);
                                    mConstellation.setText(constellations.get(8));
                                }
                                break;
                            case 12:
                                if (dayOfMonth > 0 && dayOfMonth <= 21) {
                                    buildConstellationDialog(8);
                                    mConstellation.setText(constellations.get(8));
                                } else if (dayOfMonth > 21 && dayOfMonth <= 31) {
                                    buildConstellationDialog(9);
                                    mConstellation.setText(constellations.get(9));
                                }
                                break;
                        }

                    }

                    // Cleared after every pick. Both listeners share this field, so once any date
                    // has been picked, later picks change only the birthday text.
                    initialDatePick = false;
                }
            }, Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]));
        } else {
            // Without a stored birthday, the picker opens on today's month and day twenty years
            // back; for example, if initView runs on a day in 2024, it opens on the same day in
            // 2004.
            birthdayDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    int month = monthOfYear + 1;
                    mBirthday.setText(year + "-" + month + "-" + dayOfMonth);

                    // Same month-to-index table as the listener above; any change to one table has
                    // to be repeated in the other for both paths to agree.
                    if (initialDatePick) {


                        switch (month) {
                            case 1:
                                if (dayOfMonth > 0 && dayOfMonth <= 19) {
                                    buildConstellationDialog(9);
                                    mConstellation.setText(constellations.get(9));
                                } else if (dayOfMonth > 19 && dayOfMonth <= 31) {
                                    buildConstellationDialog(10);
                                    mConstellation.setText(constellations.get(10));
                                }
                                break;
                            case 2:
                                if (dayOfMonth > 0 && dayOfMonth <= 18) {
                                    buildConstellationDialog(10);
                                    mConstellation.setText(constellations.get(10));
                                } else if (dayOfMonth > 18 && dayOfMonth <= 29) {
                                    buildConstellationDialog(11);
                                    mConstellation.setText(constellations.get(11));
                                }
                                break;
                            case 3:
                                if (dayOfMonth > 0 && dayOfMonth <= 20) {
                                    buildConstellationDialog(11);
                                    mConstellation.setText(constellations.get(11));
                                } else if (dayOfMonth > 20 && dayOfMonth <= 31) {
                                    buildConstellationDialog(0);
                                    mConstellation.setText(constellations.get(0));
                                }
                                break;
                            case 4:
                                if (dayOfMonth > 0 && dayOfMonth <= 19) {
                                    buildConstellationDialog(0);
                                    mConstellation.setText(constellations.get(0));
                                } else if (dayOfMonth > 19 && dayOfMonth <= 30) {
                                    buildConstellationDialog(1);
                                    mConstellation.setText(constellations.get(1));
                                }
                                break;
                            case 5:
                                if (dayOfMonth > 0 && dayOfMonth <= 20) {
                                    buildConstellationDialog(1);
                                    mConstellation.setText(constellations.get(1));
                                } else if (dayOfMonth > 20 && dayOfMonth <= 31) {
                                    buildConstellationDialog(2);
                                    mConstellation.setText(constellations.get(2));
                                }
                                break;
                            case 6:
                                if (dayOfMonth > 0 && dayOfMonth <= 21) {
                                    buildConstellationDialog(2);
                                    mConstellation.setText(constellations.get(2));
                                } else if (dayOfMonth > 21 && dayOfMonth <= 30) {
                                    buildConstellationDialog(3);
                                    mConstellation.setText(constellations.get(3));
                                }
                                break;
                            case 7:
                                if (dayOfMonth > 0 && dayOfMonth <= 22) {
                                    buildConstellationDialog(3);
                                    mConstellation.setText(constellations.get(3));
                                } else if (dayOfMonth > 22 && dayOfMonth <= 31) {
                                    buildConstellationDialog(4);
                                    mConstellation.setText(constellations.get(4));
                                }
                                break;
                            case 8:
                                if (dayOfMonth > 0 && dayOfMonth <= 22) {
                                    buildConstellationDialog(4);
                                    mConstellation.setText(constellations.get(4));
                                } else if (dayOfMonth > 22 && dayOfMonth <= 31) {
                                    buildConstellationDialog(5);
                                    mConstellation.setText(constellations.get(5));
                                }
                                break;
                            case 9:
                                if (dayOfMonth > 0 && dayOfMonth <= 22) {
                                    buildConstellationDialog(5);
                                    mConstellation.setText(constellations.get(5));
                                } else if (dayOfMonth > 22 && dayOfMonth <= 30) {
                                    buildConstellationDialog(6);
                                    mConstellation.setText(constellations.get(6));
                                }
                                break;
                            case 10:
                                if (dayOfMonth > 0 && dayOfMonth <= 23) {
                                    buildConstellationDialog(6);
                                    mConstellation.setText(constellations.get(6));
                                } else if (dayOfMonth > 23 && dayOfMonth <= 31) {
                                    buildConstellationDialog(7);
                                    mConstellation.setText(constellations.get(7));
                                }
                                break;
                            case 11:
                                if (dayOfMonth > 0 && dayOfMonth <= 22) {
                                    buildConstellationDialog(7);
                                    mConstellation.setText(constellations.get(7));
                                } else if (dayOfMonth > 22 && dayOfMonth <= 30) {
                                    buildConstellationDialog(8);
                                    mConstellation.setText(constellations.get(8));
                                }
                                break;
                            case 12:
                                if (dayOfMonth > 0 && dayOfMonth <= 21) {
                                    buildConstellationDialog(8);
                                    mConstellation.setText(constellations.get(8));
                                } else if (dayOfMonth > 21 && dayOfMonth <= 31) {
                                    buildConstellationDialog(9);
                                    mConstellation.setText(constellations.get(9));
                                }
                                break;
                        }

                    }
                    initialDatePick = false;
                }
            }, calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        }
        // Caps the picker at the moment initView ran, so dates after that moment cannot be chosen.
        birthdayDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
    }

    /**
     * Shared by both date listeners; it starts true for each new activity instance and nothing
     * here sets it back to true.
     */
    public boolean initialDatePick = true;

    /**
     * Handles the InitOrderEntry event, the same type this screen posts after saving. It reloads
     * only the fields from the cache, and because initView is not called again, views and dialogs
     * keep their current contents.
     */
    @Subscribe
    public void refreshUserInfo(InitOrderEntry entry) {
        initData();
    }

    @OnClick({R.id.tv_right, R.id.set_avatar, R.id.set_sex, R.id.set_birthday, R.id.set_constellation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                //完成修改
                nickname = name.getText().toString();
                // Counts the characters of the untrimmed text, so "A" is rejected while two CJK
                // characters or two spaces pass.
                if (nickname.length() < 2) {
                    ToastUtils.showMessage("昵称至少2个字符");
                } else {
                    // Read from the labels, so the values set by the pickers, or whatever text the
                    // labels currently show, are what get sent.
                    birthday = mBirthday.getText().toString();
                    constellation = mConstellation.getText().toString();

                    showLoading();
                    // Sends the update on an IO thread, then uses concatMap to request the full
                    // profile. The update's own response object is not inspected, so the screen
                    // closes only after the second call delivers a result.
                    addSubscription(apiService.updateUserInfo(avatarUrl, nickname, birthday, sex, constellation)
                            .subscribeOn(Schedulers.io())
                            .concatMap(new Func1<ApiResponse, Observable<ApiResponse<UserInfo2>>>() {
                                @Override
                                public Observable<ApiResponse<UserInfo2>> call(ApiResponse apiResponse) {
                                    // Runs after the update emits; the profile it returns is what
                                    // onNext receives.
                                    return apiService.getUserInfo();
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ApiResponse<UserInfo2>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onNext(ApiResponse<UserInfo2> apiResponse) {
                                    // Stores the fetched profile before posting InitOrderEntry, so
                                    // handlers that read UserUtils, such as refreshUserInfo here,
                                    // see the saved values.
                                    hideLoading();
                                    UserUtils.saveUserInfo(apiResponse.data);
                                    eventBus.post(new InitOrderEntry());
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The screen stays open after showing the error text, so
                                    // the edits made here can be saved again.
                                    hideLoading();
                                    ToastUtils.showMessage(e.getMessage());
                                }
                            }));
                }
                break;
            case R.id.set_avatar:
                // Picks one image with the camera option turned off; the picked path flows through
                // preview, compression and progress display before its result replaces avatarUrl.
                MultiImageSelector.create(mContext)
                        .showCamera(false)
                        .pickSingle()
                        .concatMap(new Func1<String, Observable<ImageUploader.CompressResult>>() {
                            @Override
                            public Observable<ImageUploader.CompressResult> call(String path) {
                                // The file is read once, and the same bytes feed both the preview
                                // and the compression.
                                byte[] bytes = FileUtils.readFileBytes(path);
                                // Shows the picked image right away, circle-cropped, while
                                // compression is still running.
                                Glide.with(mContext).load(bytes).bitmapTransform(new Transformation[]{new CropCircleTransformation(mContext)}).into(avatar);
                                // The progress values this stream emits are then thinned by sample
                                // to at most one per 30 ms window before they reach the main
                                // thread.
                                return ImageUploader.compress(bytes);
                            }
                        })
                        .sample(30, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new Func1<ImageUploader.CompressResult, Boolean>() {
                            @Override
                            public Boolean call(ImageUploader.CompressResult compressResult) {
                                /** 展示进度 */
                                avatar.setProgress(compressResult.progress);
                                // Only a completed result (progress exactly 1.0f) passes the
                                // filter; earlier values only move the progress display.
                                if (compressResult.progress == 1.0f) {
                                    showLoading();
                                }
                                return compressResult.progress == 1.0f;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ImageUploader.CompressResult>() {
                            @Override
                            public void onCompleted() {
                                Log.d("UserEditInfoActivity", "onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Shows the error and clears any loading view started when
                                // progress reached 1.0f; avatarUrl keeps its previous value.
                                ToastUtils.showError(e);
                                hideLoading();
                            }

                            @Override
                            public void onNext(final ImageUploader.CompressResult compressResult) {
                                hideLoading();
                                // The new path is only kept in the field; nothing reaches the
                                // server until the complete button saves.
                                avatarUrl = compressResult.path;
                            }
                        });
                break;
            case R.id.set_sex:
                sexDialog.show();
                break;
            case R.id.set_birthday:
                birthdayDialog.show();
                break;
            case R.id.set_constellation:
                // Shows the latest instance, which a first date pick may have rebuilt with a
                // different preselected item.
                constellationDialog.show();
                break;
        }
    }
}
