/*
 * Shows each CategoryData's role name as a text row in a ListView. The ViewHolder kept in a row's
 * tag holds the text view, so the font and the shared colour are set once when a row is inflated,
 * and getView only sets the name.
 */
package event.msvc.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import event.msvc.android.R;
import event.msvc.android.responsemodel.category.CategoryData;
import event.msvc.android.utils.Utils;

import java.util.List;

/**
 * Plain text rows of question categories, all in one colour.
 */
public class PlainAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied; changes show only after notifyDataSetChanged.
     */
    private List<CategoryData> categoryList;
    /**
     * One colour string for all rows; null or empty keeps the layout's colour.
     */
    private String color;

    public PlainAdapter(Context context, List<CategoryData> categoryList, String color) {
        this.context = context;
        this.categoryList = categoryList;
        this.color = color;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int i) {
        return categoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_plain_layout, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only the name varies by position, because the font and colour are the same for every
        // row.
        holder.tvName.setText(categoryList.get(i).getRoleName());
        return view;
    }

    public class ViewHolder {
        TextView tvName;

        /**
         * The colour is the same for every row, so it is set once per inflated row.
         */
        public ViewHolder(View view) {
            tvName = view.findViewById(R.id.tv_name);
            tvName.setTypeface(Utils.getFont(context, "regular"));
            if (!TextUtils.isEmpty(color))
                tvName.setTextColor(Color.parseColor(color));
        }
    }
}
