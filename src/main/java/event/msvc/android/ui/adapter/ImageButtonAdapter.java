/*
 * Builds image tiles from home-page PageDataList items. Each tile shows an image loaded with
 * Picasso and an optional label in the item's own color. When the item gives both a height and a
 * width string, the tile's image is resized from them.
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

public class ImageButtonAdapter extends BaseAdapter {

    Context context;
    List<PageDataList> listings;

    public ImageButtonAdapter(Context context, List<PageDataList> listings) {
        this.context = context;
        this.listings = listings;
    }

    @Override
    public int getCount() {
        return listings.size();
    }

    @Override
    public Object getItem(int i) {
        return listings.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused, but no holder is kept, so the child views are looked up again
        // on every call.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.adapter_image_button_layout, null);

        ImageView iv_image;
        TextView tv_name;

        iv_image = view.findViewById(R.id.iv_image);
        tv_name = view.findViewById(R.id.tv_name);

        tv_name.setTypeface(Utils.getFont(context, "regular"));

        // With no image URL, any pending Picasso load into this reused view is cancelled and the
        // old picture is cleared.
        if (!TextUtils.isEmpty(listings.get(i).getImage()))
            Picasso.get().load(listings.get(i).getImage()).into(iv_image);
        else {
            Picasso.get().cancelRequest(iv_image);
            iv_image.setImageDrawable(null);
        }

        // The label is shown only when getLabelVisible is "1" (case ignored), and its text is set
        // only in that case.
        if (listings.get(i).getLabelVisible().equalsIgnoreCase("1")) {
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(listings.get(i).getLabel());
        } else {
            tv_name.setVisibility(View.GONE);

        }

        // getColor must return a string that Color.parseColor accepts, such as "#FF0000".
        tv_name.setTextColor(Color.parseColor(listings.get(i).getColor()));
        // The size changes only when both strings are non-empty; otherwise the layout params keep
        // their earlier values. Each string must parse as a float and passes through
        // Utils.dpFromPx before it is stored.
        if (!TextUtils.isEmpty(listings.get(i).getHeight()) && !TextUtils.isEmpty(listings.get(i).getWidth())) {
            iv_image.getLayoutParams().height = Utils.dpFromPx(context, Float.parseFloat(listings.get(i).getHeight()));
            iv_image.getLayoutParams().width = Utils.dpFromPx(context, Float.parseFloat(listings.get(i).getWidth()));
        }
        return view;
    }
}
