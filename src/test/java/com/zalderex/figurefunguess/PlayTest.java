/*
 * Drives PlayActivity, opened from the main screen, through the stored problem, the timer, right,
 * wrong and timed-out answers, hint, skip, extra time, the ad banner, coin checks, and pause, back
 * and home. Tests seed the preferences from TestHost.prefs before opening the game, then read the
 * same preferences for what it saved. The main looper only moves forward when idle runs, so the
 * clock and the delayed steps advance only at those calls.
 */
package com.zalderex.figurefunguess;

import static com.zalderex.figurefunguess.TestHost.back;
import static com.zalderex.figurefunguess.TestHost.prefs;
import static com.zalderex.figurefunguess.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.baidu.mobads.AdView;
import com.bodong.dianjinweb.DianJinPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    @After
    public void tearDown() {
        // The platform balance is static, so a balance raised in one test would carry into the
        // next without this reset.
        DianJinPlatform.setBalance(0);
    }

    /**
     * Controller of the game opened last, kept so that reopen can take that same instance through
     * pause, stop and destroy.
     */
    ActivityController<PlayActivity> game;

    /** Opens the game from the main screen's start button. */
    PlayActivity openGame() throws Exception {
        Activity main = TestHost.launch();
        main.findViewById(R.id.main_play_btn).performClick();
        // The game is built from the intent the main screen started, so it receives whatever that
        // intent carries.
        game = Robolectric.buildActivity(PlayActivity.class, TestHost.started(main, PlayActivity.class)).setup();
        return game.get();
    }

    PlayActivity reopen() throws Exception {
        // Full teardown runs the game's leaving steps, so whatever it stores on leaving is in
        // place before a new game is built.
        game.pause().stop().destroy();
        return openGame();
    }

    /** Lets the given seconds pass one by one, so that the game's timer ticks in each. */
    static void idle(int seconds) {
        for (int second = 0; second < seconds; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    static void type(PlayActivity play, String answer) {
        EditText input = play.findViewById(R.id.play_input_edit);
        input.performClick();
        input.setText(answer);
    }

    /** Sends a right answer and waits for the result page. */
    static void answer(PlayActivity play, String answer) {
        type(play, answer);
        play.findViewById(R.id.play_send_btn).performClick();
        // The right mark shows at once, but the result page only appears after one more second, so
        // this wait is needed before reading the result.
        idle(1);
    }

    /** 0 for the problem page, 1 for the result page. */
    static int page(PlayActivity play) {
        return ((ViewFlipper) play.findViewById(R.id.play_space_viewFlipper)).getDisplayedChild();
    }

    static int mark(PlayActivity play) {
        // Fails unless the answer light is visible. Otherwise it returns the drawable resource the
        // light was made from, to compare with play_answer_right or play_answer_wrong.
        ImageView light = play.findViewById(R.id.play_answer_light);
        assertEquals(View.VISIBLE, light.getVisibility());
        return shadowOf(light.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void gameOpensOnTheStoredProblemWithItsTipPictureTimeAndCoins() throws Exception {
        PlayActivity play = openGame();
        // Fresh preferences open problem 0 with 00:00 of a 01:00 limit and 6 coins.
        assertEquals("四字成语，画蛇的人", text(play, R.id.play_picture_tip_text));
        assertEquals("snake_legs_drawn", play.problemName);
        assertNotNull(play.findViewById(R.id.play_picture_one).getBackground());
        assertEquals("00:00", text(play, R.id.play_time_have_gone_text));
        assertEquals("01:00", text(play, R.id.play_total_time_text));
        assertEquals(" 外星币:6", text(play, R.id.play_user_money));
        idle(1);
        assertEquals("00:01", text(play, R.id.play_time_have_gone_text));
        idle(1);
        assertEquals("00:02", text(play, R.id.play_time_have_gone_text));
        // The last-played date is still empty after 2 seconds and holds today's yyyy-MM-dd by 5
        // seconds.
        assertEquals("", prefs().getString("game_date_last_time", ""));
        idle(3);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), prefs().getString("game_date_last_time", ""));
    }

    @Test
    public void reopenedGameContinuesAtTheStoredProblemWithItsOwnPictureAndTime() throws Exception {
        // The progress key is spelled with a capital P and must match exactly. Index 2 with 15
        // seconds must open on problem 2's tip with the clock at 00:15.
        prefs().edit().putInt("game_problem_index", 2).putInt("game_problem_Progress", 15).commit();
        PlayActivity play = openGame();
        assertEquals("四字成语，农夫与兔子", text(play, R.id.play_picture_tip_text));
        Bitmap picture = ((BitmapDrawable) play.findViewById(R.id.play_picture_one).getBackground()).getBitmap();
        assertEquals(160, picture.getWidth());
        // A 160-pixel-wide bitmap with this colour at its centre ties the background to problem
        // 2's own picture.
        assertEquals(0xff8e24aa, picture.getPixel(80, 60));
        assertEquals("00:15", text(play, R.id.play_time_have_gone_text));
    }

    @Test
    public void rightAnswerShowsTheResultPageAndStoresTheScore() throws Exception {
        PlayActivity play = openGame();
        // Answering at 3 seconds gives +171 and the top level title. These values depend on the
        // time used, so the number of idle seconds matters.
        idle(3);
        type(play, "画蛇添足");
        play.findViewById(R.id.play_send_btn).performClick();
        assertEquals(R.drawable.play_answer_right, mark(play));
        assertEquals(0, page(play));
        idle(1);
        assertEquals(1, page(play));
        // By now the banner has been added, and the next button must still fit fully inside the
        // window height with the ad in place.
        assertTrue(((ViewGroup) play.findViewById(R.id.layout_top_ad)).getChildAt(0) instanceof AdView);
        View next = play.findViewById(R.id.result_next_btn);
        int[] place = new int[2];
        next.getLocationInWindow(place);
        assertTrue(next.getHeight() > 0);
        assertTrue(place[1] + next.getHeight() <= play.getWindow().getDecorView().getHeight());
        assertEquals("画蛇添足", text(play, R.id.result_answer_text));
        assertEquals("神人", text(play, R.id.result_user_level_text));
        assertEquals("+171", text(play, R.id.result_user_score_text));
        // Saved after one right answer: next index 1, total 171, one right, one read.
        assertEquals(1, prefs().getInt("game_problem_index", -1));
        assertEquals(171, prefs().getInt("game_all_score", -1));
        assertEquals(1, prefs().getInt("user_ans_right_num", -1));
        assertEquals(1, prefs().getInt("user_have_read_num", -1));

        play.findViewById(R.id.result_next_btn).performClick();
        assertEquals(0, page(play));
        assertEquals("一种双胞胎", text(play, R.id.play_picture_tip_text));

        // Lower-case initials count as right for problem 1, whose hint is LFT. Enter in the field
        // sends the answer just like the button does.
        type(play, "lft");
        EditText input = play.findViewById(R.id.play_input_edit);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(R.drawable.play_answer_right, mark(play));
        idle(1);
        assertEquals("龙凤胎", text(play, R.id.result_answer_text));
        assertEquals(2, prefs().getInt("user_ans_right_num", -1));
    }

    @Test
    public void wrongOrEmptyAnswerShowsTheWrongMarkAndTheTimeRunsOn() throws Exception {
        PlayActivity play = openGame();
        // Both a wrong and an empty answer show the wrong mark and clear the field, but neither
        // stops the clock nor turns the page.
        for (String answer : new String[] {"画蛇", ""}) {
            type(play, answer);
            play.findViewById(R.id.play_send_btn).performClick();
            assertEquals(R.drawable.play_answer_wrong, mark(play));
            assertEquals("", text(play, R.id.play_input_edit));
        }
        idle(1);
        assertEquals("00:01", text(play, R.id.play_time_have_gone_text));
        assertEquals(0, page(play));
    }

    @Test
    public void timeOutShowsTheResultPageWithNoScore() throws Exception {
        // 59 stored seconds plus one tick reach the 60-second limit. The result shows +0 and
        // counts one read, no right answers, and moves the index on.
        prefs().edit().putInt("game_problem_Progress", 59).commit();
        PlayActivity play = openGame();
        idle(1);
        assertEquals(1, page(play));
        assertEquals("+0", text(play, R.id.result_user_score_text));
        assertEquals(1, prefs().getInt("user_have_read_num", -1));
        assertEquals(0, prefs().getInt("user_ans_right_num", -1));
        assertEquals(1, prefs().getInt("game_problem_index", -1));
    }

    @Test
    public void hintCostsACoinShowsOneCharacterOnlyOnceAndIsKept() throws Exception {
        PlayActivity play = openGame();
        // One coin is taken, 6 to 5. The hint is four characters, three of them #, and the
        // remaining one comes from the answer.
        play.findViewById(R.id.play_tip_btn).performClick();
        assertEquals(" 外星币:5", text(play, R.id.play_user_money));
        String hint = text(play, R.id.play_answer_tip_text);
        assertEquals(4, hint.length());
        assertEquals(3, hint.replaceAll("[^#]", "").length());
        assertTrue("画蛇添足".contains(hint.replace("#", "")));
        assertEquals(View.VISIBLE, play.findViewById(R.id.play_answer_tip).getVisibility());

        // A second request only shows a toast and costs nothing. After reopen the same hint is
        // still shown.
        play.findViewById(R.id.play_tip_btn).performClick();
        assertEquals("每局只提示一个字", ShadowToast.getTextOfLatestToast());
        assertEquals(" 外星币:5", text(play, R.id.play_user_money));

        play = reopen();
        assertEquals(hint, text(play, R.id.play_answer_tip_text));
        assertEquals(View.VISIBLE, play.findViewById(R.id.play_answer_tip).getVisibility());
    }

    @Test
    public void skipCostsACoinAndAddTimeAddsThirtySeconds() throws Exception {
        PlayActivity play = openGame();
        // Skip costs a coin and moves the saved index, and the screen, to problem 1.
        play.findViewById(R.id.play_next_btn).performClick();
        assertEquals(" 外星币:5", text(play, R.id.play_user_money));
        assertEquals("一种双胞胎", text(play, R.id.play_picture_tip_text));
        assertEquals(1, prefs().getInt("game_problem_index", -1));

        // The limit rises to 01:30, so 61 seconds does not end the problem. An answer given at 61
        // seconds still scores, but only +1.
        play.findViewById(R.id.play_delay_time_btn).performClick();
        assertEquals("01:30", text(play, R.id.play_total_time_text));
        idle(61);
        assertEquals(0, page(play));
        answer(play, "lft");
        assertEquals("+1", text(play, R.id.result_user_score_text));
    }

    @Test
    public void pinyinTipShowsAtMostThreeTimesAndNotAfterLetters() throws Exception {
        PlayActivity play = openGame();
        // Only three toasts follow five sends. The letter answer brings no tip, and of the four
        // wrong Chinese answers only three bring the pinyin tip.
        for (String answer : new String[] {"h", "画", "画", "画", "画"}) {
            type(play, answer);
            play.findViewById(R.id.play_send_btn).performClick();
        }
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("可以输入拼音缩写哦，亲", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastProblemOpensWithTheEndToastAndRefusesSkip() throws Exception {
        // Index 526 opens the last problem with the end toast. Skip then adds one more toast but
        // keeps the index and the coins.
        prefs().edit().putInt("game_problem_index", 526).commit();
        PlayActivity play = openGame();
        assertEquals("四字成语，牛听琴", text(play, R.id.play_picture_tip_text));
        assertEquals("本版本游戏结束，请更新。", ShadowToast.getTextOfLatestToast());
        play.findViewById(R.id.play_next_btn).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(526, prefs().getInt("game_problem_index", -1));
        assertEquals(" 外星币:6", text(play, R.id.play_user_money));
    }

    @Test
    public void notEnoughCoinsSpendsNothingAndOpensPlayerInfo() throws Exception {
        // Having paid 6 leaves no coins. Skip and hint need 1 and ad removal needs 30; each shows
        // a toast and changes nothing saved. Player info opens only after 2 seconds, and the game
        // then finishes.
        prefs().edit().putInt("user_info_money_have_pay", 6).commit();
        PlayActivity play = openGame();
        play.findViewById(R.id.play_next_btn).performClick();
        assertEquals("需要  1 外星币", ShadowToast.getTextOfLatestToast());
        play.findViewById(R.id.play_tip_btn).performClick();
        assertEquals("需要  1 外星币", ShadowToast.getTextOfLatestToast());
        play.findViewById(R.id.result_ad_btn).performClick();
        assertEquals("需要  30 外星币", ShadowToast.getTextOfLatestToast());
        assertEquals(6, prefs().getInt("user_info_money_have_pay", -1));
        assertEquals(0, prefs().getInt("game_problem_index", -1));
        assertEquals("", text(play, R.id.play_answer_tip_text));
        assertNull(shadowOf(play).getNextStartedActivity());
        idle(2);
        TestHost.started(play, UserInfoActivity.class);
        assertTrue(play.isFinishing());
    }

    @Test
    public void adAppearsAfterThreeSecondsUntilRemovedWithCoins() throws Exception {
        PlayActivity play = openGame();
        ViewGroup adArea = play.findViewById(R.id.layout_top_ad);
        idle(2);
        // The banner is added at 3 seconds: still empty at 2.
        assertEquals(0, adArea.getChildCount());
        idle(1);
        assertTrue(adArea.getChildAt(0) instanceof AdView);

        // With a balance of 30, removing the ad hides the button and the area at once. After
        // another reopen and 3 seconds they stay hidden and empty, so the removal is remembered.
        DianJinPlatform.setBalance(30);
        play = reopen();
        play.findViewById(R.id.result_ad_btn).performClick();
        assertEquals(View.GONE, play.findViewById(R.id.result_ad_btn).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.layout_top_ad).getVisibility());

        play = reopen();
        idle(3);
        assertEquals(View.GONE, play.findViewById(R.id.result_ad_btn).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.layout_top_ad).getVisibility());
        assertEquals(0, ((ViewGroup) play.findViewById(R.id.layout_top_ad)).getChildCount());
    }

    @Test
    public void pauseStoresProgressAndResultPageButtonsGoBackOrClose() throws Exception {
        PlayActivity play = openGame();
        idle(2);
        play.findViewById(R.id.play_pause_btn).performClick();
        // Pausing stores the 2 elapsed seconds before opening PauseActivity.
        assertEquals(2, prefs().getInt("game_problem_Progress", -1));
        TestHost.started(play, PauseActivity.class);

        play = openGame();
        // Coming back through restart after a stop also opens the pause screen and finishes this
        // game.
        game.pause().stop().restart();
        TestHost.started(play, PauseActivity.class);
        assertTrue(play.isFinishing());

        play = openGame();
        answer(play, "hstz");
        assertEquals(1, page(play));
        // Back on the result page returns to the problem page and keeps the game open, while home
        // on the result page closes it.
        back(play);
        assertEquals(0, page(play));
        assertFalse(play.isFinishing());
        answer(play, "lft");
        play.findViewById(R.id.result_home_btn).performClick();
        assertTrue(play.isFinishing());
    }
}
