/*
 * JSON body of askQuestion; Gson writes each field under its own name, so names such as event_id
 * are the server's keys.
 */
package event.msvc.android.request;

/**
 * A question asked by the user; type 0 goes to the speakers (with a category), 1 to the help desk.
 */
public class QuestionRequest {

    private String token;
    private String uid;
    private String question;
    private int type;
    private String event_id;
    private String page_type;
    private String mobile;
    private String content_type;
    /**
     * A number here, while event_id is a string.
     */
    private int event_tab_id;
    private String category;
    /**
     * Not set by the constructor, so every request sends 1.
     */
    private int deviceType = 1;

    public QuestionRequest(String token, String uid, String question, int type, String event_id, String page_type,
                           String mobile, String content_type, int event_tab_id, String category) {
        this.token = token;
        this.uid = uid;
        this.question = question;
        this.type = type;
        this.event_id = event_id;
        this.page_type = page_type;
        this.mobile = mobile;
        this.content_type = content_type;
        this.event_tab_id = event_tab_id;
        this.category = category;
    }
}
