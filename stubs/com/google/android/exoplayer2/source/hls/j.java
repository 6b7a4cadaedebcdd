// Stand-in for ExoPlayer of the 2.6 era (a renderer; its API is not served), under the names that
// StreamActivity imports, with only what StreamActivity uses.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.g.n;
import com.google.android.exoplayer2.source.a_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** An HLS media source. */
public final class j {

    private final Uri uri;
    private final n dataSourceFactory;
    private final Handler eventHandler;

    public j(Uri uri, n dataSourceFactory, Handler eventHandler, a_2 eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
    }

    /** Reads the start of the Uri: an HLS playlist begins with #EXTM3U. */
    public boolean isPlaylist() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(dataSourceFactory.open(uri), "UTF-8"))) {
            String first = reader.readLine();
            return first != null && first.trim().startsWith("#EXTM3U");
        }
    }

    public Handler getEventHandler() {
        return eventHandler;
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
