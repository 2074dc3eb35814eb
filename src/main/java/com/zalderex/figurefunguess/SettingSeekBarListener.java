/*
 * Saves volume changes from the settings slider. Each move made by the user is logged, stored
 * through the activity and pushed to the game state as the device volume.
 */
package com.zalderex.figurefunguess;

import android.util.Log;
import android.widget.SeekBar;

import com.zalderex.figurefunguess.data.GameState;

class SettingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SettingActivity activity;

    SettingSeekBarListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made from code are skipped, so they are not saved again.
        if (fromUser) {
            Log.i("Env", "setting onProgressChanged " + progress);
            activity.saveSoundVolume(progress);
            GameState.setDeviceVolume(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
