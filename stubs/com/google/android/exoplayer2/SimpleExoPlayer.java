// Stand-in for ExoPlayer of the 2.6 era (a renderer; its API is not served), with only what
// StreamActivity uses.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player. Preparing it reads the source's playlist on a worker thread and reports the ready
 * state, or the error, to the listeners on the source's handler. No media is rendered.
 */
public final class SimpleExoPlayer {

    private static final int STATE_READY = 3;

    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean playWhenReady;
    private volatile boolean released;

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(final HlsMediaSource source) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IOException failure;
                try {
                    failure = source.isPlaylist() ? null : new IOException("not an HLS playlist: " + source);
                } catch (IOException e) {
                    failure = e;
                }
                final ExoPlaybackException error = failure == null ? null : new ExoPlaybackException(failure);
                source.getEventHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        for (Player.EventListener listener : listeners) {
                            if (released)
                                return;
                            if (error == null)
                                listener.onPlayerStateChanged(playWhenReady, STATE_READY);
                            else
                                listener.onPlayerError(error);
                        }
                    }
                });
            }
        }, "playlist-loader").start();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void release() {
        released = true;
        listeners.clear();
    }
}
