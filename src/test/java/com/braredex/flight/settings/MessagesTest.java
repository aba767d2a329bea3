/*
 * Checks the main screen's message features: the My tab's unread badge, push routing at start and
 * when the running app resumes, the customer-service chat with user or device details, and the
 * companies list with its offline retry. push wraps MainActivity.createSwitchableIntent with a
 * msgType extra, and each test adds the link, image or position extras its type uses. WeChat is
 * reached through App.instance.wxApi, which one test replaces so the share request is captured
 * rather than sent.
 */
package com.braredex.flight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.flight.App;
import com.braredex.flight.ui.activity.CompanyListActivity;
import com.braredex.flight.ui.activity.ConversationActivity;
import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.flight.ui.activity.WebViewActivity;
import com.braredex.melbourne.R;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.StandInServer;

/** Unread messages (J2), push routing (J3), customer service (J1) and the companies directory (K2). */
public class MessagesTest extends SettingsHarness {

    /**
     * In these tests msgType 100 opens a web page, 15 and 1 switch tabs and 200 opens the chat;
     * backgroundApp marks a push for an app that is already running.
     */
    private Intent push(int msgType, boolean backgroundApp) {
        return MainActivity.createSwitchableIntent(app(), 0, true, backgroundApp).putExtra("msgType", msgType);
    }

    @Test
    public void myTabShowsTheUnreadCountOfTheSignedInUser() throws Exception {
        Map<String, Object> user = signInWithProfile("0412345678");
        server.table("messages").add(StandInServer.row("id", "1", "userId", user.get("id"), "read", false));
        server.table("messages").add(StandInServer.row("id", "2", "userId", user.get("id"), "read", true));
        server.table("messages").add(StandInServer.row("id", "3", "userId", user.get("id"), "read", false));
        // Two unread rows belong to the user, one is read and one unread row belongs to another
        // user, so a badge of 2 shows both the read flag and the owner are filtered.
        server.table("messages").add(StandInServer.row("id", "4", "userId", "someone else", "read", false));
        MainActivity main = main(3);
        TextView badge = main.findViewById(R.id.new_message);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void pushAtStartOpensTheLinkInTheWebPage() throws Exception {
        // the thumbnail comes from the stand-in server
        Intent intent = push(100, false).putExtra("link", "http://example.com/news?id=5")
                .putExtra("imgUrl", System.getProperty("app.server") + "n.jpg");
        // Built through the activity controller so the push intent is handled during launch
        // itself.
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class, intent)).setup().get();
        WebViewActivity page = opened(main, WebViewActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        // The page loads the pushed link with a from parameter appended.
        assertEquals("http://example.com/news?id=5&from=exampleapp", shadowOf(web).getLastLoadedUrl());
        click(page, R.id.tv_right);
        // tv_right opens the share dialog whose wechat button is pressed below.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // on a device with WeChat, the chat share goes out once its thumbnail is in, with this page
        final List<BaseReq> sent = new ArrayList<>();
        // The replacement reports WeChat as installed and records each request instead of sending
        // it.
        App.instance.wxApi = new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                sent.add(req);
                return true;
            }
        };
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        // The share goes out only after the thumbnail has loaded, so the request list is polled.
        waitFor(() -> !sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // WXSceneSession sends to a chat, not to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("news?id=5"));
    }

    @Test
    public void tabPushesSwitchTabAtStartAndWhenTheRunningAppComesBack() throws Exception {
        MainActivity started = track(Robolectric.buildActivity(MainActivity.class, push(15, false).putExtra("position", 3))).setup().get();
        // A tab push at start moves the pager to its position extra during setup, without extra
        // idling.
        assertEquals(3, ((ViewPager) started.findViewById(R.id.viewPager)).getCurrentItem());

        ActivityController<MainActivity> controller = track(Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(app(), 0))).setup();
        Intent intent = push(1, true).putExtra("position", 2);
        // pause, newIntent, resume is how a running activity receives a new intent; idle then lets
        // the posted tab switch run.
        controller.pause().newIntent(intent).resume();
        idle();
        assertEquals(2, ((ViewPager) controller.get().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void chatPushOpensTheConversationWithTheUsersDetails() throws Exception {
        Map<String, Object> user = signInWithProfile("0412345678");
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class, push(200, false))).setup().get();
        Intent chat = started(main, ConversationActivity.class);
        // CLIENT_INFO carries the signed-in user's id and phone number to the customer-service
        // conversation.
        Map<?, ?> info = (Map<?, ?>) chat.getSerializableExtra(MQConversationActivity.CLIENT_INFO);
        assertEquals(user.get("id"), info.get("userid"));
        assertEquals("0412345678", info.get("tel"));
        // Building the conversation from that intent checks it starts with these details.
        track(Robolectric.buildActivity(ConversationActivity.class, chat)).setup();
    }

    @Test
    public void chatPushIsIgnoredForGuests() throws Exception {
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class, push(200, false))).setup().get();
        idle();
        Intent next;
        // Drains every intent the main screen started; none may open the conversation.
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            assertTrue(!ConversationActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void guestChatFromFindTabSendsTheDeviceId() throws Exception {
        // The guest chat from the find tab needs this storage permission granted before it starts.
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = main(1);
        clickInTab(main, R.id.raiders_flight);
        Intent chat = started(main, ConversationActivity.class);
        Map<?, ?> info = (Map<?, ?>) chat.getSerializableExtra(MQConversationActivity.CLIENT_INFO);
        // With nobody signed in, the app's deviceId identifies the guest and no userid is sent.
        assertEquals(app().deviceId, info.get("DeviceID"));
        assertNull(info.get("userid"));
    }

    @Test
    public void companiesFromFindTabListTheBranchOffices() throws Exception {
        MainActivity main = main(1);
        clickInTab(main, R.id.raiders_rent);
        CompanyListActivity companies = opened(main, CompanyListActivity.class);
        ListView list = companies.findViewById(R.id.company_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(server.table("branchOffices").size(), list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        // The first row's name matching the first table entry shows the server's order is kept.
        assertEquals(server.table("branchOffices").get(0).get("name"),
                ((TextView) first.findViewById(R.id.company_name)).getText().toString());
    }

    @Test
    public void companiesOfflineShowRetryThatLoadsThem() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes the app see itself offline; the earlier info is kept
        // to restore it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CompanyListActivity companies = track(Robolectric.buildActivity(CompanyListActivity.class)).setup().get();
        View retry = companies.findViewById(R.id.shifting_bottom_navigation_title);
        // The retry title's parent is the offline panel, shown in place of the list.
        assertEquals(View.VISIBLE, ((View) retry.getParent()).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        ListView list = companies.findViewById(R.id.company_list);
        // Once the network is back, the retry click loads the list from the server; 3 rows are
        // expected.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    }
}
