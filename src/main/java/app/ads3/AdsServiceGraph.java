/*
 * Wires an ad-serving object graph in one constructor. Each public final field holds a Provider
 * built from the two injected components (context and config), the adModule, timer and scheduler
 * arguments, and providers assigned earlier in the same constructor. Many providers pass through a
 * wrap-once CachedProvider check. Several are grouped by SetProvider from an item list and a group
 * list, then passed through WrappingFactory or SetWrappingFactory before they feed further
 * factories. One RequestTracker and one executor value are shared across many factories, and a
 * DelegateProvider lets five providers take the request handler before it exists; requestHandler()
 * reads the handler back through it.
 */
package app.ads3;

import factories.TripleFactory;
import factories.WrappingFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import tracking.RequestTracker;

/**
 * Extends AdsGraph and overrides its accessors. requestHandler() gets its result through the
 * delegate holder that the constructor fills as one of its last steps, so it depends on the
 * constructor having run to completion.
 */
public final class AdsServiceGraph extends AdsGraph {
    /**
     * Injected component that supplies the ambient providers read throughout the constructor, such
     * as slotProvider, contextSource, threadPoolProvider, networkClient, userProvider and
     * connectionProvider.
     */
    public final AdsComponent context;
    /**
     * Second injected component. Its providers mostly enter as entries in the SetProvider item and
     * group lists, or as extra inputs such as messageBridge, sessionTracker and configProvider.
     */
    public final AdRendererComponent config;
    /**
     * Created inside the constructor rather than injected, so a single instance per graph is
     * shared by eventProvider, resultFactory and emptySources.
     */
    public final RequestTracker requestTracker;
    /**
     * Source of validatorProvider, builderProvider, urlWrapper and service. The adModule argument,
     * by contrast, is not kept in a field and is read only while the constructor runs.
     */
    public final com.google.android.gms.internal.ads.bg_2 timer;
    /**
     * Feeds getVideoController, cacheProvider, storageProvider, clickProvider, clockFactory and
     * hook.
     */
    public final SchedulerModule scheduler;
    public final Provider contextProvider;
    /**
     * Left unwrapped and passed into fifteen later factories, which makes it the most widely
     * shared input in the graph.
     */
    public final Provider clockProvider;
    public final Provider getVideoController;
    public final Provider getAdLoader;
    public final Provider cacheProvider;
    public final Provider storageProvider;
    public final Provider sessionProvider;
    public final Provider userProvider;
    public final Provider identityProvider;
    public final Provider requestProvider;
    public final Provider responseProvider;
    public final Provider loggerProvider;
    public final Provider eventProvider;
    public final Provider listenerProvider;
    public final Provider dispatcherProvider;
    public final Provider defaultsProvider;
    public final Provider formatProvider;
    public final Provider parserProvider;
    public final Provider encoderProvider;
    public final Provider decoderProvider;
    public final Provider validatorProvider;
    public final Provider builderProvider;
    /**
     * Built from the fourteen-input loader factory and reused as the base of adLoaderFactory,
     * signalProvider, sessionFactory, viewWrapper and mediationProvider.
     */
    public final Provider adLoaderProvider;
    public final Provider adLoaderFactory;
    public final Provider presenterSource;
    public final Provider bannerProvider;
    public final Provider trackingSources;
    public final Provider trackingProvider;
    public final Provider trackingFactory;
    public final Provider impressionFactory;
    public final Provider signalProvider;
    public final Provider signalCollector;
    public final Provider signalFactory;
    public final Provider sourceList;
    public final Provider sourceProvider;
    public final Provider bridgeHolder;
    public final Provider urlProvider;
    public final Provider bridgeFactory;
    public final Provider adapterProvider;
    public final Provider urlFactory;
    public final Provider adapterFactory;
    public final Provider urlSources;
    public final Provider sessionFactory;
    public final Provider urlWrapper;
    public final Provider sessionWrapper;
    public final Provider clickProvider;
    public final Provider sessionCollector;
    public final Provider clickSources;
    public final Provider sessionHolder;
    public final Provider clickWrapper;
    public final Provider viewProvider;
    public final Provider viewFactory;
    public final Provider viewSources;
    public final Provider eventCache;
    public final Provider eventWorker;
    public final Provider resultFactory;
    public final Provider viewWrapper;
    public final Provider timeoutProvider;
    public final Provider timeoutWrapper;
    public final Provider emptyProvider;
    public final Provider emptySources;
    public final Provider errorProvider;
    public final Provider dataSources;
    public final Provider dataProvider;
    public final Provider retrySources;
    public final Provider gateFactory;
    public final Provider dataCollector;
    public final Provider retryCollector;
    public final Provider retryProvider;
    public final Provider dataWrapper;
    public final Provider mediationProvider;
    public final Provider loaderSources;
    public final Provider retryFactory;
    public final Provider emptyWrapper;
    public final Provider eventGate;
    public final Provider eventTimer;
    public final Provider eventGate2;
    public final Provider eventEmitter;
    public final Provider bridgeProvider;
    public final Provider bridgeSources;
    public final Provider actionList;
    public final Provider clockFactory;
    public final Provider loaderProvider;
    public final Provider actionTimer;
    public final Provider loaderCollector;
    public final Provider actionBinder;
    public final Provider schedulerProvider;
    public final Provider hook;
    public final Provider scheduledProvider;
    public final Provider holder;
    public final Provider breakerHandler;
    public final Provider gateProvider;
    public final Provider rendererFactory;
    public final Provider registryProvider;
    public final Provider rendererProvider;
    /**
     * Holds a DelegateProvider rather than a finished provider. Its target is installed by
     * DelegateProvider.setDelegate late in the constructor, and requestHandler() reads through it.
     */
    public final Provider requestFactoryHolder;
    public final Provider configProvider;
    public final Provider settingsProvider;
    public final Provider configWrapper;
    public final Provider requestFactory;
    public final Provider clientProvider;
    public final Provider service;
    public final Provider failureProvider;
    public final Provider registryFactory;
    public final Provider renderProvider;
    public final Provider consentFactory;

