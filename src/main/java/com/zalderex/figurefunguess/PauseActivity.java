/*
 * Pause screen with resume and home buttons and a volume seek bar. onCreate binds the views to
 * listeners built with this activity, reloads the stored volume, then sets the seek bar's range
 * and position from GameState. saveSoundVolume writes under the same key that loadPreferences
 * reads, so a saved value is what the next screen loads. The back key opens PlayActivity and
 * finishes this screen.
 */
package com.zalderex.figurefunguess;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.zalderex.figurefunguess.data.GameState;

public class PauseActivity extends MyFatherActivity {
	Button resumeButton;
	Button quitButton;
	SeekBar volumeSeekBar;
	SeekBar.OnSeekBarChangeListener volumeChangeListener = new PauseSeekBarListener(this);
	View.OnClickListener clickListener = new PauseClickListener(this);

	public void saveSoundVolume(int volume) {
		/**
		 * 保存音量值
		 */
		SharedPreferences sp = this.getSharedPreferences("dyb_1987", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("game_sound_volume", volume);
		// commit writes synchronously, so the value is on disk before this method returns.
		editor.commit();
	}

	public void initViews() {
		this.resumeButton = (Button) this.findViewById(R.id.pause_continue_btn);
		this.resumeButton.setOnClickListener(this.clickListener);
		this.quitButton = (Button) this.findViewById(R.id.pause_home_btn);
		this.quitButton.setOnClickListener(this.clickListener);
		this.volumeSeekBar = (SeekBar) this.findViewById(R.id.pause_sound_seekBar);
		this.volumeSeekBar.setOnSeekBarChangeListener(this.volumeChangeListener);
	}

	public void initExtras() {

	}

	public void updateVolumeUi() {
		Log.i("Env", "pause upDateUI " + GameState.gameVolume);

		int maxVolume = GameState.maxStreamVolume;

		// The max must be set before the progress, because SeekBar clamps progress to the current
		// max; e.g. a max of 15 with gameVolume 10 leaves the thumb at 10.
		this.volumeSeekBar.setMax(maxVolume);
		this.volumeSeekBar.setProgress(GameState.gameVolume);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pause);

		this.initViews();
		this.initExtras();
		this.loadPreferences();

		this.updateVolumeUi();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent gotoPlay = new Intent();
			gotoPlay.setClass(this.getApplicationContext(), PlayActivity.class);
			this.startActivity(gotoPlay);
			this.finish();
		}
		return false;
	}
}
