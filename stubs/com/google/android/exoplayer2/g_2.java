// Stand-in for ExoPlayer of the 2.6 era (a renderer; its API is not served), under the names that
// StreamActivity imports, with only what StreamActivity uses.
package com.google.android.exoplayer2;

/** A playback error. */
public final class g_2 extends Exception {

    public g_2(Throwable cause) {
        super(cause);
    }
}
