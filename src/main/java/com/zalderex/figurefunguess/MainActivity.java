/*
 * Home screen: binds four buttons to one shared click listener, loads the stored volume and an
 * entry counter, and two seconds after creation runs a refresh task through a Handler.
 * recordGameEntry shows a hint toast and saves the counter until it reaches five, using the same
 * preferences file as the other activities. onDestroy restores the device volume and releases the
 * sounds held by GameState before the activity goes away.
 */
package com.zalderex.figurefunguess;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zalderex.figurefunguess.data.GameState;

public class MainActivity extends MyFatherActivity {
	Button startButton;
	Button recommendButton;
	Button userInfoButton;
	Button settingButton;

	private String logTag = "MainActivity";

	/**
	 * How many times the entry hint has been shown; stored under game_enter_home_times and capped
	 * at 5 by recordGameEntry.
	 */
	int enterHomeTimes;

	View.OnClickListener clickListener = new MainClickListener(this);

	public MainActivity() {
		super();
		this.enterHomeTimes = 0;
	}

	/**
	 * Reads the parent's stored volume, then the entry counter.
	 */
	@Override
	public void loadPreferences() {
		// This override also runs from MyFatherActivity.onCreate, because the call made there
		// dispatches to it.
		super.loadPreferences();
		SharedPreferences sp = this.getSharedPreferences("dyb_1987", MODE_PRIVATE);
		this.enterHomeTimes = sp.getInt("game_enter_home_times", 0);
	}

	public void saveEnterHomeTimes() {
		SharedPreferences sp = this.getSharedPreferences("dyb_1987", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("game_enter_home_times", this.enterHomeTimes);
		editor.commit();
	}

	public void recordGameEntry() {
		// Example: a stored count of 4 shows the toast and saves 5; every later call, in this
		// launch or a later one, does nothing.
		if (this.enterHomeTimes < 5) {
			Toast.makeText(this, "点击元宝进入游戏", Toast.LENGTH_LONG).show();
			this.enterHomeTimes++;
			this.saveEnterHomeTimes();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);

		this.startButton = (Button) this.findViewById(R.id.main_play_btn);
		this.startButton.setOnClickListener(this.clickListener);
		this.recommendButton = (Button) this.findViewById(R.id.main_bottom_btn_l);
		this.recommendButton.setOnClickListener(this.clickListener);
		this.userInfoButton = (Button) this.findViewById(R.id.main_bottom_btn_m);
		this.userInfoButton.setOnClickListener(this.clickListener);
		this.settingButton = (Button) this.findViewById(R.id.main_bottom_btn_r);
		this.settingButton.setOnClickListener(this.clickListener);

		this.loadPreferences();

		Handler handler = new Handler();
		// The Handler binds to the main thread's looper, so MainRefreshTask runs there 2000 ms
		// later.
		handler.postDelayed(new MainRefreshTask(this), 2000);

		Log.d(this.logTag, "onCreate");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		this.getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		GameState.restoreDeviceVolume();
		GameState.releaseSounds();

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return false;
	}
}
