/*
 * Collects one static dispatch method per player analytics event. Each takes an AnalyticsListener,
 * usually an EventTime, and the values of that event. Every body is empty and none returns a
 * value, so calls in any order, repeated, or with null arguments change nothing and never reach
 * the listener.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Player.Commands;
import com.google.android.exoplayer2.Player.PositionInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.analytics.AnalyticsListener.Events;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.util.List;

/**
 * Final and holds only static members; with no declared constructor, Java supplies a public one.
 */
public final class AnalyticsEventDispatcher
{
    /**
     * Receives the player together with the Events set, yet neither is inspected, so a whole batch
     * of events yields no callbacks.
     */
    public static void dispatchEvents(final AnalyticsListener analyticsListener, final Player player, final Events events) {
    }
    
    /**
     * Idle event carries only the EventTime.
     */
    public static void dispatchIdle(final AnalyticsListener analyticsListener, final EventTime eventTime) {
    }
    
    /**
     * Any float is accepted, including NaN or negative values, since nothing checks or stores it.
     */
    public static void dispatchVolumeChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final float volume) {
    }
    
    /**
     * The repeat mode int is taken without a range check.
     */
    public static void dispatchRepeatModeChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final int repeatMode) {
    }
    
    /**
     * Width and height are not validated; zero or negative sizes behave like any other.
     */
    public static void dispatchSurfaceSizeChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final int width, final int height) {
    }
    
    /**
     * Legacy video-size form with three ints and a float; dispatchVideoSizeChanged, which takes
     * VideoSize, is empty as well.
     */
    @Deprecated
    public static void dispatchVideoSizeChangedLegacy(final AnalyticsListener analyticsListener, final EventTime eventTime, final int n, final int n2, final int n3, final float n4) {
    }
    
    /**
     * Dropped-frame count and elapsed milliseconds are not accumulated anywhere.
     */
    public static void dispatchDroppedFrames(final AnalyticsListener analyticsListener, final EventTime eventTime, final int droppedFrames, final long elapsedMs) {
    }
    
    /**
     * The int and both long values are dropped.
     */
    public static void dispatchBytesLoaded(final AnalyticsListener analyticsListener, final EventTime eventTime, final int n, final long n2, final long n3) {
    }
    
    /**
     * Legacy audio format form with an int ahead of the Format.
     */
    @Deprecated
    public static void dispatchAudioInputFormatLegacy(final AnalyticsListener analyticsListener, final EventTime eventTime, final int n, final Format format) {
    }
    
    /**
     * DecoderCounters are neither read nor reset.
     */
    @Deprecated
    public static void dispatchAudioDisabledLegacy(final AnalyticsListener analyticsListener, final EventTime eventTime, final int n, final DecoderCounters decoderCounters) {
    }
    
    /**
     * Decoder name and the long value are dropped.
     */
    @Deprecated
    public static void dispatchAudioDecoderReleasedLegacy(final AnalyticsListener analyticsListener, final EventTime eventTime, final int n, final String decoderName, final long n2) {
    }
    
    /**
     * Seek start position discarded.
     */
    public static void dispatchSeekStarted(final AnalyticsListener analyticsListener, final EventTime eventTime, final long n) {
    }
    
    /**
     * Both seek values discarded.
     */
    public static void dispatchSeekProcessed(final AnalyticsListener analyticsListener, final EventTime eventTime, final long n, final int n2) {
    }
    
    /**
     * Format-only legacy video form, with the same empty result as
     * dispatchVideoInputFormatChanged.
     */
    @Deprecated
    public static void dispatchVideoInputFormatLegacy(final AnalyticsListener analyticsListener, final EventTime eventTime, final Format format) {
    }
    
    /**
     * The DecoderReuseEvaluation is never consulted.
     */
    public static void dispatchVideoInputFormatChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final Format format, final DecoderReuseEvaluation decoderReuseEvaluation) {
    }
    
    /**
     * A null media item or any reason code is accepted, since neither is dereferenced.
     */
    public static void dispatchMediaItemTransition(final AnalyticsListener analyticsListener, final EventTime eventTime, final MediaItem mediaItem, final int reason) {
    }
    
    /**
     * Item metadata is not read.
     */
    public static void dispatchMediaMetadataChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final MediaMetadata mediaMetadata) {
    }
    
    /**
     * The PlaybackException is neither rethrown nor logged, so the error goes no further.
     */
    public static void dispatchPlayerError(final AnalyticsListener analyticsListener, final EventTime eventTime, final PlaybackException ex) {
    }
    
    /**
     * Speed and pitch in the parameters go unread.
     */
    public static void dispatchPlaybackParametersChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final PlaybackParameters playbackParameters) {
    }
    
    /**
     * The command set is not inspected.
     */
    public static void dispatchAvailableCommandsChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final Commands commands) {
    }
    
    /**
     * Old and new PositionInfo plus the reason are dropped, so no discontinuity is reported.
     */
    public static void dispatchPositionDiscontinuity(final AnalyticsListener analyticsListener, final EventTime eventTime, final PositionInfo oldPosition, final PositionInfo newPosition, final int reason) {
    }
    
    /**
     * Audio attributes dropped.
     */
    public static void dispatchAudioAttributesChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final AudioAttributes audioAttributes) {
    }
    
    /**
     * Video decoder counters not read.
     */
    public static void dispatchVideoDisabled(final AnalyticsListener analyticsListener, final EventTime eventTime, final DecoderCounters decoderCounters) {
    }
    
    /**
     * Metadata entries are not iterated.
     */
    public static void dispatchMetadata(final AnalyticsListener analyticsListener, final EventTime eventTime, final Metadata metadata) {
    }
    
    /**
     * LoadEventInfo and MediaLoadData at load start are dropped.
     */
    public static void dispatchLoadStarted(final AnalyticsListener analyticsListener, final EventTime eventTime, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
    }
    
    /**
     * The IOException is not thrown and the trailing boolean is not consulted, so a load failure
     * stops here.
     */
    public static void dispatchLoadError(final AnalyticsListener analyticsListener, final EventTime eventTime, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData, final IOException ex, final boolean b) {
    }
    
    /**
     * Discarded-range load data dropped.
     */
    public static void dispatchUpstreamDiscarded(final AnalyticsListener analyticsListener, final EventTime eventTime, final MediaLoadData mediaLoadData) {
    }
    
    /**
     * Track groups and selections dropped.
     */
    public static void dispatchTracksChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final TrackGroupArray trackGroupArray, final TrackSelectionArray trackSelectionArray) {
    }
    
    /**
     * Takes VideoSize, where the legacy form above takes separate numbers.
     */
    public static void dispatchVideoSizeChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final VideoSize videoSize) {
    }
    
    /**
     * DRM session exception swallowed.
     */
    public static void dispatchDrmSessionError(final AnalyticsListener analyticsListener, final EventTime eventTime, final Exception ex) {
    }
    
    /**
     * The output may be any object, null included, since it is never touched.
     */
    public static void dispatchRenderedFirstFrame(final AnalyticsListener analyticsListener, final EventTime eventTime, final Object output, final long n) {
    }
    
    /**
     * Decoder name dropped.
     */
    public static void dispatchDecoderReleased(final AnalyticsListener analyticsListener, final EventTime eventTime, final String decoderName) {
    }
    
    /**
     * Legacy decoder-init form with one long; the form below takes two.
     */
    @Deprecated
    public static void dispatchDecoderInitializedLegacy(final AnalyticsListener analyticsListener, final EventTime eventTime, final String decoderName, final long n) {
    }
    
    /**
     * Both long values dropped.
     */
    public static void dispatchDecoderInitialized(final AnalyticsListener analyticsListener, final EventTime eventTime, final String decoderName, final long n, final long n2) {
    }
    
    /**
     * Raw List of cues; element types do not matter because it is never read.
     */
    @Deprecated
    public static void dispatchCues(final AnalyticsListener analyticsListener, final EventTime eventTime, final List list) {
    }
    
    /**
     * Loading flag dropped.
     */
    public static void dispatchLoadingChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final boolean isLoading) {
    }
    
    /**
     * Boolean and int pair ignored.
     */
    public static void dispatchPlayerStateChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final boolean b, final int n) {
    }
    
    /**
     * The keys-loaded event carries only EventTime.
     */
    public static void dispatchDrmKeysLoaded(final AnalyticsListener analyticsListener, final EventTime eventTime) {
    }
    
    /**
     * Playback state int is not range-checked.
     */
    public static void dispatchPlaybackStateChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final int playbackState) {
    }
    
    /**
     * Bandwidth sample of an int and two longs dropped.
     */
    public static void dispatchBandwidthEstimate(final AnalyticsListener analyticsListener, final EventTime eventTime, final int n, final long n2, final long n3) {
    }
    
    /**
     * Same parameters and empty body as dispatchAudioDisabledLegacy.
     */
    @Deprecated
    public static void dispatchAudioDisabled(final AnalyticsListener analyticsListener, final EventTime eventTime, final int n, final DecoderCounters decoderCounters) {
    }
    
    /**
     * Position value dropped.
     */
    public static void dispatchPositionAdvanced(final AnalyticsListener analyticsListener, final EventTime eventTime, final long n) {
    }
    
    /**
     * Format-only legacy audio form.
     */
    @Deprecated
    public static void dispatchAudioInputFormat(final AnalyticsListener analyticsListener, final EventTime eventTime, final Format format) {
    }
    
    /**
     * Format and reuse evaluation dropped.
     */
    public static void dispatchAudioInputFormatChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final Format format, final DecoderReuseEvaluation decoderReuseEvaluation) {
    }
    
    /**
     * Playlist-level metadata is ignored, like the per-item form above.
     */
    public static void dispatchPlaylistMetadataChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final MediaMetadata mediaMetadata) {
    }
    
    /**
     * Audio decoder counters not read.
     */
    public static void dispatchAudioEnabled(final AnalyticsListener analyticsListener, final EventTime eventTime, final DecoderCounters decoderCounters) {
    }
    
    /**
     * Completed load info dropped.
     */
    public static void dispatchLoadCompleted(final AnalyticsListener analyticsListener, final EventTime eventTime, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
    }
    
    /**
     * Downstream format data dropped.
     */
    public static void dispatchDownstreamFormatChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final MediaLoadData mediaLoadData) {
    }
    
    /**
     * Audio sink exception swallowed.
     */
    public static void dispatchAudioSinkError(final AnalyticsListener analyticsListener, final EventTime eventTime, final Exception ex) {
    }
    
    /**
     * Video decoder name dropped.
     */
    public static void dispatchVideoDecoderReleased(final AnalyticsListener analyticsListener, final EventTime eventTime, final String decoderName) {
    }
    
    /**
     * Single-long legacy form of the method below.
     */
    @Deprecated
    public static void dispatchVideoDecoderInitializedLegacy(final AnalyticsListener analyticsListener, final EventTime eventTime, final String decoderName, final long n) {
    }
    
    /**
     * Both long values dropped.
     */
    public static void dispatchVideoDecoderInitialized(final AnalyticsListener analyticsListener, final EventTime eventTime, final String decoderName, final long n, final long n2) {
    }
    
    /**
     * Shuffle flag dropped.
     */
    public static void dispatchShuffleModeChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final boolean shuffleModeEnabled) {
    }
    
    /**
     * Legacy play-when-ready pair ignored.
     */
    @Deprecated
    public static void dispatchPlayWhenReadyChangedLegacy(final AnalyticsListener analyticsListener, final EventTime eventTime, final boolean b, final int n) {
    }
    
    /**
     * Release needs no cleanup here because the class holds no state.
     */
    public static void dispatchPlayerReleased(final AnalyticsListener analyticsListener, final EventTime eventTime) {
    }
    
    /**
     * Suppression reason is not range-checked.
     */
    public static void dispatchPlaybackSuppressionChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final int n) {
    }
    
    /**
     * Long value dropped.
     */
    public static void dispatchDroppedFramesReported(final AnalyticsListener analyticsListener, final EventTime eventTime, final long n) {
    }
    
    /**
     * Video decoder counters not read.
     */
    public static void dispatchVideoEnabled(final AnalyticsListener analyticsListener, final EventTime eventTime, final DecoderCounters decoderCounters) {
    }
    
    /**
     * Canceled load info dropped.
     */
    public static void dispatchLoadCanceled(final AnalyticsListener analyticsListener, final EventTime eventTime, final LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
    }
    
    /**
     * Underrun exception swallowed.
     */
    public static void dispatchAudioUnderrun(final AnalyticsListener analyticsListener, final EventTime eventTime, final Exception ex) {
    }
    
    /**
     * Skip-silence flag dropped.
     */
    @Deprecated
    public static void dispatchSkipSilenceChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final boolean skipSilenceEnabled) {
    }
    
    /**
     * Carries only the EventTime.
     */
    @Deprecated
    public static void dispatchAudioSessionReleased(final AnalyticsListener analyticsListener, final EventTime eventTime) {
    }
    
    /**
     * Session id is taken unchecked, zero included.
     */
    public static void dispatchAudioSessionIdChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final int audioSessionId) {
    }
    
    /**
     * Counters not read.
     */
    public static void dispatchVideoDecoderDisabled(final AnalyticsListener analyticsListener, final EventTime eventTime, final DecoderCounters decoderCounters) {
    }
    
    /**
     * Video exception swallowed.
     */
    public static void dispatchVideoError(final AnalyticsListener analyticsListener, final EventTime eventTime, final Exception ex) {
    }
    
    /**
     * isPlaying flag dropped.
     */
    public static void dispatchIsPlayingChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final boolean isPlaying) {
    }
    
    /**
     * Only the EventTime is passed.
     */
    public static void dispatchRenderedStarted(final AnalyticsListener analyticsListener, final EventTime eventTime) {
    }
    
    /**
     * Boolean device volume flag ignored.
     */
    public static void dispatchDeviceVolumeChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final boolean b) {
    }
    
    /**
     * Timeline reason is not range-checked.
     */
    public static void dispatchTimelineChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final int reason) {
    }
    
    /**
     * Period creation carries only the EventTime.
     */
    public static void dispatchMediaPeriodCreated(final AnalyticsListener analyticsListener, final EventTime eventTime) {
    }
    
    /**
     * Legacy int form of the device volume event, equally ignored.
     */
    @Deprecated
    public static void dispatchDeviceVolumeChangedLegacy(final AnalyticsListener analyticsListener, final EventTime eventTime, final int n) {
    }
    
    /**
     * Period release carries only the EventTime.
     */
    @Deprecated
    public static void dispatchMediaPeriodReleased(final AnalyticsListener analyticsListener, final EventTime eventTime) {
    }
    
    /**
     * Int value dropped.
     */
    public static void dispatchDeviceInfoChanged(final AnalyticsListener analyticsListener, final EventTime eventTime, final int n) {
    }
    
    /**
     * Legacy DRM acquire event with only the EventTime.
     */
    @Deprecated
    public static void dispatchDrmSessionAcquired(final AnalyticsListener analyticsListener, final EventTime eventTime) {
    }
    
    /**
     * Release reason dropped; there is no state to update.
     */
    public static void dispatchDrmSessionReleased(final AnalyticsListener analyticsListener, final EventTime eventTime, final int n) {
    }
}
