/*
 * Shows the user's saved passengers in a list. Rows can be browsed and edited, or, in selectable
 * mode, several can be ticked for a booking. loadData fetches the list on the IO scheduler, shows
 * the loading state and, on the main thread, switches between the empty and content views and
 * fills MyAdapter. In selectable mode a row tap toggles it in checkedPassengers unless its id is
 * already in selectedPassengerIds, and the right button posts the checked set on the event bus and
 * closes. In browse mode a tap opens the editor and a long press offers delete. A TicketEntry
 * event reloads the list.
 */
package com.braredex.flight.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.Passenger2;
import com.braredex.flight.event.TicketEntry;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FlightSelectPassengerActivity extends BaseActivity {

    @BindView(R.id.activity_flight_select_passenger)
    LinearLayout activityFlightSelectPassenger;
    @BindView(R.id.back)
    TextView     back;
    @BindView(android.support.v4.R.id.title)
    TextView     title;
    @BindView(R.id.iv)
    ImageView    iv;
    @BindView(R.id.tv_right)
    TextView     tvRight;
    @BindView(R.id.lv_passenger)
    ListView     lvPassenger;
    @BindView(R.id.tv_add)
    TextView     tvAdd;
    @BindView(R.id.zzFrameLayout)
    StatusFrameLayout zzFrameLayout;

    /**
     * Passengers ticked during this visit, kept in tap order. A second tap on the same passenger
     * removes it, which relies on Passenger2's equals and hashCode to match entries.
     */
    LinkedHashSet<Passenger2> checkedPassengers;
    /**
     * Ids the caller marked as already used. getView greys these rows and shows them as selected,
     * and the click listener refuses to toggle them.
     */
    ArrayList<String> selectedPassengerIds;
    /**
     * Read once in initData. It drives click handling, long-press handling and row rendering.
     */
    public boolean             selectable;
    MyAdapter                  adapter;

    /**
     * Browse mode. No selectedPassengers extra is added, which is fine because initData reads that
     * extra only when selectable is true.
     */
    public static Intent createIntent(Activity activity) {
        Intent intent = new Intent(activity, FlightSelectPassengerActivity.class);
        intent.putExtra("selectable", false);
        return intent;
    }

    /**
     * Selectable mode. usedPassengerIds must not be null, because initData loops over its length
     * without a null check.
     */
    public static Intent createSelectableIntent(Activity activity, String[] usedPassengerIds) {
        Intent intent = new Intent(activity, FlightSelectPassengerActivity.class);
        intent.putExtra("selectedPassengers", usedPassengerIds);
        intent.putExtra("selectable", true);
        return intent;
    }

    @Override
    public void loadData(int flag) {
        // The subscription goes through addSubscription. The request runs on the IO scheduler,
        // showLoading is triggered when the chain is subscribed, and results are delivered on the
        // main thread.
        addSubscription(api.getPassengerList().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                zzFrameLayout.showLoading();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApiResponse<List<Passenger2>>>() {
            @Override
            public void onNext(ApiResponse<List<Passenger2>> response) {
                // If data is null, setPassengers ignores it, so the previous rows stay in the
                // adapter while the empty check decides which view shows.
                FlightSelectPassengerActivity.this.showEmptyView(ListUtils.isEmpty(response.data));
                adapter.setPassengers(response.data);
            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the request switches to the error view with argument 0.
                // onCompleted does nothing.
                FlightSelectPassengerActivity.this.showErrorView(0);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Defaults to false when the extra is absent, which is browse mode.
        selectable = intent.getBooleanExtra("selectable", false);
        // Both collections start empty on each initData call. Ticks from an earlier call do not
        // carry over.
        checkedPassengers = new LinkedHashSet<>();
        selectedPassengerIds = new ArrayList<>();
        if (selectable) {
            tvRight.setVisibility(View.VISIBLE);
            // Copies the caller's ids into a list so that contains can be used in the click
            // listener and in getView.
            String[] usedPassengerIds = intent.getStringArrayExtra("selectedPassengers");
            for (int i = 0; i < usedPassengerIds.length; i++) {
                selectedPassengerIds.add(usedPassengerIds[i]);
            }
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // The label and colour are set in both modes. Whether tvRight is visible is decided in
        // initData.
        tvRight.setText(R.string.enter);
        tvRight.setTextColor(ContextCompat.getColor(activity, R.color.text_red));
        adapter = new MyAdapter();
        lvPassenger.setAdapter(adapter);
        lvPassenger.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final Passenger2 p = adapter.getPassenger(i);
                if (selectable) {

                    // A tap on an already-used passenger only shows a toast. checkedPassengers is
                    // not changed.
                    if (selectedPassengerIds.contains(p.id)) {
                        ToastUtils.showMessage(getString(R.string.sent_passenger));
                    } else {
                        // Toggle. For example, tapping the same unused row twice adds the
                        // passenger and then removes it, leaving the set as it was.
                        if (checkedPassengers.contains(p)) {
                            checkedPassengers.remove(p);
                        } else {
                            checkedPassengers.add(p);
                        }
                        // Redraws the rows so that ivSelect's selected state matches the new set.
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // Browse mode opens the editor for this passenger, with the same true flag
                    // that the row's edit button uses.
                    startActivity(FlightEditPassengerActivity.newIntent(activity, p, true));
                }
            }
        });

        lvPassenger.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                //selectable==true 时不响应长按事件
                if (!selectable) {
                    final Passenger2 p = adapter.getPassenger(i);
                    // The dialog lists a single delete item, so choosing any item deletes p.
                    AlertDialog dialog = new AlertDialog.Builder(activity).setItems(new
                            String[]{getString(R.string.delete
                            )}
                            , new DialogInterface
                            .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLoading();
                            // The delete runs on the IO scheduler. The callbacks run on the main
                            // thread because they touch the adapter and the loading view.
                            api.deletePassenger(p.id)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber() {
                                        @Override
                                        public void onNext(Object response) {
                                            // The row is removed locally, matched by equals,
                                            // without fetching the list again.
                                            adapter.passengers.remove(p);
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // The progress is closed here and in onCompleted below.
                                            hideLoading();
                                            ToastUtils.showError(e);
                                        }

                                        @Override
                                        public void onCompleted() {
                                            // On success the loading view is closed here rather
                                            // than in onNext.
                                            hideLoading();
                                        }
                                    });
                        }
                    }).create();
                    dialog.show();
                    return true;
                }
                return false;
            }
        });
    }

    private void showEmptyView(boolean empty) {
        // An empty list maps to showContent(0) and a non-empty one to showContent(1). For example,
        // a response with no passengers calls showContent(0).
        showContent(empty ? 0 : 1);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.used_passenger);
    }

    /**
     * The annotation carries no ids. The generated binding attaches the back, tv_right and tv_add
     * views to this method, and the switch below tells them apart by id.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right:
                //选中
                eventBus.post(checkedPassengers);
                finish();
                break;
            case R.id.tv_add:

                // Selectable mode uses the two-argument newIntent. Browse mode passes true as
                // the third argument, as row taps do.
                if (selectable) {
                    startActivity(FlightEditPassengerActivity.newIntent(activity, null));
                } else {
                    startActivity(FlightEditPassengerActivity.newIntent(activity, null, true));
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_select_passenger);
        // Requests the first load with flag 0, the same flag the TicketEntry handler uses.
        refreshData(0);
    }

    /**
     * Any TicketEntry event reloads the list. The entry's contents are not read.
     */
    @Subscribe
    public void refreshPassengers(TicketEntry entry) {
        refreshData(0);
    }

    /**
     * Holds its own list of passengers. setPassengers replaces that list's contents, and the
     * long-press delete removes entries from it directly.
     */
    class MyAdapter extends BaseAdapter {
        public List<Passenger2> passengers = new ArrayList<>();

        public Passenger2 getPassenger(int position) {
            return passengers.get(position);
        }

        /**
         * Copies the given list into the adapter's list, so later changes to the response list do
         * not reach the rows. A null argument is ignored and the current rows stay.
         */
        public void setPassengers(List<Passenger2> passengers) {
            if (passengers != null) {
                this.passengers.clear();
                this.passengers.addAll(passengers);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return passengers.size();
        }

        @Override
        public Object getItem(int i) {
            return getPassenger(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so the id is not used to tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row view is inflated only when no recycled view is offered. Its holder is
            // stored in the tag, and a recycled view brings that holder back.
            if (view == null) {
                view = View.inflate(viewGroup.getContext(), R.layout.item_select_passenger_layout, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final Passenger2 p = getPassenger(i);
            // Already-used passengers get the hint colour and all others get black. Both branches
            // set a colour because a recycled view may carry the other one.
            if (selectedPassengerIds.contains(p.id)) {
                holder.name.setTextColor(ContextCompat.getColor(viewGroup
                        .getContext(), R.color
                        .text_hint));
            } else {
                holder.name.setTextColor(ContextCompat.getColor(viewGroup.getContext(),
                        R.color.text_black));
            }
            // A row shows as selected if it is ticked now or its id is already used. For example,
            // a used passenger always shows as selected and cannot be unticked.
            if (selectable) {
                holder.ivSelect.setSelected(checkedPassengers.contains(p) || selectedPassengerIds
                        .contains(p.id));
            } else {
                holder.ivSelect.setVisibility(View.GONE);
            }
            holder.name.setText(p.firstName + " " + p.lastName);
            // A passenger with incomplete info shows no card line. Otherwise the card line shows
            // as card type, a space, then card number.
            if (FlightEditPassengerActivity.isInfoIncomplete(p)) {
                holder.cardNum.setVisibility(View.GONE);
            } else {
                holder.cardNum.setText(p.cardType + " " + p.cardNo);
                holder.cardNum.setVisibility(View.VISIBLE);
            }
            // The edit button opens the editor in both modes, with the same arguments the
            // browse-mode row tap uses.
            holder.editPassenger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(FlightEditPassengerActivity.newIntent(activity, p, true));
                }
            });
            // -2 marks a type that is missing or not a number. It fails the range check below, so
            // passengerType's text is left as it was.
            int typeIndex = -2;
            try {
                typeIndex = Integer.parseInt(p.type);
            } catch (Exception e) {
            }
            // Accepted types are -1 to 2, which map to ticketTypes indexes 0 to 3. For example,
            // type "1" gives the first three characters of ticketTypes.get(2), and type "0" gives
            // the whole of ticketTypes.get(1).
            if (typeIndex > -2 && typeIndex < 3) {
                if (typeIndex == 1 || typeIndex == 2) {
                    holder.passengerType.setText("(" + FlightEditPassengerActivity
                            .ticketTypes.get(typeIndex + 1).substring(0, 3) + ")");
                } else {
                    holder.passengerType.setText("(" + FlightEditPassengerActivity
                            .ticketTypes.get(typeIndex + 1) + ")");
                }
            }
            return view;
        }

        /**
         * Holds one row's child views. The fields are filled by its generated binding when the
         * holder is created.
         */
        class ViewHolder {
            @BindView(R.id.videoBg)
            ImageView ivSelect;
            @BindView(R.id.name)
            TextView  name;
            @BindView(R.id.card_num)
            TextView  cardNum;
            @BindView(R.id.layout_return)
            TextView passengerType;
            @BindView(R.id.delete)
            View     editPassenger;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
