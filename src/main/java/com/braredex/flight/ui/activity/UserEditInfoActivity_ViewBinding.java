/*
 * Wires a UserEditInfoActivity to its layout. The constructor looks up each view by id and stores
 * it in the activity's field; five views (tv_right, set_avatar, set_birthday, set_sex,
 * set_constellation) also get their own debouncing listener that forwards to target.onClick and
 * are kept in private fields. unbind then clears every field and removes those five listeners, and
 * may run only once.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.ProgressImageView2;
import com.braredex.melbourne.R;

/**
 * Binds the profile screen's views and routes the complete button and the four setting rows to
 * target.onClick.
 */
public class UserEditInfoActivity_ViewBinding<T extends UserEditInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as the sign that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Kept apart from target's fields so unbind can remove the listeners after those fields are
   * nulled.
   */
  private View tvRightView;
  private View setAvatarView;
  private View setBirthdayView;
  private View setSexView;
  private View setConstellationView;

  /**
   * Every findRequiredView and findRequiredViewAsType call throws if its id is missing from source
   * or has the wrong type, so the layout must contain all of these ids.
   */
  public UserEditInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // title, iv and back are bound to fields only; any click handling for them lives outside this
    // binding.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    // Clickable views are fetched untyped first so the same View can be both cast into the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Each clickable view gets its own listener instance here, but all forward the clicked view to
    // the same target.onClick, which has to branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ProgressImageView2.class);
    // set_nickname is bound but gets no listener, so tapping that row never reaches onClick
    // through this binding.
    target.setNickname = Utils.findRequiredViewAsType(source, R.id.set_nickname, "field 'setNickname'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.set_avatar, "field 'setAvatar' and method 'onClick'");
    target.setAvatar = Utils.castView(view, R.id.set_avatar, "field 'setAvatar'", RelativeLayout.class);
    setAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // nickTxt, mBirthdayTxt, mBirthday, mSex, mSexTxt, mConstellationTxt and mConstellation are
    // bound to fields only and take no clicks.
    target.nickTxt = Utils.findRequiredViewAsType(source, R.id.nickTxt, "field 'nickTxt'", TextView.class);
    target.mBirthdayTxt = Utils.findRequiredViewAsType(source, R.id.mBirthdayTxt, "field 'mBirthdayTxt'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.mBirthday, "field 'mBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_birthday, "field 'mSetBirthday' and method 'onClick'");
    target.mSetBirthday = Utils.castView(view, R.id.set_birthday, "field 'mSetBirthday'", RelativeLayout.class);
    setBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSex = Utils.findRequiredViewAsType(source, R.id.mSex, "field 'mSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_sex, "field 'mSetSex' and method 'onClick'");
    target.mSetSex = Utils.castView(view, R.id.set_sex, "field 'mSetSex'", RelativeLayout.class);
    setSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSexTxt = Utils.findRequiredViewAsType(source, R.id.mSexTxt, "field 'mSexTxt'", TextView.class);
    target.mConstellationTxt = Utils.findRequiredViewAsType(source, R.id.mConstellationTxt, "field 'mConstellationTxt'", TextView.class);
    target.mConstellation = Utils.findRequiredViewAsType(source, R.id.mConstellation, "field 'mConstellation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_constellation, "field 'mSetConstellation' and method 'onClick'");
    target.mSetConstellation = Utils.castView(view, R.id.set_constellation, "field 'mSetConstellation'", RelativeLayout.class);
    setConstellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // activity_edit_user_info is bound last; it is also field-only.
    target.activityEditUserInfo = Utils.findRequiredViewAsType(source, R.id.activity_edit_user_info, "field 'activityEditUserInfo'", LinearLayout.class);
  }

  /**
   * A second call throws, because the first sets this.target to null at the end.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // This guard is what makes double unbinding fail fast instead of nulling fields on an already
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.iv = null;
    target.back = null;
    target.tvRight = null;
    target.name = null;
    target.avatar = null;
    target.setNickname = null;
    target.setAvatar = null;
    target.nickTxt = null;
    target.mBirthdayTxt = null;
    target.mBirthday = null;
    target.mSetBirthday = null;
    target.mSex = null;
    target.mSetSex = null;
    target.mSexTxt = null;
    target.mConstellationTxt = null;
    target.mConstellation = null;
    target.mSetConstellation = null;
    target.activityEditUserInfo = null;

    // The kept views are used here because target.tvRight and the other fields were already set to
    // null above.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    setAvatarView.setOnClickListener(null);
    setAvatarView = null;
    setBirthdayView.setOnClickListener(null);
    setBirthdayView = null;
    setSexView.setOnClickListener(null);
    setSexView = null;
    setConstellationView.setOnClickListener(null);
    setConstellationView = null;

    this.target = null;
  }
}
