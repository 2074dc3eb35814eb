/*
 * Launches the app from its package launch intent and checks the main screen: the stored volume is
 * applied, each button starts its screen, the options menu is filled, back closes the screen, and
 * an entry hint appears two seconds after opening, up to five times.
 */
package com.zalderex.figurefunguess;

import static com.zalderex.figurefunguess.TestHost.back;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.PopupMenu;

import com.zalderex.figurefunguess.data.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchOpensMainScreenWhoseButtonsOpenTheGameAndSideScreens() throws Exception {
        TestHost.prefs().edit().putInt("game_sound_volume", 4).commit();
        MainActivity main = (MainActivity) TestHost.launch();
        // The stored volume 4 is loaded into GameState and set on the music stream at launch.
        assertEquals(4, GameState.gameVolume);
        AudioManager audio = (AudioManager) GameState.context.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        main.findViewById(R.id.main_play_btn).performClick();
        TestHost.started(main, PlayActivity.class);
        main.findViewById(R.id.main_bottom_btn_l).performClick();
        TestHost.started(main, RecommentActivity.class);
        main.findViewById(R.id.main_bottom_btn_m).performClick();
        TestHost.started(main, UserInfoActivity.class);
        main.findViewById(R.id.main_bottom_btn_r).performClick();
        TestHost.started(main, SettingActivity.class);

        // A PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill.
        Menu menu = new PopupMenu(main, null).getMenu();
        assertTrue(main.onCreateOptionsMenu(menu));
        assertNotNull(menu.findItem(R.id.action_settings));

        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void entryHintShowsTwoSecondsAfterOpeningAtMostFiveTimes() throws Exception {
        // Six launches in one test: after 1 second there is no new toast, after 2 seconds there is
        // one. Counts stop at five, so the sixth opening adds none.
        for (int opening = 1; opening <= 6; opening++) {
            TestHost.launch();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(Math.min(opening - 1, 5), ShadowToast.shownToastCount());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(Math.min(opening, 5), ShadowToast.shownToastCount());
        }
        assertEquals("点击元宝进入游戏", ShadowToast.getTextOfLatestToast());
    }
}
