/*
 * Shows the user's associated users as two paged lists, registered and unregistered, each inside
 * its own pull-to-refresh frame with load-more, and a radio group switches between them. Both
 * lists come from the same registerCustomer request, told apart by the flag "1" or "0" and tracked
 * with their own offset, list and frame. One adapter backs both list views, so each response
 * replaces what it shows. An optional password, typed into a dialog or delivered by a TokenHolder
 * event, is encoded and sent with later requests; any load error clears it. onCreate starts with
 * the registered list, and that first response fills both tab counts and may switch to the
 * unregistered tab.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.TokenHolder;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.Order;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.DateUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.StringUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssociatedUsersActivity extends BaseActivity {

    /**
     * Accumulated pages of registered users: a first load or refresh replaces the contents, and a
     * load-more appends to them.
     */
    public ArrayList<Order.OrderItem> registeredUsers = new ArrayList<>();
    public ArrayList<Order.OrderItem> unregisteredUsers = new ArrayList<>();
    /**
     * Offset of the first item requested. Load-more advances it by the page size and an error
     * steps it back, e.g. 0 -> 20 on load-more, then back to 0 if that request fails.
     */
    int registeredOffset = 0;
    int registeredPageSize = 20;
    /**
     * Offset and page size for the unregistered list, with the same rules as the registered pair.
     */
    int unregisteredOffset = 0;
    int unregisteredPageSize = 20;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.custom_top_action_buttons)
    TextView mTvRight;
    @BindView(R.id.list2)
    ListView list2;
    @BindView(R.id.ptr_classic_frame)
    PtrClassicFrameLayout listViewFrame2;
    @BindView(R.id.associated_users_type_2)
    RadioButton mAssociatedUsersType2;
    @BindView(R.id.associated_users_type_1)
    RadioButton mAssociatedUsersType1;
    @BindView(R.id.associated_users_layout)
    RadioGroup mAssociatedUsersLayout;
    @BindView(R.id.resubscribe)
    TextView mSeeNumber;
    @BindView(R.id.zzFrameLayout)
    StatusFrameLayout mZzFrameLayout;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.ptr_classic_frame_)
    PtrClassicFrameLayout listViewFrame;
    /**
     * Empty means requests carry the empty code. Otherwise every request sends
     * StringUtils.encode(password). Load errors reset it to empty, and so does tapping the icon
     * while it is set.
     */
    public String password = "";
    /**
     * A single adapter shared by both list views, created in initView.
     */
    private UserListAdapter userAdapter;
    /**
     * Becomes false once the hint is tapped. After that, later responses no longer re-show
     * mSeeNumber.
     */
    private boolean seeNumberVisible = true;

    public static Intent newIntent(Context context) {
        return new Intent(context, AssociatedUsersActivity.class);
    }

    // loadType：0 首次加载，1 刷新，2 加载更多
    private void loadRegistered(final int loadType, String vfCode) {
        // Types 0 and 1 restart from the first page and type 2 moves one page on. Any other value
        // leaves the offset unchanged.
        if (loadType == 0)
            registeredOffset = 0;
        else if (loadType == 1) {
            registeredOffset = 0;
        } else if (loadType == 2) {
            registeredOffset += registeredPageSize;
        }

        // "1" 为已注册用户
        apiService.registerCustomer(
                String.valueOf(registeredOffset), String.valueOf(registeredPageSize), "1", vfCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Subscriber<ApiResponse<Order>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ApiResponse<Order> response) {

                        // The icon shows whether a password is active: the email icon when it is
                        // empty, the exclamation mark when it is set.
                        if (TextUtils.isEmpty(password)) {
                            mIv.setImageResource(R.drawable.ic_email);
                        } else {
                            mIv.setImageResource(R.drawable.ic_exclamation_mark);
                        }
                        // A load-more appends its page and keeps load-more enabled only when a
                        // full page came back, e.g. 20 items keeps it on and 7 turns it off.
                        if (loadType == 2) {
                            registeredUsers.addAll(response.data.items);
                            listViewFrame.loadMoreComplete(ListUtils.size(response.data.items)
                                    == registeredPageSize);
                            showUsers(registeredUsers);
                        } else {
                            if (loadType == 1)
                                listViewFrame.refreshComplete();
                            registeredUsers.clear();
                            registeredUsers.addAll(response.data.items);
                            // After a first load or refresh, load-more stays on only when exactly
                            // one full page is held.
                            listViewFrame.setLoadMoreEnable(ListUtils.size(registeredUsers)
                                    == registeredPageSize);
                            showUsers(registeredUsers);

                            // The response carries the registered and the unregistered count. Both
                            // radio labels are updated from either request.
                            mAssociatedUsersType1.setText("已注册(" + response.data.registeredCount + ")");
                            mAssociatedUsersType2.setText("未注册(" + response.data.unregisteredCount + ")");
                            // The counts are compared as strings, so only the literal text "0" for
                            // both hides the icon and the hint.
                            if ("0".equals(response.data.registeredCount) && "0".equals(response.data
                                    .unregisteredCount)) {
                                mIv.setVisibility(View.GONE);
                                mSeeNumber.setVisibility(View.GONE);
                            } else {
                                mIv.setVisibility(View.VISIBLE);

                                if (seeNumberVisible)
                                    mSeeNumber.setVisibility(View.VISIBLE);
                            }
                            // Only on the first load, switch to the unregistered tab when it has
                            // entries. Checking it fires that tab's listener, which swaps the
                            // frames and loads the unregistered list. parseInt needs the unregistered
                            // count to be decimal integer text.
                            if (loadType == 0) {
                                if (Integer.parseInt(response.data.unregisteredCount) > 0) {
                                    mAssociatedUsersType2.setChecked(true);
                                    mAssociatedUsersType1.setChecked(false);
                                }
                            }
                        }

                        // Passes the number of registered users now held; the error path passes 1
                        // instead.
                        AssociatedUsersActivity.this.showContent(ListUtils.size
                                (registeredUsers));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, a refresh finishes its pull indicator; a load-more steps the
                        // offset back and finishes its indicator.
                        if (loadType == 1) {
                            listViewFrame.refreshComplete();
                        } else if (loadType == 2) {
                            registeredOffset -= registeredPageSize;
                            listViewFrame.loadMoreComplete(true);
                        }

                        // Clearing the password makes later requests go out without an encoded
                        // code and restores the email icon.
                        password = "";
                        mIv.setImageResource(R.drawable.ic_email);

                        AssociatedUsersActivity.this.showContent(1);
                        ToastUtils.showError(e);
                        Log.d("AssociatedUsersActivity", String.valueOf(e.getMessage()), e);
                    }
                });
    }

    /**
     * Mirrors loadRegistered with the flag "0" and its own offset, list and frame. Unlike
     * loadRegistered, its first load never switches tabs.
     */
    private void loadUnregistered(final int loadType, String vfCode) {
        if (loadType == 0)
            unregisteredOffset = 0;
        else if (loadType == 1) {
            unregisteredOffset = 0;
        } else if (loadType == 2) {
            unregisteredOffset += unregisteredPageSize;
        }

        // "0" 为未注册用户
        apiService.registerCustomer(
                String.valueOf(unregisteredOffset), String.valueOf
                        (unregisteredPageSize), "0", vfCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Subscriber<ApiResponse<Order>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ApiResponse<Order> response) {
                        if (TextUtils.isEmpty(password)) {
                            mIv.setImageResource(R.drawable.ic_email);
                        } else {
                            mIv.setImageResource(R.drawable.ic_exclamation_mark);
                        }
                        if (loadType == 2) {
                            // The unregistered page is appended, and load-more stays enabled only
                            // if this page was full.
                            unregisteredUsers.addAll(response.data.items);
                            listViewFrame2.loadMoreComplete(ListUtils.size(
                                    response.data.items) == unregisteredPageSize);
                            showUsers(unregisteredUsers);
                        } else {
                            if (loadType == 1)
                                listViewFrame2.refreshComplete();
                            unregisteredUsers.clear();
                            unregisteredUsers.addAll(response.data.items);
                            // Load-more is enabled only when exactly unregisteredPageSize entries
                            // are held after the replace.
                            listViewFrame2.setLoadMoreEnable(ListUtils.size(unregisteredUsers) ==
                                    unregisteredPageSize);
                            showUsers(unregisteredUsers);

                            // This response also carries both counts, so both radio labels are
                            // refreshed here too.
                            mAssociatedUsersType1.setText("已注册(" + response.data.registeredCount + ")");
                            mAssociatedUsersType2.setText("未注册(" + response.data.unregisteredCount + ")");
                            if ("0".equals(response.data.registeredCount) && "0".equals(response.data
                                    .unregisteredCount)) {
                                mIv.setVisibility(View.GONE);
                                mSeeNumber.setVisibility(View.GONE);
                            } else {
                                mIv.setVisibility(View.VISIBLE);
                                if (seeNumberVisible)
                                    mSeeNumber.setVisibility(View.VISIBLE);
                            }
                        }

                        AssociatedUsersActivity.this.showContent(ListUtils.size
                                (unregisteredUsers));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadType == 1) {
                            listViewFrame2.refreshComplete();
                        } else if (loadType == 2) {
                            unregisteredOffset -= unregisteredPageSize;
                            listViewFrame2.loadMoreComplete(true);
                        }

                        password = "";
                        mIv.setImageResource(R.drawable.ic_email);

                        // Errors report 1 to showContent, the same as the registered loader.
                        AssociatedUsersActivity.this.showContent(1);
                        ToastUtils.showError(e);
                        Log.d("AssociatedUsersActivity", String.valueOf(e.getMessage()), e);
                    }
                });
    }

    /**
     * 显示关联用户列表
     */
    void showUsers(List<Order.OrderItem> users) {
        // Both loaders call this with their own list. Because the adapter is shared, the list from
        // the last response to arrive is what both list views show. An empty list is replaced by
        // an empty list before it is handed over.
        if (ListUtils.isEmpty(users)) {
            userAdapter.setItems(Collections.emptyList());
        } else {
            userAdapter.setItems(users);
        }
    }

    @Override
    public void loadData(int loadType) {
        // Loads both lists with the same loadType. An empty password is passed as it is, otherwise
        // it is encoded first.
        if (TextUtils.isEmpty(password)) {
            loadRegistered(loadType, password);
            loadUnregistered(loadType, password);
        } else {
            loadRegistered(loadType, StringUtils.encode(password));
            loadUnregistered(loadType, StringUtils.encode(password));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The icon starts as email, meaning no password is active.
        mIv.setImageResource(R.drawable.ic_email);
        userAdapter = new UserListAdapter();

        // The first tab is checked before any listener is attached, so this initial check does not
        // start a load.
        mAssociatedUsersType1.setChecked(true);
        mAssociatedUsersType1.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean
                    isChecked) {
                // Checking a tab shows its frame, hides the other one, and refreshes that list as
                // loadType 1. Unchecking a tab does nothing.
                if (isChecked) {
                    listViewFrame.setVisibility(View.VISIBLE);
                    listViewFrame2.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(password)) {
                        loadRegistered(1, password);
                    } else {
                        loadRegistered(1, StringUtils
                                .encode(password));
                    }
                }
            }
        });
        mAssociatedUsersType2.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean
                    isChecked) {
                if (isChecked) {
                    listViewFrame.setVisibility(View.GONE);
                    listViewFrame2.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(password)) {
                        loadUnregistered(1, password);
                    } else {
                        loadUnregistered(1, StringUtils
                                .encode(password));
                    }
                }
            }
        });

        // Both list views use the same adapter instance.
        list.setAdapter(userAdapter);
        list2.setAdapter(userAdapter);

        // Load-more starts disabled whenever fewer than a full page are held. The responses turn
        // it on again once a full page arrives.
        if (ListUtils.size(registeredUsers) < registeredPageSize)
            listViewFrame.setLoadMoreEnable(false);
        // Pull-to-refresh reloads the registered list from offset 0 (loadType 1).
        listViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (TextUtils.isEmpty(password)) {
                    loadRegistered(1, password);
                } else {
                    loadRegistered(1, StringUtils
                            .encode(password));
                }
            }
        });
        // Load-more asks for the next registered page (loadType 2).
        listViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if (TextUtils.isEmpty(password)) {
                    loadRegistered(2, password);
                } else {
                    loadRegistered(2, StringUtils.encode
                            (password));
                }

            }
        });

        if (ListUtils.size(unregisteredUsers) < unregisteredPageSize)
            listViewFrame2.setLoadMoreEnable(false);
        // The refresh and load-more handlers for the unregistered frame follow the same pattern as
        // the registered ones.
        listViewFrame2.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (TextUtils.isEmpty(password)) {
                    loadUnregistered(1, password);
                } else {
                    loadUnregistered(1, StringUtils
                            .encode(password));
                }
            }
        });
        listViewFrame2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if (TextUtils.isEmpty(password)) {
                    loadUnregistered(2, password);
                } else {
                    loadUnregistered(2, StringUtils.encode
                            (password));
                }
            }
        });


    }

    @Override
    public String getTitleText() {
        return "关联用户";
    }

    /**
     * see_number hides the hint for the rest of this activity's life. The icon toggles the
     * password: when none is set it opens the entry dialog, and when one is set it clears it.
     */
    @OnClick({R.id.see_number, R.id.iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.see_number:
                seeNumberVisible = false;
                mSeeNumber.setVisibility(View.GONE);
                break;
            case R.id.iv:
                if (TextUtils.isEmpty(password)) {
                    // Builds a cancelable dialog from item_see_number_dialog, which holds the
                    // password field, a link and a confirm button.
                    View dialogView = View.inflate(context, R.layout
                            .item_see_number_dialog, null);
                    final EditText desc = (EditText) dialogView
                            .findViewById
                                    (R.id.show_des);
                    TextView picView = (TextView) dialogView
                            .findViewById(R.id.pic);
                    Button confirm = (Button) dialogView.findViewById(R.id
                            .confirm);
                    final AlertDialog dialog = new AlertDialog.Builder
                            (context).setView(dialogView).setCancelable
                            (true).create();
                    // The link opens the forgotten-password screen, passing true.
                    picView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(UserForgetLoginPasswordActivity
                                    .newIntent(context, true));
                        }
                    });
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Empty input only shows a toast. The dialog is dismissed on both
                            // paths because dismiss() runs after the if/else.
                            if (TextUtils.isEmpty(desc.getText().toString())) {
                                ToastUtils.showMessage("密码不能为空");
                            } else {
                                // The new password takes effect at once, but only the tab that is
                                // currently checked is reloaded.
                                password = desc.getText().toString();
                                if (mAssociatedUsersType1.isChecked()) {
                                    if (TextUtils.isEmpty(password)) {
                                        loadRegistered(1, password);
                                    } else {
                                        loadRegistered(1,
                                                StringUtils.encode(password));
                                    }
                                } else if (mAssociatedUsersType2.isChecked()) {
                                    if (TextUtils.isEmpty(password)) {
                                        loadUnregistered(1, password);
                                    } else {
                                        loadUnregistered(1, StringUtils
                                                .encode(password));
                                    }
                                }

                            }

                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // Clearing the password restores the email icon and refreshes only the checked
                    // tab without a code.
                    password = "";
                    mIv.setImageResource(R.drawable.ic_email);
                    if (mAssociatedUsersType1.isChecked()) {
                        loadRegistered(1, password);
                    } else if (mAssociatedUsersType2.isChecked()) {
                        loadUnregistered(1, password);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_associated_users);
        // Only the registered list is requested here, with the initial empty password. The
        // unregistered list is loaded once its tab gets checked, including the automatic switch
        // after this first response.
        loadRegistered(0, password);
    }

    /**
     * Runs on the main thread because it touches views. The received password replaces the current one
     * and the visible tab is refreshed. A null password counts as empty and is passed on as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seeNumberEvent(TokenHolder event) {
        password = event.password;
        if (mAssociatedUsersType1.isChecked()) {
            if (TextUtils.isEmpty(password)) {
                loadRegistered(1, password);
            } else {
                loadRegistered(1, StringUtils
                        .encode(password));
            }
        } else if (mAssociatedUsersType2.isChecked()) {
            if (TextUtils.isEmpty(password)) {
                loadUnregistered(1, password);
            } else {
                loadUnregistered(1, StringUtils
                        .encode(password));
            }
        }
    }

    /**
     * Row view references. ButterKnife.bind fills them through the generated
     * AssociatedUsersActivity$ViewHolder_ViewBinding.
     */
    public static class ViewHolder {
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.tv_no_date)
        TextView mStatus;
        @BindView(R.id.phone)
        TextView mPhone;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.loading2)
        TextView mCustomerTv;
        @BindView(R.id.line)
        View line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps its own copy of the items: setItems clears it and copies the given list in, then
     * notifies the list views.
     */
    class UserListAdapter extends BaseAdapter {
        List<Order.OrderItem> items;

        UserListAdapter() {
            this.items = new ArrayList<>();
        }

        public Order.OrderItem getItemAt(int i) {
            // An out-of-range index returns null instead of throwing.
            return i >= 0 && i < getCount() ? items.get(i) : null;
        }

        public void setItems(List<Order.OrderItem> items) {
            this.items.clear();
            this.items.addAll(items);

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ListUtils.size(items);
        }

        @Override
        public Object getItem(int i) {
            return getItemAt(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its holder stored as the tag only when no recycled view is
            // offered. Otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout
                        .item_associated_users, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Order.OrderItem user = getItemAt(i);
            // The customer label is always hidden for these rows.
            holder.mCustomerTv.setVisibility(View.GONE);
            // Loads the avatar cropped to a circle. The same placeholder drawable is shown while
            // loading and on failure.
            Glide.with(context)
                    .load(user.avatar)
                    .placeholder(R.drawable.cafe_mp)
                    .error(R.drawable.cafe_mp)
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                    .into(holder.mIcon);
            holder.mPhone.setText(user.name + " " + user.code);
            //如果没有日期就不显示
            if (TextUtils.isEmpty(user.time)) {
                holder.mTime.setVisibility(View.GONE);
            } else {
                holder.mTime.setVisibility(View.VISIBLE);
                // The time is parsed and formatted with the same "yyyy-MM-dd HH:mm" pattern before
                // display.
                Date date = DateUtils.parse(user.time, "yyyy-MM-dd HH:mm");
                holder.mTime.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm"));
            }
            //判断是否注册显示状态
            if (user.registered == 1) {
                holder.mStatus.setTextColor(ContextCompat.getColor(context,
                        R.color
                                .green));
                holder.mStatus.setText("已注册");
            } else if (user.registered == 0) {
                holder.mStatus.setTextColor(ContextCompat.getColor(context,
                        R.color
                                .red));
                holder.mStatus.setText("未注册");
            }
            return convertView;
        }
    }
}
