// Stand-in for the Meiqia customer-service SDK (com.meiqia.meiqiasdk), not served here; written from the app's calls.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.widget.Toast;

public class MQUtils {

    /**
     * Shows the string resource as a short toast.
     */
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
