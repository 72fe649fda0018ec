/*
 * Groups a list of QuestionsRating entries with free-text feedback, the identity fields and
 * event_id. It has no deviceType field.
 */
package event.msvc.android.request;

import java.util.List;

public class QuestionRatingRequest {

    private String token;
    private String uid;
    private String mobile;
    private String event_id;
    private List<QuestionsRating> question;
    private String feedback;


    /**
     * Parameter order differs from field order: mobile and event_id come last, after feedback.
     */
    public QuestionRatingRequest(String token, String uid, List<QuestionsRating> question, String feedback,String mobile,String event_id) {
        this.token = token;
        this.uid = uid;
        this.question = question;
        this.feedback = feedback;
        this.mobile=mobile;
        this.event_id=event_id;

    }
}
