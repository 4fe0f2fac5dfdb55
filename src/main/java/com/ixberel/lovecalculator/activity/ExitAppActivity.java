/*
 * Exit screen opened by BaseAdActivity.openExitActivity. It shows its own layout with a top ad,
 * and its buttons either open a fresh BaseAdActivity or kill the process.
 */
package com.ixberel.lovecalculator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixberel.lovecalculator.R;

public class ExitAppActivity extends BaseAdActivity {

	public void cancel(View v) {
		Intent intent = new Intent(ExitAppActivity.this, BaseAdActivity.class);
		startActivity(intent);
		finish();
	}

	public void exit(View v) {
		android.os.Process.killProcess(android.os.Process.myPid());
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		cancel(null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lovecalc_exit_app);

		this.loadAds(this, R.id.ad, 0);
	}
}
