/*
 * Checks the settings, help, about, recommend, pause and player-info screens, each reached the way
 * a player would, mostly from the main screen's buttons. Volume changes are checked in both the
 * saved preference and the music stream. Coin figures come from the preferences plus the balance
 * set on DianJinPlatform, which tearDown resets to 0.
 */
package com.zalderex.figurefunguess;

import static com.zalderex.figurefunguess.TestHost.back;
import static com.zalderex.figurefunguess.TestHost.prefs;
import static com.zalderex.figurefunguess.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.bodong.dianjinweb.DianJinPlatform;
import com.zalderex.figurefunguess.data.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {
    @After
    public void tearDown() {
        // The balance is static and would otherwise carry into later tests.
        DianJinPlatform.setBalance(0);
    }

    /** Drags the bar one step up, as a player does, and checks what is saved and played. */
    static void dragsSoundBar(SeekBar bar) {
        // One right-key press is expected to move the bar by one. That change, coming from the
        // user, must be saved and applied to the music stream.
        int volume = bar.getProgress() + 1;
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(volume, prefs().getInt("game_sound_volume", -1));
        AudioManager audio = (AudioManager) GameState.context.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A progress change made by code must not be saved, so the stored volume keeps the dragged
        // value.
        bar.setProgress(2);
        assertEquals(volume, prefs().getInt("game_sound_volume", -1));
    }

    @Test
    public void settingsShowAndSaveTheVolumeAndOpenHelpAndAbout() throws Exception {
        prefs().edit().putInt("game_sound_volume", 7).commit();
        SettingActivity settings = TestHost.fromMain(R.id.main_bottom_btn_r, SettingActivity.class);
        SeekBar bar = settings.findViewById(R.id.setting_sound_seekBar);
        AudioManager audio = (AudioManager) settings.getSystemService(Context.AUDIO_SERVICE);
        // The bar's range is the music stream's maximum, and it opens on the stored 7.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        assertEquals(7, bar.getProgress());
        dragsSoundBar(bar);

        settings.findViewById(R.id.setting_help_btn).performClick();
        HelpActivity help = TestHost.next(settings, HelpActivity.class);
        assertTrue(text(help, R.id.help_big_content).startsWith("a.怎么玩"));
        help.findViewById(R.id.help_back_btn).performClick();
        assertTrue(help.isFinishing());

        settings.findViewById(R.id.setting_about_btn).performClick();
        AboutActivity about = TestHost.next(settings, AboutActivity.class);
        assertTrue(text(about, R.id.about_big_content).endsWith("版本：1.0 "));
        about.findViewById(R.id.about_back_btn).performClick();
        assertTrue(about.isFinishing());

        settings.findViewById(R.id.setting_home_btn).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void recommendCalendarOnlyShowsAToastAndHomeCloses() throws Exception {
        RecommentActivity recommend = TestHost.fromMain(R.id.main_bottom_btn_l, RecommentActivity.class);
        recommend.findViewById(R.id.recomment_app_calendar_btn).performClick();
        assertEquals("请用手机助手下载，亲", ShadowToast.getTextOfLatestToast());
        // The calendar button only shows a toast and starts no screen. Home finishes the screen.
        assertNull(shadowOf(recommend).getNextStartedActivity());
        recommend.findViewById(R.id.recomment_home_btn).performClick();
        assertTrue(recommend.isFinishing());
    }

    static PauseActivity openPause() throws Exception {
        PlayActivity play = TestHost.fromMain(R.id.main_play_btn, PlayActivity.class);
        play.findViewById(R.id.play_pause_btn).performClick();
        return TestHost.next(play, PauseActivity.class);
    }

    @Test
    public void pauseResumesQuitsAndGoesBackToTheGame() throws Exception {
        PauseActivity pause = openPause();
        // Continue and back both start the game again and finish the pause screen. Home only
        // finishes the pause screen.
        dragsSoundBar(pause.findViewById(R.id.pause_sound_seekBar));
        pause.findViewById(R.id.pause_continue_btn).performClick();
        TestHost.next(pause, PlayActivity.class);
        assertTrue(pause.isFinishing());

        pause = openPause();
        pause.findViewById(R.id.pause_home_btn).performClick();
        assertNull(shadowOf(pause).getNextStartedActivity());
        assertTrue(pause.isFinishing());

        pause = openPause();
        back(pause);
        TestHost.next(pause, PlayActivity.class);
        assertTrue(pause.isFinishing());
    }

    @Test
    public void playerInfoShowsRankCountsAccuracyAndCoins() throws Exception {
        // 600 falls in the band that starts at 500. 7 right of 8 read gives 1 wrong and 87.50%.
        // Coins shown are 6 + 3 - 2 = 7, and the platform's 3 is stored.
        prefs().edit().putInt("game_all_score", 600).putInt("user_ans_right_num", 7).putInt("user_have_read_num", 8)
                .putInt("user_info_money_have_pay", 2).commit();
        DianJinPlatform.setBalance(3);
        UserInfoActivity info = TestHost.fromMain(R.id.main_bottom_btn_m, UserInfoActivity.class);
        assertEquals("等级：手忙脚乱\n答对数量: 7\n答错数量: 1\n已答数量: 8\n准确率: 87.50%", text(info, R.id.user_info_big_content));
        assertTrue(text(info, R.id.user_info_money_content).startsWith("外星币：7\n"));
        assertEquals(3, prefs().getInt("user_info_money", -1));
    }

    @Test
    public void playerInfoWithNothingReadAndCoinsSpentOrANegativeBalanceShowsZeros() throws Exception {
        // A negative balance is stored as 0, overwriting 20. 6 + 0 - 10 is shown as 0, and nothing
        // read gives 0%.
        prefs().edit().putInt("user_info_money_have_pay", 10).putInt("user_info_money", 20).commit();
        DianJinPlatform.setBalance(-5);
        UserInfoActivity info = TestHost.fromMain(R.id.main_bottom_btn_m, UserInfoActivity.class);
        assertEquals(0, prefs().getInt("user_info_money", -1));
        assertTrue(text(info, R.id.user_info_big_content).endsWith("准确率: 0%"));
        assertTrue(text(info, R.id.user_info_money_content).startsWith("外星币：0\n"));
    }

    @Test
    public void playerInfoOpensTheOfferWallAndReleasesThePlatformOnBack() throws Exception {
        UserInfoActivity info = TestHost.fromMain(R.id.main_bottom_btn_m, UserInfoActivity.class);
        // The offer-wall button shows a wait toast, hands this screen to the platform and
        // initializes it. Both home and back release the platform and finish the screen.
        info.findViewById(R.id.user_info_jifen_a_btn).performClick();
        assertEquals("请稍后", ShadowToast.getTextOfLatestToast());
        assertSame(info, DianJinPlatform.getOfferWallContext());
        assertTrue(DianJinPlatform.isInitialized());
        info.findViewById(R.id.user_info_home_btn).performClick();
        assertFalse(DianJinPlatform.isInitialized());
        assertTrue(info.isFinishing());

        info = TestHost.fromMain(R.id.main_bottom_btn_m, UserInfoActivity.class);
        back(info);
        assertFalse(DianJinPlatform.isInitialized());
        assertTrue(info.isFinishing());
    }

    @Test
    public void playerInfoShowsActivationRewardsAndKnownErrors() throws Exception {
        TestHost.fromMain(R.id.main_bottom_btn_m, UserInfoActivity.class);
        // Activation success shows the reward, and error code 3 shows its message. Code 4 shows
        // nothing, so only two toasts appear.
        DianJinPlatform.getAppActivedListener().onSuccess(5);
        assertEquals("激活成功，奖励金额为：5", ShadowToast.getTextOfLatestToast());
        DianJinPlatform.getAppActivedListener().onError(3, "网络错误");
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        DianJinPlatform.getAppActivedListener().onError(4, "未知");
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
