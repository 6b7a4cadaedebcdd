/*
 * Drives the app's start-up path end to end. start() turns an intent into a fully set-up activity
 * of the class the intent names. The run starts from the manifest's launch intent, advances the
 * splash's delay, then starts the activity the splash asked for. It prints each tab title, marking
 * the selected one, and the channel names in the current tab's grid.
 */
package com.app.televisionjibi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would, with Robolectric as the host: `mvn test -Dtest=StartApp`.
 * Not a test (its name keeps it out of the default test run): it starts the launcher activity of
 * the manifest, lets its 3000 ms pass, follows the intent it started and prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // Class.forName throws if the named class is absent, and asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no launcher activity is declared, which would
        // fail inside start().
        ActivityController<? extends Activity> splash =
                start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Advances the paused main looper by 3000 ms, so delayed posts due by then run.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // Null if the splash started nothing, in which case the println below throws.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println(splash.get().getClass().getSimpleName() + " started " + next.getComponent().getShortClassName());
        // Pausing mirrors leaving the splash; SplashTest checks that Splash finishes on pause.
        splash.pause();

        Activity main = start(next).get();
        // Lets work posted while the main screen was created run before its views are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.MainTabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++)
            System.out.println((i == tabs.getSelectedTabPosition() ? "[selected] tab " : "           tab ") + (i + 1) + ": " + tabs.getTabAt(i).getText());

        ViewPager pager = (ViewPager) main.findViewById(R.id.MainViewPager);
        RecyclerView grid = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++)
            System.out.println("channel: " + ((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ChannelName)).getText());
    }
}
