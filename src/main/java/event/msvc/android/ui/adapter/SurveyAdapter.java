/*
 * Shows a list of survey questions, one row each, where every row pairs a question's text with
 * four option labels and four star rating bars. Rows read their options from the PageDataList
 * objects passed in, and a rating change writes straight back into the matching OptionData in that
 * same list, so the list itself holds the answers. Only the last row shows the submit button,
 * whose click hands the whole list to the surveyCommunicator. The four colour strings given at
 * construction restyle text, bars and button when they are non-empty.
 */
package event.msvc.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import event.msvc.android.R;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.responsemodel.others.OptionData;
import event.msvc.android.utils.Utils;

import java.util.List;

public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.ViewHolder> {
    ViewHolder viewHolder;
    private Context mContext;
    private List<PageDataList> questionList ;
    /**
     * Each colour string goes through Color.parseColor, so a non-empty value must be in a form it
     * accepts, such as "#RRGGBB"; a null or empty value leaves the layout's own colours in place.
     */
    private String txtColor;
    private String borderColor;
    private String btnBgColor;
    private String btnTxtColor;
    /**
     * Receives the full question list when the submit button is pressed.
     */
    surveyCommunicator communicator;
    /**
     * Holds the submit button's background from the latest bind of the last row and is reassigned
     * on each such bind.
     */
    GradientDrawable mGra;
    /**
     * The list is kept by reference, so ratings the rows write back land in the caller's list.
     */
    public SurveyAdapter(Context context, List<PageDataList> questionList, String txtColor, String borderColor, String btnBgColor, String btnTxtColor , surveyCommunicator communicator) {
        mContext = context;
        this.questionList = questionList;
        this.txtColor = txtColor;
        this.borderColor = borderColor;
        this.btnBgColor = btnBgColor;
        this.btnTxtColor = btnTxtColor;
        this.communicator = communicator;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_survey_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Every question must carry at least four OptionData entries, since indexes 0 to 3 are
        // read without a size check; fewer throws IndexOutOfBoundsException.
        PageDataList question = questionList.get(viewHolder.getAdapterPosition());
        List<OptionData> list = questionList.get(viewHolder.getAdapterPosition()).getOptionData();
        // Each bar is restored from the stored rating, so a recycled row shows the answer saved
        // for this question, not the one from its previous question.
        viewHolder.simpleRatingBar.setRating(list.get(0).getRating());
        viewHolder.simpleRatingBar2.setRating(list.get(1).getRating());
        viewHolder.simpleRatingBar3.setRating(list.get(2).getRating());
        viewHolder.simpleRatingBar4.setRating(list.get(3).getRating());
        if (!TextUtils.isEmpty(txtColor)) {
            viewHolder.tvQuestion.setTextColor(Color.parseColor(txtColor));
            viewHolder.tvOption.setTextColor(Color.parseColor(txtColor));
            viewHolder.tvOption2.setTextColor(Color.parseColor(txtColor));
            viewHolder.tvOption3.setTextColor(Color.parseColor(txtColor));
            viewHolder.tvOption4.setTextColor(Color.parseColor(txtColor));
        }
        // The border colour also fills the stars, normal and pressed, so outlines and filled stars
        // share one colour.
        if (!TextUtils.isEmpty(borderColor)) {
            viewHolder.simpleRatingBar.setBorderColor(Color.parseColor(borderColor));
            viewHolder.simpleRatingBar.setPressedBorderColor(Color.parseColor(borderColor));
            viewHolder.simpleRatingBar.setFillColor(Color.parseColor(borderColor));
            viewHolder.simpleRatingBar.setPressedFillColor(Color.parseColor(borderColor));
            viewHolder.simpleRatingBar2.setBorderColor(Color.parseColor(borderColor));
            viewHolder.simpleRatingBar2.setPressedBorderColor(Color.parseColor(borderColor));
            viewHolder.simpleRatingBar2.setFillColor(Color.parseColor(borderColor));
            viewHolder.simpleRatingBar2.setPressedFillColor(Color.parseColor(borderColor));
            viewHolder.simpleRatingBar3.setBorderColor(Color.parseColor(borderColor));
            viewHolder.simpleRatingBar3.setPressedBorderColor(Color.parseColor(borderColor));
            viewHolder.simpleRatingBar3.setFillColor(Color.parseColor(borderColor));
            viewHolder.simpleRatingBar3.setPressedFillColor(Color.parseColor(borderColor));
            viewHolder.simpleRatingBar4.setBorderColor(Color.parseColor(borderColor));
            viewHolder.simpleRatingBar4.setPressedBorderColor(Color.parseColor(borderColor));
            viewHolder.simpleRatingBar4.setFillColor(Color.parseColor(borderColor));
            viewHolder.simpleRatingBar4.setPressedFillColor(Color.parseColor(borderColor));
        }
        // Finds the last row by adding one to the position: with 5 questions, only position 4
        // shows the button.
        if (viewHolder.getAdapterPosition()+1 == questionList.size()) {
            viewHolder.btnSubmit.setVisibility(View.VISIBLE);
            // The button background must be a GradientDrawable; if the cast or colour parsing
            // fails, the exception is printed and binding carries on. The stroke is 3 pixels wide
            // in the border colour.
            if (!TextUtils.isEmpty(btnBgColor) && !TextUtils.isEmpty(borderColor))  {
                try {
                    mGra = (GradientDrawable) viewHolder.btnSubmit.getBackground();
                    mGra.setStroke(3, Color.parseColor(borderColor));
                    mGra.setColor(Color.parseColor(btnBgColor));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(btnTxtColor)) {
                viewHolder.btnSubmit.setTextColor(Color.parseColor(btnTxtColor));
            }
        } else {
            // GONE is set explicitly because a recycled holder may have been the last row before.
            viewHolder.btnSubmit.setVisibility(View.GONE);
        }
        // Listeners are replaced on each bind and look up the row's position when the rating
        // changes, not when bound, so they write into the question the row shows at that moment.
        viewHolder.simpleRatingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // Bar one maps to option 0; bars two to four map to options 1 to 3 in the same
                // way.
                OptionData optionDatas =  questionList.get(viewHolder.getAdapterPosition()).getOptionData().get(0);
                optionDatas.setRating(rating);
            }
        });
        viewHolder.simpleRatingBar2.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                OptionData optionDatas =  questionList.get(viewHolder.getAdapterPosition()).getOptionData().get(1);
               optionDatas.setRating(rating);
            }
        });
        viewHolder.simpleRatingBar3.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                OptionData optionDatas =  questionList.get(viewHolder.getAdapterPosition()).getOptionData().get(2);
                optionDatas.setRating(rating);
            }
        });
        viewHolder.simpleRatingBar4.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                OptionData optionDatas =  questionList.get(viewHolder.getAdapterPosition()).getOptionData().get(3);
                optionDatas.setRating(rating);
            }
        });
        viewHolder.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same list the rows have been updating, so it carries every rating set
                // so far.
                communicator.submt(questionList);
            }
        });
        viewHolder.tvQuestion.setText(question.getQuesName());
        viewHolder.tvOption.setText(list.get(0).getValue());
        viewHolder.tvOption2.setText(list.get(1).getValue());
        viewHolder.tvOption3.setText(list.get(2).getValue());
        viewHolder.tvOption4.setText(list.get(3).getValue());
    }


    @Override
    public int getItemCount() {
        return questionList.size();
    }

    public interface surveyCommunicator {
        void submt(List<PageDataList> questionList);
    }
    /**
     * Inner, non-static class so it can read mContext for fonts; ButterKnife must bind the fields
     * before the constructor uses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_question)
        TextView tvQuestion;
        @BindView(R.id.tv_option)
        TextView tvOption;
        @BindView(R.id.rating_bar)
        SimpleRatingBar simpleRatingBar;
        @BindView(R.id.tv_option2)
        TextView tvOption2;
        @BindView(R.id.rating_bar2)
        SimpleRatingBar simpleRatingBar2;
        @BindView(R.id.tv_option3)
        TextView tvOption3;
        @BindView(R.id.rating_bar3)
        SimpleRatingBar simpleRatingBar3;
        @BindView(R.id.tv_option4)
        TextView tvOption4;
        @BindView(R.id.rating_bar4)
        SimpleRatingBar simpleRatingBar4;
        @BindView(R.id.btn_submit)
        Button btnSubmit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The question and button get the bold font, the four option labels the regular one.
            tvQuestion.setTypeface(Utils.getFont(mContext, "bold"));
            btnSubmit.setTypeface(Utils.getFont(mContext, "bold"));
            tvOption.setTypeface(Utils.getFont(mContext, "regular"));
            tvOption2.setTypeface(Utils.getFont(mContext, "regular"));
            tvOption3.setTypeface(Utils.getFont(mContext, "regular"));
            tvOption4.setTypeface(Utils.getFont(mContext, "regular"));

        }
    }



}
