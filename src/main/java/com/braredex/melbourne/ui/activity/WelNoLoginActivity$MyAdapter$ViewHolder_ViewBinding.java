/*
 * Connects the views of one pager page to a WelNoLoginActivity.MyAdapter.ViewHolder. The
 * constructor fills title1, content and img from the inflated item view, using their R.id values.
 * unbind sets the same three fields back to null and drops target.
 */
package com.braredex.melbourne.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.braredex.melbourne.R;

public class WelNoLoginActivity$MyAdapter$ViewHolder_ViewBinding<T extends WelNoLoginActivity.MyAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public WelNoLoginActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.title1 = b_2.a(source, R.id.title1, "field 'title1'", TextView.class);
        target.content = b_2.a(source, R.id.content, "field 'content'", TextView.class);
        target.img = b_2.a(source, R.id.img, "field 'img'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.title1 = null;
        target.content = null;
        target.img = null;

        this.target = null;
    }
}
