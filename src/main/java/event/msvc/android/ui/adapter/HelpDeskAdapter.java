/*
 * Shows a help-desk thread of AnswerData entries in a RecyclerView using two row layouts. Entries
 * with isAnswer 0 are questions drawn with question_list, and all others are answers drawn with
 * answer_list. getItemViewType and onBindViewHolder apply the same isAnswer test, so the holder
 * created for a position is of the class its bind method casts to. Answer text is prefixed with a
 * bold "Admin: " label.
 */
package event.msvc.android.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import event.msvc.android.R;
import event.msvc.android.responsemodel.answer.AnswerData;
import event.msvc.android.responsemodel.chat.Chat;

import java.util.List;

public class HelpDeskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * must stay in step.
     */
    private static final int VIEW_TYPE_ME = 1;
    private static final int VIEW_TYPE_OTHER = 2;
    private List<AnswerData> mChats;
    private Context mContext;

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        private TextView tvQuestion;
        private TextView tvTime;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.text_view_chat_message);
            tvTime = itemView.findViewById(R.id.time);
        }
    }

    public static class AnswerViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAnswer;
        private TextView tvTime;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            tvAnswer = itemView.findViewById(R.id.text_view_chat_message);
            tvTime = itemView.findViewById(R.id.time);
        }
    }

    public HelpDeskAdapter(List<AnswerData> chats, Context context) {
        this.mChats = chats;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two codes below arrive here, since getItemViewType returns nothing else; any
        // other code would leave the holder null.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_ME:
                View view1 = inflater.inflate(R.layout.question_list, parent, false);
                holder = new QuestionViewHolder(view1);
                break;

            case VIEW_TYPE_OTHER:
                View view2 = inflater.inflate(R.layout.answer_list, parent, false);
                holder = new AnswerViewHolder(view2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts rely on this test matching getItemViewType, so isAnswer must not change for a
        // position without a matching notify.
        if (mChats.get(position).getIsAnswer() == 0) {
            configureQuestionViewHolder((QuestionViewHolder) holder, position);
        } else {
            configureAnswerViewHolder((AnswerViewHolder) holder, position);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no view types or bindings.
        if (mChats != null) {
            return mChats.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (mChats.get(position).getIsAnswer() == 0) {
            return VIEW_TYPE_ME;
        } else {
            return VIEW_TYPE_OTHER;
        }
    }

    /**
     * Questions show their raw text and time with no label.
     */
    private void configureQuestionViewHolder(QuestionViewHolder viewHolder, int position) {
        viewHolder.tvQuestion.setText(mChats.get(position).getQuestion());
        viewHolder.tvTime.setText(mChats.get(position).getTime());
    }

    private void configureAnswerViewHolder(AnswerViewHolder viewHolder, int position) {
        // The span runs from 0 to 7, the full length of "Admin: ", so only the label is bold and
        // the reply joined after it by TextUtils.concat keeps its normal style.
        SpannableString myString = new SpannableString("Admin: ");
        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
        myString.setSpan(boldStyle, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvAnswer.setText(TextUtils.concat(myString, mChats.get(position).getReply()));
        viewHolder.tvTime.setText(mChats.get(position).getTime());

    }

    String getDayOfMonthSuffix(final int n) {
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    public void add(Chat chat) {

    }



}
