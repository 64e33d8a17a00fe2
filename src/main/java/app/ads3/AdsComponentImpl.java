/*
 * Wires a graph of providers that build the ad-loading objects for one view module, then hands
 * finished objects out through a few accessor methods. The constructor creates each provider after
 * the providers it takes as arguments. Most providers are wrapped in LazyProvider. Listener
 * providers are grouped by ListProviderBuilder from single entries plus whole collections. The
 * accessors call get() on these providers. createSettings builds a new listener set on every call.
 * Values read from contextHolder, viewModule and serviceModule are null-checked when used, and a
 * null one raises NullPointerException. callbackList starts as an empty DelegateProvider and gets
 * its target only at the end of the constructor, which closes a dependency cycle.
 */
package app.ads3;

import android.content.Context;
import android.view.View;

import clicks.ClickRegistry;
import events.EventBus;
import factories.SingleArgFactory;
import factories.TripleArgFactory;
import render.RenderContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Holds its three modules, the contextHolder and every provider in final fields, so the graph is
 * fixed once the constructor returns. Accessors return objects from these providers, and
 * createRenderer and createSettings also read module values directly.
 */
public final class AdsComponentImpl extends BaseComponent {
    /**
     * Source of app-wide providers and values such as networkClient, threadPoolProvider,
     * sessionStore, cacheStore and appInfoModule, which many factories below share.
     */
    public final AdsComponent appModule;
    /**
     * Source of service-level listener collections, single listeners, context and config holders.
     * Many of its members go straight into the ListProviderBuilder groups.
     */
    public final AdComponent serviceModule;
    public final EventBus eventBus;
    public final AdsViewModule viewModule;
    /**
     * Its fields b, c and d and its method e() are read as-is by createRenderer and
     * createSettings. Fields b and c are null-checked there before use.
     */
    public final com.google.android.gms.internal.ads.bh contextHolder;
    public final ClickRegistry clickRegistry;
    public final com.google.android.gms.internal.ads.to signalSink;
    /**
     * Passed as an argument to more than a dozen factories, so it must exist before nearly
     * everything else. Unlike most providers here, it is stored without a LazyProvider wrapper.
     */
    public final Provider requestProvider;
    public final Provider settingsProvider;
    public final Provider loaderProvider;
    public final Provider timeoutProvider;
    public final Provider retryProvider;
    public final Provider httpProvider;
    public final Provider cookieProvider;
    public final Provider headerProvider;
    public final Provider urlProvider;
    public final Provider bodyProvider;
    public final Provider dispatcherProvider;
    public final Provider queueProvider;
    public final Provider listenerProvider;
    /**
     * Combines loaderProvider and listenerProvider as single entries with three collection
     * contributors. The chainProvider built from it is what getState returns.
     */
    public final Provider interceptorList;
    public final Provider chainProvider;
    /**
     * Shared input for about ten factories, each paired with appModule.threadPoolProvider. These
     * include parser, diskCache, slotChain, fileSet, schedulerFactory, event, bridgeSet and
     * context.
     */
    public final Provider clockProvider;
    public final Provider parserProvider;
    public final Provider scheduleProvider;
    public final Provider tokenProvider;
    public final Provider sessionProvider;
    public final Provider hookProvider;
    public final Provider resolverProvider;
    public final Provider hookList;
    public final Provider hookSetProvider;
    public final Provider adRequestProvider;
    public final Provider adRequestFactory;
    public final Provider cacheProvider;
    public final Provider requestList;
    public final Provider diskCacheProvider;
    public final Provider memoryCacheProvider;
    public final Provider responseProvider;
    public final Provider slotProvider;
    public final Provider fileProvider;
    public final Provider slotConfigProvider;
    public final Provider fileList;
    public final Provider slotChainProvider;
    public final Provider fileSetProvider;
    public final Provider impressionProvider;
    public final Provider threadProvider;
    public final Provider executorProvider;
    public final Provider signalProvider;
    public final Provider workerProvider;
    public final Provider chainListBuilder;
    public final Provider reportProvider;
    public final Provider exposureProvider;
    public final Provider deferredProvider;
    public final Provider trackerList;
    public final Provider schedulerProvider;
    public final Provider schedulerFactory;
    public final Provider trackerSetProvider;
    public final Provider dispatchProvider;
    public final Provider eventProvider;
    public final Provider bridgeProvider;
    public final Provider bridgeFactory;
    public final Provider batchProvider;
    public final Provider batchList;
    public final Provider bridgeBinder;
    public final Provider bridgeListProvider;
    public final Provider batchSetProvider;
    public final Provider bridgeSetProvider;
    public final Provider pingProvider;
    public final Provider bridgeCompositeProvider;
    public final Provider logProvider;
    public final Provider logList;
    public final Provider auctionProvider;
    public final Provider auctionList;
    public final Provider auctionSetProvider;
    public final Provider contextProvider;
    public final Provider logSetProvider;
    public final Provider metricProvider;
    public final Provider metricFactory;
    public final Provider metricList;
    public final Provider metricSetProvider;
    public final Provider adapterProvider;
    public final Provider stateProvider;
    public final Provider eventSourceProvider;
    public final Provider storeProvider;
    public final Provider storeFactory;
    public final Provider storeList;
    public final Provider storeSetProvider;
    public final Provider lifecycleProvider;
    public final Provider lifecycleFactory;
    public final Provider lifecycleList;
    /**
     * Wraps lifecycleList through ListenerListFactory and is handed to LifecycleSetFactory as its
     * last argument.
     */
    public final Provider emptyListProvider;
    public final Provider lifecycleSetProvider;
    public final Provider callbackProvider;
    public final Provider callbackFactory;
    /**
     * A DelegateProvider with no target when first assigned. callbackBinder and createRenderer
     * take it before its target exists, and the target is set with setDelegate at the end of the
     * constructor.
     */
    public final Provider callbackList;
    public final Provider callbackBinder;
    public final Provider viewCallbackProvider;
    public final Provider batchBinder;
    public final Provider viewStateSource;
    public final Provider viewStateProvider;
    public final Provider viewStateListener;
    public final Provider urlListener;
    public final Provider viewListenerSet;
    public final Provider viewEmitterProvider;
    public final Provider nativeSignalProvider;
    public final Provider clickProvider;
    public final Provider overlayListener;
    public final Provider overlayListenerSet;
    public final Provider overlayEmitterProvider;
    /**
     * Built last, because its factory takes seventeen providers and values that are all assigned
     * earlier in the constructor.
     */
    public final Provider presenterProvider;

