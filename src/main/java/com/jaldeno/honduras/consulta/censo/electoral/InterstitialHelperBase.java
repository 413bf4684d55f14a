/*
 * Base for interstitial ad helpers. Subclasses report state, readiness and loading and do the
 * actual showing, while this class runs the caller's follow-up action once the interstitial is
 * over. show() stores the action and runs it at once when the state is DISABLED or FAILED, or when
 * no ad is ready; otherwise a subclass calls finishIfDone or finishIfDismissed from its own
 * callbacks to run it later. Each path that ends the interstitial also calls
 * AdLoader.onInterstitialFinished. The static fields and AudioServiceReceiver hold audio player
 * state shared by all helpers.
 */
package com.jaldeno.honduras.consulta.censo.electoral;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public abstract class InterstitialHelperBase {
	static AudioItem currentAudioItem;
	static boolean awaitingAudio;
	static Context appContext;
	static LocalBroadcastManager localBroadcastManager;
	static AudioServiceReceiver audioReceiver;

	/**
	 * Cleared after it runs, so a second finish call cannot run the same action twice.
	 */
	private Runnable pendingAction;
	boolean enabled = true;

	protected abstract boolean canShow();

	protected abstract int getState();

	protected abstract boolean isLoading();

	protected abstract boolean isReady();

	protected abstract void requestLoad();

	protected abstract boolean tryShow(Activity activity);

	private void runPendingAction() {
		if (this.pendingAction != null) {
			// Run the action, then clear it
			this.pendingAction.run();
			this.pendingAction = null;
		}
	}

	public String getKey() {
		return "developer_forgot_about_this_one";
	}

	/**
	 * Returns whether an ad was ready. If it was ready but the state is FAILED, the action still
	 * runs now and the result is still true.
	 */
	public final boolean show(Runnable callback) {
		this.pendingAction = callback;
		if (this.getState() == InterstitialState.DISABLED) {
			this.runPendingAction();
			AdLoader.onInterstitialFinished();
			return false;
		}
		boolean shown = this.isReady();
		if (!shown || this.getState() == InterstitialState.FAILED) {
			// Nothing to wait for, treat as done
			this.runPendingAction();
			AdLoader.onInterstitialFinished();
		}

		return shown;
	}

	protected final void finishIfDone() {
		// DONE and DISMISSED both count as finished here, unlike finishIfDismissed.
		if (this.getState() == InterstitialState.DONE || this.getState() == InterstitialState.DISMISSED) {
			this.runPendingAction();
		}
		AdLoader.onInterstitialFinished();
	}

	protected final void finishIfDismissed() {
		if (this.getState() == InterstitialState.DISMISSED) {
			this.runPendingAction();
		}
		AdLoader.onInterstitialFinished();
	}

	/**
	 * Acts only on the Paused state, and only while awaitingAudio is set. It stores the item from
	 * the intent and clears the flag, so later pauses do not overwrite it.
	 */
	public static class AudioServiceReceiver extends BroadcastReceiver {
		public AudioServiceReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action;

			if(intent != null && "".equals(intent.getAction())) {
				action = intent.getStringExtra("");
				switch(AudioPlayer.State.valueOf(action))
				{
				case Paused: {
					// Remember the paused item while it is awaited
					if (awaitingAudio) {
						currentAudioItem = intent.getParcelableExtra("");
						awaitingAudio = false;
					}
					break;
				}
				}
			}
		}
	}
}
