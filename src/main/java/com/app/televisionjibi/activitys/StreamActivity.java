/*
 * Plays an HLS stream full screen with ExoPlayer. onCreate hides the system bars, builds a player
 * whose adaptive track selection and data source share one bandwidth meter, and prepares it with
 * an HLS source for the link. It then starts playback. The activity registers itself as the
 * player's listener. onPause pauses playback, onResume does not restart it, and onDestroy releases
 * the player.
 */
package com.app.televisionjibi.activitys;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.televisionjibi.R;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

/**
 * Full-screen player for the "streamlink" extra. onPlayerError shows a dialog whose OK button
 * closes this activity.
 */
public class StreamActivity extends AppCompatActivity implements Player.EventListener
{

    /**
     * Read once in onCreate from the intent extras; getString gives null when the extra is
     * missing.
     */
    private String streamLink = null;
    /**
     * Created in onCreate and released in onDestroy; the same instance is attached to playerView.
     */
    private SimpleExoPlayer player;
    private SimpleExoPlayerView playerView;

    /**
     * IMMERSIVE (not sticky) hides the status and navigation bars until the user swipes from an
     * edge; it is applied only in onCreate, so bars that come back stay visible. The LAYOUT_ flags
     * lay content out as if the bars were hidden, so it does not jump when they appear.
     */
    private void hideSystemUi(View decorView)
    {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * This callback and the others with empty bodies are required by Player.EventListener; only
     * onPlayerError acts on an event.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed()
    {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, final int playbackState) {

        // No playback state is handled; every state falls into the empty default branch.
        switch(playbackState)
        {
            default:
                break;
        }

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    /**
     * A new dialog is built for each reported error and no retry is attempted; the dialog is
     * cancelable, so back dismisses it without closing the activity.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(StreamActivity.this);
        builder.setTitle("\u067e\u062e\u0634 \u0648\u06cc\u062f\u0626\u0648 \u0645\u062a\u0648\u0642\u0641 \u0634\u062f !");
        builder.setMessage("\u0628\u0647 \u0646\u0638\u0631 \u0645\u06cc\u0631\u0633\u062f \u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0627\u0633\u062a !\n\u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0633\u0639\u06cc \u06a9\u0646\u06cc\u062f :)");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    public void setTranslucentStatus(boolean translucent)
    {
        final Window window = getWindow();
        final WindowManager.LayoutParams mParams = window.getAttributes();
        // Sets or clears only the FLAG_TRANSLUCENT_STATUS bit in the window's current flags,
        // leaving the other bits, then writes the params back so the window applies them.
        if(translucent)
            mParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        else mParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        window.setAttributes(mParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //set window fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature above must be requested before setContentView, which is why window
        // setup comes first; FLAG_FULLSCREEN hides the status bar at window level.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //hide system ui
        hideSystemUi(getWindow().getDecorView());
        setContentView(R.layout.activity_stream);

        //get slected stream link
        streamLink = getIntent().getExtras().getString("streamlink");

        // Handler on the main looper; the HLS source delivers its load events to the listener
        // below through it.
        Handler mainHandler = new Handler();

        //make bandWidth for video player
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The same bandwidthMeter is passed to the data source factory below, so measured download
        // speed drives which HLS variant the adaptive selection picks.
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);


        // Called after the fullscreen flags and adds the translucent-status bit on top of them.
        setTranslucentStatus(true);
        // Create the player
        player =
                ExoPlayerFactory.newSimpleInstance(StreamActivity.this, trackSelector, new DefaultLoadControl());

        //find playerView from xml
        playerView = findViewById(R.id.player_view);
        // Attaching the player lets the view render its video and show playback controls for it.
        playerView.setPlayer(player);

        // Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(StreamActivity.this,
                Util.getUserAgent(this, "Exo2"), bandwidthMeter);

        // The HLS source loads the playlist at streamLink through dataSourceFactory; its load
        // events are ignored here, and failures that stop playback surface in onPlayerError.
        final HlsMediaSource videoSource = new HlsMediaSource(Uri.parse(streamLink),
                dataSourceFactory, mainHandler, new AdaptiveMediaSourceEventListener() {
            @Override
            public void onDownstreamFormatChanged(int sourceId, Format formatHint, int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {

            }

            @Override
            public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs) {

            }

            @Override
            public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long bytesLoaded, long totalBytes) {

            }

            @Override
            public void onLoadError(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long bytesLoaded, long totalBytes, IOException error, boolean wasCanceled) {

            }

            @Override
            public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long bytesLoaded, long totalBytes) {

            }
        }) ;

        //set player listener
        player.addListener(StreamActivity.this);

        // Prepare the player with the source.
        player.prepare(videoSource);
        // Focus goes to the player view so key input such as a d-pad reaches its controls.
        playerView.requestFocus();
        // With playWhenReady set, the player moves from buffering to playing on its own once
        // enough data is loaded.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's decoders and network resources once the activity is gone.
        player.release();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only pauses; the player stays prepared and keeps its resources until onDestroy.
        if(player != null)
            player.setPlayWhenReady(false);
    }

    @Override
    protected void onResume() {
        // playWhenReady is not set back to true here, so after returning the stream stays paused
        // until play is pressed on the controls.
        super.onResume();
    }
}
