// Stand-in for ExoPlayer of the 2.6 era (a renderer; its API is not served), under the names that
// StreamActivity imports, with only what StreamActivity uses.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.hls.j;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player. Preparing it reads the source's playlist on a worker thread and reports the ready
 * state, or the error, to the listeners on the source's handler. No media is rendered.
 */
public final class z {

    private static final int STATE_READY = 3;

    private final List<h_2.a_2> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean playWhenReady;
    private volatile boolean released;

    public void a(h_2.a_2 listener) {
        listeners.add(listener);
    }

    public void a(final j source) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IOException failure;
                try {
                    failure = source.isPlaylist() ? null : new IOException("not an HLS playlist: " + source);
                } catch (IOException e) {
                    failure = e;
                }
                final g_2 error = failure == null ? null : new g_2(failure);
                source.getEventHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        for (h_2.a_2 listener : listeners) {
                            if (released)
                                return;
                            if (error == null)
                                listener.a(playWhenReady, STATE_READY);
                            else
                                listener.a(error);
                        }
                    }
                });
            }
        }, "playlist-loader").start();
    }

    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void f() {
        released = true;
        listeners.clear();
    }
}
