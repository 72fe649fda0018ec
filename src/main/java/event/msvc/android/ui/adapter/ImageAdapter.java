/*
 * Shows gallery images in an AdapterView, one row per GalleryData item, reusing rows through a
 * ViewHolder kept in the view tag. Each bind loads the item's thumbnail with Glide. When the
 * adapter was built with download true, the row also shows a button that passes the item's full
 * file URL to the system DownloadManager, which saves the file under the public Downloads folder.
 */
package event.msvc.android.ui.adapter;

import android.app.DownloadManager;
import android.content.Context;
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

import event.msvc.android.R;
import event.msvc.android.responsemodel.gallery.GalleryData;

import java.util.List;

public class ImageAdapter extends BaseAdapter {

    Context context;
    /**
     * When true, every row shows the download button; when false, it is hidden in every row. The
     * value is set once in the constructor.
     */
    boolean download;
    List<GalleryData> imageData;

    public ImageAdapter(Context context, List<GalleryData> imageData, boolean download) {
        this.context = context;
        this.imageData = imageData;
        this.download = download;
    }

    @Override
    public int getCount() {
        return imageData.size();
    }

    @Override
    public Object getItem(int i) {
        return imageData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A row is inflated, and its holder stored as the tag, only when no recycled view is
        // passed in; otherwise the holder is read back from the tag.
        ViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_image_layout, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else holder = ((ViewHolder) view.getTag());


        // Glide shows a half-size version first and then the full image; DiskCacheStrategy.ALL
        // keeps both the source and the resized result on disk.
        Glide.with(context).load(imageData.get(position).getThumbnail()).
                thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivImage);

        if (download)
            holder.rlDownload.setVisibility(View.VISIBLE);
        else
            holder.rlDownload.setVisibility(View.GONE);


        // The listener is replaced on every bind, so a recycled row downloads the item now at this
        // position, not the one it showed before.
        holder.rlDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = imageData.get(position).getFileName();

                // the last path segment becomes the saved file name
                String[] folds = url.split("/");
                // split drops trailing empty pieces, so "a/b/pic.jpg" gives "pic.jpg" and "a/b/"
                // gives "b".
                String fileName = folds[(folds.length - 1)];


                Uri ImageUri = Uri.parse(imageData.get(position).getFileName());

                DownloadManager.Request request = new DownloadManager.Request(ImageUri);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                // The system notification stays visible while the download runs and after it
                // completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.allowScanningByMediaScanner();

                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                // enqueue returns at once; the transfer itself runs in the system download
                // service.
                manager.enqueue(request);
            }
        });

        return view;

    }

    public class ViewHolder {
        ImageView ivImage;
        RelativeLayout rlDownload;


        public ViewHolder(View view) {
            this.ivImage = view.findViewById(R.id.image);
            this.rlDownload = view.findViewById(R.id.rl_download);
        }
    }
}
