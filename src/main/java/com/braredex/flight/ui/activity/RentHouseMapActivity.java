/*
 * Shows a home, and optionally a school, on a Mapbox map with a driving route between them.
 * newIntent (and its alias createIntent) packs the two coordinate arrays and the distance text,
 * and readIntentExtras unpacks them. initView fills the tag grid and asks the MapView for its map.
 * Once the map is ready, its callback stores the map, centres and zooms the camera, adds markers
 * and, only when a school is given, starts the route request, whose callback draws onto the stored
 * map. Every lifecycle call is forwarded to the MapView, which needs them to manage its own
 * resources.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.services.api.ServicesException;
import com.mapbox.services.api.directions.v5.MapboxDirections;
import com.mapbox.services.api.directions.v5.models.DirectionsResponse;
import com.mapbox.services.api.directions.v5.models.DirectionsRoute;
import com.mapbox.services.commons.geojson.LineString;
import com.mapbox.services.commons.models.Position;
import com.braredex.flight.AppConfig;
import com.braredex.flight.BaseActivity;
import com.braredex.melbourne.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * 房源地图：房源（from）与学校（to，可为空）的位置和两者之间的驾车路线。
 * The coordinates are Position.getCoordinates() arrays (longitude, latitude). The text extra is
 * the distance the detail pages zoom by (the for-sale detail passes its own figure): below 4 zoom
 * 11, between 4 and 15 zoom 10, else 9. The tags are the kinds of places around a home; iv_open
 * shows them all in a grid and iv_close hides it again.
 */
