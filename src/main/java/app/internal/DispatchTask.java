/*
 * Packs many small callbacks into one class: each constructor stores a kind code and two captured
 * objects, and each interface method casts first and second back to the types its kind expects.
 * apply runs SQL with arguments, checks whether a route's context has events, and rewrites
 * impression lists and click tallies. get runs one LRU garbage-collection pass over the local
 * cache database. The other methods forward intents, show a message, record a click, fan an event
 * out to two listeners, and load or acknowledge upload batches. The caller must call the method
 * that matches the constructor used, because a method called on an instance built for another kind
 * casts the fields to the wrong types.
 */
package app.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import arch.Mapper;

import callbacks.DismissEntry;

import campaigns.Impression;
import campaigns.ImpressionList;
import campaigns.LimitSet;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

import components.Holder;

import deferred.Later;
import deferred.Source;

import delivery.Route;

import display.Overlay;

import documents.DocRef;

import eventstore.EventDb;

import events.MetricEntry;

import fiam.DisplayHandler;
import fiam.ImpressionStore;
import fiam.LimitStore;
import fiam.ListenerRegistry;
import fiam.MetricsClient;
import fiam.StoreCallback;
import fiam.Tally;
import fiam.TallyTable;
import fiam.Throttle;

import guard.Guard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import localstore.BindingCursorFactory;
import localstore.CacheStore;
import localstore.LruCollector;
import localstore.RowRemover;
import localstore.SequenceCollector;
import localstore.SqlLruBackend;
import localstore.SqlStorage;
import localstore.TargetEntry;
import localstore.TargetTable;
import localstore.TargetVisitor;

import logging.EventSink;

import logs.Logs;

import messaging.IntentHandler;
import messaging.Launcher;

import model.Announcement;
import model.LimitKey;

import platform.Sdk;

import proto.EntryMap;
import proto.Record;

import rx.Job;
import rx.Mapping;

import sqlite.Database;

import support.DebugLog;
import support.Producer;

import tasks.Chain;
import tasks.CompleteListener;
import tasks.ProjectsViewModel;
import tasks.SuccessListener;

import transport.Codec;

import uploader.BatchSender;

