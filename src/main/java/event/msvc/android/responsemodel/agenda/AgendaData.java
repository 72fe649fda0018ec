/*
 * Holds one agenda session's venue, time and schedule text. It is Serializable, so it can be put
 * in intent extras.
 */
package event.msvc.android.responsemodel.agenda;

import java.io.Serializable;

public class AgendaData implements Serializable {

    private String venue;
    private String time;
    private String schedule;

    public String getVenue() {
        return venue;
    }

    public String getTime() {
        return time;
    }

    public String getSchedule() {
        return schedule;
    }
}
