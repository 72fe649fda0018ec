/*
 * Pairs a country name with its time-zone string; both are read through getters.
 */
package event.msvc.android.responsemodel.others;

public class WorldClock {

    private String country;
    private String timeZone;

    public String getCountry() {
        return country;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
