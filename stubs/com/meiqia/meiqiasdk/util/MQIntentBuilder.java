// Stand-in for the Meiqia customer-service SDK (com.meiqia.meiqiasdk), not served here; written from the app's calls.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

/**
 * Builds the Intent that opens a conversation screen, carrying the client info it shows.
 */
public class MQIntentBuilder {

    private final Intent intent;

    public MQIntentBuilder(Context context, Class<? extends MQConversationActivity> conversationActivityClass) {
        intent = new Intent(context, conversationActivityClass);
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra(MQConversationActivity.CLIENT_INFO, clientInfo);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
