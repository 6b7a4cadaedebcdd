// Stand-in for ExoPlayer of the 2.6 era (a renderer; its API is not served), under the names that
// StreamActivity imports, with only what StreamActivity uses.
package com.google.android.exoplayer2;

/** A timeline. */
public abstract class aa {
}
