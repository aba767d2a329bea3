/*
 * Tests the partner's withdrawal flow against the test server's tables: adding an Alipay account,
 * adding a bank card in two steps, withdrawing part of the balance, and reading the withdrawal
 * records and rules. Most tests start from incomeOf20(), which books a customer's marked-up flight
 * so the income screen shows ¥20. The withdraw button branches on whether a capitalCards row
 * exists. With none it opens the add-account chooser, and with one it opens the apply form. SMS
 * codes are never guessed; smsCode() reads the code the server stored under "wallet:" plus the
 * phone. Success is checked both on screen and in the server's capitalCards and withdrawals rows.
 */
package com.braredex.flight.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braredex.flight.App;
import com.braredex.flight.ui.activity.PromotionAddAlipayActivity;
import com.braredex.flight.ui.activity.PromotionAddUnionpay1Activity;
import com.braredex.flight.ui.activity.PromotionAddUnionpay2Activity;
import com.braredex.flight.ui.activity.PromotionAddWithdrawWayActivity;
import com.braredex.flight.ui.activity.PromotionApplyWithdrawActivity;
import com.braredex.flight.ui.activity.PromotionIncomeActivity;
import com.braredex.flight.ui.activity.WithdrawalsRecordActivity;
import com.braredex.flight.ui.activity.WithdrawalsRecordRulesActivity;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.StandInServer;

/** Job H3: withdrawal accounts (Alipay, bank card in two steps), withdrawing, its records and rules. */
public class WithdrawTest extends PromotionHarness {

    /** A partner whose customer paid a flight marked up by 200: a balance of 20. */
    private PromotionIncomeActivity incomeOf20() throws Exception {
        // The flight order needs a signed-in partner, so sign-in comes first.
        signInPartner();
        flightOrder(customer("0400555001", "客户甲", true), 3, "200", "2024-05-02 10:00:00");
        PromotionIncomeActivity income = track(Robolectric.buildActivity(PromotionIncomeActivity.class,
                PromotionIncomeActivity.createIntent(App.instance))).setup().get();
        // The balance is loaded asynchronously, so the screen is only returned once it reads ¥20;
        // callers can rely on that amount.
        waitFor(() -> text(income, R.id.tv_house_detail).equals("¥20"));
        return income;
    }

    private String smsCode(String phone) {
        // Returns the code the server saved for this phone; find() yields null before any code is
        // requested, so callers wait for the request first.
        return (String) server.find("codes", "key", "wallet:" + phone).get("code");
    }

    @Test
    public void withoutAccountsWithdrawAddsAnAlipayAccount() throws Exception {
        PromotionIncomeActivity income = incomeOf20();
        // With no capitalCards row for the partner, the withdraw entry leads to the add-account
        // chooser.
        click(income, R.id.tv_rent_price);
        PromotionAddWithdrawWayActivity way = opened(income, PromotionAddWithdrawWayActivity.class);
        click(way, R.id.add_alipay_account);
        PromotionAddAlipayActivity alipay = opened(way, PromotionAddAlipayActivity.class);

        type(alipay, R.id.alipay_account, "me@example.com");
        type(alipay, R.id.mobile_num, "0400100200");
        click(alipay, R.id.get_verify_num);
        // Waits until both the server holds a code and the send button has gone disabled, which is
        // the screen's countdown state after a successful send.
        waitFor(() -> server.find("codes", "key", "wallet:0400100200") != null && !alipay.findViewById(R.id.get_verify_num).isEnabled());
        // Complete stays disabled until a code is typed.
        assertFalse(alipay.findViewById(R.id.complete).isEnabled());
        type(alipay, R.id.verify_num, smsCode("0400100200"));
        click(alipay, R.id.complete);
        waitFor(alipay::isFinishing);

        Map<String, Object> card = server.find("capitalCards", "userId", partner.get("id"));
        // Type "2" marks this account kind; a bank card is stored as "1" in the next test.
        assertEquals("2", card.get("type"));
        assertEquals("me@example.com", card.get("cardNo"));
        // Saving finishes the chooser too, so Back returns straight to the income screen.
        assertTrue(way.isFinishing());
    }

