/*
 * Holds one speaker card: name, about text, image, company and designation, plus the int settings
 * isRound and isClick and a button label and URL. It is Serializable, so it fits in intent extras.
 * The button fields keep their underscore names, so their getters are getButton_label and
 * getButton_url.
 */
package event.msvc.android.responsemodel.speakers;

import java.io.Serializable;

public class SpeakerData implements Serializable {

    private String speakerName;
    private String aboutSpeaker;
    private String speakerImg;
    private int isRound;
    private int isClick;
    private String button_label;
    private String button_url;
    private String companyName;
    private String designation;

    public String getSpeakerName() {
        return speakerName;
    }

    public String getAboutSpeaker() {
        return aboutSpeaker;
    }

    public String getSpeakerImg() {
        return speakerImg;
    }

    public int getIsRound() {
        return isRound;
    }

    public int getIsClick() {
        return isClick;
    }

    public String getButton_label() {
        return button_label;
    }

    public String getButton_url() {
        return button_url;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDesignation() {
        return designation;
    }
}
