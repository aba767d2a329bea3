/*
 * Binds the feedback activity's views to its fields through ButterKnife, and routes clicks on four
 * of them to the activity's one onClick handler. The constructor must run on a source view that
 * already holds the layout. unbind then clears the same fields and listeners, and works only once:
 * a second call finds target null and throws. The four clickable views are also kept in private
 * fields, so unbind can still detach their listeners after target's fields are nulled.
 */
package com.braredex.melbourne.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;
import com.braredex.melbourne.ui.view.ProgressImageView;

public class SettingFeedBackActivity_ViewBinding<T extends com.braredex.melbourne.ui.activity.SettingFeedBackActivity>
		implements Unbinder {
	/**
	 * The bound activity; it stays set until unbind, and null here is how a repeated unbind is
	 * detected.
	 */
	protected T target;

	private View viewIv1;

	private View viewIv2;

	private View viewIv3;

	private View viewSubmitFeedback;

	public SettingFeedBackActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// A required lookup throws, naming the quoted field, when the id is missing or the view is
		// of another type, so a layout mismatch fails at bind time and not later as a null field.
		target.content = Utils.findRequiredViewAsType(source, R.id.content,
				"field 'content'", EditText.class);
		target.numOfContent = Utils.findRequiredViewAsType(source, R.id.num_of_content,
				"field 'numOfContent'", TextView.class);
		// A clickable view is found once as a plain View and cast for the field. The same instance
		// is kept in viewIv1 and given the listener.
		view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onClick'");
		target.iv1 = Utils.castView(view, R.id.iv1,
				"field 'iv1'", ProgressImageView.class);
		viewIv1 = view;
		// The debouncing listener suppresses rapid repeat clicks. All four views call the same
		// onClick, which must tell them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onClick'");
		target.iv2 = Utils.castView(view, R.id.iv2,
				"field 'iv2'", ProgressImageView.class);
		viewIv2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onClick'");
		target.iv3 = Utils.castView(view, R.id.iv3,
				"field 'iv3'", ProgressImageView.class);
		viewIv3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.submit_feedback, "field 'submitFeedback' and method 'onClick'");
		target.submitFeedback = Utils.castView(view, R.id.submit_feedback,
				"field 'submitFeedback'", Button.class);
		viewSubmitFeedback = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.content = null;
		target.numOfContent = null;
		target.iv1 = null;
		target.iv2 = null;
		target.iv3 = null;
		target.submitFeedback = null;

		// Listeners are removed through the retained references, because target's fields were
		// already nulled above.
		viewIv1.setOnClickListener(null);
		viewIv1 = null;
		viewIv2.setOnClickListener(null);
		viewIv2 = null;
		viewIv3.setOnClickListener(null);
		viewIv3 = null;
		viewSubmitFeedback.setOnClickListener(null);
		viewSubmitFeedback = null;

		this.target = null;
	}
}
