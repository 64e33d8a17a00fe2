/*
 * Starts a worker HandlerThread, builds a client on that thread's looper with itself passed for
 * both callback interfaces, and calls n() on it. Results reach callers through resultQueue. On M,
 * it gets a service, sends a GassRequestParcel with the package name and client version, and
 * queues the parsed response message. Any failure there, and the D and i callbacks, queue
 * createDefaultRequest() instead. After M's exchange, success or failure, the client is
 * disconnected and the worker thread quit.
 */
package app.ads3;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import connection.ConnectionStatus;

public final class GassClient implements com.google.android.gms.common.internal.b_2.a_2,
        com.google.android.gms.common.internal.b_2.b_3 {
   public final String clientVersion;
   public final String packageName;
   /**
    * Holds the response message or the default request; it is unbounded, so put never waits for
    * space.
    */
   public final LinkedBlockingQueue resultQueue;
   public final HandlerThread workerThread;
   public final com.google.android.gms.internal.ads.xh gmsClient;

   public GassClient(Context context, String packageName, String clientVersion) {
      this.packageName = packageName;
      this.clientVersion = clientVersion;
      HandlerThread thread = new HandlerThread("GassClient");
      this.workerThread = thread;
      // The thread is started first because getLooper() has no looper to hand over until the
      // thread runs.
      thread.start();
      this.gmsClient = new com.google.android.gms.internal.ads.xh(context, thread.getLooper(), this, this, 9200000);
      this.resultQueue = new LinkedBlockingQueue();
      this.gmsClient.n();
   }

   /**
    * Builds the fallback message queued whenever a real response is not obtained; only its value,
    * 32768, is set.
    */
   public static com.google.android.gms.internal.ads.a2_2 createDefaultRequest() {
      MessageBuilder builder = com.google.android.gms.internal.ads.a2_2.W();
      builder.setValue(32768L);
      return (com.google.android.gms.internal.ads.a2_2)builder.build();
   }

   @Override
   public final void M(Bundle bundle) {
      com.google.android.gms.internal.ads.j3_2 service = null;

      try {
         service = this.gmsClient.E();
      } catch (IllegalStateException | DeadObjectException e) {
      }

      if (service != null) {
         // Any failure of the remote call queues the default request instead.
         try {
            GassRequestParcel request = new GassRequestParcel(this.packageName, this.clientVersion);
            Parcel data = service.i();
            ParcelHelper.writeParcelable(data, request);
            Parcel reply = service.D(1, data);
            GassResponseParcel response = (GassResponseParcel)ParcelHelper.readParcelable(reply, GassResponseParcel.CREATOR);
            reply.recycle();
            // A response may arrive as raw bytes rather than a message; they are parsed and
            // cleared here, and a parse error becomes an IllegalStateException that the outer
            // catch turns into the default request.
            if (response.message == null) {
               try {
                  response.message = com.google.android.gms.internal.ads.a2_2.q0(response.bytes, ParseRegistry.getDefault());
                  response.bytes = null;
               } catch (MessageParseException | NullPointerException e) {
                  throw new IllegalStateException(e);
               }
            }

            response.validate();
            this.resultQueue.put(response.message);
         } catch (Throwable e) {
            try {
               this.resultQueue.put(createDefaultRequest());
            } catch (InterruptedException ignored) {
            }
         } finally {
            this.disconnect();
            this.workerThread.quit();
         }
      }
   }

   @Override
   public final void D(ConnectionStatus status) {
      try {
         this.resultQueue.put(createDefaultRequest());
      } catch (InterruptedException e) {
      }
   }

   @Override
   public final void i(int cause) {
      try {
         this.resultQueue.put(createDefaultRequest());
      } catch (InterruptedException e) {
      }
   }

   /**
    * Calls p() only when the client is non-null and either b() or h() returns true.
    */
   public final void disconnect() {
      com.google.android.gms.common.internal.b_2 client = this.gmsClient;
      if (client != null && (client.b() || this.gmsClient.h())) {
         this.gmsClient.p();
      }
   }
}
