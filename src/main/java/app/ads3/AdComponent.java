/*
 * Assembles, once and in the constructor, a graph of Provider objects that supply the ad loading,
 * rendering, event and session pieces. It draws on the parent AdsComponent's providers and on the
 * module and context objects passed in. Most providers are built from earlier fields, so the
 * constructor order is the dependency order. Many are wrapped in LazyProvider so that every
 * dependent receives the same wrapper object. The public fields let the child components made by
 * createAdsComponent and createRequestComponent reach these same instances. getAdLoadHandler and
 * getEventListenerSet resolve the two roots of the graph, adRendererRegistry and clockTable.
 */
package app.ads3;

import app.adevents.EventsModule;
import app.adoptions.OptionsModule;
import app.factories.NineSourceFactory;
import app.factories.ThreeWayFactory;
import app.factories.WrappingFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds and holds the providers shared by the subcomponents created from it.
 */
public final class AdComponent extends AdComponentBase {

    /**
     * Holds this same instance. Field initializers run before the constructor body, so the field
     * is already set when identifierHolder wraps it. It is also set when both create methods hand
     * it to a child component.
     */
    public final AdComponent adComponent = this;
    /**
     * Despite its name, this holds the parent AdsComponent argument. Its providers (networkClient,
     * senderFactory, dispatchProvider, handlerProvider and others) feed many factories below. The
     * same object is passed again to every child component.
     */
    public final AdsComponent getRendererProvider;
    /**
     * Despite its name, this holds the ConfigModule argument, which the constructor also passes
     * straight to the many ConfigModuleFactory instances.
     */
    public final ConfigModule appContext;
    /**
     * Despite its name, this holds the ContextModule argument. The constructor also uses that
     * module for storageAdapter, eventTarget, loaderHolder, clockProvider, localCache and
     * fallbackBuilder.
     */
    public final ContextModule createSessionHandler;
    /**
     * Despite its name, this holds the SignalsModule argument, which also backs fallbackSink,
     * adBroker and adBinder.
     */
    public final SignalsModule getSignalsProvider;

    /**
     * Each Provider field below is final and assigned exactly once in the constructor. The
     * compiler rejects a read of such a field before its assignment, so a factory can only take
     * fields built on earlier lines. Moving an assignment above one of its sources will not
     * compile.
     */
    public final Provider cacheProvider;
    public final Provider eventBus;
    public final Provider idLookup;
    public final Provider configHolder;
    public final Provider keyHolder;
    public final Provider keyFactory;
    public final Provider stageOne;
    public final Provider stageTwo;
    public final Provider storageAdapter;
    public final Provider flagHolder;
    public final Provider pipelineA;
    public final Provider pipelineB;
    public final Provider sessionTracker;
    public final Provider requestBuilder;
    public final Provider requestStage;
    public final Provider responseHolder;
    public final Provider reportBuilder;
    public final Provider reportStage;
    public final Provider viewProvider;
    public final Provider viewStage;
    public final Provider colorHolder;
    public final Provider styleHolder;
    public final Provider signalMap;
    public final Provider signalCollector;
    public final Provider signalStage;
    public final Provider rendererList;
    public final Provider rendererStage;
    public final Provider bannerList;
    public final Provider bannerStage;
    public final Provider bannerRenderer;
    public final Provider interstitialReport;
    public final Provider adFormatHolder;
    public final Provider adLoaderHelper;
    public final Provider adLoaderStage;
    public final Provider adLoaderFactory;
    public final Provider adLoaderChain;
    public final Provider adLoaderRenderer;
    public final Provider handlerList;
    public final Provider handlerWrapper;
    public final Provider eventStage;
    public final Provider eventTarget;
    public final Provider eventDispatcher;
    public final Provider eventListener;
    public final Provider eventRouter;
    public final Provider contextHolder;
    public final Provider viewSession;
    public final Provider viewFactoryList;
    public final Provider viewFactory;
    public final Provider loaderStage;
    public final Provider loaderProvider;
    public final Provider loaderHolder;
    public final Provider loaderChain;
    public final Provider loaderFactory;
    public final Provider timerStage;
    public final Provider timerHolder;
    public final Provider timerChain;
    public final Provider clockStage;
    public final Provider clockHolder;
    public final Provider clockProvider;
    public final Provider clockChain;
    public final Provider clockStageTwo;
    public final Provider clockDispatcher;
    public final Provider clockFactory;
    public final Provider clockBridge;
    public final Provider clockAdapter;
    public final Provider clockRoot;
    public final Provider clockSource;
    public final Provider clockCollector;
    public final Provider clockCache;
    public final Provider clockReporter;
    public final Provider clockMonitor;
    public final Provider clockSampler;
    public final Provider clockLogger;
    public final Provider clockTracker;
    public final Provider clockPolicy;
    public final Provider clockScheduler;
    public final Provider clockGate;
    public final Provider clockInput;
    public final Provider clockOutput;
    public final Provider clockLink;
    public final Provider clockSink;
    public final Provider clockBuffer;
    public final Provider clockRelay;
    public final Provider clockRegistry;
    public final Provider clockWrapper;
    public final Provider clockHelper;
    public final Provider clockBinder;
    public final Provider clockGroup;
    public final Provider clockSupplier;
    public final Provider clockNotifier;
    public final Provider clockBroker;
    public final Provider clockCoordinator;
    public final Provider clockCombiner;
    public final Provider clockFinalizer;
    public final Provider clockSnapshot;
    public final Provider clockTable;
    public final Provider clockIndex;
    public final Provider clockHandle;
    public final Provider clockToken;
    /**
     * The fields from signalsLoader to policyViolations are WrappingFactory providers that are
     * later bound under string keys in settingsMap.
     */
    public final Provider signalsLoader;
    public final Provider renderInBrowser;
    public final Provider contentUrlOptedOut;
    public final Provider contentVerticalOptedOut;
    public final Provider measurementConsent;
    public final Provider inspectorGesture;
    public final Provider testModeFlag;
    public final Provider policyViolations;
    public final Provider settingsMap;
    public final Provider settingsHolder;
    public final Provider deviceInfo;
    public final Provider nullSignals;
    public final Provider networkClient;
    public final Provider localCache;
    public final Provider cacheStage;
    public final Provider identifierHolder;
    public final Provider identifierStage;
    public final Provider identifierBridge;
    public final Provider identifierChain;
    public final Provider identifierProvider;
    public final Provider retryPolicy;
    public final Provider retryStage;
    public final Provider retryHolder;
    public final Provider fallbackHolder;
    public final Provider fallbackStage;
    public final Provider fallbackChain;
    public final Provider fallbackFactory;
    public final Provider fallbackBuilder;
    public final Provider fallbackLogger;
    public final Provider fallbackReporter;
    public final Provider fallbackSink;
    public final Provider fallbackProvider;
    /**
     * The renderer fields are combined into rendererMap under renderer names. rendererHolder then
     * wraps that map and feeds rendererBuilder.
     */
    public final Provider rendererRegistry;
    public final Provider rendererStageTwo;
    public final Provider rendererChain;
    public final Provider rendererOutput;
    public final Provider rendererConfig;
    public final Provider rendererHandle;
    public final Provider rendererMap;
    public final Provider rendererHolder;
    public final Provider rendererBuilder;
    /**
     * The session fields build two lists and a table of sources. These end up in adChain and
     * adRendererRegistry.
     */
    public final Provider sessionFactory;
    public final Provider sessionStage;
    public final Provider sessionList;
    public final Provider sessionHolder;
    public final Provider emptySession;
    public final Provider sessionIndex;
    public final Provider sessionTable;
    public final Provider sessionRouter;
    public final Provider sessionLink;
    public final Provider sessionTarget;
    public final Provider sessionLoader;
    public final Provider sessionLoaders;
    public final Provider sessionBridge;
    public final Provider sessionMonitor;
    public final Provider sessionCache;
    public final Provider sessionReporter;
    public final Provider sessionSampler;
    public final Provider sessionLogger;
    public final Provider sessionPolicy;
    public final Provider sessionKeyHolder;
    public final Provider sessionKeyStage;
    public final Provider sessionTimer;
    public final Provider sessionFinalizer;
    public final Provider sessionHandlers;
    public final Provider sessionHandler;
    /**
     * From adTracker on, most fields are ResponseFactory or ConfigModuleFactory instances that
     * differ only in their trailing int argument. adGate, adRelay and adEntry are gathered into
     * the list providers behind adTable and adEntryHolder.
     */
    public final Provider adChain;
    public final Provider adRendererRegistry;
    public final Provider adTracker;
    public final Provider adLogger;
    public final Provider adCache;
    public final Provider adMonitor;
    public final Provider adReporter;
    public final Provider adSink;
    public final Provider adBridge;
    public final Provider adSampler;
    public final Provider adPolicy;
    public final Provider adStage;
    public final Provider adOutput;
    public final Provider adDispatcher;
    public final Provider adInput;
    public final Provider adHandle;
    public final Provider adToken;
    public final Provider adNotifier;
    public final Provider adProvider;
    public final Provider adHolder;
    public final Provider adBuilder;
    public final Provider adFactory;
    public final Provider adRegistry;
    public final Provider adGate;
    public final Provider adRelay;
    public final Provider adList;
    public final Provider adTable;
    public final Provider adRoot;
    public final Provider adScheduler;
    public final Provider adGroup;
    public final Provider adBroker;
    public final Provider adCoordinator;
    public final Provider adCombiner;
    public final Provider adFinalizer;
    public final Provider adSnapshot;
    public final Provider adIndex;
    public final Provider adWrapper;
    public final Provider adBinder;
    public final Provider adEntry;
    public final Provider adEntries;
    public final Provider adEntryHolder;
    public final Provider adEntryStage;
    public final Provider adEntryChain;

