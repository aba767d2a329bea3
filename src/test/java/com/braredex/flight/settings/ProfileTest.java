/*
 * Covers editing the profile and sending feedback, both reached from the My tab, with pictures
 * uploaded to the server's images table. The profile tests check that a save writes every field
 * into the signed-in user's server map and into the locally kept user info. They also check that a
 * too-short nickname is refused before any request and that an ended session keeps the edits on
 * screen. The feedback test follows the text, its counter, two uploads and the final submit.
 */
package com.braredex.flight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.flight.ui.activity.SettingFeedBackActivity;
import com.braredex.flight.ui.activity.UserEditInfoActivity;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

/** Edit profile (job I2) and feedback (I3), pictures uploaded through ImageUploader to the stand-in server. */
public class ProfileTest extends SettingsHarness {
    private static final String PHONE = "0412345678";

    /**
     * Tab 3 is the My tab; its pickup row opens the profile editor.
     */
    private UserEditInfoActivity editFromMyTab() throws Exception {
        MainActivity main = main(3);
        clickInTab(main, R.id.pickup);
        return opened(main, UserEditInfoActivity.class);
    }

    @Test
    public void editProfileSavesNameSexBirthdaySignAndAvatar() throws Exception {
        Map<String, Object> user = signInWithProfile(PHONE);
        UserEditInfoActivity edit = editFromMyTab();
        type(edit, R.id.name, "小明");
        click(edit, R.id.set_sex);
        // Choice 1 in the sex dialog is shown as the second option and saved as gender "1".
        chooseInDialog(1);
        assertEquals("女", text(edit, R.id.mSex));
        click(edit, R.id.set_birthday);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog.updateDate takes a zero-based month, so 4 shows as month 5 in the
        // field.
        birthday.updateDate(1990, 4, 3);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // the first date picked also picks the star sign
        assertEquals("1990-5-3", text(edit, R.id.mBirthday));
        assertEquals("金牛座", text(edit, R.id.mConstellation));

        File avatar = picture("avatar.jpg");
        click(edit, R.id.set_avatar);
        pickImages(edit, avatar);
        // The upload ends asynchronously; avatarUrl holds the address the server answered, which
        // must point at its upload/image path.
        waitFor(() -> edit.avatarUrl != null && edit.avatarUrl.contains("upload/image"));

        click(edit, R.id.tv_right);
        waitFor(edit::isFinishing);
        assertEquals("小明", user.get("nickname"));
        assertEquals("1", user.get("gender"));
        assertEquals("1990-5-3", user.get("birthday"));
        assertEquals("金牛座", user.get("constellation"));
        assertEquals(edit.avatarUrl, user.get("avatar"));
        // The locally kept user info is updated too, not only the server's copy.
        assertEquals("小明", UserUtils.getUserInfo().nickname);
        assertEquals("1", UserUtils.getUserInfo().gender);
        // the (compressed) picture reached the server
        byte[] stored = (byte[]) server.table("images").get(0).get("bytes");
        // Only a non-zero length is checked, since the stored bytes are compressed and differ from
        // the file.
        assertTrue(stored.length > 0);
    }

    @Test
    public void shortNicknameIsRefusedBeforeSending() throws Exception {
        signInWithProfile(PHONE);
        UserEditInfoActivity edit = editFromMyTab();
        // A single character is below the two-character minimum.
        type(edit, R.id.name, "明");
        click(edit, R.id.tv_right);
        assertEquals("昵称至少2个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // No update request was recorded, so the length check runs before anything is sent.
        assertNull(lastCall("Manage/update"));
    }

    @Test
    public void profileUpdateOfAnEndedSessionShowsTheServersMessage() throws Exception {
        signInWithProfile(PHONE);
        UserEditInfoActivity edit = editFromMyTab();
        // The server forgets the session while the app still holds it.
        server.table("sessions").clear();
        type(edit, R.id.name, "小明");
        click(edit, R.id.tv_right);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // the edits stay on the open screen, to be saved again
        assertFalse(edit.isFinishing());
        assertEquals("小明", text(edit, R.id.name));
    }

    @Test
    public void feedbackSendsTextAndUploadedPictures() throws Exception {
        MainActivity main = main(3);
        clickInTab(main, R.id.apply_cooperation_layout);
        SettingFeedBackActivity feedback = opened(main, SettingFeedBackActivity.class);
        // Submit stays disabled while the content is empty.
        assertFalse(feedback.findViewById(R.id.submit_feedback).isEnabled());
        type(feedback, R.id.content, "航班信息很清楚");
        assertTrue(feedback.findViewById(R.id.submit_feedback).isEnabled());
        // The counter shows the typed length over the 300-character limit: 7 characters give
        // 7/300.
        assertEquals("7/300", text(feedback, R.id.num_of_content));

        click(feedback, R.id.iv1);
        pickImages(feedback, picture("a.jpg"), picture("b.jpg"));
        // the screen keeps the addresses the uploads answered (package-private field)
        java.lang.reflect.Field field = SettingFeedBackActivity.class.getDeclaredField("uploadedUrls");
        field.setAccessible(true);
        List<?> uploaded = (List<?>) field.get(feedback);
        waitFor(() -> uploaded.size() == 2);
        assertEquals(2, server.table("images").size());

        click(feedback, R.id.submit_feedback);
        waitFor(feedback::isFinishing);
        Map<String, Object> sent = server.table("feedback").get(0);
        assertEquals("航班信息很清楚", sent.get("content"));
        // No one is signed in in this test, so the feedback carries no userId.
        assertNull(sent.get("userId"));
        // The sent pictures are exactly the addresses the uploads answered, in the same order.
        assertEquals(uploaded, sent.get("pics"));
    }
}
