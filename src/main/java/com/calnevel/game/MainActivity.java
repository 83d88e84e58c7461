/*
 * Shows the main layout without a title bar and, on creation, tries out the score client. It
 * builds a listener whose callbacks only log results and hands it, with game id "1", to a
 * ScoreData. It then starts a score upload and a rank fetch. Both requests run on their own
 * threads, so their callbacks may arrive in either order. printResponeToConsole is shared by every
 * error callback to log the response code and description.
 */
package com.calnevel.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.alvavio.vbdsdk.R;
import com.calnevel.bean.Rank;
import com.calnevel.bean.ScoreDataRespone;
import com.calnevel.getdata.ScoreData;

public class MainActivity extends Activity {
	private static final String TAG = MainActivity.class.getSimpleName();
	private static final String GAME_ID = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws if a window feature is requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vbdsdk_activity_main);
		final ScoreData.HighScoreListener hsScoreListener = new ScoreData.HighScoreListener() {
			
			@Override
			public void onUploadScoreSuccess(String currentRank) {
				Log.e("onUploadScoreSuccess", "onUploadScoreSuccess currentRank ="+currentRank);
			}
			
			@Override
			public void onUploadScoreError(ScoreDataRespone respone) {
				Log.e("onUploadScoreError", "onUploadScoreError");
				printResponeToConsole(respone);
			}
			
			@Override
			public void onHighScoreReceived(Rank rank) {
				Log.e("onHighScoreReceived", "onHighScoreReceived");
				ScoreData.printRankToConsole(rank);
			}
			
			@Override
			public void onHighScoreFailedToReceive(ScoreDataRespone respone) {
				Log.e("onHighScoreFailedToReceive", "onHighScoreFailedToReceive");
				printResponeToConsole(respone);
			}
			
			@Override
			public void onGetHighScoreError(ScoreDataRespone respone) {
				Log.e("onGetHighScoreError", "onGetHighScoreError");
				printResponeToConsole(respone);
			}
		};
		ScoreData scoreData = new ScoreData(hsScoreListener, GAME_ID);
		// The final false is sent as rp=0, so the server is not asked to replace an existing
		// score.
		scoreData.uploadScoreToServer(this.getApplicationContext(), "Cù văn tám", "1020", "233",  "vô đối", false);
		scoreData.getRankFromServer(this.getApplicationContext());
	}
	public void printResponeToConsole(ScoreDataRespone respone) {
		// Guards the callbacks, which may pass a null respone; in that case a fixed message is
		// logged instead.
		if (respone == null) {
			Log.e("", "respone = null");
		} else {
			Log.e("Upload respone", "Upload respone = \n+ " + respone.getResponeCode() + "\n+ " + respone.getResponeDesc());
		}
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
}
