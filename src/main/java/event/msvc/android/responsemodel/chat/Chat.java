/*
 * Holds the text of one chat message; only a getter reads it.
 */
package event.msvc.android.responsemodel.chat;

public class Chat {

    private String message;

    public String getMessage() {
        return message;
    }
}
