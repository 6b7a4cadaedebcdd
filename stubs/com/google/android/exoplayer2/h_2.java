// Stand-in for ExoPlayer of the 2.6 era (a renderer; its API is not served), under the names that
// StreamActivity imports, with only what StreamActivity uses.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.f.g;
import com.google.android.exoplayer2.source.n;

/** The player; a_2 is its event listener. */
public interface h_2 {

    interface a_2 {
        void a(aa timeline, Object manifest);

        void a(n trackGroups, g trackSelections);

        void a(t playbackParameters);

        void k();

        void a(boolean playWhenReady, int playbackState);

        void b(boolean isLoading);

        void b(int repeatMode);

        void c(boolean shuffleModeEnabled);

        void c(int reason);

        void a(g_2 error);
    }
}
