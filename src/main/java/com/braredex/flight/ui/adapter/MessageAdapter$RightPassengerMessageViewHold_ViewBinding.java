/*
 * Assigns the five views of a RightPassengerMessageViewHold by id from its item view: the user's
 * avatar, the passenger picture, the name and two text fields. unbind sets them and then the
 * target back to null.
 */
package com.braredex.flight.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class MessageAdapter$RightPassengerMessageViewHold_ViewBinding<T extends MessageAdapter.RightPassengerMessageViewHold> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws, naming the field, when its id is absent from source or the view found is
     * not the requested ImageView or TextView type.
     */
    public MessageAdapter$RightPassengerMessageViewHold_ViewBinding(T target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.passengerAvatar = Utils.findRequiredViewAsType(source, R.id.return_arrive_terminal, "field 'passengerAvatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.priceType = Utils.findRequiredViewAsType(source, R.id.return_arrive_terminal_num, "field 'priceType'", TextView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'code'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatar = null;
        target.passengerAvatar = null;
        target.name = null;
        target.priceType = null;
        target.code = null;

        this.target = null;
    }
}
