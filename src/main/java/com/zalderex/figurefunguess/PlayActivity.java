/*
 * Runs one round of a picture-guessing game. It binds the views, restores progress from a private
 * SharedPreferences file, shows the current problem's picture and tips, and drives a one-second
 * timer through a Handler. Typed answers are upper-cased and compared with the expected answer; a
 * right answer scores by time left, and the other path shows the result page and advances the
 * problem. Coins come from the platform balance plus a fixed offset minus what was spent, and
 * hints, skipping and ad removal can spend them. startProblem reloads every saved field, so
 * callers must call saveProgress before it or their changes are lost.
 */
package com.zalderex.figurefunguess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.baidu.mobads.AdView;
import com.bodong.dianjinweb.DianJinPlatform;
import com.zalderex.figurefunguess.data.GameState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class PlayActivity extends MyFatherActivity implements View.OnClickListener {
    /**
     * Seconds allowed per problem, set to 60 in the constructor. It is also the fallback when no
     * duration is saved and the value a new problem restarts from.
     */
    final int initialDuration;
    private Context activityContext;
    /**
     * Persisted flag; 1 once ads have been removed, 0 otherwise.
     */
    int adMoved;
    RelativeLayout.LayoutParams adLayoutParams;
    private Context adContext;
    String answer;
    String answerTip;
    TextView answerText;
    EditText answerInput;
    Button adButton;
    Button nextButton;
    Button closeButton;
    Button pauseButton;
    Button sendButton;
    Button addTimeButton;
    Button hintButton;
    Button quitButton;
    TextView coinText;
    String cachedText;
    /**
     * Platform balance as last read; the coins available are always computed as coinBalance + 6 -
     * coinsSpent.
     */
    int coinBalance;
    int coinsSpent;
    Animation backOutAnim;
    Animation backInAnim;
    /**
     * Seconds used on the current problem; saved, restored and shown on the progress bar.
     */
    int elapsedSeconds;
    TextView elapsedView;
    TextView durationView;
    /**
     * Current time limit in seconds; addTime raises it and a new problem resets it to
     * initialDuration.
     */
    int durationSeconds;
    Animation flipOutAnim;
    Animation flipInAnim;
    final int delayMs;
    final int extraTime;
    /**
     * How many times the input-format toast has been shown; persisted and capped at maxTips.
     */
    int inputTipCount;
    /**
     * Set to 527 in the constructor; problemIndex is only incremented while the next index stays
     * below it, so 526 is the highest reachable index.
     */
    final int lastProblem;
    String logTag;
    final int maxTips;
    RelativeLayout hintLayout;
    TextView hintView;
    ImageView backgroundImage;
    ImageView resultImage;
    Handler handler;
    Runnable timerTask;
    String lastPlayDate;
    int oneScore;
    ImageView pictureViewA;
    ImageView pictureViewB;
    ViewFlipper pictureFlipper;
    Animation pageOutAnim;
    Animation pageInAnim;
    ViewFlipper pageFlipper;
    ProgressBar progressBar;
    String prevAnswer;
    Drawable problemDrawable;
    String problemName;
    int problemIndex;
    int readCount;
    TextView rewardText;
    /**
     * Toggles between 0 and 1 to pick which of the two picture views gets the next problem's
     * image.
     */
    int pictureIndex;
    TextView scoreText;
    /**
     * Set by nextProblem so the next loadProblem animates the flip instead of placing the picture
     * directly.
     */
    boolean showNextPicture;
    int rightCount;
    String tempText;
    String tempTextN;
    String tempTextO;
    String tempTextP;
    TextView titleView;
    int timeUsed;
    String tipText;
    TextView tipView;
    int totalScore;
    String today;
    public int unusedCounter;
    String userInput;
    TextView userInputView;
    View.OnClickListener editClickListener;
    View.OnKeyListener keyListener;
    View.OnClickListener buttonListener;

    public void checkNewDay() {
        // Example: a call today yields a string like 2024-05-01. When it differs from the stored
        // last date, saveProgress writes it as the new date. lastPlayDate is not updated in
        // memory, so later calls keep saving until the preferences are read again.
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!today.equals(lastPlayDate)) {
            saveProgress();
        }
    }

    /**
     * activityContext is assigned only in initCoins, so this method and spendCoins need initCoins
     * to have run first.
     */
    public void postCoinText(int coins) {
        ((Activity) activityContext).runOnUiThread(new PlayDelayedTask(this, coins));
    }

    public void onAnswerResult(boolean isRight) {
        // The timer stops first, so no further ticks change elapsedSeconds while the result is
        // handled.
        stopTimer();
        readCount++;
        oneScore = 0;
        if (isRight) {
            // Score trace: 20 seconds used gives (60 - 20) * 3 = 120, and 59 seconds gives 3. 60
            // or more gives 1 even after addTime has raised the limit, because the 60 here is a
            // literal and not durationSeconds. The other path scores 0.
            if (elapsedSeconds < 60) {
                oneScore = (60 - elapsedSeconds) * 3;
            } else {
                oneScore = 1;
            }
            rightCount++;
        } else {
            hideKeyboard();
        }
        totalScore += oneScore;
        // A right answer stops here and hands the rest to PlayFlipperTask one second later. The
        // result page, advancing and page flip below are done here only for the other path.
        if (isRight) {
            new Handler().postDelayed(new PlayFlipperTask(this), 1000);
            return;
        }
        // The result page is filled before advanceProblem, so timeUsed and oneScore still describe
        // the problem just finished.
        showAnswerResult();
        advanceProblem();
        pageFlipper.setInAnimation(pageInAnim);
        pageFlipper.setOutAnimation(pageOutAnim);
        pageFlipper.showNext();
    }

    @Override
    public void loadPreferences() {
        SharedPreferences sharedPreferences = getSharedPreferences("dyb_1987", MODE_PRIVATE);
        problemIndex = sharedPreferences.getInt("game_problem_index", 0);
        elapsedSeconds = sharedPreferences.getInt("game_problem_Progress", 0);
        // A missing duration falls back to initialDuration rather than 0, so the progress bar
        // never gets a zero maximum on first launch.
        durationSeconds = sharedPreferences.getInt("game_problem_Duration", initialDuration);
        totalScore = sharedPreferences.getInt("game_all_score", 0);
        timeUsed = sharedPreferences.getInt("game_one_time_use", 0);
        rightCount = sharedPreferences.getInt("user_ans_right_num", 0);
        readCount = sharedPreferences.getInt("user_have_read_num", 0);
        coinBalance = sharedPreferences.getInt("user_info_money", 0);
        coinsSpent = sharedPreferences.getInt("user_info_money_have_pay", 0);
        answerTip = sharedPreferences.getString("game_ans_tip", "");
        inputTipCount = sharedPreferences.getInt("game_input_tip", 0);
        lastPlayDate = sharedPreferences.getString("game_date_last_time", "");
        adMoved = sharedPreferences.getInt("game_move_ad", 0);
    }

    public void initCoins() {
        // The stored balance is shown at once; the platform balance read below may replace it.
        // Example: balance 10 and spent 3 display 13.
        showCoinText((coinBalance + 6) - coinsSpent);
        activityContext = this;
        coinBalance = (int) DianJinPlatform.getBalance(this);
        // A negative platform balance is clamped to 0 before it is saved.
        if (coinBalance < 0) {
            coinBalance = 0;
        }
        saveProgress();
        showCoinText((coinBalance + 6) - coinsSpent);
        DianJinPlatform.hideFloatView(this);
    }

    public void showCoinText(int coins) {
        // Only the display is clamped; a negative available amount still shows as 0.
        String str = " \u5916\u661f\u5e01:" + (coins < 0 ? 0 : coins);
        coinText.setText(str);
    }

    public void initAds() {
        adContext = this;
        com.baidu.mobads.a_2.a(new String[]{"baidu", "\u4e2d \u56fd "});
        // When GameState.soundLoop is 0 the literal "debug" identifiers are passed; otherwise the
        // values held in GameState are used.
        if (GameState.soundLoop == 0) {
            AdView.a(adContext, "debug");
            AdView.b(adContext, "debug");
        } else {
            AdView.a(adContext, GameState.adAppSid);
            AdView.b(adContext, GameState.adAppSec);
        }
        AdView adView = new AdView(this);
        adView.setListener(new PlayAdListener(this));
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_top_ad);
        adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The ad view goes into layout_top_ad, the same container that setupAdVisibility and
        // unlockNoAds hide.
        linearLayout.addView(adView, adLayoutParams);
    }

    public void loadProblem(int index) {
        // 526 is the last index advanceProblem or nextProblem can reach. The toast is
        // informational only, and the problem still loads below.
        if (index == 526) {
            Toast.makeText(this, "\u672c\u7248\u672c\u6e38\u620f\u7ed3\u675f\uff0c\u8bf7\u66f4\u65b0\u3002", Toast.LENGTH_LONG).show();
        }
        // Nothing below runs when GameState.loadProblem returns false, so the views keep whatever
        // resetViews left.
        if (GameState.loadProblem(index)) {
            // With an empty tip2 only tip1 is shown; otherwise the two are joined with a
            // separator.
            if (GameState.tip2.length() == 0) {
                tipText = GameState.tip1;
            } else {
                tipText = GameState.tip1 + "\uff0c" + GameState.tip2;
            }
            tipView.setText(tipText);
            problemName = GameState.name;
            // The picture is read from an asset named after the problem. A null bitmap leaves both
            // picture views untouched, but the answer and timer are still set below.
            Bitmap localAssetBitmap = GameState.loadAssetBitmap(getApplicationContext(), "jni/" + problemName + ".so");
            if (localAssetBitmap != null) {
                problemDrawable = new BitmapDrawable(localAssetBitmap);
                GameState.picture = problemDrawable;
                if (showNextPicture) {
                    showNextPicture = false;
                    // pictureIndex goes 0 to 1 to 0, so each new problem lands in the opposite
                    // view from the previous one before showNext animates the change.
                    pictureIndex = (pictureIndex + 1) % 2;
                    if (pictureIndex == 0) {
                        pictureViewA.setBackgroundDrawable(problemDrawable);
                    } else {
                        pictureViewB.setBackgroundDrawable(problemDrawable);
                    }
                    pictureViewA.setVisibility(View.VISIBLE);
                    pictureViewB.setVisibility(View.VISIBLE);
                    pictureFlipper.setInAnimation(flipInAnim);
                    pictureFlipper.setOutAnimation(flipOutAnim);
                    pictureFlipper.showNext();
                } else {
                    // Without the flip request, the picture goes into view A and the flipper jumps
                    // to child 0 with no animation. pictureIndex is not reset here.
                    pictureViewA.setVisibility(View.VISIBLE);
                    pictureViewA.setBackgroundDrawable(problemDrawable);
                    pictureFlipper.setDisplayedChild(0);
                }
            }
            answer = GameState.answer;
            // Restores the saved elapsed time against the saved limit, so resuming continues where
            // the timer stopped.
            progressBar.setMax(durationSeconds);
            progressBar.setProgress(elapsedSeconds);
            // Example: 75 seconds formats as 01:15.
            elapsedView.setText(String.format("%02d:%02d", elapsedSeconds / 60, elapsedSeconds % 60));
            durationView.setText(String.format("%02d:%02d", durationSeconds / 60, durationSeconds % 60));
            // A hint mask saved earlier is shown again, so a paid hint survives leaving and
            // returning to the screen.
            if (answerTip.length() != 0) {
                hintView.setText(answerTip);
                hintLayout.setVisibility(View.VISIBLE);
            }
            Log.d("setPlayPicture", "tip = " + tipText);
            Log.d("setPlayPicture", "problem path = image_data/" + problemName + ".so");
            Log.d("setPlayPicture", "problem ans = " + answer);
        }
    }

    public void setupAdVisibility() {
        // adMoved == 1 means ads were removed with unlockNoAds.
        if (adMoved == 1) {
            adButton.setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.layout_top_ad)).setVisibility(View.GONE);
        } else {
            adButton.setVisibility(View.VISIBLE);
        }
        // The refresh task is posted once after three seconds, only while ads are still on.
        if (adMoved != 1) {
            new Handler().postDelayed(new PlayRefreshTask(this), 3000);
        }
    }

    public boolean spendCoins(int i) {
        // Example: balance 0 and spent 5 leave 1 available. A cost of 1 passes, spent becomes 6
        // and 0 is shown; a second cost of 1 then fails.
        if ((coinBalance + 6) - coinsSpent >= i) {
            coinsSpent += i;
            // The spend is saved before the display updates, so the coin total persists even if
            // the activity is destroyed right after.
            saveProgress();
            postCoinText((coinBalance + 6) - coinsSpent);
            return true;
        }
        // On failure nothing changes. Only a sound and a toast report it, and the caller decides
        // what follows.
        GameState.playSound(R.raw.wxb);
        Toast.makeText(activityContext, "\u9700\u8981  " + i + " \u5916\u661f\u5e01", Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Every view field is assigned here, so it must run before resetViews, startProblem or any
     * handler that touches views. All buttons share buttonListener.
     */
    public void bindViews() {
        coinText = (TextView) findViewById(R.id.play_user_money);
        tipView = (TextView) findViewById(R.id.play_picture_tip_text);
        userInputView = (TextView) findViewById(R.id.play_answer_text);
        hintView = (TextView) findViewById(R.id.play_answer_tip_text);
        elapsedView = (TextView) findViewById(R.id.play_time_have_gone_text);
        durationView = (TextView) findViewById(R.id.play_total_time_text);
        titleView = (TextView) findViewById(R.id.play_user_level_title);
        pauseButton = (Button) findViewById(R.id.play_pause_btn);
        pauseButton.setOnClickListener(buttonListener);
        addTimeButton = (Button) findViewById(R.id.play_delay_time_btn);
        addTimeButton.setOnClickListener(buttonListener);
        hintButton = (Button) findViewById(R.id.play_tip_btn);
        hintButton.setOnClickListener(buttonListener);
        nextButton = (Button) findViewById(R.id.play_next_btn);
        nextButton.setOnClickListener(buttonListener);
        sendButton = (Button) findViewById(R.id.play_send_btn);
        sendButton.setOnClickListener(buttonListener);
        pictureViewA = (ImageView) findViewById(R.id.play_picture_one);
        pictureViewB = (ImageView) findViewById(R.id.play_picture_tow);
        resultImage = (ImageView) findViewById(R.id.play_answer_light);
        progressBar = (ProgressBar) findViewById(R.id.play_progress);
        hintLayout = (RelativeLayout) findViewById(R.id.play_answer_tip);
        answerInput = (EditText) findViewById(R.id.play_input_edit);
        answerInput.setOnKeyListener(keyListener);
        answerInput.setOnClickListener(editClickListener);
        pictureFlipper = (ViewFlipper) findViewById(R.id.play_picture_viewFlipper);
        flipInAnim = AnimationUtils.loadAnimation(this, R.anim.play_picture_move_in);
        flipOutAnim = AnimationUtils.loadAnimation(this, R.anim.play_picture_move_out);
        pageFlipper = (ViewFlipper) findViewById(R.id.play_space_viewFlipper);
        pageInAnim = AnimationUtils.loadAnimation(this, R.anim.move_page_in_from_right);
        pageOutAnim = AnimationUtils.loadAnimation(this, R.anim.move_page_out_to_left);
        backInAnim = AnimationUtils.loadAnimation(this, R.anim.move_page_in_from_left);
        backOutAnim = AnimationUtils.loadAnimation(this, R.anim.move_page_out_to_right);
        backgroundImage = (ImageView) findViewById(R.id.result_picture);
        answerText = (TextView) findViewById(R.id.result_answer_text);
        rewardText = (TextView) findViewById(R.id.result_user_level_text);
        scoreText = (TextView) findViewById(R.id.result_user_score_text);
        quitButton = (Button) findViewById(R.id.result_home_btn);
        quitButton.setOnClickListener(buttonListener);
        adButton = (Button) findViewById(R.id.result_ad_btn);
        adButton.setOnClickListener(buttonListener);
        closeButton = (Button) findViewById(R.id.result_next_btn);
        closeButton.setOnClickListener(buttonListener);
        // A tap on the page area reaches onClick, which hides the keyboard.
        findViewById(R.id.play_space_viewFlipper).setOnClickListener(this);
    }

    public void resetState() {
        // Clears only per-problem and score fields. Coins, adMoved, inputTipCount and the picture
        // state are kept. startProblem reloads the saved values right after, so on its own this
        // does not lose progress.
        tempText = "";
        tipText = "";
        answer = "";
        tempTextN = "";
        tempTextO = "";
        tempTextP = "";
        problemDrawable = null;
        problemName = "";
        userInput = "";
        answerTip = "";
        lastPlayDate = "";
        // Clearing today makes the next saveProgress keep the stored last-play date.
        today = "";
        problemIndex = 0;
        elapsedSeconds = 0;
        durationSeconds = 0;
        oneScore = 0;
        totalScore = 0;
        timeUsed = 0;
        rightCount = 0;
        readCount = 0;
        prevAnswer = "";
        cachedText = "";
    }

    public void cancelTimer() {
        // Does the same as stopTimer; any tick already queued is dropped.
        handler.removeCallbacks(timerTask);
    }

    public void resetViews() {
        coinText.setText("");
        titleView.setText("");
        tipView.setText("");
        userInputView.setText("");
        hintView.setText("");
        elapsedView.setText("");
        durationView.setText("");
        answerInput.setText("");
        pictureViewA.setVisibility(View.GONE);
        pictureViewB.setVisibility(View.GONE);
        resultImage.setVisibility(View.GONE);
        // The bar falls back to initialDuration until loadProblem sets the real limit.
        progressBar.setMax(initialDuration);
        progressBar.setProgress(0);
        hintLayout.setVisibility(View.GONE);
        sendButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.VISIBLE);
    }

    public void refreshUi() {
        showCoinText((coinBalance + 6) - coinsSpent);
        loadProblem(problemIndex);
    }

    public void startProblem() {
        // Order matters. Cancelling first stops two tick chains from running at once. The views
        // are cleared before the fields are reloaded and redrawn, and the first tick is then
        // queued one second out.
        cancelTimer();
        resetViews();
        loadPreferences();
        refreshUi();
        handler.postDelayed(timerTask, 1000);
    }

    public void openPauseScreen() {
        // Progress is saved before finishing, so the pause screen and a later restart see the
        // current time and score.
        stopTimer();
        saveProgress();
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), PauseActivity.class);
        startActivity(intent);
        finish();
    }

    public void pauseGame() {
        handler.removeCallbacks(timerTask);
        saveProgress();
    }

    void showAnswerResult() {
        answerText.setText(GameState.answer);
        // The level title is chosen from timeUsed, and clearLevel is called only after the result
        // page has been filled.
        rewardText.setText(GameState.getLevelTitle(timeUsed));
        scoreText.setText("+" + oneScore);
        if (GameState.picture != null) {
            backgroundImage.setBackgroundDrawable(GameState.picture);
        }
        GameState.clearLevel(timeUsed);
    }

    void advanceProblem() {
        // At index 526 the index stays put and that problem is replayed with fresh timing.
        if (problemIndex + 1 < lastProblem) {
            problemIndex++;
        }
        elapsedSeconds = 0;
        durationSeconds = initialDuration;
        answerTip = "";
        timeUsed = 0;
        // Saved immediately, so the coming startProblem reloads the advanced state and not the old
        // one.
        saveProgress();
    }

    public void updateTimerView() {
        // Only the progress and labels change here; the bar's maximum is set by loadProblem and
        // addTime.
        progressBar.setProgress(elapsedSeconds);
        elapsedView.setText(String.format("%02d:%02d", elapsedSeconds / 60, elapsedSeconds % 60));
        durationView.setText(String.format("%02d:%02d", durationSeconds / 60, durationSeconds % 60));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d(logTag, "onBackPressed");
    }

    @Override
    public void onClick(View view) {
        // Registered on the page flipper in bindViews.
        hideKeyboard();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The platform is initialised before the layout exists. initCoins, which reads its balance
        // and sets activityContext, runs last.
        DianJinPlatform.initialize(this, GameState.magicNumber, GameState.md5Hash, 1001);
        setContentView(R.layout.activity_play_space);
        bindViews();
        // The fields are cleared and then loaded from preferences inside startProblem, so saved
        // progress is resumed.
        resetState();
        startProblem();
        setupAdVisibility();
        initCoins();
        pictureFlipper.setDisplayedChild(0);
        Log.d(logTag, "onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DianJinPlatform.destory(this);
        // The timer is stopped before the final save, so no tick changes the saved values
        // afterwards.
        stopTimer();
        saveProgress();
        Log.d(logTag, "onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on the first page closes the activity; on the result page it returns to the
            // puzzle through goBackPage.
            if (pageFlipper.getDisplayedChild() == 0) {
                finish();
            } else {
                goBackPage();
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(logTag, "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the puzzle page opens the pause screen, which also finishes this activity.
        // A restart on the result page stays where it is.
        if (pageFlipper.getDisplayedChild() == 0) {
            openPauseScreen();
        }
        Log.d(logTag, "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(logTag, "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(logTag, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping always stops the timer and saves, so progress is not lost while the activity is
        // off screen.
        pauseGame();
        Log.d(logTag, "onStop");
    }

    public void saveProgress() {
        // Every key here matches one read in loadPreferences except game_one_score, which is
        // written but not read back by this class. commit writes synchronously.
        SharedPreferences.Editor edit = getSharedPreferences("dyb_1987", MODE_PRIVATE).edit();
        edit.putInt("game_problem_index", problemIndex);
        edit.putInt("game_problem_Progress", elapsedSeconds);
        edit.putInt("game_problem_Duration", durationSeconds);
        edit.putInt("game_one_score", oneScore);
        edit.putInt("game_all_score", totalScore);
        edit.putInt("game_one_time_use", timeUsed);
        edit.putInt("user_ans_right_num", rightCount);
        edit.putInt("user_have_read_num", readCount);
        edit.putInt("user_info_money", coinBalance);
        edit.putInt("user_info_money_have_pay", coinsSpent);
        edit.putString("game_ans_tip", answerTip);
        edit.putInt("game_input_tip", inputTipCount);
        // today is empty after resetState, so a save then keeps the stored date instead of
        // blanking it.
        if (!today.equals("")) {
            edit.putString("game_date_last_time", today);
        }
        edit.putInt("game_move_ad", adMoved);
        edit.commit();
    }

    public void submitAnswer() {
        if (GameState.ready) {
            Toast.makeText(this, answer, Toast.LENGTH_SHORT).show();
        }
        GameState.playSound(R.raw.send);
        hideKeyboard();
        // Lower-case letters are upper-cased before comparison. hasCasedLetter records whether any
        // cased letter was typed.
        userInput = answerInput.getText().toString().trim();
        // Example: input "ab1" becomes "AB1" with hasCasedLetter true; input with no cased
        // letters, such as digits or CJK characters, stays as typed and leaves it false.
        String upperInput = "";
        boolean hasCasedLetter = false;
        for (int i = 0; i < userInput.length(); i++) {
            char c = userInput.charAt(i);
            if (Character.isUpperCase(c)) {
                hasCasedLetter = true;
            }
            if (Character.isLowerCase(c)) {
                hasCasedLetter = true;
                upperInput = upperInput + Character.toUpperCase(c);
            } else {
                upperInput = upperInput + c;
            }
        }
        userInput = upperInput;
        userInputView.setText(userInput);
        // The format toast appears only for input with no cased letters, and at most maxTips (3)
        // times across sessions because inputTipCount is saved.
        if (inputTipCount < maxTips && !hasCasedLetter) {
            inputTipCount++;
            Toast.makeText(this, "\u53ef\u4ee5\u8f93\u5165\u62fc\u97f3\u7f29\u5199\u54e6\uff0c\u4eb2", Toast.LENGTH_LONG).show();
        }
        // Either the main answer or GameState.answerHint counts as correct.
        if (userInput.equals(answer) || userInput.equals(GameState.answerHint)) {
            resultImage.setVisibility(View.VISIBLE);
            resultImage.setImageResource(R.drawable.play_answer_right);
            onAnswerResult(true);
            return;
        }
        // A wrong guess only shows the wrong-answer image and clears the input. The timer keeps
        // running and the score is untouched.
        resultImage.setVisibility(View.VISIBLE);
        resultImage.setImageResource(R.drawable.play_answer_wrong);
        answerInput.setText("");
    }

    public void onPauseClicked() {
        openPauseScreen();
    }

    public void addTime() {
        if (GameState.soundLoop == 0) {
            problemIndex = 0;
            saveProgress();
        }
        GameState.playSound(R.raw.addtime);
        // Adds extraTime (30) seconds, for example 60 to 90. The bar's maximum is raised with it,
        // and the change is persisted by the next saveProgress.
        durationSeconds += extraTime;
        progressBar.setMax(durationSeconds);
        updateTimerView();
        durationView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.play_time_delay_anim));
    }

    public void showHint() {
        // answerTip stays set until the problem changes, so each problem gets at most one hint.
        if (answerTip.length() != 0) {
            Toast.makeText(this, "\u6bcf\u5c40\u53ea\u63d0\u793a\u4e00\u4e2a\u5b57", Toast.LENGTH_SHORT).show();
        } else if (GameState.soundLoop != 1 || spendCoins(1)) {
            GameState.playSound(R.raw.tip);
            String mask = "";
            // One random position is revealed and every other character is masked. Example: answer
            // ABCD with position 2 gives ##C#.
            int revealIndex = Math.abs(new Random().nextInt()) % answer.length();
            for (int i = 0; i < answer.length(); i++) {
                if (i != revealIndex) {
                    mask = mask + "#";
                } else {
                    mask = mask + answer.charAt(revealIndex);
                }
            }
            hintView.setText(mask);
            // Storing the mask in answerTip both blocks a second hint and lets loadProblem show it
            // again after a restart.
            answerTip = mask;
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            retryLater();
        }
    }

    public void nextProblem() {
        // At index 526 the skip is refused with a toast and nothing is spent.
        if (problemIndex + 1 >= lastProblem) {
            Toast.makeText(activityContext, "\u672c\u7248\u672c\u6e38\u620f\u7ed3\u675f\uff0c\u8bf7\u66f4\u65b0\u3002", Toast.LENGTH_LONG).show();
        } else if (GameState.soundLoop == 1 && !spendCoins(1)) {
            retryLater();
        } else {
            // The new index and fresh timing are saved before resetState and startProblem, because
            // startProblem reloads everything from preferences.
            problemIndex++;
            GameState.playSound(R.raw.next);
            answerTip = "";
            elapsedSeconds = 0;
            durationSeconds = initialDuration;
            timeUsed = 0;
            saveProgress();
            resetState();
            // Set after resetState, which does not clear it, so the loadProblem inside
            // startProblem animates the change of picture.
            showNextPicture = true;
            startProblem();
        }
    }

    public void stopTimer() {
        handler.removeCallbacks(timerTask);
    }

    public void retryLater() {
        // A new Handler posts PlayFinishTask after two seconds.
        new Handler().postDelayed(new PlayFinishTask(this), 2000);
    }

    public void unlockNoAds() {
        // Costs 30 coins only when GameState.soundLoop is 1. The saved adMoved makes
        // setupAdVisibility hide the ads on later launches too.
        if (GameState.soundLoop != 1 || spendCoins(30)) {
            adMoved = 1;
            saveProgress();
            adButton.setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.layout_top_ad)).setVisibility(View.GONE);
            return;
        }
        retryLater();
    }

    public void goBackPage() {
        // The picture state is reset so the problem already advanced and saved before the result
        // page shows in view A without a flip.
        showNextPicture = false;
        pictureIndex = 0;
        resetState();
        startProblem();
        // Uses the reverse animations so the page slides back toward the puzzle.
        pageFlipper.setInAnimation(backInAnim);
        pageFlipper.setOutAnimation(backOutAnim);
        pageFlipper.showPrevious();
    }

    /**
     * Also restores the button pair: send hidden, next shown.
     */
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(answerInput.getWindowToken(), 0);
        sendButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * The handler is created here, on the thread constructing the activity, and runs timerTask.
     */
    public PlayActivity() {
        // The listeners and timer task below are built before onCreate, so bindViews and
        // startProblem can attach and post them.
        handler = new Handler();
        pictureIndex = 0;
        inputTipCount = 0;
        unusedCounter = 0;
        adLayoutParams = null;
        showNextPicture = false;
        initialDuration = 60;
        adMoved = 0;
        logTag = "PlayActivity";
        timerTask = new PlayTimerTask(this);
        editClickListener = new PlayInputClickListener(this);
        keyListener = new PlayKeyListener(this);
        buttonListener = new PlayClickListener(this);
        extraTime = 30;
        delayMs = 1000;
        // 527 problems, so the reachable indices are 0 to 526.
        lastProblem = 527;
        maxTips = 3;
        coinBalance = 0;
        coinsSpent = 0;
    }
}
