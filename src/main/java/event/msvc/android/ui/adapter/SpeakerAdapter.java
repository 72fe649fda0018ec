/*
 * Shows speaker cards built from SpeakerData. A row is inflated once and its child views are
 * filled by ButterKnife inside the ViewHolder. Each bind sets the speaker's name, company and
 * designation, and applies the constructor's colors to the texts and the card when those colors
 * are non-empty. It shows a document icon when the speaker has both a button label and a URL. It
 * then shows either the photo, cropped round when the item asks, or a text placeholder built from
 * the speaker's name.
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

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.customview.CircleTransform;
import event.msvc.android.responsemodel.speakers.SpeakerData;
import event.msvc.android.utils.Utils;

import java.util.List;

public class SpeakerAdapter extends BaseAdapter {

    /**
     * Holds the holder of the row bound last; getView reassigns it on every call, so its value
     * only matters within one call.
     */
    ViewHolder viewHolder;
    Context mContext;
    List<SpeakerData> speakerList;
    /**
     * The two color strings, when non-empty, must be accepted by Color.parseColor.
     */
    String btnColor, btnBgColor, bgImage;

    public SpeakerAdapter(Context mContext, List<SpeakerData> speakerList, String bgImage, String btnBgColor, String btnColor) {
        this.mContext = mContext;
        this.speakerList = speakerList;
        this.bgImage = bgImage;
        this.btnBgColor = btnBgColor;
        this.btnColor = btnColor;
    }

    @Override
    public int getCount() {
        return speakerList.size();
    }

    @Override
    public Object getItem(int i) {
        return speakerList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_speaker_layout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else viewHolder = ((ViewHolder) view.getTag());

        SpeakerData speakerData = speakerList.get(i);

        viewHolder.tvCompanyName.setText(speakerData.getCompanyName());
        viewHolder.tvUserName.setText(speakerData.getSpeakerName());
        viewHolder.tvDesignation.setText(speakerData.getDesignation());

        // When btnColor is empty, the texts keep the colors the reused row already had.
        if (!TextUtils.isEmpty(btnColor)) {
            viewHolder.placeHolderText.setTextColor(Color.parseColor(btnColor));
            viewHolder.tvCompanyName.setTextColor(Color.parseColor(btnColor));
            viewHolder.tvDesignation.setTextColor(Color.parseColor(btnColor));
            viewHolder.tvUserName.setTextColor(Color.parseColor(btnColor));
        }

        // The icon needs both a label and a URL; if either is empty, the icon is hidden.
        if (!TextUtils.isEmpty(speakerData.getButton_label()) && !TextUtils.isEmpty(speakerData.getButton_url()))
            viewHolder.ivPdf.setVisibility(View.VISIBLE);
        else viewHolder.ivPdf.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(btnBgColor))
            viewHolder.cardView.setCardBackgroundColor(Color.parseColor(btnBgColor));

        // With no image, the photo view is hidden and the placeholder shows the result of
        // Utils.acronym for the speaker's name.
        if (TextUtils.isEmpty(speakerData.getSpeakerImg())) {
            viewHolder.placeHolderText.setVisibility(View.VISIBLE);
            viewHolder.ivUserImage.setVisibility(View.GONE);
            viewHolder.placeHolderText.setText(Utils.acronym(speakerData.getSpeakerName()));
        } else {
            viewHolder.placeHolderText.setVisibility(View.GONE);
            viewHolder.ivUserImage.setVisibility(View.VISIBLE);


            // Only a getIsRound value of 1 applies CircleTransform; any other value loads the
            // image unchanged.
            if(speakerData.getIsRound()==1){
                Picasso.get().load(speakerData.getSpeakerImg()).transform(new CircleTransform()).into(viewHolder.ivUserImage);
            }else{
                Picasso.get().load(speakerData.getSpeakerImg()).into(viewHolder.ivUserImage);
            }

        }


        return view;
    }


    public class ViewHolder {

        /**
         * Each annotation names the layout id that the binding class assigns to the field below
         * it.
         */
        @BindView(R.id.placeHolderText)
        TextView placeHolderText;
        @BindView(R.id.iv_user_img)
        ImageView ivUserImage;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;
        @BindView(R.id.iv_pdf)
        ImageView ivPdf;
        @BindView(R.id.tv_designation)
        TextView tvDesignation;
        @BindView(R.id.card_view)
        CardView cardView;

        /**
         * bind must run before the typeface calls, because it is what fills these fields, through
         * SpeakerAdapter$ViewHolder_ViewBinding.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

            this.placeHolderText.setTypeface(Utils.getFont(mContext, "bold"));
            this.tvUserName.setTypeface(Utils.getFont(mContext, "regular"));
            this.tvCompanyName.setTypeface(Utils.getFont(mContext, "regular"));
            this.tvDesignation.setTypeface(Utils.getFont(mContext, "regular"));

        }
    }
}
