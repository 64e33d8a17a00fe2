/*
 * Fetches a VersionedPayload from a remote service and hands it to a consumer through resultQueue.
 * The constructor starts a HandlerThread and builds the service client on its looper, passing this
 * object for both callback roles. Each callback reports a code and the time elapsed since
 * construction to the EventReporter. D and i queue an error payload. M sends a SignalRequest in a
 * parcel and queues the reply, then disconnects and quits the thread.
 */
package app.ads3;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import com.google.android.gms.internal.ads.j3_2;
import com.google.android.gms.internal.ads.xh;
import connection.ConnectionStatus;

public final class GassSignalClient implements com.google.android.gms.common.internal.b_2.a_2,
        com.google.android.gms.common.internal.b_2.b_3 {
    public final String clientPackage;
    public final int clientVersion;
    public final String clientName;
    public final EventReporter callback;
    public final HandlerThread handlerThread;
    public final long startTime;
    public final xh serviceClient;
    /**
     * Filled by the callbacks with put(). A reader can block on it until D, i or a successful M
     * adds a payload.
     */
    public final LinkedBlockingQueue resultQueue;

    public GassSignalClient(Context context, int mode, int clientVersion, String clientPackage, String clientName, EventReporter callback) {
        this.clientPackage = clientPackage;
        this.clientVersion = clientVersion;
        this.clientName = clientName;
        this.callback = callback;
        (this.handlerThread = new HandlerThread("GassDGClient")).start();
        // Taken before the service client exists. Every reported duration measures from here.
        this.startTime = System.currentTimeMillis();
        this.serviceClient = new xh(context, this.handlerThread.getLooper(), this, this, 19621000);
        this.resultQueue = new LinkedBlockingQueue<>();
        this.serviceClient.n();
    }

    // Result queued when the service cannot be reached.
    public static VersionedPayload createErrorResult() {
        // Carries 1 for both ints and no bytes, so readers can tell it apart from a reply that
        // holds data.
        return new VersionedPayload(1, null, 1);
    }

    /**
     * Reports 4012, then queues the error payload. If the put is interrupted, the exception is
     * swallowed and nothing is queued.
     */
    @Override
    public final void D(ConnectionStatus status) {
        try {
            this.reportEvent(4012, this.startTime, null);
            this.resultQueue.put(GassSignalClient.createErrorResult());
        }
        catch (InterruptedException ex) {}
    }

    /**
     * If E() throws IllegalStateException or DeadObjectException, or returns null, the whole block
     * is skipped. On success, the request built from version, package and name goes out through
     * D(3, ...), the reply is read as a VersionedPayload, 5011 is reported and the payload is
     * queued. Any throwable is wrapped and reported as 2010, with nothing queued. If that report
     * throws, cleanup runs before the rethrow.
     */
    @Override
    public final void M(Bundle bundle) {
        j3_2 service = null;
        try {
            service = this.serviceClient.E();
        }
        catch (IllegalStateException | DeadObjectException ex) {}
        if (service != null) {
            try {
                final SignalRequest request = new SignalRequest(this.clientVersion, this.clientPackage, this.clientName);
                final Parcel requestParcel = service.i();
                ParcelHelper.writeParcelable(requestParcel, request);
                final Parcel replyParcel = service.D(3, requestParcel);
                final VersionedPayload versionedPayload = (VersionedPayload) ParcelHelper.readParcelable(replyParcel, VersionedPayload.CREATOR);
                // The reply parcel is recycled only after its payload has been read out.
                replyParcel.recycle();
                this.reportEvent(5011, this.startTime, null);
                this.resultQueue.put(versionedPayload);
            }
            catch (Throwable failure) {
                try {
                    Exception secondException = new Exception(failure);
                    this.reportEvent(2010, this.startTime, secondException);
                }
                catch (Throwable reportFailure) {
                    this.disconnectClient();
                    this.handlerThread.quit();
                    throw reportFailure;
                }
            }
            // Runs after both success and a reported failure, so the client is released and the
            // thread stopped once M has handled a service.
            this.disconnectClient();
            this.handlerThread.quit();
        }
    }

    public final void disconnectClient() {
        // p() is called only when the client is non-null and b() or h() returns true.
        if (this.serviceClient != null && (this.serviceClient.b() || this.serviceClient.h())) {
            this.serviceClient.p();
        }
    }

    /**
     * Sends elapsed milliseconds rather than a timestamp. For example, a start of 1000 and a
     * current time of 1250 report 250.
     */
    public final void reportEvent(int code, long start, Exception ex) {
        this.callback.report(code, System.currentTimeMillis() - start, ex);
    }

    /**
     * Same as D but reports 4011 before queuing the error payload.
     */
    @Override
    public final void i(int cause) {
        try {
            this.reportEvent(4011, this.startTime, null);
            this.resultQueue.put(GassSignalClient.createErrorResult());
        }
        catch (InterruptedException ex) {}
    }
}
