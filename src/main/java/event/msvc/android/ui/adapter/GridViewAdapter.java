/*
 * Supplies grid cells for PageDataList items, each showing a label in the item's own color and an
 * optional image. Cells are recycled through a ViewHolder kept in the view's tag, and the label
 * font is set once when the holder is made.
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

import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.utils.Utils;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    Context context;
    List<PageDataList> pageDataLists;

    public GridViewAdapter(Context context, List<PageDataList> pageDataLists) {
        this.context = context;
        this.pageDataLists = pageDataLists;
    }

    @Override
    public int getCount() {
        return pageDataLists.size();
    }

    @Override
    public Object getItem(int i) {
        return pageDataLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_grid_view_layout, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvTitle.setText(pageDataLists.get(i).getLabel());
        // A null or unparseable color string makes Color.parseColor throw. Catching it keeps the
        // grid rendering with the text color unchanged, which for a recycled cell is the previous
        // item's color.
        try {
            holder.tvTitle.setTextColor(Color.parseColor(pageDataLists.get(i).getColor()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!TextUtils.isEmpty(pageDataLists.get(i).getImage()))
            Picasso.get().load(pageDataLists.get(i).getImage()).into(holder.ivImage);
        else {
            // Cancelling and clearing stop a recycled cell from showing, or later receiving, the
            // earlier item's image.
            Picasso.get().cancelRequest(holder.ivImage);
            holder.ivImage.setImageDrawable(null);
        }

        return view;
    }

    public class ViewHolder {
        TextView tvTitle;
        ImageView ivImage;

        public ViewHolder(View view) {
            tvTitle = view.findViewById(R.id.title);
            // These lookups run once per cell; the fields are then reused for every item the cell
            // later shows.
            ivImage = view.findViewById(R.id.image);
            tvTitle.setTypeface(Utils.getFont(context, "medium"));
        }
    }
}
