/*
 * Shows a single-button notice on the UI thread. The AlertDialog is built on the first show and
 * reused after that, with only the message refreshed.
 */
package com.talsavo.myengine.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A notice with one button, built and shown on the UI thread. It is answered only by its button.
 */
public abstract class BulletinDialog {
	private final String mTitle;
	private final String mButtonText;
	private final Activity mActivity;
	private String mMessage;
	/**
	 * Created on the UI thread at the first show; from then on the title and button text are
	 * fixed.
	 */
	private AlertDialog mDialog;

	public BulletinDialog(String pTitle, String pMessage, String pButtonText, Activity pActivity) {
		mTitle = pTitle;
		mMessage = pMessage;
		mButtonText = pButtonText;
		mActivity = pActivity;
	}

	public abstract void onClickButton();

	/**
	 * The message, from the next show.
	 */
	public void setText(String pMessage) {
		mMessage = pMessage;
	}

	public void show() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mDialog == null) {
					mDialog = new AlertDialog.Builder(mActivity).setTitle(mTitle).setMessage(mMessage).setCancelable(false)
							.setPositiveButton(mButtonText, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface pDialog, int pWhich) {
									onClickButton();
								}
							}).create();
				}
				// Applied on every show, since the builder took only the message as it was at the
				// first show.
				mDialog.setMessage(mMessage);
				mDialog.show();
			}
		});
	}
}
