/*
 * Adds HomeExit=true to each saved state, so restored tab activities can detect recreation.
 */
package com.jalmetix.common.views;

import android.app.TabActivity;
import android.os.Bundle;

/**
 * Activity的基类
 * 
 */
public class BaseTabActivity extends TabActivity {

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("HomeExit", true);
	}

}
