/*
 * Answers whether the device has a connected active network, using the context given at
 * construction. It makes no request of its own.
 */
package com.talsavo.myengine.InternetConnection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
	private final Context mContext;

	public ConnectionDetector(Context pContext) {
		mContext = pContext;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, which gives false.
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
