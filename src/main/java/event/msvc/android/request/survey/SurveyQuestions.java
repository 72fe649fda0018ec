/*
 * JSON body of saveSurvey, built once with the whole list of rated questions; Gson sends the
 * fields under their own names.
 */
package event.msvc.android.request.survey;

import java.util.List;

import event.msvc.android.responsemodel.home.PageDataList;

/**
 * The survey's questions with the user's ratings filled into their options. uid comes before token.
 */
public class SurveyQuestions {

    private String uid;
    private String token;
    private String mobile;
    private String event_id;
    private int event_tab_id;
    /**
     * A null list leaves the key out, since Gson skips null fields by default.
     */
    private List<PageDataList> answers;
    /**
     * Not set by the constructor, so it is always 1.
     */
    private int deviceType = 1;

    public SurveyQuestions(String uid, String token, String mobile, String event_id, int event_tab_id,
                           List<PageDataList> answers) {
        this.uid = uid;
        this.token = token;
        this.mobile = mobile;
        this.event_id = event_id;
        this.event_tab_id = event_tab_id;
        this.answers = answers;
    }
}
