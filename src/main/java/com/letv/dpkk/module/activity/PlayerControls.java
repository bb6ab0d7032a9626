/*
 * Wires the music player screen's buttons and seek bars to MusicPlayerActivity and shows playback
 * progress. The activity's receiver and handler push times through updateProgress, which turns
 * milliseconds into mm:ss labels and a percentage. The tracking flag keeps those pushes from
 * moving the bar while a finger is on it, and lets only user drags seek. castToDevice hands the
 * current path and position to the activity's dlnaController and registers PushResultListener for
 * the outcome.
 */
package com.letv.dpkk.module.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.dpkk.common.widget.VerticalSeekBar;
import com.letv.dpkk.module.player.musicplayer.MusicPlayer;
import com.letv.media.util.AppUtils;
import com.letv.media.util.LogUtil;

class PlayerControls implements OnClickListener, OnSeekBarChangeListener {

    final MusicPlayerActivity activity;

    /**
     * Set by castToDevice: false when dlnaController's last message was 6, true otherwise; read
     * through getCanSwitch.
     */
    private boolean canSwitch;

    /**
     * Chooses between messages 5 and 8 in castToDevice; changed only through setSingleLoop.
     */
    private boolean singleLoop;

    private ImageButton backButton;

    private ImageButton prevButton;

    /**
     * 播放/暂停按钮
     */
    private ImageButton playPauseButton;

    private ImageButton nextButton;

    private ImageButton volumeButton;

    private ImageButton castButton;

    private SeekBar progressBar;

    private VerticalSeekBar volumeBar;

    private View volumeWindow;

    /**
     * Package-visible because PushResultListener reads it; castToDevice also takes the cast title
     * from it.
     */
    TextView nameText;

    private TextView positionText;

    private TextView durationText;

    /**
     * 当触碰到进度条的时候，要停止更新进度条的显示，底下的seekBar跟着滚动，
     * 停止触碰后，再更新进度条的显示
     */
    private boolean tracking;

    public PlayerControls(MusicPlayerActivity activity, Context context) {
        this.activity = activity;
        // Starts true so progress pushes move the bar before any touch.
        tracking = true;
        bindViews(context);
    }

    /**
     * Looks up every view in the activity, so the activity's layout must already be set; a missing
     * id yields null, and the listener calls then throw.
     */
    private void bindViews(Context context) {
        nameText = (TextView) activity.findViewById(R.id.music_name);
        positionText = (TextView) activity.findViewById(R.id.music_start_time);
        durationText = (TextView) activity.findViewById(R.id.music_end_time);

        backButton = (ImageButton) activity.findViewById(R.id.play_back);
        backButton.setOnClickListener(this);

        prevButton = (ImageButton) activity.findViewById(R.id.music_lasted);
        prevButton.setOnClickListener(this);

        playPauseButton = (ImageButton) activity.findViewById(R.id.music_play);
        playPauseButton.setOnClickListener(this);

        nextButton = (ImageButton) activity.findViewById(R.id.music_next);
        nextButton.setOnClickListener(this);

        // When activity.isSmb is set, previous and next stay disabled.
        if (activity.isSmb) {
            nextButton.setEnabled(false);
            prevButton.setEnabled(false);
        }

        volumeButton = (ImageButton) activity.findViewById(R.id.music_mute);
        volumeButton.setOnClickListener(this);

        progressBar = (SeekBar) activity.findViewById(R.id.music_seekBar);
        progressBar.setOnSeekBarChangeListener(this);

        volumeWindow = activity.findViewById(R.id.layout_volume);

        castButton = (ImageButton) activity.findViewById(R.id.music_push);
        castButton.setOnClickListener(this);

        volumeBar = (VerticalSeekBar) activity.findViewById(R.id.music_volume);
        // The volume bar is a VerticalSeekBar with its own listener, separate from this class's
        // handling of the progress bar.
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
    }

    private void setVolumePanelVisible(boolean visible) {
        if (visible) {
            volumeWindow.setVisibility(View.VISIBLE);
        } else {
            volumeWindow.setVisibility(View.GONE);
        }
    }

    /**
     * A volume key changed the volume: the volume panel shows (visible true) or hides.
     */
    public void onVolumeChanged(boolean visible) {
        setVolumePanelVisible(visible);
    }

    public void setVolumeMax(int max) {
        volumeBar.setMax(max);
    }

