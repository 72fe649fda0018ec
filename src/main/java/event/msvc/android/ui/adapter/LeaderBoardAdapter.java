/*
 * Lists leaderboard entries, one row per ScoreList item, showing the member's image, name and star
 * value. Each inflated row gets one ViewHolder, which later binds reuse. The shared PageData
 * supplies only the name color, and applies it to every row when set.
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
import event.msvc.android.responsemodel.common.PageData;
import event.msvc.android.responsemodel.common.ScoreList;
import event.msvc.android.utils.Utils;

import java.util.List;

public class LeaderBoardAdapter extends BaseAdapter {

    private Context mContext;
    private List<ScoreList> scoreLists;
    private PageData pageData;

    public LeaderBoardAdapter(Context mContext, List<ScoreList> scoreLists, PageData pageData) {
        this.mContext = mContext;
        this.scoreLists = scoreLists;
        this.pageData = pageData;
    }

    @Override
    public int getCount() {
        return scoreLists.size();
    }

    @Override
    public Object getItem(int i) {
        return scoreLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_leader_board_layout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else viewHolder = ((ViewHolder) view.getTag());

        // Either starts a Picasso load or cancels and clears. A recycled row therefore never keeps
        // the previous member's photo or receives a late load meant for it.
        if (!TextUtils.isEmpty(scoreLists.get(i).getMemberImage())) {
            Picasso.get().load(scoreLists.get(i).getMemberImage()).into(viewHolder.ivImage);
        } else {
            Picasso.get().cancelRequest(viewHolder.ivImage);
            viewHolder.ivImage.setImageDrawable(null);
        }

        // When the color is empty, the name keeps the color the row already had; when it is set,
        // it must be a string Color.parseColor accepts.
        if (!TextUtils.isEmpty(pageData.getExtraBtnTextcolor())) {
            viewHolder.tvTitle.setTextColor(Color.parseColor(pageData.getExtraBtnTextcolor()));
        }

        viewHolder.tvTitle.setText(scoreLists.get(i).getMemberName());
        // The star value is passed to setText exactly as the model returns it.
        viewHolder.tvScore.setText(scoreLists.get(i).getStarValue());

        // Fonts from Utils.getFont are applied again on every bind, with a medium weight for the
        // name and a bold weight for the score.
        viewHolder.tvTitle.setTypeface(Utils.getFont(mContext, "medium"));
        viewHolder.tvScore.setTypeface(Utils.getFont(mContext, "bold"));

        return view;
    }

    /**
     * Holds the three child views, found once per inflated row, so later binds skip the view
     * lookups.
     */
    public class ViewHolder {
        TextView tvTitle;
        ImageView ivImage;
        TextView tvScore;


        public ViewHolder(View view) {

            this.tvTitle = view.findViewById(R.id.title);
            this.ivImage = view.findViewById(R.id.image);
            this.tvScore = view.findViewById(R.id.tv_score);
        }
    }
}
