/*
 * Shows an about screen: onCreate inflates the layout, binds the back button to a listener and
 * fills the text view with credit lines ending in the installed version name. The back key
 * finishes the activity.
 */
package com.zalderex.figurefunguess;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AboutActivity extends MyFatherActivity {
	Button backButton;
	TextView infoText;
	View.OnClickListener clickListener = new AboutClickListener(this);

	public void initViews() {
		this.backButton = (Button) this.findViewById(R.id.about_back_btn);
		this.backButton.setOnClickListener(this.clickListener);
		this.infoText = (TextView) this.findViewById(R.id.about_big_content);
	}

	public void initExtras() {

	}

	public void showVersionInfo() {
		// Fallback shown when the package manager cannot find this package; otherwise the lookup
		// below replaces it.
		String versionName = "V1.0";
		try {
			versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String strInfo = "团队：青禾\n策划：casualDev\n程序：casualDev\n美工：river\n美术：枫叶美术组\n微博：青禾工作室\n版本："+versionName+" ";
		this.infoText.setText(strInfo);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_about);

		this.initViews();
		this.initExtras();

		// Runs after initViews, which sets infoText; called earlier it would hit a null field.
		this.showVersionInfo();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return false;
	}
}
