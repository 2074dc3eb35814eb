/*
 * Ends a play session: stops the timer and saves progress, then opens the user info screen and
 * closes the play screen.
 */
package com.zalderex.figurefunguess;

import android.content.Intent;

class PlayFinishTask implements Runnable {
    final PlayActivity activity;

    PlayFinishTask(PlayActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.stopTimer();
        activity.saveProgress();
        Intent i = new Intent();
        i.setClass(activity.getApplicationContext(), UserInfoActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
