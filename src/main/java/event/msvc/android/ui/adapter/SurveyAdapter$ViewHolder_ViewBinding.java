/*
 * Fills the ten views of a SurveyAdapter.ViewHolder from a row view: the question text, four
 * option texts each beside a SimpleRatingBar, and the submit button. Each view is looked up by id
 * and checked against its type, and unbind clears all of them under Butterknife's Unbinder
 * contract.
 */
package event.msvc.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import event.msvc.android.R;

public class SurveyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SurveyAdapter.ViewHolder target;

  public SurveyAdapter$ViewHolder_ViewBinding(SurveyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups run in order, so a missing id or a wrong type throws at that field and leaves the
    // later fields unset.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'simpleRatingBar'", SimpleRatingBar.class);
    target.tvOption2 = Utils.findRequiredViewAsType(source, R.id.tv_option2, "field 'tvOption2'", TextView.class);
    target.simpleRatingBar2 = Utils.findRequiredViewAsType(source, R.id.rating_bar2, "field 'simpleRatingBar2'", SimpleRatingBar.class);
    target.tvOption3 = Utils.findRequiredViewAsType(source, R.id.tv_option3, "field 'tvOption3'", TextView.class);
    target.simpleRatingBar3 = Utils.findRequiredViewAsType(source, R.id.rating_bar3, "field 'simpleRatingBar3'", SimpleRatingBar.class);
    target.tvOption4 = Utils.findRequiredViewAsType(source, R.id.tv_option4, "field 'tvOption4'", TextView.class);
    target.simpleRatingBar4 = Utils.findRequiredViewAsType(source, R.id.rating_bar4, "field 'simpleRatingBar4'", SimpleRatingBar.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    SurveyAdapter.ViewHolder target = this.target;
    // Unbind works only once: target is cleared first, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the views, so the holder no longer refers to its row.
    target.tvQuestion = null;
    target.tvOption = null;
    target.simpleRatingBar = null;
    target.tvOption2 = null;
    target.simpleRatingBar2 = null;
    target.tvOption3 = null;
    target.simpleRatingBar3 = null;
    target.tvOption4 = null;
    target.simpleRatingBar4 = null;
    target.btnSubmit = null;
  }
}
