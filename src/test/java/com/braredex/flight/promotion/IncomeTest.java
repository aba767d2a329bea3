/*
 * Exercises the partner's income screens against orders seeded through PromotionHarness: the
 * dashboard's totals and list, the paid and unpaid lists, paging that recovers from a failed page,
 * search by phone, associated users whose numbers stay masked until the login password is given,
 * and the order detail a push opens. partnerWithOrders fills the customer, flight and car fields
 * that later assertions compare with the screens' intents and texts. Every amount follows from the
 * split ratio of 10 that signInPartner saves.
 */
package com.braredex.flight.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braredex.flight.App;
import com.braredex.flight.event.TokenHolder;
import com.braredex.flight.ui.activity.AssociatedUsersActivity;
import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.flight.ui.activity.PromotionIncomeActivity;
import com.braredex.flight.ui.activity.PromotionTransactionDetailActivity;
import com.braredex.flight.ui.activity.PromotionTransactionListActivity;
import com.braredex.flight.ui.activity.PromotionUnpayListActivity;
import com.braredex.flight.ui.activity.UserForgetLoginPasswordActivity;
import com.braredex.melbourne.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Job H2: the income dashboard, its lists, search, associated users and the order detail. */
public class IncomeTest extends PromotionHarness {
    /**
     * Filled by partnerWithOrders; these stay null in tests that don't call it.
     */
    private Map<String, Object> customer;
    private Map<String, Object> flight;
    private Map<String, Object> car;

    /** A registered customer with a paid flight (marked up 200) and a transfer to pay (100), and one not registered. */
    private void partnerWithOrders() {
        signInPartner();
        customer = customer("0400555001", "客户甲", true);
        customer("0400555002", "客户乙", false);
        // This flight has status 3 and a mark-up of 200. The car order below has status "0" and a
        // total of 100.
        flight = flightOrder(customer, 3, "200", "2024-05-02 10:00:00");
        car = carOrder(customer, "0", "100", "2024-05-03 10:00:00");
    }

    /**
     * Builds the dashboard directly and waits until the balance text is filled, which marks the
     * end of its first load.
     */
    private PromotionIncomeActivity income() throws Exception {
        PromotionIncomeActivity income = track(Robolectric.buildActivity(PromotionIncomeActivity.class,
                PromotionIncomeActivity.createIntent(App.instance))).setup().get();
        waitFor(() -> text(income, R.id.tv_house_detail).length() > 0);
        return income;
    }

