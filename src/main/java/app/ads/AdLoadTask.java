/*
 * Packs fifteen kinds of deferred work into one Runnable. Each constructor stores a type code and
 * up to four arguments in shared Object slots. run switches on that code, casts the slots back and
 * does the matching work. The work covers loading interstitial, rewarded, rewarded-interstitial
 * and query ads, reading a cache entry through a cache service, recording and reporting tracking
 * parameters, and several measurement steps. Some branches build further work: type 11 creates a
 * type 12 task. Each case expects the slot layout written by its own constructor, so a constructor
 * and its case must change together.
 */
package app.ads;

import adcore.AdRequest;

import analytics.AppInfo;
import analytics.ErrorEventSource;
import analytics.EventLogger;
import analytics.EventParcel;
import analytics.MeasurementComponent;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Pair;

import app.ads2.RequestData;

import app.ads3.ActionReporter;
import app.ads3.AdLoadClient;
import app.ads3.AdLog;
import app.ads3.CacheConnections;
import app.ads3.CacheEntry;
import app.ads3.CacheKey;
import app.ads3.CacheRequest;
import app.ads3.CacheResponse;
import app.ads3.CacheServiceClient;
import app.ads3.ErrorReporter;
import app.ads3.EventReporter;
import app.ads3.InterstitialAdLoader;
import app.ads3.LoadListener;
import app.ads3.MeasurementTask;
import app.ads3.ParameterBundle;
import app.ads3.RequestParameters;
import app.ads3.RewardedAdLoader;
import app.ads3.RewardedInterstitialAdLoader;

import availability.AvailabilityChecker;

import callbacks.ByteArrayCallback;

import com.google.android.gms.internal.ads.d5_2;
import com.google.android.gms.internal.ads.e5_2;
import com.google.android.gms.internal.ads.jb_2;
import com.google.android.gms.internal.ads.wg;
import com.google.android.gms.internal.ads.xc_2;
import com.google.android.gms.internal.ads.zf_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.o_2;

import interstitial.InterstitialLoadCallback;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import query.QueryCallback;

import rewarded.RewardedLoadCallback;

import rewardedinterstitial.RewardedInterstitialLoadCallback;

import tracking.ParameterRecorder;
import tracking.TrackingManager;

public final class AdLoadTask implements Runnable {
    /**
     * Selects the branch in run; each constructor writes a distinct value from 0 to 14, and run
     * has one case for each.
     */
    public final int taskType;
    /**
     * Untyped slots whose meaning depends on taskType. Several constructors fill them out of
     * parameter order, and run casts them back using that same per-type layout, so a mismatch
     * fails with ClassCastException only when the task runs.
     */
    public final Object firstArg, secondArg, thirdArg, fourthArg;

    /**
     * Type 0 loads an ad with an AdConfig request and delivers the result to a BaseAdConfig
     * callback.
     */
    public AdLoadTask(Context context, String rawId, AdConfig bannerAdConfig, BaseAdConfig bannerAdCallback) {
        taskType = 0;
        firstArg = context;
        secondArg = rawId;
        thirdArg = bannerAdConfig;
        fourthArg = bannerAdCallback;
    }

    public AdLoadTask(Context context, String rawId, AdRequest r, InterstitialLoadCallback interstitialAdLoadCallback) {
        taskType = 1;
        firstArg = context;
        secondArg = rawId;
        thirdArg = r;
        fourthArg = interstitialAdLoadCallback;
    }

    /**
     * Type 5 accepts a null request, in which case run passes null request data.
     */
    public AdLoadTask(Context context, com.google.android.gms.ads.b_2 rawId, AdRequest r, QueryCallback interstitialAdLoadCallback) {
        taskType = 5;
        firstArg = context;
        secondArg = rawId;
        thirdArg = r;
        fourthArg = interstitialAdLoadCallback;
    }

    public AdLoadTask(Context context, String rawId, AdRequest r, RewardedLoadCallback interstitialAdLoadCallback) {
        taskType = 6;
        firstArg = context;
        secondArg = rawId;
        thirdArg = r;
        fourthArg = interstitialAdLoadCallback;
    }

