package event.msvc.android.ui.fragment;

import android.widget.ListAdapter;

import event.msvc.android.responsemodel.gallery.GalleryData;
import event.msvc.android.ui.activity.GalleryActivity;
import event.msvc.android.ui.adapter.VideoAdapter;

import java.util.List;

/**
 * The VIDEO tab of GalleryActivity: the same listings as the image tab, of type 2 (a video, as in the
 * feed).
 */
public class VideoGalleryFragment extends ImageGalleryFragment {

    public VideoGalleryFragment() {
    }

    @Override
    protected int mediaType() {
        return 2;
    }

    @Override
    protected String emptyText() {
        return "No videos";
    }

    @Override
    protected ListAdapter adapter(List<GalleryData> mediaList) {
        return new VideoAdapter(getContext(), mediaList, GalleryActivity.download);
    }
}