    /**
     * Positions are milliseconds, cut to whole seconds first. Position 75500 and duration 200000
     * give "01:15", "03:20" and progress 37 (75/200 = 0.375). Minutes are not folded into hours,
     * so 3725 seconds shows as "62:05".
     */
    public void updateProgress(int position, int duration, String name) {
        int positionSec = position / 1000;
        int durationSec = duration / 1000;
        int progress = 0;

        int mins = positionSec / 60;
        int secs = positionSec % 60;
        String position_text = String.format("%02d:%02d", mins, secs);

        mins = durationSec / 60;
        secs = durationSec % 60;
        String duration_text = String.format("%02d:%02d", mins, secs);

        // A duration under one second leaves progress at 0 instead of dividing by zero.
        if (durationSec != 0) {
            progress = (int) (((float) positionSec / durationSec) * 100);
        }

        if (tracking) {
            setProgress(progress);
        }

        setPositionText(position_text);
        setDurationText(duration_text);

        // Both null and empty names leave nameText unchanged.
        if (!TextUtils.isEmpty(name)) {
            setNameText(name);
        }
    }

    public void setPositionText(String text) {
        positionText.setText(text);
    }

    public void setListButtonVisible(boolean visible) {
        if (visible) {
            castButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the cast button's space in the layout, unlike the GONE used for the
            // volume panel.
            castButton.setVisibility(View.INVISIBLE);
        }
    }

    public boolean getCanSwitch() {
        return canSwitch;
    }

    /**
     * Sets the title and the start time (the current position in milliseconds, as text) on
     * dlnaController before sending the path message. It then registers a new PushResultListener
     * and sets canSwitch.
     */
    public void castToDevice() {
        activity.dlnaController.setTitle(AppUtils
                .getShortFileName(nameText.getText().toString()));
        LogUtil.debugWithTag("MusicPlayerActivity",
                "curposition is " + activity.musicPlayer.getCurrentPosition());
        activity.dlnaController.setStartTime(activity.musicPlayer.getCurrentPosition() + "");

        // Message 8 (push online) is sent when singleLoop is off and 5 (push local) when it is on.
        // Both carry the current path.
        if (!singleLoop) {
            Message msg = activity.dlnaController.obtainMessage();
            msg.what = 8;
            msg.obj = activity.getCurrentPath();
            activity.dlnaController.sendMessage(msg);
        } else {
            Message msg = activity.dlnaController.obtainMessage();
            msg.what = 5;
            msg.obj = activity.getCurrentPath();
            activity.dlnaController.sendMessage(msg);
        }
        activity.dlnaController
                .setListener(new PushResultListener(this));
        if (activity.dlnaController
                .getLastWhat() == 6) {
            canSwitch = false;
        } else {
            canSwitch = true;
        }
    }

    public void setVolume(int volume) {
        volumeBar.setProgress(volume);
        // Flags of 0 change the music stream without showing the system volume panel.
        activity.audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC, volume, 0);
    }

    public void setDurationText(String text) {
        durationText.setText(text);
    }

    /**
     * true shows the play image, false the pause image.
     */
    public void setPlayPauseIcon(boolean paused) {
        if (!paused) {
            playPauseButton.setBackgroundResource(R.drawable.selector_media_pause);
        } else {
            playPauseButton.setBackgroundResource(R.drawable.selector_media_play);
        }
    }

    public void setProgressMax(int max) {
        progressBar.setMax(max);
    }

    public void setNameText(String text) {
        nameText.setText(text);
    }

    public void setSingleLoop(boolean loop) {
        singleLoop = loop;
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.play_back:
            activity.finish();
            break;
        case R.id.music_lasted:
            activity.playPrevious();
            break;
        case R.id.music_play:
            // Once playback has completed, the play button starts the next track instead of
            // calling pause.
            if (activity.musicPlayer.getPlayState() == MusicPlayer.STATE_COMPLETED) {
                activity.playNext();
            } else {
                activity.pause();
            }
            break;
        case R.id.music_next:
            activity.playNext();
            break;
        case R.id.music_push:
            castToDevice();
            break;
        case R.id.music_mute:
            // The mute button toggles the volume panel. Before showing it, the bar is synced to
            // the current system music volume, which also writes that same value back.
            if (volumeWindow.getVisibility() == View.VISIBLE) {
                setVolumePanelVisible(false);
            } else {
                int currentVolume = activity.audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
                setVolume(currentVolume);
                setVolumePanelVisible(true);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Seeks only while a finger holds the bar and the change comes from the user;
        // updateProgress's own setProgress calls arrive with fromUser false. The bar's progress is
        // passed to seekTo unchanged.
        if (!tracking) {
            if (fromUser) {
                activity.musicPlayer.seekTo(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops updateProgress from moving the bar during the drag.
        tracking = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Lets updateProgress move the bar again and ends seeking.
        tracking = true;
    }
}
