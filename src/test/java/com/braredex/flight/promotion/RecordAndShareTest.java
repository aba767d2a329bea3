/*
 * Tests two My-tab jobs for a signed-in partner: recording a new customer and sharing promotion
 * links. Each test opens its screen from the My tab through the shared harness. It then drives
 * views by id and checks the intents the screen starts, the extras they carry and the toasts it
 * shows. The country code is not picked through the selector screen. Instead the test posts the
 * event that screen would post on the default EventBus, so the record screen's subscriber fills
 * the field directly.
 */
package com.braredex.flight.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braredex.flight.AppConfig;
import com.braredex.flight.event.UserInfoHolder;
import com.braredex.flight.model.CountryCodeData2;
import com.braredex.flight.ui.activity.CountryCodeSelectActivity;
import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.flight.ui.activity.PromotionShareUrlActivity;
import com.braredex.flight.ui.activity.RecordSingleActivity;
import com.braredex.flight.ui.activity.RentRecordSingleActivity;
import com.braredex.melbourne.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs H4 (record a customer) and H6 (share a promotion link), both from the My tab. */
public class RecordAndShareTest extends PromotionHarness {

    /**
     * Opens the record screen the way a user does, by tapping the rent line in the My tab;
     * opened() returns the activity that the click started.
     */
    private RecordSingleActivity recordFromMyTab() throws Exception {
        MainActivity main = myTab();
        clickInTab(main, R.id.share_rent_line);
        return opened(main, RecordSingleActivity.class);
    }

    @Test
    public void recordingACustomerGoesOnToTheRentalNeeds() throws Exception {
        signInPartner();
        RecordSingleActivity record = recordFromMyTab();
        // The click must start the selector; the test then feeds its result in by event rather
        // than driving the selector itself.
        click(record, R.id.country_code);
        started(record, CountryCodeSelectActivity.class);
        UserInfoHolder picked = new UserInfoHolder();
        picked.countryCode = new CountryCodeData2.CountryCode(1, "+86", "China", "中国", "CN");
        EventBus.getDefault().post(picked);
        assertEquals("+86", text(record, R.id.country_code));

        type(record, R.id.customer_phone, "13800001111");
        type(record, R.id.customer_wechat, "wx_new");
        // All three values typed or picked on this screen travel as extras to the rental-needs
        // screen, and the record screen finishes so Back does not return to it.
        click(record, R.id.next_action);
        Intent next = started(record, RentRecordSingleActivity.class);
        assertEquals("13800001111", next.getStringExtra("mobile"));
        assertEquals("wx_new", next.getStringExtra("wechat"));
        assertEquals("+86", next.getStringExtra("countryCode"));
        assertTrue(record.isFinishing());
    }

    @Test
    public void aRecordedWechatKeepsTheFormOpen() throws Exception {
        signInPartner();
        // The customer created here is expected to already hold the wechat typed below, so the
        // server answers that it exists.
        customer("0400555001", "客户甲", false);
        RecordSingleActivity record = recordFromMyTab();
        // With the phone still empty, the screen stops before any request and asks for the phone
        // by toast.
        click(record, R.id.next_action);
        assertEquals(record.getString(R.string.input_customer_phone), ShadowToast.getTextOfLatestToast());
        type(record, R.id.customer_phone, "13800001111");
        type(record, R.id.customer_wechat, "wx0400555001");
        click(record, R.id.next_action);
        // The duplicate is reported by the server, so the toast arrives asynchronously and the
        // form must stay open for correction.
        waitFor(() -> "您录入的微信号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(record.isFinishing());
    }

    @Test
    public void shareEntriesShowThePartnersLinks() throws Exception {
        signInPartner();
        MainActivity main = myTab();
        clickInTab(main, R.id.partner_success);
        PromotionShareUrlActivity rent = opened(main, PromotionShareUrlActivity.class);
        // The rent link is the base URL with part=2 and src_host of "p" plus the partner's id; the
        // car entry below uses part=3, so a partner with id 7 shares ...raiders?part=2&src_host=p7
        // and ...part=3&src_host=p7.
        String link = AppConfig.baseUrl + "raiders?part=2&src_host=p" + partner.get("id");
        assertEquals(rent.getString(R.string.share_rent), text(rent, R.id.title));
        assertEquals(link, text(rent, R.id.link_txt));

        click(rent, R.id.email);
        Intent mail = shadowOf(rent).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The mail body may carry text before the link, so only its ending is checked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        click(rent, R.id.wechat);
        // With no WeChat app installed under Robolectric, sharing there only toasts.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());

        clickInTab(main, R.id.my_balance_layout);
        PromotionShareUrlActivity car = opened(main, PromotionShareUrlActivity.class);
        assertEquals(car.getString(R.string.share_car), text(car, R.id.title));
        assertEquals(AppConfig.baseUrl + "raiders?part=3&src_host=p" + partner.get("id"), text(car, R.id.link_txt));
        click(car, R.id.message);
        Intent sms = shadowOf(car).getNextStartedActivity();
        assertEquals("smsto:", sms.getDataString());
        // The SMS text goes in the sms_body extra, and only its ending must be the link shown on
        // screen.
        assertTrue(sms.getStringExtra("sms_body").endsWith(text(car, R.id.link_txt)));
    }
}
