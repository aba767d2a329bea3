/*
 * Base class for every screen. onCreate takes the shared services from App (three API interfaces,
 * the default EventBus and a Gson) and registers the page in ActivityStack and on the bus;
 * onDestroy undoes each of these. Subclasses fill in the empty hooks, which setContentView calls
 * only after ButterKnife has bound the views. Loading, empty, error and content states go through
 * an optional status frame, and blocking work uses a modal progress dialog.
 */
package com.braredex.flight;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.flight.network.ApiService;
import com.braredex.flight.network.FlightApi;
import com.braredex.flight.network.FlightApiService;
import com.braredex.flight.ui.activity.ConversationActivity;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.ActivityStack;
import com.braredex.flight.util.NetworkUtils;
import com.braredex.melbourne.R;
import com.google.gson.Gson;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 所有页面的基类：绑定视图、标题栏、接口、事件总线与加载状态。
 * setContentView binds the views, calls readIntentExtras and initData, sets the title from
 * getTitleText, then calls initView and initViews; refreshData(flag) calls loadData(flag) when the
 * network is available.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The App cast in onCreate; its apiClient must already be built for the API fields below to be
     * non-null.
     */
    public App mApplication;
    /**
     * Each paired name (activity/mActivity, context/mContext, eventBus/mEventBus, gson/mGson)
     * holds the same object, and both spellings are set together in onCreate.
     */
    public Activity activity;
    public Activity mActivity;
    public Context context;
    public Context mContext;
    public EventBus eventBus;
    public EventBus mEventBus;
    public Gson gson;
    public Gson mGson;
    public FlightApiService api;
    public FlightApi apiService;
    public ApiService accountApi;
    /**
     * At most one dialog exists at a time, because showLoading dismisses the current one before
     * replacing it.
     */
    private ProgressDialog progressDialog;
    private Unbinder unbinder;
    /**
     * Created lazily by addSubscription and unsubscribed in onDestroy, so any Rx work added here
     * stops with the page.
     */
    private CompositeSubscription subscriptions;

    /** The title bar text; null keeps the layout's own title. */
    public String getTitleText() {
        // Defaults to getPageTitle, so a subclass may override either one. setContentView reads it
        // after initData, so the title may depend on data prepared there.
        return getPageTitle();
    }

    public String getPageTitle() {
        return null;
    }

    /**
     * The first hook after view binding, so initData and the view hooks can rely on the extras it
     * reads.
     */
    public void readIntentExtras() {
    }

    public void initData() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    /**
     * Called by refreshData only when the network is available; the flag is passed through
     * unchanged, and 0 means a full-page reload.
     */
    public void loadData(int flag) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (App) getApplication();
        activity = mActivity = this;
        context = mContext = this;
        eventBus = mEventBus = EventBus.getDefault();
        gson = mGson = new Gson();
        // These three lines need App.apiClient to be non-null. App builds it in its own onCreate,
        // which Android runs before any activity is created.
        api = mApplication.apiClient.airTicketApi;
        apiService = mApplication.apiClient.carApi;
        accountApi = mApplication.apiClient.userApi;
        ActivityStack.add(this);
        // Paired with unregister in onDestroy; without it, the bus would keep a reference to the
        // destroyed page.
        eventBus.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // If the layout has a view with id back, that view acts as the system back button.
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Binding comes before the hooks below, so views injected by ButterKnife are usable in all
        // of them. The Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        readIntentExtras();
        initData();
        String title = getTitleText();
        TextView titleView = (TextView) findViewById(R.id.title);
        // A null or empty title leaves the layout's own text in place.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        initView();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when nothing was ever added, because the composite is created lazily.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        eventBus.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityStack.remove(this);
    }

    /** Registration needs one subscriber method; nothing posts a plain String. */
    @Subscribe
    public void onEventThread(String msg) {
    }

    /** Opens the customer-service conversation (专属咨询). */
    public void openAdvisory() {
        startActivity(new MQIntentBuilder(this, ConversationActivity.class).build());
    }

    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /** Flag 0 reloads the whole page; the status frame is cleared first. */
    public void refreshData(int flag) {
        // zzFrameLayout is optional; pages without it skip the status views but still load.
        StatusFrameLayout layout = (StatusFrameLayout) findViewById(R.id.zzFrameLayout);
        if (layout != null && flag == 0) {
            layout.showLoading();
        }
        // Without a network, loadData is not called at all. showErrorView changes the screen only
        // for flag 0, so for any other flag nothing visible happens.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadData(flag);
        } else {
            showErrorView(flag);
        }
    }

    public void showErrorView(final int flag) {
        StatusFrameLayout layout = (StatusFrameLayout) findViewById(R.id.zzFrameLayout);
        if (layout != null && flag == 0) {
            layout.showError();
            // The retry view is looked up inside the status frame. Tapping it repeats a full
            // reload with flag 0, which shows loading again and rechecks the network.
            View retry = layout.findViewById(R.id.shifting_bottom_navigation_title);
            if (retry != null) {
                retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshData(0);
                    }
                });
            }
        }
    }

    public void showContent() {
        // Passes 1, which takes the content branch of showContent(int).
        showContent(1);
    }

    /** Flag 0 shows the empty state, anything else (such as a list's size) the content. */
    public void showContent(int flag) {
        StatusFrameLayout layout = (StatusFrameLayout) findViewById(R.id.zzFrameLayout);
        if (layout != null) {
            if (flag == 0) {
                layout.showMessage(getString(R.string.view_no_data_en));
            } else {
                layout.showContent();
            }
        }
    }

    public void showLoading() {
        // Dismissing first keeps at most one dialog on screen before the reference is overwritten.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        // Neither back nor an outside tap closes it; only dismissProgressDialog does, called
        // directly or through hideLoading or another showLoading.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void hideLoading() {
        dismissProgressDialog();
    }

    public void showProgressDialog() {
        showLoading();
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was created or the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
