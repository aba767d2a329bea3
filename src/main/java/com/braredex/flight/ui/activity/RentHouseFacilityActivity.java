/*
 * Shows a house's facilities in two grids, indoor and community, each with its own header.
 * newIntent packs the facility list into the intent under "list". initData reads it back and
 * splits it by type. initView gives each grid a new adapter, copies the matching list into it, and
 * hides a grid and its header when it would be empty. Both adapters use the same row layout and
 * reuse row views through a holder kept in the view tag, and loadData does nothing because all
 * data comes from the intent.
 */
package com.braredex.flight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.HouseDetail;
import com.braredex.flight.ui.view.ExpandedGridView;
import com.braredex.flight.util.ListUtils;
import com.braredex.melbourne.R;

import java.util.ArrayList;
import java.util.List;

public class RentHouseFacilityActivity extends BaseActivity {

    /**
     * The list is copied into a new ArrayList because the extra must be an ArrayList of
     * Parcelables; initData reads it back under the same "list" key.
     */
    public static Intent newIntent(BaseActivity activity, List<HouseDetail.Facility> facilities) {
        Intent intent = new Intent(activity, RentHouseFacilityActivity.class);
        intent.putParcelableArrayListExtra("list", new ArrayList<>(facilities));
        return intent;
    }

    @BindView(R.id.list)
    ExpandedGridView list;
    @BindView(R.id.activity_rent_house_facility)
    LinearLayout activityRentHouseFacility;
    @BindView(R.id.list2)
    ExpandedGridView mList2;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.indoor_facility)
    TextView mIndoorFacility;
    @BindView(R.id.commutity_facility)
    TextView mCommutityFacility;

    /**
     * Holds the facilities as received; the two lists below are split from it in initData and
     * later copied into the adapters.
     */
    private ArrayList<HouseDetail.Facility> facilityList;
    //室内设施
    private ArrayList<HouseDetail.Facility> indoorFacilities = new ArrayList<>();
    //小区配套
    private ArrayList<HouseDetail.Facility> communityFacilities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_house_facility);
    }

    @Override
    public String getPageTitle() {
        return "基础设施";
    }

    @Override
    public void loadData(int loadType) {

    }

    @Override
    public void initData() {
        facilityList = getIntent().getParcelableArrayListExtra("list");

        int size = ListUtils.size(facilityList);
        // Type "1" goes to the indoor list and type "2" to the community list, and any other type
        // appears in neither grid. For example, types 1, 2, 1, 5 give two indoor items and one
        // community item, and the last item is dropped.
        for (int i = 0; i < size; i++) {
            if ("1".equals(facilityList.get(i).type)) {
                indoorFacilities.add(facilityList.get(i));
            } else if ("2".equals(facilityList.get(i).type)) {
                communityFacilities.add(facilityList.get(i));
            }
        }
    }

    @Override
    public void initView() {
        // Each adapter starts with empty items, so the rows added here followed by
        // notifyDataSetChanged decide what the grid shows.
        IndoorAdapter indoorAdapter = new IndoorAdapter();
        list.setAdapter(indoorAdapter);
        // With no indoor items, the grid and its indoor header are both hidden instead of showing
        // an empty section.
        if (ListUtils.size(indoorFacilities) > 0) {
            list.setVisibility(View.VISIBLE);
            mIndoorFacility.setVisibility(View.VISIBLE);
            indoorAdapter.items.addAll(indoorFacilities);
        } else {
            list.setVisibility(View.GONE);
            mIndoorFacility.setVisibility(View.GONE);
        }
        indoorAdapter.notifyDataSetChanged();
        CommunityAdapter communityAdapter = new CommunityAdapter();
        mList2.setAdapter(communityAdapter);
        // The community section follows the same rule with its own header and grid.
        if (ListUtils.size(communityFacilities) > 0) {
            mCommutityFacility.setVisibility(View.VISIBLE);
            mList2.setVisibility(View.VISIBLE);
            communityAdapter.items.addAll(communityFacilities);
        } else {
            mCommutityFacility.setVisibility(View.GONE);
            mList2.setVisibility(View.GONE);
        }
        communityAdapter.notifyDataSetChanged();
    }

    /**
     * Backs the indoor grid and keeps its own copy of the rows added in initView.
     */
    class IndoorAdapter extends BaseAdapter {

        ArrayList<HouseDetail.Facility> items = new ArrayList<>();

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and its holder stored as the tag, and a recycled row returns
            // that holder, so the views are looked up once per row.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_facility_layout2, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            HouseDetail.Facility facility = getFacility(position);
            viewHolder.facilityName.setText(facility.name);
            Glide.with(context).load(facility.iconUrl).into(viewHolder.icon);
            return convertView;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public HouseDetail.Facility getFacility(int position) {
            return items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getFacility(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids do not tell rows apart.
            return 0;
        }

        /**
         * ButterKnife.bind fills these fields through the generated binding class for this holder.
         */
        class ViewHolder {

            @BindView(R.id.icon)
            ImageView icon;
            @BindView(R.id.coupon_left)
            TextView facilityName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Works like IndoorAdapter with the same row layout, but backs the community grid.
     */
    class CommunityAdapter extends BaseAdapter {

        ArrayList<HouseDetail.Facility> items = new ArrayList<>();

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_facility_layout2, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            HouseDetail.Facility facility = getFacility(position);
            viewHolder.facilityName.setText(facility.name);
            Glide.with(context).load(facility.iconUrl).into(viewHolder.icon);
            return convertView;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public HouseDetail.Facility getFacility(int position) {
            return items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getFacility(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class ViewHolder {

            @BindView(R.id.icon)
            ImageView icon;
            @BindView(R.id.coupon_left)
            TextView facilityName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
