/*
 * Binds feedback questions to star bars and keeps the user's ratings as QuestionsRating entries
 * keyed by question id. questionsRatings is the live record. ratingsCopy is a snapshot of it,
 * refreshed on every bind and after changes. The snapshot is used both to restore a row's stars
 * and to find the entry a new rating replaces. The text and border colors passed to the
 * constructor apply to every row.
 */
package event.msvc.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import event.msvc.android.R;
import event.msvc.android.request.QuestionsRating;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback questions, each with a star bar. Ratings given by the user are collected in
 * questionsRatings and read back through getQuestionsRatings.
 */
public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.ViewHolder> {

    List<PageDataList> questionsDataList = new ArrayList<>();
    /**
     * Holds the same entry objects as questionsRatings, so removing one of them from the live list
     * in the listener finds its match.
     */
    List<QuestionsRating> ratingsCopy = new ArrayList<>();
    List<QuestionsRating> questionsRatings = new ArrayList<>();
    Context context;
    String txtColor, borderColor;
    QuestionsAdapter.ViewHolder viewHolder;


    public QuestionsAdapter(Context context, List<PageDataList> questionsDataList, String txtColor, String borderColor) {
        this.questionsDataList = questionsDataList;
        this.context = context;
        this.txtColor = txtColor;
        this.borderColor = borderColor;

    }

    @NonNull
    @Override
    public QuestionsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_feedback_layout, viewGroup, false);

        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull final QuestionsAdapter.ViewHolder holder, int i) {

        // The row's data is taken from the holder's adapter position at bind time.
        final PageDataList questionsData = questionsDataList.get(holder.getAdapterPosition());

        holder.textView.setText(questionsData.getQuestion());

        if (!TextUtils.isEmpty(txtColor))
            holder.textView.setTextColor(Color.parseColor(txtColor));


        // One color drives the border, the fill and both of their pressed forms.
        if (!TextUtils.isEmpty(borderColor)) {
            holder.simpleRatingBar.setBorderColor(Color.parseColor(borderColor));
            holder.simpleRatingBar.setPressedBorderColor(Color.parseColor(borderColor));
            holder.simpleRatingBar.setFillColor(Color.parseColor(borderColor));
            holder.simpleRatingBar.setPressedFillColor(Color.parseColor(borderColor));
        }

        // Restores the bar from the ratingsCopy entry for this row's question, or 0 stars when it has
        // none. Its rate must parse as a float.
        holder.simpleRatingBar.setRating(0);
        for (QuestionsRating rated : ratingsCopy)
            if (questionsData.getQuestionId().equals(rated.getQid())) {
                holder.simpleRatingBar.setRating(Float.parseFloat(rated.getRate()));
                break;
            }


        // The snapshot is refreshed after the stars are restored, so the next bind and this row's
        // listener see every rating stored so far.
        ratingsCopy.clear();
        ratingsCopy.addAll(questionsRatings);
        holder.simpleRatingBar.setOnRatingBarChangeListener(new com.iarcuschin.simpleratingbar.SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(com.iarcuschin.simpleratingbar.SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {

                // Only the user's own ratings are stored, not a bar set while it is bound.
                if (!fromUser)
                    return;

                // When the live list already has entries, this question's old entry is removed
                // first. A new entry is added only for a positive rating, so choosing 0 stars
                // leaves the question with no rating.
                if (questionsRatings.size() != 0) {

                    // drop any earlier rating for this question before storing the new one
                    for (QuestionsRating questionsRating : ratingsCopy) {

                        if (questionsData.getQuestionId().equals(questionsRating.getQid())) {

                            questionsRatings.remove(questionsRating);
                            break;

                        }

                    }

                    if (rating > 0) {
                        // The rating is stored as text, for example 3.5f becomes "3.5", which
                        // Float.parseFloat reads back when the row is bound again.
                        QuestionsRating rating1 = new QuestionsRating(questionsData.getQuestionId(), "" + rating);
                        questionsRatings.add(rating1);
                    }

                    // The snapshot is synced again only if it already held entries.
                    if (ratingsCopy.size() > 0) {
                        ratingsCopy.clear();
                        ratingsCopy.addAll(questionsRatings);
                    }

                } else {
                    // The very first rating is stored as given, even 0, and then copied into the
                    // snapshot.
                    QuestionsRating rating1 = new QuestionsRating(questionsData.getQuestionId(), "" + rating);
                    questionsRatings.add(rating1);
                    ratingsCopy.addAll(questionsRatings);
                }


            }
        });


    }

    @Override
    public int getItemCount() {
        return questionsDataList.size();
    }

    /**
     * Returns the live list itself, so the caller sees later ratings, and any change the caller
     * makes affects this adapter too.
     */
    public List<QuestionsRating> getQuestionsRatings() {
        return questionsRatings;
    }

    /**
     * Inner, non-static class, so it can read the adapter's context when setting the question
     * font.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        com.iarcuschin.simpleratingbar.SimpleRatingBar simpleRatingBar;
        TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.simpleRatingBar = itemView.findViewById(R.id.rating_bar);
            this.textView = itemView.findViewById(R.id.question);
            this.textView.setTypeface(Utils.getFont(context, "bold"));

        }
    }
}
