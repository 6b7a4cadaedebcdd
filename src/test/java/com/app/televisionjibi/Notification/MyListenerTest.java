/*
 * Robolectric tests of the push listener MyListener. push() wraps a JSON message in the service's
 * start intent, runs one start command and returns the next activity the application was asked to
 * open. A 121 message must open DialogActivity with its fields mapped onto the dialog's views and
 * its button opening the link. A 122 message must open only an https link, and empty content or a
 * 121 message without a link must start nothing.
 */
package com.app.televisionjibi.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.app.televisionjibi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyListenerTest {

    /**
     * Content of a 121 message without its link; org.json accepts the single quotes. The image
     * points at a drawable inside the app, so no download is needed.
     */
    private static final String DIALOG = "'id':'121','titr':'Title','text':'Body',"
            + "'image':'android.resource://com.app.televisionjibi/drawable/ic_live_tv_black_24dp',"
            + "'buttontxt':'Read more'";

    /** Pushes a message with the given custom content; returns the activity it started, if any. */
    private static Intent push(String customContent) {
        Intent message = new Intent(RuntimeEnvironment.getApplication(), MyListener.class)
                .putExtra("message", "{'title':'push','custom_content':{" + customContent + "}}");
        // Flags 0 and start id 1; creating and starting the service is what delivers the message
        // to onMessageReceived.
        Robolectric.buildService(MyListener.class, message).create().startCommand(0, 1);
        // Returns null when nothing was started, which the assertNull checks rely on; reading the
        // intent also consumes it, so each push sees only its own.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void message121ShowsDialogWhoseButtonOpensTheLink() {
        Intent shown = push(DIALOG + ",'link':'https://example.com/news'");
        assertEquals(DialogActivity.class.getName(), shown.getComponent().getClassName());

        // The very intent MyListener produced starts the dialog, so the test covers the mapping
        // between the message keys and DialogActivity's positions.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, shown).setup().get();
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.DialogTitle)).getText().toString());
        assertEquals("Body", ((TextView) dialog.findViewById(R.id.DialogText)).getText().toString());
        TextView button = (TextView) dialog.findViewById(R.id.DialogButton);
        assertEquals("Read more", button.getText().toString());
        button.performClick();
        Intent opened = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/news", opened.getDataString());
    }

    @Test
    public void message122OpensOnlyHttpsLinksAndIncompleteMessagesShowNothing() {
        Intent opened = push("'id':'122','link':'https://example.com/offer'");
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/offer", opened.getDataString());

        // The same message with an http link must start nothing.
        assertNull(push("'id':'122','link':'http://example.com/offer'"));
        assertNull(push(""));
        // A complete 121 message minus 'link' shows nothing, so every field is required.
        assertNull(push(DIALOG));
    }
}
