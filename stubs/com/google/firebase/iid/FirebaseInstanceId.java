// Stand-in for Firebase's instance id, part of Google's push service, which cannot be reached
// here. No token is ever issued, so getToken answers null as before the first registration.
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /**
     * Unlike Firebase's, works without an initialized FirebaseApp.
     */
    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