    /**
     * Builds the whole graph in one pass. Each local ...Source provider is created first and then
     * stored, usually wrapped, in its field. Later factories take that field, not the local, so
     * they share the stored object. Parameter objects are held directly only for adsComponent,
     * configModule, contextModule and signalsModule. The remaining arguments are used only as
     * sources for individual factories. Examples are viewGroupHolder for contextHolder, keyContext
     * for keyFactory and inputContext for clockInput.
     */
    public AdComponent(AdsComponent adsComponent, ViewGroupHolder viewGroupHolder, SignalsModule signalsModule,
            OptionsModule optionsModule, com.google.android.gms.internal.ads.to adsModule, EventsModule eventsModule,
            com.google.android.gms.internal.ads.ad_2 responseModule, ConfigModule configModule,
            ContextModule contextModule, com.google.android.gms.internal.ads.bg_2 rendererModule,
            com.google.android.gms.internal.ads.zd_2 retryModule, RequestContext requestContext,
            KeyContext keyContext, InputContext inputContext) {
        this.getRendererProvider = adsComponent;
        this.appContext = configModule;
        this.createSessionHandler = contextModule;
        this.getSignalsProvider = signalsModule;
        // The first source pairs the parent's networkClient and senderFactory. The trailing int is
        // passed through to the factory unchanged, as in every numbered factory below.
        Provider cacheSource = new PairedFactory(adsComponent.networkClient, adsComponent.senderFactory, 9);
        Object unset = LazyProvider.UNSET;
        // Wraps the source in LazyProvider unless it already is one, so a provider is never
        // wrapped twice. The same ternary is repeated for most stored sources. From clockTable
        // onward, LazyProvider.wrap is called instead.
        this.cacheProvider = cacheSource instanceof LazyProvider ? cacheSource : new LazyProvider(cacheSource);
        // eventBus binds adsModule to the wrapped cacheProvider field rather than to cacheSource,
        // so it shares the one wrapper stored on this component.
        this.eventBus = new BoundFactory(adsModule, this.cacheProvider);
        this.idLookup = new IdLookupFactory(adsComponent.networkClient);
        // Singleton factory instances go through the same wrap check as newly built ones. The
        // stored field is therefore a LazyProvider even when the INSTANCE itself is not one.
        Provider configSource = ConfigHolderFactory.INSTANCE;
        this.configHolder = configSource instanceof LazyProvider ? configSource : new LazyProvider(configSource);
        KeyDefaults keyDefaults = KeyDefaultsHolder.INSTANCE;
        // keyHolder draws on five sources: the parent's networkClient and cacheStore, idLookup,
        // the shared KeyDefaults instance and configHolder. keyHolder later feeds stageOne,
        // signalCollector and retryStage.
        Provider keyHolderSource = new FiveSourceFactory(adsComponent.networkClient, this.idLookup, adsComponent.cacheStore, keyDefaults, this.configHolder, 5);
        this.keyHolder = keyHolderSource instanceof LazyProvider ? keyHolderSource : new LazyProvider(keyHolderSource);
        // keyContext is wrapped with ofNullable. The same is done for inputContext on clockInput,
        // while identifierHolder uses InstanceProvider.of on this component.
        this.keyFactory = InstanceProvider.ofNullable(keyContext);
        // stageOne chains keyHolder with keyFactory. Its wrapper is reused by stageTwo,
        // sessionStage, sessionMonitor, adBridge, adOutput and adHolder, each with a different
        // trailing int.
        Provider stageOneSource = new LinkedFactory(this.keyHolder, this.keyFactory, 20);
        this.stageOne = stageOneSource instanceof LazyProvider ? stageOneSource : new LazyProvider(stageOneSource);
        // sharedDependency is read once from its holder and then passed as a source to dozens of
        // factories below. It is passed as the raw instance, not through a field.
        SharedDependency sharedDependency = SharedDependencyHolder.INSTANCE;
        Provider stageTwoSource = new LinkedFactory(this.stageOne, sharedDependency, 17);
        this.stageTwo = stageTwoSource instanceof LazyProvider ? stageTwoSource : new LazyProvider(stageTwoSource);
        // storageAdapter is a plain FsProvider over contextModule and is stored without the
        // LazyProvider check. It is one of the most widely passed sources in this constructor.
        this.storageAdapter = new FsProvider(contextModule);
        Provider flagSource = FlagHolderFactory.INSTANCE;
        this.flagHolder = flagSource instanceof LazyProvider ? flagSource : new LazyProvider(flagSource);
        // pipelineA combines the parent's recordProvider and senderFactory with storageAdapter and
        // flagHolder. It is later read by pipelineB, rendererStage, loaderChain and clockIndex.
        Provider pipelineASource = new QuadSourceFactory(adsComponent.recordProvider, adsComponent.senderFactory, this.storageAdapter, this.flagHolder, 13);
        this.pipelineA = pipelineASource instanceof LazyProvider ? pipelineASource : new LazyProvider(pipelineASource);
        Provider pipelineBSource = new ChainedFactory(this.pipelineA, adsComponent.recordProvider, 22);
        this.pipelineB = pipelineBSource instanceof LazyProvider ? pipelineBSource : new LazyProvider(pipelineBSource);
        // sessionTracker depends only on configHolder. It is then reused by requestBuilder and
        // bannerStage.
        Provider sessionTrackerSource = new SingleSourceFactory(this.configHolder, 17);
        this.sessionTracker = sessionTrackerSource instanceof LazyProvider ? sessionTrackerSource : new LazyProvider(sessionTrackerSource);
        Provider requestBuilderSource = new TripleSourceFactory(this.sessionTracker, adsComponent.cookieStore, adsComponent.senderFactory, 1);
        this.requestBuilder = requestBuilderSource instanceof LazyProvider ? requestBuilderSource : new LazyProvider(requestBuilderSource);
        // requestStage joins pipelineB, sharedDependency and requestBuilder. sessionSampler and
        // adBuilder are built from the same three sources with different trailing ints, so each is
        // a separate factory over shared inputs.
        Provider requestStageSource = new ThreeWayFactory(this.pipelineB, sharedDependency, this.requestBuilder, 26);
        this.requestStage = requestStageSource instanceof LazyProvider ? requestStageSource : new LazyProvider(requestStageSource);
        // responseHolder is built from the parent's retryProvider and responseProvider. Every
        // ResponseFactory in this constructor receives responseModule, this holder and
        // sharedDependency, and differs only in its trailing int.
        Provider responseSource = new ChainedFactory(adsComponent.retryProvider, adsComponent.responseProvider, 23);
        this.responseHolder = responseSource instanceof LazyProvider ? responseSource : new LazyProvider(responseSource);
        this.reportBuilder = new ResponseFactory(responseModule, this.responseHolder, sharedDependency, 1);
        // reportStage is the first of many ConfigModuleFactory instances over the same
        // configModule. They are distinguished only by the int argument.
        this.reportStage = new ConfigModuleFactory(configModule, 5);
        // viewProvider links the parent's reportProvider with storageAdapter. viewStage,
        // sessionKeyHolder and adWrapper each build on it with sharedDependency.
        Provider viewSource = new LinkedFactory(adsComponent.reportProvider, this.storageAdapter, 25);
        this.viewProvider = viewSource instanceof LazyProvider ? viewSource : new LazyProvider(viewSource);
        this.viewStage = new ChainedFactory(this.viewProvider, sharedDependency, 25);
        Provider colorSource = ColorHolderFactory.INSTANCE;
        this.colorHolder = colorSource instanceof LazyProvider ? colorSource : new LazyProvider(colorSource);
        Provider styleSource = StyleHolderFactory.INSTANCE;
        this.styleHolder = styleSource instanceof LazyProvider ? styleSource : new LazyProvider(styleSource);
        int mapInit = MapProvider.INIT;
        // A LinkedHashMap keeps insertion order, so the map lists the SIGNALS entry before the
        // RENDERER entry. Each key maps to one of the two wrapped holder providers above.
        LinkedHashMap signalProviders = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(2));
        signalProviders.put(com.google.android.gms.internal.ads.kh.SIGNALS, this.colorHolder);
        signalProviders.put(com.google.android.gms.internal.ads.kh.RENDERER, this.styleHolder);
        this.signalMap = new MapProvider(signalProviders);
        // signalCollector reads keyHolder together with the two-entry signalMap. signalStage then
        // adds sharedDependency and is later placed among handlerList's collection providers.
        this.signalCollector = new SignalCollectorFactory(this.keyHolder, this.signalMap);
        Provider signalStageSource = new ChainedFactory(sharedDependency, this.signalCollector, 21);
        this.signalStage = signalStageSource instanceof LazyProvider ? signalStageSource : new LazyProvider(signalStageSource);
        int listInit = ListProviderBuilder.INIT;
        // ListProviderBuilder takes one list of single-item providers and one of collection
        // providers. Here there are two renderer factory instances and an empty collection list,
        // so the list provider has exactly those two entries.
        List rendererEntries = new ArrayList<>(2);
        List rendererCollections = Collections.emptyList();
        rendererEntries.add(PrimaryRendererFactory.INSTANCE);
        rendererEntries.add(SecondaryRendererFactory.INSTANCE);
        this.rendererList = new ListProviderBuilder(rendererEntries, rendererCollections);
        // rendererStage combines pipelineA, the two-entry rendererList and the parent's
        // connectionProvider. bannerRenderer below adds bannerStage on top of it.
        Provider rendererStageSource = new ThreeWayFactory(this.pipelineA, this.rendererList, adsComponent.connectionProvider, 29);
        this.rendererStage = rendererStageSource instanceof LazyProvider ? rendererStageSource : new LazyProvider(rendererStageSource);
        // bannerList holds the single BannerEntryFactory instance, again with no collection
        // providers. bannerStage pairs it with sessionTracker.
        List bannerEntries = new ArrayList<>(1);
        List bannerCollections = Collections.emptyList();
        bannerEntries.add(BannerEntryFactory.INSTANCE);
        this.bannerList = new ListProviderBuilder(bannerEntries, bannerCollections);
        Provider bannerStageSource = new ChainedFactory(this.bannerList, this.sessionTracker, 29);
        this.bannerStage = bannerStageSource instanceof LazyProvider ? bannerStageSource : new LazyProvider(bannerStageSource);
        Provider bannerRendererSource = new ThreeWayFactory(this.rendererStage, sharedDependency, this.bannerStage, 28);
        this.bannerRenderer = bannerRendererSource instanceof LazyProvider ? bannerRendererSource : new LazyProvider(bannerRendererSource);
        this.interstitialReport = new ResponseFactory(responseModule, this.responseHolder, sharedDependency, 8);
        Provider adFormatSource = AdFormatFactory.INSTANCE;
        this.adFormatHolder = adFormatSource instanceof LazyProvider ? adFormatSource : new LazyProvider(adFormatSource);
        // The ad loader steps form a chain in which each factory takes the one before it: helper,
        // stage, assembly factory, chain, then the lazily wrapped adLoaderRenderer. adLoaderStage
        // is also read directly by clockCoordinator.
        this.adLoaderHelper = new LoaderHelperFactory(adsComponent.networkClient);
        this.adLoaderStage = new LoaderStageFactory(this.adLoaderHelper, adsComponent.stageProvider);
        this.adLoaderFactory = new LoaderAssemblyFactory(this.adLoaderStage, adsComponent.handlerProvider);
        this.adLoaderChain = new LoaderChainFactory(this.adFormatHolder, this.adLoaderFactory);
        Provider adLoaderRendererSource = new JoinedFactory(this.adLoaderChain, sharedDependency, 0);
        this.adLoaderRenderer = adLoaderRendererSource instanceof LazyProvider ? adLoaderRendererSource : new LazyProvider(adLoaderRendererSource);
        // The adds are interleaved, but each list keeps its own order. The entries are
        // bannerRenderer then adLoaderRenderer. The collections are signalStage then
        // interstitialReport. Both lists have capacity two and receive two adds each.
        List handlerEntries = new ArrayList<>(2);
        List handlerCollections = new ArrayList<>(2);
        handlerCollections.add(this.signalStage);
        handlerEntries.add(this.bannerRenderer);
        handlerCollections.add(this.interstitialReport);
        handlerEntries.add(this.adLoaderRenderer);
        this.handlerList = new ListProviderBuilder(handlerEntries, handlerCollections);
        this.handlerWrapper = new HandlerWrapperFactory(this.handlerList);
        // eventStage wraps handlerWrapper together with sharedDependency and the parent's
        // dispatchProvider. It is one of the most shared providers below, used by eventRouter,
        // clockBroker, identifierChain, rendererChain, rendererHandle, rendererBuilder and
        // adRendererRegistry.
        Provider eventStageSource = new TripleSourceFactory(sharedDependency, adsComponent.dispatchProvider, this.handlerWrapper, 16);
        this.eventStage = eventStageSource instanceof LazyProvider ? eventStageSource : new LazyProvider(eventStageSource);
        // eventTarget binds contextModule to the parent's networkClient. It is passed to more
        // factories than almost any other field, including the dispatcher, listener and router
        // built next.
        Provider eventTargetSource = new BoundFactory(contextModule, adsComponent.networkClient);
        this.eventTarget = eventTargetSource instanceof LazyProvider ? eventTargetSource : new LazyProvider(eventTargetSource);
        // eventDispatcher depends on eventTarget. eventListener depends on both, and eventRouter
        // pairs eventStage with eventTarget. The three are only combined again in clockBroker.
        this.eventDispatcher = new EventDispatcherFactory(this.eventTarget);
        Provider eventListenerSource = new ChainedFactory(this.eventTarget, this.eventDispatcher, 28);
        this.eventListener = eventListenerSource instanceof LazyProvider ? eventListenerSource : new LazyProvider(eventListenerSource);
        Provider eventRouterSource = new ChainedFactory(this.eventStage, this.eventTarget, 27);
        this.eventRouter = eventRouterSource instanceof LazyProvider ? eventRouterSource : new LazyProvider(eventRouterSource);
        // The only use of the viewGroupHolder argument. contextHolder then feeds viewSession,
        // viewFactory and rendererRegistry.
        this.contextHolder = new ViewGroupSupplier(viewGroupHolder);
        this.viewSession = new FiveSourceFactory(adsComponent.viewSessionProvider, sharedDependency, adsComponent.networkClient, this.storageAdapter, this.contextHolder, 9);
        List viewFactoryEntries = new ArrayList<>(1);
        List viewFactoryCollections = Collections.emptyList();
        // viewFactoryEntry is kept in a local because, besides being in viewFactoryList, it is
        // passed directly to clockScheduler, clockSink, clockRelay and clockIndex.
        ViewFactoryEntry viewFactoryEntry = ViewFactoryEntryHolder.INSTANCE;
        viewFactoryEntries.add(viewFactoryEntry);
        this.viewFactoryList = new ListProviderBuilder(viewFactoryEntries, viewFactoryCollections);
        this.viewFactory = new QuadSourceFactory(sharedDependency, this.contextHolder, this.eventTarget, this.viewFactoryList, 27);
        // loaderStage and loaderProvider both draw on the parent's connectionProvider.
        // loaderProvider then backs loaderHolder, loaderChain and every OptionsFactory and
        // OptionsSourceFactory below.
        Provider loaderStageSource = new ThreeWayFactory(adsComponent.connectionProvider, adsComponent.senderFactory, this.storageAdapter, 11);
        this.loaderStage = loaderStageSource instanceof LazyProvider ? loaderStageSource : new LazyProvider(loaderStageSource);
        Provider loaderSource = new LinkedFactory(adsComponent.connectionProvider, this.loaderStage, 3);
        this.loaderProvider = loaderSource instanceof LazyProvider ? loaderSource : new LazyProvider(loaderSource);
        this.loaderHolder = new LoaderHolderFactory(contextModule, this.loaderProvider);
        // loaderChain combines six sources, among them the loaderHolder and loaderProvider just
        // built, cacheProvider and pipelineA.
        this.loaderChain = new SixSourceFactory(this.loaderHolder, adsComponent.chainProvider, this.loaderProvider, this.cacheProvider, this.storageAdapter, this.pipelineA, 4);
        this.loaderFactory = new QuadSourceFactory(adsComponent.uploadProvider, this.storageAdapter, adsComponent.networkClient, adsComponent.trackerProvider, 22);
        // From timerStage to clockBinder, providers are stored without the LazyProvider check,
        // except clockRoot and clockPolicy. Most of them are collected into clockGroup below.
        this.timerStage = new JoinedFactory(adsComponent.connectionProvider, this.storageAdapter, 2);
        this.timerHolder = new TripleSourceFactory(sharedDependency, adsComponent.networkClient, this.viewFactoryList, 9);
        this.timerChain = new QuadSourceFactory(sharedDependency, adsComponent.policyProvider, adsComponent.timerProvider, adsComponent.timerChainProvider, 23);
        this.clockStage = new PairedFactory(this.eventTarget, sharedDependency, 4);
        this.clockHolder = new SingleSourceFactory(this.viewFactoryList, 22);
        this.clockProvider = new ContextSourceFactory(contextModule);
        this.clockChain = new JoinedFactory(sharedDependency, this.clockProvider, 9);
        this.clockStageTwo = new JoinedFactory(adsComponent.networkClient, sharedDependency, 6);
        this.clockDispatcher = new PairedFactory(this.eventDispatcher, this.eventListener, 6);
        this.clockFactory = new SingleSourceFactory(this.keyFactory, 27);
        this.clockBridge = new QuadSourceFactory(sharedDependency, this.storageAdapter, adsComponent.cacheStore, adsComponent.senderFactory, 24);
        this.clockAdapter = new JoinedFactory(sharedDependency, adsComponent.networkClient, 4);
        // clockRoot is wrapped because clockSource builds on it.
        Provider clockRootSource = new TripleSourceFactory(adsComponent.rootProvider, adsComponent.networkClient, sharedDependency, 0);
        this.clockRoot = clockRootSource instanceof LazyProvider ? clockRootSource : new LazyProvider(clockRootSource);
        this.clockSource = new PairedFactory(this.clockRoot, sharedDependency, 2);
        this.clockCollector = new TripleSourceFactory(sharedDependency, adsComponent.networkClient, adsComponent.cacheStore, 11);
        this.clockCache = new PairedFactory(sharedDependency, adsComponent.networkClient, 8);
        this.clockReporter = new SingleSourceFactory(sharedDependency, 26);
        this.clockMonitor = new TripleSourceFactory(adsComponent.monitorProvider, sharedDependency, adsComponent.networkClient, 10);
        this.clockSampler = new SingleSourceFactory(sharedDependency, 25);
        this.clockLogger = new JoinedFactory(sharedDependency, adsComponent.loggerProvider, 8);
        this.clockTracker = new JoinedFactory(sharedDependency, adsComponent.trackerProvider, 3);
        // clockPolicy is wrapped because it is shared by clockScheduler and identifierBridge.
        Provider clockPolicySource = new SingleSourceFactory(adsComponent.policyProvider, 18);
        this.clockPolicy = clockPolicySource instanceof LazyProvider ? clockPolicySource : new LazyProvider(clockPolicySource);
        // this.getRendererProvider is the same object as the adsComponent argument. The lines from
        // here on reach the parent through the field instead of the parameter.
        this.clockScheduler = new EightSourceFactory(sharedDependency, this.getRendererProvider.dispatchProvider, viewFactoryEntry, this.getRendererProvider.schedulerProvider, this.eventTarget, this.storageAdapter, this.clockPolicy, this.getRendererProvider.policyProvider, 1);
        this.clockGate = new JoinedFactory(sharedDependency, this.getRendererProvider.networkClient, 10);
        // clockInput wraps the inputContext argument and is used only as the single source of
        // clockOutput.
        this.clockInput = InstanceProvider.ofNullable(inputContext);
        this.clockOutput = new SingleSourceFactory(this.clockInput, 23);
        this.clockLink = new PairedFactory(this.configHolder, this.flagHolder, 7);
        this.clockSink = new QuadSourceFactory(sharedDependency, this.getRendererProvider.sinkProvider, this.storageAdapter, viewFactoryEntry, 26);
        this.clockBuffer = new PairedFactory(sharedDependency, this.getRendererProvider.reportProvider, 5);
        this.clockRelay = new SixSourceFactory(sharedDependency, this.getRendererProvider.dispatchProvider, viewFactoryEntry, this.eventTarget, this.storageAdapter, this.getRendererProvider.responseProvider, 5);
        this.clockRegistry = new JoinedFactory(sharedDependency, this.storageAdapter, 7);
        this.clockWrapper = new QuadSourceFactory(this.getRendererProvider.networkClient, this.getRendererProvider.trackerProvider, this.getRendererProvider.dispatchProvider, sharedDependency, 25);
        this.clockHelper = new TripleSourceFactory(sharedDependency, this.storageAdapter, this.getRendererProvider.helperProvider, 8);
        this.clockBinder = new SingleSourceFactory(this.getRendererProvider.networkClient, 21);
        // The capacity of 36 equals the number of adds that follow. Thirty-four come from fields
        // of this component. The parent's uploadProvider and fileProvider are inserted directly at
        // their positions, and the list order is the insertion order.
        List clockEntries = new ArrayList<>(36);
        List clockCollections = Collections.emptyList();
        clockEntries.add(this.viewSession);
        clockEntries.add(this.viewFactory);
        clockEntries.add(this.loaderChain);
        clockEntries.add(this.loaderFactory);
        clockEntries.add(this.timerStage);
        clockEntries.add(this.timerHolder);
        clockEntries.add(this.timerChain);
        clockEntries.add(this.clockStage);
        clockEntries.add(this.clockHolder);
        clockEntries.add(this.clockChain);
        clockEntries.add(this.clockStageTwo);
        clockEntries.add(this.clockDispatcher);
        clockEntries.add(this.clockFactory);
        clockEntries.add(this.clockBridge);
        clockEntries.add(this.clockAdapter);
        clockEntries.add(this.clockSource);
        clockEntries.add(this.clockCollector);
        clockEntries.add(this.getRendererProvider.uploadProvider);
        clockEntries.add(this.clockCache);
        clockEntries.add(this.getRendererProvider.fileProvider);
        clockEntries.add(this.clockReporter);
        clockEntries.add(this.clockMonitor);
        clockEntries.add(this.clockSampler);
        clockEntries.add(this.clockLogger);
        clockEntries.add(this.clockTracker);
        clockEntries.add(this.clockScheduler);
        clockEntries.add(this.clockGate);
        clockEntries.add(this.clockOutput);
        clockEntries.add(this.clockLink);
        clockEntries.add(this.clockSink);
        clockEntries.add(this.clockBuffer);
        clockEntries.add(this.clockRelay);
        clockEntries.add(this.clockRegistry);
        clockEntries.add(this.clockWrapper);
        clockEntries.add(this.clockHelper);
        clockEntries.add(this.clockBinder);
        this.clockGroup = new ListProviderBuilder(clockEntries, clockCollections);
        // clockSupplier is wrapped once here and then shared by clockNotifier, clockIndex,
        // identifierProvider, rendererBuilder and sessionLoader.
        Provider clockSupplierSource = new ScheduleFactory(this.getRendererProvider.scheduleProvider, 4);
        this.clockSupplier = clockSupplierSource instanceof LazyProvider ? clockSupplierSource : new LazyProvider(clockSupplierSource);
        // clockNotifier receives the 36-entry clockGroup and clockSupplier. In this way the whole
        // clock group reaches clockBroker.
        this.clockNotifier = new NotifierFactory(this.getRendererProvider.networkClient, sharedDependency, this.clockGroup, this.clockSupplier, this.getRendererProvider.notifierProvider);
        BrokerDefaults brokerDefaults = BrokerDefaultsHolder.INSTANCE;
        // clockBroker gathers ten sources: the event stage, dispatcher, listener and router,
        // idLookup, configHolder, the shared BrokerDefaults, two parent providers and
        // clockNotifier. It is a source both of clockCoordinator and of adRendererRegistry.
        this.clockBroker = new BrokerFactory(this.eventStage, this.getRendererProvider.cacheStore, this.eventDispatcher, this.idLookup, brokerDefaults, this.eventListener, this.eventRouter, this.getRendererProvider.handlerProvider, this.configHolder, this.clockNotifier);
        this.clockCoordinator = new CoordinatorFactory(this.getRendererProvider.networkClient, this.clockBroker, this.adFormatHolder, this.adLoaderStage, this.getRendererProvider.handlerProvider);
        // clockCombiner pairs clockCoordinator with the parent's handlerProvider. clockFinalizer
        // and adFactory build on its wrapper.
        Provider clockCombinerSource = new PairedFactory(this.clockCoordinator, this.getRendererProvider.handlerProvider, 1);
        this.clockCombiner = clockCombinerSource instanceof LazyProvider ? clockCombinerSource : new LazyProvider(clockCombinerSource);
        Provider clockFinalizerSource = new LinkedFactory(this.clockCombiner, sharedDependency, 29);
        this.clockFinalizer = clockFinalizerSource instanceof LazyProvider ? clockFinalizerSource : new LazyProvider(clockFinalizerSource);
        // The builder's two counts match the calls that follow: five addProvider and two
        // addCollectionProvider calls. The resulting clockSnapshot mixes the single providers with
        // the two collection providers.
        ListProviderAssembler listBuilder = ListProviderBuilder.builder(5, 2);
        listBuilder.addProvider(this.eventBus);
        listBuilder.addProvider(this.stageTwo);
        listBuilder.addProvider(this.requestStage);
        listBuilder.addCollectionProvider(this.reportBuilder);
        listBuilder.addCollectionProvider(this.reportStage);
        listBuilder.addProvider(this.viewStage);
        listBuilder.addProvider(this.clockFinalizer);
        this.clockSnapshot = listBuilder.build();
        // clockTable is the provider behind getEventListenerSet. It is also passed to
        // fallbackStage and rendererBuilder.
        this.clockTable = LazyProvider.wrap(new ListenerTableFactory(configModule, this.clockSnapshot));
        // clockIndex becomes the first of adRendererRegistry's twelve sources. It reads several
        // parent sources through static accessors on AdsComponent rather than through fields.
        this.clockIndex = new IndexFactory(this.getRendererProvider.responseProvider, AdsComponent.getInputSource(this.getRendererProvider), AdsComponent.getCacheSource(this.getRendererProvider), this.storageAdapter, sharedDependency, viewFactoryEntry, this.clockSupplier, this.pipelineA);
        this.clockHandle = new WrappingFactory(AdsComponent.getLogSink(this.getRendererProvider), 9);
        // A one-entry map builder holding clockHandle under a single string key. The resulting
        // clockToken is combined with settingsMap in settingsHolder.
        MapProviderBuilder appMeasurementBuilder = MapProvider.builder(1);
        appMeasurementBuilder.put("setAppMeasurementNPA", this.clockHandle);
        this.clockToken = appMeasurementBuilder.build();
        // Several of these WrappingFactory providers read the same parent source with different
        // trailing ints. getDebugSource is used three times and getViewabilityTimer twice. Of this
        // group, only contentUrlOptedOut is lazily wrapped.
        this.signalsLoader = new WrappingFactory(this.eventTarget, 10);
        this.renderInBrowser = new WrappingFactory(AdsComponent.getDataSource(this.getRendererProvider), 8);
        this.contentUrlOptedOut = LazyProvider.wrap(new WrappingFactory(AdsComponent.getViewabilityTimer(this.getRendererProvider), 3));
        this.contentVerticalOptedOut = new WrappingFactory(AdsComponent.getViewabilityTimer(this.getRendererProvider), 4);
        this.measurementConsent = new WrappingFactory(AdsComponent.getInputSource(this.getRendererProvider), 7);
        this.inspectorGesture = new WrappingFactory(AdsComponent.getDebugSource(this.getRendererProvider), 5);
        this.testModeFlag = new WrappingFactory(AdsComponent.getDebugSource(this.getRendererProvider), 11);
        this.policyViolations = new WrappingFactory(AdsComponent.getDebugSource(this.getRendererProvider), 6);
        // The builder is sized for eight entries, matching the eight puts that follow. Each key is
        // a string literal bound to one of the providers built just above.
        MapProviderBuilder settingsBuilder = MapProvider.builder(8);
        settingsBuilder.put("setCookie", this.signalsLoader);
        settingsBuilder.put("setRenderInBrowser", this.renderInBrowser);
        settingsBuilder.put("contentUrlOptedOutSetting", this.contentUrlOptedOut);
        settingsBuilder.put("contentVerticalOptedOutSetting", this.contentVerticalOptedOut);
        settingsBuilder.put("setAppMeasurementConsentConfig", this.measurementConsent);
        settingsBuilder.put("setInspectorGesture", this.inspectorGesture);
        settingsBuilder.put("setTestMode", this.testModeFlag);
        settingsBuilder.put("setPolicyViolations", this.policyViolations);
        this.settingsMap = settingsBuilder.build();
        this.settingsHolder = new SettingsHolderFactory(this.clockToken, this.settingsMap);
        this.deviceInfo = new DeviceInfoFactory(AdsComponent.getHostProvider(this.getRendererProvider), AdsComponent.getTimeSource(this.getRendererProvider), AdsComponent.getAdListProvider(this.getRendererProvider), AdsComponent.getConfigSource(this.getRendererProvider));
        this.nullSignals = LazyProvider.wrap(NullSignalsFactory.INSTANCE);
        // This networkClient is this component's own field. Earlier lines that read
        // adsComponent.networkClient or getRendererProvider.networkClient receive the parent's
        // provider, whereas cacheStage and rendererBuilder receive this one.
        this.networkClient = LazyProvider.wrap(new ClientFactory(configModule, AdsComponent.getStorageSource(this.getRendererProvider), this.deviceInfo, this.nullSignals, AdsComponent.getCookieSource(this.getRendererProvider)));
        this.localCache = new LocalCacheFactory(contextModule);
        this.cacheStage = LazyProvider.wrap(new EightSourceFactory(this.networkClient, AdsComponent.getCacheSource(this.getRendererProvider), this.loaderHolder, AdsComponent.getFileSource(this.getRendererProvider), this.eventTarget, this.localCache, AdsComponent.getStorageSource(this.getRendererProvider), AdsComponent.getFeatureSource(this.getRendererProvider), 3));
        // identifierHolder supplies this component itself to identifierStage, fallbackHolder,
        // fallbackStage, rendererStageTwo and rendererHandle.
        this.identifierHolder = InstanceProvider.of(this.adComponent);
        this.identifierStage = new IdentifierStageFactory(this.eventTarget, this.identifierHolder);
        this.identifierBridge = new IdentifierBridgeFactory(this.clockPolicy);
        this.identifierChain = new QuadSourceFactory(this.eventStage, AdsComponent.getLocaleSource(this.getRendererProvider), this.identifierStage, this.identifierBridge, 2);
        this.identifierProvider = LazyProvider.wrap(new QuadSourceFactory(AdsComponent.getInputSource(this.getRendererProvider), AdsComponent.getNetworkSource(this.getRendererProvider), AdsComponent.getQueueSource(this.getRendererProvider), this.clockSupplier, 0));
        this.retryPolicy = new RetryPolicyFactory(retryModule);
        // A new ProviderFactory is created here and used only as the first of retryStage's eight
        // sources.
        ProviderFactory providerFactory = ProviderFactories.create();
        this.retryStage = LazyProvider.wrap(new EightSourceFactory(providerFactory, this.eventTarget, AdsComponent.getFeatureSource(this.getRendererProvider), this.identifierProvider, AdsComponent.getCacheSource(this.getRendererProvider), AdsComponent.getTimerSource(this.getRendererProvider), this.keyHolder, this.retryPolicy, 0));
        this.retryHolder = LazyProvider.wrap(new ThreeWayFactory(this.eventTarget, AdsComponent.getCacheSource(this.getRendererProvider), this.storageAdapter, 16));
        // fallbackHolder combines identifierHolder, eventTarget, the parent's quality provider,
        // retryStage, storageAdapter and retryHolder. fallbackStage and fallbackChain then build
        // on it in that order.
        this.fallbackHolder = new FallbackHolderFactory(this.identifierHolder, this.eventTarget, AdsComponent.getQualityProvider(this.getRendererProvider), this.retryStage, this.storageAdapter, this.retryHolder);
        this.fallbackStage = new FallbackStageFactory(this.identifierHolder, this.fallbackHolder, this.clockTable, AdsComponent.getNetworkSource(this.getRendererProvider), sharedDependency);
        this.fallbackChain = new ThreeWayFactory(this.storageAdapter, this.fallbackStage, this.fallbackHolder, 8);
        // These four single-source factories wrap storageAdapter, contextModule, rendererModule
        // and configModule. They feed rendererRegistry together with fallbackSink and
        // fallbackProvider.
        this.fallbackFactory = new FallbackSourceFactory(this.storageAdapter);
        this.fallbackBuilder = new FallbackBuilderFactory(contextModule);
        this.fallbackLogger = new FallbackLoggerFactory(rendererModule);
        this.fallbackReporter = new ConfigReporterFactory(configModule);
        this.fallbackSink = new SignalsSinkFactory(signalsModule);
        this.fallbackProvider = LazyProvider.wrap(new RetryModuleFactory(retryModule, 1));
        // rendererRegistry is bound in rendererMap under its own key. It is also one of the three
        // inputs of rendererOutput.
        this.rendererRegistry = new RendererRegistryFactory(AdsComponent.getRecordSource(this.getRendererProvider), this.fallbackBuilder, this.fallbackLogger, this.fallbackReporter, this.fallbackSink, this.retryPolicy, this.contextHolder, this.fallbackProvider);
        this.rendererStageTwo = new TripleSourceFactory(this.eventTarget, this.identifierHolder, AdsComponent.getQualityProvider(this.getRendererProvider), 2);
        this.rendererChain = new RendererChainFactory(this.eventStage, AdsComponent.getLocaleSource(this.getRendererProvider), AdsComponent.getRendererSource(this.getRendererProvider), this.rendererStageTwo);
        this.rendererOutput = new ThreeWayFactory(this.fallbackFactory, this.rendererRegistry, this.rendererChain, 9);
        this.rendererConfig = new RendererConfigFactory(rendererModule);
        // rendererHandle is the only user of rendererConfig. It is bound in rendererMap as the
        // custom renderer entry.
        this.rendererHandle = new FiveSourceFactory(this.eventTarget, this.identifierHolder, this.eventStage, AdsComponent.getLocaleSource(this.getRendererProvider), this.rendererConfig, 8);
        // The builder is sized for seven entries, matching the seven renderer names put below.
        // Some renderer providers are reachable under one key and also as inputs of others; for
        // example, rendererChain feeds rendererOutput.
        MapProviderBuilder rendererMapBuilder = MapProvider.builder(7);
        rendererMapBuilder.put("RtbRendererBanner", this.identifierChain);
        rendererMapBuilder.put("FirstPartyRendererBanner", this.fallbackChain);
        rendererMapBuilder.put("RecursiveRendererSwitcher", this.rendererOutput);
        rendererMapBuilder.put("ThirdPartyRendererBanner", this.rendererChain);
        rendererMapBuilder.put("FirstPartyDelayBannerRenderer", this.fallbackStage);
        rendererMapBuilder.put("CustomRenderer", this.rendererHandle);
        rendererMapBuilder.put("RecursiveRendererBanner", this.rendererRegistry);
        this.rendererMap = rendererMapBuilder.build();
        this.rendererHolder = LazyProvider.wrap(new WrappingFactory(this.rendererMap, 15));
        // rendererBuilder receives eleven sources, including this component's networkClient,
        // clockTable, cacheStage and the map-backed rendererHolder. It is itself a source of
        // adRendererRegistry.
        this.rendererBuilder = new RendererBuilderFactory(AdsComponent.getInputSource(this.getRendererProvider), this.eventStage, this.networkClient, this.clockTable, this.cacheStage, AdsComponent.getCookieSource(this.getRendererProvider), this.rendererHolder, sharedDependency, AdsComponent.getNetworkSource(this.getRendererProvider), this.nullSignals, this.clockSupplier);
        this.sessionFactory = new OptionsFactory(optionsModule, this.loaderProvider, 2);
        this.sessionStage = LazyProvider.wrap(new LinkedFactory(this.stageOne, sharedDependency, 18));
        // Two single providers and no collection providers, matching builder(2, 0). The list is
        // wrapped into sessionHolder.
        ListProviderAssembler sessionListBuilder = ListProviderBuilder.builder(2, 0);
        sessionListBuilder.addProvider(this.sessionFactory);
        sessionListBuilder.addProvider(this.sessionStage);
        this.sessionList = sessionListBuilder.build();
        this.sessionHolder = LazyProvider.wrap(new WrappingFactory(this.sessionList, 29));
        // emptySession is built from a literal null. It is passed as the seventh source of
        // adRendererRegistry.
        this.emptySession = InstanceProvider.ofNullable(null);
        this.sessionIndex = new SessionIndexFactory(AdsComponent.getInputSource(this.getRendererProvider));
        // The parent sources are read into locals so the nine-source sessionTable call stays
        // readable. sessionIndex and sessionTable both feed sessionRouter.
        Provider inputSource = AdsComponent.getInputSource(this.getRendererProvider);
        Provider qualitySource = AdsComponent.getQualityProvider(this.getRendererProvider);
        SessionDefaults sessionDefaults = SessionDefaultsHolder.INSTANCE;
        Provider sessionSource = AdsComponent.getSessionSource(this.getRendererProvider);
        Provider eventSource = AdsComponent.getEventSource(this.getRendererProvider);
        Provider outputSource = AdsComponent.getOutputSource(this.getRendererProvider);
        TableDefaults tableDefaults = TableDefaultsHolder.INSTANCE;
        Provider reportSource = AdsComponent.getReportSource(this.getRendererProvider);
        this.sessionTable = new NineSourceFactory(inputSource, qualitySource, sharedDependency, sessionDefaults, sessionSource, eventSource, outputSource, tableDefaults, reportSource, 2);
        this.sessionRouter = new SessionRouterFactory(sharedDependency, this.sessionIndex, this.sessionTable);
        this.sessionLink = new SessionLinkFactory(this.eventTarget);
        // This SessionDefaults comes from a different holder than the one used for sessionTable.
        // It is passed only to sessionTarget.
        SessionDefaults targetDefaults = TargetDefaultsHolder.INSTANCE;
        this.sessionTarget = new SessionTargetFactory(targetDefaults, sharedDependency, this.sessionLink, this.sessionTable);
        this.sessionLoader = new SevenSourceFactory(AdsComponent.getInputSource(this.getRendererProvider), this.storageAdapter, this.sessionTarget, sharedDependency, AdsComponent.getNetworkSource(this.getRendererProvider), this.adFormatHolder, this.clockSupplier, 1);
        // sessionLoaders is built with EntryList rather than ListProviderBuilder and holds the
        // single sessionLoader.
        EntryListBuilder sessionLoaderBuilder = EntryList.builder(1);
        sessionLoaderBuilder.add(this.sessionLoader);
        this.sessionLoaders = sessionLoaderBuilder.build();
        this.sessionBridge = new OptionsSourceFactory(optionsModule, this.loaderProvider, 2);
        this.sessionMonitor = LazyProvider.wrap(new LinkedFactory(this.stageOne, sharedDependency, 19));
        this.sessionCache = LazyProvider.wrap(new SixSourceFactory(AdsComponent.getInputSource(this.getRendererProvider), this.storageAdapter, AdsComponent.getCacheSource(this.getRendererProvider), AdsComponent.getViewabilityTimer(this.getRendererProvider), AdsComponent.getHistorySource(this.getRendererProvider), AdsComponent.getReportSource(this.getRendererProvider), 0));
        this.sessionReporter = LazyProvider.wrap(new BoundFactory(eventsModule, this.sessionCache));
        this.sessionSampler = LazyProvider.wrap(new ThreeWayFactory(this.pipelineB, sharedDependency, this.requestBuilder, 25));
        this.sessionLogger = new ResponseFactory(responseModule, this.responseHolder, sharedDependency, 4);
        this.sessionPolicy = new ConfigModuleFactory(configModule, 14);
        this.sessionKeyHolder = new LinkedFactory(this.viewProvider, sharedDependency, 24);
        this.sessionKeyStage = new SessionKeyFactory(AdsComponent.getInputSource(this.getRendererProvider), AdsComponent.getKeySource(this.getRendererProvider));
        this.sessionTimer = LazyProvider.wrap(new LinkedFactory(this.sessionKeyStage, sharedDependency, 27));
        this.sessionFinalizer = LazyProvider.wrap(new RetryModuleFactory(retryModule, 0));
        // Seven single providers and two collection providers are added, matching builder(7, 2).
        // The single providers keep their add order even though the two collection adds fall
        // between them.
        ListProviderAssembler sessionHandlerBuilder = ListProviderBuilder.builder(7, 2);
        sessionHandlerBuilder.addProvider(this.sessionBridge);
        sessionHandlerBuilder.addProvider(this.sessionMonitor);
        sessionHandlerBuilder.addProvider(this.sessionReporter);
        sessionHandlerBuilder.addProvider(this.sessionSampler);
        sessionHandlerBuilder.addCollectionProvider(this.sessionLogger);
        sessionHandlerBuilder.addCollectionProvider(this.sessionPolicy);
        sessionHandlerBuilder.addProvider(this.sessionKeyHolder);
        sessionHandlerBuilder.addProvider(this.sessionTimer);
        sessionHandlerBuilder.addProvider(this.sessionFinalizer);
        this.sessionHandlers = sessionHandlerBuilder.build();
        this.sessionHandler = new HandlerSetFactory(this.sessionHandlers);
        // adChain joins sessionLoaders and the handler set built from sessionHandlers. It is the
        // eleventh source of adRendererRegistry.
        this.adChain = new AdChainFactory(this.sessionLoaders, sharedDependency, this.sessionHandler);
        // adRendererRegistry combines twelve sources, from clockIndex through nullSignals, and is
        // stored lazily wrapped. getAdLoadHandler resolves this provider.
        this.adRendererRegistry = LazyProvider.wrap(new TwelveSourceFactory(this.clockIndex, this.storageAdapter, this.eventStage, this.settingsHolder, this.rendererBuilder, this.sessionHolder, this.emptySession, this.sessionRouter, this.clockBroker, sharedDependency, this.adChain, this.nullSignals, 1));
        this.adTracker = new ResponseFactory(responseModule, this.responseHolder, sharedDependency, 2);
        this.adLogger = new ConfigModuleFactory(configModule, 0);
        this.adCache = new OptionsFactory(optionsModule, this.loaderProvider, 0);
        this.adMonitor = new ResponseFactory(responseModule, this.responseHolder, sharedDependency, 0);
        this.adReporter = new ConfigModuleFactory(configModule, 8);
        this.adSink = new OptionsSourceFactory(optionsModule, this.loaderProvider, 0);
        this.adBridge = LazyProvider.wrap(new ChainedFactory(this.stageOne, sharedDependency, 18));
        this.adSampler = new ResponseFactory(responseModule, this.responseHolder, sharedDependency, 6);
        this.adPolicy = new ConfigModuleFactory(configModule, 4);
        this.adStage = new OptionsSourceFactory(optionsModule, this.loaderProvider, 1);
        this.adOutput = LazyProvider.wrap(new ChainedFactory(this.stageOne, sharedDependency, 19));
        this.adDispatcher = new ResponseFactory(responseModule, this.responseHolder, sharedDependency, 7);
        this.adInput = new ConfigModuleFactory(configModule, 7);
        this.adHandle = new ConfigModuleFactory(configModule, 13);
        this.adToken = new ConfigModuleFactory(configModule, 18);
        this.adNotifier = new ConfigModuleFactory(configModule, 16);
        this.adProvider = LazyProvider.wrap(new OptionsFactory(optionsModule, this.loaderProvider, 1));
        this.adHolder = LazyProvider.wrap(new ChainedFactory(this.stageOne, sharedDependency, 20));
        this.adBuilder = LazyProvider.wrap(new ThreeWayFactory(this.pipelineB, sharedDependency, this.requestBuilder, 27));
        this.adFactory = LazyProvider.wrap(new PairedFactory(this.clockCombiner, sharedDependency, 0));
        this.adRegistry = new ConfigModuleFactory(configModule, 12);
        this.adGate = new ResponseFactory(responseModule, this.responseHolder, sharedDependency, 5);
        this.adRelay = new ConfigModuleFactory(configModule, 15);
        // No single providers and two collection providers, matching builder(0, 2). adTable wraps
        // the resulting list.
        ListProviderAssembler adListBuilder = ListProviderBuilder.builder(0, 2);
        adListBuilder.addCollectionProvider(this.adGate);
        adListBuilder.addCollectionProvider(this.adRelay);
        this.adList = adListBuilder.build();
        this.adTable = LazyProvider.wrap(new WrappingFactory(this.adList, 28));
        this.adRoot = new ConfigModuleFactory(configModule, 2);
        this.adScheduler = new ConfigSchedulerFactory(configModule);
        this.adGroup = new ConfigModuleFactory(configModule, 6);
        this.adBroker = new SignalsBrokerFactory(signalsModule);
        this.adCoordinator = new ResponseFactory(responseModule, this.responseHolder, sharedDependency, 3);
        this.adCombiner = new ConfigModuleFactory(configModule, 9);
        this.adFinalizer = new ConfigModuleFactory(configModule, 1);
        this.adSnapshot = new ConfigSnapshotFactory(configModule);
        this.adIndex = new ConfigModuleFactory(configModule, 10);
        this.adWrapper = new ChainedFactory(this.viewProvider, sharedDependency, 24);
        this.adBinder = new SignalsBinderFactory(signalsModule);
        this.adEntry = new ConfigModuleFactory(configModule, 11);
        // A list holding only the adEntry collection provider. adEntryHolder wraps it with the
        // trailing int.
        ListProviderAssembler adEntryBuilder = ListProviderBuilder.builder(0, 1);
        adEntryBuilder.addCollectionProvider(this.adEntry);
        this.adEntries = adEntryBuilder.build();
        this.adEntryHolder = LazyProvider.wrap(new WrappingFactory(this.adEntries, 23));
        this.adEntryStage = new ConfigModuleFactory(configModule, 17);
        this.adEntryChain = new ConfigModuleFactory(configModule, 3);
    }

    /**
     * Each call creates a new child component. The child receives the parent AdsComponent, this
     * component, the request and the view module, so it shares this component's provider fields.
     */
    @Override
    public final BaseComponent createAdsComponent(com.google.android.gms.internal.ads.bh request, AdsViewModule adsViewModule) {
        return new AdsComponentImpl(this.getRendererProvider, this.adComponent, request, adsViewModule);
    }

    /**
     * Like createAdsComponent, but it returns the request-scoped component type. Each call builds
     * a new instance around the same parent and this component.
     */
    @Override
    public final com.google.android.gms.internal.ads.s5_2 createRequestComponent(com.google.android.gms.internal.ads.bh request, RequestModule requestModule) {
        return new com.google.android.gms.internal.ads.s5_2(this.getRendererProvider, this.adComponent, request, requestModule);
    }

    /**
     * Resolves adRendererRegistry on each call and casts the result. If the provider returns
     * something other than an AdLoadHandler, the cast throws ClassCastException.
     */
    @Override
    public final AdLoadHandler getAdLoadHandler() {
        Provider provider = this.adRendererRegistry;
        return (AdLoadHandler) provider.get();
    }

    /**
     * Resolves clockTable, the lazily wrapped listener table built over configModule and
     * clockSnapshot, and casts the result to EventListenerSet.
     */
    @Override
    public final EventListenerSet getEventListenerSet() {
        Provider provider = this.clockTable;
        return (EventListenerSet) provider.get();
    }
}
