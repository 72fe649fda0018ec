/*
 * Pairs a gallery thumbnail with a file name. Unlike the reply models, it is built through its
 * constructor and has no setters afterwards.
 */
package event.msvc.android.responsemodel.gallery;

public class GalleryData {

    private String thumbnail;
    private String fileName;

    public GalleryData(String thumbnail, String fileName) {
        this.thumbnail = thumbnail;
        this.fileName = fileName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFileName() {
        return fileName;
    }
}
