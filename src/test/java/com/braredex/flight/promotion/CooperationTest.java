package com.braredex.flight.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.braredex.flight.App;
import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.flight.ui.activity.UserApplyCooperationActivity;
import com.braredex.flight.ui.activity.UserApplyCooperationResultActivity;
import com.braredex.flight.ui.activity.UserApplyCooperationRuleActivity;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Job H1: apply to cooperate with a business card, the rules, the result page of a push. */
public class CooperationTest extends PromotionHarness {

    /**
     * Taps record_single_line on the My tab and builds the application screen from the intent that
     * tap started.
     */
    private UserApplyCooperationActivity applyFromMyTab() throws Exception {
        MainActivity main = myTab();
        clickInTab(main, R.id.record_single_line);
        return opened(main, UserApplyCooperationActivity.class);
    }

    /**
     * Writes a small file into the cache directory and opens the picker from id_card. It then
     * answers the picker's own pending for-result request with RESULT_OK and the file's URI, as if
     * the user had chosen it. idle lets that result reach the form.
     */
    private void pickCard(Activity apply) throws Exception {
        File file = new File(App.instance.getCacheDir(), "card.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write("business card".getBytes("UTF-8"));
        out.close();
        click(apply, R.id.id_card);
        MultiImageSelectorActivity picker = opened(apply, MultiImageSelectorActivity.class);
        Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    @Test
    public void applicationIsStoredAndMakesTheUserAPartner() throws Exception {
        Map<String, Object> user = signIn("0400300400", "x");
        UserApplyCooperationActivity apply = applyFromMyTab();
        type(apply, R.id.et_recommend, "王经理");
        type(apply, R.id.et_email, "me@example.com");
        // With the recommender and email filled in but no card chosen, submission is still
        // disabled.
        assertFalse(apply.findViewById(R.id.submit_apply).isEnabled());

        pickCard(apply);
        waitFor(() -> apply.findViewById(R.id.submit_apply).isEnabled());
        type(apply, R.id.et_remark, "周末可联系");
        click(apply, R.id.submit_apply);
        // The wait is for a showing AlertDialog specifically, not for any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        Map<String, Object> spoken = server.find("spoken", "userId", user.get("id"));
        assertEquals("me@example.com", spoken.get("email"));
        assertEquals("王经理", spoken.get("recommender"));
        assertEquals("周末可联系", spoken.get("remark"));
        // The stored card URL points at an uploaded image id, not at the local file.
        assertTrue(((String) spoken.get("busscardUrl")).contains("upload/image?id="));
        // the main window refreshes the cooperation state the My tab shows
        waitFor(() -> UserUtils.getCooperationResult() != null && UserUtils.getCooperationResult().info != null);
        // The refreshed state reads back a split ratio of 10.
        assertEquals("10", UserUtils.getCooperationResult().info.splitRatio);

        // Tapping loading1 in that dialog closes the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.loading1).performClick();
        assertTrue(apply.isFinishing());
    }

    @Test
    public void badEmailIsRefusedBeforeSending() throws Exception {
        signIn("0400300400", "x");
        UserApplyCooperationActivity apply = applyFromMyTab();
        type(apply, R.id.et_recommend, "王经理");
        type(apply, R.id.et_email, "not-an-email");
        pickCard(apply);
        waitFor(() -> apply.findViewById(R.id.submit_apply).isEnabled());
        click(apply, R.id.submit_apply);
        // The email format is checked locally and reported at once, so no applySpoken request is
        // recorded at all.
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(lastCall("wechatapp/spokenFlight/applySpoken"));
    }

    @Test
    public void secondApplicationIsRefused() throws Exception {
        // signInPartner already stores a spoken row for this user, so the server refuses the
        // second application and the form stays open.
        signInPartner();
        UserApplyCooperationActivity apply = applyFromMyTab();
        type(apply, R.id.et_recommend, "王经理");
        type(apply, R.id.et_email, "me@example.com");
        pickCard(apply);
        waitFor(() -> apply.findViewById(R.id.submit_apply).isEnabled());
        click(apply, R.id.submit_apply);
        waitFor(() -> "您已提交过合作申请".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void rulesOpenFromTheForm() throws Exception {
        // The form is built without an intent and without signing in; opening the rules needs
        // neither.
        UserApplyCooperationActivity apply = track(Robolectric.buildActivity(UserApplyCooperationActivity.class)).setup().get();
        click(apply, R.id.iv);
        UserApplyCooperationRuleActivity rules = opened(apply, UserApplyCooperationRuleActivity.class);
        assertEquals(App.instance.getString(R.string.promotion_rules_title), text(rules, R.id.title));
        assertEquals(App.instance.getString(R.string.promotion_rules_text), text(rules, R.id.promotion_rules_text));
    }

    @Test
    public void pushAboutTheApplicationOpensTheResult() throws Exception {
        // msgType 30 on the switchable intent makes the main window start the result screen at
        // once.
        Intent push = MainActivity.createSwitchableIntent(App.instance, 0, true, false).putExtra("msgType", 30);
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class, push)).setup().get();
        UserApplyCooperationResultActivity result = opened(main, UserApplyCooperationResultActivity.class);
        assertEquals(App.instance.getString(R.string.apply_cooperation_msg), text(result, R.id.promotion_result_message));
        click(result, R.id.promotion_result_ok);
        assertTrue(result.isFinishing());
    }
}
