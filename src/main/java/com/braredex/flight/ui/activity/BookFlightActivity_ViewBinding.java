/*
 * Binds six fields of a BookFlightActivity to views in a source tree, and forwards taps on
 * book_btn and iv to the activity's onClick. The constructor finds each view by id and casts it to
 * the declared type. unbind clears the fields and both listeners, then sets target to null. A
 * later unbind call therefore throws instead of running again.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.braredex.melbourne.R;

public class BookFlightActivity_ViewBinding<T extends BookFlightActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewBookBtn;

  private View viewIv;

  public BookFlightActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // book_btn is bound first, and its lookup throws with a message naming mBookBtn and onClick if
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.book_btn, "field 'mBookBtn' and method 'onClick'");
    target.mBookBtn = Utils.castView(view, R.id.book_btn, "field 'mBookBtn'", ImageView.class);
    viewBookBtn = view;
    // The debouncing listener ignores rapid repeated taps, so a burst of taps on the button is not
    // passed to onClick each time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBook = Utils.findRequiredViewAsType(source, R.id.book, "field 'mBook'", SubsamplingScaleImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    // The title is found through the support library's title id, not the app's own R.id.title.
    target.mTitle = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv, "field 'mIv' and method 'onClick'");
    target.mIv = Utils.castView(view, R.id.iv, "field 'mIv'", ImageView.class);
    viewIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind before any field is touched; otherwise viewBookBtn, already null,
    // would throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBookBtn = null;
    target.mBook = null;
    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;

    // Once the listeners are removed, the views no longer reference the target through the
    // anonymous classes.
    viewBookBtn.setOnClickListener(null);
    viewBookBtn = null;
    viewIv.setOnClickListener(null);
    viewIv = null;

    this.target = null;
  }
}
