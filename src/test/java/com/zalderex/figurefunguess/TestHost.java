package com.zalderex.figurefunguess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.TextView;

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

    /** The intent with which the given screen has just started a screen of the given type. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that the given one has just started, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Opens the app and, with the main screen's given button, the screen that it starts. */
    static <T extends Activity> T fromMain(int button, Class<T> type) throws Exception {
        Activity main = launch();
        main.findViewById(button).performClick();
        return next(main, type);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("dyb_1987", Context.MODE_PRIVATE);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
