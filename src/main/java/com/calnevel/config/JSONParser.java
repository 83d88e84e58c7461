/*
 * Fetches a URL with a blocking GET and turns the whole body into one JSONObject. It returns null
 * instead of throwing when the request, the read or the parse fails, so callers must check for
 * null.
 */
package com.calnevel.config;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class JSONParser {

	private static final String TAG = "JSONParser";

	/** Fetches the url with a GET and parses the answer; null on any failure. */
	public JSONObject getJSONFromUrl(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			// HttpURLConnection throws here for an error status, so such replies also end in the
			// catch and give null.
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// The added newline is only whitespace between JSON tokens, so it does not change
				// what parses.
				sb.append(line).append('\n');
			}
			reader.close();
			return new JSONObject(sb.toString());
		} catch (Exception e) {
			Log.e(TAG, "getJSONFromUrl failed: " + url, e);
			return null;
		} finally {
			// Runs on both outcomes; connection is still null only when building the URL or
			// opening it failed.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