    @Test
    public void myBalanceShowsIncomeAndOpensItsLists() throws Exception {
        partnerWithOrders();
        MainActivity main = myTab();
        clickInTab(main, R.id.share_rent);
        PromotionIncomeActivity income = opened(main, PromotionIncomeActivity.class);
        waitFor(() -> text(income, R.id.tv_house_detail).length() > 0);

        // At 10 percent, paid is 200 × 10% = 20, unpaid is 100 × 10% = 10, and the cumulative
        // figure is 20 + 10 = 30. Both recorded customers count as associated users, registered or
        // not.
        assertEquals("¥20", text(income, R.id.tv_house_detail));
        assertEquals("累计收入  ¥30", text(income, R.id.booking));
        assertEquals("20\n已支付", text(income, R.id.close_btn));
        assertEquals("10\n未支付", text(income, R.id.income_balance));
        assertEquals("2\n关联用户", text(income, R.id.apply_withdraw));
        ListView list = income.findViewById(R.id.listview);
        // There are three entries: the two orders plus one more item. Row 1 is the newer car
        // order; row 2 is the flight, showing the passenger's masked card number.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(row(list, 1), row(list, 1).contains("联系人：客户甲"));
        assertTrue(row(list, 1), row(list, 1).contains("待支付"));
        assertTrue(row(list, 2), row(list, 2).contains("乘机人：ZHANG/SAN/E12****5678"));
        assertTrue(row(list, 2), row(list, 2).contains("已出票"));

        click(income, R.id.close_btn);
        PromotionTransactionListActivity paid = opened(income, PromotionTransactionListActivity.class);
        ListView paidList = paid.findViewById(R.id.list);
        waitFor(() -> paidList.getAdapter().getCount() == 1);
        // Only the flight's share of 20 is listed as paid.
        assertTrue(row(paidList, 0), row(paidList, 0).contains("+¥20"));
        assertTrue(row(paidList, 0), row(paidList, 0).contains("北京－悉尼"));

        click(income, R.id.income_balance);
        PromotionUnpayListActivity unpaid = opened(income, PromotionUnpayListActivity.class);
        ListView unpaidList = unpaid.findViewById(R.id.list);
        waitFor(() -> unpaidList.getAdapter().getCount() == 1);
        // Clicking the freshly built row opens the detail. Its extras carry the raw amount of 100
        // and its share of 10.
        unpaidList.getAdapter().getView(0, null, unpaidList).performClick();
        Intent detail = started(unpaid, PromotionTransactionDetailActivity.class);
        assertEquals(car.get("orderId"), detail.getStringExtra("orderId"));
        assertEquals(customer.get("id"), detail.getStringExtra("custid"));
        assertEquals("3", detail.getStringExtra("order_src_type"));
        assertEquals("100", detail.getStringExtra("addprice"));
        assertEquals("10", detail.getStringExtra("splitratio"));
        assertEquals("10", detail.getStringExtra("amount"));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() throws Exception {
        signInPartner();
        Map<String, Object> buyer = customer("0400555001", "客户甲", true);
        // Creates 25 unpaid car orders, more than the first page of 20 holds.
        for (int i = 0; i < 25; i++) {
            carOrder(buyer, "0", "100", "2024-05-03 10:00:00");
        }
        PromotionUnpayListActivity unpaid = track(Robolectric.buildActivity(PromotionUnpayListActivity.class,
                PromotionUnpayListActivity.createIntent(App.instance))).setup().get();
        ListView list = unpaid.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 20);
        // the second page fails while the account is briefly no partner, then loads on the next scroll
        Map<String, Object> membership = server.find("spoken", "userId", partner.get("id"));
        // Removing the partner's spoken row makes the next page fail with the not-a-partner toast;
        // adding it back lets the retry succeed.
        server.table("spoken").remove(membership);
        // Selecting row 19, the last one loaded, asks for the next page.
        list.setSelection(19);
        waitFor(() -> "您还不是合作伙伴".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        server.table("spoken").add(membership);
        // Scrolling away and back to row 19 requests the failed page again.
        list.setSelection(0);
        list.setSelection(19);
        waitFor(() -> list.getAdapter().getCount() == 25);
        // The retry starts at cursor 20, the same offset as the failed request, so the list
        // reaches 20 + 5 = 25 rows without skipping any.
        assertEquals("20", lastCall("spokenFlight/spokenOrderList").param("cursor"));
    }

    @Test
    public void searchFindsOrdersAndCustomersByPhone() throws Exception {
        partnerWithOrders();
        PromotionIncomeActivity income = income();
        // iv opens a popup menu, and its multi_choice_lv entry shows the search bar.
        click(income, R.id.iv);
        PopupWindow more = shadowOf(App.instance).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.multi_choice_lv).performClick();
        assertEquals(View.VISIBLE, income.findViewById(R.id.search_layout).getVisibility());

        type(income, R.id.search_et, "555 001");
        ListView orders = income.findViewById(R.id.spoken_list);
        ListView customers = income.findViewById(R.id.customer_list);
        waitFor(() -> customers.getVisibility() == View.VISIBLE && orders.getAdapter().getCount() == 2);
        // The space typed into the query is dropped from the key sent to the server.
        assertEquals("555001", lastCall("bservice/Spoken/customerSearch").param("searchKey"));
        assertEquals(2, orders.getAdapter().getCount());
        // Both orders belong to the matching customer, and their rows show the phone number
        // masked.
        assertTrue(row(orders, 0), row(orders, 0).contains("手机号：040****5001"));
        assertEquals(1, customers.getAdapter().getCount());
        assertTrue(row(customers, 0), row(customers, 0).contains("已注册"));

        type(income, R.id.search_et, "999");
        // A number that matches nothing shows no_data and hides the order list.
        waitFor(() -> income.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, orders.getVisibility());
    }