    @Test
    public void bankCardIsAddedInTwoSteps() throws Exception {
        signInPartner();
        PromotionAddWithdrawWayActivity way = track(Robolectric.buildActivity(PromotionAddWithdrawWayActivity.class)).setup().get();
        click(way, R.id.add_unionpay_account);
        PromotionAddUnionpay1Activity first = opened(way, PromotionAddUnionpay1Activity.class);
        type(first, R.id.name, "张三");
        type(first, R.id.card_num, "6222020200112233");
        // Next stays disabled while no bank is chosen, even with name and card number filled.
        assertFalse(first.findViewById(R.id.next).isEnabled());
        click(first, R.id.iv_card_bank);
        ListView banks = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicking item 1 of the bank dialog's list with the view its adapter builds is how the
        // dialog's item listener is reached; idle() lets the selection reach the form.
        banks.performItemClick(banks.getAdapter().getView(1, null, banks), 1, 1);
        idle();
        assertEquals("中国工商银行", text(first, R.id.tv_card_bank));
        click(first, R.id.next);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog groups the 16 digits in fours, 6222020200112233 becoming 6222 0202
        // 0011 2233.
        assertEquals("6222 0202 0011 2233", ((TextView) confirm.findViewById(R.id.return_flight_stop_tag)).getText().toString());
        // loading1 is the dialog's confirming button; clicking it opens the second step.
        confirm.findViewById(R.id.loading1).performClick();

        PromotionAddUnionpay2Activity second = opened(first, PromotionAddUnionpay2Activity.class);
        type(second, R.id.mobile_num, "0400100200");
        click(second, R.id.get_verify_num);
        waitFor(() -> server.find("codes", "key", "wallet:0400100200") != null && !second.findViewById(R.id.get_verify_num).isEnabled());
        // Picks a code sure to differ from the real one: 111111 if the server happened to issue
        // 000000, otherwise 000000.
        type(second, R.id.verify_num, "000000".equals(smsCode("0400100200")) ? "111111" : "000000");
        click(second, R.id.complete);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must not store any card.
        assertNull(server.find("capitalCards", "userId", partner.get("id")));

        // The correct code on the same form then succeeds without requesting a new one.
        type(second, R.id.verify_num, smsCode("0400100200"));
        click(second, R.id.complete);
        waitFor(second::isFinishing);
        Map<String, Object> card = server.find("capitalCards", "userId", partner.get("id"));
        assertEquals("1", card.get("type"));
        assertEquals("6222020200112233", card.get("cardNo"));
        assertEquals("中国工商银行", card.get("bankName"));
        assertEquals("张三", card.get("name"));
        // The two earlier screens finish along with the second step.
        assertTrue(first.isFinishing());
        assertTrue(way.isFinishing());
    }

    @Test
    public void withdrawingLowersTheBalanceAndIsRecorded() throws Exception {
        PromotionIncomeActivity income = incomeOf20();
        // A bank card row is inserted straight into the server table, so the withdraw entry opens
        // the apply form instead of the chooser.
        server.table("capitalCards").add(StandInServer.row("id", "c1", "userId", partner.get("id"), "type", "1",
                "cardNo", "6222020200112233", "bankName", "中国工商银行"));
        click(income, R.id.tv_rent_price);
        PromotionApplyWithdrawActivity apply = opened(income, PromotionApplyWithdrawActivity.class);
        assertEquals("可提现余额 ¥20", text(apply, R.id.withdraw_balance));
        RadioGroup cards = apply.findViewById(R.id.withdraw_cards);
        // The card label is the bank name plus the last four digits of cardNo, 2233 here, and the
        // first card starts checked.
        assertEquals("中国工商银行（尾号2233）", ((RadioButton) cards.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) cards.getChildAt(0)).isChecked());

        type(apply, R.id.withdraw_amount, "25");
        type(apply, R.id.withdraw_password, PASSWORD);
        click(apply, R.id.withdraw_submit);
        // 25 exceeds the balance of 20, so the form refuses it locally and no withdraw request is
        // sent.
        assertEquals("提现金额不能超过可提现余额", ShadowToast.getTextOfLatestToast());
        assertNull(lastCall("spokenFlight/applyWithdraw"));

        type(apply, R.id.withdraw_amount, "15");
        type(apply, R.id.withdraw_password, "wrong");
        click(apply, R.id.withdraw_submit);
        // A wrong password does reach the server; its refusal comes back as a toast while the form
        // stays open.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());

        type(apply, R.id.withdraw_password, PASSWORD);
        click(apply, R.id.withdraw_submit);
        waitFor(apply::isFinishing);
        assertEquals("c1", server.find("withdrawals", "userId", partner.get("id")).get("cardId"));
        // the income screen reloads on the TravelDetail the withdrawal posts
        waitFor(() -> text(income, R.id.tv_house_detail).equals("¥5"));

        click(income, R.id.iv);
        // The iv button shows a popup; the same popup's views are clicked for both records and
        // rules below.
        PopupWindow more = shadowOf(App.instance).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.time_range_layout).performClick();
        WithdrawalsRecordActivity records = opened(income, WithdrawalsRecordActivity.class);
        ListView list = records.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(row(list, 0), row(list, 0).startsWith("中国工商银行（尾号2233）|"));
        // Each record row reads as bank label, then the amount with a minus sign, then its review
        // status, separated by "|".
        assertTrue(row(list, 0), row(list, 0).endsWith("|-¥15|审核中|"));

        more.getContentView().findViewById(R.id.range_bar_go).performClick();
        WithdrawalsRecordRulesActivity rules = opened(income, WithdrawalsRecordRulesActivity.class);
        assertEquals(App.instance.getString(R.string.promotion_withdraw_rules_text), text(rules, R.id.promotion_rules_text));
    }

    @Test
    public void noRecordsShowsTheEmptyMessage() throws Exception {
        signInPartner();
        WithdrawalsRecordActivity records = track(Robolectric.buildActivity(WithdrawalsRecordActivity.class,
                WithdrawalsRecordActivity.createIntent(App.instance))).setup().get();
        // The status message view may not exist until the empty state is shown, hence the null
        // check before isShown().
        waitFor(() -> lastCall("spokenFlight/withdrawRecord") != null && records.findViewById(R.id.view_status_message_text) != null
                && records.findViewById(R.id.view_status_message_text).isShown());
        assertEquals("暂无提现记录", text(records, R.id.view_status_message_text));
    }
}