public final class DispatchTask implements Mapper, Guard.Block, EventDb.Step, Later.Listener, Producer,
        FirebaseInAppMessagingDisplay, Job, Mapping, SuccessListener, CompleteListener, Chain {
    /**
     * Chooses the branch in apply, run and compute, and is set by each constructor; for example 9
     * adds an impression and 12 increments a click tally.
     */
    public final int kind;
    /**
     * First captured argument, whose type depends on kind; for example it is a BatchSender for
     * kinds 1 and 2 and an ImpressionStore for kinds 9 and 10.
     */
    public final Object first;
    /**
     * Second captured argument, read with the cast that matches kind, such as a Route for kind 1
     * or a set of campaign ids for kind 10.
     */
    public final Object second;

    /**
     * The return value depends on kind: null after running SQL (0), a Boolean (3), a chained
     * storage write (9 and 10), or an updated TallyTable for every other kind, which is the path
     * kind 12 takes.
     */
    @Override
    public Object apply(Object target) {
        switch (kind) {

            // first holds the SQL text and second its bind arguments, and both are run on the
            // Database passed in.
            case 0:

                String arg1 = (String) first;
                Object[] arg2 = (Object[]) second; 
                Database target0 = (Database) target;
                target0.execWithArgs(arg1, arg2); return null;

            // Reports whether any event row exists for the route's context. A route with no
            // context id yields false without querying the events table.
            case 3:
                EventDb pred0 = (EventDb) first;
                Route arg0 = (Route) second;
                SQLiteDatabase db2 = (SQLiteDatabase) target;
                Codec logger2 = EventDb.FORMAT;
                final Long contextId = pred0.findContextId(db2, arg0);
                final boolean hasEvent;
                if (contextId == null) {
                    hasEvent = false;
                }
                else {
                    // LIMIT 1 keeps the query to at most one row, so moveToNext is true only if a
                    // matching event exists; try-with-resources closes the cursor.
                    try (final Cursor cursor = pred0.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                            new String[]{contextId.toString()})) {
                        hasEvent = cursor.moveToNext();
                    }
                }
                return Boolean.valueOf(hasEvent);

            // Builds a copy of the stored impression list with the new impression appended, writes
            // it, and returns that write chained with a StoreCallback in mode 0.
            case 9:
                final ImpressionStore store = (ImpressionStore) first;
                Impression impression = (Impression) second;
                final ImpressionList impressions = (ImpressionList) target;
                final ImpressionList DEFAULT_INSTANCE = ImpressionStore.EMPTY;
                Objects.requireNonNull(store);
                final Record.Editor newImpressionsBuilder = ImpressionList.newBuilder(impressions);
                // prepare is called before each change to the editor's instance, and every edit in
                // this class follows that order.
                newImpressionsBuilder.prepare();
                ImpressionList.addImpression((ImpressionList) newImpressionsBuilder.instance, impression);
                final ImpressionList newImpressions = (ImpressionList) newImpressionsBuilder.build();

                return store.storage.write(newImpressions).then(new StoreCallback(store, newImpressions, 0));

            // Rebuilds the list from empty and keeps only impressions whose campaign id is not in
            // the clashed set; with impressions for campaigns a, b and c and a set of {b}, the
            // written list holds a and c. The write is chained with a StoreCallback in mode 1.
            case 10:
                final ImpressionStore store3 = (ImpressionStore) first;
                HashSet<String> clashedImpressions = (HashSet) second;
                final ImpressionList impressions2 = (ImpressionList) target;
                final ImpressionList DEFAULT_INSTANCE2 = ImpressionStore.EMPTY;
                Objects.requireNonNull(store3);
                androidx.activity.o_2.j("Existing impressions: " + impressions2.toString());
                Record.Editor newImpressionsBuilder2 = ImpressionList.newBuilder();
                for(final Impression i2 : impressions2.getImpressions()) {
                    if (!clashedImpressions.contains(i2.getCampaignId())) {
                        newImpressionsBuilder2.prepare();
                        ImpressionList.addImpression((ImpressionList) newImpressionsBuilder2.instance, i2);
                    }
                }
                final ImpressionList newImpressions2 = (ImpressionList) newImpressionsBuilder2.build();
                androidx.activity.o_2.j("New cleared impression list: " + newImpressions2.toString());
                return store3.storage.write(newImpressions2).then(new StoreCallback(store3, newImpressions2, 1));

            // Kind 12 adds one to the click tally for the limit key's campaign id and puts the new
            // tally into a copy of the table, which is returned. If the input count is 4, the new
            // tally is cleared, set to 5 and stored under the campaign id.
            default:
                final TallyTable store2 = (TallyTable) first;
                LimitKey impression2 = (LimitKey) second;
                final Tally clickData = (Tally) target;
                final TallyTable DEFAULT_INSTANCE3 = LimitStore.EMPTY;
                final Record.Editor newClick = Tally.newBuilder(clickData);
                newClick.prepare();
                Tally.clear((Tally) newClick.instance);
                // The new count is the count read from the input tally plus one.
                final long originalCount = clickData.getCount();
                newClick.prepare();
                Tally.setCount((Tally) newClick.instance, originalCount + 1L);
                Tally updatedClick = (Tally) newClick.build();
                Record.Editor builderWithNewEntry = TallyTable.newBuilder(store2);
                final String campaignId = impression2.key();
                // A null campaign id throws NullPointerException here, before the table editor is
                // changed.
                Objects.requireNonNull(campaignId);
                builderWithNewEntry.prepare();
                ((EntryMap) TallyTable.mutableCounts((TallyTable) builderWithNewEntry.instance)).put(campaignId, updatedClick);
                return (TallyTable) builderWithNewEntry.build();
        }
    }

    /**
     * Runs one LRU collection and returns its Results. It skips the work when the threshold is -1
     * or when the database is smaller than the threshold; otherwise it removes targets and
     * orphaned documents whose sequence numbers are at or below a computed cutoff.
     */
    @Override
    public Object get() {
        CacheStore lruGarbageCollector = (CacheStore) first;
        LruCollector params = (LruCollector) second;

        SparseArray<TargetEntry> targetsToCollect = lruGarbageCollector.targetDataByTarget;
        // A threshold of -1 turns collection off, so the measurement queries are not run.
        if (params.params.thresholdBytes == -1L) {
            DebugLog.write(1, "LruGarbageCollector", "Garbage collection skipped; disabled");
            return new LruCollector.Results(false, 0, 0, 0);
        }
        else {
            final SqlStorage pm = ((SqlLruBackend) params.backend).persistence;
            final long database_page_count;
            try (final Cursor cursor = pm.db.rawQuery("PRAGMA page_count", null)) {
                database_page_count = cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : null;
            }
            final long database_page_size;
            try (final Cursor cursor = pm.db.rawQuery("PRAGMA page_size", null)) {
                database_page_size = cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : null;
            }
            // The database size is page count times page size; for example 2,000 pages of 4,096
            // bytes give 8,192,000 bytes, which is then compared with thresholdBytes.
            long databaseSizeMeasurement = database_page_count * database_page_size;
            if (databaseSizeMeasurement < params.params.thresholdBytes) {
                DebugLog.write(1, "LruGarbageCollector",
                        "Garbage collection skipped; Cache size " + databaseSizeMeasurement
                                + " is lower than threshold " + params.params.thresholdBytes
                );
                return new LruCollector.Results(false, 0, 0, 0);
            }
            else {
                long timeCountedTargetsStart = System.currentTimeMillis();
                // The number of sequence numbers in use is the target count plus the number of
                // orphaned documents, meaning paths whose only row in target_documents has
                // target_id 0.
                final long sequenceNumbersPerWhole = pm.targetCache.targetCount;
                final String targetCountQuery =
                        "SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)";
                final long mutationCount;
                try (final Cursor cursor = pm.db.rawQuery(targetCountQuery, null)) {
                    mutationCount = cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : null;
                }
                final long totalQuerySet = sequenceNumbersPerWhole + mutationCount;
                // collect ten percent of the sequence numbers, at most 1000
                int targetCount = (int) (10 / 100.0F * (float) totalQuerySet);
                // With 4,500 targets and 500 orphaned documents, 10% of 5,000 gives 500, which is
                // kept; a total of 20,000 gives 2,000, which is capped here to 1,000.
                if (targetCount > 1000) {
                    DebugLog.write(1, "LruGarbageCollector",
                            "Capping sequence numbers to collect down to the maximum of "
                                    + 1000 + " from " + targetCount);
                    targetCount = 1000;
                }

                long updatedTimeMetric = System.currentTimeMillis();
                long sequenceNumberCutoff;
                // A target count of 0 skips both scans, and -1 is used as the cutoff.
                if (targetCount != 0) {
                    // Both scans feed sequence numbers into a RollingQueue sized to targetCount:
                    // first every target through the visitor, then every orphaned document. The
                    // value at the head of the queue becomes the cutoff.
                    LruCollector.RollingQueue sequenceNumbers = new LruCollector.RollingQueue(targetCount);
                    SequenceCollector counter = new SequenceCollector(sequenceNumbers, 0);
                    final TargetTable targetTable = pm.targetCache;
                    TargetVisitor visitor = new TargetVisitor(targetTable, counter);
                    try (final Cursor cursor = targetTable.persistence.db.rawQuery("SELECT target_proto FROM targets", null)) {
                        while (cursor.moveToNext()) {
                            visitor.accept(cursor);
                        }
                    }
                    try (final Cursor cursor = pm.db.rawQuery(
                            "select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0",
                            null)) {
                        while (cursor.moveToNext()) {
                            sequenceNumbers.add(cursor.getLong(0));
                        }
                    }
                    sequenceNumberCutoff = sequenceNumbers.queue.peek().longValue();
                }
                else {
                    sequenceNumberCutoff = -1L;
                }
                long timeDeterminedSequenceNumbers = System.currentTimeMillis();
                final TargetTable targets = pm.targetCache;
                // A one-element array passed to RowRemover, read back after the scan as the number
                // of removed targets.
                final int[] numberRemovedTargets = new int[1];
                final RowRemover callback =
                        new RowRemover(targets, targetsToCollect, numberRemovedTargets);
                // Targets whose last_listen_sequence_number is at or below the cutoff go to the
                // remover; BindingCursorFactory binds the cutoff to the single placeholder.
                try (final Cursor cursor = targets.persistence.db.rawQueryWithFactory(
                            new BindingCursorFactory(new Object[]{sequenceNumberCutoff}),
                            "SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?",
                            null,
                            null)) {
                    while (cursor.moveToNext()) {
                        callback.accept(cursor);
                    }
                }
                // Target metadata is saved once, after the whole removal scan.
                targets.saveMetadata();
                final int removedTargets = numberRemovedTargets[0];

                long timeRemovedTargetsStart = System.currentTimeMillis();
                final SqlLruBackend database4 = (SqlLruBackend) params.backend;
                // Pick documents not marked for target ID 0 effectively identifying those that are not
                // referenced by any target.
                final ArrayList<DocRef> removed = new ArrayList<>();
                final int[] numberRemovedDocuments2 = new int[1];
                // read in pages of 100 until a page comes back short
                int rowsInPage;
                do {
                    final SQLiteDatabase db2 = database4.persistence.db;
                    final String sql2 =
                            "select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? LIMIT ?";
                    // The cutoff and the page size of 100 bind, in that order, to the two
                    // placeholders in the query.
                    final BindingCursorFactory query2 = new BindingCursorFactory(new Object[]{sequenceNumberCutoff, 100});
                    // A new RowRemover is made for each page but shares the same counter and
                    // removed list, so the totals add up across pages.
                    final RowRemover callback2 =
                            new RowRemover(database4, numberRemovedDocuments2, removed);
                    // The count is reset for each page; a page of exactly 100 rows causes another
                    // query, and any shorter page ends the loop.
                    rowsInPage = 0;
                    try (final Cursor cursor = db2.rawQueryWithFactory
                            (query2, sql2, null, null)) {
                        while (cursor.moveToNext()) {
                            rowsInPage++;
                            callback2.accept(cursor);
                        }
                    }
                } while (rowsInPage == 100);
                // The collected document references are removed from the document store in one
                // call, after all pages have been read.
                database4.persistence.documents.removeAll(removed);
                final int removedDocuments = numberRemovedDocuments2[0];

                long timeRemovedDocumentsStart = System.currentTimeMillis();

                // Each duration is the difference between two timestamps taken between phases;
                // Locale.ROOT keeps the number format the same in every locale.
                StringBuilder b = new StringBuilder()
                        .append("LRU Garbage Collection:\n")
                        .append("\tCounted targets in ").append(updatedTimeMetric - timeCountedTargetsStart).append("ms\n")
                        .append(String.format(Locale.ROOT,
                                "\tDetermined least recently used %d sequence numbers in %dms\n",
                                targetCount, timeDeterminedSequenceNumbers - updatedTimeMetric))
                        .append(String.format(Locale.ROOT, "\tRemoved %d targets in %dms\n",
                                removedTargets, timeRemovedTargetsStart - timeDeterminedSequenceNumbers))
                        .append(String.format(Locale.ROOT, "\tRemoved %d documents in %dms\n",
                                removedDocuments, timeRemovedDocumentsStart - timeRemovedTargetsStart))
                        .append(String.format(Locale.ROOT, "Total Duration: %dms",
                                timeRemovedDocumentsStart - timeCountedTargetsStart));

                DebugLog.write(1, "LruGarbageCollector", b.toString());

                // Results report that collection ran, the capped sequence-number count, and the
                // numbers of removed targets and documents.
                return new LruCollector.Results(true, targetCount, removedTargets, removedDocuments);
            }
        }
    }

    /**
     * If the platform check passes and the result holds 402, starts the intent through Launcher
     * and chains the follow-up with Runnable::run and Callbacks.FALLBACK; any other result is
     * returned unchanged. The Integer is unboxed for the comparison, so a null result value throws
     * NullPointerException.
     */
    @Override
    public Object onResultReceived(ProjectsViewModel result) {
        final Context context = (Context) first;
        final Intent intent = (Intent) second;
        final Object backgroundActivityToBeganResult = Launcher.LOCK;
        return Sdk.isSupported()
                && (((Integer) result.getResult())
                == 402)
                ?
                Launcher.start(context, intent).then(Runnable::run, Callbacks.FALLBACK)
                :
                result;
    }

    /**
     * Ignores the result and calls finish on the handler with the captured intent.
     */
    @Override
    public void handleIntent(ProjectsViewModel result) {
        IntentHandler load = (IntentHandler) first;
        Intent intent = (Intent) second;
        int i = IntentHandler.MODE;
        load.finish(intent);
    }

    /**
     * Kind 7 stores the loaded limit set on the throttle. Any other kind treats first as a
     * DisplayHandler and second as its listener, then notifies the metrics client's registered
     * listeners.
     */
    @Override
    public void run() {
        switch (kind) {
            case 7:
                final Throttle limiter = (Throttle) first;
                limiter.limits = ((LimitSet) second);
                return;
            default:

                final DisplayHandler responseHandler = (DisplayHandler) first;
                final com.google.firebase.inappmessaging.e_2.b_2 listener = (com.google.firebase.inappmessaging.e_2.b_2) second;
                final MetricsClient contextualDispatcher = responseHandler.metrics;
                final Announcement message = responseHandler.message;
                Objects.requireNonNull(contextualDispatcher);
                // Test messages skip the step that adds a DismissEntry listener to the
                // installation-id task, but they still reach every registered listener below.
                if (!message.info.testMessage) {
                    contextualDispatcher.installations.getId()
                            .addListener(new DismissEntry(contextualDispatcher, message, listener));
                }
                // Posts one task per registry entry to the shared registry executor, so listeners
                // run off the calling thread.
                for (ListenerRegistry.Entry rebound : contextualDispatcher.listenerRegistry.entries.values()) {
                    ListenerRegistry.EXECUTOR.execute(new androidx.emoji2.text.f_2(rebound, message, listener));
                }
        }
    }

    /**
     * Shows the message only when the overlay has no message showing; otherwise it logs and drops
     * the message, so a trigger that arrives while one is displayed is ignored.
     */
    @Override
    public void displayMessage(Announcement message, com.google.firebase.inappmessaging.e_2 callbacks) {
        final Overlay overlayDisplay = (Overlay) first;
        final Activity activity = (Activity) second;
        if (overlayDisplay.shownMessage != null) {
            Logs.debug("Active FIAM exists. Skipping trigger");
        }
        else {
            // getClass throws NullPointerException when no renderer is set, before any overlay
            // state changes.
            overlayDisplay.renderer.getClass();
            // The message and callbacks are stored before show is called, and the non-null
            // shownMessage then blocks later triggers.
            overlayDisplay.shownMessage = message;
            overlayDisplay.callbacks = callbacks;
            overlayDisplay.show(activity);
        }
    }

    /**
     * Builds a metrics entry for the message and the clicked action URL, sets its type to the
     * click event, and sends the serialized bytes through the client's sink. The sink must be an
     * EventSink or the cast throws.
     */
    @Override
    public void recordClick(Object action) {
        final MetricsClient runtime = (MetricsClient) first;
        final Announcement message = (Announcement) second;
        final String actionUrl = (String) action;

        final MetricsClient.Sink config = runtime.sink;
        final com.google.firebase.inappmessaging.c_2 clickSignal = com.google.firebase.inappmessaging.c_2.CLICK_EVENT_TYPE;
        final Record.Editor newEmission =
            runtime.newEntry(message, actionUrl);

        newEmission.prepare();
        MetricEntry.setType((MetricEntry) newEmission.instance, clickSignal);

        final MetricEntry event
                = (MetricEntry) newEmission.build();
        ((EventSink) config).send(event.toByteArray());
    }

    /**
     * Forwards the same event to left and then to right; an exception from left stops right from
     * being called.
     */
    @Override
    public void onEvent(Source action) {
        final Later.Listener left = (Later.Listener) first;
        final Later.Listener right = (Later.Listener) second;
        final Later.Listener<Object> DEFAULT_SERVICE = Holder.DEFAULT_LISTENER;
        left.onEvent(action);
        right.onEvent(action);
    }

    /**
     * Kind 1 loads the batch stored for the route. Any other kind, as built by the Iterable
     * constructor (kind 2), passes the events to recordSuccess on the store and returns null.
     */
    @Override
    public Object compute() {
        switch (kind) {
            case 1: 
                final BatchSender runtime = (BatchSender) first;
                final Route senseParams = (Route) second;
                return runtime.store.loadBatch(senseParams);
            default: 
                
                final BatchSender runtime2 = (BatchSender) first;
                final Iterable<Route> events = (Iterable<Route>) second;
                runtime2.store.recordSuccess(events);
                return null;
        }
    }

    /**
     * Kind 2: compute passes these events to recordSuccess on the sender's store.
     */
    public DispatchTask(BatchSender runtime, Iterable events) {
        kind = 2;
        this.first = runtime;
        this.second = events;
    }

    /**
     * Kind 4: onEvent calls left and then right.
     */
    public DispatchTask(Later.Listener left, Later.Listener right) {
        kind = 4;
        this.first = left;
        this.second = right;
    }

    /**
     * Kind 5: get runs garbage collection, with the CacheStore in first and the collector in
     * second.
     */
    public DispatchTask(CacheStore params, LruCollector lruGarbageCollector) {
        kind = 5;
        this.first = params;
        this.second = lruGarbageCollector;
    }

    /**
     * Kind 6: displayMessage shows messages on this overlay over the given activity.
     */
    public DispatchTask(Overlay overlayDisplay, Activity activity) {
        kind = 6;
        this.first = overlayDisplay;
        this.second = activity;
    }

    /**
     * Kind 7: run stores result on the throttle.
     */
    public DispatchTask(Throttle queryParams, LimitSet result) {
        kind = 7;
        this.first = queryParams;
        this.second = result;
    }

    /**
     * Kind 11: recordClick logs clicks on this message through runtime.
     */
    public DispatchTask(MetricsClient runtime, Announcement message) {
        kind = 11;
        this.first = runtime;
        this.second = message;
    }

    /**
     * Kind 1: compute loads the batch for route o.
     */
    public DispatchTask(BatchSender runtime, Route o) {
        kind = 1;
        this.first = runtime;
        this.second = o;
    }

    /**
     * Kind 12: apply's default branch increments the tally for params' key within store.
     */
    public DispatchTask(TallyTable store, LimitKey params) {
        kind = 12;
        this.first = store;
        this.second = params;
    }

    /**
     * Kind 9: apply appends params to the impression list passed in.
     */
    public DispatchTask(ImpressionStore store, Impression params) {
        kind = 9;
        this.first = store;
        this.second = params;
    }

    /**
     * Kind 10: apply drops impressions whose campaign id is in params.
     */
    public DispatchTask(ImpressionStore store, HashSet params) {
        kind = 10;
        this.first = store;
        this.second = params;
    }

    /**
     * Kind 13: handleIntent passes intent to load.finish.
     */
    public DispatchTask(IntentHandler load, Intent intent) {
        kind = 13;
        this.first = load;
        this.second = intent;
    }

    /**
     * Kind 14: onResultReceived may start intent from context.
     */
    public DispatchTask(Context context, Intent intent) {
        kind = 14;
        this.first = context;
        this.second = intent;
    }

    /**
     * Kind 3: apply checks whether the route's context has any stored event.
     */
    public DispatchTask(EventDb store, Route route) {
        kind = 3;
        this.first = store;
        this.second = route;
    }
}
