/*
 * Adds a list of SpeakerData to GeneralResponse's outcome fields; the list stays null unless the
 * reply filled it.
 */
package event.msvc.android.responsemodel.speakers;

import event.msvc.android.responsemodel.GeneralResponse;

import java.util.List;

public class SpeakerResponse extends GeneralResponse {

    private List<SpeakerData> speakerData;

    public List<SpeakerData> getSpeakerData() {
        return speakerData;
    }
}
