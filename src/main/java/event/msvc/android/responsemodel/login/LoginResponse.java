/*
 * Answers the login steps. To GeneralResponse's outcome fields it adds a profile in LoginData, a
 * list of EventData id/name pairs, and the routing values pageType, eventId, preLauncherWelcomeTab
 * and tabIndex. The nested classes hold only values read through getters.
 */
package event.msvc.android.responsemodel.login;

import event.msvc.android.responsemodel.GeneralResponse;

import java.util.List;

/**
 * The answer to a login or OTP check: the user's profile, and where the app goes next (page type "home" or
 * "event"); eventList holds the user's events for the event chooser.
 */
public class LoginResponse extends GeneralResponse {

    private String pageType;
    private String eventId;
    /**
     * An int, not a boolean, so callers compare its value rather than test it directly.
     */
    private int preLauncherWelcomeTab;
    private int tabIndex;
    private LoginData loginData;
    private List<EventData> eventList;

    public String getPageType() {
        return pageType;
    }

    public String getEventId() {
        return eventId;
    }

    public int getPreLauncherWelcomeTab() {
        return preLauncherWelcomeTab;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public List<EventData> getEventList() {
        return eventList;
    }

    public static class LoginData {

        /**
         * The user id is a String here, while ids such as PageDataList's eventTabId are ints.
         */
        private String id;
        private String name;
        private String email;
        private String userImage;
        private String token;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }
    }

    public static class EventData {

        /**
         * Kept as a String, the same type as the outer response's eventId.
         */
        private String eventId;
        private String eventName;

        public String getEventId() {
            return eventId;
        }

        public String getEventName() {
            return eventName;
        }
    }
}
