// Stand-in for Firebase's Timestamp (firebase-common is served only with much else): a point in
// time as seconds and nanoseconds since the epoch.
package com.google.firebase;

import java.util.Date;

public final class Timestamp {
    private final long seconds;
    private final int nanoseconds;

    public Timestamp(long seconds, int nanoseconds) {
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }

    public Timestamp(Date date) {
        this(Math.floorDiv(date.getTime(), 1000), (int) Math.floorMod(date.getTime(), 1000) * 1000000);
    }

    public static Timestamp now() {
        return new Timestamp(new Date());
    }

}
