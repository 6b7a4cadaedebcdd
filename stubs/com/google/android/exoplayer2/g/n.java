// Stand-in for ExoPlayer of the 2.6 era (a renderer; its API is not served), under the names that
// StreamActivity imports, with only what StreamActivity uses.
package com.google.android.exoplayer2.g;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/** The default data-source factory: opens a Uri with the given user agent. */
public final class n {

    private final String userAgent;

    public n(Context context, String userAgent, l bandwidthMeter) {
        this.userAgent = userAgent;
    }

    public InputStream open(Uri uri) throws IOException {
        URLConnection connection = new URL(uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        return connection.getInputStream();
    }
}
