/*
 * Shows one agenda day from the fragment's arguments. The session list goes into an AgendaAdapter,
 * or an empty message appears when there are no sessions. Colours come from static fields of
 * AgendaActivity, so those fields must hold the wanted values before this view is created.
 */
package event.msvc.android.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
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
import event.msvc.android.responsemodel.agenda.AgendaData;
import event.msvc.android.ui.activity.AgendaActivity;
import event.msvc.android.ui.adapter.AgendaAdapter;
import event.msvc.android.utils.Utils;

import java.util.List;

/**
 * One agenda day: the sessions put under "agenda" by AgendaActivity, tinted with its colours.
 */
public class AgendaFragment extends Fragment {

    public AgendaFragment() {
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agenda, container, false);
        // AgendaAdapter is a BaseAdapter, so the list is a ListView
        ListView listView = view.findViewById(R.id.recycler_view);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);

        // requireArguments throws IllegalStateException when the fragment was made without
        // arguments. The cast is unchecked, so an element of another type fails only where it is
        // read as AgendaData.
        List<AgendaData> agendaList = (List<AgendaData>) requireArguments().getSerializable("agenda");

        // Null and empty both lead to the message, and the list then gets no adapter at all.
        if (agendaList == null || agendaList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setTypeface(Utils.getFont(getContext(), "regular"));
            tvEmpty.setText("No sessions");
            if (!TextUtils.isEmpty(AgendaActivity.txtColor))
                tvEmpty.setTextColor(Color.parseColor(AgendaActivity.txtColor));
        } else {
            tvEmpty.setVisibility(View.GONE);
            listView.setAdapter(new AgendaAdapter(getContext(), agendaList, AgendaActivity.borderColor, AgendaActivity.txtColor));
        }
        return view;
    }
}
