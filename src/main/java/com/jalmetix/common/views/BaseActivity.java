package com.jalmetix.common.views;

import android.app.Activity;
import android.os.Bundle;

/** Base of the store's plain activities: records that the store was left through home. */
public class BaseActivity extends Activity {

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("HomeExit", true);
	}
}