public class RentHouseMapActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(android.support.v4.R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.tab0)
    TextView tab0;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.tab4)
    TextView tab4;
    @BindView(R.id.tab5)
    TextView tab5;
    @BindView(R.id.tab6)
    TextView tab6;
    @BindView(R.id.tab7)
    TextView tab7;
    @BindView(R.id.tab8)
    TextView tab8;
    @BindView(R.id.tab9)
    TextView tab9;
    @BindView(R.id.tab10)
    TextView tab10;
    @BindView(R.id.tab11)
    TextView tab11;
    @BindView(R.id.tags_layout)
    LinearLayout tagsLayout;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.activity_map_juli)
    RelativeLayout activityMapJuli;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    @BindView(R.id.rv_open)
    RecyclerView mRvOpen;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ll_open)
    LinearLayout mLlOpen;

    /**
     * Home coordinates. Only to is checked for null, so from must always be supplied.
     */
    private double[] from;
    private double[] to;
    /**
     * Kept as text and parsed only in zoomFor.
     */
    private String distance;
    /**
     * Set in onMapReady and used by drawRoute. This works because the route request is only
     * started from inside that callback, after the assignment.
     */
    private MapboxMap mapboxMap;

    public static Intent newIntent(Context context, double[] from, double[] to, String distance) {
        Intent intent = new Intent(context, RentHouseMapActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        intent.putExtra("distance", distance);
        return intent;
    }

    /**
     * Same as newIntent under another name.
     */
    public static Intent createIntent(Context context, double[] from, double[] to, String distance) {
        return newIntent(context, from, to, distance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_house_map);
        // The MapView must receive onCreate with the saved state before the map is used; the
        // lifecycle forwards at the end of the class follow the same rule.
        map.onCreate(savedInstanceState);
    }

    @Override
    public String getTitleText() {
        return "地图";
    }

    @Override
    public void readIntentExtras() {
        from = getIntent().getDoubleArrayExtra("from");
        to = getIntent().getDoubleArrayExtra("to");
        distance = getIntent().getStringExtra("distance");
    }

    @Override
    public void initView() {
        // The grid shows the twelve tab labels in this order, four per row, so three rows. It
        // reads each label's current text when a cell binds.
        final TextView[] tabs = {tab0, tab1, tab2, tab3, tab4, tab5, tab6, tab7, tab8, tab9, tab10, tab11};
        mRvOpen.setLayoutManager(new GridLayoutManager(this, 4));
        mRvOpen.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(View.inflate(parent.getContext(), R.layout.item_history_text_view, null)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(tabs[position].getText());
            }

            @Override
            public int getItemCount() {
                return tabs.length;
            }
        });
        map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                RentHouseMapActivity.this.mapboxMap = mapboxMap;
                // fromCoordinates takes the array as longitude, latitude, which is why each LatLng
                // is built from getLatitude first.
                Position house = Position.fromCoordinates(from);
                LatLng center = new LatLng(house.getLatitude(), house.getLongitude());
                Position school = null;
                if (to != null) {
                    school = Position.fromCoordinates(to);
                    // With a school, the camera aims at the plain midpoint of both points:
                    // latitudes -37.80 and -37.90 give -37.85. Without a school it aims at the
                    // home.
                    center = new LatLng((house.getLatitude() + school.getLatitude()) / 2,
                            (house.getLongitude() + school.getLongitude()) / 2);
                }
                mapboxMap.setStyleUrl("mapbox://styles/mapbox/streets-v9");
                mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(center).zoom(zoomFor(distance)).build()));
                IconFactory iconFactory = IconFactory.getInstance(RentHouseMapActivity.this);
                // The home gets the map_distance icon and the school the map_police icon.
                mapboxMap.addMarker(new MarkerOptions().icon(iconFactory.fromResource(R.drawable.map_distance))
                        .position(new LatLng(house.getLatitude(), house.getLongitude())));
                if (school != null) {
                    mapboxMap.addMarker(new MarkerOptions().icon(iconFactory.fromResource(R.drawable.map_police))
                            .position(new LatLng(school.getLatitude(), school.getLongitude())));
                    try {
                        // Building the directions request may throw ServicesException. Catching it
                        // here keeps the markers shown, with only the route missing.
                        requestRoute(house, school);
                    } catch (ServicesException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Any parse failure, including a null distance, gives 9. Traced: "2.5" gives 11, "8" gives 10
     * and "20" gives 9; exactly "4" fails both tests and also gives 9.
     */
    private static int zoomFor(String distance) {
        float km;
        try {
            km = Float.parseFloat(distance);
        } catch (RuntimeException e) {
            return 9;
        }
        if (km < 4) {
            return 11;
        } else if (km > 4 && km < 15) {
            return 10;
        }
        return 9;
    }

    private void requestRoute(Position origin, Position destination) throws ServicesException {
        // The "full" overview asks for the geometry of the whole route. Requests go to
        // AppConfig.BASE_URL with the token from the map_access_token string.
        new MapboxDirections.Builder<>().setOrigin(origin).setDestination(destination).setOverview("full")
                .setProfile("driving").setAccessToken(getString(R.string.map_access_token))
                .setBaseUrl(AppConfig.BASE_URL).build()
                .enqueueCall(new Callback<DirectionsResponse>() {
                    @Override
                    public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                        // A reply with no body ends here without drawing anything.
                        if (response.body() == null) {
                            return;
                        }
                        List<DirectionsRoute> routes = response.body().getRoutes();
                        if (routes != null && routes.size() > 0) {
                            // Only the first route is drawn; any others are ignored.
                            drawRoute(routes.get(0));
                        }
                    }

                    // Failures are ignored, so the markers stay and no route appears.
                    @Override
                    public void onFailure(Call<DirectionsResponse> call, Throwable t) {
                    }
                });
    }

    private void drawRoute(DirectionsRoute route) {
        // The geometry is an encoded polyline decoded with precision 6, and the decoded positions
        // become LatLng points in the same order.
        List<Position> coordinates = LineString.fromPolyline(route.getGeometry(), 6).getCoordinates();
        LatLng[] points = new LatLng[coordinates.size()];
        for (int i = 0; i < coordinates.size(); i++) {
            points[i] = new LatLng(coordinates.get(i).getLatitude(), coordinates.get(i).getLongitude());
        }
        mapboxMap.addPolyline(new PolylineOptions().add(points).color(Color.parseColor("#009688")).width(5));
    }

    /**
     * iv_open and iv_close swap the full tag grid and the scrolling tag strip, so after either
     * click exactly one of the two is visible.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open:
                mLlOpen.setVisibility(View.VISIBLE);
                horizontalScrollView.setVisibility(View.GONE);
                break;
            case R.id.iv_close:
                mLlOpen.setVisibility(View.GONE);
                horizontalScrollView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Each lifecycle callback calls super first and then the matching MapView method; leaving one
     * out puts the map out of step with the activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        map.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        map.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        map.onLowMemory();
    }

    /**
     * The map's own state goes into the same bundle that onCreate later hands to map.onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    /**
     * This is the last forward; after it, the MapView must not be used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
    }
}
