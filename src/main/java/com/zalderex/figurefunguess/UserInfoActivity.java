/*
 * Shows the player's profile: rank, answer statistics and the usable alien-coin count, built from
 * stored preferences and the reward platform's balance. onCreate initialises the platform SDK,
 * binds views, zeroes the counters, loads them from the "dyb_1987" preferences and renders the
 * stats. It then calls setupPlatform, which sets context before showToast needs it, syncs the
 * balance and saves it. Leaving by the back key or the back button destroys the platform session
 * before the screen finishes.
 */
package com.zalderex.figurefunguess;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bodong.dianjinweb.DianJinPlatform;
import com.zalderex.figurefunguess.data.GameState;

public class UserInfoActivity extends MyFatherActivity implements View.OnClickListener {

    private final int requestCode = 1000;
    private String tag = "UserInfoActivity";
    boolean loading = false;

    /**
     * Progress counters mirrored from preferences: resetValues zeroes them, then loadPreferences
     * overwrites each one, using 0 for any missing key.
     */
    int problemIndex;
    int allScore;
    int rightAnswers;
    int readCount;
    int money;
    /**
     * paidMoney is subtracted from the usable coin total that setupPlatform shows.
     */
    int paidMoney;

    Button backButton;
    Button offerWallButton;
    TextView statsText;
    TextView moneyText;


    /**
     * Set to this only in setupPlatform; showToast and UserInfoToastTask dereference it, so they
     * need that call first.
     */
    Context context;

    boolean ready;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised first because setupPlatform later reads the balance from it.
        DianJinPlatform.initialize(this, GameState.magicNumber, GameState.md5Hash, 1001); // 初始化Sdk

        setContentView(R.layout.activity_user_info);

        // Views are bound first because updateStats and setupPlatform write into statsText and
        // moneyText.
        bindViews();
        resetValues();
        loadPreferences();
        updateStats();
        setupPlatform();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(tag, "onResume");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back destroys the platform session before finishing, as the back button does in
        // UserInfoClickListener.
        if (keyCode == KeyEvent.KEYCODE_BACK)// 捕捉返回键
        {
            DianJinPlatform.destory(UserInfoActivity.this);
            finish();
        }

        // Every key, back included, is reported as not handled by this method.
        return false;
    }

    public void bindViews() {
        backButton = (Button) findViewById(R.id.user_info_home_btn);
        // Only the back button gets clickListener; the offer wall button's listener is attached in
        // setupPlatform.
        backButton.setOnClickListener(clickListener);

        statsText = (TextView) findViewById(R.id.user_info_big_content);
        moneyText = (TextView) findViewById(R.id.user_info_money_content);
        offerWallButton = (Button) findViewById(R.id.user_info_jifen_a_btn);

    }

    public void resetValues() {
        problemIndex = 0;
        allScore = 0;
        rightAnswers = 0;
        readCount = 0;
        money = 0;
        paidMoney = 0;
    }

    @Override
    public void loadPreferences() {
        // Uses the same file and keys as saveMoney, so saved coin values are read back here.
        SharedPreferences prefs = getSharedPreferences("dyb_1987",
                MODE_PRIVATE);

        problemIndex = prefs.getInt("game_problem_index", 0); // 0 表示不存在
        allScore = prefs.getInt("game_all_score", 0); // 0 表示不存在
        rightAnswers = prefs.getInt("user_ans_right_num", 0); // 0 表示不存在
        readCount = prefs.getInt("user_have_read_num", 0); // 0 表示不存在
        money = prefs.getInt("user_info_money", 0); // 0 表示不存在
        paidMoney = prefs.getInt("user_info_money_have_pay", 0); // 0 表示不存在
    }

    public void saveMoney() {
        SharedPreferences prefs = getSharedPreferences("dyb_1987",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("user_info_money", money);
        editor.putInt("user_info_money_have_pay", paidMoney);

        // commit writes to storage synchronously before it returns.
        editor.commit();
    }

    public void setupPlatform() {
        // The first draw uses stored values: 6 minus paidMoney plus money, so 6 - 2 + 3 = 7 coins.
        showMoney(6 - paidMoney + money);

        loading = false;
        context = this;
        ready = true;

        findViewById(R.id.user_info_jifen_a_btn).setOnClickListener(this);


        showToast("总积分C：" + DianJinPlatform.getBalance(this));
        // The balance is cast to int, and a negative value is floored to 0 before saving.
        money = (int) DianJinPlatform.getBalance(this);
        if (money < 0) {
            money = 0;
        }
        saveMoney();

        // The redraw uses the platform balance; paidMoney 10 and money 1 give 6 - 10 + 1 = -3,
        // which is shown as 0.
        showMoney(6 - paidMoney + money > 0 ? 6 - paidMoney + money : 0);

        //注册激活回调
        DianJinPlatform.setAppActivedListener(new UserInfoActivationListener(this));
    }
    public void showMoney(int usableMoney) {
        // Negative amounts show as 0. The text also says each coin converts into one hint or
        // next-round item.
        String content = "外星币："
                + (usableMoney < 0 ? 0 : usableMoney)
                + "\n外星币可自动转换成 "
                + "\"提示\" 和 \"下一局\" 道具。一个外星币对应一个道具。\n";

        moneyText.setText(content);
    }

    public void showToast(String info) {
        // Nothing shows unless GameState.ready is set; the toast is posted to the UI thread
        // through context.
        if (GameState.ready) {
            ((Activity) context).runOnUiThread(new UserInfoToastTask(this, info));
        }
    }

    /**
     * The field initialiser runs at construction, before onCreate, so the listener exists when
     * bindViews attaches it.
     */
    View.OnClickListener clickListener = new UserInfoClickListener(this);

    public void updateStats() {
        String success;
        // With nothing read, "0" avoids dividing by zero; otherwise 7 right out of 8 read gives
        // 87.50.
        if (readCount == 0) {
            success = "0";
        } else {
            success = String.format("%2.2f", rightAnswers * 100f / readCount);
        }

        // Wrong answers are readCount minus rightAnswers, and the rank title comes from the total
        // score.
        String content = "等级："
                + GameState.getRankTitle(allScore)
                + "\n" + "答对数量: " + rightAnswers
                + "\n" + "答错数量: " + (readCount - rightAnswers)
                + "\n" + "已答数量: " + readCount
                + "\n" + "准确率: " + success
                + "%";

        statsText.setText(content);
    }

    public void showOfferWall() {
        GameState.playSound(R.raw.qsh);
        Toast.makeText(context, "请稍后", Toast.LENGTH_LONG).show();
        DianJinPlatform.showOfferWall(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: only the offer wall button reacts, and all other ids fall to
        // default.
        switch (v.getId()) {
            case R.id.user_info_jifen_a_btn:
                showOfferWall();
                break;

            default:
                break;
        }
    }

}