    /**
     * Field assignments follow dependency order. Each factory receives provider objects, not
     * values, so a provider must already be assigned before it is passed on. Moving a line above
     * the one that creates its input would pass a null field instead.
     */
    public AdsComponentImpl(AdsComponent appModule, AdComponent serviceModule, com.google.android.gms.internal.ads.bh contextHolder, AdsViewModule viewModule) {
        this.appModule = appModule;
        this.serviceModule = serviceModule;
        // Shared by loaderProvider, bridgeBinder and batchSetProvider, which all receive this same
        // instance.
        this.eventBus = new EventBus(8);
        // Kept in a local because it is needed only once, as the first argument of
        // ListenerProviderFactory when listenerProvider is built.
        com.google.android.gms.internal.ads.s6_2 listenerConfig = new com.google.android.gms.internal.ads.s6_2(7);
        this.viewModule = viewModule;
        this.contextHolder = contextHolder;
        // Used only later, as the first argument of the CompositeFactory behind clickProvider.
        this.clickRegistry = new ClickRegistry(9);
        // Used only as the first argument of the ContextBoundFactory behind nativeSignalProvider.
        // The same factory class, given viewModule instead, produces storeProvider.
        this.signalSink = new com.google.android.gms.internal.ads.to(5);
        this.requestProvider = new RequestProviderFactory(contextHolder);
        // The settings source takes the service context, requestProvider and the app's
        // sizeProvider. The LazyProvider check on the next line leaves it unwrapped only if the
        // factory is already a LazyProvider.
        Provider settings = new TripleArgFactory(serviceModule.context, this.requestProvider, appModule.sizeProvider, 17);
        Object uninitialized = LazyProvider.UNINITIALIZED;
        // Wrap in a caching provider unless it already is one.
        this.settingsProvider = !(settings instanceof LazyProvider) ? new LazyProvider(settings) : settings;
        // The cast-to-Object form of the check has the same effect as the negated form used
        // elsewhere. The factory is kept if it is already a LazyProvider, otherwise it is wrapped.
        LoaderProviderFactory loader = new LoaderProviderFactory(this.eventBus, this.settingsProvider);
        this.loaderProvider = (Object) loader instanceof LazyProvider ? loader : new LazyProvider(loader);
        SingleArgFactory timeout = new SingleArgFactory(appModule.slotProvider, 12);
        this.timeoutProvider = (Object) timeout instanceof LazyProvider ? timeout : new LazyProvider(timeout);
        SingleArgFactory retry = new SingleArgFactory(this.requestProvider, 13);
        this.retryProvider = (Object) retry instanceof LazyProvider ? retry : new LazyProvider(retry);
        LoaderDefaultProvider loaderDefault = LoaderDefaults.INSTANCE;
        // The HTTP stage takes retryProvider, which is built just above it, so that order must
        // hold. headerProvider and cookieProvider then both build on httpProvider.
        Provider http = new QuadArgFactory(this.requestProvider, appModule.cacheStore, this.retryProvider, loaderDefault, 1);
        this.httpProvider = !(http instanceof LazyProvider) ? new LazyProvider(http) : http;
        PairArgFactory cookie = new PairArgFactory(appModule.networkClient, this.httpProvider, 1);
        this.cookieProvider = (Object) cookie instanceof LazyProvider ? cookie : new LazyProvider(cookie);
        HeaderDefaultProvider headerDefault = HeaderDefaults.INSTANCE;
        Provider header = new TripleArgFactory(this.httpProvider, this.timeoutProvider, headerDefault, 3);
        this.headerProvider = !(header instanceof LazyProvider) ? new LazyProvider(header) : header;
        // urlProvider merges timeout, cookie and header providers with two app-level providers.
        // bodyProvider, workerProvider and urlListener all reuse it with executorDefault and
        // retryProvider, differing only in the trailing integer (5, 4 and 6).
        Provider url = new FiveArgFactory(this.timeoutProvider, this.cookieProvider, appModule.threadPoolProvider, this.headerProvider, appModule.connectionProvider, 1);
        this.urlProvider = !(url instanceof LazyProvider) ? new LazyProvider(url) : url;
        ExecutorDefaultProvider executorDefault = ExecutorDefaults.INSTANCE;
        Provider body = new TripleArgFactory(this.urlProvider, executorDefault, this.retryProvider, 5);
        this.bodyProvider = !(body instanceof LazyProvider) ? new LazyProvider(body) : body;
        // Three factories form a chain that starts at viewModule: dispatcher feeds queue, and
        // queue plus listenerConfig feeds listenerProvider.
        this.dispatcherProvider = new DispatcherProviderFactory(viewModule);
        this.queueProvider = new QueueProviderFactory(this.dispatcherProvider);
        this.listenerProvider = new ListenerProviderFactory(listenerConfig, this.queueProvider);
        int defaultCapacity = ListProviderBuilder.DEFAULT_CAPACITY;
        // The first list holds single entries and the second holds collection contributors.
        // Capacities 2 and 3 match what is added: loader and listener go to the first list; the
        // two service collections and bodyProvider go to the second.
        ArrayList interceptors = new ArrayList<>(2);
        ArrayList interceptorCollections = new ArrayList<>(3);
        interceptorCollections.add(serviceModule.primaryInterceptors);
        interceptorCollections.add(serviceModule.extraInterceptors);
        interceptors.add(this.loaderProvider);
        // bodyProvider is added to the collections list, not the single-entry list. It is
        // therefore grouped the same way as the two serviceModule interceptor collections.
        interceptorCollections.add(this.bodyProvider);
        interceptors.add(this.listenerProvider);
        this.interceptorList = new ListProviderBuilder(interceptors, interceptorCollections);
        // chainProvider wraps the interceptor group. getState and createRenderer both read it as a
        // StateEmitter, and lifecycleSetProvider also takes it.
        Provider chain = new SingleArgFactory(this.interceptorList, 20);
        this.chainProvider = !(chain instanceof LazyProvider) ? new LazyProvider(chain) : chain;
        // ClockDefaults.INSTANCE is wrapped in LazyProvider unless it is already one. Every
        // factory that needs a clock then shares this one field.
        Provider clock = ClockDefaults.INSTANCE;
        this.clockProvider = !(clock instanceof LazyProvider) ? new LazyProvider(clock) : clock;
        Provider parser = new PairArgFactory(this.clockProvider, appModule.threadPoolProvider, 7);
        this.parserProvider = !(parser instanceof LazyProvider) ? new LazyProvider(parser) : parser;
        this.scheduleProvider = new ScheduleProviderFactory(contextHolder);
        this.tokenProvider = new TokenProviderFactory(contextHolder);
        FiveArgFactory session = new FiveArgFactory(appModule.sessionStore, appModule.sessionClock, this.requestProvider, this.tokenProvider, serviceModule.eventSink, 12);
        this.sessionProvider = (Object) session instanceof LazyProvider ? session : new LazyProvider(session);
        this.hookProvider = new HookProviderFactory(viewModule);
        // The resolver takes fourteen inputs, from all three modules and several providers built
        // above. It is reused by hookList, memoryCacheProvider, signalProvider, logSetProvider and
        // storeFactory, each pairing it with executorDefault, and by createSettings, which adds it
        // as a listener entry.
        Provider resolver = new ResolverFactory(appModule.networkClient, executorDefault, appModule.threadPoolProvider, appModule.tokenProvider, this.scheduleProvider, this.requestProvider, serviceModule.requestMonitor, this.sessionProvider, this.hookProvider, this.dispatcherProvider, appModule.storageProvider, serviceModule.responseMonitor, appModule.inputProvider, serviceModule.eventSink);
        this.resolverProvider = !(resolver instanceof LazyProvider) ? new LazyProvider(resolver) : resolver;
        // Despite its name, hookList is a single provider added to the hooks list below, not a
        // list.
        this.hookList = new DualArgFactory(this.resolverProvider, executorDefault, 5);
        // The hooks group ends with three single entries (hookListener, parserProvider, hookList)
        // and two service collections. adRequestProvider is then built from this group.
        ArrayList hooks = new ArrayList<>(3);
        ArrayList hookCollections = new ArrayList<>(2);
        hooks.add(this.serviceModule.hookListener);
        hookCollections.add(this.serviceModule.primaryHooks);
        hookCollections.add(this.serviceModule.extraHooks);
        hooks.add(this.parserProvider);
        hooks.add(this.hookList);
        this.hookSetProvider = new ListProviderBuilder(hooks, hookCollections);
        Provider adRequest = new SingleArgFactory(this.hookSetProvider, 21);
        this.adRequestProvider = !(adRequest instanceof LazyProvider) ? new LazyProvider(adRequest) : adRequest;
        // adRequestFactory and cacheProvider together feed four TripleArgFactory instances with
        // executorDefault, using trailing integers 14, 15, 13 and 12. These produce requestList,
        // fileList, auctionProvider and metricList.
        Provider adRequestSource = new SixArgFactory(this.appModule.networkClient, this.appModule.packageProvider, this.appModule.packageInfo, this.scheduleProvider, this.requestProvider, this.appModule.sessionStore, 2);
        this.adRequestFactory = !(adRequestSource instanceof LazyProvider) ? new LazyProvider(adRequestSource) : adRequestSource;
        Provider cache = new SevenArgFactory(this.appModule.networkClient, this.appModule.packageProvider, this.scheduleProvider, this.requestProvider, this.appModule.sessionStore, this.appModule.signalProvider, this.serviceModule.serviceInfo, 2);
        this.cacheProvider = !(cache instanceof LazyProvider) ? new LazyProvider(cache) : cache;
        Provider requests = new TripleArgFactory(this.adRequestFactory, executorDefault, this.cacheProvider, 14);
        this.requestList = !(requests instanceof LazyProvider) ? new LazyProvider(requests) : requests;
        Provider diskCache = new DualArgFactory(this.clockProvider, this.appModule.threadPoolProvider, 7);
        this.diskCacheProvider = !(diskCache instanceof LazyProvider) ? new LazyProvider(diskCache) : diskCache;
        this.memoryCacheProvider = new PairArgFactory(this.resolverProvider, executorDefault, 4);
        // Five single entries: two service listeners, requestList, diskCacheProvider and
        // memoryCacheProvider. There are also two service collections. slotProvider is built from
        // the resulting group.
        ArrayList responses = new ArrayList<>(5);
        ArrayList responseCollections = new ArrayList<>(2);
        responses.add(this.serviceModule.responseListener);
        responses.add(this.serviceModule.responseObserver);
        responseCollections.add(this.serviceModule.primaryResponseListeners);
        responseCollections.add(this.serviceModule.extraResponseListeners);
        responses.add(this.requestList);
        responses.add(this.diskCacheProvider);
        responses.add(this.memoryCacheProvider);
        this.responseProvider = new ListProviderBuilder(responses, responseCollections);
        Provider slot = new SingleArgFactory(this.responseProvider, 18);
        this.slotProvider = !(slot instanceof LazyProvider) ? new LazyProvider(slot) : slot;
        // fileProvider is shared by slotConfigProvider, eventSourceProvider and createSettings,
        // which adds it with the SERIAL executor.
        Provider file = new QuadArgFactory(this.appModule.networkClient, this.dispatcherProvider, this.requestProvider, this.appModule.cacheStore, 4);
        this.fileProvider = !(file instanceof LazyProvider) ? new LazyProvider(file) : file;
        this.slotConfigProvider = new ViewModuleBinder(viewModule, this.fileProvider, 1);
        Provider files = new TripleArgFactory(this.adRequestFactory, executorDefault, this.cacheProvider, 15);
        this.fileList = !(files instanceof LazyProvider) ? new LazyProvider(files) : files;
        Provider slotChain = new PairArgFactory(this.clockProvider, this.appModule.threadPoolProvider, 8);
        this.slotChainProvider = !(slotChain instanceof LazyProvider) ? new LazyProvider(slotChain) : slotChain;
        Provider fileSet = new PairArgFactory(this.clockProvider, this.appModule.threadPoolProvider, 10);
        this.fileSetProvider = !(fileSet instanceof LazyProvider) ? new LazyProvider(fileSet) : fileSet;
        // A group with one single entry (fileSetProvider) and one collection
        // (impressionListeners). threadProvider is built from it and feeds both executorProvider
        // and bridgeProvider.
        ArrayList impressions = new ArrayList<>(1);
        ArrayList impressionCollections = new ArrayList<>(1);
        impressionCollections.add(this.serviceModule.impressionListeners);
        impressions.add(this.fileSetProvider);
        this.impressionProvider = new ListProviderBuilder(impressions, impressionCollections);
        Provider thread = new DualArgFactory(this.impressionProvider, this.requestProvider, 11);
        this.threadProvider = !(thread instanceof LazyProvider) ? new LazyProvider(thread) : thread;
        this.executorProvider = new DualArgFactory(this.threadProvider, executorDefault, 3);
        this.signalProvider = new DualArgFactory(this.resolverProvider, executorDefault, 6);
        Provider worker = new TripleArgFactory(this.urlProvider, executorDefault, this.retryProvider, 4);
        this.workerProvider = !(worker instanceof LazyProvider) ? new LazyProvider(worker) : worker;
        // Seven single entries and three collection contributors. workerProvider is placed among
        // the collections next to the two service collections. reportProvider is built from this
        // group.
        ArrayList chainListeners = new ArrayList<>(7);
        ArrayList chainCollections = new ArrayList<>(3);
        chainListeners.add(this.serviceModule.chainListener);
        chainListeners.add(this.serviceModule.chainObserver);
        chainCollections.add(this.serviceModule.primaryChainListeners);
        chainCollections.add(this.serviceModule.extraChainListeners);
        chainListeners.add(this.slotConfigProvider);
        chainListeners.add(this.fileList);
        chainListeners.add(this.slotChainProvider);
        chainListeners.add(this.executorProvider);
        chainListeners.add(this.signalProvider);
        chainCollections.add(this.workerProvider);
        this.chainListBuilder = new ListProviderBuilder(chainListeners, chainCollections);
        // reportProvider is what getConfig returns. It is also passed to getRequestData,
        // buildRequest and the batchList factory.
        Provider report = new SingleArgFactory(this.chainListBuilder, 19);
        this.reportProvider = !(report instanceof LazyProvider) ? new LazyProvider(report) : report;
        Provider exposure = new DualArgFactory(this.requestProvider, this.appModule.sessionClock, 12);
        this.exposureProvider = !(exposure instanceof LazyProvider) ? new LazyProvider(exposure) : exposure;
        // deferredProvider wraps exposureProvider with executorDefault and is the only single
        // entry in the tracker group. The tracker group feeds schedulerProvider.
        this.deferredProvider = new DualArgFactory(this.exposureProvider, executorDefault, 4);
        ArrayList trackers = new ArrayList<>(1);
        ArrayList trackerCollections = new ArrayList<>(1);
        trackerCollections.add(this.serviceModule.trackerListeners);
        trackers.add(this.deferredProvider);
        this.trackerList = new ListProviderBuilder(trackers, trackerCollections);
        // schedulerProvider is read by createRenderer and passed to callbackBinder, so the tracker
        // group must be complete before either runs.
        Provider scheduler = new ListenerSetFactory(this.trackerList, 2);
        this.schedulerProvider = !(scheduler instanceof LazyProvider) ? new LazyProvider(scheduler) : scheduler;
        Provider schedulerSource = new DualArgFactory(this.clockProvider, this.appModule.threadPoolProvider, 10);
        this.schedulerFactory = !(schedulerSource instanceof LazyProvider) ? new LazyProvider(schedulerSource) : schedulerSource;
        // One single entry (schedulerFactory) and one service collection. dispatchProvider is
        // built from the group and read by getRequestData, buildRequest and the presenter factory.
        ArrayList dispatchers = new ArrayList<>(1);
        ArrayList dispatchCollections = new ArrayList<>(1);
        dispatchCollections.add(this.serviceModule.dispatchListeners);
        dispatchers.add(this.schedulerFactory);
        this.trackerSetProvider = new ListProviderBuilder(dispatchers, dispatchCollections);
        Provider dispatch = new ListenerSetFactory(this.trackerSetProvider, 1);
        this.dispatchProvider = !(dispatch instanceof LazyProvider) ? new LazyProvider(dispatch) : dispatch;
        Provider event = new DualArgFactory(this.clockProvider, this.appModule.threadPoolProvider, 9);
        this.eventProvider = !(event instanceof LazyProvider) ? new LazyProvider(event) : event;
        this.bridgeProvider = new PairArgFactory(this.threadProvider, executorDefault, 2);
        // bridgeProvider reuses threadProvider, so the impression group feeds this bridge group as
        // well. batchProvider is built from the result.
        ArrayList bridges = new ArrayList<>(2);
        ArrayList bridgeCollections = new ArrayList<>(1);
        bridgeCollections.add(this.serviceModule.bridgeListeners);
        bridges.add(this.eventProvider);
        bridges.add(this.bridgeProvider);
        this.bridgeFactory = new ListProviderBuilder(bridges, bridgeCollections);
        Provider batch = new SingleArgFactory(this.bridgeFactory, 24);
        this.batchProvider = !(batch instanceof LazyProvider) ? new LazyProvider(batch) : batch;
        // batchList combines requestProvider, reportProvider and batchProvider. It feeds
        // stateProvider and batchBinder and is read directly in createSettings, so it must come
        // after the chain-listener and bridge groups.
        Provider batches = new TripleArgFactory(this.requestProvider, this.reportProvider, this.batchProvider, 10);
        this.batchList = !(batches instanceof LazyProvider) ? new LazyProvider(batches) : batches;
        // Unlike batchSetProvider two lines below, bridgeBinder is wrapped in LazyProvider. It is
        // added both to the stores list and, through get(), to every settings set.
        ProviderSet binder = new ProviderSet(this.eventBus, this.settingsProvider, 1);
        this.bridgeBinder = (Object) binder instanceof LazyProvider ? binder : new LazyProvider(binder);
        Provider bridgeList = new SingleArgFactory(this.adRequestProvider, 16);
        this.bridgeListProvider = !(bridgeList instanceof LazyProvider) ? new LazyProvider(bridgeList) : bridgeList;
        this.batchSetProvider = new ProviderSet(this.eventBus, this.bridgeListProvider, 0);
        Provider bridgeSet = new PairArgFactory(this.clockProvider, this.appModule.threadPoolProvider, 9);
        this.bridgeSetProvider = !(bridgeSet instanceof LazyProvider) ? new LazyProvider(bridgeSet) : bridgeSet;
        ArrayList pings = new ArrayList<>(2);
        ArrayList pingCollections = new ArrayList<>(1);
        pingCollections.add(this.serviceModule.pingListeners);
        pings.add(this.batchSetProvider);
        pings.add(this.bridgeSetProvider);
        this.pingProvider = new ListProviderBuilder(pings, pingCollections);
        Provider bridgeComposite = new SingleArgFactory(this.pingProvider, 25);
        this.bridgeCompositeProvider = !(bridgeComposite instanceof LazyProvider) ? new LazyProvider(bridgeComposite) : bridgeComposite;
        // The log group has no single entries. Its only contents come from
        // serviceModule.logListeners.
        List noLogs = Collections.emptyList();
        ArrayList logCollections = new ArrayList<>(1);
        logCollections.add(this.serviceModule.logListeners);
        this.logProvider = new ListProviderBuilder(noLogs, logCollections);
        Provider logs = new LogListFactory(this.logProvider);
        this.logList = !(logs instanceof LazyProvider) ? new LazyProvider(logs) : logs;
        Provider auction = new TripleArgFactory(this.adRequestFactory, executorDefault, this.cacheProvider, 13);
        this.auctionProvider = !(auction instanceof LazyProvider) ? new LazyProvider(auction) : auction;
        // The reverse of the log group: one single entry (auctionProvider) and no collection
        // contributors.
        ArrayList auctions = new ArrayList<>(1);
        List noAuctionCollections = Collections.emptyList();
        auctions.add(this.auctionProvider);
        this.auctionList = new ListProviderBuilder(auctions, noAuctionCollections);
        Provider auctionSet = new SingleArgFactory(this.auctionList, 27);
        this.auctionSetProvider = !(auctionSet instanceof LazyProvider) ? new LazyProvider(auctionSet) : auctionSet;
        Provider contextSource = new DualArgFactory(this.clockProvider, this.appModule.threadPoolProvider, 8);
        this.contextProvider = !(contextSource instanceof LazyProvider) ? new LazyProvider(contextSource) : contextSource;
        this.logSetProvider = new PairArgFactory(this.resolverProvider, executorDefault, 5);
        // Two single entries and one service collection. metricFactory wraps the result and is one
        // of the four inputs of adapterProvider.
        ArrayList metrics = new ArrayList<>(2);
        ArrayList metricCollections = new ArrayList<>(1);
        metricCollections.add(this.serviceModule.metricListeners);
        metrics.add(this.contextProvider);
        metrics.add(this.logSetProvider);
        this.metricProvider = new ListProviderBuilder(metrics, metricCollections);
        this.metricFactory = new MetricProviderFactory(this.metricProvider);
        Provider metric = new TripleArgFactory(this.adRequestFactory, executorDefault, this.cacheProvider, 12);
        this.metricList = !(metric instanceof LazyProvider) ? new LazyProvider(metric) : metric;
        ArrayList metricEntries = new ArrayList<>(1);
        List noMetricCollections = Collections.emptyList();
        metricEntries.add(this.metricList);
        this.metricSetProvider = new ListProviderBuilder(metricEntries, noMetricCollections);
        Provider adapter = new QuadArgFactory(this.metricFactory, this.metricSetProvider, executorDefault, this.appModule.tokenProvider, 6);
        this.adapterProvider = !(adapter instanceof LazyProvider) ? new LazyProvider(adapter) : adapter;
        // ViewModuleProviderFactory is used three times with trailing integers 0, 1 and 2. It
        // binds batchList, fileProvider and overlaySource to the same viewModule.
        this.stateProvider = new ViewModuleProviderFactory(viewModule, this.batchList, 0);
        this.eventSourceProvider = new ViewModuleProviderFactory(viewModule, this.fileProvider, 1);
        this.storeProvider = new ContextBoundFactory(viewModule, this.serviceModule.context, this.appModule.cacheStore, this.requestProvider, this.serviceModule.hostInfo);
        this.storeFactory = new PairArgFactory(this.resolverProvider, executorDefault, 6);
        // Eight single entries and four collection contributors. The four single service listeners
        // (storeListener, storeObserver, storeWatcher, storeMonitor) are also resolved
        // individually by createSettings.
        ArrayList stores = new ArrayList<>(8);
        ArrayList storeCollections = new ArrayList<>(4);
        stores.add(this.serviceModule.storeListener);
        stores.add(this.serviceModule.storeObserver);
        stores.add(this.serviceModule.storeWatcher);
        storeCollections.add(this.serviceModule.primaryStoreListeners);
        storeCollections.add(this.serviceModule.extraStoreListeners);
        storeCollections.add(this.serviceModule.fallbackStoreListeners);
        stores.add(this.serviceModule.storeMonitor);
        // stateProvider is added as a collection contributor, alongside the primary, extra and
        // fallback service store collections.
        storeCollections.add(this.stateProvider);
        stores.add(this.eventSourceProvider);
        stores.add(this.storeProvider);
        stores.add(this.bridgeBinder);
        stores.add(this.storeFactory);
        this.storeList = new ListProviderBuilder(stores, storeCollections);
        // Binds the complete store group to viewModule. The result is one of the inputs of
        // lifecycleSetProvider.
        this.storeSetProvider = new ViewModuleBinder(viewModule, this.storeList, 0);
        this.lifecycleProvider = new LifecycleProviderFactory(contextHolder);
        this.lifecycleFactory = new LifecycleBinderFactory(this.requestProvider, this.lifecycleProvider, this.serviceModule.interstitialState, this.tokenProvider);
        ArrayList lifecycles = new ArrayList<>(1);
        ArrayList lifecycleCollections = new ArrayList<>(1);
        lifecycleCollections.add(this.serviceModule.lifecycleListeners);
        lifecycles.add(this.serviceModule.lifecycleListener);
        this.lifecycleList = new ListProviderBuilder(lifecycles, lifecycleCollections);
        this.emptyListProvider = new ListenerListFactory(this.lifecycleList);
        // Takes chainProvider, the view-bound store set, lifecycleFactory, clockProvider and
        // emptyListProvider. It is itself an input of callbackBinder, so it must be built before
        // callbackBinder.
        this.lifecycleSetProvider = new LifecycleSetFactory(this.scheduleProvider, this.requestProvider, this.chainProvider, this.storeSetProvider, this.serviceModule.signalStore, this.lifecycleFactory, this.clockProvider, this.emptyListProvider);
        this.callbackProvider = new CallbackProviderFactory(viewModule);
        this.callbackFactory = new CallbackSourceFactory(viewModule);
        // Assigned without a target so it can be passed to callbackBinder. The target's factory
        // needs viewCallbackProvider, which needs callbackBinder, so the target can only be
        // supplied after both exist.
        this.callbackList = new DelegateProvider();
        // Ten inputs, including lifecycleSetProvider, schedulerProvider and the still-empty
        // callbackList.
        this.callbackBinder = new CallbackBinderFactory(this.lifecycleSetProvider, this.serviceModule.context, this.callbackProvider, this.hookProvider, this.dispatcherProvider, this.callbackFactory, this.serviceModule.callbackConfig, this.schedulerProvider, this.callbackList, this.appModule.threadPoolProvider);
        this.viewCallbackProvider = new ViewCallbackFactory(viewModule, this.callbackBinder);
        // The callback binder depends on callbackList, so its target is set only now.
        DelegateProvider.setDelegate(this.callbackList, new QuadArgFactory(this.serviceModule.context, this.serviceModule.callbackSource, this.serviceModule.hostInfo, this.viewCallbackProvider, 21));
        // Third ViewModuleBinder use (trailing 2), here over batchList. It joins the view group as
        // a collection contributor.
        this.batchBinder = new ViewModuleBinder(viewModule, this.batchList, 2);
        this.viewStateSource = new ViewStateFactory(viewModule, this.appModule.networkClient, this.serviceModule.hostInfo);
        Provider viewState = new SingleArgFactory(this.viewStateSource, 14);
        this.viewStateProvider = !(viewState instanceof LazyProvider) ? new LazyProvider(viewState) : viewState;
        this.viewStateListener = new CompositeFactory(viewModule, this.viewStateProvider, executorDefault);
        Provider urlListenerSource = new TripleArgFactory(this.urlProvider, executorDefault, this.retryProvider, 6);
        this.urlListener = !(urlListenerSource instanceof LazyProvider) ? new LazyProvider(urlListenerSource) : urlListenerSource;
        // One single entry (viewStateListener) and three collection contributors: viewListeners,
        // batchBinder and urlListener.
        ArrayList viewEntries = new ArrayList<>(1);
        ArrayList viewCollections = new ArrayList<>(3);
        viewCollections.add(this.serviceModule.viewListeners);
        viewCollections.add(this.batchBinder);
        viewEntries.add(this.viewStateListener);
        viewCollections.add(this.urlListener);
        this.viewListenerSet = new ListProviderBuilder(viewEntries, viewCollections);
        TripleArgFactory viewEmitter = new TripleArgFactory(this.serviceModule.context, this.viewListenerSet, this.requestProvider, 18);
        this.viewEmitterProvider = (Object) viewEmitter instanceof LazyProvider ? viewEmitter : new LazyProvider(viewEmitter);
        // nativeSignalProvider feeds both clickProvider and the presenter, so it must be built
        // before either.
        Provider nativeSignal = new ContextBoundFactory(this.signalSink, this.serviceModule.context, this.appModule.cacheStore, this.requestProvider, this.appModule.nativeProvider);
        this.nativeSignalProvider = !(nativeSignal instanceof LazyProvider) ? new LazyProvider(nativeSignal) : nativeSignal;
        CompositeFactory click = new CompositeFactory(this.clickRegistry, this.serviceModule.context, this.nativeSignalProvider);
        this.clickProvider = (Object) click instanceof LazyProvider ? click : new LazyProvider(click);
        // Binds serviceModule.overlaySource to viewModule. It is the only single entry of the
        // overlay group, alongside the service overlay collection.
        this.overlayListener = new ViewModuleProviderFactory(viewModule, this.serviceModule.overlaySource, 2);
        ArrayList overlays = new ArrayList<>(1);
        ArrayList overlayCollections = new ArrayList<>(1);
        overlayCollections.add(this.serviceModule.overlayListeners);
        overlays.add(this.overlayListener);
        this.overlayListenerSet = new ListProviderBuilder(overlays, overlayCollections);
        Provider overlayEmitter = new SingleArgFactory(this.overlayListenerSet, 26);
        this.overlayEmitterProvider = !(overlayEmitter instanceof LazyProvider) ? new LazyProvider(overlayEmitter) : overlayEmitter;
        // Each argument is a provider or value assigned earlier, so this must stay the last step
        // of the constructor.
        Provider presenter = new AdPresenterFactory(this.slotProvider, this.adRequestProvider, this.serviceModule.presenterConfig, this.bridgeCompositeProvider, this.serviceModule.sharedEmitter, this.appModule.threadPoolProvider, this.viewEmitterProvider, this.urlProvider, this.clickProvider, this.nativeSignalProvider, this.appModule.storageProvider, this.overlayEmitterProvider, this.appModule.sessionStore, this.appModule.sessionClock, this.appModule.packageInfo, this.appModule.signalProvider, this.dispatchProvider);
        this.presenterProvider = !(presenter instanceof LazyProvider) ? new LazyProvider(presenter) : presenter;
    }

