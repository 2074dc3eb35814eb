/*
 * Reports the reward platform's activation callbacks to the user as short toasts. Success shows
 * the reward amount, and error codes 0 to 3 show the platform's own message.
 */
package com.zalderex.figurefunguess;

import android.widget.Toast;

import com.bodong.dianjinweb.listener.AppActiveListener;

class UserInfoActivationListener implements AppActiveListener {
    final UserInfoActivity activity;

    UserInfoActivationListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(long rewardAmount) {
        Toast.makeText(activity, "激活成功，奖励金额为：" + rewardAmount, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // All four listed codes are handled the same way; any other code falls to default and
        // shows nothing.
        switch (errCode) {
            case 0:
                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

}
