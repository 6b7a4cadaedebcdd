// Stand-in for ExoPlayer of the 2.6 era (a renderer; its API is not served), with only what
// StreamActivity uses.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    interface EventListener {
        void onTimelineChanged(Timeline timeline, Object manifest);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onSeekProcessed();

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onLoadingChanged(boolean isLoading);

        void onRepeatModeChanged(int repeatMode);

        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

        void onPositionDiscontinuity(int reason);

        void onPlayerError(ExoPlaybackException error);
    }
}
