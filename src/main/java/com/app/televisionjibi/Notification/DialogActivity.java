/*
 * Shows a pushed message as its own screen. The title, text and button label are set at once, the
 * image loads through Picasso, and the fifth string is kept for the button's listener, which opens
 * it as a VIEW intent for whatever app handles that link.
 */
package com.app.televisionjibi.Notification;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.televisionjibi.R;
import com.squareup.picasso.Picasso;

/**
 * Shows a pushed message. "items" holds, by position: 0 title, 1 text, 2 image URL, 3 button text,
 * 4 the link that the button opens.
 */
public class DialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);

        // The launching intent must carry an "items" array of at least five strings; a missing
        // extra gives null here and a shorter array fails at the first index past its end, either
        // way inside onCreate.
        final String[] items = getIntent().getStringArrayExtra("items");
        ((TextView) findViewById(R.id.DialogTitle)).setText(items[0]);
        ((TextView) findViewById(R.id.DialogText)).setText(items[1]);
        // Picasso loads the image asynchronously, so the image view stays empty until the download
        // finishes while the rest of the screen is already filled.
        Picasso.with(this).load(items[2]).into((ImageView) findViewById(R.id.DialogImage));

        Button button = findViewById(R.id.DialogButton);
        button.setText(items[3]);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // items is final so the anonymous listener can read it when clicked; the link is
                // parsed only at that moment, not when the screen opens.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items[4])));
            }
        });
    }
}
