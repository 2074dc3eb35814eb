package com.zalderex.figurefunguess;

import com.zalderex.figurefunguess.data.DatabaseHelper;

import java.io.File;

/**
 * The host's part: on a phone the installer makes the app's data folder. Here it is made once a
 * run, and the database copied by an earlier run is deleted, since the folder outlives a run.
 */
final class TestHost {
    private static boolean prepared;

    static void prepare() {
        if (!prepared) {
            File folder = new File(DatabaseHelper.dataDirectory);
            folder.mkdirs();
            new File(folder, "ffg.ogg").delete();
            prepared = true;
        }
    }
}
