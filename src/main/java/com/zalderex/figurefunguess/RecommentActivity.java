/*
 * A screen that binds two buttons to one click listener built around this activity, and closes
 * itself when back is pressed. onCreate must inflate the layout before initViews, because
 * findViewById only finds views after setContentView.
 */
package com.zalderex.figurefunguess;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class RecommentActivity extends MyFatherActivity{
	Button calendarButton;
	Button homeButton;
	Context context;
	/**
	 * Created with the field initializers, so it exists before onCreate runs and is shared by both
	 * buttons.
	 */
	View.OnClickListener clickListener=new RecommendClickListener(this);
	public void initViews()
	{
		calendarButton=(Button)findViewById(R.id.recomment_app_calendar_btn);
		calendarButton.setOnClickListener(clickListener);
		homeButton=(Button)findViewById(R.id.recomment_home_btn);
		homeButton.setOnClickListener(clickListener);
	}
	
	public void initContext() {
		context=this;
	}
	public void initExtra()
	{
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recomment);
		
		initViews();
		initContext();
		initExtra();
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, but every key returns false, so no key event is reported as
		// consumed.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return false;
	}
	
	
}
