/*
 * Collects the identity fields, event and tab ids, qqid, no_of_pair and three string lists for a
 * match quiz submission, with deviceType fixed at 1.
 */
package event.msvc.android.request;

import java.util.List;

public class MatchQuizRequest {

    private String token;
    private String uid;
    private String mobile;
    private int deviceType=1;
    private String event_id;
    private String event_tab_id;
    /**
     * Unlike the private fields above, these have package access, so other classes in this package
     * can read or change them after construction.
     */
    int qqid;
    int no_of_pair;
    List<String> text;
    List<String> answer;
    List<String> user_matchpair;

    public MatchQuizRequest(String token, String uid, String mobile, String event_id, String event_tab_id,
                            int qqid, int no_of_pair, List<String> text, List<String> answer, List<String> user_matchpair){
        this.token=token;
        this.uid=uid;
        this.mobile=mobile;
        this.event_id=event_id;
        this.event_tab_id=event_tab_id;
        this.qqid=qqid;
        this.no_of_pair=no_of_pair;
        // The lists are kept by reference, so later changes to the caller's lists show up here.
        this.text=text;
        this.answer=answer;
        this.user_matchpair=user_matchpair;

    }

}
