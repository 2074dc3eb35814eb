/*
 * Applies volume changes from the pause screen's slider. Each move made by the user is logged,
 * stored through the activity and handed to the shared game state as the device volume.
 */
package com.zalderex.figurefunguess;

import android.util.Log;
import android.widget.SeekBar;

import com.zalderex.figurefunguess.data.GameState;

class PauseSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PauseActivity activity;

    PauseSeekBarListener(PauseActivity activity) {
        this.activity = activity;
    }

    /**
     * 拖动条改变事件
     *
     * @param seekBar
     * @param progress
     * @param fromUser
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Progress set from code has fromUser false and is skipped, so it is not written back.
        if (fromUser) {
            Log.i("Env", "pause onProgressChanged " + progress);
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
