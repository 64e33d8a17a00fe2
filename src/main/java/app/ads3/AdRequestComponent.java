/*
 * Wires a graph of providers and exposes four entry points that read from it. The constructor
 * builds each provider in dependency order. It combines three inputs with providers taken from the
 * two parent components, appSettings and adConfig, and wraps many results in CachedProvider before
 * later providers take them. ad() reads only the fetch chain, and the two listener methods read
 * ten providers. getAd() reads sharedRegistry, whose delegate is bound last because it depends on
 * providers that in turn depend on sharedRegistry.
 */
package app.ads3;

import app.core.SharedState;
import app.factory.SingleFactory;
import app.factory.TripleFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdRequestComponent extends AdRequestBase {
    /**
     * Parent components whose provider fields are read during construction and passed on by value,
     * so a later reassignment of those fields is not seen by providers built here; only
     * eventListeners() and adEventListeners() read adConfig again at call time.
     */
    public final AdsComponent appSettings;
    public final AdRendererComponent adConfig;
    /**
     * One SharedState, built with 8, handed to mapProvider and to the two StateFactory providers,
     * retryProvider and filterRetryProvider, so all three work over the same instance.
     */
    public final SharedState cache;
    /**
     * Every provider field is public and assigned exactly once in the constructor, so other code
     * can read any node of the graph directly.
     */
    public final Provider bhProvider;
    public final Provider requestProvider;
    public final Provider mapProvider;
    public final Provider listProvider;
    public final Provider fetchProvider;
    public final Provider scheduler;
    public final Provider sessionProvider;
    public final Provider clockProvider;
    public final Provider bhSource;
    public final Provider dispatchProvider;
    public final Provider serviceProvider;
    public final Provider listenerProvider;
    public final Provider userProvider;
    public final Provider storeProvider;
    public final Provider reportListProvider;
    public final Provider headerProvider;
    public final Provider requestHeaderProvider;
    public final Provider tokenProvider;
    public final Provider tokenHeaderProvider;
    public final Provider timeoutProvider;
    public final Provider proxyProvider;
    public final Provider urlListProvider;
    public final Provider urlProvider;
    public final Provider pingProvider;
    public final Provider pingHeaderProvider;
    public final Provider pingRetryProvider;
    public final Provider defaultProvider;
    public final Provider defaultWrapper;
    public final Provider interceptorListProvider;
    public final Provider interceptorProvider;
    public final Provider loggerProvider;
    public final Provider metricsProvider;
    public final Provider eventListProvider;
    public final Provider eventProvider;
    public final Provider cacheProvider;
    public final Provider cacheWrapper;
    public final Provider itemListProvider;
    public final Provider itemProvider;
    public final Provider sessionStoreProvider;
    public final Provider storeListProvider;
    public final Provider resultListProvider;
    public final Provider retryProvider;
    public final Provider retryWrapper;
    public final Provider sinkListProvider;
    public final Provider sinkProvider;
    public final Provider filterProvider;
    public final Provider filterRetryProvider;
    public final Provider filterNetProvider;
    public final Provider observerListProvider;
    public final Provider observerProvider;
    public final Provider bgWrapper;
    public final Provider bgCache;
    public final Provider adapterProvider;
    public final Provider adapterListProvider;
    public final Provider adapterWrapper;
    public final Provider workerProvider;
    public final Provider workerListProvider;
    public final Provider workerWrapper;
    public final Provider jobProvider;
    public final Provider jobSourceProvider;
    public final Provider jobListProvider;
    public final Provider jobCollector;
    public final Provider batchProvider;
    public final Provider batchListProvider;
    public final Provider pipelineProvider;
    public final Provider uniqueProvider;
    public final Provider pooledProvider;
    public final Provider poolListProvider;
    public final Provider poolWrapper;
    public final Provider coreProvider;
    public final Provider extrasProvider;
    public final Provider staticProvider;
    public final Provider asyncProvider;
    public final Provider dispatcherProvider;
    public final Provider callerProvider;
    public final Provider factoryProvider;
    public final Provider fallbackProvider;
    public final Provider alternateProvider;
    public final Provider wrapperProvider;
    public final Provider wrapperDelegate;
    public final Provider chainProvider;
    public final Provider sharedRegistry;
    public final Provider registerProvider;
    public final Provider lookupProvider;
    public final Provider releaseProvider;
    public final Provider resetProvider;
    public final Provider finalProvider;
    public final Provider bgContextProvider;

    /**
     * Statement order follows dependencies: each provider is built from fields assigned above it,
     * so a statement cannot move above any of its inputs. The inputs fan out: bhInput feeds four
     * providers, bgInput four, and sessionInput seven.
     */
    public AdRequestComponent(AdsComponent appSettings, AdRendererComponent adConfig,
                              com.google.android.gms.internal.ads.bh bhInput,
                              com.google.android.gms.internal.ads.bg_2 bgInput,
                              SessionModule sessionInput) {
        this.appSettings = appSettings;
        this.adConfig = adConfig;
        this.cache = new SharedState(8);
        this.bhProvider = new BhRequestProvider(bhInput);
        Provider requestFactory = new TripleFactory(adConfig.messageBridge, this.bhProvider, appSettings.sizeProvider, 17);
        // Wraps the factory in CachedProvider unless it already is one, so no provider is wrapped
        // twice; every wrapped field below uses the same conditional test.
        this.requestProvider = requestFactory instanceof CachedProvider ? requestFactory : new CachedProvider(requestFactory);
        Provider mapFactory = new StateBoundProvider(this.cache, this.requestProvider);
        this.mapProvider = mapFactory instanceof CachedProvider ? mapFactory : new CachedProvider(mapFactory);
        // Each set below is built from two lists, the first and second SetProvider arguments, and
        // each ArrayList is sized to exactly the number of entries later added to it; here
        // mapProvider joins two adConfig providers.
        ArrayList listIndividual = new ArrayList<>(1);
        ArrayList listCollection = new ArrayList<>(2);
        listCollection.add(adConfig.sessionHandler);
        listCollection.add(adConfig.sessionSource);
        listIndividual.add(this.mapProvider);
        this.listProvider = new SetProvider(listIndividual, listCollection);
        // fetchProvider, which ad() reads, ends this chain: adConfig.messageBridge and bhProvider
        // feed requestProvider, which feeds mapProvider together with cache, and mapProvider then
        // joins listProvider.
        Provider fetchFactory = new SingleFactory(this.listProvider, 20);
        this.fetchProvider = fetchFactory instanceof CachedProvider ? fetchFactory : new CachedProvider(fetchFactory);
        // scheduler is paired with appSettings.storeProvider in seven factories below, and no two
        // of them share the same combination of factory class and trailing integer; for example,
        // sessionProvider is BinaryFactory with 7 while timeoutProvider is DualFactory with 7.
        Provider schedulerSource = SchedulerFactory.INSTANCE;
        this.scheduler = schedulerSource instanceof CachedProvider ? schedulerSource : new CachedProvider(schedulerSource);
        Provider sessionFactory = new BinaryFactory(this.scheduler, appSettings.storeProvider, 7);
        this.sessionProvider = sessionFactory instanceof CachedProvider ? sessionFactory : new CachedProvider(sessionFactory);
        this.clockProvider = new BhClockProvider(bhInput);
        this.bhSource = new BhProvider(bhInput);
        // dispatchProvider takes both bhProvider and bhSource, two separate providers over the
        // same bhInput, so both must already exist here.
        Provider dispatchFactory = new DispatchFactory(appSettings.executorProvider, appSettings.userProvider,
                this.bhProvider, this.bhSource, adConfig.signalsProvider, 12);
        this.dispatchProvider = dispatchFactory instanceof CachedProvider ? dispatchFactory : new CachedProvider(dispatchFactory);
        // Two providers over the same bgInput that differ only in the integer; both go into
        // userFactory just below.
        this.serviceProvider = new BgInputFactory(bgInput, 1);
        this.listenerProvider = new BgInputFactory(bgInput, 0);
        // One ExecutorSource instance, passed unwrapped to many factories below, whereas
        // DispatchFactory, RequestHeaderFactory and TokenFactory take appSettings.executorProvider
        // instead.
        ExecutorSource executorSource = ExecutorSources.INSTANCE;
        // userFactory takes fourteen inputs, and its provider is then reused by five thin wrappers
        // paired with executorSource: storeProvider, proxyProvider, metricsProvider, retryWrapper
        // and jobSourceProvider.
        Provider userFactory = new UserFactory(appSettings.networkClient, executorSource, appSettings.storeProvider,
                appSettings.tokenProvider, this.clockProvider, this.bhProvider, adConfig.storageSource,
                this.dispatchProvider, this.serviceProvider, this.listenerProvider, appSettings.featureProvider,
                adConfig.dialogBinder, appSettings.inputProvider, adConfig.signalsProvider);
        this.userProvider = userFactory instanceof CachedProvider ? userFactory : new CachedProvider(userFactory);
        this.storeProvider = new DualFactory(this.userProvider, executorSource, 5);
        ArrayList reportIndividual = new ArrayList<>(3);
        ArrayList reportCollection = new ArrayList<>(2);
        reportIndividual.add(adConfig.sessionRegistry);
        reportCollection.add(adConfig.sessionRenderer);
        reportCollection.add(adConfig.sessionEmitter);
        reportIndividual.add(this.sessionProvider);
        reportIndividual.add(this.storeProvider);
        this.reportListProvider = new SetProvider(reportIndividual, reportCollection);
        // headerProvider is read by the listener methods and is also the sole input of
        // filterProvider further down.
        Provider headerFactory = new SingleFactory(this.reportListProvider, 21);
        this.headerProvider = headerFactory instanceof CachedProvider ? headerFactory : new CachedProvider(headerFactory);
        // requestHeaderProvider and tokenProvider go together, with executorSource, into four
        // TripleFactory providers that differ only in the integer: tokenHeaderProvider 14,
        // pingProvider 15, workerProvider 13 and batchProvider 12.
        Provider requestHeaderFactory = new RequestHeaderFactory(appSettings.networkClient, appSettings.packageProvider,
                appSettings.dataStoreProvider, this.clockProvider, this.bhProvider, appSettings.executorProvider, 2);
        this.requestHeaderProvider = requestHeaderFactory instanceof CachedProvider ? requestHeaderFactory : new CachedProvider(requestHeaderFactory);
        Provider tokenFactory = new TokenFactory(appSettings.networkClient, appSettings.packageProvider,
                this.clockProvider, this.bhProvider, appSettings.executorProvider, appSettings.platformProvider,
                adConfig.requestConfig, 2);
        this.tokenProvider = tokenFactory instanceof CachedProvider ? tokenFactory : new CachedProvider(tokenFactory);
        Provider tokenHeaderFactory = new TripleFactory(this.requestHeaderProvider, executorSource, this.tokenProvider, 14);
        this.tokenHeaderProvider = tokenHeaderFactory instanceof CachedProvider ? tokenHeaderFactory : new CachedProvider(tokenHeaderFactory);
        Provider timeoutFactory = new DualFactory(this.scheduler, appSettings.storeProvider, 7);
        this.timeoutProvider = timeoutFactory instanceof CachedProvider ? timeoutFactory : new CachedProvider(timeoutFactory);
        this.proxyProvider = new BinaryFactory(this.userProvider, executorSource, 4);
        // urlProvider, built from this set, is read both by the listener methods and by
        // dispatcherFactory.
        ArrayList urlIndividual = new ArrayList<>(5);
        ArrayList urlCollection = new ArrayList<>(2);
        urlIndividual.add(adConfig.sessionWorker);
        urlIndividual.add(adConfig.sessionTimer);
        urlCollection.add(adConfig.sessionGate);
        urlCollection.add(adConfig.sessionCache);
        urlIndividual.add(this.tokenHeaderProvider);
        urlIndividual.add(this.timeoutProvider);
        urlIndividual.add(this.proxyProvider);
        this.urlListProvider = new SetProvider(urlIndividual, urlCollection);
        Provider urlFactory = new SingleFactory(this.urlListProvider, 18);
        this.urlProvider = urlFactory instanceof CachedProvider ? urlFactory : new CachedProvider(urlFactory);
        Provider pingFactory = new TripleFactory(this.requestHeaderProvider, executorSource, this.tokenProvider, 15);
        this.pingProvider = pingFactory instanceof CachedProvider ? pingFactory : new CachedProvider(pingFactory);
        Provider pingHeaderFactory = new BinaryFactory(this.scheduler, appSettings.storeProvider, 8);
        this.pingHeaderProvider = pingHeaderFactory instanceof CachedProvider ? pingHeaderFactory : new CachedProvider(pingHeaderFactory);
        Provider pingRetryFactory = new BinaryFactory(this.scheduler, appSettings.storeProvider, 10);
        this.pingRetryProvider = pingRetryFactory instanceof CachedProvider ? pingRetryFactory : new CachedProvider(pingRetryFactory);
        // defaultProvider is used twice, through defaultWrapper in the interceptor set and
        // directly as an input of statsFactory.
        Provider defaultSource = DefaultProviders.INSTANCE;
        this.defaultProvider = defaultSource instanceof CachedProvider ? defaultSource : new CachedProvider(defaultSource);
        this.defaultWrapper = new DualFactory(this.defaultProvider, executorSource, 15);
        // Interceptor chain: pingRetryProvider and defaultWrapper form a set, interceptorProvider
        // pairs it with bhProvider, and loggerProvider wraps that for the event set below.
        ArrayList interceptorIndividual = new ArrayList<>(2);
        ArrayList interceptorCollection = new ArrayList<>(1);
        interceptorCollection.add(adConfig.sessionList);
        interceptorIndividual.add(this.pingRetryProvider);
        interceptorIndividual.add(this.defaultWrapper);
        this.interceptorListProvider = new SetProvider(interceptorIndividual, interceptorCollection);
        Provider interceptorFactory = new DualFactory(this.interceptorListProvider, this.bhProvider, 11);
        this.interceptorProvider = interceptorFactory instanceof CachedProvider ? interceptorFactory : new CachedProvider(interceptorFactory);
        this.loggerProvider = new DualFactory(this.interceptorProvider, executorSource, 3);
        this.metricsProvider = new DualFactory(this.userProvider, executorSource, 6);
        // Six first-list entries and two second-list entries; eventProvider built from this set
        // feeds both the listener methods and dispatcherFactory.
        ArrayList eventIndividual = new ArrayList<>(6);
        ArrayList eventCollection = new ArrayList<>(2);
        eventIndividual.add(adConfig.sessionHolder);
        eventIndividual.add(adConfig.eventBinder);
        eventCollection.add(adConfig.eventRegistry);
        eventCollection.add(adConfig.eventRenderer);
        eventIndividual.add(this.pingProvider);
        eventIndividual.add(this.pingHeaderProvider);
        eventIndividual.add(this.loggerProvider);
        eventIndividual.add(this.metricsProvider);
        this.eventListProvider = new SetProvider(eventIndividual, eventCollection);
        Provider eventFactory = new SingleFactory(this.eventListProvider, 19);
        this.eventProvider = eventFactory instanceof CachedProvider ? eventFactory : new CachedProvider(eventFactory);
        // Chain from bhProvider and appSettings.userProvider through cacheProvider and
        // cacheWrapper into itemListProvider, and from there into itemProvider.
        Provider cacheFactory = new DualFactory(this.bhProvider, appSettings.userProvider, 12);
        this.cacheProvider = cacheFactory instanceof CachedProvider ? cacheFactory : new CachedProvider(cacheFactory);
        this.cacheWrapper = new DualFactory(this.cacheProvider, executorSource, 4);
        ArrayList itemIndividual = new ArrayList<>(1);
        ArrayList itemCollection = new ArrayList<>(1);
        itemCollection.add(adConfig.eventEmitter);
        itemIndividual.add(this.cacheWrapper);
        this.itemListProvider = new SetProvider(itemIndividual, itemCollection);
        Provider itemFactory = new WrapperFactory(this.itemListProvider, 2);
        this.itemProvider = itemFactory instanceof CachedProvider ? itemFactory : new CachedProvider(itemFactory);
        // resultListProvider, read by the listener methods and dispatcherFactory, comes from this
        // store set through WrapperFactory with 1.
        Provider sessionStoreFactory = new DualFactory(this.scheduler, this.appSettings.storeProvider, 10);
        this.sessionStoreProvider = sessionStoreFactory instanceof CachedProvider ? sessionStoreFactory : new CachedProvider(sessionStoreFactory);
        ArrayList storeIndividual = new ArrayList<>(1);
        ArrayList storeCollection = new ArrayList<>(1);
        storeCollection.add(this.adConfig.eventWorker);
        storeIndividual.add(this.sessionStoreProvider);
        this.storeListProvider = new SetProvider(storeIndividual, storeCollection);
        Provider resultFactory = new WrapperFactory(this.storeListProvider, 1);
        this.resultListProvider = resultFactory instanceof CachedProvider ? resultFactory : new CachedProvider(resultFactory);
        // retryProvider works over the same cache and requestProvider as mapProvider, but through
        // a different factory class.
        Provider retryFactory = new StateFactory(this.cache, this.requestProvider, 1);
        this.retryProvider = retryFactory instanceof CachedProvider ? retryFactory : new CachedProvider(retryFactory);
        this.retryWrapper = new BinaryFactory(this.userProvider, executorSource, 6);
        // The largest set: six first-list and three second-list entries; sinkProvider built from
        // it is read by the listener methods and by coreProvider.
        ArrayList sinkIndividual = new ArrayList<>(6);
        ArrayList sinkCollection = new ArrayList<>(3);
        sinkIndividual.add(this.adConfig.eventTimer);
        sinkIndividual.add(this.adConfig.eventGate);
        sinkIndividual.add(this.adConfig.eventCache);
        sinkCollection.add(this.adConfig.eventList);
        sinkCollection.add(this.adConfig.eventHolder);
        sinkCollection.add(this.adConfig.actionSource);
        sinkIndividual.add(this.adConfig.actionBinder);
        sinkIndividual.add(this.retryProvider);
        sinkIndividual.add(this.retryWrapper);
        this.sinkListProvider = new SetProvider(sinkIndividual, sinkCollection);
        SingleFactory sinkFactory = new SingleFactory(this.sinkListProvider, 22);
        this.sinkProvider = sinkFactory instanceof CachedProvider ? sinkFactory : new CachedProvider(sinkFactory);
        // filterProvider is derived from headerProvider, and filterRetryProvider, left unwrapped,
        // pairs it with the shared cache.
        Provider filterFactory = new SingleFactory(this.headerProvider, 16);
        this.filterProvider = filterFactory instanceof CachedProvider ? filterFactory : new CachedProvider(filterFactory);
        this.filterRetryProvider = new StateFactory(this.cache, this.filterProvider, 0);
        Provider filterNetFactory = new BinaryFactory(this.scheduler, this.appSettings.storeProvider, 9);
        this.filterNetProvider = filterNetFactory instanceof CachedProvider ? filterNetFactory : new CachedProvider(filterNetFactory);
        ArrayList observerIndividual = new ArrayList<>(2);
        ArrayList observerCollection = new ArrayList<>(1);
        observerCollection.add(this.adConfig.actionTimer);
        observerIndividual.add(this.filterRetryProvider);
        observerIndividual.add(this.filterNetProvider);
        this.observerListProvider = new SetProvider(observerIndividual, observerCollection);
        Provider observerFactory = new SingleFactory(this.observerListProvider, 25);
        this.observerProvider = observerFactory instanceof CachedProvider ? observerFactory : new CachedProvider(observerFactory);
        // bgWrapper is built once from bgInput and reused by bgCache, wrapperProvider,
        // chainProvider, the four registry-bound providers, finalFactory and statsFactory.
        this.bgWrapper = new BgWrapperFactory(bgInput);
        this.bgCache = new BgCacheFactory(this.bgWrapper);
        this.adapterProvider = new AdapterFactory(sessionInput, this.bgCache, this.appSettings.storeProvider);
        ArrayList adapterIndividual = new ArrayList<>(1);
        ArrayList adapterCollection = new ArrayList<>(1);
        adapterCollection.add(this.adConfig.signalsSource);
        adapterIndividual.add(this.adapterProvider);
        this.adapterListProvider = new SetProvider(adapterIndividual, adapterCollection);
        Provider adapterFactory = new AdapterSetFactory(this.adapterListProvider);
        this.adapterWrapper = adapterFactory instanceof CachedProvider ? adapterFactory : new CachedProvider(adapterFactory);
        Provider workerFactory = new TripleFactory(this.requestHeaderProvider, executorSource, this.tokenProvider, 13);
        this.workerProvider = workerFactory instanceof CachedProvider ? workerFactory : new CachedProvider(workerFactory);
        // Where a set has no second-list entries, Collections.emptyList() is passed instead of a
        // new ArrayList.
        ArrayList workerIndividual = new ArrayList<>(1);
        List workerCollection = Collections.emptyList();
        workerIndividual.add(this.workerProvider);
        this.workerListProvider = new SetProvider(workerIndividual, workerCollection);
        Provider workerSetFactory = new SingleFactory(this.workerListProvider, 27);
        this.workerWrapper = workerSetFactory instanceof CachedProvider ? workerSetFactory : new CachedProvider(workerSetFactory);
        Provider jobFactory = new DualFactory(this.scheduler, this.appSettings.storeProvider, 8);
        this.jobProvider = jobFactory instanceof CachedProvider ? jobFactory : new CachedProvider(jobFactory);
        this.jobSourceProvider = new BinaryFactory(this.userProvider, executorSource, 5);
        // jobCollector, built from this set, goes into pipelineFactory with batchListProvider and
        // appSettings.tokenProvider, which is the parent's provider and not this component's
        // tokenProvider.
        ArrayList jobIndividual = new ArrayList<>(2);
        ArrayList jobCollection = new ArrayList<>(1);
        jobCollection.add(this.adConfig.jobSource);
        jobIndividual.add(this.jobProvider);
        jobIndividual.add(this.jobSourceProvider);
        this.jobListProvider = new SetProvider(jobIndividual, jobCollection);
        this.jobCollector = new JobCollectorFactory(this.jobListProvider);
        Provider batchFactory = new TripleFactory(this.requestHeaderProvider, executorSource, this.tokenProvider, 12);
        this.batchProvider = batchFactory instanceof CachedProvider ? batchFactory : new CachedProvider(batchFactory);
        ArrayList batchIndividual = new ArrayList<>(1);
        List batchCollection = Collections.emptyList();
        batchIndividual.add(this.batchProvider);
        this.batchListProvider = new SetProvider(batchIndividual, batchCollection);
        Provider pipelineFactory = new QuadFactory(this.jobCollector, this.batchListProvider, executorSource,
                this.appSettings.tokenProvider, 6);
        this.pipelineProvider = pipelineFactory instanceof CachedProvider ? pipelineFactory : new CachedProvider(pipelineFactory);
        // uniqueProvider, built from bhInput, is used by pooledProvider and by all three
        // TripleFactory registry providers.
        this.uniqueProvider = new BhUniqueProvider(bhInput);
        this.pooledProvider = new PoolFactory(this.bhProvider, this.uniqueProvider, this.adConfig.consentMode, this.bhSource);
        ArrayList poolIndividual = new ArrayList<>(1);
        ArrayList poolCollection = new ArrayList<>(1);
        poolCollection.add(this.adConfig.consentBroker);
        poolIndividual.add(this.adConfig.contentRequester);
        this.poolListProvider = new SetProvider(poolIndividual, poolCollection);
        this.poolWrapper = new PoolSetFactory(this.poolListProvider);
        // coreProvider gathers the fetch chain, the sink chain and the pool providers, and is read
        // only by statsFactory.
        this.coreProvider = new CoreFactory(this.clockProvider, this.bhProvider, this.fetchProvider, this.sinkProvider,
                this.adConfig.consentStore, this.pooledProvider, this.scheduler, this.poolWrapper);
        // Three sessionInput providers feed dispatcherFactory with eventProvider, urlProvider and
        // resultListProvider; callerProvider then pairs sessionInput with dispatcherProvider.
        this.extrasProvider = new SessionExtrasFactory(sessionInput);
        this.staticProvider = new SessionStaticFactory(sessionInput);
        this.asyncProvider = new SessionAsyncFactory(sessionInput);
        Provider dispatcherFactory = new DispatcherFactory(this.extrasProvider, this.staticProvider, this.asyncProvider,
                this.eventProvider, this.urlProvider, this.resultListProvider, this.adConfig.messageBridge,
                this.bhProvider, this.appSettings.cacheStore, this.adConfig.sessionTracker, 0);
        this.dispatcherProvider = dispatcherFactory instanceof CachedProvider ? dispatcherFactory : new CachedProvider(dispatcherFactory);
        this.callerProvider = new CallerFactory(sessionInput, this.dispatcherProvider);
        WrapperFactory bhWrapperFactory = new WrapperFactory(this.bhProvider, 9);
        this.factoryProvider = bhWrapperFactory instanceof CachedProvider ? bhWrapperFactory : new CachedProvider(bhWrapperFactory);
        // Two providers over sessionInput that differ only in the integer; both go into
        // chainProvider.
        this.fallbackProvider = new SessionFallbackFactory(sessionInput, 0);
        this.alternateProvider = new SessionFallbackFactory(sessionInput, 1);
        this.wrapperProvider = new WrapperSourceFactory(this.bgWrapper);
        WrapperFactory delegateFactory = new WrapperFactory(this.wrapperProvider, 8);
        this.wrapperDelegate = delegateFactory instanceof CachedProvider ? delegateFactory : new CachedProvider(delegateFactory);
        // chainProvider is read by finalFactory and statsFactory.
        this.chainProvider = new ChainFactory(this.appSettings.viewabilityProvider, this.adConfig.sessionTracker,
                this.factoryProvider, this.bgWrapper, this.fallbackProvider, this.alternateProvider,
                this.appSettings.storeProvider, executorSource, this.wrapperDelegate);
        // Created empty here and bound at the end, since the providers below depend on it.
        this.sharedRegistry = new DelegateProvider();
        // registerProvider, lookupProvider and releaseProvider take the same three inputs and
        // differ only in the integer; together with resetProvider and finalProvider they capture
        // sharedRegistry before its delegate is set.
        TripleFactory registerFactory = new TripleFactory(this.uniqueProvider, this.sharedRegistry, this.bgWrapper, 22);
        this.registerProvider = registerFactory instanceof CachedProvider ? registerFactory : new CachedProvider(registerFactory);
        TripleFactory lookupFactory = new TripleFactory(this.uniqueProvider, this.sharedRegistry, this.bgWrapper, 21);
        this.lookupProvider = lookupFactory instanceof CachedProvider ? lookupFactory : new CachedProvider(lookupFactory);
        TripleFactory releaseFactory = new TripleFactory(this.uniqueProvider, this.sharedRegistry, this.bgWrapper, 23);
        this.releaseProvider = releaseFactory instanceof CachedProvider ? releaseFactory : new CachedProvider(releaseFactory);
        BinaryFactory resetFactory = new BinaryFactory(this.sharedRegistry, this.bgWrapper, 15);
        this.resetProvider = resetFactory instanceof CachedProvider ? resetFactory : new CachedProvider(resetFactory);
        QuadFactory finalFactory = new QuadFactory(this.appSettings.networkClient, this.bgWrapper, this.chainProvider,
                this.sharedRegistry, 10);
        this.finalProvider = finalFactory instanceof CachedProvider ? finalFactory : new CachedProvider(finalFactory);
        // Kept unwrapped and passed as the same instance to statsFactory.
        BgContextFactory bgContextFactory = new BgContextFactory(bgInput, this.appSettings.networkClient,
                this.adConfig.sessionTracker);
        this.bgContextProvider = bgContextFactory;
        // statsFactory takes nineteen inputs, including the five providers that hold
        // sharedRegistry.
        Provider statsFactory = new StatsFactory(this.coreProvider, this.appSettings.storeProvider, this.bgWrapper,
                this.callerProvider, this.chainProvider, this.factoryProvider, this.adConfig.contextHolder,
                this.registerProvider, this.lookupProvider, this.releaseProvider, this.resetProvider,
                this.finalProvider, bgContextFactory, this.appSettings.featureProvider, this.appSettings.cacheStore,
                this.appSettings.networkClient, this.wrapperDelegate, this.defaultProvider,
                this.appSettings.lifecycleProvider);
        // Binding closes the loop: statsFactory depends on providers that hold sharedRegistry,
        // which from here on resolves to statsFactory in its CachedProvider form. This line cannot
        // move above the statsFactory construction.
        DelegateProvider.setDelegate(this.sharedRegistry,
                statsFactory instanceof CachedProvider ? statsFactory : new CachedProvider(statsFactory));
    }

    /**
     * Casts whatever the fetch chain returns to AdFetcher; a value of another type raises
     * ClassCastException here.
     */
    @Override
    public final AdFetcher ad() {
        return (AdFetcher) fetchProvider.get();
    }

    /**
     * Builds a new set on each call, reading all ten providers at call time; adConfig.actionWorker
     * is read from the parent rather than from a field of this class.
     */
    @Override
    public final EventListenerSet eventListeners() {
        return new EventListenerSet((UrlEvents) urlProvider.get(), (ResultEvents) resultListProvider.get(),
                (AdEvents) eventProvider.get(), (HeaderEvents) headerProvider.get(), (SinkEvents) sinkProvider.get(),
                (ActionEvents) adConfig.actionWorker.get(), (ObserverEvents) observerProvider.get(),
                (AdapterEvents) adapterWrapper.get(), (WorkerEvents) workerWrapper.get(),
                (PipelineEvents) pipelineProvider.get());
    }

    /**
     * Same ten providers in the same order as eventListeners(), passed to the ag_2 constructor
     * instead.
     */
    @Override
    public final com.google.android.gms.internal.ads.ag_2 adEventListeners() {
        return new com.google.android.gms.internal.ads.ag_2((UrlEvents) urlProvider.get(),
                (ResultEvents) resultListProvider.get(), (AdEvents) eventProvider.get(),
                (HeaderEvents) headerProvider.get(), (SinkEvents) sinkProvider.get(),
                (ActionEvents) adConfig.actionWorker.get(), (ObserverEvents) observerProvider.get(),
                (AdapterEvents) adapterWrapper.get(), (WorkerEvents) workerWrapper.get(),
                (PipelineEvents) pipelineProvider.get());
    }

    /**
     * Reads through sharedRegistry, so the result comes from the statsFactory provider bound at
     * the end of the constructor.
     */
    @Override
    public final AdManager getAd() {
        return (AdManager) sharedRegistry.get();
    }
}
