/*
 * Closes the about screen when its back button is clicked; clicks on any other view are ignored.
 */
package com.zalderex.figurefunguess;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.backButton) {
            activity.finish();
        }
    }
}