    @Test
    public void associatedUsersShowNumbersOnlyWithThePassword() throws Exception {
        partnerWithOrders();
        PromotionIncomeActivity income = income();
        click(income, R.id.apply_withdraw);
        AssociatedUsersActivity users = opened(income, AssociatedUsersActivity.class);
        ListView unregistered = users.findViewById(R.id.list2);
        // the unregistered tab has entries, so the first load switches to it
        waitFor(() -> unregistered.getAdapter().getCount() == 1 && row(unregistered, 0).contains("客户乙"));
        assertEquals("已注册(1)", text(users, R.id.associated_users_type1));
        assertEquals("未注册(1)", text(users, R.id.associated_users_type2));
        // Numbers are masked until the password is given.
        assertTrue(row(unregistered, 0), row(unregistered, 0).contains("客户乙 040****5002"));

        click(users, R.id.iv);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.show_des)).setText("wrong");
        dialog.findViewById(R.id.confirm).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(row(unregistered, 0).contains("040****5002"));

        click(users, R.id.iv);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.show_des)).setText(PASSWORD);
        dialog.findViewById(R.id.confirm).performClick();
        waitFor(() -> row(unregistered, 0).contains("客户乙 0400555002"));

        // a password reset from the dialog's link comes back as a TokenHolder
        click(users, R.id.iv);
        // After this second tap, the latest dialog is the password dialog again. Its pic link
        // starts the password reset with seeNumber set.
        click(users, R.id.iv);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.pic).performClick();
        assertTrue(started(users, UserForgetLoginPasswordActivity.class).getBooleanExtra("seeNumber", false));
        // While the reset is open, the row shows the masked number.
        waitFor(() -> row(unregistered, 0).contains("040****5002"));
        TokenHolder token = new TokenHolder();
        token.password = PASSWORD;
        // A TokenHolder carrying the right password, posted on the default EventBus, unmasks the
        // numbers without the dialog.
        EventBus.getDefault().post(token);
        waitFor(() -> row(unregistered, 0).contains("0400555002"));
    }

    @Test
    public void pushOpensTheFlightDetailWhoseNumberNeedsThePassword() throws Exception {
        partnerWithOrders();
        // Builds the detail screen from the same intent a push would use, for the marked-up
        // flight.
        Intent push = PromotionTransactionDetailActivity.newIntent(App.instance, (String) flight.get("orderId"), "2");
        PromotionTransactionDetailActivity detail = track(Robolectric.buildActivity(PromotionTransactionDetailActivity.class, push)).setup().get();
        waitFor(() -> text(detail, R.id.income).length() > 0);
        // The income is 200 × 10% = 20.00, and the formula appears beneath it.
        assertEquals("+ ¥20.00", text(detail, R.id.income));
        assertEquals("¥200*分成比例10%", text(detail, R.id.price_proprotion));
        assertEquals("北京-悉尼|CA173", text(detail, R.id.go_flight_info));
        // The customer's number is shown masked, with its area code, until the password dialog is
        // answered.
        assertEquals("+61 040****5001", text(detail, R.id.second_content2));

        click(detail, R.id.second_content2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.show_des)).setText(PASSWORD);
        dialog.findViewById(R.id.confirm).performClick();
        waitFor(() -> text(detail, R.id.second_content2).equals("+61 0400555001"));
    }
}
