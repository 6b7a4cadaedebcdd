// Stand-in for ExoPlayer of the 2.6 era (a renderer; its API is not served), with only what
// StreamActivity uses.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
