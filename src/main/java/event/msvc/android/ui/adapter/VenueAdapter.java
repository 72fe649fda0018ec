/*
 * Adapts a list of PageDataList entries into ListView rows. Each row shows the entry's label and a
 * location icon, and both are tinted with the entry's colour when it has one. getView inflates a
 * row only when the ListView has none to recycle. The ViewHolder kept in the row's tag carries the
 * looked-up views and the font set when the holder is made.
 */
package event.msvc.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import event.msvc.android.R;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.utils.Utils;

import java.util.List;

/**
 * Venue rows: a location icon and the venue's label. A tap is handled by VenueActivity's item
 * listener, which opens the map.
 */
public class VenueAdapter extends BaseAdapter {

    private Context context;
    private List<PageDataList> venueList;

    public VenueAdapter(Context context, List<PageDataList> venueList) {
        this.context = context;
        this.venueList = venueList;
    }

    @Override
    public int getCount() {
        return venueList.size();
    }

    @Override
    public Object getItem(int i) {
        return venueList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow the list's order rather than identifying a
        // venue.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // attachToRoot is false because the ListView adds the returned row itself.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_venue_layout, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvLabel.setText(venueList.get(i).getLabel());
        // The venue's colour tints both the label and the icon, when set.
        if (!TextUtils.isEmpty(venueList.get(i).getColor())) {
            holder.tvLabel.setTextColor(Color.parseColor(venueList.get(i).getColor()));
            holder.ivLocation.setColorFilter(Color.parseColor(venueList.get(i).getColor()));
        }
        return view;
    }

    /**
     * Not static, so its constructor can reach the adapter's context for the font.
     */
    public class ViewHolder {
        TextView tvLabel;
        ImageView ivLocation;

        public ViewHolder(View view) {
            tvLabel = view.findViewById(R.id.tv_label);
            ivLocation = view.findViewById(R.id.iv_location);
            tvLabel.setTypeface(Utils.getFont(context, "medium"));
        }
    }
}
