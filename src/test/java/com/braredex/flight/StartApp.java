/*
 * Launches the app the way a device launcher would and prints what it shows. It asks the package
 * manager for the launch intent of the app's own package and resolves it to an activity class. It
 * then builds that activity through track and setup, and walks the view tree with visibleTexts to
 * collect visible text. The bottom bar's labels are printed first. Once the server has recorded a
 * call and a further 1.5 seconds of wall time have passed, the pager's current fragment is walked
 * the same way and its texts are printed under the matching tab label.
 */
package com.braredex.flight;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.braredex.melbourne.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): does the host's part — starts the stand-in server, launches the
 * manifest's launcher activity under Robolectric and prints what the main window shows.
 * Not a test: surefire runs it only when asked for with -Dtest=StartApp.
 */
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity maps the launch intent to its manifest entry, so the class is found from
        // the manifest rather than named here; Class.forName then loads it by name, which is why
        // the cast is unchecked.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        final Activity activity = track(Robolectric.buildActivity(launcher, launch)).setup().get();
        System.out.println("Started " + launcher.getName() + " against the stand-in server at " + System.getProperty("app.server"));

        BottomNavigationBar bar = (BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_bar);
        List<String> tabs = new ArrayList<>();
        visibleTexts(bar, tabs);
        System.out.println("Tabs: " + tabs);

        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        // let the tabs' requests reach the server and their answers come back to the main thread
        waitFor(() -> !server.calls.isEmpty());
        // The deadline is fixed once, outside the lambda, so the condition turns true only after
        // 1500 ms of wall time, giving answers that arrive after the first call time to reach the
        // views.
        final long settled = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settled);
        // The current page index is used twice: once here for the adapter's fragment, and below to
        // pick the bar label at the same index.
        View open = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        List<String> texts = new ArrayList<>();
        visibleTexts(open, texts);
        System.out.println("Open tab (" + tabs.get(pager.getCurrentItem()) + ") shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    /**
     * A depth-first walk that stops at any view that is not VISIBLE, so a hidden or gone parent
     * hides its whole subtree; a null view is ignored. Texts are trimmed and blank ones are
     * skipped, e.g. "  Tab " is added as "Tab" and "   " is not added at all.
     */
    private static void visibleTexts(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
    }
}
