/*
 * Finds every view this screen uses inside the source view, stores each one in a field of the
 * target activity, and makes eleven of them forward clicks to target.onClick. Every lookup happens
 * in the constructor, so a missing id or a view of the wrong type stops binding there. unbind()
 * reverses the work in a fixed order. It nulls the target's view fields, removes the eleven
 * listeners through the raw views kept in this class, and then drops target so that a second call
 * throws.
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

import com.braredex.flight.ui.view.CounterView;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

/**
 * Binds the views of TransportUseCarInfoActivity's layout into the target's fields and wires
 * eleven clickable views to target.onClick. unbind() undoes all of it and may be called only
 * once.
 */
public class TransportUseCarInfoActivity_ViewBinding<T extends TransportUseCarInfoActivity> implements Unbinder {
    /**
     * The activity whose fields get filled. Because it is non-null only between construction and
     * unbind(), it also serves as the flag that unbind() checks first.
     */
    protected T target;

    /**
     * One raw View per clickable binding. These are kept only so unbind() can remove the
     * listeners, so every clickable view added in the constructor needs a field here and a reset
     * in unbind().
     */
    private View commitOrderView;

    /**
     * Each of these ten, like commitOrderView, refers to the same object as a typed field on
     * target (for example addLianxirenView and target.mAddLianxiren). unbind() nulls the target
     * fields before it removes listeners, so these copies are what let the listeners still be
     * reached at that point.
     */
    private View addLianxirenView;
    private View quhaoNumView;
    private View rlDesView;
    private View detailArrowView;
    private View add1View;
    private View subtract1View;
    private View add2View;
    private View subtract2View;
    private View add3View;
    private View subtract3View;

