/*
 * Adapts a list of PageDataList items to ListView rows. A ViewHolder kept in each row's tag holds
 * the label view, so the lookup and font happen once per inflated row, and a recycled row only
 * gets new text and colours. getItem returns the item itself, for the list's click listener to
 * use.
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
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.utils.Utils;

import java.util.List;

/**
 * Rows of page buttons: each shows its label in its own text and background colours. Clicks are
 * handled by the ListView's item listener.
 */
public class ButtonAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied; changes to the list show only after notifyDataSetChanged.
     */
    private List<PageDataList> buttonList;

    public ButtonAdapter(Context context, List<PageDataList> buttonList) {
        this.context = context;
        this.buttonList = buttonList;
    }

    @Override
    public int getCount() {
        return buttonList.size();
    }

    @Override
    public Object getItem(int i) {
        return buttonList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_button_layout, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row reuses the holder created when it was inflated.
            holder = (ViewHolder) view.getTag();
        }
        holder.tvName.setText(buttonList.get(i).getLabel());
        // Colours apply only when set; a recycled row keeps the previous row's otherwise.
        if (!TextUtils.isEmpty(buttonList.get(i).getColor()))
            holder.tvName.setTextColor(Color.parseColor(buttonList.get(i).getColor()));
        if (!TextUtils.isEmpty(buttonList.get(i).getBtnBgColor()))
            holder.tvName.setBackgroundColor(Color.parseColor(buttonList.get(i).getBtnBgColor()));
        return view;
    }

    public class ViewHolder {
        TextView tvName;

        public ViewHolder(View view) {
            tvName = view.findViewById(R.id.btn_name);
            // Every row uses the medium font, so it is set once per inflated row here.
            tvName.setTypeface(Utils.getFont(context, "medium"));
        }
    }
}
