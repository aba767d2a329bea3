/*
 * Shared steps for the settings tests under Robolectric: each helper drives real screens the way a
 * user or the system would, then drains the main looper with idle so posted work finishes before
 * the test looks. Screens are chained through intents: started reads an activity's started intents
 * from its shadow, and opened builds and sets up the matching activity, passed through track from
 * AppHarness. pickImages and picture supply files to the image picker, chooseInDialog answers list
 * dialogs, and lastCall reads back what the server recorded.
 */
package com.braredex.flight.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.flight.App;
import com.braredex.flight.AppHarness;
import com.braredex.flight.model.UserInfo2;
import com.braredex.flight.ui.activity.MainActivity;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Steps the settings tests share: open screens as the app does, tap, type, pick pictures. */
abstract class SettingsHarness extends AppHarness {

    /**
     * Returns the static App.instance, so tests read strings, files and preferences through the
     * same App object the screens use.
     */
    App app() {
        return App.instance;
    }

    /** Signs in and keeps the profile, as the My tab does after sign-in. */
    Map<String, Object> signInWithProfile(String phone) {
        // The password is passed as given; the nickname comes from the map signIn returns, while
        // the phone and area code "61" are fixed here, so screens that show the number read "+61"
        // with the phone.
        Map<String, Object> user = signIn(phone, "secret1");
        UserInfo2 info = new UserInfo2();
        info.nickname = (String) user.get("nickname");
        info.tel = phone;
        info.areaCode = "61";
        UserUtils.saveUserInfo(info);
        return user;
    }

    /** The main window on the given tab, after the tab's page is shown. */
    MainActivity main(int tab) {
        // setup runs the activity through create, start and resume; idle then drains what those
        // steps posted, so the chosen tab's page exists when main returns.
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app(), tab))).setup().get();
        idle();
        return main;
    }

    /** Taps a view of the main window's open tab. */
    void clickInTab(MainActivity main, int id) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The view is looked up in the fragment of the pager's current item, not the whole window,
        // so an id repeated on another tab page is not the one tapped.
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        page.findViewById(id).performClick();
        idle();
    }

    /** The screen of the given class that the activity started, built and shown. */
    <T extends Activity> T opened(Activity from, Class<T> cls) throws Exception {
        // Only the first matching intent becomes a screen; intents of other classes queued before
        // it are consumed by started and lost.
        Intent intent = started(from, cls);
        return track(Robolectric.buildActivity(cls, intent)).setup().get();
    }

    /** The intent of the given screen that the activity started. */
    Intent started(Activity from, Class<?> cls) throws Exception {
        // A one-element array lets the lambda hand its result out, since captured locals must be
        // effectively final.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // getNextStartedActivity removes what it returns, so skipped intents can't be found by
            // a later call; once found[0] is set the loop stops and later intents stay queued.
            while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
                // Intents without a component, such as the ACTION_DIAL intent, are skipped rather
                // than compared.
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Picks the given files in the image picker the activity opened. */
    void pickImages(Activity from, File... files) throws Exception {
        // The picker starts an activity for a result when it opens; this helper answers that
        // request as if the user had picked the files.
        MultiImageSelectorActivity picker = opened(from, MultiImageSelectorActivity.class);
        Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        // One file goes in the result's data URI; two or more go in ClipData, the first as its raw
        // URI item and the rest added in order, so three files give a clip of three items. An
        // empty array fails at files[0], so at least one file is required.
        if (files.length == 1) {
            result.setData(Uri.fromFile(files[0]));
        } else {
            android.content.ClipData clip = android.content.ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new android.content.ClipData.Item(Uri.fromFile(files[i])));
            }
            result.setClipData(clip);
        }
        // receiveResult delivers RESULT_OK for that exact request; idle lets the picker finish
        // handling it.
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, result);
        idle();
    }

    File picture(String name) throws Exception {
        // Creates or overwrites a file in the cache directory whose content is "picture " plus the
        // name, so pictures with different names never have equal bytes.
        File file = new File(app().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(("picture " + name).getBytes("UTF-8"));
        out.close();
        return file;
    }

    /** Taps an item of the single-choice list of the dialog on top. */
    void chooseInDialog(int position) {
        // The latest dialog shown must be a support AlertDialog with a list, or the cast fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = ((android.support.v7.app.AlertDialog) dialog).getListView();
        // getView builds a row for the click, and the position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Sets the text directly, without focus or key events; text watchers on the field still see
     * the change.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs every task queued on the main looper, so clicks and callbacks that post work finish
     * before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last request the server got for the path (without the test/ prefix). */
    static backend.StandInServer.Call lastCall(String path) {
        // last keeps being overwritten, so among several requests to one path the newest recorded
        // wins; null means none was recorded.
        backend.StandInServer.Call last = null;
        // The scan holds the lock of server.calls, so the list isn't iterated while other code
        // locking on it changes it.
        synchronized (server.calls) {
            for (backend.StandInServer.Call call : server.calls) {
                if (call.path.equals(path)) {
                    last = call;
                }
            }
        }
        return last;
    }
}