    public AdLoadTask(Context context, String rawId, AdRequest r, RewardedInterstitialLoadCallback interstitialAdLoadCallback) {
        taskType = 7;
        firstArg = context;
        secondArg = rawId;
        thirdArg = r;
        fourthArg = interstitialAdLoadCallback;
    }

    /**
     * Type 8 keeps the cache request, cache client, key and callback in parameter order.
     */
    public AdLoadTask(CacheRequest accessControlOperation, CacheServiceClient cacheResourceValueReference,
               CacheKey cacheResourceKey, xc_2 resourceValueReferenceCallback) {
        taskType = 8;
        firstArg = accessControlOperation;
        secondArg = cacheResourceValueReference;
        thirdArg = cacheResourceKey;
        fourthArg = resourceValueReferenceCallback;
    }

    public AdLoadTask(AdLoadClient adClient, RequestParameters updates2Parms, wg v, LoadListener adLoadCallback) {
        taskType = 9;
        firstArg = adClient;
        secondArg = updates2Parms;
        thirdArg = v;
        fourthArg = adLoadCallback;
    }

    /**
     * Type 12 stores the o_2 instance in fourthArg and shifts the parcel, string and callback into
     * the first three slots; only the type 11 branch creates this task.
     */
    public AdLoadTask(o_2 measurement, EventParcel adParametersParcel, String n,
               ByteArrayCallback adRequestBundle) {
        taskType = 12;
        fourthArg = measurement;
        firstArg = adParametersParcel;
        secondArg = n;
        thirdArg = adRequestBundle;
    }

    /**
     * Type 11 puts the callback in firstArg and the parcel in thirdArg, the reverse of type 12's
     * layout for those two.
     */
    public AdLoadTask(AppMeasurementDynamiteService appMeasurementDynamiteService, ByteArrayCallback adRequest,
                      EventParcel adParamsParcel, String appId) {
        taskType = 11;
        fourthArg = appMeasurementDynamiteService;
        firstArg = adRequest;
        thirdArg = adParamsParcel;
        secondArg = appId;
    }

    public AdLoadTask(AppMeasurementDynamiteService appMeasurementDynamiteService, ByteArrayCallback adRequest,
               String packageName, String action) {
        taskType = 14;
        fourthArg = appMeasurementDynamiteService;
        firstArg = adRequest;
        secondArg = packageName;
        thirdArg = action;
    }

    public AdLoadTask(MeasurementComponent measurement, AtomicReference eventRequest,
               String packageName, String action) {
        taskType = 10;
        fourthArg = measurement;
        firstArg = eventRequest;
        secondArg = packageName;
        thirdArg = action;
    }

    /**
     * Type 13 fills three slots from its parameters; firstArg is fixed to the string "_err", which
     * run passes to the event factory.
     */
    public AdLoadTask(ErrorEventSource measurement, String packageName,
               Bundle action) {
        taskType = 13;
        fourthArg = measurement;
        secondArg = packageName;
        firstArg = "_err";
        thirdArg = action;
    }


    /**
     * Type 3 puts the action name in secondArg and the parameter bundle in thirdArg, swapping
     * their parameter order.
     */
    public AdLoadTask(ActionReporter reporter, ParameterBundle secondadParamsParcel,String adRequest, Pair[] adParamsParcel ) {
        taskType = 3;
        firstArg = reporter;
        thirdArg = secondadParamsParcel;
        secondArg = adRequest;
        fourthArg = adParamsParcel;
    }

    public AdLoadTask(ParameterRecorder recorder ,  ParameterBundle secondadParamsParcel, ArrayDeque xArray, ArrayDeque x) {
        taskType = 2;
        firstArg = recorder;
        secondArg = secondadParamsParcel;
        thirdArg = xArray;
        fourthArg = x;
    }

    public AdLoadTask(TrackingManager manager, String message, String bundleName, ParameterBundle bundle) {
        taskType = 4;
        firstArg = manager ;
        secondArg = message;
        thirdArg = bundleName;
        fourthArg = bundle;
    }

