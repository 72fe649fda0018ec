/*
 * Fills one tab from its arguments. The boolean "isAbout" chooses between the about text and the
 * member list, and the view not in use is hidden. aDetails supplies the html or the members, while
 * page_data is read only for the about text's colour.
 */
package event.msvc.android.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import event.msvc.android.R;
import event.msvc.android.responsemodel.common.PageData;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.adapter.AttendeesAdapter;
import event.msvc.android.utils.Utils;

/**
 * A tab of ExhibitorDetailActivity: "About Us" shows the exhibitor's html text, "Members" lists its
 * members.
 */
public class AttendeesDetailsFragment extends Fragment {

    public AttendeesDetailsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendees_details, container, false);
        TextView tvAbout = view.findViewById(R.id.tv_about);
        // AttendeesAdapter is a BaseAdapter, so the list is a ListView
        ListView listView = view.findViewById(R.id.recycler_view);

        PageDataList aDetails = (PageDataList) requireArguments().getSerializable("aDetails");
        PageDataList pageData = (PageDataList) requireArguments().getSerializable("page_data");

        // getBoolean answers false for a missing key, so a fragment without "isAbout" shows the
        // members.
        if (requireArguments().getBoolean("isAbout")) {
            // Both views get their visibility set here, so the layout's own visibility for either
            // one does not decide which appears.
            listView.setVisibility(View.GONE);
            tvAbout.setVisibility(View.VISIBLE);
            tvAbout.setTypeface(Utils.getFont(getContext(), "regular"));
            if (!TextUtils.isEmpty(pageData.getColor()))
                tvAbout.setTextColor(Color.parseColor(pageData.getColor()));
            // With no html, the text view keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(aDetails.getHtml()))
                tvAbout.setText(Html.fromHtml(aDetails.getHtml()));
        } else {
            tvAbout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // the adapter styles rows from a PageData; none comes with the arguments, so rows keep
            // the layout's colours
            if (aDetails.getMembers() != null)
                listView.setAdapter(new AttendeesAdapter(getContext(), aDetails.getMembers(), new PageData()));
        }
        return view;
    }
}
