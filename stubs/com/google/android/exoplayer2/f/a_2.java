// Stand-in for ExoPlayer of the 2.6 era (a renderer; its API is not served), under the names that
// StreamActivity imports, with only what StreamActivity uses.
package com.google.android.exoplayer2.f;

import com.google.android.exoplayer2.g.l;

/** Adaptive track selection; a_3 is its factory. */
public final class a_2 {

    public static final class a_3 {

        public a_3(l bandwidthMeter) {
        }
    }
}
