/*
 * Lists dialing codes from a bundled JSON asset and returns the tapped entry. initData parses the
 * asset into countryData. initViews hands countryData.countries to the adapter, which sorts it,
 * groups it into initial-letter sections and prepends six fixed popular entries. The side letter
 * bar jumps to a section start, and tapping a row posts a UserInfoHolder event and finishes.
 * initViews depends on initData having filled countryData.
 */
package com.braredex.flight.ui.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.UserInfoHolder;
import com.braredex.flight.model.CountryCodeData2;
import com.braredex.flight.model.CountryCodeData2.CountryCode;
import com.braredex.flight.ui.view.SideLetterBar;
import com.braredex.flight.util.PinyinInitialUtils;
import com.braredex.melbourne.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryCodeSelectActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.cityLetterListView)
    SideLetterBar cityLetterListView;

    public CountryCodeData2 countryData;

    public ArrayList<String> countryNames;

    MyAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code_select);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.select_country_code);
    }

    public void applyTitleColor(int color) {

    }

    @Override
    public void initData() {
        countryNames = new ArrayList<>();
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open("country_quhao.json", AssetManager.ACCESS_UNKNOWN);
            // Sizes the buffer from available() and fills it with a single read call before
            // decoding it as a String.
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            StringReader reader = new StringReader(new String(buffer));
            Gson gson = new Gson();
            countryData = gson.fromJson(reader, CountryCodeData2.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initViews() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInfoHolder holder = new UserInfoHolder();
                // Row position indexes items directly because getView renders items in the same
                // order, with the six popular entries at positions 0 to 5.
                holder.countryCode = adapter.items.get(position);
                eventBus.post(holder);
                CountryCodeSelectActivity.this.finish();
            }
        });
        adapter = new MyAdapter();
        adapter.setData(countryData.countries);
        listView.setAdapter(adapter);
        // The second label is the same string setData uses for the popular section, so touching it
        // finds that section and jumps to position 0.
        String[] values = new String[]{"#", getString(R.string.hot_city_short),
                "A", "B", "C", "D", "E", "F", "G", "H", "I",
                "J", "K", "L", "M", "N", "O", "P", "Q", "R",
                "S", "T", "U", "V", "W", "X", "Y", "Z"};
        cityLetterListView.setLetters(values);
        cityLetterListView.setOnTouchingLetterChangedListener(new CityLetterListener());
    }

    @Override
    public void onClick(View v) {

    }

    private class CityLetterListener implements SideLetterBar.OnTouchingLetterChangedListener {

        @Override
        public void onLetterChanged(String letter) {
            // Scans every section and keeps the last match. A letter with no section, such as "#"
            // here, leaves -1 and the list does not move.
            int selectIndex = -1;
            for (int i = 0; i < adapter.sections.size(); i++) {
                if (adapter.sections.get(i).letter.equals(letter)) {
                    selectIndex = i;
                }
            }
            if (selectIndex >= 0) {
                // The section start is the sum of the sizes before it. With popular 6 and A 10,
                // touching "B" selects position 16.
                int pos = 0;
                for (int i = 0; i < selectIndex; i++) {
                    pos += adapter.sections.get(i).size;
                }
                listView.setSelection(pos);
            }
        }
    }

    class MyAdapter extends BaseAdapter {

        class Section {
            String letter;
            int size;

            public Section(String letter, int size) {
                this.letter = letter;
                this.size = size;
            }
        }

        public List<CountryCode> items;
        public ArrayList<Section> sections;

        public void setData(List<CountryCode> items) {
            // Sorts and prepends into the passed list itself, so countryData.countries is changed
            // as well.
            this.items = items;
            this.sections = new ArrayList<>();
            Collections.sort(items, new Comparator<CountryCode>() {
                @Override
                public int compare(CountryCode o1, CountryCode o2) {
                    // Compares English names with a Chinese-locale Collator, fetching a Collator
                    // on every comparison.
                    return Collator.getInstance(Locale.CHINESE).compare(o1.englishName, o2.englishName);
                }
            });
            // The sentinel makes the first item open a section unless its initial is itself '1'.
            Character currentInitial = '1';
            for (CountryCode item : items) {
                // Grouping relies on the sort placing items with the same initial next to each
                // other. A run of equal initials only grows the last section's size.
                Character c = PinyinInitialUtils.getInitial(item.englishName.substring(0, 1)).charAt(0);
                if (!currentInitial.equals(c)) {
                    sections.add(new Section(String.valueOf(c).toUpperCase(), 1));
                    currentInitial = c;
                } else {
                    sections.get(sections.size() - 1).size++;
                }
            }
            // The entries are inserted at index 0 in reverse, giving China, USA, UK, Australia,
            // Canada and New Zealand. They come after sectioning, so the letter sections do not
            // count them.
            items.add(0, new CountryCode(100127, "+64", "New Zealand", "新西兰", "NZ"));//添加默认的几个热门城市
            items.add(0, new CountryCode(100037, "+1", "Canada", "加拿大", "CA"));//添加默认的几个热门城市
            items.add(0, new CountryCode(100016, "+61", "Australia", "澳大利亚", "AU"));//添加默认的几个热门城市
            items.add(0, new CountryCode(100187, "+44", "United Kingdom", "英国", "GB"));//添加默认的几个热门城市
            items.add(0, new CountryCode(100188, "+1", "United States of America", "美国", "US"));//添加默认的几个热门城市
            items.add(0, new CountryCode(100042, "+86", "China", "中国", "CN"));//添加默认的几个热门城市
            // The size 6 must equal the number of entries inserted above, or headers and jump
            // positions shift.
            sections.add(0, new Section(getString(R.string.hot_city_short), 6));

        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Returns null and 0 because the click handler reads adapter.items instead of these
         * methods.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Reuses the ViewHolder stored in a recycled row's tag instead of inflating again.
            if (view == null) {
                view = View.inflate(viewGroup.getContext(), R.layout.me_city_list_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.name.setText(items.get(i).englishName + "(" + items.get(i).code + ")");
            // Hidden first because a recycled row may still show a header from its last position.
            holder.letterHeader.setVisibility(View.GONE);
            int sectionStart = 0;
            // Shows the header only on a section's first row. With a popular section of 6, row 6
            // gets the first letter header.
            for (Section section : sections) {
                if (i == sectionStart) {
                    holder.letterHeader.setText(section.letter);
                    holder.letterHeader.setVisibility(View.VISIBLE);
                    break;
                }
                sectionStart += section.size;
            }

            return view;
        }

        class ViewHolder {
            @BindView(R.id.userLocationView)
            TextView letterHeader;
            @BindView(R.id.name)
            TextView name;

            ViewHolder(View view) {
                // Fills letterHeader and name through the row's generated ViewHolder binding.
                ButterKnife.bind(this, view);
            }
        }
    }
}
