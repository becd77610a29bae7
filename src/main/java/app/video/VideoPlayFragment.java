/*
 * Plays one video URL with ExoPlayer, taking the URL and an index from arguments that
 * Companion.newInstance puts in a Bundle. onAttach reads those arguments and posts a
 * VideoPlayEvent. onCreateView inflates the layout and creates the player listener. The player is
 * built in onResume and released in onPause. releasePlayer saves position, window index and
 * play-when-ready, and initializePlayer restores them, so playback resumes where it paused. When
 * the host is VideoPlayActivity a back icon finishes it, and a playback error of type 0 shows a
 * toast and finishes the host activity.
 */
package app.video;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvidor.natives.ivp.common.bean.event.VideoPlayEvent;
import com.welvidor.natives.ivp.video.VideoPlayActivity;
import com.smallmike.weimai.R;

import app.core.Logger3;
import app.core.ToastUtil;
import app.databinding2.FragmentVideoPlayBinding;
import app.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import androidx.databinding.DataBindingUtil;

import java.util.HashMap;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class VideoPlayFragment extends BaseFragment {
    @NotNull
    public static final String KEY_VIDEO_URL = "video_url";
    @NotNull
    public static final String KEY_INDEX = "index";
    public static final VideoPlayFragment.Companion Companion = new VideoPlayFragment.Companion(null);
    public FragmentVideoPlayBinding binding;
    public PlayerView playerView;
    /**
     * Null whenever the fragment is paused; onResume builds a new one only in that case.
     */
    public SimpleExoPlayer player;
    public int index;
    /**
     * Starts true so the first start plays on its own; later it holds the value saved at the last
     * pause.
     */
    public boolean playWhenReady = true;
    public int windowIndex;
    public long playbackPosition;
    public PlayerEventListener eventListener;
    public String videoUrl;
    /**
     * Created on first lookup; maps view ids to views and is emptied in onDestroyView.
     */
    public HashMap viewCache;

    private final void initializePlayer() {
        if (this.player == null) {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            // Rebuilds the selector's current parameters without changes, so the default track
            // selection stays in effect.
            trackSelector.setParameters(trackSelector.buildUponParameters().build());
            this.player = new SimpleExoPlayer.Builder(this.getContext()).setTrackSelector(trackSelector).build();
        }

        PlayerView view = this.playerView;
        // playerView is set in onCreateView, so calling this before the view exists throws.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
        }

        view.setPlayer((Player) this.player);
        // onAttach has already thrown if videoUrl was null, so parse gets a non-null string.
        Uri uri = Uri.parse(this.videoUrl);
        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        MediaSource mediaSource = this.buildMediaSource(uri);
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer == null) {
            Intrinsics.throwNpe();
        }

        // The saved state is applied and the listener attached before prepare, so loading starts
        // at the stored position. The listener is added once per new player and removed in
        // releasePlayer.
        simpleExoPlayer.setPlayWhenReady(this.playWhenReady);
        simpleExoPlayer.seekTo(this.windowIndex, this.playbackPosition);
        simpleExoPlayer.addListener(this.eventListener);
        simpleExoPlayer.prepare(mediaSource);
    }

    private final void releasePlayer() {
        SimpleExoPlayer current = this.player;
        if (current != null) {
            SimpleExoPlayer it = current;
            // Read before release, because the player is discarded afterwards and the next
            // initializePlayer seeks to these values.
            this.playbackPosition = it.getCurrentPosition();
            this.windowIndex = it.getCurrentWindowIndex();
            this.playWhenReady = it.getPlayWhenReady();
            it.removeListener(this.eventListener);
            it.stop();
            it.release();
            this.player = null;
        }
    }

    private final MediaSource buildMediaSource(Uri uri) {
        // The string is the user agent for HTTP requests; the default factory also opens local and
        // content URIs.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.getContext(), "exoplayer");
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Bundle arguments = this.getArguments();
        this.videoUrl = arguments != null ? arguments.getString("video_url") : null;
        arguments = this.getArguments();
        this.index = arguments != null ? arguments.getInt("index") : 0;
        // With no arguments, or no URL in them, attaching throws; a missing index reads as 0.
        if (this.videoUrl == null) {
            throw new IllegalArgumentException("must parse video url as argument");
        } else {
            EventBus.getDefault().post(new VideoPlayEvent(true, 0L));
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_video_play, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026o_play, container, false)");
        this.binding = (FragmentVideoPlayBinding) inflated;
        PlayerView videoView = binding.videoView;
        Intrinsics.checkNotNullExpressionValue(videoView, "binding.videoView");
        this.playerView = videoView;
        this.eventListener = this.new PlayerEventListener();
        // Outside VideoPlayActivity the back icon keeps its layout visibility and gets no handler.
        final VideoPlayActivity videoPlayActivity = getActivity() instanceof VideoPlayActivity ? (VideoPlayActivity) this.getActivity() : null;
        if (videoPlayActivity != null) {
            ImageView backIconView = binding.backIcon;
            backIconView.setVisibility(View.VISIBLE);
            backIconView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    videoPlayActivity.finish();
                }
            });
        }

        FragmentVideoPlayBinding currentBinding = binding;
        return currentBinding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on every pause frees the decoder while the fragment is not in the foreground;
        // onResume rebuilds from the saved state.
        this.releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.player == null) {
            this.initializePlayer();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        HashMap it = this.viewCache;
        if (it != null) {
            it.clear();
        }

    }

    public View findViewCacheById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The Integer-boxed id is the key. A view not found is stored as null, so the next call
        // searches again.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // Before onCreateView or after the view is destroyed there is no root, and nothing
                // is cached.
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final class PlayerEventListener implements Player.EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            String stateString;
            String label;
            // Maps states 1 to 4 to fixed-width labels; any other value is logged as unknown. This
            // listener only logs and does not change playback.
            switch (playbackState) {
                case 1:
                    label = "ExoPlayer.STATE_IDLE      -";
                    break;
                case 2:
                    label = "ExoPlayer.STATE_BUFFERING -";
                    break;
                case 3:
                    label = "ExoPlayer.STATE_READY     -";
                    break;
                case 4:
                    label = "ExoPlayer.STATE_ENDED     -";
                    break;
                default:
                    label = "UNKNOWN_STATE             -";
            }

            stateString = label;
            Logger3.info("changed state to " + stateString + " playWhenReady " + playWhenReady);
        }

        @Override
        public void onPlayerError(@Nullable ExoPlaybackException error) {
            StringBuilder message = new StringBuilder();
            message.append("error: ");
            // A null error logs as "error: null".
            message.append(error != null ? error.type : null);
            Logger3.error(message.toString());
            // Only errors of type 0 close the screen; every other type is just logged.
            if (error != null && error.type == 0) {
                ToastUtil.showError("视频出错");
                Activity activity = VideoPlayFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }

        }
    }

    /**
     * The fragment for url at index 0.
     */
    @NotNull
    public static VideoPlayFragment newInstance(@NotNull String url) {
        // Static shortcut for callers that need no index.
        return Companion.newInstance(url, 0);
    }

    public static final class Companion {
        @NotNull
        public final VideoPlayFragment newInstance(@NotNull String url, int index) {
            Intrinsics.checkNotNullParameter(url, "url");
            VideoPlayFragment fragment = new VideoPlayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("video_url", url);
            bundle.putInt("index", index);
            fragment.setArguments(bundle);
            return fragment;
        }

        // Uses index 0 when bit 1 of mask marks the index argument as defaulted.
        public static VideoPlayFragment newInstance$default(Companion companion, String url, int index, int mask, Object unused) {
            return companion.newInstance(url, (mask & 2) != 0 ? 0 : index);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