    /**
     * Casts the report provider's result to ConfigEmitter. A result of another type would raise
     * ClassCastException.
     */
    @Override
    public final ConfigEmitter getConfig() {
        return (ConfigEmitter) this.reportProvider.get();
    }

    /**
     * Returns the chain object built over the interceptor group, cast to StateEmitter.
     */
    @Override
    public final StateEmitter getState() {
        return (StateEmitter) this.chainProvider.get();
    }

    /**
     * Builds a new AdRequestData from ten values in a fixed order. Nine come from providers, and
     * one is a settings set that createSettings builds anew on each call, so two calls share
     * provider results but never the same settings set.
     */
    @Override
    public final AdRequestData getRequestData() {
        return new AdRequestData((SlotEmitter) this.slotProvider.get(), (DispatchEmitter) this.dispatchProvider.get(), (ConfigEmitter) this.reportProvider.get(), (AdRequestEmitter) this.adRequestProvider.get(), this.createSettings(), (SharedEmitter) this.serviceModule.sharedEmitter.get(), (BridgeEmitter) this.bridgeCompositeProvider.get(), (LogEmitter) this.logList.get(), (AuctionEmitter) this.auctionSetProvider.get(), (AdapterEmitter) this.adapterProvider.get());
    }

    /**
     * Takes the same ten arguments in the same order as getRequestData but returns the ag_2 type.
     * Both methods call createSettings once per call.
     */
    @Override
    public final com.google.android.gms.internal.ads.ag_2 buildRequest() {
        return new com.google.android.gms.internal.ads.ag_2((SlotEmitter) this.slotProvider.get(), (DispatchEmitter) this.dispatchProvider.get(), (ConfigEmitter) this.reportProvider.get(), (AdRequestEmitter) this.adRequestProvider.get(), this.createSettings(), (SharedEmitter) this.serviceModule.sharedEmitter.get(), (BridgeEmitter) this.bridgeCompositeProvider.get(), (LogEmitter) this.logList.get(), (AuctionEmitter) this.auctionSetProvider.get(), (AdapterEmitter) this.adapterProvider.get());
    }

