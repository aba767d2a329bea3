/*
 * Abstract base for the app's fragments that sets up each view and owns its status-panel,
 * progress-dialog and customer-chat helpers. onCreateView inflates layoutId, binds views,
 * registers with EventBus, copies the API handles from the App and only then calls initView and
 * initData. The status helpers find a StatusFrameLayout by id and switch it between content, error
 * and message states, acting mostly when flag is 0 (a full reload). Rx subscriptions, the EventBus
 * registration and the view bindings are all released in onDestroyView. openCustomerService asks
 * for storage permission with request code 1 and is called again from onRequestPermissionsResult
 * once it is granted.
 */
package com.braredex.flight;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.meiqia.meiqiasdk.util.MQUtils;
import com.braredex.flight.model.FlightDetail;
import com.braredex.flight.model.UserInfo2;
import com.braredex.flight.network.ApiService;
import com.braredex.flight.network.FlightApi;
import com.braredex.flight.network.FlightApiService;
import com.braredex.flight.network.UserStore;
import com.braredex.flight.ui.activity.ConversationActivity;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.DisplayUtils;
import com.braredex.flight.util.NetworkUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment {
    public App app;
    public FlightApiService api;
    public UserStore userStore;
    public ApiService requestHelper;
    public FlightApi repository;
    public ProgressDialog progressDialog;
    protected View rootView;
    /**
     * Must be set by the subclass before onCreateView runs, because it is the resource that gets
     * inflated.
     */
    protected int layoutId;
    protected EventBus eventBus;
    protected Gson gson;
    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Created lazily by addSubscription, so it stays null until the first add and is reset to null
     * after each onDestroyView.
     */
    private CompositeSubscription subscriptions;

    /**
     * Called once per view creation, after initFields, so the API fields and gson are already set.
     */
    protected abstract void initView();

    protected abstract void initData();

    /**
     * Called only from refreshDataInView, and only when the network is available; flag is passed
     * through unchanged.
     */
    public abstract void loadData(int flag);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // Must come before initView and initData, which may use api, userStore or eventBus.
        initFields();
        initView();
        initData();
        return rootView;
    }

    private void initFields(){
        // Casts the application context, so the Application class must be App.
        app = (App) getActivity().getApplicationContext();
        api = app.apiClient.airTicketApi;
        userStore = app.apiClient.serviceApi;
        requestHelper = app.apiClient.userApi;
        repository = app.apiClient.carApi;
        eventBus = EventBus.getDefault();
        gson = new Gson();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field lets addSubscription build a new composite for the next view, since an
        // unsubscribed CompositeSubscription immediately unsubscribes anything added to it.
        if (subscriptions != null){
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        // Mirrors the register in onCreateView, so a recreated view does not register twice, which
        // EventBus rejects.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe
    public void onEventThread(String msg){

    }

    /**
     * 加载（刷新）数据
     *
     * @param flag 刷新标志，0 为重新刷新
     */
    public void refreshData(int flag) {
        // Targets the default status frame; refreshDataInView takes another id when a page has
        // several frames.
        refreshDataInView(flag, R.id.zzFrameLayout);
    }
    /**
     * @param viewID 状态框 id，页面有多个状态框时可用
     */
    public void refreshDataInView( int flag, int viewID) {
        // With flag 0 all overlays are cleared before loading; with flag 1 the current state is
        // kept while loadData runs.
        hideStatusView(flag, viewID);
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadData(flag);
        } else {
            // Shows the error state only when flag is 0; for other flags nothing visible changes.
            showNoNetworkInView(flag, viewID);
        }
    }

    public void hideStatusView(int flag, int viewID) {
        StatusFrameLayout layout = (StatusFrameLayout) rootView.findViewById(viewID);
        if (layout != null) {
            if (flag == 0) {
                layout.hideAll();
            }
        }
    }

    public void showNoNetwork(int flag) {
        // The null listener makes the error button fall back to refreshData(0).
        showErrorView(flag,null,R.id.zzFrameLayout);
    }

    public void showNoNetworkInView(int flag, int viewID) {
        showErrorView(flag, null,viewID);
    }

    public void showDefaultProgress(){
        showProgressDialog(null);
    }

    /**
     *  当无数据时显示提示
     */
    public void showEmptyView(int flag){
        // An empty message with a null listener, so the action button opens customer service.
        showMessageWithAction(flag,"",R.id.zzFrameLayout,null);
    }

    /**
     * 展示错误信息，一般是网络错误
     *
     * @param flag 标志
     * @param listener 监听
     */
    public void showErrorView(final int flag, final View.OnClickListener listener, int viewId) {
        final StatusFrameLayout layout = (StatusFrameLayout) rootView.findViewById(viewId);
        if (layout != null && flag == 0) {
            // The change is posted to the view's queue, so it runs on the main thread after any
            // pending layout.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    layout.showError();
                    Button btn = (Button) layout.findViewById(R.id.shifting_bottom_navigation_title);
                    if (btn != null) {
                        // The default retry always reloads the default frame with flag 0, even
                        // when viewId named a different frame.
                        btn.setOnClickListener(listener != null ? listener : new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                refreshData(0);
                            }
                        });
                    }
                }
            });
        }


    }

    /**
     * 显示错误信息
     *
     * @param flag 标志
     * @param message 错误信息
     */
    public void showMessage(final int flag, final String message) {
        showMessageInView(flag,message,R.id.zzFrameLayout);

    }

    /**
     * 显示错误信息
     *
     * @param flag    标志
     * @param message 错误信息
     */
    public void showMessageInView(final int flag, final String message,int viewId) {
        final StatusFrameLayout layout = (StatusFrameLayout) rootView.findViewById(viewId);
        if (layout != null) {
            // Flag 0 replaces the content with the message; any other flag shows the content
            // directly, without posting.
            if (flag == 0) {
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        layout.showMessage(message);
                    }
                });
            } else {
                layout.showContent();
            }
        }
    }

    /**
     * 显示错误信息，可响应事件
     *
     * @param flag     标志
     * @param message  错误信息
     * @param listener 按钮点击监听
     */
    public void showMessageWithAction(final int flag, final String message, final int viewId,
                                      final View.OnClickListener listener) {
        final StatusFrameLayout layout = (StatusFrameLayout) rootView.findViewById(viewId);
        if (layout != null) {
            if (flag == 0) {
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        layout.showMessage(message);
                        // Both views are made visible only when rightBtn exists in the layout.
                        TextView rightBtn = (TextView) layout.findViewById(R.id.more_cancle);
                        TextView more_record_rules = (TextView) layout.findViewById(R.id.more_record_rules);
                        if (rightBtn != null) {
                            more_record_rules.setVisibility(View.VISIBLE);
                            rightBtn.setVisibility(View.VISIBLE);
                            rightBtn.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openCustomerService();
                                }
                            });
                        }
                    }
                });

            } else {
                layout.showContent();
            }

        }


    }

    public void addSubscription(Subscription subscription) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }

    public void showProgressDialog(String message) {
        try {
            if (!isDetached()) {
                // Any dialog already showing is closed first, so the field refers to at most one
                // open dialog.
                dismissProgressDialog();
                if(TextUtils.isEmpty(message)){
                    progressDialog = new ProgressDialog(getActivity());
                }else{
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage(message);
                }
                // The user cannot dismiss the dialog, so dismissProgressDialog must be called when
                // the work ends.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            // Any exception from creating or showing the dialog is printed and not rethrown.
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        // cancel is called only while the dialog is showing and the fragment is attached.
        if (progressDialog != null && progressDialog.isShowing() && !isDetached()) {
            try {
                progressDialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开客服会话，未获得存储权限时先申请权限
     */
    public void openCustomerService() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission
                .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the case handled in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission
                    .WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            Map<String,String> clientInfo = new HashMap<>();
            // Logged-in users send their profile fields, with null values replaced by empty
            // strings so each key is present. Guests send only DeviceID.
            if (UserUtils.isLoggedIn()) {
                UserInfo2 user = UserUtils.getUserInfo();
                FlightDetail info = UserUtils.getLoginInfo();
                if (user != null){
                    clientInfo.put("name",user.name == null ? "" : user.name);
                    clientInfo.put("avatar",user.avatar == null ? "" : user.avatar);
                    // A gender of "0" maps to the man string; any other non-null value maps to the
                    // woman string.
                    clientInfo.put("gender",user.gender == null?"":(user.gender.equals("0") ? getString(R.string.man) : getString(R.string.woman)));
                    clientInfo.put("tel",user.tel == null ? "" : (user.tel));
                    clientInfo.put("email",user.email == null ? "" : user.email);
                }else{
                    clientInfo.put("name", "");
                    clientInfo.put("avatar", "");
                    clientInfo.put("gender","");
                    clientInfo.put("tel","");
                    clientInfo.put("email", "");
                }
                if (info != null){
                    // Only info is null-checked; info.extra is read directly.
                    clientInfo.put("userid",info.extra.userId == null ? "" : info.extra.userId);
                }else{
                    clientInfo.put("userid","");
                }
            } else {
                clientInfo.put("DeviceID", DisplayUtils.getDeviceId(getActivity()));
            }
            // The cast holds because clientInfo was created as a HashMap.
            Intent intent = new MQIntentBuilder(getActivity(), ConversationActivity.class)
                    .setClientInfo((HashMap<String, String>) clientInfo)
                    .build();
            getActivity().startActivity(intent);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[]
            grantResults) {
        switch (requestCode) {
            case 1:
                // grantResults is empty when the permission request is interrupted. A grant calls
                // openCustomerService again, which now takes the branch that opens the chat.
                if (grantResults.length > 0 && grantResults[0] == PackageManager
                        .PERMISSION_GRANTED) {
                    openCustomerService();
                } else {
                    // A denial shows the chat library's storage-permission message, and the chat
                    // is not opened.
                    MQUtils.show(getActivity(), R.string
                            .mq_sdcard_no_permission);
                }
                break;
        }
    }
}
