/*
 * Binds a list of leaderboard entries to list rows, one entry per row, filling rank, name, score
 * and time text views from the list_row layout. The list is held by reference, so rows reflect
 * whatever the owner adds to it once the list view is told its data changed. The top three ranks
 * get their own colors, bold text and larger sizes.
 */
package game.ailamillionare.leaderboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import game.ailamillionare.R;

import java.util.List;

public class CustomListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Shared with the caller, not copied; getCount and getView read it live.
     */
    private List<UserDetails> listUserDetails;

    public CustomListAdapter(Activity activity, List<UserDetails> listUserDetails) {
        this.activity = activity;
        this.listUserDetails = listUserDetails;
    }

    @Override
    public int getCount() {
        return listUserDetails.size();
    }

    @Override
    public Object getItem(int location) {
        return listUserDetails.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched once, on first use, and reused for every later row.
        if (inflater == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if (convertView == null) {
            // Rows are recycled: a row is only inflated when none is handed in, otherwise the
            // given row's views are refilled.
            convertView = inflater.inflate(R.layout.list_row, null);
        }

        TextView rank = convertView.findViewById(R.id.rank);
        TextView name = convertView.findViewById(R.id.name);
        TextView score = convertView.findViewById(R.id.score);
        TextView time = convertView.findViewById(R.id.time);
        UserDetails m = listUserDetails.get(position);
        rank.setText(m.getRank());
        // Rank is compared as a string, so only the exact texts "1", "2" and "3" get the
        // highlighted styles.
        if (m.getRank().equals("1")) {
            rank.setTextColor(Color.RED);
            rank.setTypeface(rank.getTypeface(), Typeface.BOLD);
            rank.setTextSize(18);
        } else if (m.getRank().equals("2")) {
            rank.setTextColor(0xffff3000);
            rank.setTypeface(rank.getTypeface(), Typeface.BOLD);
            rank.setTextSize(17);
        } else if (m.getRank().equals("3")) {
            rank.setTextColor(0xffff6000);
            rank.setTypeface(rank.getTypeface(), Typeface.BOLD);
            rank.setTextSize(16);
        }else{
            rank.setTextColor(Color.WHITE);
            rank.setTypeface(Typeface.DEFAULT);
            rank.setTextSize(15);
        }

        name.setText(m.getName());
        name.setTextColor(Color.WHITE);

        score.setText(m.getScore());
        score.setTextColor(Color.WHITE);

        time.setText("");
        time.setTextColor(Color.WHITE);
        time.setText(String.valueOf(m.getTime()));
        return convertView;
    }
}
