/*
 * Builds the home tab: four entry views open the flight, rental, transfer and for-sale screens,
 * and below them sits a list of homes for sale fetched from the repository. initView wires the
 * entries and finds the list container, and initData asks for a first refresh with flag 0.
 * loadData runs the request on an io thread and hands the result to showHouses on the main thread,
 * which turns each house into one text row. A failed fetch shows the no-network state for the
 * given flag and an error toast.
 */
package com.braredex.flight.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.flight.BaseFragment;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.House;
import com.braredex.flight.ui.activity.BookRentActivity;
import com.braredex.flight.ui.activity.FlightActivity;
import com.braredex.flight.ui.activity.SellHouseListActivity;
import com.braredex.flight.ui.activity.TransportActivity;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页：entries to flights, rentals, airport transfers and homes for sale, and the homes for sale
 * the server lists first.
 */
public class Page2Fragment extends BaseFragment {
    /** The server's type of homes for sale, as SellHouseListActivity asks for them. */
    private static final String FOR_SALE = "9";

    LinearLayout mHouses;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutId = R.layout.fragment_page2;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        mHouses = (LinearLayout) rootView.findViewById(R.id.home_houses);
        // All four entries share one route: each listener forwards the clicked view to the
        // fragment's onClick, which picks the screen by id.
        for (int id : new int[]{R.id.home_flight, R.id.home_rent, R.id.home_car, R.id.home_buy_house}) {
            rootView.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Page2Fragment.this qualifier is needed, because a bare onClick(v) here
                    // would call the listener's own method and recurse.
                    Page2Fragment.this.onClick(v);
                }
            });
        }
    }

    @Override
    protected void initData() {
        refreshData(0);
    }

    @Override
    public void loadData(final int flag) {
        // Work runs on Schedulers.io(), and the subscriber is called on the main thread, where it
        // may touch views.
        addSubscription(repository.getHouseList(FOR_SALE, "0", "5", "", "", "", "", "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<List<House>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The flag given to loadData is used only here, handed on to showNoNetwork
                        // together with the failure.
                        showNoNetwork(flag);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(ApiResponse<List<House>> response) {
                        showHouses(response.data);
                    }
                }));
    }

    void showHouses(List<House> houses) {
        // Old rows are cleared first, so each reload replaces the list rather than appending to
        // it, and a result with no houses leaves the container empty.
        mHouses.removeAllViews();
        for (int i = 0; i < ListUtils.size(houses); i++) {
            House house = houses.get(i);
            // Inflated with the container as parent but not attached, so the row gets the
            // container's layout params; addView below attaches it.
            TextView item = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_home_house, mHouses, false);
            // A null currency symbol or price unit becomes an empty string, so the row never shows
            // the word null for them. The name and price go in as they are.
            item.setText(getString(R.string.home_house_item, house.name,
                    house.currencySymbol == null ? "" : house.currencySymbol, house.price,
                    house.priceUnit == null ? "" : house.priceUnit));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row opens the same for-sale list, not a page for the house tapped.
                    startActivity(new Intent(getActivity(), SellHouseListActivity.class));
                }
            });
            mHouses.addView(item);
        }
    }

    public void onClick(View view) {
        // Ids other than the four entries fall through and do nothing.
        switch (view.getId()) {
            case R.id.home_flight:
                startActivity(new Intent(getActivity(), FlightActivity.class));
                break;
            case R.id.home_rent:
                startActivity(new Intent(getActivity(), BookRentActivity.class));
                break;
            case R.id.home_car:
                startActivity(new Intent(getActivity(), TransportActivity.class));
                break;
            case R.id.home_buy_house:
                startActivity(new Intent(getActivity(), SellHouseListActivity.class));
                break;
        }
    }
}
