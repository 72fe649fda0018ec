/*
 * Supplies list rows for agenda entries, one row per AgendaData item, showing the venue, time and
 * schedule text. getView reuses recycled rows through a ViewHolder kept in the view's tag, so
 * lookups and font setup happen only when a row is first inflated. The optional border and text
 * colors given to the constructor recolor the row's line, text and pointer icon. When they are
 * empty, the layout's own colors stay.
 */
package event.msvc.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import event.msvc.android.R;
import event.msvc.android.responsemodel.agenda.AgendaData;
import event.msvc.android.utils.Utils;

import java.util.List;

public class AgendaAdapter extends BaseAdapter {

    /**
     * The list is held by reference, so the caller's changes show up after notifyDataSetChanged.
     */
    List<AgendaData> agendaData;
    Context context;
    String borderColor,txtColor;

    public AgendaAdapter(Context context, List<AgendaData> agendaDataList,String borderColor,String txtColor) {
        agendaData = agendaDataList;
        this.context = context;
        this.borderColor = borderColor;
        this.txtColor = txtColor;
    }

    @Override
    public int getCount() {
        return agendaData.size();
    }

    @Override
    public Object getItem(int position) {
        return agendaData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Inflates with attachToRoot false so the parent list can attach the row itself, and
        // stores the holder in the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_agenda_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // An empty venue hides its view. Otherwise the view is set visible again, because a
        // recycled row may have hidden it.
        if (!TextUtils.isEmpty(agendaData.get(position).getVenue())) {
            viewHolder.venueTv.setVisibility(View.VISIBLE);
            viewHolder.venueTv.setText(agendaData.get(position).getVenue());
        } else {
            viewHolder.venueTv.setVisibility(View.GONE);
        }

        viewHolder.timeTv.setText(agendaData.get(position).getTime());
        viewHolder.headingTv.setText(agendaData.get(position).getSchedule());

        // The line's background must be a GradientDrawable for the cast below, and its color is
        // set again on every bind.
        if (!TextUtils.isEmpty(borderColor)) {
            ((GradientDrawable) viewHolder.itemLine.getBackground()).setColor(Color.parseColor(borderColor));
        }

        // A single text color tints all three labels and the pointer icon, which gets it through a
        // color filter.
        if (!TextUtils.isEmpty(txtColor)) {
            viewHolder.headingTv.setTextColor(Color.parseColor(txtColor));
            viewHolder.venueTv.setTextColor(Color.parseColor(txtColor));
            viewHolder.timeTv.setTextColor(Color.parseColor(txtColor));
            viewHolder.viewPointer.setColorFilter(Color.parseColor(txtColor));
        }
        return convertView;
    }

    public class ViewHolder {
        TextView venueTv;
        TextView timeTv;
        TextView headingTv;
        FrameLayout itemLine;
        ImageView viewPointer;

        /**
         * Runs once per inflated row. Fonts are set here rather than in getView because they are
         * the same for every item.
         */
        public ViewHolder(View convertView) {
            venueTv = convertView.findViewById(R.id.venue);
            timeTv = convertView.findViewById(R.id.time);
            headingTv = convertView.findViewById(R.id.heading);
            itemLine = convertView.findViewById(R.id.item_line);
            viewPointer = convertView.findViewById(R.id.view_pointer);

            venueTv.setTypeface(Utils.getFont(context, "regular"));
            timeTv.setTypeface(Utils.getFont(context, "regular"));
            headingTv.setTypeface(Utils.getFont(context, "bold"));
        }
    }

}
