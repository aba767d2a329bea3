/*
 * A full-screen popup that lists string resources as rows, with one marked as selected. It reports
 * the tapped row's index and closes. The constructor inflates the layout, binds layout through
 * ButterKnife, and then adds one row per item. show places the popup at the bottom of the
 * activity's window.
 */
package com.braredex.flight.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.melbourne.R;

public class SingleChoiceBoard extends PopupWindow {
  @BindView(R.id.layout)
  LinearLayout layout;

  private Activity activity;
  private OnChoiceListener listener;
  /**
   * String resource ids, which are passed straight to setText.
   */
  private final int[] items;
  /**
   * An index outside the array marks no row as selected.
   */
  private final int selectedIndex;

  public SingleChoiceBoard(int[] items, int selectedIndex, Activity activity, OnChoiceListener listener) {
    super(activity);
    this.items = items;
    this.selectedIndex = selectedIndex;
    this.activity = activity;
    this.listener = listener;
    initView(activity);
  }

  private void initView(Context context) {
    View contentView = LayoutInflater.from(context).inflate(R.layout.layout_sort, null);
    setContentView(contentView);
    // A tap on the content outside any row dismisses the popup without calling the listener.
    contentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    // Must run before the loop, because every row is added to the bound layout.
    ButterKnife.bind(this, contentView);

    for (int i = 0; i < items.length; i++) {
      View item = View.inflate(activity, R.layout.item_sort, null);
      // The row's label is looked up by the support library's text id.
      TextView tv = (TextView) item.findViewById(android.support.v4.R.id.text);
      tv.setText(items[i]);
      if (i == selectedIndex) {
        item.findViewById(R.id.ll_map).setVisibility(View.VISIBLE);
        tv.setSelected(true);
      }

      // Copied into a final local so that each row's listener reports its own index.
      final int index = i;
      item.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          listener.onChoice(index);
          dismiss();
        }
      });
      layout.addView(item);
    }

    setAnimationStyle(R.style.pop_animation);
    // Filling the whole window lets taps outside the rows land on the content view and dismiss the
    // popup.
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    setBackgroundDrawable(null);
    setFocusable(true);
    setTouchable(true);
  }

  public void show() {
    showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
  }

  public interface OnChoiceListener {
    public void onChoice(int index);
  }
}
