/*
 * Holds one quiz question: an id, its text, four answers stored A to D at indexes 0 to 3, and the
 * correct answer number as passed.
 */
package game.ailamillionare.mytypes;

public class QueryList {
    public int id;
    public String question;
    public String[] answer = new String[4];
    public int correctAnswer;

    public QueryList(int id, String question, String ans_A, String ans_B, String ans_C, String ans_D, int corrAnswer) {
        this.id = id;
        this.question = question;
        answer[0] = ans_A;
        answer[1] = ans_B;
        answer[2] = ans_C;
        answer[3] = ans_D;
        this.correctAnswer = corrAnswer;
    }
}
