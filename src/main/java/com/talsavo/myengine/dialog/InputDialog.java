/*
 * Asks for one line of text in an AlertDialog that is built on the UI thread at the first show and
 * reused afterwards. Its single button calls doYesMethod, which can read the typed text through
 * getInputString.
 */
package com.talsavo.myengine.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * A dialog that asks for one line of text, built and shown on the UI thread. The flag makes it
 * cancelable with the back key.
 */
public abstract class InputDialog {
	private final String mTitle;
	private final String mMessage;
	private final String mButtonText;
	private final Activity mActivity;
	private final boolean mCancelable;
	private AlertDialog mDialog;
	/**
	 * Created with the dialog and kept across shows, so text typed earlier is still there the next
	 * time.
	 */
	private EditText mInput;

	public InputDialog(String pTitle, String pMessage, String pButtonText, Activity pActivity, boolean pCancelable) {
		mTitle = pTitle;
		mMessage = pMessage;
		mButtonText = pButtonText;
		mActivity = pActivity;
		mCancelable = pCancelable;
	}

	protected abstract void doYesMethod();

	public String getInputString() {
		// mInput exists only after the first show's runnable has run on the UI thread.
		return mInput.getText().toString();
	}

	public AlertDialog getDialog() {
		return mDialog;
	}

	public void show() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mDialog == null) {
					mInput = new EditText(mActivity);
					mInput.setSingleLine();
					mDialog = new AlertDialog.Builder(mActivity).setTitle(mTitle).setMessage(mMessage).setView(mInput)
							.setCancelable(mCancelable)
							.setPositiveButton(mButtonText, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface pDialog, int pWhich) {
									doYesMethod();
								}
							}).create();
				}
				mDialog.show();
			}
		});
	}
}
