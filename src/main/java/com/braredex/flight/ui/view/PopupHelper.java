/*
 * Shows a popup inflated from a layout resource over an anchor view. The popup is as wide as its
 * parent and as tall as the anchor's top edge on screen. The caller's PopupCallback receives the
 * content view and the window before the content is attached, and a tap on the content dismisses
 * the popup. If hiding the soft keyboard succeeds, the popup is shown after a delay, with the
 * anchor's position measured again.
 */
package com.braredex.flight.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

public class PopupHelper {
  public static void show(final Activity activity, int resId, PopupCallback popupCallback, View parent, int resultHeight, PopupWindow.OnDismissListener dismissListener) {
    View view = activity.getLayoutInflater().inflate(resId, null);
    if (view != null) {
      PopupWindow popupWindow = new PopupWindow(activity);
      popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      int[] locs = new int[2];
      parent.getLocationOnScreen(locs);
      Rect rect = new Rect();
      activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
      Log.d("PopupHelper", String.valueOf(locs));
      // The height is the anchor's screen y: an anchor at y 1500 gives a popup 1500 px tall that
      // ends at the anchor's top edge.
      popupWindow.setHeight(locs[1]);
      popupWindow.setClippingEnabled(false);
      Log.d("PopupHelper", String.valueOf(locs));
      popupWindow.setBackgroundDrawable(new BitmapDrawable());
      popupWindow.setFocusable(true);
      popupWindow.setTouchable(true);
      popupWindow.setOutsideTouchable(false);

      // Runs before setContentView, so the callback can fill in or change the view before it is
      // attached.
      popupCallback.onCreated(view, popupWindow);

      popupWindow.setContentView(view);
      popupWindow.setOnDismissListener(dismissListener);

      InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      boolean isHiding = false;
      if (inputMethodManager != null) {
        // hideSoftInputFromWindow returns true only when it actually hid the keyboard, and that
        // result chooses between the delayed show and the immediate show below.
        isHiding = inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
      }

      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          popupWindow.dismiss();
        }
      });
      if (isHiding) {
        // wait for the soft keyboard to close before measuring the anchor again
        parent.postDelayed(new Runnable() {
          @Override
          public void run() {
            // The same locs array is refilled, because the anchor's position may have changed once
            // the keyboard closed.
            parent.getLocationOnScreen(locs);
            popupWindow.setHeight(locs[1]);
            // The y value works out to locs[1] minus the new height of locs[1], which is 0. The
            // popup therefore runs from the top of the screen down to the anchor, and x follows
            // the anchor.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, locs[0], locs[1] - popupWindow.getHeight());
          }
        }, 280);
      } else {
        // With no keyboard to wait for, the popup goes to the screen origin with the height
        // measured earlier.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
      }
    }
  }

  public interface PopupCallback {
    void onCreated(View contentView, PopupWindow window);
  }
}
