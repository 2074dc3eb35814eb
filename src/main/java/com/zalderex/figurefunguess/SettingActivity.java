/*
 * Shows a settings screen with three buttons that share one click listener, and a sound seek bar
 * with a listener built around this activity. onCreate inflates the layout, binds the views, calls
 * loadPreferences and then updateUI. updateUI copies the static GameState volume values into the
 * bar. saveSoundVolume stores a volume in a private preferences file under a fixed key.
 */
package com.zalderex.figurefunguess;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.zalderex.figurefunguess.data.GameState;

public class SettingActivity extends MyFatherActivity{
	Button homeButton;
	Button helpButton;
	Button aboutButton;
	SeekBar soundSeekBar;
	SeekBar.OnSeekBarChangeListener seekBarListener=new SettingSeekBarListener(this);
	View.OnClickListener clickListener=new SettingClickListener(this);
	
	public void saveSoundVolume(int volumeNum)
	{
		// commit() writes synchronously on the calling thread.
		SharedPreferences.Editor editor=this.getSharedPreferences("dyb_1987", MODE_PRIVATE).edit();
		// Stores the value as given; no range check is made against maxStreamVolume.
		editor.putInt("game_sound_volume", volumeNum);
		editor.commit();
	}
	
	public void initViews()
	{
		homeButton=(Button)findViewById(R.id.setting_home_btn);
		homeButton.setOnClickListener(clickListener);
		helpButton=(Button)findViewById(R.id.setting_help_btn);
		helpButton.setOnClickListener(clickListener);
		aboutButton=(Button)findViewById(R.id.setting_about_btn);
		aboutButton.setOnClickListener(clickListener);
		soundSeekBar=(SeekBar)findViewById(R.id.setting_sound_seekBar);	
		soundSeekBar.setOnSeekBarChangeListener(seekBarListener);
	}
	public void initExtra()
	{
		
	}
	
	public void updateUI()
	{
		Log.i("Env", "setting upDateUI "+GameState.gameVolume);
		// The max is set before the progress because SeekBar clamps progress to the current max.
		// For example, a volume of 120 set while the max is still 100 would be cut to 100.
		soundSeekBar.setMax(GameState.maxStreamVolume);
		soundSeekBar.setProgress(GameState.gameVolume);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		// Must run before updateUI, which reads soundSeekBar and would throw if it were still
		// null.
		initViews();
		initExtra();
		loadPreferences();
		updateUI();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same as the other screens: back finishes, and false is returned for every key.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return false;
	}
}
