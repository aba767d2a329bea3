/*
 * Tests the house and apartment detail screens opened from the 墨尔本大学 list. For a house it checks
 * prices, the currency toggle, the distance to school, sharing for a partner, facilities, and the
 * route drawn on the detail's map and on the full map screen. For an apartment it checks the
 * rooms, nearby homes, the broker screen and the broker's dial intent. Route drawing is observed
 * by reading the MapView's private map object through reflection. A last test checks that taps
 * made before a home has loaded leave the screen unchanged.
 */
package com.braredex.flight.rent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.braredex.flight.model.CooperationResult;
import com.braredex.flight.ui.activity.BrokerActivity;
import com.braredex.flight.ui.activity.RentApartmentDetailActivity;
import com.braredex.flight.ui.activity.RentHouseDetailActivity;
import com.braredex.flight.ui.activity.RentHouseFacilityActivity;
import com.braredex.flight.ui.activity.RentHouseMapActivity;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;
import com.mapbox.mapboxsdk.maps.MapView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** E4, E5: home and apartment details, sharing, facilities, the map with its route, nearby homes, the broker. */
public class RentDetailTest extends RentHarness {

    /** Lines drawn on the stand-in map. */
    static int routesOn(MapView view) throws Exception {
        // Reads MapView's private "map" field and that object's private "polylines" list; renaming
        // either field makes this throw NoSuchFieldException.
        Field mapField = MapView.class.getDeclaredField("map");
        mapField.setAccessible(true);
        Object map = mapField.get(view);
        Field lines = map.getClass().getDeclaredField("polylines");
        lines.setAccessible(true);
        return ((List<?>) lines.get(map)).size();
    }

    /** A partner (cooperation with a uid) may share a home. */
    static void partnerMayShare() {
        CooperationResult partner = new CooperationResult();
        partner.info = new CooperationResult.Info();
        // A non-null uid is what marks the saved cooperation as a partner, enabling the share
        // button.
        partner.info.uid = "77";
        UserUtils.saveCooperationResult(partner);
    }

    boolean askedRoute() {
        // Scans under the list's own monitor, so the walk does not interleave with code that locks
        // the same list.
        synchronized (server.calls) {
            for (int i = 0; i < server.calls.size(); i++) {
                // Any driving-directions request counts, whatever its coordinates.
                if (server.calls.get(i).path.startsWith("directions/v5/mapbox/driving/")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void houseDetailShowsPricesFacilitiesAndTheRouteToSchool() throws Exception {
        partnerMayShare();
        final RentHouseDetailActivity detail = start(RentHouseDetailActivity.class, openHome("Parkville 三居室整租"));
        waitFor(() -> "Parkville 三居室整租".equals(text(detail, R.id.title)));
        assertEquals("3个卧室", text(detail, R.id.bedroom));
        assertEquals("650澳元/周", text(detail, R.id.house_price));
        click(detail.findViewById(R.id.house_price));
        // Tapping the price switches it to the other currency, so the same view shows the
        // converted weekly amount.
        assertEquals("3120人民币/周", text(detail, R.id.house_price));
        assertEquals("距墨尔本大学1.6千米", text(detail, R.id.time_hint));
        click(detail.findViewById(R.id.share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        click(detail.findViewById(R.id.facility_content_layout));
        RentHouseFacilityActivity facilities = start(RentHouseFacilityActivity.class, next(detail, RentHouseFacilityActivity.class));
        // The facilities grid shows five items and the second list stays hidden.
        assertEquals(5, ((GridView) facilities.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals(View.GONE, facilities.findViewById(R.id.list2).getVisibility());

        // the detail's own map draws the route the stand-in computed
        final MapView map = (MapView) detail.findViewById(R.id.map_view);
        // The route is fetched asynchronously, so the test waits for exactly one line on the
        // detail's map.
        waitFor(() -> routesOn(map) == 1);
        click(detail.findViewById(R.id.tv_view_map));
        Intent mapIntent = next(detail, RentHouseMapActivity.class);
        // Each pair is longitude then latitude, since 144.951 cannot be a latitude; from and to
        // are compared within 1e-9.
        assertArrayEquals(new double[]{144.951, -37.785}, mapIntent.getDoubleArrayExtra("from"), 1e-9);
        assertArrayEquals(new double[]{144.9614, -37.7963}, mapIntent.getDoubleArrayExtra("to"), 1e-9);
        RentHouseMapActivity mapScreen = start(RentHouseMapActivity.class, mapIntent);
        final MapView full = (MapView) mapScreen.findViewById(R.id.map);
        // The full map screen fetches and draws the route again on its own MapView.
        waitFor(() -> routesOn(full) == 1);
        click(mapScreen.findViewById(R.id.iv_open));
        assertEquals(View.VISIBLE, mapScreen.findViewById(R.id.ll_open).getVisibility());
        click(mapScreen.findViewById(R.id.iv_close));
        // iv_open and iv_close toggle the ll_open panel between visible and gone.
        assertEquals(View.GONE, mapScreen.findViewById(R.id.ll_open).getVisibility());
    }

    @Test
    public void apartmentDetailShowsRoomsNearbyHomesAndItsBroker() throws Exception {
        final RentApartmentDetailActivity detail = start(RentApartmentDetailActivity.class, openHome("Carlton 学生公寓"));
        waitFor(() -> "房源编号：2001".equals(text(detail, R.id.house_id)));
        assertEquals(2, ((ListView) detail.findViewById(R.id.room_list_view)).getAdapter().getCount());
        ListView nearby = (ListView) detail.findViewById(R.id.near_house_list);
        assertEquals(2, nearby.getAdapter().getCount());
        // the nearby homes are ordered by price; the cheaper one opens as a house
        clickRow(nearby, 0);
        Intent house = next(detail, RentHouseDetailActivity.class);
        // Of the two nearby homes, row 0 opens home 2003 on the house detail screen.
        assertEquals("2003", house.getStringExtra("hid"));

        click(detail.findViewById(R.id.apartment_name));
        BrokerActivity broker = start(BrokerActivity.class, next(detail, BrokerActivity.class));
        assertEquals("Melbourne Student Living", text(broker, R.id.broker_name));
        assertEquals("4008206688", text(broker, R.id.domestic_telephone));
        // the overseas number is dialled as it is stored, with its own country code
        click(broker.findViewById(R.id.overseas_call));
        // The dialled number is exactly the text shown, prefixed with tel:.
        assertEquals("tel:" + text(broker, R.id.overseas_call), shadowOf(broker).getNextStartedActivity().getDataString());
        // The apartment screen also asks for a driving route, which the test waits for before
        // ending.
        waitFor(this::askedRoute);
    }

    @Test
    public void tapsBeforeAHomeHasLoadedDoNothing() throws Exception {
        partnerMayShare();
        RentHouseDetailActivity detail = start(RentHouseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RentHouseDetailActivity.class).putExtra("hid", "nope"));
        click(detail.findViewById(R.id.house_price));
        click(detail.findViewById(R.id.share));
        // The price view stays empty, showing neither tap touched an unloaded home.
        assertEquals("", text(detail, R.id.house_price));
    }
}
