/*
 * Loads the gallery page from the server and shows its media of one type in a grid, filtered to
 * the album chosen in GalleryActivity. onCreateView starts the request when a network is up,
 * handing the presenter this fragment as its view. onPageResponse then builds the media list and
 * sets the grid's adapter. GalleryActivity's static pageData, albumId and download are read as
 * shared state, so they must be set before the tab is created. VideoGalleryFragment reuses this
 * flow and overrides only mediaType, emptyText and adapter.
 */
package event.msvc.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import event.msvc.android.R;
import event.msvc.android.core.common.CommonContractor;
import event.msvc.android.core.common.CommonPresenter;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.gallery.GalleryData;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.activity.GalleryActivity;
import event.msvc.android.ui.adapter.ImageAdapter;
import event.msvc.android.utils.PrefsUtil;
import event.msvc.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The IMAGE tab of GalleryActivity: the gallery page's image listings (type 1) of the chosen
 * album, or of every album when albumId is 0.
 */
public class ImageGalleryFragment extends Fragment implements CommonContractor.View {

    private GridView gridView;
    private TextView tvEmpty;

    public ImageGalleryFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        gridView = view.findViewById(R.id.grid_view);
        tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setTypeface(Utils.getFont(getContext(), "regular"));
        // The text is set up front but stays hidden until the answer, or the lack of a network,
        // calls for it.
        tvEmpty.setText(emptyText());

        // Offline, no request is sent and no retry is made from here, so the tab shows only the
        // empty text.
        if (Utils.isNetworkAvailable(getContext()))
            getPageData();
        else
            tvEmpty.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * GalleryActivity's page request, for the gallery page: opened from an album, GalleryActivity
     * asks for the album page, which lists the albums and not their media.
     */
    private void getPageData() {
        PrefsUtil prefsUtil = new PrefsUtil(getContext());
        PageDataList pageData = GalleryActivity.pageData;
        // The page type is fixed to "gallery". Content type, tab id and button id come from
        // GalleryActivity.pageData, and the four other strings are read from saved preferences.
        PageDataRequest pageDataRequest = new PageDataRequest(prefsUtil.getString("pref_token"),
                "gallery", pageData.getContentType(), prefsUtil.getString("pref_user_id"),
                prefsUtil.getString("pref_mobile"), prefsUtil.getString("pref_event_id"),
                pageData.getEventTabId(), pageData.getBtnId());
        new CommonPresenter(this).pageRequest(pageDataRequest);
    }

    @Override
    public void onPageResponse(PageDataResponse pageDataResponse) {
        // the tab's view may be gone by the time the answer comes
        if (getView() == null)
            return;
        // Code 208 with a false status ends the session: Utils.clear drops every preference, the
        // push token included, and opens the login screen. A null response falls through to the
        // empty state.
        if (pageDataResponse != null && !pageDataResponse.isStatus() && pageDataResponse.getCode() == 208) {
            Utils.clear(requireActivity(), false);
            return;
        }
        List<GalleryData> mediaList = new ArrayList<>();
        if (pageDataResponse != null && pageDataResponse.isStatus() && pageDataResponse.getPageData().getListings() != null) {
            for (PageDataList item : pageDataResponse.getPageData().getListings()) {
                // With albumId 0, every listing of the tab's type is kept. With albumId 7, only
                // such listings whose album id is 7 are kept.
                if (item.getType() == mediaType() && (GalleryActivity.albumId == 0 || item.getAlbumId() == GalleryActivity.albumId))
                    mediaList.add(new GalleryData(item.getThumbnail(), item.getFilename()));
            }
        }
        tvEmpty.setVisibility(mediaList.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter is set even for an empty list, so an empty answer replaces rows from an
        // earlier one.
        gridView.setAdapter(adapter(mediaList));
    }

    /**
     * The listings' type this tab shows: 1 is an image, as in the feed.
     */
    protected int mediaType() {
        return 1;
    }

    protected String emptyText() {
        return "No images";
    }

    protected ListAdapter adapter(List<GalleryData> mediaList) {
        return new ImageAdapter(getContext(), mediaList, GalleryActivity.download);
    }
}
