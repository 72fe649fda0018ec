/*
 * Flat record passed between screens and lists. Because it is Serializable, HomeActivity can read
 * one back from the "page_data" intent extra and hand one to Utils.navigate to open a screen.
 * HomeActivity builds its page request from pageType, contentType, eventTabId and btnId, titles
 * the screen from label and headerColor, and uses a saved background when bgImage is empty. The
 * members field nests entries of the same type, so one entry can hold a subtree.
 */
package event.msvc.android.responsemodel.home;

import event.msvc.android.responsemodel.others.OptionData;
import java.io.Serializable;
import java.util.List;

/**
 * One entry of a page: the page descriptor handed between screens, and a tile, feed post, attendee, album,
 * venue, notification or question of a listing. Each screen reads its own subset of the fields.
 */
public class PageDataList implements Serializable {

    /**
     * Names the kind of screen. HomeActivity gathers the bell's entries by matching "notification"
     * against it, ignoring case, and sends it in each page request.
     */
    private String pageType;
    private String contentType;
    /**
     * A numeric tab id. A push notification's "event_tab_id" extra is compared with String.valueOf
     * of this value, so an unset 0 only matches an extra of "0".
     */
    private int eventTabId;
    /**
     * Sent together with eventTabId in HomeActivity's page request; null unless the reply set it.
     */
    private String btnId;
    private String label;
    private String subHeading;
    private String subHeadingColor;
    private int subHeadingFontSize;
    private int headerVisible;
    /**
     * HomeActivity passes this to Color.parseColor when it is non-empty, so it must be a colour
     * string that method accepts, such as "#RRGGBB"; any other text throws
     * IllegalArgumentException.
     */
    private String headerColor;
    private String headerBgColor;
    /**
     * The page's own background. When it is empty, HomeActivity uses the bgImage it saved from the
     * home reply instead.
     */
    private String bgImage;
    private String color;
    private String btnBgColor;
    private String btnColor;
    private String borderColor;
    private int sliderView;
    private int gridCount;
    private int prompt;
    private String promptMessage;
    private String image;
    /**
     * labelVisible, height and width are kept as strings, so callers convert them before any
     * numeric use.
     */
    private String labelVisible;
    private String height;
    private String width;
    private int type;
    private String askedBy;
    private String userImage;
    private int postId;
    private String filename;
    private String thumbnail;
    private String feedTitle;
    /**
     * isLike, likes and comments are the post's counters, all copied by the feed-post constructor;
     * setComments changes only the comment count.
     */
    private int isLike;
    private int likes;
    private int comments;
    private String dateAdded;
    private String stallNo;
    private String companyName;
    private String name;
    private String designation;
    private int albumId;
    private String albumImg;
    private String albumName;
    /**
     * Latitude and longitude are strings and need parsing before they can be used as coordinates.
     */
    private String latitude;
    private String longitude;
    private int notificationType;
    private String notificationTitle;
    private String notification;
    private String notificationImage;
    private String notificationVideo;
    private String date;
    private String quesName;
    /**
     * Options of a question entry; OptionData.setRating lets a screen store a rating on each
     * option.
     */
    private List<OptionData> optionData;
    private String question;
    private String questionId;
    private String placeholder;
    private String udid;
    private String html;
    private String url;
    /**
     * Child entries of the same type, which lets entries nest; null unless the reply supplied
     * them.
     */
    private List<PageDataList> members;

    /**
     * A copy of a feed post with new like and comment counts, handed back to the feed list.
     */
    public PageDataList(int eventTabId, int type, String askedBy, String userImage, int postId, String filename,
                        String thumbnail, String feedTitle, int isLike, int likes, int comments) {
        // Sets only the eleven feed fields; every other field keeps its default (null or 0), so
        // pageType is null and such a copy cannot drive a page request. Declaring this constructor
        // also removes Java's implicit no-argument constructor.
        this.eventTabId = eventTabId;
        this.type = type;
        this.askedBy = askedBy;
        this.userImage = userImage;
        this.postId = postId;
        this.filename = filename;
        this.thumbnail = thumbnail;
        this.feedTitle = feedTitle;
        this.isLike = isLike;
        this.likes = likes;
        this.comments = comments;
    }

    /**
     * The only setter, so a screen can change the comment count of an entry already held in a
     * list; for example, 3 becomes 4 after one comment is posted.
     */
    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getPageType() {
        return pageType;
    }

    public String getContentType() {
        return contentType;
    }

    public int getEventTabId() {
        return eventTabId;
    }

    public String getBtnId() {
        return btnId;
    }

    public String getLabel() {
        return label;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public String getSubHeadingColor() {
        return subHeadingColor;
    }

    public int getSubHeadingFontSize() {
        return subHeadingFontSize;
    }

    public int getHeaderVisible() {
        return headerVisible;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public String getHeaderBgColor() {
        return headerBgColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getColor() {
        return color;
    }

    public String getBtnBgColor() {
        return btnBgColor;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public int getSliderView() {
        return sliderView;
    }

    public int getGridCount() {
        return gridCount;
    }

    public int getPrompt() {
        return prompt;
    }

    public String getPromptMessage() {
        return promptMessage;
    }

    public String getImage() {
        return image;
    }

    public String getLabelVisible() {
        return labelVisible;
    }

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }

    public int getType() {
        return type;
    }

    public String getAskedBy() {
        return askedBy;
    }

    public String getUserImage() {
        return userImage;
    }

    public int getPostId() {
        return postId;
    }

    public String getFilename() {
        return filename;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikes() {
        return likes;
    }

    public int getComments() {
        return comments;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getStallNo() {
        return stallNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumImg() {
        return albumImg;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotification() {
        return notification;
    }

    public String getNotificationImage() {
        return notificationImage;
    }

    public String getNotificationVideo() {
        return notificationVideo;
    }

    public String getDate() {
        return date;
    }

    public String getQuesName() {
        return quesName;
    }

    /**
     * Returns the stored list itself, not a copy, so ratings set on its OptionData objects stay on
     * this entry.
     */
    public List<OptionData> getOptionData() {
        return optionData;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getUdid() {
        return udid;
    }

    public String getHtml() {
        return html;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made to it change this entry.
     */
    public List<PageDataList> getMembers() {
        return members;
    }
}
