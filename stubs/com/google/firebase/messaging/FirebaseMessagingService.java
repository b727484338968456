// Stand-in for Firebase Messaging's FirebaseMessagingService: no FCM connection exists on this
// device, so only intents started on the service reach it; a new-token intent goes to onNewToken and
// a deleted-messages notice to onDeletedMessages.
package com.google.firebase.messaging;

import android.content.Intent;

public abstract class FirebaseMessagingService extends EnhancedIntentService {
    @Override
    public void c(Intent intent) {
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
            onDeletedMessages();
        }
    }

    public void onNewToken(String token) {
    }

    public void onDeletedMessages() {
    }
}
