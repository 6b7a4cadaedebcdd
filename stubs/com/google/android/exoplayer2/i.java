// Stand-in for ExoPlayer of the 2.6 era (a renderer; its API is not served), under the names that
// StreamActivity imports, with only what StreamActivity uses.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.f.c;

/** The player factory. */
public final class i {

    public static z a(Context context, c trackSelector, e_2 loadControl) {
        return new z();
    }
}
