/*
 * Drives sign-in, registration, password reset and third-party binding through the app's real
 * screens, checking results in the server's tables, the saved user data and toasts. Screens are
 * chained as the system would: click taps and drains the main looper, and opened turns the next
 * matching started intent into a live activity. sentCode reads the verification code the server
 * stored for a purpose and phone, so a test can type the right code or a wrong one. onToken
 * receives the reset event only while the test that needs it is registered.
 */
package com.braredex.flight.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.flight.AppHarness;
import com.braredex.flight.event.TokenHolder;
import com.braredex.flight.model.ThirdPartyBindInfo;
import com.braredex.flight.model.UserInfo2;
import com.braredex.flight.ui.activity.CountryCodeSelectActivity;
import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.flight.ui.activity.PrivacyActivity;
import com.braredex.flight.ui.activity.UserForgetLoginPasswordActivity;
import com.braredex.flight.ui.activity.WelNoLoginActivity;
import com.braredex.flight.ui.activity.WelTypePasswordActivity;
import com.braredex.flight.ui.activity.WelTypePhoneActivity;
import com.braredex.flight.ui.activity.WelTypeVerifyNumActivity;
import com.braredex.flight.util.StringUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.StandInServer;

/**
 * Sign-in and registration (jobs A1-A5) through the app's own screens against the stand-in server.
 */
public class SignInTest extends AppHarness {
    private static final String PHONE = "0412345678";

    /**
     * Written by onToken and polled by the test thread, so volatile makes the write visible across
     * threads; it receives TokenHolder.password.
     */
    public volatile String token;

    @Test
    public void welcomeShowsThreePagesAndOpensRegisterAndLogin() throws Exception {
        WelNoLoginActivity welcome = welcome();
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        // Page index 2 is the third page; setCurrentItem plus idle lets the pager build it before
        // its texts are collected.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        idle();
        assertTrue(texts(pager).contains(app().getString(R.string.nologin_title3)));
        // the WeChat stand-in reports WeChat as not installed
        assertNotEquals(View.VISIBLE, welcome.findViewById(R.id.wechat_login).getVisibility());

        // The same phone screen serves both flows: opened from register it carries actionType 0,
        // from login actionType 2.
        click(welcome, R.id.register);
        WelTypePhoneActivity register = opened(welcome, WelTypePhoneActivity.class);
        assertEquals(0, register.actionType);
        assertEquals(app().getString(R.string.mobile_num), text(register, R.id.title1));
        // opened scans the welcome queue again; the register intent was consumed above, so the
        // next WelTypePhoneActivity intent is the login one.
        click(welcome, R.id.login);
        assertEquals(2, opened(welcome, WelTypePhoneActivity.class).actionType);
    }

