package com.zalderex.figurefunguess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalderex.figurefunguess.data.DatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** Opens the app from its package's launch intent, as Android does. */
    static Activity launch() throws Exception {
        prepare();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that the given one has just started, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
