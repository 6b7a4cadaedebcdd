/*
 * Robolectric tests of MainActivity; every test gets a freshly created, resumed activity from the
 * field initialisers. The static helpers showTab and channels are shared with StreamActivityTest.
 * Tests check the six tabs and which one is selected, and that the six decrypted category files
 * exist only while the activity is resumed. They also check that each grid matches its file in
 * right-to-left order and that the buy dialog opens the support link only through an installed
 * client.
 */
package com.app.televisionjibi.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.televisionjibi.R;
import com.app.televisionjibi.RtlGridLayoutManager;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Index i is the category of tab i: tab 5, the one selected at start, is "sarasari".
     */
    static final String[] CATEGORIES =
            {"boron_marzi", "elmi_mazhabi", "khabari", "sargarmi_varzesh", "ironstani", "sarasari"};

    /**
     * JUnit makes a new test instance per test method, so each test starts from its own activity
     * and data files.
     */
    private final ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity main = controller.get();

    /** The grid of the given tab, once that tab is selected and laid out. */
    static RecyclerView showTab(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.MainTabLayout)).getTabAt(position).select();
        // 100 ms of looper time lets the pager settle on the selected page before its fragment's
        // view is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ViewPager pager = (ViewPager) main.findViewById(R.id.MainViewPager);
        // The casts rely on the pager's adapter being a FragmentPagerAdapter and on a tab's root
        // view being the RecyclerView that CategoryFactory returns.
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    static JSONArray channels(Context context, String category) throws Exception {
        // Same path as CategoryFactory.readChannels, so the test compares against exactly what the
        // grid read.
        File file = new File(context.getDir("datas", Context.MODE_PRIVATE), category + ".json");
        return new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void showsSixTabsWithSixthSelectedAndKeepsDataFilesOnlyWhileResumed() throws Exception {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.MainTabLayout);
        assertEquals(6, tabs.getTabCount());
        assertEquals(5, tabs.getSelectedTabPosition());
        // The sixth title is compared by its exact code points.
        assertEquals("\u0633\u0631\u0627\u0633\u0631\u06cc", tabs.getTabAt(5).getText().toString());

        File datas = main.getDir("datas", Context.MODE_PRIVATE);
        String[] files = datas.list();
        // File listing order is unspecified, so both the listing and the expected names are sorted
        // before comparing.
        Arrays.sort(files);
        String[] expected = new String[CATEGORIES.length];
        for (int i = 0; i < expected.length; i++)
            expected[i] = CATEGORIES[i] + ".json";
        Arrays.sort(expected);
        assertEquals(Arrays.asList(expected), Arrays.asList(files));
        for (String category : CATEGORIES)
            assertTrue(channels(main, category).length() > 0);

        // Pausing must delete the whole "datas" directory, and resuming must write all six files
        // again.
        controller.pause();
        assertFalse(datas.exists());
        controller.resume();
        assertEquals(6, datas.list().length);
    }

    @Test
    public void copyingAgainLeavesFilesAlreadyReadableAlone() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures standard error with autoflush, so any decryption failure printed while a second
        // activity copies over the existing files can be searched.
        System.setErr(new PrintStream(printed, true));
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
        } finally {
            // Restored in finally so later tests print normally even if setup throws.
            System.setErr(err);
        }
        // The captured text is the failure message, so a failing run shows what was printed.
        assertFalse(printed.toString(), printed.toString().contains("Could not decrypt"));
        assertEquals(6, main.getDir("datas", Context.MODE_PRIVATE).list().length);
        assertTrue(channels(main, CATEGORIES[5]).length() > 0);
    }

    @Test
    public void eachTabGridListsItsOwnChannelsRightToLeft() throws Exception {
        // Tab 5 is the default page and tab 0 forces a page change.
        for (int tab : new int[] {5, 0}) {
            RecyclerView grid = showTab(main, tab);
            assertTrue(grid.getLayoutManager() instanceof RtlGridLayoutManager);
            JSONArray channels = channels(main, CATEGORIES[tab]);
            assertEquals(channels.length(), grid.getAdapter().getItemCount());
            // Only the first two rows are compared by their "Name" field.
            for (int i = 0; i < 2; i++) {
                View row = grid.findViewHolderForAdapterPosition(i).itemView;
                assertEquals(channels.getJSONObject(i).getString("Name"),
                        ((TextView) row.findViewById(R.id.ChannelName)).getText().toString());
            }
            // Position 0 lies to the right of position 1, which is what right-to-left order means
            // here.
            assertTrue(grid.findViewHolderForAdapterPosition(0).itemView.getLeft()
                    > grid.findViewHolderForAdapterPosition(1).itemView.getLeft());
        }
    }

    /**
     * Taps the buy button and confirms; returns the intent MainActivity started, or null if none.
     */
    private Intent buy() {
        main.findViewById(R.id.BtnMahvare).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Registers a minimal package with Robolectric's package manager so lookups by that package
     * name find it.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(main.getPackageManager()).installPackage(info);
    }

    @Test
    public void buyDialogOpensSupportLinkInFirstInstalledClientOnly() {
        main.findViewById(R.id.BtnMahvare).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog message is checked only by its opening characters.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("قیمت 10"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // With no client installed, confirming starts nothing.
        assertNull(buy());

        install("com.ongram");
        install("com.goldengram");
        Intent open = buy();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The expected package is the one installed second, so the choice follows MainActivity's
        // own order of clients, not install order.
        assertEquals("com.goldengram", open.getPackage());
        assertEquals("http://telegram.me/example_account", open.getDataString());
    }
}
