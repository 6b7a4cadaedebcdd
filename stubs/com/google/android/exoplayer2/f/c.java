// Stand-in for ExoPlayer of the 2.6 era (a renderer; its API is not served), under the names that
// StreamActivity imports, with only what StreamActivity uses.
package com.google.android.exoplayer2.f;

/** The default track selector. */
public final class c {

    public c(a_2.a_3 trackSelectionFactory) {
    }
}
