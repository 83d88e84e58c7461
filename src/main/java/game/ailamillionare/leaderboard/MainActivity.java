/*
 * Shows the leaderboard screen full-screen: a list of top scores plus a separate row for the
 * current player, both filled from one server request. onCreate wires an adapter to an empty list,
 * shows a blocking progress dialog, then asks ScoreData for the ranking. The listener fills the
 * list and player row on success and dismisses the dialog on success and on both high-score
 * failures. The upload callbacks only log and set the shared ResourcesManager flag. The close
 * button, the back key and the dialog's back handler all leave through onBackPressed, which shows
 * an interstitial ad and finishes.
 */
package game.ailamillionare.leaderboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnevel.bean.Rank;
import com.calnevel.bean.ScoreDataRespone;
import com.calnevel.getdata.ScoreData;

import game.ailamillionare.R;
import game.ailamillionare.managers.ResourcesManager;
import game.ailamillionare.services.AdvertisingManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
    private ProgressDialog pDialog;
    private ListView listView;
    private CustomListAdapter adapter;
    /**
     * Starts empty and is filled in place by onHighScoreReceived; the adapter holds this same
     * list.
     */
    private List<UserDetails> listUserDetails = new ArrayList<>();
    /**
     * Passed to the ScoreData constructor together with the listener.
     */
    public static final String GAME_ID="3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("vao main hiscore","vao main hiscoe");
        // Requesting the no-title feature has to happen before setContentView, otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        //các biến sử dụng cho màn hình leaderboard
        listView = findViewById(R.id.list);
        adapter = new CustomListAdapter(this, listUserDetails);
        listView.setAdapter(adapter);

        // The dialog is not cancelable, so its own back handling leaves it open; forwarding to the
        // activity's onBackPressed lets the back key still exit while data is loading.
        pDialog = new ProgressDialog(this) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                MainActivity.this.onBackPressed();
            }
        };
        // Showing progress dialog before making http request
        pDialog.setCancelable(false);
        pDialog.setMessage("Loading data...");
        pDialog.show();
        ImageView imageView = findViewById(R.id.btn_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MainActivity.this.onBackPressed();
            }
        });
        ScoreData.HighScoreListener highScoreListener = new ScoreData.HighScoreListener() {
            //nhận rank từ máy chủ
            @Override
            public void onHighScoreReceived(Rank rankInfo) {
                // The success and upload callbacks mark the server as answered. The two high-score
                // failure callbacks leave this flag and only close the dialog.
                ResourcesManager.getInstance().setReceivedFromSever(true);
                Log.e("onHighScoreReceived", "onHighScoreReceived");
                // A null result skips all filling but still hides the dialog and refreshes the
                // list below.
                if (rankInfo != null) {
                    if (rankInfo.listHighScore != null) {
                        // Each server entry is copied into a new UserDetails and appended, so the
                        // adapter's shared list grows in server order.
                        for (int i = 0; i < rankInfo.listHighScore.size(); i++) {
                            UserDetails item = new UserDetails();
                            item.setRank(rankInfo.listHighScore.get(i).getRank());
                            item.setName(rankInfo.listHighScore.get(i).getUserName());
                            item.setScore(rankInfo.listHighScore.get(i).getScore());
                            item.setTime(rankInfo.listHighScore.get(i).getTimeFinish());
                            listUserDetails.add(item);
                        }
                    }
                    TextView textFill = findViewById(R.id.fillText);
                    TextView textRank = findViewById(R.id.rankPlayer);
                    TextView textName = findViewById(R.id.namePlayer);
                    TextView textScore = findViewById(R.id.scorePlayer);
                    TextView textTime = findViewById(R.id.timePlayer);
                    // An empty player rank shows the red message label instead of the player row;
                    // otherwise the player's rank, name, score and time are shown in red.
                    if (rankInfo.rankInfoOfUser.getRank().equals("")) {
                        Log.e("MainActivity", "loi get rank");
                        textFill.setVisibility(View.VISIBLE);
                        textFill.setText("You're not in top 600");
                        textFill.setTextColor(Color.RED);

                    } else {
                        textRank.setText(rankInfo.rankInfoOfUser.getRank());
                        textName.setText(rankInfo.rankInfoOfUser.getUserName());
                        textScore.setText(rankInfo.rankInfoOfUser.getScore());
                        textTime.setText(rankInfo.rankInfoOfUser.getTimeFinish());
                        textRank.setTextColor(Color.RED);
                        textName.setTextColor(Color.RED);
                        textScore.setTextColor(Color.RED);
                        textTime.setTextColor(Color.RED);
                    }
                }
                // The list is only redrawn after notifyDataSetChanged, because items were added to
                // the shared list without telling the adapter.
                hidePDialog();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onHighScoreFailedToReceive(ScoreDataRespone scoreDataRespone) {
                Log.e("onHighScoreFailedToReceive", "onHighScoreFailedToReceive");
                printResponeToConsole(scoreDataRespone);
                hidePDialog();
            }

            @Override
            public void onGetHighScoreError(ScoreDataRespone scoreDataRespone) {
                Log.e("onGetHighScoreError", "onGetHighScoreError");
                printResponeToConsole(scoreDataRespone);
                hidePDialog();
            }

            @Override
            public void onUploadScoreError(ScoreDataRespone uploadScoreRespone) {
                Log.e("onUploadScoreError", "onUploadScoreError");
                printResponeToConsole(uploadScoreRespone);
                ResourcesManager.getInstance().setReceivedFromSever(true);
            }

            @Override
            public void onUploadScoreSuccess(String rank) {
                Log.e("onUploadScoreSuccess", "onUploadScoreSuccess currentRank =" + rank);
                ResourcesManager.getInstance().setReceivedFromSever(true);
            }
        };
        ScoreData scoreData = new ScoreData(highScoreListener,GAME_ID);
        scoreData.getRankFromServer(getApplicationContext());
    }

    /**
     * Logs the response code and description, or a fixed note when no response object was passed.
     */
    public void printResponeToConsole(ScoreDataRespone respone) {
        if (respone == null) {
            Log.e("", "respone = null");
            return;
        }
        Log.e("Upload respone", "Upload respone = \n+ " + respone.getResponeCode() + "\n+ " + respone.getResponeDesc());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    /**
     * Nulling the field after dismissing makes later calls do nothing, so a dismiss from a
     * callback and the one in onDestroy never both act on the same dialog.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdvertisingManager.showInterstitialAd(ResourcesManager.getActivity());
        finish();

    }
}
