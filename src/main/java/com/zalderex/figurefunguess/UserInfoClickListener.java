/*
 * Handles the user info back button: it destroys the reward platform session for the activity,
 * then finishes it, and ignores other views.
 */
package com.zalderex.figurefunguess;

import android.view.View;

import com.bodong.dianjinweb.DianJinPlatform;

class UserInfoClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.backButton) { // 退出按钮
            DianJinPlatform.destory(activity);
            activity.finish();
        }
    }
}
