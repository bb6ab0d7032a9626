/*
 * Inflates a three-button control bar and wires the back, play/pause and forward buttons to
 * listener objects. Those listeners read the package-visible controller field on every click, so
 * setOnPlayerControlListener can attach or swap the controller at any time. Until one is set,
 * clicks do nothing. The remaining setters only change the buttons: clickability, visibility and
 * background.
 */
package com.letv.dpkk.module.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.letv.dpkk.module.player.control.PlayerController;
import com.letv.dpkk.module.player.control.PlayerControls;
import com.letv.dpkk.R;

public class PlayerControlPanel extends LinearLayout implements PlayerControls {
	/**
	 * Package-visible so the three listener classes can read it when clicked; null means no player
	 * is attached.
	 */
	PlayerController controller = null;
	private ImageButton backButton;
	private ImageButton playPauseButton;
	private ImageButton forwardButton;
	private OnClickListener backListener = new RewindListener(this);
	private OnClickListener playPauseListener = new PlayPauseListener(this);
	private OnClickListener forwardListener = new ForwardListener(this);


	public PlayerControlPanel(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.player_control_panel, this, true);
		
		backButton = (ImageButton)findViewById(R.id.control_back_button);
		backButton.setOnClickListener(backListener);

		playPauseButton = (ImageButton)findViewById(R.id.control_play_pause_button);
		playPauseButton.setOnClickListener(playPauseListener);
		
		forwardButton = (ImageButton)findViewById(R.id.control_forward_button);
		forwardButton.setOnClickListener(forwardListener);
	}

	@Override
	public void setOnPlayerControlListener(PlayerController listener) {
		controller = listener;
	}

	@Override
	public void setPauseAble(boolean able) {
		// A non-clickable button still shows, but its listener stops firing.
		playPauseButton.setClickable(able);
	}

	@Override
	public void setSeekable(boolean able) {
		// INVISIBLE keeps the seek buttons' space in the layout, so the play/pause button does not
		// shift when seeking is turned off.
		backButton.setVisibility(able?View.VISIBLE:View.INVISIBLE);
		forwardButton.setVisibility(able ?View.VISIBLE:View.INVISIBLE);
	}

	@Override
	public void setState(boolean pause) {
		// true selects the pause-button drawable and false the play-button drawable, so callers
		// must pass the state the button should show.
		if(pause){
			playPauseButton.setBackgroundResource(R.drawable.uvv_player_ctx_pausebtn);
		}else {
			playPauseButton.setBackgroundResource(R.drawable.uvv_player_ctx_playbtn);
		}
	}

}
