/*
 * Client for a remote high-score service: it uploads a player's score and fetches the ranking for
 * one game, reporting the outcome through a HighScoreListener. Each request method first checks
 * connectivity, then starts a worker thread. That thread builds a query URL, reads and parses a
 * JSON reply, and posts a Message to a Handler created in the same method. The Handler switches on
 * message.what and calls the matching listener method. State is shared through static fields: the
 * game id set by the latest constructor, and a SharedPreferences handle that caches the user name
 * and the user id assigned by the server.
 */
package com.calnevel.getdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calnevel.bean.HighScoreRow;
import com.calnevel.bean.Rank;
import com.calnevel.bean.ScoreDataRespone;
import com.calnevel.config.JSONParser;
import com.calnevel.config.Utils;
import com.calnevel.game.Config;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class ScoreData {

	/**
	 * Base endpoint, which the calnevel.score.url system property can override; both requests
	 * append their query string to it.
	 */
	private static final String url = System.getProperty("calnevel.score.url", "http://scores.example/gscore/api/HiScore_ALTP_free.jsp");
	/**
	 * Query parameter names; changing a value changes the parameter name sent to the server.
	 */
	private static final String TAG_CMD = "cmd";
	private static final String TAG_GAMEID = "gid";
	private static final String TAG_USERNAME = "name";
	private static final String TAG_USERID = "uid";
	private static final String TAG_USEREMAIL = "mail";
	private static final String TAG_USERSTATUS = "stt";
	private static final String TAG_LIMIT = "lm";
	private static final String TAG_PAGE = "p";
	private static final String TAG_SCORE = "sc";
	private static final String TAG_TIMEFINISH = "tf";
	private static final String TAG_OSTYPE = "os";
	private static final String TAG_OVERRIDE = "rp";
	/**
	 * Keys read from the JSON replies: CurrentUser and OtherUser in the ranking reply, and Status,
	 * Desc, Rank and UserID in the upload reply.
	 */
	private static final String TAG_CurrentUser = "CurrentUser";
	private static final String TAG_OtherUser = "OtherUser";
	private static final String TAG_Score = "Score";
	private static final String TAG_Rank = "Rank";
	private static final String TAG_UserName = "UserName";
	private static final String TAG_UserID = "UserID";
	private static final String TAG_TimeFinish = "TimeFinish";
	private static final String TAG_UserStatus = "UserStatus";
	private static final String TAG_Desc = "Desc";
	private static final String TAG_Status = "Status";
	private static final String TAG_GameOs = "GameOs";
	
	private static final String CMD_GET_HISCORE = "2";
	private static final String CMD_UPLOAD_SCORE = "3";
	private static final String GameOS = "2";
	
	//error code
	private static final int CMD_DA_CO_NGUOI_SU_DUNG = 0;
	/**
	 * These values come back in the upload reply's Status field and are used directly as
	 * Message.what, so each one selects a Handler case; CMD_LOI_KHONG_XAC_DINH and
	 * CMD_NETWORK_ERROR are also posted locally for failures.
	 */
	private static final int CMD_GAMEID_KHONG_TON_TAI = -8;
	private static final int CMD_LOI_KHONG_XAC_DINH = -7;
	private static final int CMD_INSERT_OK = -6;
	private static final int CMD_INCORRECT_INFO = -5;
	private static final int CMD_UPDATE_OK = -4;
	private static final int CMD_TEN_TAI_KHOAN_KHONG_HOP_LE_HOAC_DA_CO_NGUOI_SD = -3;
	private static final int CMD_USER_ID_KHONG_CHINH_XAC = -2;
	//get hi score success
	private static final int CMD_GET_HISCORE_OK = -9;
	private static final int CMD_NETWORK_ERROR = -10;
	
	//sharedPreference key
	public static final String MyPREFERENCES = "MyScoreDataPrefs" ;
	/**
	 * Once an upload inserts a new user, the name and id are stored under these keys, and both
	 * requests send them back.
	 */
	public static final String KEY_UserID = "useridKey";
	public static final String KEY_User = "usernameKey";
	/**
	 * Static and reassigned by every method that needs it; each assignment opens the same private
	 * preference file.
	 */
	static SharedPreferences sharedpreferences;
	
	HighScoreListener _hiscoreListener;
	/**
	 * Static, so the latest constructor call sets the game id for every instance; it starts as
	 * "0".
	 */
	private static String GameID = "0";
	/**
	 * Used only by the upload's HttpClient; the ranking fetch goes through JSONParser instead.
	 */
	private static final int SO_TIMEOUT = 50000;// 50s
	private static final int CONN_TIMEOUT = 50000;// 50s
	private static final long CONN_MGR_TIMEOUT = 10000;// 10s
	
	/** ---------ham thuc hiem ben trong, xin khong dung lan vao -- **/
	private String gameId;
	private String userName;
	private String userId;
	private String osType;
	private String cmd;
	private String userEmail;
	private String replace;
	private String userStatus;

	
	/**
	 * All callbacks run on the Handler's thread. Upload outcomes go to the first two methods. For
	 * rankings, a network failure goes to onGetHighScoreError and any other failure to
	 * onHighScoreFailedToReceive.
	 */
	public static interface HighScoreListener {
		public void onUploadScoreSuccess(String currentRank);

		public void onUploadScoreError(ScoreDataRespone responCode);

		public void onHighScoreReceived(Rank rank);

		public void onHighScoreFailedToReceive(ScoreDataRespone responCode);

		public void onGetHighScoreError(ScoreDataRespone responCode);
	}

	/**
	 * Returns the Rank before the worker has filled it, and returns null when there is no
	 * connection; callers should use the instance passed to onHighScoreReceived, which is the same
	 * object.
	 */
	public Rank getRankFromServer(final Context context) {
		final Rank rank = new Rank();
		try {
			// Created on the calling thread, so callbacks run on that thread's Looper while the
			// worker only posts messages.
			final Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case CMD_LOI_KHONG_XAC_DINH:
						ScoreDataRespone rp = new ScoreDataRespone();
						rp.setResponeCode(String.valueOf(CMD_LOI_KHONG_XAC_DINH));
						rp.setResponeDesc("Unknow Error");
						_hiscoreListener.onHighScoreFailedToReceive(rp);
						break;
					case CMD_GET_HISCORE_OK:
						_hiscoreListener.onHighScoreReceived((Rank) msg.obj);
						break;
					case CMD_NETWORK_ERROR:
						ScoreDataRespone respone = new  ScoreDataRespone();
						respone.setResponeCode(String.valueOf(CMD_NETWORK_ERROR));
						respone.setResponeDesc("Network Error");
						_hiscoreListener.onGetHighScoreError(respone);
						break;
					default:
						break;
					}
					super.handleMessage(msg);
				}
			};
			// The message is queued before returning, so the network-error callback still arrives
			// asynchronously even though null is returned.
			if (!Utils.hasConnection(context)) {
				handler.sendEmptyMessage(CMD_NETWORK_ERROR);
				return null;
			}

			new Thread(new Runnable() {

				@Override
				public void run() {
					String urlRequest = url;
					JSONParser jParser = new JSONParser();
				    sharedpreferences = context.getSharedPreferences(MyPREFERENCES,
				            Context.MODE_PRIVATE);
					try {
						// For a user with no stored id this builds url?cmd=2&gid=1&name=...&uid=0
						// for the MainActivity call. Only the name is URL-encoded, and it defaults
						// to an empty string.
						urlRequest = url 
								+ "?cmd=" + CMD_GET_HISCORE
								+ "&gid=" + GameID
								+ "&name=" + URLEncoder.encode(getUserName("", context), "UTF-8")
								+ "&uid=" + sharedpreferences.getString(KEY_UserID, "0")
								;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(CMD_LOI_KHONG_XAC_DINH);
					}
					if (Config.isDebug) Log.e("AdsInfo", "url request ads = "+urlRequest);
					// JSONParser makes the request on this worker thread; a null result is
					// reported as CMD_LOI_KHONG_XAC_DINH and ends the thread.
					JSONObject json = jParser.getJSONFromUrl(urlRequest);
					if (json == null) {
						handler.sendEmptyMessage(CMD_LOI_KHONG_XAC_DINH);
						return;
					}
					try {
						// getJSONObject and getString throw when a key is missing, so a partial
						// reply lands in the catch below.
						JSONObject currentUser = json.getJSONObject(TAG_CurrentUser);
						rank.rankInfoOfUser.setRank(currentUser.getString(TAG_Rank));
						rank.rankInfoOfUser.setUserName(currentUser.getString(TAG_UserName));
						rank.rankInfoOfUser.setScore(currentUser.getString(TAG_Score));
						rank.rankInfoOfUser.setUserID(currentUser.getString(TAG_UserID));
						rank.rankInfoOfUser.setTimeFinish(currentUser.getString(TAG_TimeFinish));

						// Each OtherUser entry becomes one HighScoreRow, appended in server order;
						// UserID is not read for these rows.
						JSONArray otherUserArray = json.getJSONArray(TAG_OtherUser);
						if (otherUserArray != null) {
							for (int i = 0; i < otherUserArray.length(); i++) {
								HighScoreRow row = new HighScoreRow();
								row.setRank(((JSONObject) otherUserArray.get(i)).getString(TAG_Rank));
								row.setUserName(((JSONObject) otherUserArray.get(i)).getString(TAG_UserName));
								row.setScore(((JSONObject) otherUserArray.get(i)).getString(TAG_Score));
								row.setGameOs(((JSONObject) otherUserArray.get(i)).getString(TAG_GameOs));
								row.setTimeFinish(((JSONObject) otherUserArray.get(i)).getString(TAG_TimeFinish));
								rank.listHighScore.add(row);
							}
						}
						if (rank != null) {
							// The filled Rank travels as msg.obj, and the Handler casts it back
							// for onHighScoreReceived.
							Message message = new Message();
							message.what = CMD_GET_HISCORE_OK;
							message.obj = rank;
							handler.sendMessage(message);
						} else {
							handler.sendEmptyMessage(CMD_LOI_KHONG_XAC_DINH);
						}
					} catch (Exception eParsingException) {
						eParsingException.printStackTrace();
						handler.sendEmptyMessage(CMD_LOI_KHONG_XAC_DINH);
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rank;
	}

	
	/**
	 * Logs only when Config.isDebug is set: first the current user's line, then one entry per
	 * listHighScore row.
	 */
	public static void  printRankToConsole(Rank rank) {
		if (Config.isDebug) {
			if (rank == null) {
				return ;
			}
			{
				Log.e("", "CurrentUser: \n+ UserName: "+ rank.rankInfoOfUser.getUserName()+ " \n+ Rank: "+rank.rankInfoOfUser.getRank() + " \n+ Score: "+rank.rankInfoOfUser.getScore() +" \n");
				Log.e("", "OtherUser: \n");
				if (rank.rankInfoOfUser != null) {
					for (int i = 0; i < rank.listHighScore.size(); i++) {
						Log.e("", "+ UserName: "+rank.listHighScore.get(i).getUserName() + " \n"
								+"+ Rank: "+rank.listHighScore.get(i).getRank() + " \n"
								+"+ Score: "+rank.listHighScore.get(i).getScore() + " \n"
								+"+ Game Os: "+rank.listHighScore.get(i).getGameOs() + " \n");
					}
					
				}
			}
		}
	}
	/**
	 * The listener is kept per instance, but the game id is written to the static GameID.
	 */
	public ScoreData(final HighScoreListener listener, final String gameID) {
		_hiscoreListener = listener;
		GameID = gameID;
	}
	/**
	 * Returns false only when there is no connection; otherwise it returns true at once, and the
	 * server's verdict arrives later through the listener.
	 */
	public boolean uploadScoreToServer(final Context context, final String UserName, final String score, final String timeFinish,
			 final String userStatus, final boolean isReplace) {
		boolean result = true;
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);
		// The Handler captures this editor and uses it only on CMD_INSERT_OK.
		SharedPreferences.Editor editor = sharedpreferences.edit();

		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Server-side rejections forward the parsed response, with its Status and Desc, to
				// onUploadScoreError.
				case CMD_TEN_TAI_KHOAN_KHONG_HOP_LE_HOAC_DA_CO_NGUOI_SD:
					_hiscoreListener.onUploadScoreError((ScoreDataRespone) msg.obj);
					break;

				case CMD_USER_ID_KHONG_CHINH_XAC:
					_hiscoreListener.onUploadScoreError((ScoreDataRespone) msg.obj);
					break;

				case CMD_GAMEID_KHONG_TON_TAI:
				case CMD_LOI_KHONG_XAC_DINH:
					_hiscoreListener.onUploadScoreError((ScoreDataRespone) msg.obj);
					break;

				// On a first insert, the server's user id and the name passed in are persisted, so
				// later uploads and ranking requests send them instead of the defaults.
				case CMD_INSERT_OK:
					String userID = ((ScoreDataRespone) msg.obj).getResponeUserID();

			    	editor.putString(KEY_User, UserName);
			    	editor.putString(KEY_UserID, userID);
			    	editor.commit();
			    	
			    	_hiscoreListener.onUploadScoreSuccess(((ScoreDataRespone) msg.obj).getResponeRank());
					break;

				case CMD_INCORRECT_INFO:
					_hiscoreListener.onUploadScoreError((ScoreDataRespone) msg.obj);
					break;

				// An update reports success without touching preferences.
				case CMD_UPDATE_OK:
					_hiscoreListener.onUploadScoreSuccess(((ScoreDataRespone) msg.obj).getResponeRank());
					break;
				case CMD_NETWORK_ERROR:
					ScoreDataRespone respone = new  ScoreDataRespone();
					respone.setResponeCode(String.valueOf(CMD_NETWORK_ERROR));
					respone.setResponeDesc("Network Error");
					_hiscoreListener.onUploadScoreError(respone);
					break;
				// Status 0 is treated as an error, and the server's response is forwarded.
				case CMD_DA_CO_NGUOI_SU_DUNG:
					_hiscoreListener.onUploadScoreError((ScoreDataRespone) msg.obj);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		if (!Utils.hasConnection(context)) {
			handler.sendEmptyMessage(CMD_NETWORK_ERROR);
			return false;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(); 
					nameValuePairs.add(new BasicNameValuePair(TAG_CMD, CMD_UPLOAD_SCORE));
					// Once a name has been saved, it takes precedence over the UserName argument.
					// Only the name is URL-encoded; the other values are sent as given.
					nameValuePairs.add(new BasicNameValuePair(TAG_USERNAME, URLEncoder.encode(sharedpreferences.getString(KEY_User, UserName), "UTF-8")));
					nameValuePairs.add(new BasicNameValuePair(TAG_SCORE, score));
					nameValuePairs.add(new BasicNameValuePair(TAG_TIMEFINISH, timeFinish));
					nameValuePairs.add(new BasicNameValuePair(TAG_OSTYPE, GameOS));
					nameValuePairs.add(new BasicNameValuePair(TAG_USERID, sharedpreferences.getString(KEY_UserID, "0")));
					// isReplace becomes rp=1 or rp=0.
					if (isReplace) {
						nameValuePairs.add(new BasicNameValuePair(TAG_OVERRIDE, "1"));
					} else {
						nameValuePairs.add(new BasicNameValuePair(TAG_OVERRIDE, "0"));
					}
					String _url = url; 
					// Appends the pairs in list order, with '?' before the first and '&' before
					// the rest. For the MainActivity call on first use this gives
					// url?cmd=3&name=...&sc=1020&tf=233&os=2&uid=0&rp=0.
					for (int i = 0; i < nameValuePairs.size(); i++) {
						if (i == 0) {
							_url += "?"+nameValuePairs.get(i).getName()+"="+nameValuePairs.get(i).getValue();
						} else {
							_url += "&"+nameValuePairs.get(i).getName()+"="+nameValuePairs.get(i).getValue();
						}
					}
					
					// HttpClient
					// first, create a ConnManagerParams object with the timeout
					HttpPost httppost = new HttpPost(_url);
					// All parameters ride in the URL, so the POST carries no entity despite this
					// header.
					httppost.addHeader("Content-Type", "application/x-www-form-urlencoded");
					
					
					HttpParams httpParameters = new BasicHttpParams();
					// Limits the wait for a pooled connection to 10 s, separate from the 50 s
					// connect and read limits below.
					ConnManagerParams.setTimeout(httpParameters, CONN_MGR_TIMEOUT);
		            // Set the timeout in milliseconds until a connection is established.
		            // The default value is zero, that means the timeout is not used.
		            HttpConnectionParams.setConnectionTimeout(httpParameters, CONN_TIMEOUT);
		            // Set the default socket timeout (SO_TIMEOUT) 
		            // in milliseconds which is the timeout for waiting for data.
		            HttpConnectionParams.setSoTimeout(httpParameters, SO_TIMEOUT);
				    HttpClient httpclient = new DefaultHttpClient(httpParameters);
					HttpResponse response = httpclient.execute(httppost);
					 // Get hold of the response entity (-> the data):
		            HttpEntity entity = response.getEntity();
		            InputStream ips = entity.getContent();
		            BufferedReader buf = new BufferedReader(new InputStreamReader(ips,"UTF-8"));
		            // Any status other than 200 throws, and the catch turns it into
		            // CMD_LOI_KHONG_XAC_DINH.
		            if(response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
		            {
		                buf.close();
		                throw new Exception(response.getStatusLine().getReasonPhrase());
		             }
		            
		            StringBuilder sb=new StringBuilder();
		            String s;
		            // Reading stops at the first empty line as well as at end of stream, so
		            // anything after a blank line is dropped.
		            while((s = buf.readLine()) !=null &&  !s.isEmpty()){
		                    sb.append(s);
		            }
		            
		            buf.close();
		            ips.close();
		            final String reponejson = sb.toString();
		            Log.e("", "respone upload score = "+reponejson);
		            // parser json
		            JSONObject jsonObject = new JSONObject(reponejson);
		            ScoreDataRespone respone = new ScoreDataRespone();
					// All four keys are required; if one is missing, getString throws and the
					// result becomes the generic error.
					respone.setResponeCode(jsonObject.getString(TAG_Status));
					respone.setResponeDesc(jsonObject.getString(TAG_Desc));
					respone.setResponeRank(jsonObject.getString(TAG_Rank));
					respone.setResponeUserID(jsonObject.getString(TAG_UserID));

					// The Status string becomes message.what directly; for example "-6" selects
					// CMD_INSERT_OK. A status matching no case falls to default, so no callback
					// fires. A non-numeric status throws into the catch.
					int responeStatus = Integer.parseInt(respone.getResponeCode());
					Message message = new Message();
					message.what = responeStatus; 
					message.obj = respone;
					handler.sendMessage(message);

				} catch (Exception e) {
					// Any failure while building, sending or parsing ends here, and the listener
					// receives a generated response with code CMD_LOI_KHONG_XAC_DINH.
					e.printStackTrace();
					ScoreDataRespone respone = new ScoreDataRespone();
					respone.setResponeCode(String.valueOf(CMD_LOI_KHONG_XAC_DINH));
					respone.setResponeDesc("Unknow Error");
					handler.sendMessage(handler.obtainMessage(CMD_LOI_KHONG_XAC_DINH, respone));
				}
			}
		}).start();
		return result;
	}

	
	/**
	 * Returns the stored name, or the given default when none has been saved.
	 */
	public static String getUserName(final String UserNameDefaultIfNull, final Context context) {
	    sharedpreferences = context.getSharedPreferences(MyPREFERENCES,
	            Context.MODE_PRIVATE);
		return sharedpreferences.getString(KEY_User, UserNameDefaultIfNull);
	}
	/**
	 * 
	 * 	
	 * @clearUserName set string "" 
	 * or set userName string
	 * */
	public static void clearUserName(final String clearUserName, final Context context) {
	    // Overwrites the key rather than removing it, so afterwards getUserName returns the stored
	    // value instead of its default.
	    sharedpreferences = context.getSharedPreferences(MyPREFERENCES,
	            Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
    	editor.putString(KEY_User, clearUserName);
    	editor.commit();
	}
	/**
	 * Resets the id to "0", the same fallback the requests use, so later requests send uid=0 as
	 * they do on first use.
	 */
	public static void clearUserID(final Context context) {
	    sharedpreferences = context.getSharedPreferences(MyPREFERENCES,
	            Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
    	editor.putString(KEY_UserID, "0");
    	editor.commit();
	}
	/**
	 * Returns "0" when no id has been stored.
	 */
	public static String getUserID(final Context context) {
	    sharedpreferences = context.getSharedPreferences(MyPREFERENCES,
	            Context.MODE_PRIVATE);
		return sharedpreferences.getString(KEY_UserID, "0");
	}
}
