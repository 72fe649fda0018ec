/*
 * Pairs a token with an event_id. deviceType stays at 1, since no constructor argument sets it.
 */
package event.msvc.android.request;

public class TokenRequest {

    private String token;
    private String event_id;
    private int deviceType=1;

    public TokenRequest(String token,String event_id){
        this.token=token;
        this.event_id=event_id;
    }

}
