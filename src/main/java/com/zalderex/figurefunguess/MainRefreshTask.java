/*
 * Runnable that asks the main activity to record a game entry each time it runs.
 */
package com.zalderex.figurefunguess;

class MainRefreshTask implements Runnable {
    final MainActivity activity;

    MainRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recordGameEntry();
    }
}
