/*
 * Stand-in for the offer-wall SDK's activation callback.
 */
package com.bodong.dianjinweb.listener;

public interface AppActiveListener {
    void onSuccess(long rewardAmount);

    void onError(int errCode, String errMsg);
}
