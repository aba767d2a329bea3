/*
 * Wires a UserApplyCooperationActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's field, and for the five clickable views also keeps its own reference
 * and attaches one shared click listener. unbind reverses this: it clears the activity's fields,
 * then removes the listeners through the kept references, so it can run only once after
 * construction.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.ProgressImageView2;
import com.braredex.melbourne.R;

/**
 * Binds the fields of a UserApplyCooperationActivity to views in its layout, and routes clicks on
 * iv, id_card, submit_apply, et_email and et_recommend to target.onClick.
 */
public class UserApplyCooperationActivity_ViewBinding<T extends UserApplyCooperationActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  protected T target;

  /**
   * The clickable views are kept here as well as in target's fields so unbind can still remove
   * their listeners after it has nulled target's fields.
   */
  private View viewIv;

  private View viewIdCard;

  private View viewEtRecommend;

  private View viewEtEmail;

  private View viewSubmitApply;

  public UserApplyCooperationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One debouncing listener serves all five clickable views; it passes the tapped view on, so
    // target.onClick must tell them apart by view id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the quoted description names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Clickable views are fetched untyped first so the same View can be both cast into the field
    // and kept for unbind; castView fails the same way if the type does not match.
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onClick'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    viewIv = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.id_card, "field 'idCard' and method 'onClick'");
    target.idCard = Utils.castView(view, R.id.id_card, "field 'idCard'", ProgressImageView2.class);
    viewIdCard = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.et_recommend, "field 'mEtRecommend' and method 'onClick'");
    target.mEtRecommend = Utils.castView(view, R.id.et_recommend, "field 'mEtRecommend'", EditText.class);
    viewEtRecommend = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.et_email, "field 'mEtEmail' and method 'onClick'");
    target.mEtEmail = Utils.castView(view, R.id.et_email, "field 'mEtEmail'", EditText.class);
    viewEtEmail = view;
    view.setOnClickListener(click);
    // et_remark, tv_right, ll_apply_cooperation, activity_apply_cooperation, title and back are
    // bound to fields only and get no click listener here.
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_apply, "field 'submitApply' and method 'onClick'");
    target.submitApply = Utils.castView(view, R.id.submit_apply, "field 'submitApply'", Button.class);
    viewSubmitApply = view;
    view.setOnClickListener(click);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mLlApplyCooperation = Utils.findRequiredViewAsType(source, R.id.ll_apply_cooperation, "field 'mLlApplyCooperation'", LinearLayout.class);
    target.activityApplyCooperation = Utils.findRequiredViewAsType(source, R.id.activity_apply_cooperation, "field 'activityApplyCooperation'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  /**
   * Must be called at most once; a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // this.target is copied into a local so the field can be cleared last while the local is still
    // used to null the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.iv = null;
    target.idCard = null;
    target.mEtRecommend = null;
    target.mEtEmail = null;
    target.mEtRemark = null;
    target.submitApply = null;
    target.mTvRight = null;
    target.mLlApplyCooperation = null;
    target.activityApplyCooperation = null;
    target.back = null;

    // The kept views are used here because target.iv and the other fields were nulled above.
    viewIv.setOnClickListener(null);
    viewIv = null;
    viewIdCard.setOnClickListener(null);
    viewIdCard = null;
    viewEtRecommend.setOnClickListener(null);
    viewEtRecommend = null;
    viewEtEmail.setOnClickListener(null);
    viewEtEmail = null;
    viewSubmitApply.setOnClickListener(null);
    viewSubmitApply = null;

    this.target = null;
  }
}
