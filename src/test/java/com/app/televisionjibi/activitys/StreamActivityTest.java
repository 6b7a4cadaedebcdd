/*
 * Robolectric tests of StreamActivity. Tapping the second channel of the default tab must start
 * StreamActivity with that channel's link in "streamlink". A link to a readable playlist must play
 * full screen with no action bar and no error dialog, while a link that cannot be loaded shows an
 * error dialog whose OK button finishes the activity. The player reports from a worker thread, so
 * waitForPlayer alternates real sleeps with running the main looper.
 */
package com.app.televisionjibi.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StreamActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Lets the player's loader thread finish and its report reach the main looper. */
    private static void waitForPlayer() throws InterruptedException {
        // At most 40 rounds of 50 ms, about two seconds, stopping early once a dialog appears;
        // when no dialog is expected, the full two seconds pass.
        for (int i = 0; i < 40 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            // The player posts its report to the main looper, and Robolectric runs posted work
            // only when the looper is idled.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void tappedChannelPlaysItsLinkFullScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 5 is "sarasari", and position 1 is its second channel.
        MainActivityTest.showTab(main, 5).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent watch = shadowOf(main).getNextStartedActivity();
        assertEquals(StreamActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(MainActivityTest.channels(main, "sarasari").getJSONObject(1).getString("link"),
                watch.getStringExtra("streamlink"));

        // The channel's server can't be reached here: a playlist made for the try stands in for it.
        File playlist = folder.newFile("index.m3u8");
        // A header and a version line are enough for the player to accept the file as a playlist.
        Files.write(playlist.toPath(), "#EXTM3U\n#EXT-X-VERSION:3\n".getBytes());
        watch.putExtra("streamlink", Uri.fromFile(playlist).toString());
        ActivityController<StreamActivity> controller = Robolectric.buildActivity(StreamActivity.class, watch).setup();
        StreamActivity stream = controller.get();
        // Full screen is checked through the window's flags rather than the view's layout.
        assertTrue((stream.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNull(stream.getSupportActionBar());

        waitForPlayer();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(stream.isFinishing());
        // The activity is driven through destroy before the test ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void linkThatDoesNotLoadShowsErrorDialogWhoseOkCloses() throws Exception {
        Intent watch = new Intent(RuntimeEnvironment.getApplication(), StreamActivity.class)
                .putExtra("streamlink", Uri.fromFile(new File(folder.getRoot(), "missing.m3u8")).toString());
        StreamActivity stream = Robolectric.buildActivity(StreamActivity.class, watch).setup().get();

        waitForPlayer();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // OK both dismisses the dialog and finishes the activity.
        assertTrue(stream.isFinishing());
    }
}
