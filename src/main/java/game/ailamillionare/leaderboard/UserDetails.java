/*
 * Holds one leaderboard entry as four strings (rank, name, score and time) with plain accessors
 * and no checks, so any parsing is left to whoever fills or reads it.
 */
package game.ailamillionare.leaderboard;

/**
 * One row of the leaderboard list.
 */
public class UserDetails {
    private String rank;
    private String name;
    private String score;
    private String time;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
