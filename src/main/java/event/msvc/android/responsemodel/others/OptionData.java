/*
 * Holds one answer option: id, name and value strings and a float rating. setRating is the only
 * setter, so a screen can record a rating on the option; the rating stays at 0.0 until it is set.
 */
package event.msvc.android.responsemodel.others;

import java.io.Serializable;

public class OptionData implements Serializable {

    private String optionId;
    private String name;
    private String value;
    private float rating;

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getOptionId() {
        return optionId;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public float getRating() {
        return rating;
    }
}
