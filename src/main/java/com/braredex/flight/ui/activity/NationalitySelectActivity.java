/*
 * Shows a country picker made of a list sorted by Chinese name with a letter on the first row of
 * each initial's run, a header grid of fixed hot countries, a side letter bar for jumping, and a
 * search overlay. initData parses the bundled country asset into countryData, which initView
 * filters to entries with an ISO code and hands to the adapter. setCountries sorts them, counts
 * the letter sections and fills the hot grid through headHolder, so headHolder must exist first.
 * Every way of choosing posts a UserSessionHolder holding the chosen country on the event bus and
 * closes the screen.
 */
package com.braredex.flight.ui.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.support.v7.widget.GridLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.UserSessionHolder;
import com.braredex.flight.model.CountryCodeData2;
import com.braredex.flight.ui.view.ClearableEditText;
import com.braredex.flight.ui.view.SideLetterBar;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.PinyinInitialUtils;
import com.braredex.melbourne.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class NationalitySelectActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.nationalityLetterListView)
    SideLetterBar nationalityLetterListView;
    @BindView(R.id.search_hint)
    TextView searchHint;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.nationality_search)
    ClearableEditText nationalitySearch;
    @BindView(R.id.search_result_content)
    LinearLayout searchResultContent;

    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.zzFrameLayout)
    StatusFrameLayout zzFrameLayout;
    @BindView(R.id.activity_country_code_select)
    RelativeLayout activityCountryCodeSelect;

    /**
     * Read by the item click and letter bar listeners, which both rely on its countries and
     * sections as ordered by setCountries.
     */
    NationalityAdapter adapter;
    /**
     * Must be set before adapter.setCountries, because showHotCountries fills this header's grid.
     */
    HeadViewHolder headHolder;

    /**
     * Filled by initData. initView reads countryData.countries without a null check, so
     * the load must have succeeded first.
     */
    public CountryCodeData2 countryData;
    public ArrayList<String> countryNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nationality_select);
        // Fills the @BindView fields from the inflated layout; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void loadData(int flag) {

    }

    @Override
    public void initData() {
        countryNames = new ArrayList<>();
        InputStream is = null;
        try {
            is = getAssets().open("country_quhao.json", AssetManager.ACCESS_UNKNOWN);
            // Sizes the buffer by available() and fills it with a single read, then decodes with
            // the platform default charset before Gson maps the text onto CountryCodeData2.
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            String result = new String(buffer);
            StringReader reader = new StringReader(result);
            countryData = new Gson().fromJson(reader, CountryCodeData2.class);

        } catch (IOException e) {
            // On a read error the trace is printed and countryData keeps its earlier value, which
            // is null on the first load.
            e.printStackTrace();
        } finally {
            // Runs after success or failure so the asset stream is closed either way; a failing
            // close is only logged.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void initView() {
        // The header is inflated without a parent and added before setAdapter, the order older
        // ListView versions require for header views.
        View headView = View.inflate(context, R.layout.item_head_select_nationality, null);
        headHolder = new HeadViewHolder(headView);
        listView.addHeaderView(headView);
        adapter = new NationalityAdapter();

        // A new list is built so the in-place sort in setCountries reorders this copy and leaves
        // countryData.countries in file order.
        List<CountryCodeData2.CountryCode> countriesWithIso = new ArrayList<>();
        for (int i = 0, len = countryData.countries.size(); i < len; i++) {
            CountryCodeData2.CountryCode country = countryData.countries.get(i);
            if (!TextUtils.isEmpty(country.isoCode)) {
                countriesWithIso.add(country);
            }
        }
        adapter.setCountries(countriesWithIso);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position > 0) {
                    UserSessionHolder sessionHolder = new UserSessionHolder();
                    // List positions count the header, so position 3 selects
                    // adapter.countries.get(2), the third sorted country.
                    sessionHolder.country = adapter.countries.get(position - 1);
                    // The chosen country goes out on the event bus before the activity closes.
                    eventBus.post(sessionHolder);
                    finish();
                }
            }
        });

        // The bar shows '#', the hot label, then A to Z; LetterTouchListener maps the hot label to
        // the header and every other entry to the section with the same letter, if there is one.
        final String[] letters = new String[]{"#", getString(R.string.hot_city_short), "A", "B", "C", "D", "E", "F", "G", "H",
                "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        nationalityLetterListView.setLetters(letters);
        nationalityLetterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
        nationalitySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change re-reads and re-parses the asset instead of reusing
                // countryData, then filters the whole list.
                if (!TextUtils.isEmpty(s)) {
                    String result = readAssetText("country_quhao.json");
                    // Keeps the text from the first '[' through the first ']', which is parsed as
                    // the country array; if '[' is absent, indexOf gives -1 and substring throws.
                    String json = result.substring(result.indexOf("["), result.indexOf("]") + 1);
                    ArrayList<CountryCodeData2.CountryCode> countries = new ArrayList<>();
                    Gson gson = new Gson();
                    JsonElement root = new JsonParser().parse(json);
                    JsonArray array = root.getAsJsonArray();
                    for (JsonElement element : array) {
                        CountryCodeData2.CountryCode country = gson.fromJson(element.toString(), CountryCodeData2.CountryCode.class);
                        // Same ISO-code filter as initView, so search and list offer the same
                        // countries.
                        if (!TextUtils.isEmpty(country.isoCode)) {
                            countries.add(country);
                        }
                    }
                    List<CountryCodeData2.CountryCode> matches = new ArrayList<>();
                    for (int i = 0, len = countries.size(); i < len; i++) {
                        CountryCodeData2.CountryCode country = countries.get(i);
                        // English names match case-insensitively by upper-casing both sides
                        // (typing 'jap' matches 'Japan' because 'JAPAN' contains 'JAP'); Chinese
                        // names match as typed.
                        if (country.englishName.toUpperCase().contains(s.toString().toUpperCase()) || country.chineseName.contains(s)) {
                            matches.add(country);

                        }
                    }
                    showSearchResults(matches);
                } else {
                    // Clearing the box empties the result panel.
                    showSearchResults(Collections.<CountryCodeData2.CountryCode>emptyList());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Returns the asset's lines joined with no separator, so line breaks are dropped; after an
     * IOException it returns whatever was read so far, possibly nothing.
     */
    private String readAssetText(String path) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(getAssets().open(path)));
            String content;
            while ((content = bf.readLine()) != null) {
                sb.append(content);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search overlay and leaves the screen only when the overlay is
        // hidden.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.search_hint, R.id.cancel, R.id.search_layout})
    public void onClick(View v) {
        // The hint and the overlay itself both toggle search, so tapping the overlay also closes
        // it; cancel leaves the screen.
        switch (v.getId()) {
            case R.id.search_hint:
            case R.id.search_layout:
                toggleSearch();
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    void toggleSearch() {
        // gone is true when the overlay is visible now and is about to be hidden.
        boolean gone = searchLayout.getVisibility() == View.VISIBLE;
        if (gone) {
            // Clearing the text fires onTextChanged with an empty value, which also empties the
            // result list before the overlay hides.
            nationalitySearch.setText("");
        } else {
            nationalitySearch.requestFocus();
        }
        searchLayout.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    void showSearchResults(List<CountryCodeData2.CountryCode> countries) {
        // Rows are rebuilt from scratch on every call; each uses the list row layout with its
        // letter header hidden.
        searchResultContent.removeAllViews();
        for (int i = 0, len = ListUtils.size(countries); i < len; i++) {
            View view = View.inflate(context, R.layout.me_city_list_item, null);
            ViewHolder viewHolder = new ViewHolder(view);
            CountryCodeData2.CountryCode country = countries.get(i);
            viewHolder.alpha.setVisibility(View.GONE);
            viewHolder.name.setText(country.chineseName + " " + country.englishName);
            // Each row posts its own country on the event bus and closes the screen, as the list
            // and hot grid do.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserSessionHolder sessionHolder = new UserSessionHolder();
                    sessionHolder.country = country;
                    eventBus.post(sessionHolder);
                    finish();
                }
            });
            searchResultContent.addView(view);
        }
    }


    static class HeadViewHolder {
        @BindView(R.id.passenger_type)
        TextView hotHint;
        @BindView(R.id.hot_hint)
        GridLayout hotNationalityLayout;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Serves the sorted countries to the list; sections holds, in list order, each initial's
     * letter and how many consecutive countries share it, which getView and LetterTouchListener
     * turn into row positions.
     */
    class NationalityAdapter extends BaseAdapter {
        public List<CountryCodeData2.CountryCode> countries;
        public ArrayList<LetterSection> sections;

        public void setCountries(List<CountryCodeData2.CountryCode> countries) {
            // The list is kept by reference and sorted in place, so the caller's list takes the
            // new order too.
            this.countries = countries;
            sections = new ArrayList<>();
            Collections.sort(countries, new Comparator<CountryCodeData2.CountryCode>() {
                @Override
                public int compare(CountryCodeData2.CountryCode lhs, CountryCodeData2.CountryCode rhs) {
                    // Orders by Chinese name using the Chinese-locale Collator.
                    return Collator.getInstance(Locale.CHINESE).compare(lhs.chineseName, rhs.chineseName);
                }
            });

            // group the sorted countries by the initial of their Chinese name
            Character currentLetter = '1';
            // currentLetter starts at '1' so the first country opens a section, and a new section
            // starts whenever the initial changes: initials A, A, B give sections [A:2, B:1].
            for (CountryCodeData2.CountryCode country : countries) {
                Character firstChar = PinyinInitialUtils.getInitial(country.chineseName.substring(0, 1)).charAt(0);
                if (!currentLetter.equals(firstChar)) {
                    // The initial is compared as returned but stored upper-cased, to match the
                    // letter bar's A to Z.
                    sections.add(new LetterSection(String.valueOf(firstChar).toUpperCase(), 1));
                    currentLetter = firstChar;
                } else {
                    sections.get(sections.size() - 1).count++;
                }
            }
            // Each entry is inserted at index 0, so the final order is the reverse of the add
            // order: nine entries, China first and Australia last.
            List<CountryCodeData2.CountryCode> hotCountries = new ArrayList<>();
            hotCountries.add(0, new CountryCodeData2.CountryCode(100016, "+61", "Australia", "澳大利亚", "AU"));
            hotCountries.add(0, new CountryCodeData2.CountryCode(100037, "+1", "Canada", "加拿大", "CA"));
            hotCountries.add(0, new CountryCodeData2.CountryCode(100088, "+81", "Japan", "日本", "JP"));
            hotCountries.add(0, new CountryCodeData2.CountryCode(100187, "+44", "United Kiongdom", "英国", "GB"));
            hotCountries.add(0, new CountryCodeData2.CountryCode(100188, "+1", "United States of America", "美国", "US"));
            hotCountries.add(0, new CountryCodeData2.CountryCode(100042, "+853", "China Macau", "中国澳门", "MO"));
            hotCountries.add(0, new CountryCodeData2.CountryCode(100042, "+852", "China Hong Kong", "中国香港", "HK"));
            hotCountries.add(0, new CountryCodeData2.CountryCode(100042, "+886", "China Taiwan", "中国台湾", "TW"));
            hotCountries.add(0, new CountryCodeData2.CountryCode(100042, "+86", "China", "中国", "CN"));
            showHotCountries(hotCountries);
        }

        /**
         * Hides the hot label and grid for an empty list; otherwise rebuilds the grid with three
         * weighted Space children first, then one inflated item per country.
         */
        void showHotCountries(List<CountryCodeData2.CountryCode> countries) {
            if (ListUtils.isEmpty(countries)) {
                headHolder.hotNationalityLayout.setVisibility(View.GONE);
                headHolder.hotHint.setVisibility(View.GONE);
            } else {
                headHolder.hotNationalityLayout.setVisibility(View.VISIBLE);
                headHolder.hotHint.setVisibility(View.VISIBLE);
                headHolder.hotNationalityLayout.removeAllViews();
                for (int i = 0; i < 3; i++) {
                    Space space = new Space(context);
                    // Weight 1 in both the row and column specs lets these cells share the grid's
                    // space evenly.
                    headHolder.hotNationalityLayout.addView(space, new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                            GridLayout.spec(GridLayout.UNDEFINED, 1f)));
                }
                for (int i = 0, len = countries.size(); i < len; i++) {
                    final CountryCodeData2.CountryCode country = countries.get(i);
                    // Inflating with the grid as root attaches the item and returns the grid, so
                    // the new item is fetched by index; the cast expects the item layout's root to
                    // be a TextView.
                    View.inflate(context, R.layout.item_head_flight_city_item_layout, headHolder.hotNationalityLayout);
                    // the first three children are the spacers added above
                    TextView text = (TextView) headHolder.hotNationalityLayout.getChildAt(i + 3);
                    text.setText(country.chineseName);
                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserSessionHolder sessionHolder = new UserSessionHolder();
                            sessionHolder.country = country;
                            eventBus.post(sessionHolder);
                            finish();
                        }
                    });
                }
            }
        }

        @Override
        public int getCount() {
            // Valid only after setCountries has set countries.
            return countries.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when none is recycled; its holder is kept in the view's
            // tag.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.me_city_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(countries.get(position).chineseName + " " + countries.get(position).englishName);
            // Hidden first so a recycled row that showed a letter does not keep it.
            holder.alpha.setVisibility(View.GONE);

            // show the letter header on the first item of each section
            int sum = 0;
            // Walks the running total of section sizes: with sections [A:2, B:1], position 0 shows
            // 'A', position 2 shows 'B' and position 1 shows none.
            for (LetterSection section : sections) {
                if (position == sum) {
                    holder.alpha.setText(section.letter);
                    holder.alpha.setVisibility(View.VISIBLE);
                    break;
                }
                sum += section.count;
            }
            return convertView;
        }

        /**
         * One run of countries sharing an initial: the upper-cased letter and the length of the
         * run.
         */
        class LetterSection {
            String letter;
            int count;

            public LetterSection(String letter, int count) {
                this.letter = letter;
                this.count = count;
            }
        }
    }

    /**
     * Row holder used both by the adapter and by the search results.
     */
    class ViewHolder {
        @BindView(R.id.userLocationView)
        TextView alpha;
        @BindView(R.id.name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class LetterTouchListener implements SideLetterBar.OnTouchingLetterChangedListener {
        @Override
        public void onLetterChanged(String s) {
            // The hot label scrolls to position 0, the header holding the hot grid.
            if (getResources().getString(R.string.hot_city_short).equals(s)) {
                listView.setSelection(0);
            } else {

                int position = -1;
                // The loop has no break, so if several sections share the letter the last one
                // wins; a letter with no section leaves position at -1 and nothing scrolls.
                for (int i = 0; i < adapter.sections.size(); i++) {
                    if (adapter.sections.get(i).letter.equals(s)) {
                        position = i;
                    }
                }
                if (position >= 0) {
                    int sum = 0;
                    for (int i = 0; i < position; i++) {
                        sum += adapter.sections.get(i).count;
                    }
                    // Adds the rows before the section plus one for the header: with sections
                    // [A:2, B:1, C:4], touching 'C' gives index 2, sum 3 and selection 4.
                    listView.setSelection(sum + 1);
                }
            }
        }


    }

}
