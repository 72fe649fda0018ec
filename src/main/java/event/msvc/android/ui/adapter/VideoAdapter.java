/*
 * Fills a list- or grid-style view with video entries from a GalleryData list; each cell shows a
 * thumbnail, an optional download button and a tap area that plays the video. getView reuses
 * recycled cells through a ViewHolder kept in the view's tag and rebinds the thumbnail and both
 * click handlers on every call. The download flag, fixed at construction, decides for all cells
 * whether the download button shows. Pressing that button queues the file with the system
 * DownloadManager, and tapping the preview opens VideoActivity with the file name.
 */
package event.msvc.android.ui.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.responsemodel.gallery.GalleryData;
import event.msvc.android.ui.activity.VideoActivity;

import java.util.List;

public class VideoAdapter extends BaseAdapter {
    Context context;
    List<GalleryData> videoList;
    boolean download;

    public VideoAdapter(Context context, List<GalleryData> videoList, boolean download) {
        this.context = context;
        this.videoList = videoList;
        this.download = download;
    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public Object getItem(int i) {
        return videoList.get(i);
    }

    /**
     * Uses the position as the id, so an item's id changes if the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;

        // reuse views
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.adapter_video_layout, parent, false);
            viewHolder = new ViewHolder(view);
            // Storing the holder in the tag lets a recycled view skip the findViewById calls.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Any Throwable from the Glide request is printed so that one failing thumbnail does not
        // stop the cell from being built.
        try
        {
            Glide
                    .with(context)
                    .load(videoList.get(position).getThumbnail())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.ivThumbnail);

        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }

        if (download)
        viewHolder.rlDownload.setVisibility(View.VISIBLE);
        else
        viewHolder.rlDownload.setVisibility(View.GONE);

        // Picasso loads the same thumbnail URL into the same ImageView after the Glide request.
        Picasso.get().load(videoList.get(position).getThumbnail()).into(viewHolder.ivThumbnail);

        // Handlers are reset on each getView so a recycled cell acts on its current position
        // rather than the one it was first built for.
        viewHolder.rlDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the text after the last "/" as the saved file name, e.g.
                // "videos/2/clip.mp4" gives "clip.mp4"; a name without "/" is used whole.
                String filename[] = videoList.get(position).getFileName().split("/");
                int length = filename.length;
                String name = filename[length - 1];

                Uri uri = Uri.parse(videoList.get(position).getFileName());
                DownloadManager.Request request = new DownloadManager.Request(uri);  // Creating a download request
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name); // Setting the download location.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);  // Show progress and completion in the notification bar
                request.allowScanningByMediaScanner();

                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                manager.enqueue(request);

            }
        });

        viewHolder.rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoActivity.class);
                // The file name goes under the key "welcome_video".
                intent.putExtra("welcome_video",  videoList.get(position).getFileName());
                context.startActivity(intent);
            }
        });
        return view;
    }

    public class ViewHolder{
        ImageView ivImage,ivThumbnail;
        RelativeLayout rlVideo,rlDownload;

        public ViewHolder(View view){
            ivImage = view.findViewById(R.id.image);
            rlVideo = view.findViewById(R.id.rl_preview);
            rlDownload = view.findViewById(R.id.rl_download);
            ivThumbnail = view.findViewById(R.id.iv_thumbnail);
        }
    }
}
