/*
 * Lists OptionData names as rows with a check mark, tinting the text with the page's header color.
 * Two indexes decide which rows show the green check. optionIndex is the preselected option given
 * at construction, and selectedIndex is set later through SelectIndex. removePreSelected drops the
 * first, so only the new pick stays green.
 */
package event.msvc.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import event.msvc.android.R;
import event.msvc.android.core.SelectIndex;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.responsemodel.others.OptionData;
import event.msvc.android.utils.Utils;

import java.util.List;

public class ContextOptionAdapter extends BaseAdapter implements SelectIndex {
    Context context;
    List<OptionData> optionData;
    int optionIndex;
    PageDataList homeTabsData;
    /**
     * -1 matches no row, so only the preselected option is green until setSelectedIndex is called.
     */
    int selectedIndex = -1;

    public ContextOptionAdapter(Context context, List<OptionData> optionData, PageDataList homeTabsData, int optionIndex) {
        this.context = context;
        this.optionData = optionData;
        this.homeTabsData = homeTabsData;
        this.optionIndex = optionIndex;
    }

    @Override
    public int getCount() {
        return optionData.size();
    }

    @Override
    public Object getItem(int i) {
        return optionData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.adapter_option_layout, null);
        ImageView ivOption = view.findViewById(R.id.iv_option);
        TextView tvOption = view.findViewById(R.id.tv_option);
        tvOption.setTypeface(Utils.getFont(context, "medium"));
        // Color.parseColor throws on a null or unrecognised string, so the header color must be a
        // valid color string for rows to render.
        tvOption.setTextColor(Color.parseColor(homeTabsData.getHeaderColor()));
        tvOption.setText(optionData.get(i).getName());
        // Example: optionIndex 2 and selectedIndex 4 make rows 2 and 4 green; after
        // removePreSelected only row 4 is green.
        if (selectedIndex == i)
            ivOption.setBackgroundResource(R.drawable.check_green);
        else if (optionIndex == i)
            ivOption.setBackgroundResource(R.drawable.check_green);
         else
            ivOption.setBackgroundResource(R.drawable.check_grey);
        return view;
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void removePreSelected() {
        optionIndex=-1;
    }
}
