/*
 * Holds one shared game state: the player's best score, best time and name, persisted in the
 * SharedPreferences from ResourcesManager, and the questions for a round. The init methods load
 * stored values into fields; the setters update fields and write them back. loadQuestions fills
 * slots 0 to 14 with one random row from each of the tables Questions1 to Questions15, and
 * loadQuestionChanged puts a replacement from one table into slot 15. Both depend on
 * ResourcesManager already holding an activity and a main font.
 */
package game.ailamillionare.managers;

import android.database.Cursor;
import android.util.Log;

import com.talsavo.myengine.FunctionsLib;
import com.talsavo.myengine.database.AvailableDatabase;

import game.ailamillionare.mytypes.QueryList;

import java.io.IOException;

import org.andengine.util.math.MathUtils;

public class GameManager {
    private static final GameManager INSTANCE = new GameManager();

    public static GameManager getInstance() {
        return INSTANCE;
    }

    /**
     * Slots 0 to 14 hold the round's questions in table order; slot 15 holds the replacement
     * question from loadQuestionChanged.
     */
    public QueryList[] listQ = new QueryList[16]; // load 15 cáu hỏi vào mảng
    public static final String BEST_SCORE_PREFS ="best_score";
    public static final String BEST_TIME_PREFS ="best_time";
    public static final String PLAYER_NAME_PREFS ="name_player";
    private int bestScore=0;// sử dụng để lưu điểm cao nhất
    /**
     * Stays at 500 until initBestTime reads the stored value, which falls back to the same 500.
     */
    private int bestTime=500;// sử dụng để lưu thời gian nhanh nhất
    private String playerName="";
    /**
     * A higher score replaces both best score and best time. An equal score only replaces the time
     * when it is lower: with best 10 and time 120, a call with 10 and 90 skips the first branch
     * and sets the time to 90. After the first branch runs, both fields already match the
     * arguments, so the second does nothing.
     */
    public void setBestScore(int currentScore, int bestTime) {
        Log.e("Gamemanager", "best score: " + bestScore+", score: "+ currentScore+", time: "+bestTime);
        if(bestScore<currentScore){
            bestScore=currentScore;
            this.bestTime=bestTime;
            ResourcesManager.getInstance().getSharedPreference().edit().putInt(BEST_SCORE_PREFS, currentScore).apply();
            ResourcesManager.getInstance().getSharedPreference().edit().putInt(BEST_TIME_PREFS, bestTime).apply();
            Log.e("GameManager","best score: "+bestScore);
        }
        if(bestScore==currentScore&&this.bestTime>bestTime){
            this.bestTime=bestTime;
            ResourcesManager.getInstance().getSharedPreference().edit().putInt(BEST_TIME_PREFS, bestTime).apply();
        }
    }

    public void initBestScore() {
        this.bestScore=ResourcesManager.getInstance().getSharedPreference().getInt(BEST_SCORE_PREFS,0);
    }
    public void initPlayerName() {
        this.playerName=ResourcesManager.getInstance().getSharedPreference().getString(PLAYER_NAME_PREFS, "");
    }

    public int getBestScore() {
        return this.bestScore;
    }
    public String getPlayerName(){
        return this.playerName;
    }
    public int getBestTime(){
        return this.bestTime;
    }

    public void setPlayerName(String name) {
        this.playerName= name;
        ResourcesManager.getInstance().getSharedPreference().edit().putString(PLAYER_NAME_PREFS, name).apply();
    }

    /**
     * Reads the same key and default as initBestScore.
     */
    public void initMaxScore() {
        this.bestScore=ResourcesManager.getInstance().getSharedPreference().getInt(BEST_SCORE_PREFS, 0);
    }

    public void initBestTime(){
       this.bestTime= ResourcesManager.getInstance().getSharedPreference().getInt(BEST_TIME_PREFS, 500);
    }

    public void loadQuestions() {
        AvailableDatabase dbHelper = new AvailableDatabase(ResourcesManager.getActivity().getApplicationContext());
        try {
            // A failed create only prints the stack trace; open and the queries still run.
            dbHelper.create();
        } catch (IOException e) {
            e.printStackTrace();
        }
        dbHelper.open();
        for (int i = 1; i <= 15; i++) {
            Cursor cur = dbHelper.rawQuery("Select count(*) from Questions" + i, null);
            cur.moveToFirst();
            int countMaxID = cur.getInt(0);
            cur.close();
            // The row count is used as the upper bound for a random id, which is then looked up by
            // _id.
            int getID = MathUtils.random(1, countMaxID);
            cur = dbHelper.query("Questions" + i, null, "_id = " + getID, null, null, null, null);
            // If no row has the chosen id, this slot keeps whatever question it held before.
            if (cur.moveToNext()) {
                // Column 0 is the id, the column 1 text is normalized with the main font and
                // 620.0F before storing, columns 2 to 5 are strings and column 6 is an int.
                listQ[i - 1] = new QueryList(cur.getInt(0), FunctionsLib.getNormalizedText(ResourcesManager.getInstance().mainFont,//
                        cur.getString(1), 620.0F), cur.getString(2), cur.getString(3), //
                        cur.getString(4), cur.getString(5), cur.getInt(6));
            }
            cur.close();
        }
        dbHelper.close();
    }

    public void loadQuestionChanged(int type) {
        AvailableDatabase dbHelper = new AvailableDatabase(ResourcesManager.getActivity().getApplicationContext());
        try {
            dbHelper.create();
        } catch (IOException e) {
            e.printStackTrace();
        }
        dbHelper.open();
        Cursor cur = dbHelper.rawQuery("Select count(*) from Questions" + type, null);
        cur.moveToFirst();
        int countMaxID = cur.getInt(0);
        cur.close();
        // Same random pick as loadQuestions, but from the single table chosen by type.
        int getID = MathUtils.random(1, countMaxID);
        cur = dbHelper.query("Questions" + type, null, "_id = " + getID, null, null, null, null);
        if (cur.moveToNext()) {
            listQ[15] = new QueryList(cur.getInt(0), FunctionsLib.getNormalizedText(ResourcesManager.getInstance().mainFont,//
                    cur.getString(1), 620.0F), cur.getString(2), cur.getString(3), //
                    cur.getString(4), cur.getString(5), cur.getInt(6));
        }
        cur.close();
        dbHelper.close();
    }
}
