/*
 * Runnable that shows a fixed message as a short toast using the activity's context field, which
 * must be set before it runs.
 */
package com.zalderex.figurefunguess;

import android.widget.Toast;

class UserInfoToastTask implements Runnable {
    final UserInfoActivity activity;
    private final String message;

    UserInfoToastTask(UserInfoActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        Toast.makeText(activity.context, message,
                Toast.LENGTH_SHORT).show();
    }
}
