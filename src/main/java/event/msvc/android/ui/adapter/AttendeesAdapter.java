/*
 * Feeds attendee rows to a list-style AdapterView, showing each attendee's name, company,
 * designation and stall number. getView inflates a row only when no recycled view is offered, and
 * keeps its ViewHolder in the view's tag so later calls reuse the looked-up views. Fonts and the
 * page's text and card colors are applied once, when the holder is created, since they are the
 * same for every row. Only the text changes on each bind.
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

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;

import event.msvc.android.R;
import event.msvc.android.responsemodel.common.PageData;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.utils.Utils;

import java.util.List;

public class AttendeesAdapter extends BaseAdapter {

    private Context context;
    private List<PageDataList> attendeesList;
    /**
     * Source of the optional text color and card background color, read only in the ViewHolder
     * constructor.
     */
    private PageData pageData;

    public AttendeesAdapter(Context context, List<PageDataList> attendeesList, PageData pageData) {
        this.context = context;
        this.attendeesList = attendeesList;
        this.pageData = pageData;
    }

    @Override
    public int getCount() {
        return attendeesList.size();
    }

    @Override
    public Object getItem(int i) {
        return attendeesList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the item ID.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        // A null view means nothing can be recycled. Otherwise, the tag set here at inflation
        // holds the holder for that view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_attendees_layout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The stall number gets a label prefix, so a stall number of 12 shows as "Stall 12".
        viewHolder.tvStall.setText("Stall " + attendeesList.get(i).getStallNo());
        viewHolder.tvCompany.setText(attendeesList.get(i).getCompanyName());
        viewHolder.tvName.setText(attendeesList.get(i).getName());
        viewHolder.tvDesignation.setText(attendeesList.get(i).getDesignation());

        return view;
    }

    public class ViewHolder {
        @BindView(R.id.iv_attendees)
        CircularImageView ivAttendees;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_designation)
        TextView tvDesignation;
        @BindView(R.id.tv_stall)
        TextView tvStall;
        @BindView(R.id.card_view)
        CardView cardView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

            tvName.setTypeface(Utils.getFont(context, "regular"));
            tvCompany.setTypeface(Utils.getFont(context, "bold"));
            tvDesignation.setTypeface(Utils.getFont(context, "regular"));
            tvStall.setTypeface(Utils.getFont(context, "bold"));

            // Each color is applied only when its string is non-empty. Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            if (!TextUtils.isEmpty(pageData.getColor())) {
                tvName.setTextColor(Color.parseColor(pageData.getColor()));
                tvCompany.setTextColor(Color.parseColor(pageData.getColor()));
                tvDesignation.setTextColor(Color.parseColor(pageData.getColor()));
            }

            if (!TextUtils.isEmpty(pageData.getBtnBgColor()))
                cardView.setCardBackgroundColor(Color.parseColor(pageData.getBtnBgColor()));

        }
    }
}