    /**
     * Assigns every provider field in dependency order, so each factory receives only fields
     * already assigned above it. Reading a blank final field by simple name before its assignment
     * is a compile error, so a block moved above the providers it consumes will not build. The
     * forward reference to the request handler goes through requestFactoryHolder instead.
     */
    public AdsServiceGraph(AdsComponent context, AdRendererComponent config, com.google.android.gms.internal.ads.bh adModule, com.google.android.gms.internal.ads.bg_2 timer, SchedulerModule scheduler) {
        this.context = context;
        this.config = config;
        // Assigned before any provider is built, so the BoundFactory and TrackerFactory calls
        // below can all receive this same tracker.
        this.requestTracker = new RequestTracker(8);
        this.timer = timer;
        this.scheduler = scheduler;
        // Each provider that must yield a single instance is wrapped in a CachedProvider once.
        Provider contextBase = new WrappingFactory(context.slotProvider, 12);
        Object sentinel = CachedProvider.SENTINEL;
        // Wraps only when the base is not already a CachedProvider. A base that already is one is
        // used as is and never nested in a second wrapper, and every later assignment of the form
        // X = !(base instanceof CachedProvider) ? ... repeats this same check.
        contextProvider = !(contextBase instanceof CachedProvider) ? new CachedProvider(contextBase) : contextBase;
        // Not put through the wrap check. Like parserProvider, encoderProvider and eventGate2, it
        // is built directly on adModule.
        clockProvider = new ClockFactory(adModule);
        getVideoController = new VideoControllerFactory(scheduler);
        // Pairs the clock and video-controller providers. cacheProvider is built on top of it, and
        // storageProvider in turn on cacheProvider, so these three must stay in this order.
        Provider adLoaderPairBase = new PairFactory(clockProvider, getVideoController, 12);
        getAdLoader = !(adLoaderPairBase instanceof CachedProvider) ? new CachedProvider(adLoaderPairBase) : adLoaderPairBase;
        cacheProvider = new CacheFactory(scheduler, getAdLoader);
        Provider storageBase = new BoundFactory(scheduler, cacheProvider);
        storageProvider = !(storageBase instanceof CachedProvider) ? new CachedProvider(storageBase) : storageBase;
        // Kept in a local because the same strategy object is passed again to scheduledProvider
        // further down.
        SessionStrategy defaultStrategy = SessionDefaults.STRATEGY;
        Provider sessionBase = new QuadFactory(clockProvider, context.networkClient, storageProvider, defaultStrategy, 1);
        sessionProvider = !(sessionBase instanceof CachedProvider) ? new CachedProvider(sessionBase) : sessionBase;
        Provider userBase = new PairFactory(context.contextSource, sessionProvider, 1);
        userProvider = !(userBase instanceof CachedProvider) ? new CachedProvider(userBase) : userBase;
        IdentityStrategy identityStrategy = IdentityDefaults.STRATEGY;
        Provider identityBase = new TripleFactory(sessionProvider, contextProvider, identityStrategy, 3);
        identityProvider = !(identityBase instanceof CachedProvider) ? new CachedProvider(identityBase) : identityBase;
        // Combines five inputs, including the wrapped userProvider and identityProvider, so both
        // must be assigned first. The result is reused by responseProvider, sourceList,
        // actionTimer and the scheduler factory.
        Provider requestBase = new QuintFactory(contextProvider, userProvider, context.threadPoolProvider, identityProvider, context.connectionProvider, 1);
        requestProvider = !(requestBase instanceof CachedProvider) ? new CachedProvider(requestBase) : requestBase;
        // One executor object is handed to many factories below, so they all share it instead of
        // each receiving its own.
        TaskExecutor executor = ExecutorDefaults.EXECUTOR;
        // responseProvider, sourceList and actionTimer are built from the same three inputs and
        // differ only in the trailing int (5, 4 and 6).
        Provider responseBase = new TripleFactory(requestProvider, executor, storageProvider, 5);
        responseProvider = !(responseBase instanceof CachedProvider) ? new CachedProvider(responseBase) : responseBase;
        Provider loggerBase = new TripleFactory(config.messageBridge, clockProvider, context.viewProvider, 17);
        loggerProvider = !(loggerBase instanceof CachedProvider) ? new CachedProvider(loggerBase) : loggerBase;
        // Binds the shared requestTracker to loggerProvider. The cached result is the single item
        // in the listener set below.
        Provider eventBase = new BoundFactory(requestTracker, loggerProvider);
        eventProvider = !(eventBase instanceof CachedProvider) ? new CachedProvider(eventBase) : eventBase;
        int emptySize = SetProvider.EMPTY_SIZE;
        // The capacities match the adds that follow, so neither list grows: one entry goes into
        // listenerItems and three into listenerGroups.
        ArrayList listenerItems = new ArrayList<>(1);
        ArrayList listenerGroups = new ArrayList<>(3);
        listenerGroups.add(config.sessionHandler);
        listenerGroups.add(config.sessionSource);
        listenerGroups.add(responseProvider);
        listenerItems.add(eventProvider);
        // SetProvider takes the item list first and the group list second. Here eventProvider is
        // the only item, while the two config providers and responseProvider are the groups. The
        // result is wrapped by WrappingFactory and cached as dispatcherProvider, which actionList
        // later consumes.
        listenerProvider = new SetProvider(listenerItems, listenerGroups);
        Provider dispatcherBase = new WrappingFactory(listenerProvider, 20);
        dispatcherProvider = !(dispatcherBase instanceof CachedProvider) ? new CachedProvider(dispatcherBase) : dispatcherBase;
        // INSTANCE still goes through the wrap check, so defaultsProvider is a new CachedProvider
        // unless INSTANCE already is one. It then feeds seven PairFactory or LinkFactory pairs
        // with context.threadPoolProvider, with trailing ints 7, 8, 9 or 10, as well as
        // actionList.
        Provider defaultsBase = DefaultsFactory.INSTANCE;
        defaultsProvider = !(defaultsBase instanceof CachedProvider) ? new CachedProvider(defaultsBase) : defaultsBase;
        Provider formatBase = new PairFactory(defaultsProvider, context.threadPoolProvider, 7);
        formatProvider = !(formatBase instanceof CachedProvider) ? new CachedProvider(formatBase) : formatBase;
        parserProvider = new ParserFactory(adModule);
        encoderProvider = new EncoderFactory(adModule);
        // Needs encoderProvider from the line above. The cached decoder is one of the fourteen
        // loader inputs.
        Provider decoderBase = new QuintFactory(context.executorProvider, context.userProvider, clockProvider, encoderProvider, config.configProvider, 12);
        decoderProvider = !(decoderBase instanceof CachedProvider) ? new CachedProvider(decoderBase) : decoderBase;
        // validatorProvider and builderProvider come from the same timer and differ only in the
        // trailing 1 or 0. Neither is cached, and both go straight into the loader factory below.
        validatorProvider = new TimerFactory(timer, 1);
        builderProvider = new TimerFactory(timer, 0);
        // Takes fourteen inputs, so parserProvider, decoderProvider, validatorProvider and
        // builderProvider must all be assigned before this line.
        Provider adLoaderBase = new LoaderProviderFactory(context.contextSource, executor, context.threadPoolProvider, context.tokenProvider, parserProvider, clockProvider, config.storageSource, decoderProvider, validatorProvider, builderProvider, context.featureProvider, config.dialogBinder, context.inputProvider, config.configProvider);
        adLoaderProvider = !(adLoaderBase instanceof CachedProvider) ? new CachedProvider(adLoaderBase) : adLoaderBase;
        adLoaderFactory = new LinkFactory(adLoaderProvider, executor, 5);
        // Three items (config.sessionRegistry, formatProvider, adLoaderFactory) and two groups,
        // with capacities again equal to the adds. The set becomes bannerProvider after
        // WrappingFactory, which later feeds emptyProvider, failureProvider and consentFactory.
        ArrayList presenterItems = new ArrayList<>(3);
        ArrayList presenterGroups = new ArrayList<>(2);
        presenterItems.add(config.sessionRegistry);
        presenterGroups.add(config.sessionRenderer);
        presenterGroups.add(config.sessionEmitter);
        presenterItems.add(formatProvider);
        presenterItems.add(adLoaderFactory);
        presenterSource = new SetProvider(presenterItems, presenterGroups);
        Provider bannerBase = new WrappingFactory(presenterSource, 21);
        bannerProvider = !(bannerBase instanceof CachedProvider) ? new CachedProvider(bannerBase) : bannerBase;
        // trackingSources and trackingProvider share most of their context inputs. The pair is
        // then combined with the executor four times, as trackingFactory, sourceProvider,
        // dataCollector and emptyWrapper, and the trailing ints 14, 15, 13 and 12 are the only
        // difference between those four.
        Provider trackingSourcesBase = new SextetFactory(context.contextSource, context.packageProvider, context.dataStoreProvider, parserProvider, clockProvider, context.executorProvider, 2);
        trackingSources = !(trackingSourcesBase instanceof CachedProvider) ? new CachedProvider(trackingSourcesBase) : trackingSourcesBase;
        Provider trackingBase = new SeptetFactory(context.contextSource, context.packageProvider, parserProvider, clockProvider, context.executorProvider, context.signalProvider, config.gestureSource, 2);
        trackingProvider = !(trackingBase instanceof CachedProvider) ? new CachedProvider(trackingBase) : trackingBase;
        Provider trackingFactoryBase = new TripleFactory(trackingSources, executor, trackingProvider, 14);
        trackingFactory = !(trackingFactoryBase instanceof CachedProvider) ? new CachedProvider(trackingFactoryBase) : trackingFactoryBase;
        Provider impressionBase = new LinkFactory(defaultsProvider, context.threadPoolProvider, 7);
        impressionFactory = !(impressionBase instanceof CachedProvider) ? new CachedProvider(impressionBase) : impressionBase;
        signalProvider = new PairFactory(adLoaderProvider, executor, 4);
        // Five items and two groups. The three items built here (trackingFactory,
        // impressionFactory, signalProvider) must exist first. The set is wrapped and cached as
        // signalFactory, an input to the scheduler factory, failureProvider and consentFactory.
        ArrayList signalItems = new ArrayList<>(5);
        ArrayList signalGroups = new ArrayList<>(2);
        signalItems.add(config.sessionWorker);
        signalItems.add(config.sessionTimer);
        signalGroups.add(config.sessionGate);
        signalGroups.add(config.sessionCache);
        signalItems.add(trackingFactory);
        signalItems.add(impressionFactory);
        signalItems.add(signalProvider);
        signalCollector = new SetProvider(signalItems, signalGroups);
        Provider signalBase = new WrappingFactory(signalCollector, 18);
        signalFactory = !(signalBase instanceof CachedProvider) ? new CachedProvider(signalBase) : signalBase;
        Provider sourceListBase = new TripleFactory(requestProvider, executor, storageProvider, 4);
        sourceList = !(sourceListBase instanceof CachedProvider) ? new CachedProvider(sourceListBase) : sourceListBase;
        Provider sourceBase = new TripleFactory(trackingSources, executor, trackingProvider, 15);
        sourceProvider = !(sourceBase instanceof CachedProvider) ? new CachedProvider(sourceBase) : sourceBase;
        Provider bridgeHolderBase = new PairFactory(defaultsProvider, context.threadPoolProvider, 8);
        bridgeHolder = !(bridgeHolderBase instanceof CachedProvider) ? new CachedProvider(bridgeHolderBase) : bridgeHolderBase;
        Provider urlBase = new PairFactory(defaultsProvider, context.threadPoolProvider, 10);
        urlProvider = !(urlBase instanceof CachedProvider) ? new CachedProvider(urlBase) : urlBase;
        // Follows the same wrap-once pattern as defaultsProvider. The result is reused by
        // adapterProvider and by the request handler factory.
        Provider bridgeBase = BridgeDefaults.INSTANCE;
        bridgeFactory = !(bridgeBase instanceof CachedProvider) ? new CachedProvider(bridgeBase) : bridgeBase;
        adapterProvider = new LinkFactory(bridgeFactory, executor, 15);
        // urlFactory collects urlProvider and adapterProvider, with config.eventRenderer as its
        // one group. adapterFactory links that set to the clock, and urlSources links
        // adapterFactory to the executor before urlSources joins the session set.
        ArrayList urlItems = new ArrayList<>(2);
        ArrayList urlGroups = new ArrayList<>(1);
        urlGroups.add(config.eventRenderer);
        urlItems.add(urlProvider);
        urlItems.add(adapterProvider);
        urlFactory = new SetProvider(urlItems, urlGroups);
        Provider adapterBase = new LinkFactory(urlFactory, clockProvider, 11);
        adapterFactory = !(adapterBase instanceof CachedProvider) ? new CachedProvider(adapterBase) : adapterBase;
        urlSources = new LinkFactory(adapterFactory, executor, 3);
        sessionFactory = new LinkFactory(adLoaderProvider, executor, 6);
        // Left unwrapped and passed widely: to sessionWrapper, the scheduler factory,
        // rendererFactory, rendererProvider, the three providers that take the delegate holder,
        // requestFactory, clientProvider and the request handler factory.
        urlWrapper = new UrlWrapperFactory(timer);
        Provider sessionWrapperBase = new PairFactory(urlWrapper, cacheProvider, 14);
        sessionWrapper = !(sessionWrapperBase instanceof CachedProvider) ? new CachedProvider(sessionWrapperBase) : sessionWrapperBase;
        clickProvider = new ClickFactory(scheduler, sessionWrapper);
        // Seven items and three groups, matching the seven and three adds below. Five of the items
        // and one group (sourceList) are providers built earlier in this constructor.
        ArrayList sessionItems = new ArrayList<>(7);
        ArrayList sessionGroups = new ArrayList<>(3);
        sessionItems.add(config.eventGate);
        sessionItems.add(config.eventCache);
        sessionGroups.add(config.eventBinder);
        sessionGroups.add(config.eventRegistry);
        sessionGroups.add(sourceList);
        sessionItems.add(sourceProvider);
        sessionItems.add(bridgeHolder);
        sessionItems.add(urlSources);
        sessionItems.add(sessionFactory);
        sessionItems.add(clickProvider);
        sessionCollector = new SetProvider(sessionItems, sessionGroups);
        // The session set becomes clickSources here, which the scheduler factory consumes.
        Provider clickSourcesBase = new WrappingFactory(sessionCollector, 19);
        clickSources = !(clickSourcesBase instanceof CachedProvider) ? new CachedProvider(clickSourcesBase) : clickSourcesBase;
        // The cached sessionHolder is linked to the executor as clickWrapper, the only item of the
        // view set.
        Provider sessionHolderBase = new LinkFactory(clockProvider, context.userProvider, 12);
        sessionHolder = !(sessionHolderBase instanceof CachedProvider) ? new CachedProvider(sessionHolderBase) : sessionHolderBase;
        clickWrapper = new LinkFactory(sessionHolder, executor, 4);
        ArrayList viewItems = new ArrayList<>(1);
        ArrayList viewGroups = new ArrayList<>(1);
        viewGroups.add(config.eventEmitter);
        viewItems.add(clickWrapper);
        viewProvider = new SetProvider(viewItems, viewGroups);
        // This set goes through SetWrappingFactory rather than WrappingFactory, as do eventWorker
        // and registryProvider, with trailing ints 2, 1 and 8.
        Provider viewBase = new SetWrappingFactory(viewProvider, 2);
        viewFactory = !(viewBase instanceof CachedProvider) ? new CachedProvider(viewBase) : viewBase;
        Provider viewSourcesBase = new LinkFactory(defaultsProvider, context.threadPoolProvider, 10);
        viewSources = !(viewSourcesBase instanceof CachedProvider) ? new CachedProvider(viewSourcesBase) : viewSourcesBase;
        // One item and one group. The wrapped result, eventWorker, feeds the scheduler factory and
        // consentFactory.
        ArrayList cacheItems = new ArrayList<>(1);
        ArrayList cacheGroups = new ArrayList<>(1);
        cacheGroups.add(config.eventWorker);
        cacheItems.add(viewSources);
        eventCache = new SetProvider(cacheItems, cacheGroups);
        Provider workerBase = new SetWrappingFactory(eventCache, 1);
        eventWorker = !(workerBase instanceof CachedProvider) ? new CachedProvider(workerBase) : workerBase;
        // Shares requestTracker and loggerProvider with eventProvider but goes through
        // TrackerFactory with 1. emptySources uses TrackerFactory with 0 over emptyProvider
        // instead.
        Provider resultBase = new TrackerFactory(requestTracker, loggerProvider, 1);
        resultFactory = !(resultBase instanceof CachedProvider) ? new CachedProvider(resultBase) : resultBase;
        viewWrapper = new PairFactory(adLoaderProvider, executor, 6);
        // Four of the six items and all three groups come from config; only resultFactory and
        // viewWrapper are built here. The wrapped set, timeoutWrapper, is consumed by actionList.
        ArrayList timeoutItems = new ArrayList<>(6);
        ArrayList timeoutGroups = new ArrayList<>(3);
        timeoutItems.add(config.eventTimer);
        timeoutItems.add(config.eventGate2);
        timeoutItems.add(config.eventCache2);
        timeoutGroups.add(config.eventList);
        timeoutGroups.add(config.eventHolder);
        timeoutGroups.add(config.actionSource);
        timeoutItems.add(config.actionBinder);
        timeoutItems.add(resultFactory);
        timeoutItems.add(viewWrapper);
        timeoutProvider = new SetProvider(timeoutItems, timeoutGroups);
        Provider timeoutBase = new WrappingFactory(timeoutProvider, 22);
        timeoutWrapper = !(timeoutBase instanceof CachedProvider) ? new CachedProvider(timeoutBase) : timeoutBase;
        // bannerProvider is already the output of WrappingFactory(21), so emptyProvider adds a
        // second WrappingFactory layer (16) on top of it.
        Provider emptyBase = new WrappingFactory(bannerProvider, 16);
        emptyProvider = !(emptyBase instanceof CachedProvider) ? new CachedProvider(emptyBase) : emptyBase;
        emptySources = new TrackerFactory(requestTracker, emptyProvider, 0);
        Provider errorBase = new PairFactory(defaultsProvider, context.threadPoolProvider, 9);
        errorProvider = !(errorBase instanceof CachedProvider) ? new CachedProvider(errorBase) : errorBase;
        // One group and two items, emptySources and errorProvider. After WrappingFactory(25) the
        // set becomes dataProvider, an input to failureProvider and consentFactory.
        ArrayList dataItems = new ArrayList<>(2);
        ArrayList dataGroups = new ArrayList<>(1);
        dataGroups.add(config.actionTimer);
        dataItems.add(emptySources);
        dataItems.add(errorProvider);
        dataSources = new SetProvider(dataItems, dataGroups);
        Provider dataBase = new WrappingFactory(dataSources, 25);
        dataProvider = !(dataBase instanceof CachedProvider) ? new CachedProvider(dataBase) : dataBase;
        // Collections.emptyList() is immutable, so this SetProvider has no items and
        // config.actionGate as its only group, and nothing can be added to retryItems later.
        List retryItems = Collections.emptyList();
        ArrayList retryGroups = new ArrayList<>(1);
        retryGroups.add(config.actionGate);
        retrySources = new SetProvider(retryItems, retryGroups);
        Provider gateBase = new GateProviderFactory(retrySources);
        gateFactory = !(gateBase instanceof CachedProvider) ? new CachedProvider(gateBase) : gateBase;
        Provider collectorBase = new TripleFactory(trackingSources, executor, trackingProvider, 13);
        dataCollector = !(collectorBase instanceof CachedProvider) ? new CachedProvider(collectorBase) : collectorBase;
        ArrayList collectorItems = new ArrayList<>(1);
        // The opposite shape: one item, dataCollector, and an immutable empty group list.
        List collectorGroups = Collections.emptyList();
        collectorItems.add(dataCollector);
        retryCollector = new SetProvider(collectorItems, collectorGroups);
        Provider retryBase = new WrappingFactory(retryCollector, 27);
        retryProvider = !(retryBase instanceof CachedProvider) ? new CachedProvider(retryBase) : retryBase;
        Provider dataWrapperBase = new LinkFactory(defaultsProvider, context.threadPoolProvider, 8);
        dataWrapper = !(dataWrapperBase instanceof CachedProvider) ? new CachedProvider(dataWrapperBase) : dataWrapperBase;
        mediationProvider = new PairFactory(adLoaderProvider, executor, 5);
        // One group and two items. The set feeds retryFactory, which is left unwrapped and is the
        // first input of eventTimer.
        ArrayList loaderItems = new ArrayList<>(2);
        ArrayList loaderGroups = new ArrayList<>(1);
        loaderGroups.add(config.actionCache);
        loaderItems.add(dataWrapper);
        loaderItems.add(mediationProvider);
        loaderSources = new SetProvider(loaderItems, loaderGroups);
        retryFactory = new RetryProviderFactory(loaderSources);
        Provider emptyWrapperBase = new TripleFactory(trackingSources, executor, trackingProvider, 12);
        emptyWrapper = !(emptyWrapperBase instanceof CachedProvider) ? new CachedProvider(emptyWrapperBase) : emptyWrapperBase;
        ArrayList gateItems = new ArrayList<>(1);
        // Like the retry collector above, one item and an immutable empty group list. The set is
        // passed to eventTimer as its second input.
        List gateGroups = Collections.emptyList();
        gateItems.add(emptyWrapper);
        eventGate = new SetProvider(gateItems, gateGroups);
        Provider eventTimerBase = new QuadFactory(retryFactory, eventGate, executor, context.tokenProvider, 6);
        eventTimer = !(eventTimerBase instanceof CachedProvider) ? new CachedProvider(eventTimerBase) : eventTimerBase;
        // Feeds eventEmitter here and, later, the three providers that receive the delegate
        // holder.
        eventGate2 = new EventGateFactory(adModule);
        eventEmitter = new EventEmitterFactory(clockProvider, eventGate2, config.consentMode, encoderProvider);
        // Both lists hold only config providers. The set is reached by actionList through
        // bridgeSources.
        ArrayList bridgeItems = new ArrayList<>(1);
        ArrayList bridgeGroups = new ArrayList<>(1);
        bridgeGroups.add(config.actionHolder);
        bridgeItems.add(config.actionEmitter);
        bridgeProvider = new SetProvider(bridgeItems, bridgeGroups);
        bridgeSources = new BridgeSourcesFactory(bridgeProvider);
        // Pulls together eight inputs built across the constructor, including dispatcherProvider,
        // timeoutWrapper, eventEmitter and bridgeSources. It is left unwrapped and is used as the
        // first argument of the request handler factory.
        actionList = new ActionListFactory(parserProvider, clockProvider, dispatcherProvider, timeoutWrapper, config.actionList, eventEmitter, defaultsProvider, bridgeSources);
        clockFactory = new SchedulerClockFactory(scheduler);
        // clockFactory, not clockProvider, is paired with the connection provider here.
        // clockFactory also feeds the scheduler factory, breakerHandler and gateProvider.
        Provider loaderBase = new PairFactory(clockFactory, context.connectionProvider, 13);
        loaderProvider = !(loaderBase instanceof CachedProvider) ? new CachedProvider(loaderBase) : loaderBase;
        Provider actionTimerBase = new TripleFactory(requestProvider, executor, storageProvider, 6);
        actionTimer = !(actionTimerBase instanceof CachedProvider) ? new CachedProvider(actionTimerBase) : actionTimerBase;
        // No items, and two groups: config.actionChannel and the cached actionTimer. actionBinder
        // then combines this set with messageBridge and the clock.
        List loaderCollectorItems = Collections.emptyList();
        ArrayList loaderCollectorGroups = new ArrayList<>(2);
        loaderCollectorGroups.add(config.actionChannel);
        loaderCollectorGroups.add(actionTimer);
        loaderCollector = new SetProvider(loaderCollectorItems, loaderCollectorGroups);
        Provider actionBinderBase = new TripleFactory(config.messageBridge, loaderCollector, clockProvider, 18);
        actionBinder = !(actionBinderBase instanceof CachedProvider) ? new CachedProvider(actionBinderBase) : actionBinderBase;
        // Eighteen inputs, among them the aggregated clickSources, signalFactory and eventWorker
        // plus actionBinder and loaderProvider, so this line has to come after all of those
        // blocks. Its cached result only reaches the rest of the graph through hook.
        Provider schedulerBase = new SchedulerProviderFactory(config.messageBridge, config.contextHolder, getVideoController, clockFactory, urlWrapper, context.featureProvider, clickSources, signalFactory, eventWorker, clockProvider, context.networkClient, config.sessionTracker, requestProvider, loaderProvider, context.connectionProvider, actionBinder, context.userProvider, config.configProvider);
        schedulerProvider = !(schedulerBase instanceof CachedProvider) ? new CachedProvider(schedulerBase) : schedulerBase;
        // hook feeds breakerHandler and the request handler factory.
        hook = new HookFactory(scheduler, schedulerProvider);
        // Reuses defaultStrategy and networkClient from earlier. The cached holder built on it
        // feeds breakerHandler and renderProvider.
        Provider scheduledBase = new PairFactory(context.networkClient, defaultStrategy, 11);
        scheduledProvider = !(scheduledBase instanceof CachedProvider) ? new CachedProvider(scheduledBase) : scheduledBase;
        Provider holderBase = new QuadFactory(scheduledProvider, context.threadPoolProvider, config.messageBridge, context.connectionProvider, 8);
        holder = !(holderBase instanceof CachedProvider) ? new CachedProvider(holderBase) : holderBase;
        // breakerHandler and gateProvider both start from config.dialogRegistry and clockFactory.
        // Neither is cached, and both are passed to rendererProvider.
        breakerHandler = new QuadFactory(config.dialogRegistry, clockFactory, holder, hook, 9);
        gateProvider = new LinkFactory(config.dialogRegistry, clockFactory, 16);
        rendererFactory = new RendererFactory(urlWrapper);
        // rendererFactory is wrapped as a set, and the cached registryProvider goes to
        // rendererProvider and to the request handler factory.
        Provider registryBase = new SetWrappingFactory(rendererFactory, 8);
        registryProvider = !(registryBase instanceof CachedProvider) ? new CachedProvider(registryBase) : registryBase;
        // Left unwrapped. It takes nine inputs and is reused by clientProvider and the request
        // handler factory.
        rendererProvider = new RendererProviderFactory(context.viewabilityProvider, config.sessionTracker, cacheProvider, urlWrapper, breakerHandler, gateProvider, context.threadPoolProvider, executor, registryProvider);
        // Placeholder for the request handler, filled in below once the handler factory exists.
        requestFactoryHolder = new DelegateProvider();
        // configProvider, settingsProvider and configWrapper receive the still-empty holder
        // together with eventGate2 and urlWrapper, and differ only in the trailing 22, 21 and 23.
        // They are given the holder object itself, so the handler installed later is what they
        // reach through it.
        Provider configBase = new TripleFactory(eventGate2, requestFactoryHolder, urlWrapper, 22);
        configProvider = !(configBase instanceof CachedProvider) ? new CachedProvider(configBase) : configBase;
        Provider settingsBase = new TripleFactory(eventGate2, requestFactoryHolder, urlWrapper, 21);
        settingsProvider = !(settingsBase instanceof CachedProvider) ? new CachedProvider(settingsBase) : settingsBase;
        Provider configWrapperBase = new TripleFactory(eventGate2, requestFactoryHolder, urlWrapper, 23);
        configWrapper = !(configWrapperBase instanceof CachedProvider) ? new CachedProvider(configWrapperBase) : configWrapperBase;
        Provider requestFactoryBase = new PairFactory(requestFactoryHolder, urlWrapper, 15);
        requestFactory = !(requestFactoryBase instanceof CachedProvider) ? new CachedProvider(requestFactoryBase) : requestFactoryBase;
        // Also receives the holder before it is filled, along with rendererProvider, which must
        // therefore already be assigned.
        Provider clientBase = new QuadFactory(context.contextSource, urlWrapper, rendererProvider, requestFactoryHolder, 10);
        clientProvider = !(clientBase instanceof CachedProvider) ? new CachedProvider(clientBase) : clientBase;
        service = new ServiceFactory(timer, context.contextSource, config.sessionTracker);
        // Consumes configProvider, settingsProvider, configWrapper, requestFactory and
        // clientProvider, which themselves hold requestFactoryHolder. This cycle is why the
        // handler is built here and reached only through the delegate.
        Provider handlerBase = new RequestHandlerFactory(actionList, context.threadPoolProvider, urlWrapper, hook, rendererProvider, cacheProvider, config.contextHolder, configProvider, settingsProvider, configWrapper, requestFactory, clientProvider, service, context.featureProvider, context.networkClient, context.contextSource, registryProvider, bridgeFactory, context.adapterProvider);
        // Installs the handler into the holder, using the same wrap-once check as the fields.
        // requestHandler() reads through this holder, so it depends on this step.
        DelegateProvider.setDelegate(requestFactoryHolder, !(handlerBase instanceof CachedProvider) ? new CachedProvider(handlerBase) : handlerBase);
        // failureProvider and consentFactory share their first five inputs. failureProvider adds
        // clockProvider and encoderProvider, while consentFactory adds eventWorker.
        Provider failureBase = new SeptetFactory(signalFactory, bannerProvider, config.actionSink, dataProvider, config.actionWrapper, clockProvider, encoderProvider, 0);
        failureProvider = !(failureBase instanceof CachedProvider) ? new CachedProvider(failureBase) : failureBase;
        // Links messageBridge with the clock. The cached result is the third input of
        // renderProvider.
        Provider registryFactoryBase = new LinkFactory(config.messageBridge, clockProvider, 14);
        registryFactory = !(registryFactoryBase instanceof CachedProvider) ? new CachedProvider(registryFactoryBase) : registryFactoryBase;
        Provider renderBase = new TripleFactory(context.threadPoolProvider, holder, registryFactory, 20);
        renderProvider = !(renderBase instanceof CachedProvider) ? new CachedProvider(renderBase) : renderBase;
        Provider consentBase = new SextetFactory(signalFactory, bannerProvider, config.actionSink, dataProvider, config.actionWrapper, eventWorker, 1);
        consentFactory = !(consentBase instanceof CachedProvider) ? new CachedProvider(consentBase) : consentBase;
    }

    @Override
    public final AdEventSource eventSource() {
        throw null;
    }

    @Override
    public final AdSignalSource signalSource() {
        throw null;
    }

    @Override
    public final com.google.android.gms.internal.ads.ag_2 sdkComponent() {
        throw null;
    }

    /**
     * Reads through requestFactoryHolder, the DelegateProvider filled by setDelegate in the
     * constructor, and casts the result to AdRequestHandler. A value of any other type would make
     * the cast throw ClassCastException.
     */
    @Override
    public final AdRequestHandler requestHandler() {
        return (AdRequestHandler) requestFactoryHolder.get();
    }
}
