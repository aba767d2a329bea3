/*
 * Binds six fields of a BookCarActivity to views in a source tree, and routes taps on book_btn and
 * iv to the activity's onClick. The constructor resolves each id and casts the view to its field's
 * type. unbind nulls those fields, removes both listeners and clears target. Because of that last
 * step, unbind can succeed once per instance.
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

public class BookCarActivity_ViewBinding<T extends BookCarActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are retained here only so unbind can remove their listeners.
   */
  private View viewBookBtn;

  private View viewIv;

  public BookCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBook = Utils.findRequiredViewAsType(source, R.id.book, "field 'mBook'", SubsamplingScaleImageView.class);
    // Throws, naming the field and method, if book_btn is missing from source. castView then
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.book_btn, "field 'mBookBtn' and method 'onClick'");
    target.mBookBtn = Utils.castView(view, R.id.book_btn, "field 'mBookBtn'", ImageView.class);
    viewBookBtn = view;
    // Drops rapid repeat taps before calling onClick, which branches on the view id to choose
    // between opening the transport screen and sharing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    // The title is looked up by the support library's title id, so the layout's title view must
    // carry that id.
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
    // A repeated unbind throws here rather than dereferencing the listener views, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBook = null;
    target.mBookBtn = null;
    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;

    // Clearing the listeners removes the last references these views hold to the target through
    // the anonymous classes.
    viewBookBtn.setOnClickListener(null);
    viewBookBtn = null;
    viewIv.setOnClickListener(null);
    viewIv = null;

    this.target = null;
  }
}
