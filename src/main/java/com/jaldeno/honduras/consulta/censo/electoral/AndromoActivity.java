package com.jaldeno.honduras.consulta.censo.electoral;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

/**
 * The base of the app's screens: it sets the content view and the action bar, and reports the
 * screen when it resumes.
 */
public abstract class AndromoActivity extends Activity {
	private static final String TAG = "AndromoActivity";

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract boolean getHandleCustomWindowColor();

	public abstract String[] getParentClassNamesArray();

	protected abstract boolean isDetailActivity();

	protected abstract boolean isParentReachable();

	protected abstract boolean isToolbarEnabled();

	protected abstract void setContentView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.getHandleCustomWindowColor()) {
			this.getWindow().setBackgroundDrawable(new ColorDrawable(ThemeColors.getWindowColor(this)));
		}
		this.setContentView();

		ActionBar actionBar = this.getActionBar();
		if (actionBar != null) {
			if (!this.isToolbarEnabled()) {
				actionBar.hide();
			} else if (this.isParentReachable()) {
				actionBar.setDisplayHomeAsUpEnabled(true);
			}
		}
	}

	/**
	 * Called by AdLoader when an interstitial's turn is over and the banner may load.
	 */
	public void onDelayedAdLoad() {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up goes back to the parent screen.
		if (item.getItemId() == android.R.id.home) {
			this.finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "Screen: " + this.getActivityTypeForAnalytics() + " " + this.getActivityTitleForAnalytics());
	}

	protected void setToolbarTitle(int titleId) {
		ActionBar actionBar = this.getActionBar();
		if (actionBar != null) {
			actionBar.setTitle(titleId);
		}
	}
}
