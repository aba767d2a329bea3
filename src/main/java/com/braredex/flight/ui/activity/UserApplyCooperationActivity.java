/*
 * Collects an application: the user picks one image, which is previewed at once and uploaded with
 * progress shown on the image view, and fills recommend, email and remark fields. The submit
 * button is enabled only while recommend and email are non-empty and an upload has finished. Two
 * text watchers and the upload's success callback each recompute that condition. Submitting checks
 * the email format, sends the uploaded path and the field texts through applySpoken, then posts an
 * ApiResponseWrapper event and shows a dialog that cannot be cancelled and whose button finishes
 * the activity.
 */
package com.braredex.flight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.ApiResponseWrapper;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.ui.view.ProgressImageView2;
import com.braredex.flight.util.EmailUtils;
import com.braredex.flight.util.FileUtils;
import com.braredex.flight.util.ImageUploader;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import me.nereo.multi_image_selector.MultiImageSelector;

import java.util.concurrent.TimeUnit;

public class UserApplyCooperationActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.id_card)
    ProgressImageView2 idCard;
    @BindView(R.id.et_recommend)
    EditText mEtRecommend;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.submit_apply)
    Button submitApply;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ll_apply_cooperation)
    LinearLayout mLlApplyCooperation;
    @BindView(R.id.activity_apply_cooperation)
    LinearLayout activityApplyCooperation;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Stays null until an upload reports completion, then holds the path returned by that upload.
     * It feeds the submit-enable check and is sent as the ID-card argument of applySpoken.
     */
    String idCardPath;

    @Override
    public void loadData(int flag) {

    }

    @Override
    public void initData() {

    }

    /**
     * Turns the right-hand icon iv into a visible close icon that onClick routes to the rule
     * screen. The remark field gets no watcher because it plays no part in enabling submit.
     */
    @Override
    public void initView() {
        iv.setImageResource(R.drawable.ic_close_bold);
        iv.setVisibility(View.VISIBLE);

        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the full condition from current values rather than from s. For
                // example, email "a" with recommend empty leaves submit disabled, and any text in
                // both fields still keeps it disabled while idCardPath is null, since
                // TextUtils.isEmpty treats null as empty.
                submitApply.setEnabled(!TextUtils.isEmpty(mEtRecommend.getText().toString())
                        && !TextUtils.isEmpty(mEtEmail.getText().toString())
                        && !TextUtils.isEmpty(idCardPath));
            }
        });

        mEtRecommend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same condition as the email watcher, so typing in either field gives the same
                // result.
                submitApply.setEnabled(!TextUtils.isEmpty(mEtRecommend.getText().toString())
                        && !TextUtils.isEmpty(mEtEmail.getText().toString())
                        && !TextUtils.isEmpty(idCardPath));
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_apply_cooperation);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.apply_cooperation);
    }

    /**
     * Only these five ids reach this method. The switch has no default branch, so an id added here
     * without a case is silently ignored.
     */
    @OnClick({R.id.iv, R.id.id_card, R.id.submit_apply, R.id.et_email, R.id.et_recommend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv:
                startActivity(new Intent(mContext, UserApplyCooperationRuleActivity.class));
                break;
            case R.id.id_card:
                // Pick one image, show it, upload it and report progress until the upload is complete
                MultiImageSelector.create(mContext)
                        .showCamera(false)
                        .pickSingle()

                        .concatMap(new Func1<String, Observable<ImageUploader.CompressResult>>() {
                            @Override
                            public Observable<ImageUploader.CompressResult> call(String path) {
                                // The chosen file is read fully into memory once. The same bytes
                                // feed both the Glide preview and the upload, so the preview is
                                // requested before any upload progress arrives.
                                byte[] bytes = FileUtils.readBytes(path);
                                Glide.with(mContext).load(bytes).into(idCard);
                                // upload returns a stream of CompressResult values, and concatMap
                                // passes them on in order. The sample(30 ms) step downstream keeps
                                // at most the latest value in each 30 ms window, which limits how
                                // often the progress view is redrawn.
                                return ImageUploader.upload(bytes);
                            }
                        })
                        .sample(30, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new Func1<ImageUploader.CompressResult, Boolean>() {
                            @Override
                            public Boolean call(ImageUploader.CompressResult compressResult) {
                                // Every sampled value updates the progress shown, but only a value
                                // whose progress equals exactly 1 passes on. For example, 0.5
                                // moves the progress display and is dropped, while 1 reaches
                                // onNext and sets idCardPath.
                                idCard.setProgress(compressResult.progress);
                                return compressResult.progress == 1;
                            }
                        })
                        .subscribe(new Subscriber<ImageUploader.CompressResult>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onNext(ImageUploader.CompressResult compressResult) {
                                // The path comes from the completed CompressResult, not from the
                                // file picked on the device. That returned value is what
                                // applySpoken later sends.
                                idCardPath = compressResult.path;
                                submitApply.setEnabled((!TextUtils.isEmpty(mEtRecommend.getText().toString())
                                        && !TextUtils.isEmpty(mEtEmail.getText().toString())
                                        && !TextUtils.isEmpty(idCardPath)));
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showError(e);
                                // Restores the placeholder image on failure while the error toast
                                // is shown.
                                idCard.loadPlaceholder();
                            }
                        });
                break;
            case R.id.submit_apply:
                String email = mEtEmail.getText().toString();
                // Only the email format is checked here. The non-empty checks are left to the
                // button's enabled state, and remark may be empty.
                if (!EmailUtils.isEmail(email)) {
                    ToastUtils.showMessage("邮箱格式不正确");
                    return;
                }
                // Each showLoading is paired with hideLoading in both onCompleted and onError, so
                // the indicator is cleared on either outcome.
                showLoading();
                // The request runs on the io scheduler and its callbacks on the main thread, which
                // the dialog, toast and view calls below need.
                apiService.applySpoken(idCardPath, email, mEtRecommend.getText().toString(), mEtRemark.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ApiResponse>() {

                            // Success is signalled by completion alone, since onNext ignores
                            // the response body. The dialog cannot be cancelled, so its button is
                            // the only way to close it, and that button also finishes the activity.
                            @Override
                            public void onCompleted() {
                                hideLoading();

                                View view = View.inflate(mContext, R.layout.item_apply_cooperation_dialog, null);
                                final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).setCancelable(false).create();
                                // The view with id loading1 in the dialog layout acts as the
                                // dialog's only button.
                                View button = view.findViewById(R.id.loading1);
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });

                                // The event is posted before the dialog shows, so other
                                // subscribers learn of the submission while this screen is still
                                // open.
                                mEventBus.post(new ApiResponseWrapper());

                                dialog.show();
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();

                                ToastUtils.showError(e);
                            }

                            @Override
                            public void onNext(ApiResponse data) {

                            }
                        });

                break;
            case R.id.et_recommend:
                // Tapping either input makes the enclosing layout non-focusable, and this class
                // never sets it back, so it stays that way for the rest of the activity.
                mLlApplyCooperation.setFocusable(false);
                mLlApplyCooperation.setFocusableInTouchMode(false);
                break;
            case R.id.et_email:
                mLlApplyCooperation.setFocusable(false);
                mLlApplyCooperation.setFocusableInTouchMode(false);
                break;
        }
    }
}
