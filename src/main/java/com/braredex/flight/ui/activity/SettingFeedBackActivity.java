/*
 * A feedback screen where the user types a message and attaches up to three images. Picking images
 * through MultiImageSelector resets the three ProgressImageView2 slots, shows each chosen file,
 * and starts one upload per image whose progress drives that slot's indicator. Each finished
 * upload adds its result path to uploadedUrls and its source file to selectedPaths. Submitting
 * sends the text together with uploadedUrls through apiService and finishes the activity on a
 * response. imageViews and uploadSubscriptions are indexed by the same slot number and are shared
 * by the pick and upload callbacks, so initView must fill imageViews before any pick arrives.
 */
package com.braredex.flight.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.ui.view.ProgressImageView2;
import com.braredex.flight.util.FileUtils;
import com.braredex.flight.util.ImageUploader;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import me.nereo.multi_image_selector.MultiImageSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 意见反馈
 */
public class SettingFeedBackActivity extends BaseActivity {

    String[] imagePaths;
    /**
     * Paths reported by finished uploads, in the order they complete. This is the list submitted
     * with the feedback, and it is cleared whenever a new pick arrives or a pick fails.
     */
    ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * Local files whose uploads have finished, kept in step with uploadedUrls. The list is passed
     * to the picker along with the limit of 3 the next time it opens.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Upload subscriptions of the current pick, one per slot. Cancelled when a new pick arrives.
     */
    Subscription[] uploadSubscriptions = new Subscription[3];
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.num_of_content)
    TextView numOfContent;
    @BindView(R.id.iv1)
    ProgressImageView2 iv1;
    @BindView(R.id.iv2)
    ProgressImageView2 iv2;
    @BindView(R.id.iv3)
    ProgressImageView2 iv3;
    @BindView(R.id.submit_feedback)
    Button submitFeedback;
    /**
     * Slot i of this array matches uploadSubscriptions[i] and paths.get(i) of the latest pick.
     */
    public ProgressImageView2[] imageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    public void loadData(int flag) {

    }

    @Override
    public void initData() {
        imagePaths = new String[3];
    }

    @Override
    public void initView() {
        // Stays disabled until the text watcher sees at least one character.
        submitFeedback.setEnabled(false);
        imageViews = new ProgressImageView2[3];
        imageViews[0] = iv1;
        imageViews[1] = iv2;
        imageViews[2] = iv3;
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length;
                try {
                    // Counts the chars of the whole text. If reading it throws, the count falls
                    // back to 0, which also disables submit.
                    length = s.toString().length();
                } catch (Exception e) {
                    e.printStackTrace();
                    length = 0;
                }
                submitFeedback.setEnabled(length > 0);
                // Shows, for example, "12/300" for twelve characters; 300 is a fixed figure in the
                // format string.
                numOfContent.setText(String.format("%s/300", length));
            }
        });
    }

    @Override
    public String getTitleText() {
        return getString(R.string.feedback_title);
    }

    /**
     * All four clickable views share this handler, and the three image slots behave the same.
     */
    @OnClick({R.id.submit_feedback, R.id.iv1, R.id.iv2, R.id.iv3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv1:
            case R.id.iv2:
            case R.id.iv3:
                // Any slot opens the same picker, and its result refills all three slots.
                pickImages(view.getId());
                break;
            case R.id.submit_feedback:
                // The dialog is closed in onCompleted or onError. onNext shows the server message
                // and finishes, so a success leaves the screen.
                showProgressDialog();
                // Sends whatever uploadedUrls holds at tap time, which is only the images whose
                // uploads reached full progress.
                addSubscription(apiService.submitFeedback(content.getText().toString(), uploadedUrls)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ApiResponse>() {
                            @Override
                            public void onCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onNext(ApiResponse apiResponse) {
                                ToastUtils.showMessage(apiResponse.message);
                                finish();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                ToastUtils.showError(throwable);
                                dismissProgressDialog();
                            }
                        }));
                break;
        }
    }

    private void pickImages(int id) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(content.getWindowToken(), 0);
        // showCamera(false) and the limit of 3 go with the current selectedPaths. The limit
        // matches the three slots.
        addSubscription(MultiImageSelector.create(activity).showCamera(false).pickMultiple(selectedPaths, 3)
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Rebuilds the slots from a fresh pick. Old uploads are cancelled and both
                    // lists cleared first, so results from a previous pick can no longer land in
                    // uploadedUrls. Each slot i below paths.size() then gets an image and an
                    // upload, slot paths.size() becomes the add-picture button, and later slots
                    // are hidden. With two paths, slots 0 and 1 show images and slot 2 the add
                    // button; with three paths there is no add slot.
                    public void handleImages(final List<String> paths) {
                        Log.d("SettingFeedBackActivity", "onNext" + paths);
                        cancelUploads();
                        uploadedUrls.clear();
                        selectedPaths.clear();
                        for (int i = 0; i < imageViews.length; i++) {
                            if (i < paths.size()) {
                                // The file is read once, and the same bytes feed both the Glide
                                // preview and the upload.
                                final byte[] bytes = FileUtils.readBytes(paths.get(i));
                                Glide.with(activity).load(bytes).into(imageViews[i]);
                                imageViews[i].setVisibility(View.VISIBLE);
                                imageViews[i].setBackgroundColor(0xffe8e8e8);
                                // Anonymous classes need a final copy of the loop counter; index
                                // fixes the slot each callback updates.
                                final int index = i;
                                // sample passes on at most the latest progress event in each 30 ms
                                // window, so the slot is not redrawn for every event. observeOn
                                // then moves the view updates to the main thread.
                                Subscription subscribe = ImageUploader.upload(bytes)
                                        .sample(30L, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .filter(new Func1<ImageUploader.CompressResult, Boolean>() {
                                            @Override
                                            public Boolean call(ImageUploader.CompressResult compressResult) {
                                                imageViews[index].setProgress(compressResult.progress);
                                                return compressResult.progress == 1f;
                                            }
                                        })
                                        .subscribe(new Subscriber<ImageUploader.CompressResult>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onNext(ImageUploader.CompressResult compressResult) {
                                                handleCompressed(compressResult);
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                // A failed upload shows a network error and restores
                                                // the slot's placeholder. Nothing is added to the
                                                // lists, so that image is not submitted.
                                                ToastUtils.showNetworkError();
                                                imageViews[index].loadPlaceholder();
                                            }

                                            private void handleCompressed(ImageUploader.CompressResult result) {
                                                // The contains check keeps a repeated completion for
                                                // the same path from being added twice, and it keeps
                                                // selectedPaths in step with uploadedUrls.
                                                if (!uploadedUrls.contains(result.path)) {
                                                    uploadedUrls.add(result.path);
                                                    selectedPaths.add(paths.get(index));
                                                }
                                            }
                                        });
                                addSubscription(subscribe);
                                // Stored per slot so the next pick or a failed pick can cancel it
                                // through cancelUploads; it is also passed to addSubscription.
                                uploadSubscriptions[i] = subscribe;
                            } else if (i == paths.size()) {
                                imageViews[i].setVisibility(View.VISIBLE);
                                imageViews[i].setBackgroundResource(R.drawable.bg_add_pic);
                                imageViews[i].setImageResource(R.drawable.ic_add2);
                            } else {
                                imageViews[i].setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed pick resets to the empty state: uploads are cancelled, both
                        // lists are cleared, slot 0 shows the add-picture button, and slots 1 and
                        // 2 are hidden.
                        ToastUtils.showNetworkError();
                        Log.d("SettingFeedBackActivity", String.valueOf(e.getMessage()), e);
                        cancelUploads();
                        uploadedUrls.clear();
                        selectedPaths.clear();
                        for (int i = 0; i < imageViews.length; i++) {
                            if (i == 0) {
                                imageViews[i].setVisibility(View.VISIBLE);
                                imageViews[i].setBackgroundResource(R.drawable.bg_add_pic);
                                imageViews[i].setImageResource(R.drawable.ic_add2);
                            } else {
                                imageViews[i].setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onNext(List<String> strings) {
                        handleImages(strings);
                    }
                }));
    }

    /**
     * Unsubscribes each slot's upload and nulls its entry, so empty slots are skipped and a second
     * call does nothing.
     */
    private void cancelUploads() {
        for (int i = 0; i < uploadSubscriptions.length; i++) {
            if (uploadSubscriptions[i] != null) {
                uploadSubscriptions[i].unsubscribe();
                uploadSubscriptions[i] = null;
            }
        }
    }
}
