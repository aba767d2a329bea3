/*
 * Connects a SettingFeedBackActivity to its layout. The constructor fills the text field, the
 * counter, the three image slots and the submit button, and gives the slots and the button a
 * debounced listener that calls the activity's onClick. unbind reverses this once by nulling the
 * fields and detaching the four listeners, and it throws if called again.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.ProgressImageView2;
import com.braredex.melbourne.R;

public class SettingFeedBackActivity_ViewBinding<T extends SettingFeedBackActivity> implements Unbinder {
    /**
     * Null after unbind; the check at the start of unbind relies on this.
     */
    protected T target;
    /**
     * Raw views kept only so their click listeners can be removed in unbind.
     */
    private View iv1View;
    private View iv2View;
    private View iv3View;
    private View submitFeedbackView;

    public SettingFeedBackActivity_ViewBinding(final T target, View view) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", EditText.class);
        target.numOfContent = Utils.findRequiredViewAsType(view, R.id.num_of_content, "field 'numOfContent'", TextView.class);

        // findRequiredView fails with the description text if the id is absent. castView then
        // checks that the view is a ProgressImageView2 before it is stored.
        View iv1Item = Utils.findRequiredView(view, R.id.iv1, "field 'iv1' and method 'onClick'");
        target.iv1 = Utils.castView(iv1Item, R.id.iv1, "field 'iv1'", ProgressImageView2.class);
        iv1View = iv1Item;
        // Debounced, so two fast taps on a slot open the picker only once.
        iv1Item.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View iv2Item = Utils.findRequiredView(view, R.id.iv2, "field 'iv2' and method 'onClick'");
        target.iv2 = Utils.castView(iv2Item, R.id.iv2, "field 'iv2'", ProgressImageView2.class);
        iv2View = iv2Item;
        iv2Item.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View iv3Item = Utils.findRequiredView(view, R.id.iv3, "field 'iv3' and method 'onClick'");
        target.iv3 = Utils.castView(iv3Item, R.id.iv3, "field 'iv3'", ProgressImageView2.class);
        iv3View = iv3Item;
        iv3Item.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View submitItem = Utils.findRequiredView(view, R.id.submit_feedback, "field 'submitFeedback' and method 'onClick'");
        target.submitFeedback = Utils.castView(submitItem, R.id.submit_feedback, "field 'submitFeedback'", Button.class);
        submitFeedbackView = submitItem;
        submitItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.content = null;
        target.numOfContent = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.submitFeedback = null;

        // Listeners are removed because each one holds the target, which would keep the activity
        // reachable from the views.
        iv1View.setOnClickListener(null);
        iv1View = null;
        iv2View.setOnClickListener(null);
        iv2View = null;
        iv3View.setOnClickListener(null);
        iv3View = null;
        submitFeedbackView.setOnClickListener(null);
        submitFeedbackView = null;

        // Cleared last so a second unbind throws instead of touching views that are already null.
        this.target = null;
    }
}
