// Stand-in for Firebase Cloud Messaging, Google's push service, which cannot be reached here:
// subscribing does nothing and no push message ever arrives.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /**
     * Unlike Firebase's, needs no initialized FirebaseApp.
     */
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
    }
}
