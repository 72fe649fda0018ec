/*
 * Holds one comment: the member's name and image, the text and when it was added. Setters exist
 * for the name, image and text, so code can fill a comment in; dateAdded has no setter and stays
 * null on objects built that way.
 */
package event.msvc.android.responsemodel.comment;

public class Comments {

    private String memberName;
    private String userImage;
    private String comment;
    private String dateAdded;

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getComment() {
        return comment;
    }

    public String getDateAdded() {
        return dateAdded;
    }
}
