/*
 * Assigns the avatar and text views of a RightTextMessageViewHold from its item view; unbind
 * clears both and then the target, after which another unbind throws.
 */
package com.braredex.flight.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class MessageAdapter$RightTextMessageViewHold_ViewBinding<T extends MessageAdapter.RightTextMessageViewHold> implements Unbinder {
    protected T target;

    public MessageAdapter$RightTextMessageViewHold_ViewBinding(T target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        // The text id belongs to the support library's resource class, but the lookup still runs
        // inside the item view passed as source.
        target.text = Utils.findRequiredViewAsType(source, android.support.v4.R.id.text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatar = null;
        target.text = null;

        this.target = null;
    }
}
