package event.msvc.android.request;

/**
 * The answer to one quiz question: an option id for "mcq", the typed text for "text".
 */
public class QuizAnswerRequest {

    private String token;
    private String uid;
    private String answer;
    private int qqid;
    private String event_id;
    private String type;
    private String mobile;
    private int event_tab_id;
    private int deviceType = 1;

    public QuizAnswerRequest(String token, String uid, String answer, int qqid, String event_id, String type,
                             String mobile, int event_tab_id) {
        this.token = token;
        this.uid = uid;
        this.answer = answer;
        this.qqid = qqid;
        this.event_id = event_id;
        this.type = type;
        this.mobile = mobile;
        this.event_tab_id = event_tab_id;
    }
}
