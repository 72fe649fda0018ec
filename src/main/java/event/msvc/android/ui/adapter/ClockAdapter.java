/*
 * Shows a list of world clocks. Each row has a country label, an analog ClockView and a
 * zero-padded digital time for that entry's time zone. getView reads the current hour and minute
 * in the row's zone when the row is bound, so the shown time changes only when the list rebinds
 * its rows. Text and border colors come from the constructor and are applied once per inflated
 * row, in the ViewHolder.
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

import event.msvc.android.R;
import event.msvc.android.customview.ClockView;
import event.msvc.android.responsemodel.others.WorldClock;
import event.msvc.android.utils.Utils;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ClockAdapter extends BaseAdapter {

    Context context;
    List<WorldClock> worldClocks;
    /**
     * Color strings for the labels and the clock border. A null or empty string leaves the
     * layout's own colors.
     */
    String txtColor, borderColor;

    public ClockAdapter(Context context, List<WorldClock> worldClocks, String txtColor, String borderColor) {
        this.context = context;
        this.worldClocks = worldClocks;
        this.txtColor = txtColor;
        this.borderColor = borderColor;
    }

    @Override
    public int getCount() {
        return worldClocks.size();
    }

    @Override
    public Object getItem(int i) {
        return worldClocks.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_clock_layout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvClockName.setText(worldClocks.get(i).getCountry());

        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so an unknown
        // zone string shows GMT time rather than failing.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(worldClocks.get(i).getTimeZone()));
        // HOUR_OF_DAY runs from 0 to 23, so the digital text is 24-hour.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        viewHolder.cvClock.setHour(hour);
        viewHolder.cvClock.setMinute(minute);

        String shour = "";
        String sminute = "";

        // Values under 10 get a leading zero. Hour 7 and minute 5 give "07 : 05", while hour 14
        // and minute 30 give "14 : 30".
        if (hour < 10)
            shour = "0" + hour;
        else
            shour = hour + "";

        if (minute < 10)
            sminute = "0" + minute;
        else
            sminute = minute + "";

        viewHolder.tvTime.setText(shour + " : " + sminute);

        return view;
    }

    /**
     * Same hour and minute lookup and formatting as getView, for a given zone ID and an existing
     * holder.
     */
    private void setTime(String zone_id, ViewHolder viewHolder) {

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(zone_id));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        viewHolder.cvClock.setHour(hour);
        viewHolder.cvClock.setMinute(minute);

        String shour = "";
        String sminute = "";

        if (hour < 10)
            shour = "0" + hour;
        else
            shour = hour + "";

        if (minute < 10)
            sminute = "0" + minute;
        else
            sminute = minute + "";

        viewHolder.tvTime.setText(shour + " : " + sminute);
    }

    public class ViewHolder {
        TextView tvClockName, tvTime;
        ClockView cvClock;

        /**
         * Views are found directly by ID. If the layout lacks one of these IDs, the field stays
         * null and the typeface or color calls below throw.
         */
        public ViewHolder(View view) {
            tvClockName = view.findViewById(R.id.tv_clock_name);
            tvTime = view.findViewById(R.id.tv_time);
            cvClock = view.findViewById(R.id.cv_clock);

            tvClockName.setTypeface(Utils.getFont(context, "bold"));
            tvTime.setTypeface(Utils.getFont(context, "regular"));

            // Colors are set only for non-empty strings, and Color.parseColor throws on one it
            // cannot parse.
            if (!TextUtils.isEmpty(txtColor)) {
                tvClockName.setTextColor(Color.parseColor(txtColor));
                tvTime.setTextColor(Color.parseColor(txtColor));
            }

            if (!TextUtils.isEmpty(borderColor))
                cvClock.setClockColor(Color.parseColor(borderColor));
        }
    }
}
