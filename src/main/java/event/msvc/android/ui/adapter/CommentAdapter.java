/*
 * Feeds a ListView-style widget with one row per Comments entry. getView inflates
 * adapter_commet_layout only when no recycled row is offered, keeps its views in a ViewHolder
 * stored as the row's tag, and then fills the avatar, comment text, member name and date from the
 * entry at that position. Fonts are applied once, when a holder is created, so recycled rows keep
 * them at no extra cost.
 */
package event.msvc.android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.customview.CircleTransform;
import event.msvc.android.responsemodel.comment.Comments;
import event.msvc.android.utils.Utils;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    Context context;
    private List<Comments> commentsList;

    public CommentAdapter(Context context, List<Comments> commentsList) {
        this.context = context;
        this.commentsList = commentsList;
    }

    @Override
    public int getCount() {
        return commentsList.size();
    }

    @Override
    public Object getItem(int i) {
        return commentsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order and shift if comments are
        // inserted or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle; otherwise the holder saved in the tag at
        // first inflation is reused, which skips another ButterKnife lookup.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_commet_layout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Comments comms = (Comments) getItem(i);
        // Picasso is asked to load only when there is an image URL. A null or empty URL clears the
        // picture that a recycled row may still show.
        if (!TextUtils.isEmpty(comms.getUserImage()))
            Picasso.get().load(comms.getUserImage()).transform(new CircleTransform()).into(viewHolder.ivUser);
        else {
            // Cancelling stops a load started while this row showed an earlier comment from
            // finishing later and painting that user's picture over the cleared one.
            Picasso.get().cancelRequest(viewHolder.ivUser);
            viewHolder.ivUser.setImageDrawable(null);
        }
        viewHolder.tvComment.setText(comms.getComment());
        viewHolder.tvMember.setText(comms.getMemberName());
        viewHolder.tvTime.setText(comms.getDateAdded());

        return view;
    }

    public class ViewHolder {
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_member)
        TextView tvMember;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_user)
        ImageView ivUser;

        public ViewHolder(View view) {
            ButterKnife.bind(ViewHolder.this, view);
            tvMember.setTypeface(Utils.getFont(context, "medium"));
            tvTime.setTypeface(Utils.getFont(context, "regular"));
            tvComment.setTypeface(Utils.getFont(context, "regular"));

        }
    }
}
