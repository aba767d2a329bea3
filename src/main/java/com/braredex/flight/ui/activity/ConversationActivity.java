package com.braredex.flight.ui.activity;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

/**
 * 客服会话：the app's own conversation screen, started through MQIntentBuilder with the client
 * info of the signed-in user or the guest's device id.
 */
public class ConversationActivity extends MQConversationActivity {
}