    @Test
    public void invalidSessionOpensWelcome() throws Exception {
        // Signs in with the encrypted password, then empties the sessions table so the saved token
        // matches nothing on the server.
        signIn(PHONE, StringUtils.encrypt("secret1"));
        server.table("sessions").clear();
        // Opening the main window on tab 3 with that token must lead to the welcome screen and
        // clear the local login.
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app(), 3))).setup().get();
        opened(main, WelNoLoginActivity.class);
        assertFalse(UserUtils.isLoggedIn());
    }

    @Test
    public void registerByPhoneSignsInAndReturnsToMain() throws Exception {
        WelNoLoginActivity welcome = welcome();
        click(welcome, R.id.register);
        WelTypePhoneActivity phone = opened(welcome, WelTypePhoneActivity.class);
        // The action button stays disabled until a phone number is typed.
        assertFalse(phone.findViewById(R.id.action).isEnabled());
        type(phone, R.id.phone, PHONE);
        click(phone, R.id.action);

        WelTypeVerifyNumActivity verify = opened(phone, WelTypeVerifyNumActivity.class);
        // With no country chosen the code is +86.
        assertEquals("+86", verify.countryCode);
        assertEquals(PHONE, verify.phone);
        // The code typed is the one the server stored under "register:" plus the phone.
        type(verify, R.id.verify_num, sentCode("register", PHONE));
        click(verify, R.id.action);

        WelTypePasswordActivity password = opened(verify, WelTypePasswordActivity.class);
        TextView agree = password.findViewById(R.id.tv_agree);
        ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class)[0].onClick(agree);
        PrivacyActivity privacy = opened(password, PrivacyActivity.class);
        assertEquals(app().getString(R.string.signin_user_protocol_title), text(privacy, R.id.title));
        type(password, R.id.password, "secret1");
        click(password, R.id.action);

        // Success finishes the whole chain, welcome included; the stored user then has the
        // encrypted password and the area code without its plus, "86".
        waitFor(() -> welcome.isFinishing());
        assertTrue(phone.isFinishing() && verify.isFinishing() && password.isFinishing());
        Map<String, Object> user = server.find("users", "tel", PHONE);
        assertEquals(StringUtils.encrypt("secret1"), user.get("password"));
        assertEquals("86", user.get("areaCode"));
        assertEquals(PHONE, UserUtils.getUserInfo().tel);
        // The device row for the new user id is waited for rather than asserted at once.
        waitFor(() -> server.find("devices", "userId", user.get("id")) != null);

        // The welcome screen starts the main window, and tab 3 must show the new phone once its
        // profile loads.
        MainActivity main = opened(welcome, MainActivity.class);
        ViewPager tabs = main.findViewById(R.id.viewPager);
        tabs.setCurrentItem(3);
        waitFor(() -> texts(tabs).contains(PHONE));
    }

    @Test
    public void registerRefusesAKnownPhoneAndAWrongCode() throws Exception {
        // A user already holding 0400000001 makes the first attempt end in a toast and no next
        // screen.
        server.table("users").add(StandInServer.row("id", "1", "tel", "0400000001", "password", "x"));
        WelNoLoginActivity welcome = welcome();
        click(welcome, R.id.register);
        WelTypePhoneActivity phone = opened(welcome, WelTypePhoneActivity.class);
        type(phone, R.id.phone, "0400000001");
        click(phone, R.id.action);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(phone).getNextStartedActivity());

        type(phone, R.id.phone, PHONE);
        click(phone, R.id.action);
        WelTypeVerifyNumActivity verify = opened(phone, WelTypeVerifyNumActivity.class);
        // Appending "9" makes the typed code always differ from the stored one, e.g. "1234"
        // becomes "12349".
        type(verify, R.id.verify_num, sentCode("register", PHONE) + "9");
        click(verify, R.id.action);
        // The verify screen moves on without checking the code; the wrong code is refused only
        // when the password screen submits, which then stays open and no user is created.
        WelTypePasswordActivity password = opened(verify, WelTypePasswordActivity.class);
        type(password, R.id.password, "secret1");
        click(password, R.id.action);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtils.isLoggedIn());
        assertFalse(password.isFinishing());
        assertNull(server.find("users", "tel", PHONE));
    }

    @Test
    public void countryCodePickedFromTheListIsSent() throws Exception {
        WelNoLoginActivity welcome = welcome();
        click(welcome, R.id.register);
        WelTypePhoneActivity phone = opened(welcome, WelTypePhoneActivity.class);
        click(phone, R.id.country_code);
        CountryCodeSelectActivity picker = opened(phone, CountryCodeSelectActivity.class);
        ListView list = picker.findViewById(R.id.listView);
        // six hot rows, then the asset's countries sorted by English name, each letter with a header
        assertEquals(6 + 42, list.getAdapter().getCount());
        assertEquals("China(+86)", row(list, 0, R.id.name));
        assertEquals("Argentina(+54)", row(list, 6, R.id.name));
        assertEquals("A", row(list, 6, R.id.userLocationView));
        // Australia's position isn't fixed, so the scan starts after the hot rows at index 6 and
        // walks forward until that row's name matches.
        int australia = 6;
        while (!"Australia(+61)".equals(row(list, australia, R.id.name))) {
            australia++;
        }
        // Clicking the row must finish the picker and put +61 into the phone screen's code field,
        // which is then sent with the code request.
        list.performItemClick(null, australia, 0);
        idle();
        assertTrue(picker.isFinishing());
        assertEquals("+61", text(phone, R.id.country_code));

        type(phone, R.id.phone, PHONE);
        click(phone, R.id.action);
        assertEquals("+61", opened(phone, WelTypeVerifyNumActivity.class).countryCode);
        assertEquals("+61", lastCall("buser/user/sendRegisterVerifyCode").param("countryCode"));
    }

    @Test
    public void loginShowsTheServerErrorThenSignsIn() throws Exception {
        // The stored password is StringUtils.encrypt("secret1"), the form registration stores,
        // while the user types the plain word.
        addUser(StringUtils.encrypt("secret1"));
        WelNoLoginActivity welcome = welcome();
        click(welcome, R.id.login);
        WelTypePhoneActivity phone = opened(welcome, WelTypePhoneActivity.class);
        type(phone, R.id.phone, PHONE);
        click(phone, R.id.action);
        WelTypePasswordActivity password = opened(phone, WelTypePasswordActivity.class);
        // In login mode the phone screen opens the password screen without any server request.
        assertTrue(server.calls.isEmpty());
        assertEquals(View.VISIBLE, password.findViewById(R.id.forger_password).getVisibility());
        assertEquals(app().getString(R.string.type_password_hint2), text(password, R.id.hint));

        type(password, R.id.password, "wrong");
        click(password, R.id.action);
        // A wrong password shows the server's error as a toast and leaves the user signed out; the
        // same screen is then reused for the right password.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtils.isLoggedIn());

        type(password, R.id.password, "secret1");
        click(password, R.id.action);
        // Success finishes the welcome, phone and password screens and saves the nickname of the
        // row addUser created.
        waitFor(() -> welcome.isFinishing());
        assertEquals("阿明", UserUtils.getUserInfo().nickname);
        assertTrue(password.isFinishing() && phone.isFinishing());
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneSignsIn() throws Exception {
        // user is the same map that was added to the table, so later reads of its password see
        // what the server wrote into that row.
        Map<String, Object> user = addUser(StringUtils.encrypt("old"));
        WelNoLoginActivity welcome = welcome();
        click(welcome, R.id.login);
        WelTypePhoneActivity phone = opened(welcome, WelTypePhoneActivity.class);
        type(phone, R.id.phone, PHONE);
        click(phone, R.id.action);
        WelTypePasswordActivity password = opened(phone, WelTypePasswordActivity.class);
        click(password, R.id.forger_password);

        UserForgetLoginPasswordActivity forgot = opened(password, UserForgetLoginPasswordActivity.class);
        // The reset screen opens with the phone and the default +86 carried over from login.
        assertEquals(PHONE, text(forgot, R.id.phone));
        assertEquals("+86", text(forgot, R.id.country_code));
        click(forgot, R.id.send_code);
        // send_code makes the server store a code under "forgot:" plus the phone; the wait ends
        // when that row exists.
        waitFor(() -> sentCode("forgot", PHONE) != null);
        type(forgot, R.id.verify_num, sentCode("forgot", PHONE) + "9");
        type(forgot, R.id.password, "new1");
        click(forgot, R.id.action);
        // With the wrong code the reset is refused: the screen stays and the stored password is
        // still the old one.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forgot.isFinishing());
        assertEquals(StringUtils.encrypt("old"), user.get("password"));

        type(forgot, R.id.verify_num, sentCode("forgot", PHONE));
        click(forgot, R.id.action);
        waitFor(() -> forgot.isFinishing());
        assertEquals(StringUtils.encrypt("new1"), user.get("password"));

        // Back on the password screen, which is still open, the new password signs in.
        type(password, R.id.password, "new1");
        click(password, R.id.action);
        waitFor(() -> welcome.isFinishing());
        assertTrue(UserUtils.isLoggedIn());
    }

    @Test
    public void forgotPasswordRefusesAnUnknownPhone() throws Exception {
        WelNoLoginActivity welcome = welcome();
        // Built directly with the phone and +61 for a phone no user has, so the server refuses to
        // send a code and stores none.
        UserForgetLoginPasswordActivity forgot = track(Robolectric.buildActivity(UserForgetLoginPasswordActivity.class,
                UserForgetLoginPasswordActivity.createIntent(welcome, PHONE, "+61"))).setup().get();
        click(forgot, R.id.send_code);
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(sentCode("forgot", PHONE));
    }

    @Test
    public void forgotPasswordForSeeNumberHandsTheNewPasswordBack() throws Exception {
        // Signed in with a saved profile, so the screen opened by newIntent with true fills in the
        // phone and +61 from it.
        Map<String, Object> user = signIn(PHONE, StringUtils.encrypt("old"));
        UserInfo2 info = new UserInfo2();
        info.tel = PHONE;
        info.areaCode = "61";
        UserUtils.saveUserInfo(info);
        // Registered so onToken gets the TokenHolder the reset posts; unregistered in finally, so
        // a failed assertion doesn't leave this instance subscribed to the default bus.
        EventBus.getDefault().register(this);
        try {
            UserForgetLoginPasswordActivity forgot = track(Robolectric.buildActivity(UserForgetLoginPasswordActivity.class,
                    UserForgetLoginPasswordActivity.newIntent(app(), true))).setup().get();
            assertEquals(PHONE, text(forgot, R.id.phone));
            assertEquals("+61", text(forgot, R.id.country_code));
            click(forgot, R.id.send_code);
            waitFor(() -> sentCode("forgot", PHONE) != null);
            type(forgot, R.id.verify_num, sentCode("forgot", PHONE));
            type(forgot, R.id.password, "new2");
            click(forgot, R.id.action);
            // The event carries the new plain password, "new2", while the server row holds its
            // encrypted form.
            waitFor(() -> token != null);
            assertEquals("new2", token);
            assertTrue(forgot.isFinishing());
            assertEquals(StringUtils.encrypt("new2"), user.get("password"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onToken(TokenHolder holder) {
        token = holder.password;
    }

    @Test
    public void wechatAccountBindsAPhoneAndSignsIn() throws Exception {
        WelNoLoginActivity welcome = welcome();
        // A third-party account with these fields is handed to the phone screen in mode 1, which
        // shows the binding title and asks for a bind code.
        ThirdPartyBindInfo wechat = new ThirdPartyBindInfo();
        wechat.platform = "wxsession";
        wechat.openId = "union-1";
        wechat.accessToken = "access-1";
        wechat.nickname = "微信用户";
        wechat.avatarUrl = "http://img.example/a.png";
        WelTypePhoneActivity phone = track(Robolectric.buildActivity(WelTypePhoneActivity.class,
                WelTypePhoneActivity.createIntent(welcome, 1, wechat))).setup().get();
        assertEquals(app().getString(R.string.binding_phone), text(phone, R.id.title1));
        type(phone, R.id.phone, PHONE);
        click(phone, R.id.action);

        WelTypeVerifyNumActivity verify = opened(phone, WelTypeVerifyNumActivity.class);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.tv_agree).getVisibility());
        type(verify, R.id.verify_num, sentCode("bind", PHONE));
        // binding needs the agreement
        click(verify, R.id.tv_agree);
        assertFalse(verify.findViewById(R.id.action).isEnabled());
        click(verify, R.id.tv_agree);
        click(verify, R.id.action);

        // After binding, the server's user row carries the account's openId and platform, and the
        // local profile takes its nickname.
        waitFor(() -> welcome.isFinishing());
        Map<String, Object> user = server.find("users", "tel", PHONE);
        assertEquals("union-1", user.get("openid"));
        assertEquals("wxsession", user.get("provider"));
        assertEquals("微信用户", UserUtils.getUserInfo().nickname);
    }

    private com.braredex.flight.App app() {
        return com.braredex.flight.App.instance;
    }

    private WelNoLoginActivity welcome() {
        Application app = RuntimeEnvironment.getApplication();
        return track(Robolectric.buildActivity(WelNoLoginActivity.class, new Intent(app, WelNoLoginActivity.class))).setup().get();
    }

    /**
     * Each row gets fresh ids from server.newId; tel is PHONE and areaCode "86", the code the
     * login screens start with.
     */
    private Map<String, Object> addUser(String password) {
        Map<String, Object> user = StandInServer.row("id", server.newId(), "customerId", server.newId(), "name", PHONE,
                "nickname", "阿明", "tel", PHONE, "areaCode", "86", "password", password);
        server.table("users").add(user);
        return user;
    }

    /** Starts the screen the activity asked for (skipping others it started), as the system would. */
    private <T extends Activity> T opened(Activity from, Class<T> cls) throws Exception {
        // Drains the activity's started intents until one names cls; intents popped before it are
        // discarded, and the array carries the match out of the lambda.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return track(Robolectric.buildActivity(cls, found[0])).setup().get();
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Sets the text without key events; the cast requires an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Codes are keyed as purpose, colon, phone, e.g. "forgot:0412345678"; null when no code was
     * stored, which the tests use as a wait condition.
     */
    private static String sentCode(String purpose, String phone) {
        Map<String, Object> row = server.find("codes", "key", purpose + ":" + phone);
        return row == null ? null : (String) row.get("code");
    }

    /**
     * The newest matching call wins, and the lock on server.calls is held during the scan.
     */
    private static StandInServer.Call lastCall(String path) {
        StandInServer.Call last = null;
        synchronized (server.calls) {
            for (StandInServer.Call call : server.calls) {
                if (call.path.equals(path)) {
                    last = call;
                }
            }
        }
        return last;
    }

    /**
     * Builds a fresh row with no view to reuse and reads one TextView of it, so rows off screen
     * can be read too.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Depth-first list of the text of view and of every TextView below it, EditTexts included;
     * e.g. a layout holding a title and a button yields both texts, in child order.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
