// Stand-in for the maker's player library: a full-screen ExoPlayer screen for a VideoItem. A tap
// pauses or resumes; the top line names the video and its stream and, when there are several
// streams, switches to the next one. Leaving posts PlayerLastPositionEventBus.
package kmobile.exoplayerview.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;

import kmobile.exoplayerview.eventbus.PlayerLastPositionEventBus;
import kmobile.exoplayerview.model.SimpleSubtitle;
import kmobile.exoplayerview.model.SimpleVideoStream;
import kmobile.exoplayerview.model.VideoItem;

import org.greenrobot.eventbus.EventBus;

public class ExoVideoViewActivity extends Activity {

    /** The item to play, handed over in memory: its data sources cannot go in an Intent. */
    private static VideoItem videoItem;

    private SimpleExoPlayer player;
    private SurfaceView surfaceView;
    private TextView titleView;
    private TextView subtitleView;
    private int streamIndex;

    public static void play(Activity activity, VideoItem item) {
        videoItem = item;
        activity.startActivity(new Intent(activity, ExoVideoViewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = addText(root, Gravity.TOP | Gravity.START);
        subtitleView = addText(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        root.setOnClickListener(v -> player.setPlayWhenReady(!player.getPlayWhenReady()));
        titleView.setOnClickListener(v -> nextStream());
        setContentView(root);

        player = new SimpleExoPlayer.Builder(this).build();
        player.setVideoSurfaceView(surfaceView);
        player.addListener(new Player.Listener() {
            @Override
            public void onCues(List<Cue> cues) {
                subtitleView.setText(cues.isEmpty() ? null : cues.get(0).text);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                fitSurface(videoSize);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                titleView.append("\n" + error.getMessage());
            }
        });
        player.setPlayWhenReady(true);

        long position = videoItem.getLastPosition();
        if (savedInstanceState != null) {
            streamIndex = savedInstanceState.getInt("stream");
            position = savedInstanceState.getLong("position");
        }
        open(position);
    }

    private TextView addText(FrameLayout root, int gravity) {
        TextView view = new TextView(this);
        view.setTextColor(Color.WHITE);
        view.setShadowLayer(4, 0, 0, Color.BLACK);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /**
     * Plays the current stream from the position (ms), with every subtitle file beside it; the
     * first subtitle is shown.
     */
    private void open(long positionMs) {
        SimpleVideoStream stream = videoItem.getVideoStreams().get(streamIndex);
        List<MediaSource> sources = new ArrayList<>();
        sources.add(new ProgressiveMediaSource.Factory(stream.getDataSourceFactory()).createMediaSource(MediaItem.fromUri(stream.getUrl())));

        DataSource.Factory subtitleSource = new DefaultDataSourceFactory(this);
        for (SimpleSubtitle subtitle : videoItem.getSubtitles()) {
            String mimeType = subtitle.getMimeType() != null ? subtitle.getMimeType()
                    : subtitle.getUrl().endsWith(".vtt") ? MimeTypes.TEXT_VTT : MimeTypes.APPLICATION_SUBRIP;
            int flags = sources.size() == 1 ? C.SELECTION_FLAG_DEFAULT : 0;
            MediaItem.Subtitle item = new MediaItem.Subtitle(Uri.parse(subtitle.getUrl()), mimeType, null, flags, 0, subtitle.getLabel());
            sources.add(new SingleSampleMediaSource.Factory(subtitleSource).createMediaSource(item, C.TIME_UNSET));
        }

        player.setMediaSource(new MergingMediaSource(sources.toArray(new MediaSource[0])), positionMs);
        player.prepare();
        titleView.setText(videoItem.getTitle() + "  " + stream.getLabel());
    }

    private void nextStream() {
        if (videoItem.getVideoStreams().size() > 1) {
            streamIndex = (streamIndex + 1) % videoItem.getVideoStreams().size();
            open(player.getCurrentPosition());
        }
    }

    /**
     * Keeps the video's shape inside the screen.
     */
    private void fitSurface(VideoSize videoSize) {
        if (videoSize.height == 0) {
            return;
        }
        View root = (View) surfaceView.getParent();
        float ratio = videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height;
        int width = root.getWidth();
        int height = root.getHeight();
        if (width > height * ratio) {
            width = (int) (height * ratio);
        } else {
            height = (int) (width / ratio);
        }
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("stream", streamIndex);
        outState.putLong("position", player.getCurrentPosition());
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            long duration = player.getDuration();
            EventBus.getDefault().post(new PlayerLastPositionEventBus(player.getCurrentPosition(), duration == C.TIME_UNSET ? 0 : duration));
        }
        player.release();
        super.onDestroy();
    }
}
