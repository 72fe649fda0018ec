/*
 * Fills the six view fields of an AttendeesAdapter.ViewHolder from an inflated attendee row, and
 * clears them again on unbind. Each lookup throws if its ID is missing from the row or the view
 * has another class. unbind throws on a second call because the first call clears the target
 * reference.
 */
package event.msvc.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import event.msvc.android.R;

public class AttendeesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttendeesAdapter.ViewHolder target;

  public AttendeesAdapter$ViewHolder_ViewBinding(AttendeesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivAttendees = Utils.findRequiredViewAsType(source, R.id.iv_attendees, "field 'ivAttendees'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvDesignation = Utils.findRequiredViewAsType(source, R.id.tv_designation, "field 'tvDesignation'", TextView.class);
    target.tvStall = Utils.findRequiredViewAsType(source, R.id.tv_stall, "field 'tvStall'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    AttendeesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the bindings as released, before the fields are nulled.
    this.target = null;

    target.ivAttendees = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvDesignation = null;
    target.tvStall = null;
    target.cardView = null;
  }
}
