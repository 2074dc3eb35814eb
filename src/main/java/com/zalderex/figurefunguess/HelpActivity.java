/*
 * Shows a fixed help text: onCreate inflates the help layout, binds the back button, then writes a
 * hard-coded string into the text view. The back key finishes the activity.
 */
package com.zalderex.figurefunguess;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HelpActivity extends MyFatherActivity {
	Button backButton;
	TextView helpText;
	View.OnClickListener clickListener = new HelpClickListener(this);

	public void initViews() {
		this.backButton = (Button) this.findViewById(R.id.help_back_btn);
		this.backButton.setOnClickListener(this.clickListener);
		this.helpText = (TextView) this.findViewById(R.id.help_big_content);
	}

	public void initExtras() {

	}

	public void showHelpText() {
		// Line breaks and indents come from the \n and \t escapes inside the string, which the
		// TextView renders as they are, so no markup is needed.
		String strHelpText = "a.怎么玩\t\n\t每局一张图，根据提示猜图意。输入拼音缩写或汉字。比如：龙凤胎，请输入  lft (不区分大小写)或者龙凤胎\t\n"
				+ "\nb.什么是等级 \n\t等级分单局等级和总等级。单局等级指的是一局游戏下来获取 的级别， 在一局游戏中越快回答正确等级越高。总等级指游戏以来获取 的级别，玩得局数越多，"
				+ " 每局得分多， 则总等级越高。\n";

		this.helpText.setText(strHelpText);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_help);

		this.initViews();
		this.initExtras();

		// Needs helpText from initViews, so it comes last.
		this.showHelpText();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return false;
	}
}
