/*
 * Pairs a feedback question's id with its rating, both as strings, readable through its getters.
 */
package event.msvc.android.request;

/**
 * The rating given to one feedback question.
 */
public class QuestionsRating {

    private String qid;
    private String rate;

    public QuestionsRating(String qid, String rate) {
        this.qid = qid;
        this.rate = rate;
    }

    public String getQid() {
        return qid;
    }

    public String getRate() {
        return rate;
    }
}
