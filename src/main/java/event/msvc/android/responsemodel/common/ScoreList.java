/*
 * Holds one score row: a member's image, the member's name and a star value. The star value is
 * kept as a string, so callers parse it before using it as a number.
 */
package event.msvc.android.responsemodel.common;

public class ScoreList {

    private String memberImage;
    private String memberName;
    private String starValue;

    public String getMemberImage() {
        return memberImage;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getStarValue() {
        return starValue;
    }
}
