// Stand-in for ExoPlayer of the 2.6 era (a renderer; its API is not served), with only what
// StreamActivity uses.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class HlsMediaSource {

    private final Uri uri;
    private final DefaultDataSourceFactory dataSourceFactory;
    private final Handler eventHandler;

    public HlsMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, Handler eventHandler,
            AdaptiveMediaSourceEventListener eventListener) {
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
