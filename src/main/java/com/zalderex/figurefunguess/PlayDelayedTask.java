package com.zalderex.figurefunguess;

class PlayDelayedTask implements Runnable {
    final PlayActivity activity;
    private final int coins;

    /**
     * The coin count is fixed at construction, so the later showCoinText call shows this count.
     */
    PlayDelayedTask(PlayActivity activity, int coins) {
        this.activity = activity;
        this.coins = coins;
    }

    public void run() {
        activity.showCoinText(coins);
    }
}
