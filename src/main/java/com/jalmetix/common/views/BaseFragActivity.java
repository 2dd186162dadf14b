/*
 * Marks every saved instance state with HomeExit set to true, so a recreated activity can tell it
 * was restored.
 */
package com.jalmetix.common.views;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Activity的基类
 * 
 */
public class BaseFragActivity extends FragmentActivity {

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("HomeExit", true);
	}

}
