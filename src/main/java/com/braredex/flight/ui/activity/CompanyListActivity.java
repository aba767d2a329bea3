/*
 * Shows the branch offices fetched from accountApi. initView finds the list and triggers a
 * refresh. loadData requests the offices off the main thread and, back on the main thread,
 * installs an adapter that fills one row per Profile.
 */
package com.braredex.flight.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.Profile;
import com.braredex.flight.util.ListUtils;
import com.braredex.melbourne.R;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 入驻企业：分支机构列表（名称、地址、电话）。
 */
public class CompanyListActivity extends BaseActivity {

    /**
     * Set in initView before the first load, so onNext can attach the adapter to it.
     */
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.settings_company_list_title);
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.company_list);
        refreshData(0);
    }

    @Override
    public void loadData(int flag) {
        // The request runs on the io scheduler and results arrive on the main thread, where views
        // may be touched; the subscription is handed to addSubscription.
        addSubscription(accountApi.getBranchOffices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<List<Profile>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows only the error view, with no toast, unlike the coupon
                        // list.
                        showErrorView(0);
                    }

                    @Override
                    public void onNext(ApiResponse<List<Profile>> response) {
                        // A new adapter is built on every successful load, so the previous rows
                        // are replaced rather than appended to.
                        listView.setAdapter(new ArrayAdapter<Profile>(context, R.layout.item_company, response.data) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                // Recycled row views are reused; item_company is inflated only
                                // when none is offered.
                                View view = convertView != null ? convertView
                                        : getLayoutInflater().inflate(R.layout.item_company, parent, false);
                                Profile company = getItem(position);
                                ((TextView) view.findViewById(R.id.company_name)).setText(company.name);
                                ((TextView) view.findViewById(R.id.company_address)).setText(company.address);
                                ((TextView) view.findViewById(R.id.company_phone)).setText(company.phone);
                                return view;
                            }
                        });
                        showContent(ListUtils.size(response.data));
                    }
                }));
    }
}