    @Override
    public final void run() {
        AdRequest r;
        Context context;

        // Stays null; case 5 passes it when no request was given.
        RequestData adframeworksOptional = null;

        switch (taskType) {
            case 0:
                context = (Context) firstArg;
                String adUnitId = (String) secondArg;
                AdConfig bannerAdRequest = (AdConfig) thirdArg;
                BaseAdConfig bannerAdLoadCallback = (BaseAdConfig) fourthArg;
                // Only IllegalStateException is caught and reported under the ad-kind label; any
                // other exception from the loader leaves run.
                try {
                    final InterstitialAdLoader adLoader = new InterstitialAdLoader(context, adUnitId);
                    // Reads the requestData field directly; AdConfig.getRequestData returns the
                    // same field, so both routes give the same data.
                    adLoader.load(bannerAdRequest.requestData, bannerAdLoadCallback);
                } catch (IllegalStateException failure) {
                    ErrorReporter.forContext(context).report(failure, "AdManagerInterstitialAd.load");
                }
                break;
            case 1:
                // this is for InterstitialAds
                context = (Context) firstArg;
                String rawId = (String) secondArg;
                r = (AdRequest) thirdArg;
                InterstitialLoadCallback interstitialAdLoadCallback = (InterstitialLoadCallback) fourthArg;
                try {
                    new InterstitialAdLoader(context, rawId).load(r.getRequestData(), interstitialAdLoadCallback) ;
                } catch (IllegalStateException failure) {
                    ErrorReporter.forContext(context).report(failure, "InterstitialAd.load");
                }

                break;
            case 2:
                ParameterRecorder recorder = (ParameterRecorder) firstArg;
                ParameterBundle parameters = (ParameterBundle) secondArg;

                ArrayDeque xArray = (ArrayDeque) thirdArg;
                ArrayDeque x = (ArrayDeque) fourthArg;
                // The same bundle is recorded twice, first with xArray under "to" and then with x
                // under "of", in that order.
                recorder.record(parameters, xArray, "to");
                recorder.record(parameters, x, "of");
                break;
            case 3:
                EventReporter reporter =  (ActionReporter) firstArg;
                ParameterBundle actionParameters = (ParameterBundle) thirdArg;
                String actionName = (String) secondArg;
                Pair[] pairs = (Pair[])fourthArg;

                Map<String, String> map;
                // Without a bundle the reporter's defaults are copied into a new map, so the
                // writes below leave the defaults unchanged; with a bundle, its own parameters map
                // is written in place.
                if (actionParameters == null) {
                    Objects.requireNonNull(reporter);
                    map = new ConcurrentHashMap(reporter.defaultParameters);
                } else {
                    map = actionParameters.parameters;
                }
                // The action is stored before the pairs, so a pair keyed "action" replaces it; on
                // the copied ConcurrentHashMap a null key or value throws NullPointerException.
                map.put("action", actionName);
                for (Pair<String, String> pair : pairs){
                    map.put(pair.first,  pair.second);
                }
                reporter.report(map, false);
                break;
            case 4:
                TrackingManager manager = (TrackingManager) firstArg;
                String message = (String) secondArg;
                String bundleName = (String) thirdArg;
                ParameterBundle bundle = (ParameterBundle) fourthArg;
                manager.logger.log(message, bundleName, bundle);
                break;
            case 5:
                context = (Context) firstArg;
                com.google.android.gms.ads.b_2 rawId0 = (com.google.android.gms.ads.b_2) secondArg;
                r = (AdRequest) thirdArg;
                QueryCallback interstitialAdLoadCallback0 = (QueryCallback) fourthArg;
                // When r is null, adframeworksOptional, which is null here, is passed as the
                // request data.
                new jb_2(context, rawId0, r != null ? r.getRequestData() : adframeworksOptional).b(interstitialAdLoadCallback0);
                break;
            case 6:
                context = (Context) firstArg;
                String rawId1 = (String) secondArg;
                r = (AdRequest) thirdArg;
                RewardedLoadCallback interstitialAdLoadCallback1 = (RewardedLoadCallback) fourthArg;
                // Same pattern as types 0 and 1: an IllegalStateException is reported with the ad
                // kind as its label.
                try {
                    new RewardedAdLoader(context, rawId1).load(r.getRequestData(), interstitialAdLoadCallback1);
                } catch (IllegalStateException failure) {
                    ErrorReporter.forContext(context).report(failure, "RewardedAd.load");
                }
                break;
            case 7:
                context = (Context) firstArg;
                String id = (String) secondArg;
                r = (AdRequest) thirdArg;
                RewardedInterstitialLoadCallback loadCallback = (RewardedInterstitialLoadCallback) fourthArg;
                try {
                    new RewardedInterstitialAdLoader(context, id).load(r.getRequestData(), loadCallback);
                } catch (IllegalStateException failure) {
                    ErrorReporter.forContext(context).report(failure, "RewardedInterstitialAd.load");
                }
                break;
            case 8:
                CacheRequest accessControlOperation = (CacheRequest) firstArg;
                CacheServiceClient cacheResourceValueReference
                        = (CacheServiceClient) secondArg;
                CacheKey cacheResourceKey
                        = (CacheKey) thirdArg;
                xc_2 resourceValueReferenceCallback = (xc_2) fourthArg;
                try {
                    final d5_2 cacheService = (d5_2) cacheResourceValueReference.getService();


                    final CacheResponse cacheResponse;
                    // supportsNewLookup chooses between the j2 and i2 lookups; both return a
                    // CacheResponse that is handled the same way.
                    if (cacheResourceValueReference.supportsNewLookup()) {
                        cacheResponse = cacheService.j2(cacheResourceKey);
                    } else {
                        cacheResponse = cacheService.i2(cacheResourceKey);
                    }

                            // An empty response fails the callback through d and releases the
                            // request's connection without opening a stream.
                            if (!cacheResponse.hasContents()) {
                        resourceValueReferenceCallback.d(new RuntimeException("No entry contents."));
                        CacheConnections.release(accessControlOperation.connection);
                    } else {

                        final e5_2 stream = new e5_2(accessControlOperation, cacheResponse.getContents());
                            // Reads one byte to prove the stream has data, then pushes it back
                            // with unread so the CacheEntry consumer sees the contents from the
                            // start. End of stream (-1) throws IOException, which the catch below
                            // turns into a failure.
                            int n = stream.read();
                            if (n == -1) {
                                throw new IOException("Unable to read from cache.");
                            }
                            stream.unread(n);
                            // On success the callback receives the entry through c, and this
                            // method does not release the connection.
                            CacheEntry entry = new CacheEntry(stream, cacheResponse.isCacheHit(), cacheResponse.isPrefetched(), cacheResponse.getCachedSize(), cacheResponse.isDownloaded());
                            resourceValueReferenceCallback.c(entry);
                        }
                } catch (IOException | RemoteException ex2) {

                    // IOException and RemoteException both pass the error to d and release the
                    // connection, as the empty-contents path does.
                    Exception ex = ex2;
                    AdLog.e("Unable to obtain a cache service instance.", ex);
                    resourceValueReferenceCallback.d(ex);
                    CacheConnections.release(accessControlOperation.connection);
                }

                break;
            case 9:
                AdLoadClient adClient = (AdLoadClient) firstArg;
                RequestParameters updates2Parms = (RequestParameters) secondArg;
                wg v = (wg) thirdArg;
                LoadListener adLoadCallback = (LoadListener) fourthArg;
                zf_2 loader = adClient.loader;
                zf_2.c(updates2Parms, v, adLoadCallback);
                break;
            case 10:
                MeasurementComponent measurementComponent = (MeasurementComponent) fourthArg;
                o_2 measurement = measurementComponent.host.y();
                AtomicReference eventRequest = (AtomicReference) firstArg;
                String packageName = (String) secondArg;
                String action = (String) thirdArg;
                // d() and e() run on the o_2 instance before r(false) builds the AppInfo. That
                // AppInfo is handed to u inside a MeasurementTask, together with the reference,
                // package name and action.
                measurement.d();
                measurement.e();
                final AppInfo appInfo = measurement.r(false);
                measurement.u(new MeasurementTask(measurement, eventRequest, packageName, action, appInfo));
                break;
            case 11:
                AppMeasurementDynamiteService service0 = (AppMeasurementDynamiteService) fourthArg;
                o_2 measurement0 = service0.a.y();
                ByteArrayCallback adRequest = (ByteArrayCallback) firstArg;
                EventParcel adParamsParcel = (EventParcel) thirdArg;
                String appId = (String) secondArg;
                measurement0.d();
                measurement0.e();

                com.google.android.gms.measurement.internal.n_2 utils = measurement0.a.A();
                Objects.requireNonNull(utils);
                // Any result other than 0 from the availability check logs a message and completes
                // the callback at once with an empty byte array, without bundling.
                if (AvailabilityChecker.instance.checkAvailability(utils.a.a, 12451000) != 0) {
                    measurement0.a.m().i.a("Not bundling data. Service unavailable or out of date");
                    measurement0.a.A().G(adRequest, new byte[0]);
                } else {
                    // Otherwise a type 12 task is handed to u; that task later answers the same
                    // callback.
                    measurement0.u(new AdLoadTask(measurement0, adParamsParcel, appId, adRequest));
                }
                break;
            case 12:
                o_2 measurementService = (o_2) fourthArg;
                // Stays null unless S succeeds. The finally block passes bArray to G with the
                // callback on every path, so a missing service or a RemoteException still answers
                // the callback, with null.
                byte[] bArray = null;
                try {
                    com.google.android.gms.measurement.internal.e_2 service = measurementService.d;
                    // A missing service only logs through f, leaving bArray null.
                    if (service == null) {
                        measurementService.a.m().f.a("Discarding data. Failed to send event to service to bundle");
                    } else {
                        // t() is called only after S has returned.
                        bArray = service.S((EventParcel) firstArg, (String) secondArg);
                        ((o_2) fourthArg).t();
                    }
                } catch (RemoteException failure) {
                    ((o_2) fourthArg).a.m().f.b("Failed to send event to the service to bundle", failure);
                } finally {
                    ((o_2) fourthArg).a.A().G((ByteArrayCallback) thirdArg, bArray);
                }
                break;
            case 13:
                ErrorEventSource errorSource = (ErrorEventSource) fourthArg;
                EventLogger eventLogger = errorSource.owner;
                String saction = (String) secondArg;
                String sSuffix = (String) firstArg;
                Bundle bundle0 = (Bundle) thirdArg;
                // Builds the event from the package-name string, the fixed "_err" string and the
                // bundle, with origin "auto" and the owner's current clock time in milliseconds;
                // it is logged under the same package name.
                EventParcel event = eventLogger.getEventFactory().createEvent(saction, sSuffix, bundle0, "auto", ((ErrorEventSource) fourthArg).owner.getClock().currentTimeMillis(), false, true);
                EventLogger eventLogger0 = errorSource.owner;
                // A null event from the factory throws NullPointerException with the message "null
                // reference" before anything is logged.
                Objects.requireNonNull(event, "null reference");
                eventLogger0.logEvent(event, (String) secondArg);
                break;
            case 14:
                AppMeasurementDynamiteService appMeasurementDynamiteService1 = (AppMeasurementDynamiteService) fourthArg;
                o_2 measurement1 = appMeasurementDynamiteService1.a.y();
                ByteArrayCallback adRequest1 = (ByteArrayCallback) firstArg;
                String packageName1 = (String) secondArg;
                String action1 = (String) thirdArg;
                // Same sequence as type 10, except the MeasurementTask receives the
                // ByteArrayCallback instead of an AtomicReference.
                measurement1.d();
                measurement1.e();
                final AppInfo appInfo1 = measurement1.r(false);
                measurement1.u(new MeasurementTask(measurement1, packageName1, action1, appInfo1, adRequest1));
                break;
        }
    }
}
