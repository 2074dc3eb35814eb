/*
 * Base activity for the screens: when created, it reads the stored sound volume into
 * GameState.gameVolume, initializes GameState with the application context, then calls
 * restoreGameVolume.
 */
package com.zalderex.figurefunguess;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.zalderex.figurefunguess.data.GameState;

public class MyFatherActivity extends Activity {
	private static String logTag = "Env";

	public void loadPreferences() {
		SharedPreferences sp = this.getSharedPreferences("dyb_1987", MODE_PRIVATE);
		// Defaults to 10 when nothing is stored; subclasses may override loadPreferences, and
		// onCreate calls the override.
		GameState.gameVolume = sp.getInt("game_sound_volume", 10);
		Log.i(MyFatherActivity.logTag, "readDataFromDataRegion Env.m_nStreamVolume = " + GameState.gameVolume);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.loadPreferences();

		Context context = this.getApplicationContext();

		GameState.initialize(context);
		// Runs after loadPreferences, so gameVolume already holds the stored value.
		GameState.restoreGameVolume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
