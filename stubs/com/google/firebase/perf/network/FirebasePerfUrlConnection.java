// Stand-in for Firebase Performance's URL-connection wrapper (its reporting server can't be had):
// hands the connection back unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
