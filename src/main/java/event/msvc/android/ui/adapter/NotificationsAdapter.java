/*
 * Shows notification rows, each with a title, a date, an optional image and a show-more button. A
 * row is inflated once and reused through a ViewHolder, which also sets the row's fonts. Pressing
 * show-more on any row calls the Communicator supplied by the owner. The adapter only reads the
 * list it was given and never changes it.
 */
package event.msvc.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import event.msvc.android.R;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.utils.Utils;

import java.util.List;

public class NotificationsAdapter extends BaseAdapter {

    Context context;
    List<PageDataList> notificationDataList;
    /**
     * Called on each show-more press, so it must be non-null before any button is pressed.
     */
    Communicator communicator;
    /**
     * Images are shown only when this equals 1; any other value hides the image in every row.
     */
    int showImage;

    /**
     * Implemented by the owner. fetchMoreNoti receives no position or item, so the adapter tells
     * the owner only that a press happened.
     */
    public interface Communicator {
        public void fetchMoreNoti();
    }

    public NotificationsAdapter(Context context, List<PageDataList> notificationDataList, Communicator communicator, int showImage) {
        this.context = context;
        this.notificationDataList = notificationDataList;
        this.communicator = communicator;
        this.showImage = showImage;
    }

    @Override
    public int getCount() {
        return notificationDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return notificationDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_notification_layout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else viewHolder = ((ViewHolder) view.getTag());

        // The image is made visible and loaded only when the URL is non-empty and showImage is 1.
        // Otherwise it is hidden and cleared, as a recycled row may have shown one.
        if (!TextUtils.isEmpty(notificationDataList.get(i).getImage()) && 1 == showImage) {
            viewHolder.ivImage.setVisibility(View.VISIBLE);
            Picasso.get().load(notificationDataList.get(i).getImage()).into(viewHolder.ivImage);
        } else {
            viewHolder.ivImage.setVisibility(View.GONE);
            Picasso.get().cancelRequest(viewHolder.ivImage);
            viewHolder.ivImage.setImageDrawable(null);
        }
        viewHolder.notification.setText(notificationDataList.get(i).getNotificationTitle());
        viewHolder.date.setText(notificationDataList.get(i).getDate());

        // The title and date share the item's color. When the color is empty, both keep the color
        // the reused row had; when it is set, it must be accepted by Color.parseColor.
        if (!TextUtils.isEmpty(notificationDataList.get(i).getColor())) {
            viewHolder.notification.setTextColor(Color.parseColor(notificationDataList.get(i).getColor()));
            viewHolder.date.setTextColor(Color.parseColor(notificationDataList.get(i).getColor()));
        }

        // Every row gets the same action, whatever its position.
        viewHolder.showMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                communicator.fetchMoreNoti();
            }
        });

        return view;
    }

    public class ViewHolder {
        TextView notification;
        TextView date;
        ImageView ivImage;
        Button showMoreBtn;

        /**
         * These font calls run once per inflated row, because later binds reuse the holder. They
         * read the adapter's context, which is why this class is an inner, non-static class.
         */
        public ViewHolder(View view) {
            this.notification = view.findViewById(R.id.notificaion);
            this.date = view.findViewById(R.id.date);
            this.ivImage = view.findViewById(R.id.iv_image);
            this.showMoreBtn = view.findViewById(R.id.show_more);

            this.notification.setTypeface(Utils.getFont(context, "regular"));
            this.date.setTypeface(Utils.getFont(context, "regular"));
            this.showMoreBtn.setTypeface(Utils.getFont(context, "bold"));
        }
    }
}