    /**
     * source is the root in which every id is searched. Fields are written in the order the
     * lookups run. If a required lookup throws partway through, the target fields set before it
     * stay assigned and the later ones stay unset, and no binding object is returned to call
     * unbind() on.
     */
    public TransportUseCarInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // For clickable views the plain View is looked up first and then also stored as the typed
        // field. The local 'view' is reused for each clickable block, so each block must copy it
        // into its own field before the next reassignment. Otherwise unbind() would call
        // setOnClickListener on null.
        View view = Utils.findRequiredView(source, R.id.commit_order, "field 'tvCommitOrder' and method 'onClick'");
        // castView checks the found view against TextView and fails with the quoted field
        // description if the layout holds some other type. The untyped reference then gets the
        // listener, so the check happens before any listener is attached.
        target.tvCommitOrder = Utils.castView(view, R.id.commit_order, "field 'tvCommitOrder'", TextView.class);
        commitOrderView = view;
        // All eleven listeners forward the clicked View to the same target.onClick, so the
        // activity has to tell them apart by the view itself, such as its id. Each listener keeps
        // target reachable from the view until unbind() clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Views with no click handling are found and cast in a single findRequiredViewAsType call.
        // They need no field in this class, because unbind() only has to null them on target.
        target.mTextLianxiren = Utils.findRequiredViewAsType(source, R.id.textLianxiren, "field 'mTextLianxiren'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.addLianxiren, "field 'mAddLianxiren' and method 'onClick'");
        target.mAddLianxiren = Utils.castView(view, R.id.addLianxiren, "field 'mAddLianxiren'", ImageView.class);
        addLianxirenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mTextQuhao = Utils.findRequiredViewAsType(source, R.id.textQuhao, "field 'mTextQuhao'", TextView.class);
        view = Utils.findRequiredView(source, R.id.quhaoNum, "field 'mQuhaoNum' and method 'onClick'");
        target.mQuhaoNum = Utils.castView(view, R.id.quhaoNum, "field 'mQuhaoNum'", TextView.class);
        quhaoNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
        // textview1 to textview6 are six separate ids, each bound to its own field with the same
        // lowercase-v naming.
        target.mTextview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'mTextview1'", TextView.class);
        target.mTextview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'mTextview2'", TextView.class);
        target.mTextview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'mTextview3'", TextView.class);
        target.mTextview4 = Utils.findRequiredViewAsType(source, R.id.textview4, "field 'mTextview4'", TextView.class);
        target.mTextview5 = Utils.findRequiredViewAsType(source, R.id.textview5, "field 'mTextview5'", TextView.class);
        target.mTextview6 = Utils.findRequiredViewAsType(source, R.id.textview6, "field 'mTextview6'", TextView.class);
        target.mCatTitle = Utils.findRequiredViewAsType(source, R.id.catTitle, "field 'mCatTitle'", TextView.class);
        target.mLuggageDesc = Utils.findRequiredViewAsType(source, R.id.luggageDesc, "field 'mLuggageDesc'", TextView.class);
        target.mTextWechat = Utils.findRequiredViewAsType(source, R.id.textWechat, "field 'mTextWechat'", TextView.class);
        target.mWechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'mWechat'", EditText.class);
        target.mTextTeshu = Utils.findRequiredViewAsType(source, R.id.textTeshu, "field 'mTextTeshu'", TextView.class);
        target.mTeshu = Utils.findRequiredViewAsType(source, R.id.teshu, "field 'mTeshu'", EditText.class);
        // R.id.textView1 differs from R.id.textview1 only in letter case, so these are two
        // distinct ids feeding two distinct fields, mTextView1 and mTextview1.
        target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
        target.mTatolPrice = Utils.findRequiredViewAsType(source, R.id.tatol_price, "field 'mTatolPrice'", TextView.class);
        target.mCommitLayout = Utils.findRequiredViewAsType(source, R.id.commit_layout, "field 'mCommitLayout'", RelativeLayout.class);
        // StatusFrameLayout is the app's own view class. The type check works the same as for
        // framework classes, so the layout must declare exactly this class or a subclass of it.
        target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", StatusFrameLayout.class);

        // A whole RelativeLayout gets the listener. Taps on its children that do not consume the
        // touch themselves reach this layout's click handler.
        view = Utils.findRequiredView(source, R.id.rl_des, "field 'rlDes' and method 'onClick'");
        target.rlDes = Utils.castView(view, R.id.rl_des, "field 'rlDes'", RelativeLayout.class);
        rlDesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.arrowUp = Utils.findRequiredViewAsType(source, R.id.arrow_up, "field 'arrowUp'", TextView.class);
        // detailArrow is a LinearLayout, not the arrowUp text bound just above. Only the container
        // is clickable, so arrowUp clicks arrive through it.
        view = Utils.findRequiredView(source, R.id.detail_arrow, "field 'detailArrow' and method 'onClick'");
        target.detailArrow = Utils.castView(view, R.id.detail_arrow, "field 'detailArrow'", LinearLayout.class);
        detailArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
        // This id comes from the support library's R class, not the app's R. The lookup therefore
        // matches whatever view in this layout carries that library id.
        target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.timeAndFlightNum = Utils.findRequiredViewAsType(source, R.id.time_and_flight_num, "field 'timeAndFlightNum'", TextView.class);
        // view1 and view2 are CounterView instances with no listener here. Any interaction they
        // have is handled inside that class, not through target.onClick.
        target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", CounterView.class);
        target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", CounterView.class);
        target.startPlace = Utils.findRequiredViewAsType(source, R.id.start_place, "field 'startPlace'", TextView.class);
        target.startPlaceDetail = Utils.findRequiredViewAsType(source, R.id.start_place_detail, "field 'startPlaceDetail'", TextView.class);
        target.startPlaceLayout = Utils.findRequiredViewAsType(source, R.id.start_place_layout, "field 'startPlaceLayout'", LinearLayout.class);
        target.arrivePlace = Utils.findRequiredViewAsType(source, R.id.arrive_place, "field 'arrivePlace'", TextView.class);
        target.arrivePlaceDetail = Utils.findRequiredViewAsType(source, R.id.arrive_place_detail, "field 'arrivePlaceDetail'", TextView.class);
        target.arrivePlaceLayout = Utils.findRequiredViewAsType(source, R.id.arrive_place_layout, "field 'arrivePlaceLayout'", LinearLayout.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        // Rows 1 to 3 repeat one pattern: an add button with a listener, a num text, a subtract
        // button with a listener, and a containing layout. Changing one row means keeping the same
        // four bindings and two raw-view fields in step, here and in unbind().
        view = Utils.findRequiredView(source, R.id.add1, "field 'add1' and method 'onClick'");
        target.add1 = Utils.castView(view, R.id.add1, "field 'add1'", ImageView.class);
        add1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // num1 is a plain TextView with no listener. Only add1 and subtract1 report clicks for
        // this row, and target.onClick tells them apart.
        target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);

        view = Utils.findRequiredView(source, R.id.subtract1, "field 'subtract1' and method 'onClick'");
        target.subtract1 = Utils.castView(view, R.id.subtract1, "field 'subtract1'", ImageView.class);
        subtract1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add2, "field 'add2' and method 'onClick'");
        target.add2 = Utils.castView(view, R.id.add2, "field 'add2'", ImageView.class);
        add2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);

        view = Utils.findRequiredView(source, R.id.subtract2, "field 'subtract2' and method 'onClick'");
        target.subtract2 = Utils.castView(view, R.id.subtract2, "field 'subtract2'", ImageView.class);
        subtract2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add3, "field 'add3' and method 'onClick'");
        target.add3 = Utils.castView(view, R.id.add3, "field 'add3'", ImageView.class);
        add3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", TextView.class);

        view = Utils.findRequiredView(source, R.id.subtract3, "field 'subtract3' and method 'onClick'");
        target.subtract3 = Utils.castView(view, R.id.subtract3, "field 'subtract3'", ImageView.class);
        subtract3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
        // These three row containers are bound for the activity's own use and get no listener.
        target.rlChengren = Utils.findRequiredViewAsType(source, R.id.rl_chengren, "field 'rlChengren'", RelativeLayout.class);
        target.rlChild = Utils.findRequiredViewAsType(source, R.id.rl_child, "field 'rlChild'", RelativeLayout.class);
        target.rlXingli = Utils.findRequiredViewAsType(source, R.id.rl_xingli, "field 'rlXingli'", RelativeLayout.class);
    }

    /**
     * Works in three stages: typed fields on target, then listeners and raw views in this class,
     * then target itself. The final stage has to come last, because it is what makes a repeated
     * call throw.
     */
    @Override
    public void unbind() {
        // A local copy is null-checked first, so the method fails before touching any field when
        // bindings were already cleared.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Each field the constructor assigned on target is reset here. A view field added to the
        // constructor without a matching line in this list would keep that view referenced from
        // the activity after unbind().
        target.tvCommitOrder = null;

        target.mTextLianxiren = null;
        target.mName = null;
        target.mAddLianxiren = null;
        target.mTextQuhao = null;
        target.mQuhaoNum = null;
        target.mLine = null;
        target.mPhone = null;
        target.mTextview1 = null;
        target.mTextview2 = null;
        target.mTextview3 = null;
        target.mTextview4 = null;
        target.mTextview5 = null;
        target.mTextview6 = null;
        target.mCatTitle = null;
        target.mLuggageDesc = null;
        target.mTextWechat = null;
        target.mWechat = null;
        target.mTextTeshu = null;
        target.mTeshu = null;
        target.mTextView1 = null;
        target.mTatolPrice = null;
        target.mCommitLayout = null;
        target.mZzFrameLayout = null;
        target.rlDes = null;
        target.arrowUp = null;
        target.detailArrow = null;
        target.back = null;
        target.title = null;
        target.iv = null;
        target.tvRight = null;
        target.timeAndFlightNum = null;
        target.view1 = null;
        target.view2 = null;
        target.startPlace = null;
        target.startPlaceDetail = null;
        target.startPlaceLayout = null;
        target.arrivePlace = null;
        target.arrivePlaceDetail = null;
        target.arrivePlaceLayout = null;
        target.iv1 = null;
        target.add1 = null;
        target.num1 = null;
        target.subtract1 = null;
        target.layout1 = null;
        target.add2 = null;
        target.num2 = null;
        target.subtract2 = null;
        target.layout2 = null;
        target.add3 = null;
        target.num3 = null;
        target.subtract3 = null;
        target.layout3 = null;
        target.rlChengren = null;
        target.rlChild = null;
        target.rlXingli = null;

        // Setting each listener to null drops the anonymous listener objects that hold target.
        // Nulling the raw view right after leaves this binding with no view references either.
        commitOrderView.setOnClickListener(null);
        commitOrderView = null;
        addLianxirenView.setOnClickListener(null);
        addLianxirenView = null;
        quhaoNumView.setOnClickListener(null);
        quhaoNumView = null;
        rlDesView.setOnClickListener(null);
        rlDesView = null;
        detailArrowView.setOnClickListener(null);
        detailArrowView = null;
        add1View.setOnClickListener(null);
        add1View = null;
        subtract1View.setOnClickListener(null);
        subtract1View = null;
        add2View.setOnClickListener(null);
        add2View = null;
        subtract2View.setOnClickListener(null);
        subtract2View = null;
        add3View.setOnClickListener(null);
        add3View = null;
        subtract3View.setOnClickListener(null);
        subtract3View = null;

        // Marks this binding as cleared, so the next call to unbind() throws IllegalStateException.
        this.target = null;
    }
}
