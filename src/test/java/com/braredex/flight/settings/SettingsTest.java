/*
 * Drives the settings screen reached from tab index 3 of the main window against the test server:
 * its links to security, passengers and about, the server switch, token login and sign-out. Every
 * test reaches the screen through settingsFromMyTab, and most sign in first with a saved profile,
 * because the screens read the phone and area code from it. Results are checked on screen and in
 * the server's tables, the preferences and the saved user data.
 */
package com.braredex.flight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braredex.flight.AppConfig;
import com.braredex.flight.ui.activity.CompanyListActivity;
import com.braredex.flight.ui.activity.FlightSelectPassengerActivity;
import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.flight.ui.activity.SettingAboutUsActivity;
import com.braredex.flight.ui.activity.SettingActivity;
import com.braredex.flight.ui.activity.UserForgetLoginPasswordActivity;
import com.braredex.flight.ui.activity.UserSecuritySettingActivity;
import com.braredex.flight.ui.activity.WelNoLoginActivity;
import com.braredex.flight.util.PreferenceUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.StandInServer;

/** Settings (job I1, I4): from the My tab to security, passengers, about, the server switch, token login, sign-out. */
public class SettingsTest extends SettingsHarness {
    private static final String PHONE = "0412345678";

    /**
     * The recommended_app view on tab 3 starts SettingActivity, which is then built from the
     * intent the main window started.
     */
    private SettingActivity settingsFromMyTab() throws Exception {
        MainActivity main = main(3);
        clickInTab(main, R.id.recommended_app);
        return opened(main, SettingActivity.class);
    }

    @Test
    public void settingsOpenSecurityPassengersAndAbout() throws Exception {
        signInWithProfile(PHONE);
        SettingActivity settings = settingsFromMyTab();
        assertEquals(app().getString(R.string.setting), text(settings, R.id.title));

        click(settings, R.id.security_setting);
        UserSecuritySettingActivity security = opened(settings, UserSecuritySettingActivity.class);
        // The security screen shows the saved area code with a plus and a space, "+61 0412345678",
        // while the reset screen gets the phone and "+61" as separate extras.
        assertEquals("+61 " + PHONE, text(security, R.id.security_phone));
        click(security, R.id.change_login_password);
        Intent reset = started(security, UserForgetLoginPasswordActivity.class);
        assertEquals(PHONE, reset.getStringExtra("phone"));
        assertEquals("+61", reset.getStringExtra("countryCode"));

        // Intents from the earlier click were consumed, so started on the same activity only
        // matches the one this tap asked for.
        click(settings, R.id.used_passenger);
        started(settings, FlightSelectPassengerActivity.class);

        click(settings, R.id.about_us);
        SettingAboutUsActivity about = opened(settings, SettingAboutUsActivity.class);
        assertEquals("3.9.0", text(about, R.id.version));
        click(about, R.id.contact_service_layout);
        // Read straight from the shadow because started skips intents that have no component, as
        // this dial intent does.
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + app().getString(R.string.service_phone), dial.getDataString());
    }

    @Test
    public void switchingServersRebuildsTheClientKeepsTheChoiceAndSignsOut() throws Exception {
        signInWithProfile(PHONE);
        SettingActivity settings = settingsFromMyTab();
        // Item 1 of the server dialog turns the test server off: the saved flag becomes false, the
        // user is signed out and sent to the welcome screen.
        click(settings, R.id.switch_api);
        chooseInDialog(1);

        // The default passed is the opposite of the expected value, true here and false below, so
        // the check fails if the key was never written.
        assertEquals(false, PreferenceUtils.get(app(), "api_is_debug", true));
        assertFalse(UserUtils.isLoggedIn());
        started(settings, WelNoLoginActivity.class);
        // screens opened from now on talk to the live server
        track(Robolectric.buildActivity(CompanyListActivity.class)).setup();
        waitFor(() -> lastCall("bservice/Api/get/application/branch_office") != null);
        assertFalse(lastCall("bservice/Api/get/application/branch_office").test);

        // the choice is restored when the app starts again
        AppConfig.setDebug(true);
        app().onCreate();
        assertFalse(AppConfig.BASE_URL.contains("/test/"));

        SettingActivity again = track(Robolectric.buildActivity(SettingActivity.class)).setup().get();
        click(again, R.id.switch_api);
        chooseInDialog(0);
        assertEquals(true, PreferenceUtils.get(app(), "api_is_debug", false));
        // Clearing the log matters: lastCall returns the newest match, and the earlier live
        // request would otherwise end the wait at once and fail the assertion.
        server.calls.clear();
        track(Robolectric.buildActivity(CompanyListActivity.class)).setup();
        waitFor(() -> lastCall("bservice/Api/get/application/branch_office") != null);
        assertTrue(lastCall("bservice/Api/get/application/branch_office").test);
    }

    @Test
    public void tokenLoginTakesTheProfileOfTheTokensUser() throws Exception {
        signInWithProfile(PHONE);
        // A second user with id 77 and a session row mapping other-token to that id mean the token
        // login must load this user's profile, not the one signed in first.
        Map<String, Object> other = StandInServer.row("id", "77", "customerId", "78", "nickname", "其他用户",
                "tel", "0499999999", "areaCode", "61", "password", "x");
        server.table("users").add(other);
        server.table("sessions").add(StandInServer.row("token", "other-token", "userId", "77"));

        SettingActivity settings = settingsFromMyTab();
        type(settings, R.id.et_token, "other-token");
        // The settings screen finishes after the token login; the later checks read saved data
        // rather than the screen.
        click(settings, R.id.btn_token);
        waitFor(settings::isFinishing);
        // the My tab may still be answering a profile request made with the old token
        waitFor(() -> "0499999999".equals(UserUtils.getUserInfo().tel));
        assertEquals("0499999999", UserUtils.getUserInfo().tel);
        assertEquals("other-token", UserUtils.getLoginInfo().token);
        assertEquals("模拟token登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutEndsTheSessionOnTheServer() throws Exception {
        signInWithProfile(PHONE);
        String token = UserUtils.getLoginInfo().token;
        SettingActivity settings = settingsFromMyTab();
        click(settings, R.id.log_out);
        started(settings, WelNoLoginActivity.class);
        // Sign-out must remove the server's session row for the old token as well as the local
        // login and profile.
        assertNull(server.find("sessions", "token", token));
        assertFalse(UserUtils.isLoggedIn());
        assertNull(UserUtils.getUserInfo());
    }

    @Test
    public void signOutFailureStaysOnSettings() throws Exception {
        // No sign-in here, so the server refuses the sign-out; the screen must show the toast,
        // stay open and start nothing.
        SettingActivity settings = settingsFromMyTab();
        click(settings, R.id.log_out);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settings.isFinishing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