    /**
     * Null checks run in a fixed order and the first null throws. The order is contextHolder.b,
     * contextHolder.c, the DEFAULT executor, viewModule.viewConfig, view, adFormat, then
     * serviceConfigModule.value. Providers read before a failing check have already been called
     * when the exception is thrown.
     */
    @Override
    public final Renderer createRenderer() {
        RequestSpec requestSpec = (RequestSpec) this.contextHolder.b;
        if (requestSpec == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            // contextHolder.c is read twice, here and again below. Only the second read goes into
            // RequestInfo, while this first one goes into RenderContext.
            com.google.android.gms.internal.ads.wg adRequestConfig = (com.google.android.gms.internal.ads.wg) this.contextHolder.c;
            if (adRequestConfig != null) {
                StateEmitter state = (StateEmitter) this.chainProvider.get();
                SettingsEmitter settings = this.createSettings();
                RequestTarget target = this.serviceModule.requestModule.target;
                com.google.android.gms.internal.ads.wg infoConfig = (com.google.android.gms.internal.ads.wg) this.contextHolder.c;
                if (infoConfig == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                } else {
                    String requestName = (String) this.contextHolder.d;
                    InterstitialState interstitial = (InterstitialState) this.serviceModule.interstitialState.get();
                    // Combines the second read of contextHolder.c with contextHolder.d, the
                    // current interstitial state and contextHolder.e().
                    RequestInfo requestInfo = new RequestInfo(infoConfig, requestName, interstitial, this.contextHolder.e());
                    ClockEmitter clock = (ClockEmitter) this.clockProvider.get();
                    // Two sources feed this listener set: the request module's listener
                    // collection, and one entry pairing webConfig with the DEFAULT executor.
                    ListenerSetBuilder builder = new ListenerSetBuilder(2);
                    builder.addAll(this.serviceModule.requestModule.requestListeners);
                    com.google.android.gms.internal.ads.we_2 webConfig = (com.google.android.gms.internal.ads.we_2) this.serviceModule.webConfig.get();
                    AdExecutor defaultExecutor = AdExecutors.DEFAULT;
                    // If AdExecutors.DEFAULT is null, the else branch throws before the listener
                    // set or RenderContext is built.
                    if (defaultExecutor != null) {
                        builder.add(new ListenerEntry(webConfig, defaultExecutor));
                        ListenerSet listeners = builder.build();
                        ListenerSetEmitter listenerEmitter = new ListenerSetEmitter(listeners);
                        RenderContext renderContext = new RenderContext(requestSpec, adRequestConfig, state, settings, target, requestInfo, clock, listenerEmitter);
                        Context context = (Context) this.serviceModule.context.get();
                        com.google.android.gms.internal.ads.xg viewConfig = this.viewModule.viewConfig;
                        if (viewConfig == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                        } else {
                            View view = this.viewModule.view;
                            if (view == null) {
                                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                            } else {
                                // Unlike view, viewConfig and adFormat, anchor is passed on
                                // without a null check.
                                ViewAnchor anchor = this.viewModule.anchor;
                                com.google.android.gms.internal.ads.ae_2 adFormat = this.viewModule.adFormat;
                                if (adFormat == null) {
                                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                                } else {
                                    ServiceConfig serviceConfig = (ServiceConfig) this.serviceModule.serviceConfigModule.value;
                                    if (serviceConfig == null) {
                                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                                    } else {
                                        SchedulerEmitter scheduler = (SchedulerEmitter) this.schedulerProvider.get();
                                        // Wraps callbackList with LazyProvider.lazy instead of
                                        // calling get(). This defers reading the delegate, which
                                        // is set only at the end of the constructor.
                                        LazyValue callbacks = LazyProvider.lazy(this.callbackList);
                                        // The executor comes from the app thread pool provider,
                                        // the same one shared by the clock-based factories.
                                        Executor executor = (Executor) this.appModule.threadPoolProvider.get();
                                        return new DefaultRenderer(renderContext, context, viewConfig, view, anchor, adFormat, serviceConfig, scheduler, callbacks, executor);
                                    }
                                }
                            }
                        }
                    } else {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                }
            } else {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
        }
    }

    /**
     * Builds a new listener set on every call and passes it to viewModule.createSettingsEmitter.
     * Entries are added in this order: the three store listeners, the signal entries from
     * adSignals, the request module's settings listeners, storeMonitor, batchList with DIRECT,
     * fileProvider with SERIAL, the view listener, bridgeBinder's entry, and the resolver with
     * DEFAULT. Any null along the way throws NullPointerException.
     */
    public final SettingsEmitter createSettings() {
        AdsViewModule module = this.viewModule;
        int defaultCapacity = ListenerSet.DEFAULT_CAPACITY;
        ListenerSetBuilder builder;
        // 12 is only the builder's starting capacity. Two of the added collections have sizes not
        // visible here, so the final size can differ.
        builder = new ListenerSetBuilder(12);
        builder.add((ListenerEntry) this.serviceModule.storeListener.get());
        builder.add((ListenerEntry) this.serviceModule.storeObserver.get());
        builder.add((ListenerEntry) this.serviceModule.storeWatcher.get());
        // Read before the DEFAULT executor is checked, so adSignals.get() has already run when a
        // null executor throws.
        AdSignals signals = (AdSignals) this.serviceModule.adSignals.get();
        AdExecutor defaultExecutor = AdExecutors.DEFAULT;
        if (defaultExecutor != null) {
            // The ad_2.a result is added only when non-null; otherwise the matching else branch
            // throws.
            Set signalEntries = com.google.android.gms.internal.ads.ad_2.a(signals, defaultExecutor);
            if (signalEntries != null) {
                builder.addAll(signalEntries);
                builder.addAll(this.serviceModule.requestModule.settingsListeners);
                Set noEntries = Collections.emptySet();
                if (noEntries != null) {
                    builder.addAll(noEntries);
                    builder.add((ListenerEntry) this.serviceModule.storeMonitor.get());
                    BatchHandler batchHandler = (BatchHandler) this.batchList.get();
                    // The batch handler goes in as a one-element set with the DIRECT executor. The
                    // file handler below is added as a single entry with SERIAL.
                    Set batchEntries = Collections.singleton(new ListenerEntry(batchHandler, AdExecutors.DIRECT));
                    if (batchEntries != null) {
                        builder.addAll(batchEntries);
                        FileHandler fileHandler = (FileHandler) this.fileProvider.get();
                        builder.add(new ListenerEntry(fileHandler, AdExecutors.SERIAL));
                        Context context = (Context) this.serviceModule.context.get();
                        // appModule.appInfoModule.value must be non-null, and so must
                        // contextHolder.c below. Both feed createViewListener together with the
                        // service context and a VersionInfo.
                        AppInfo appInfo = (AppInfo) this.appModule.appInfoModule.value;
                        if (appInfo != null) {
                            com.google.android.gms.internal.ads.wg adRequestConfig = (com.google.android.gms.internal.ads.wg) this.contextHolder.c;
                            if (adRequestConfig != null) {
                                builder.add(AdsViewModule.createViewListener(context, appInfo, adRequestConfig, VersionInfo.from(this.serviceModule.versionSource)));
                                // Resolves the same bridgeBinder provider that the stores group
                                // also contains.
                                builder.add((ListenerEntry) this.bridgeBinder.get());
                                Resolver resolver = (Resolver) this.resolverProvider.get();
                                builder.add(new ListenerEntry(resolver, defaultExecutor));
                                // The returned emitter wraps a set containing every entry added
                                // above. getRequestData, buildRequest and createRenderer each call
                                // this method, so each gets its own set.
                                return module.createSettingsEmitter(builder.build());
                            } else {
                                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                            }
                        } else {
                            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                        }
                    } else {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                } else {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
            } else {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
        } else {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
