/*
 * Runnable that has the play activity set up its ads each time it runs.
 */
package com.zalderex.figurefunguess;

class PlayRefreshTask implements Runnable {
    final PlayActivity activity;

    PlayRefreshTask(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initAds();
    }

}
