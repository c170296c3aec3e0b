/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId (push service; no registry here serves
 * it): the device's push token, a random UUID made once per install and kept in Hawk (which the
 * app initialises at start).
 */
package com.google.firebase.iid;

import com.orhanobut.hawk.Hawk;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String KEY = "pushToken";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        String token = Hawk.get(KEY);
        if (token == null) {
            token = UUID.randomUUID().toString();
            Hawk.put(KEY, token);
        }
        return token;
    }
}
