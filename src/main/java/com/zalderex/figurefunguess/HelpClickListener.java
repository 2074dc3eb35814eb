package com.zalderex.figurefunguess;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击
     *
     * @param view 点击的View对象
     */
    @Override
    public void onClick(View view) {
        // backButton closes this screen. No other view reacts.
        if (view == activity.backButton) {
            activity.finish();
        }
    }
}
