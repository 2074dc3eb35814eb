/*
 * Handles the pause screen's buttons: quit just closes it, while resume starts a new play screen
 * and then closes the pause screen.
 */
package com.zalderex.figurefunguess;

import android.content.Intent;
import android.view.View;

class PauseClickListener implements View.OnClickListener {
    final PauseActivity activity;

    PauseClickListener(PauseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == activity.quitButton) {
            activity.finish();
        } else if (view == activity.resumeButton) {
            Intent i = new Intent();
            i.setClass(activity.getApplicationContext(), PlayActivity.class);
            activity.startActivity(i);
            // Finishing after the start removes the pause screen, so going back does not return to
            // it.
            activity.finish();
        }
    }
}
