/*
 * Records a rental customer through two forms. The plain customer form takes a phone number and
 * WeChat id, finishes, and hands over to the rental form, whose school field opens the school
 * search in picker mode and gets the chosen school back. filledRecord builds that whole path, so
 * both tests start from the same filled form. One test submits it and reads the saved row from the
 * server's handOrders table; the other clears the sessions so the submit fails and the typed
 * values must stay.
 */
package com.braredex.flight.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.flight.ui.activity.RecordSingleActivity;
import com.braredex.flight.ui.activity.RentRecordSingleActivity;
import com.braredex.flight.ui.activity.RentSearchActivity;
import com.braredex.flight.ui.activity.SubmitSuccessActivity;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** E6 (record): a rental customer, whose school comes from the rental search in picker mode. */
public class RentRecordTest extends RentHarness {

    /**
     * Returns right after pressing next without waiting, so callers wait for the form to finish
     * before reading the intent it started.
     */
    RecordSingleActivity customer(String phone, String wechat) {
        // the My tab opens the customer form with a plain intent
        RecordSingleActivity form = start(RecordSingleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordSingleActivity.class));
        type(form, R.id.customer_phone, phone);
        type(form, R.id.customer_wechat, wechat);
        click(form.findViewById(R.id.next_action));
        return form;
    }

    /** The rental form of a new customer, filled in. */
    RentRecordSingleActivity filledRecord() throws Exception {
        final RecordSingleActivity first = customer("0411000111", "stu_wang");
        // The rental form is only started once the customer form accepts its input and closes.
        waitFor(first::isFinishing);
        final RentRecordSingleActivity record = start(RentRecordSingleActivity.class,
                next(first, RentRecordSingleActivity.class));

        click(record.findViewById(R.id.customer_school));
        RentSearchActivity picker = start(RentSearchActivity.class, next(record, RentSearchActivity.class));
        // In picker mode the search screen shows a school-choosing title.
        assertEquals("选择学校", text(picker, R.id.title));
        pickSchool(picker, "unimelb", "墨尔本大学");
        assertTrue(picker.isFinishing());
        // The field shows the school name followed by a bracketed part, so only the prefix is
        // compared.
        assertTrue(text(record, R.id.customer_school).startsWith("墨尔本大学("));

        type(record, R.id.customer_name, "王同学");
        ((TextView) record.findViewById(R.id.customer_start_time)).setText("2026-2-20");
        click(record.findViewById(R.id.customer_rent_type));
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = types.getListView();
        // performItemClick needs the row's view, so row 0 is built from the dialog's adapter
        // before the click; that first choice is the student apartment.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        assertEquals("学生公寓", text(record, R.id.customer_rent_type));
        return record;
    }

    @Test
    public void customerIsRecordedWithThePickedSchool() throws Exception {
        Map<String, Object> user = signIn("13900007777", "secret1");
        final RentRecordSingleActivity record = filledRecord();
        click(record.findViewById(R.id.submit_apply));
        waitFor(record::isFinishing);
        next(record, SubmitSuccessActivity.class);

        Map<String, Object> row = server.table("handOrders").get(0);
        assertEquals(user.get("id"), row.get("userId"));
        assertEquals("unimelb", row.get("schoolId"));
        // houseType 2 is the code sent for the first type in the dialog; leaseUnit 3 is also sent,
        // although this test never picks a unit.
        assertEquals("2", row.get("houseType"));
        assertEquals("3", row.get("leaseUnit"));
        assertEquals("stu_wang", row.get("wechat"));
    }

    @Test
    public void aRecordThatFailsToSendKeepsTheForm() throws Exception {
        signIn("13900007777", "secret1");
        RentRecordSingleActivity record = filledRecord();
        // Clearing the server's sessions ends the login there while the app still holds it, so the
        // submit is refused with the session-expired message.
        server.table("sessions").clear();
        click(record.findViewById(R.id.submit_apply));
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // what was typed stays, to be sent again
        assertFalse(record.isFinishing());
        assertEquals("王同学", text(record, R.id.customer_name));
    }
}
