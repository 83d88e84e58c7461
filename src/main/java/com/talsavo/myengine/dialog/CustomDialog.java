/*
 * Wraps a two-button AlertDialog that is built once, on the UI thread at its first show, and
 * reused on later shows. Its title is a TextView of its own so that the title size can change
 * between shows. The title, message, button texts and cancel flag are fixed at the first build.
 * Each button calls its hook, and the AlertDialog closes after either one.
 */
package com.talsavo.myengine.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

/**
 * A yes/no dialog, built and shown on the UI thread, since the game calls it from the engine's
 * thread. The flag makes it cancelable with the back key. Enabled is a mark for its callers.
 */
public abstract class CustomDialog {
	private final String mTitle;
	private final String mMessage;
	private final String mNoText;
	private final String mYesText;
	private final Activity mActivity;
	private final boolean mCancelable;
	/**
	 * Null until the first show's runnable has run, so isShowing is false and getDialog returns
	 * null until then, even right after show returns.
	 */
	private AlertDialog mDialog;
	private TextView mTitleView;
	private boolean mEnabled = true;
	/**
	 * Zero keeps the TextView's default size.
	 */
	private float mTitleTextSize;

	public CustomDialog(String pTitle, String pMessage, String pNoText, String pYesText, Activity pActivity, boolean pCancelable) {
		mTitle = pTitle;
		mMessage = pMessage;
		mNoText = pNoText;
		mYesText = pYesText;
		mActivity = pActivity;
		mCancelable = pCancelable;
	}

	public abstract void doYesMethod();

	public abstract void doNoMethod();

	public void show() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mDialog == null) {
					mTitleView = new TextView(mActivity);
					mTitleView.setText(mTitle);
					// The padding is in pixels, not dp, so the space around the title varies with
					// screen density.
					mTitleView.setPadding(24, 24, 24, 0);
					mDialog = new AlertDialog.Builder(mActivity).setCustomTitle(mTitleView).setMessage(mMessage)
							.setCancelable(mCancelable)
							.setNegativeButton(mNoText, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface pDialog, int pWhich) {
									doNoMethod();
								}
							}).setPositiveButton(mYesText, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface pDialog, int pWhich) {
									doYesMethod();
								}
							}).create();
				}
				// Checked on every show, so a size set later still reaches the same title view.
				if (mTitleTextSize > 0) {
					mTitleView.setTextSize(mTitleTextSize);
				}
				mDialog.show();
			}
		});
	}

	public boolean isShowing() {
		return mDialog != null && mDialog.isShowing();
	}

	public AlertDialog getDialog() {
		return mDialog;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
	}

	/**
	 * In sp; it applies from the next show.
	 */
	public void setTitleTextSize(float pTitleTextSize) {
		mTitleTextSize = pTitleTextSize;
	}
}
