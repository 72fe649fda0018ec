/*
 * Fills an adapter view with album tiles, each showing an album cover loaded through Glide and the
 * album's name. Rows are recycled through a ViewHolder kept in the view's tag, so views are looked
 * up only when a row is first inflated.
 */
package event.msvc.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import event.msvc.android.R;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.utils.Utils;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {

    /**
     * The list is held by reference, so the caller's changes show up after notifyDataSetChanged.
     */
    private List<PageDataList> albumList;
    private Context mContext;
    private int eventId;

    public AlbumAdapter(List<PageDataList> albumList, Context context,String eventId) {
        this.albumList = albumList;
        mContext = context;
        eventId = eventId;
    }

    @Override
    public int getCount() {
        return albumList.size();
    }

    @Override
    public Object getItem(int i) {
        return albumList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_image_layout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Glide first shows a half-size thumbnail and caches both the original and transformed
        // images on disk. Binding the request to the target view lets a recycled row drop its
        // earlier load.
        Glide.with(mContext)
                .load(albumList.get(i).getAlbumImg())
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.ivImage);

        // Font and visibility are set on every bind, not only on inflate, so recycled rows always
        // show the name.
        viewHolder.tvName.setTypeface(Utils.getFont(mContext, "regular"));
        viewHolder.tvName.setVisibility(View.VISIBLE);
        viewHolder.tvName.setText(albumList.get(i).getAlbumName());

        return view;
    }

    public class ViewHolder {
        ImageView ivImage;
        RelativeLayout rlDownload;
        TextView tvName;

        public ViewHolder(View view) {
            ivImage = view.findViewById(R.id.image);
            rlDownload = view.findViewById(R.id.rl_download);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
