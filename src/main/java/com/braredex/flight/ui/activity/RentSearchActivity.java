/*
 * Lets the user find a school by typing, or pick one from the saved history. initData loads the
 * history from preferences, and initView shows it and listens to the search box. Every text change
 * either shows the history again or sends a search whose reply replaces the rows, and stale
 * replies are discarded. One adapter holds the current rows, mixing three row types that the click
 * handler tells apart by class. Tapping a city only rewrites the search text, which triggers a new
 * search through the text watcher.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.HotelHolder;
import com.braredex.flight.event.RegionEntry;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.Directory;
import com.braredex.flight.model.FlightItem;
import com.braredex.flight.util.PreferenceUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 租房-搜索学校/城市
 * Schools come back as Directory.Airport (code "school", schoolKey, schoolName, country = where
 * it is), cities as Directory.Airline (shortName = the city's name). A school is
 * kept as a FlightItem, the shape of the "searchSchoolHis" history that Page4Fragment reads:
 * uniqueKey and schoolKey = the school's key, schoolName = its name, country = where it is.
 * Picking a school saves it first in the history and opens its rental list, or in picker mode
 * posts HotelHolder and closes.
 * Picking a city searches the schools of that city.
 */
public class RentSearchActivity extends BaseActivity {

    /**
     * Public so other screens read the same preference entry; a renamed key no longer finds the
     * history saved under the old one.
     */
    public static final String KEY_HISTORY = "searchSchoolHis";

    private EditText searchEt;
    private TextView historyTitle;
    private ListView list;
    private final Adapter adapter = new Adapter();
    /**
     * Loaded once in initData and used by showHistory without a null check, so getList is relied
     * on to return a list.
     */
    private List<FlightItem> history;
    private boolean pickSchool;

    /**
     * @param pickSchool true: the chosen school is posted as HotelHolder and the screen closes
     */
    public static Intent createIntent(Context context, boolean pickSchool) {
        Intent intent = new Intent(context, RentSearchActivity.class);
        intent.putExtra("pickSchool", pickSchool);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_search);
    }

    @Override
    public String getTitleText() {
        // Reads the extra itself rather than the pickSchool field, which gives the same answer
        // with the same false default.
        return getIntent().getBooleanExtra("pickSchool", false) ? "选择学校" : "搜索学校";
    }

    @Override
    public void readIntentExtras() {
        pickSchool = getIntent().getBooleanExtra("pickSchool", false);
    }

    @Override
    public void initData() {
        history = PreferenceUtils.getList(this, KEY_HISTORY, FlightItem.class);
    }

    @Override
    public void initView() {
        searchEt = (EditText) findViewById(R.id.rent_search_et);
        historyTitle = (TextView) findViewById(R.id.rent_search_history_title);
        list = (ListView) findViewById(R.id.rent_search_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's class decides the action. City rows refine the search, school rows
                // from a search are converted first, and anything else is a history FlightItem.
                Object item = adapter.getItem(position);
                if (item instanceof Directory.Airline) {
                    // setText fires afterTextChanged, so this runs a search for the city's name.
                    searchEt.setText(((Directory.Airline) item).shortName);
                } else if (item instanceof Directory.Airport) {
                    onSchoolPicked(toItem((Directory.Airport) item));
                } else {
                    onSchoolPicked((FlightItem) item);
                }
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                // Input made only of spaces counts as empty and brings the history back.
                if (TextUtils.isEmpty(keyword)) {
                    showHistory();
                } else {
                    // One request goes out per text change with no delay; the check in onNext
                    // keeps only the reply matching the current text.
                    search(keyword);
                }
            }
        });
        showHistory();
    }

    private void showHistory() {
        historyTitle.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        // Copied into a List<Object> because the adapter holds mixed row types.
        adapter.setItems(new ArrayList<Object>(history));
    }

    private void search(final String keyword) {
        addSubscription(accountApi.searchCitySchool(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<Directory>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the rows are left as they were.
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(ApiResponse<Directory> response) {
                        // A late answer for an older keyword is dropped.
                        if (!keyword.equals(searchEt.getText().toString().trim())) {
                            return;
                        }
                        // Cities go before schools, so each group is contiguous and the adapter
                        // labels only its first row.
                        List<Object> items = new ArrayList<>();
                        if (response.data != null && response.data.cities != null) {
                            items.addAll(response.data.cities);
                        }
                        if (response.data != null && response.data.schools != null) {
                            items.addAll(response.data.schools);
                        }
                        // Search results hide the history title.
                        historyTitle.setVisibility(View.GONE);
                        adapter.setItems(items);
                    }
                }));
    }

    /**
     * Maps a search result into the history shape. uniqueKey and schoolKey both take the school
     * key, so the history and search entries for one school share a key.
     */
    private static FlightItem toItem(Directory.Airport school) {
        FlightItem item = new FlightItem();
        item.uniqueKey = school.schoolKey;
        item.schoolKey = school.schoolKey;
        item.schoolName = school.schoolName;
        item.country = school.country;
        item.departAirport = "";
        return item;
    }

    private void onSchoolPicked(FlightItem school) {
        // Saved before either branch, so picker mode also records the choice; 10 is passed to
        // saveList as the limit.
        PreferenceUtils.saveList(this, KEY_HISTORY, history, school, 10);
        if (pickSchool) {
            // HotelHolder carries the picked school to its listeners, and finish closes this
            // screen.
            eventBus.post(new HotelHolder(school));
            finish();
        } else {
            // The Find tab reloads its orders for the newest searched schools.
            eventBus.post(new RegionEntry());
            // Opens the rental list keyed by uniqueKey, which for searched schools is the school
            // key.
            startActivity(RentHouseListActivity.newIntent(this, school.uniqueKey));
        }
    }

    /**
     * Rows: history (FlightItem), cities (Directory.Airline) and schools (Directory.Airport); the
     * first row of each group carries its label.
     */
    class Adapter extends BaseAdapter {
        /**
         * Kept apart from history, so clearing it on each setItems never touches the saved list.
         */
        private final List<Object> items = new ArrayList<>();

        /**
         * Replaces every row; the caller's list is copied into items, not kept.
         */
        void setItems(List<Object> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Views are recycled, but the three TextViews are looked up again on every bind.
                convertView = View.inflate(parent.getContext(), R.layout.order_business_serach_item, null);
            }
            TextView type = (TextView) convertView.findViewById(R.id.find_order_icon);
            TextView country = (TextView) convertView.findViewById(R.id.find_name);
            TextView name = (TextView) convertView.findViewById(R.id.find_school);
            Object item = items.get(position);
            // A row is first in its group when it is row 0 or its class differs from the row
            // above. For example, [city, city, school] labels rows 0 and 2.
            boolean first = position == 0 || items.get(position - 1).getClass() != item.getClass();
            String label;
            if (item instanceof Directory.Airline) {
                label = "城市";
                name.setText(((Directory.Airline) item).shortName);
                country.setText(((Directory.Airline) item).country);
            } else if (item instanceof Directory.Airport) {
                label = "学校";
                name.setText(((Directory.Airport) item).schoolName);
                country.setText(((Directory.Airport) item).country);
            } else {
                label = null;
                name.setText(((FlightItem) item).schoolName);
                country.setText(((FlightItem) item).country);
            }
            // History rows carry a null label, so they never show one, and the label view is
            // hidden rather than left with old text.
            type.setVisibility(first && label != null ? View.VISIBLE : View.GONE);
            type.setText(label);
            return convertView;
        }
    }
}
