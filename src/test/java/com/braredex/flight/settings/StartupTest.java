/*
 * Checks start-up work of the main window on tab 0: a simulated network fix is saved in
 * preferences as "latitude,longitude", and with no fix and no update prompt the window still opens
 * with the location left empty.
 */
package com.braredex.flight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.braredex.flight.AppConfig;
import com.braredex.flight.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start-up tasks of the main window (K4, K5): the device location is kept, the update check fails quietly. */
public class StartupTest extends SettingsHarness {

    @Test
    public void mainWindowKeepsTheDeviceLocation() throws Exception {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(-37.8);
        here.setLongitude(144.96);
        here.setTime(System.currentTimeMillis());
        // The fix is set before main(0), so it is already there when the window starts.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        main(0);
        // Waits until the preference leaves its empty default, then checks the exact text, e.g.
        // -37.8 and 144.96 give "-37.8,144.96".
        waitFor(() -> !"".equals(PreferenceUtils.get(app(), AppConfig.LOCATION, "")));
        assertEquals("-37.8,144.96", PreferenceUtils.get(app(), AppConfig.LOCATION, ""));
    }

    @Test
    public void withoutALocationOrTheUpdateServerTheMainWindowStillOpens() throws Exception {
        // Clears any location left from an earlier test, so the empty default is what gets read.
        PreferenceUtils.remove(app(), AppConfig.LOCATION);
        main(0);
        // Gives work on other threads 300 ms before idle runs what it posted to the main looper,
        // so a late location or prompt would show up.
        Thread.sleep(300);
        idle();
        assertEquals("", PreferenceUtils.get(app(), AppConfig.LOCATION, ""));
        // the update check's server can't be reached: no prompt
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
