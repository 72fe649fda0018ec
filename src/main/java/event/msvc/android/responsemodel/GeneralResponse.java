/*
 * Shared reply outcome: a status flag, a numeric code and a message, read through getters by every
 * response that extends it.
 */
package event.msvc.android.responsemodel;

public class GeneralResponse {

    private boolean status;
    private int code;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
