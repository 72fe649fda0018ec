/*
 * Holds one asked question with its reply and time. isAnswer is kept as an int, not a boolean, so
 * callers compare its value.
 */
package event.msvc.android.responsemodel.answer;

public class AnswerData {

    private int isAnswer;
    private String question;
    private String reply;
    private String time;

    public int getIsAnswer() {
        return isAnswer;
    }

    public String getQuestion() {
        return question;
    }

    public String getReply() {
        return reply;
    }

    public String getTime() {
        return time;
    }
}
