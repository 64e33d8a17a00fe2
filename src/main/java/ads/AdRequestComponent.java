/*
 * Wires a fixed graph of Binding objects in the constructor and exposes a few of its roots through
 * the overridden getters. Each Binding field is one node: a factory built from earlier nodes, from
 * module objects passed to the constructor, or from bindings supplied by the app-level
 * AdsComponent. Many nodes are wrapped in CachedBinding, so every node that takes such a field
 * shares that single wrapper object. getLoader, getPrefs and getController call get() on
 * rootProvider, prefsProvider and mainProvider and cast the result. getScheduler and getEventBus
 * go straight to the lifecycle and context modules, and createSession hands this component to a
 * new AdSessionComponent. Each node takes only fields assigned above it, so the order of the
 * constructor's statements is the dependency order.
 */
package ads;

import adrequest.RequestModule;
import adsignal.SignalModule;
import bindings.EventBindingFactory;
import bindings.TripleBindingFactory;
import bindings.UnaryBindingFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Final, so no subclass can alter the wiring; it overrides six methods of AdComponent, each
 * answered from a field or binding built in the constructor.
 */
public final class AdRequestComponent extends AdComponent {

    /**
     * The field initializer runs before the constructor body, so this is already set when
     * bridgeSource wraps it with InstanceBinding.of and when createSession passes it on; it always
     * refers to this same object.
     */
    public final AdRequestComponent selfRef = this;
    /**
     * Besides its instance binding fields, this app component is passed to static AdsComponent
     * getters such as getInputSource and getQualityProvider, which supply the app bindings used
     * from bridgeProvider onward.
     */
    public final AdsComponent appModule;
    /**
     * Kept after construction because getEventBus builds its result from it; the constructor also
     * gives it to FsProvider and to the session, storage, clock and recursive source factories.
     */
    public final ContextModule context;
    /**
     * Kept because getScheduler reads its scheduler field directly; the constructor also passes it
     * to the policy chain, the root loader, the recursive wrapper and every
     * LifecycleBindingFactory.
     */
    public final LifecycleModule lifecycle;
    /**
     * Each Binding field is assigned exactly once, in the constructor; reading a blank final field
     * before its assignment does not compile, so moving a constructor line above the lines it
     * depends on breaks the build.
     */
    public final Binding contextHolder;
    public final Binding contextBinder;
    public final Binding prefsProvider;
    public final Binding clockProvider;
    public final Binding httpClientProvider;
    public final Binding cacheProvider;
    public final Binding serviceProvider;
    public final Binding executorProvider;
    public final Binding dispatcherProvider;
    public final Binding requestProvider;
    public final Binding signalsProvider;
    public final Binding rendererProvider;
    public final Binding rendererMap;
    public final Binding rendererFactory;
    public final Binding viewabilityProvider;
    public final Binding rendererList;
    public final Binding chainProvider;
    public final Binding fallbackList;
    public final Binding fallbackProvider;
    public final Binding fallbackChainProvider;
    public final Binding firstPartyChain;
    public final Binding thirdPartyChain;
    public final Binding thirdPartyAdapter;
    public final Binding scriptProvider;
    public final Binding readerProvider;
    public final Binding readerChain;
    public final Binding parserProvider;
    public final Binding parserChain;
    public final Binding adRequestProvider;
    public final Binding chainList;
    public final Binding chainWrapper;
    public final Binding adCacheProvider;
    public final Binding measurementProvider;
    public final Binding measurementMap;
    public final Binding contextProvider;
    public final Binding cookieProvider;
    public final Binding renderInBrowserProvider;
    public final Binding contentUrlProvider;
    public final Binding contentVerticalProvider;
    public final Binding consentConfigProvider;
    public final Binding inspectorProvider;
    public final Binding testModeProvider;
    public final Binding policyViolationProvider;
    public final Binding consentMap;
    public final Binding consentProvider;
    public final Binding consentSettings;
    public final Binding policyProvider;
    public final Binding policyChain;
    public final Binding adIdProvider;
    public final Binding privacyProvider;
    public final Binding loadingProvider;
    public final Binding bannerRequestProvider;
    public final Binding bannerLoadProvider;
    public final Binding timerProvider;
    public final Binding viewProvider;
    public final Binding renderProvider;
    public final Binding adViewProvider;
    public final Binding lifecycleProvider;
    public final Binding interstitialProvider;
    public final Binding interstitialChain;
    public final Binding contextSource;
    public final Binding contextChain;
    public final Binding adMeasurementChain;
    public final Binding adTokenProvider;
    public final Binding tokenChain;
    public final Binding sessionSource;
    public final Binding sessionChain;
    public final Binding clockChain;
    public final Binding cacheChain;
    public final Binding fallbackListProvider;
    public final Binding fallbackWrapper;
    public final Binding fallbackRouter;
    public final Binding mainListener;
    public final Binding fallbackWrapper2;
    public final Binding storageSource;
    public final Binding storageChain;
    public final Binding loadProvider;
    public final Binding contextFilter;
    public final Binding loadingBridge;
    public final Binding cacheRouter;
    public final Binding consentWrapper;
    public final Binding consentSource;
    public final Binding consentChain;
    public final Binding requestSource;
    public final Binding requestWrapper;
    public final Binding fileSource;
    public final Binding fileChain;
    public final Binding userSource;
    public final Binding userChain;
    public final Binding uploadChain;
    public final Binding uploadSource;
    public final Binding mediaFactory;
    public final Binding mediaSource;
    public final Binding mediaCacheProvider;
    public final Binding mediaCacheWrapper;
    public final Binding mediaUploadProvider;
    public final Binding mediaUploadChain;
    public final Binding mediaSink;
    public final Binding mediaSink2;
    public final Binding sinkSource;
    public final Binding sinkChain;
    public final Binding sinkWrapper;
    public final Binding sinkRouter;
    public final Binding interceptorList;
    public final Binding sessionProvider;
    public final Binding controllerProvider;
    public final Binding uiProvider;
    public final Binding uiChain;
    public final Binding deferredProvider;
    public final Binding providerList;
    public final Binding rootProvider;
    public final Binding clockSource;
    public final Binding bridgeProvider;
    public final Binding bridgeSource;
    public final Binding adStateProvider;
    public final Binding adStateChain;
    public final Binding adStateWrapper;
    public final Binding adStateRouter;
    public final Binding renderChain;
    public final Binding adSourceProvider;
    public final Binding adSourceWrapper;
    public final Binding rtbRenderer;
    public final Binding rtbChain;
    public final Binding rtbSource;
    public final Binding rtbFactory;
    public final Binding firstPartyRenderer;
    public final Binding recursiveSource;
    public final Binding recursiveWrapper;
    public final Binding recursiveRenderer;
    public final Binding rendererMapFinal;
    public final Binding rendererMapLazy;
    public final Binding adapterProvider;
    public final Binding adapterSource;
    public final Binding adapterChain;
    public final Binding adapterSet;
    public final Binding adapterSetProvider;
    public final Binding listProvider;
    public final Binding nullProvider;
    public final Binding eventProvider;
    public final Binding eventRouter;
    public final Binding eventSource;
    public final Binding eventChain;
    public final Binding eventWrapper;
    public final Binding eventFactory;
    public final Binding eventAdapter;
    public final Binding adapterQueue;
    public final Binding adapterRouter;
    public final Binding adapterCache;
    public final Binding adapterWrapper;
    public final Binding adapterChain2;
    public final Binding adapterSink;
    public final Binding adapterFactory;
    public final Binding bundleProvider;
    public final Binding bundleChain;
    public final Binding observerList;
    public final Binding observerHolder;
    public final Binding sinkProvider;
    public final Binding mainProvider;
    public final Binding mainSource;
    public final Binding mainWrapper;
    public final Binding mainChain;
    public final Binding mainRouter;
    public final Binding mainSink;
    public final Binding mainConfig;
    public final Binding mainConfigWrapper;
    public final Binding mainAdapter;
    public final Binding mainQueue;
    public final Binding mainChain2;
    public final Binding mainSink2;
    public final Binding mainSink3;
    public final Binding mainAdapter2;
    public final Binding mainQueue2;
    public final Binding mainRouter2;
    public final Binding mainSink4;
    public final Binding mainSink5;
    public final Binding mainSink6;
    public final Binding mainChain3;
    public final Binding mainQueue3;
    public final Binding mainWrapper2;
    public final Binding mainRouter3;
    public final Binding mainSink7;
    public final Binding mainSink8;
    public final Binding mainChain4;
    public final Binding mainRouter4;
    public final Binding mainSink9;
    public final Binding tailList;
    public final Binding tailProvider;
    public final Binding mainSink10;
    public final Binding mainHelper;
    public final Binding mainSink11;
    public final Binding mainSink12;
    public final Binding tailList2;
    public final Binding tailProvider2;
    public final Binding mainSink13;
    public final Binding mainSink14;

    /**
     * Only appModule, context and lifecycle are stored; the other module arguments are not kept in
     * fields.
     */
    public AdRequestComponent(AdsComponent appModule, RequestModule requestFactory, com.google.android.gms.internal.ads.to tokenFactory, SignalModule signalFactory, com.google.android.gms.internal.ads.ad_2 adSlotFactory, LifecycleModule lifecycle, ContextModule context, BannerModule bannerSource, LoadingModule loadingSource, MediaCacheModule mediaCacheSource) {
        this.appModule = appModule;
        this.context = context;
        this.lifecycle = lifecycle;
        this.contextHolder = new FsProvider(context);
        // contextBinder and executorProvider (a few lines down) wrap the same contextHolder in
        // SingleBindingFactory and differ only in the trailing int, 12 versus 11, so they are two
        // separate nodes; one factory class with differing trailing ints recurs throughout the
        // constructor.
        this.contextBinder = new SingleBindingFactory(contextHolder, 12);
        // Each "instanceof CachedBinding" check wraps a binding in a caching one unless it already caches.
        Binding binding = new ScheduleFactory(appModule.scheduleProvider, 4);
        // prefsProvider is the node getPrefs reads, and the same field also feeds cacheProvider,
        // rtbChain, adapterProvider, eventWrapper and sessionProvider, so getPrefs and those nodes
        // all go through this one object.
        this.prefsProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        // The local variable binding is reused for every wrapped node, so it must be reassigned
        // before each ternary; otherwise the previous node would be tested and wrapped again under
        // the new field.
        binding = ClockBindings.INSTANCE;
        this.clockProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = new QuadBindingFactory(appModule.clientBinding, appModule.configBinding, contextHolder, clockProvider, 13);
        // httpClientProvider is shared by cacheProvider, chainProvider, timerProvider and
        // sessionChain.
        this.httpClientProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        // Not wrapped; its only consumer is mainProvider, the binding behind getController.
        this.cacheProvider = new CacheFactory(appModule.rendererConfigBinding, appModule.appContextBinding, appModule.executorBinding, contextHolder, ExecutorBindings.INSTANCE, contextBinder, prefsProvider, httpClientProvider);
        this.serviceProvider = new ServiceFactory(appModule.appContextBinding);
        this.executorProvider = new SingleBindingFactory(contextHolder, 11);
        binding = DispatcherBindings.INSTANCE;
        this.dispatcherProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = new RequestBindingFactory(appModule.appContextBinding, serviceProvider, appModule.executorBinding, executorProvider, dispatcherProvider, 5);
        // requestProvider feeds rendererFactory here, and later bannerRequestProvider and
        // rtbFactory.
        this.requestProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = SignalsBindings.INSTANCE;
        this.signalsProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = RendererBindings.INSTANCE;
        this.rendererProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        // LinkedHashMap keeps insertion order, so this map iterates in the order of the puts
        // below; the argument passed to jk.g equals the number of entries that follow, 2 here, and
        // 1 and 8 for the measurement and consent maps.
        LinkedHashMap rendererEntries = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(2));
        rendererEntries.put(com.google.android.gms.internal.ads.kh.SIGNALS, signalsProvider);
        rendererEntries.put(com.google.android.gms.internal.ads.kh.RENDERER, rendererProvider);
        this.rendererMap = new MapBinding(rendererEntries);
        this.rendererFactory = new RendererFactory(requestProvider, rendererMap);
        // viewabilityProvider is not used on its own; it goes into the second list of chainList.
        binding = new PairBindingFactory(ExecutorBindings.INSTANCE, this.rendererFactory, 21);
        this.viewabilityProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        List rendererBindings = new ArrayList<>(2);
        rendererBindings.add(PrimaryRendererBindings.INSTANCE);
        rendererBindings.add(SecondaryRendererBindings.INSTANCE);
        // SetBinding takes two lists; here only the first is filled and the second is empty, as
        // also holds for fallbackList, fallbackListProvider and interceptorList.
        this.rendererList = new SetBinding(rendererBindings, Collections.emptyList());
        binding = new TripleBindingFactory(httpClientProvider, rendererList, appModule.schedulerBinding, 29);
        this.chainProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        List fallbackBindings = new ArrayList<>(1);
        fallbackBindings.add(FallbackBindings.INSTANCE);
        this.fallbackList = new SetBinding(fallbackBindings, Collections.emptyList());
        binding = new SingleBindingFactory(dispatcherProvider, 17);
        // fallbackProvider is shared by fallbackChainProvider and, further down, viewProvider.
        this.fallbackProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = new PairBindingFactory(fallbackList, fallbackProvider, 29);
        this.fallbackChainProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = new TripleBindingFactory(chainProvider, ExecutorBindings.INSTANCE, fallbackChainProvider, 28);
        this.firstPartyChain = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = new PairBindingFactory(appModule.thirdPartyBinding, appModule.rendererConfigBinding, 23);
        // thirdPartyChain is passed to every AdSlotBindingFactory in the constructor; each of
        // those nine also gets adSlotFactory and ExecutorBindings.INSTANCE and differs only in the
        // trailing int: 8 here, then 1, 4, 2, 0, 7, 6, 3 and 5.
        this.thirdPartyChain = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        this.thirdPartyAdapter = new AdSlotBindingFactory(adSlotFactory, thirdPartyChain, ExecutorBindings.INSTANCE, 8);
        binding = ScriptBindings.INSTANCE;
        // scriptProvider and readerChain are reused later by uiProvider, and scriptProvider also
        // by eventWrapper, so the reader and parser nodes built here are shared with the UI and
        // event paths.
        this.scriptProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        this.readerProvider = new ReaderFactory(appModule.appContextBinding);
        this.readerChain = new ReaderChainFactory(readerProvider, appModule.readerBinding);
        this.parserProvider = new ParserFactory(readerChain, appModule.settingsBinding);
        this.parserChain = new ParserChainFactory(scriptProvider, parserProvider);
        binding = new DualBindingFactory(parserChain, ExecutorBindings.INSTANCE, 0);
        this.adRequestProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        // The adds are interleaved, but only the order within each list counts: firstPartyChain
        // precedes adRequestProvider in the first list, and viewabilityProvider precedes
        // thirdPartyAdapter in the second.
        List chainBindings = new ArrayList<>(2);
        List chainCollections = new ArrayList<>(2);
        chainCollections.add(viewabilityProvider);
        chainBindings.add(firstPartyChain);
        chainCollections.add(thirdPartyAdapter);
        chainBindings.add(adRequestProvider);
        this.chainList = new SetBinding(chainBindings, chainCollections);
        this.chainWrapper = new ChainWrapperFactory(chainList);
        binding = new TernaryBindingFactory(ExecutorBindings.INSTANCE, appModule.adCacheBinding, chainWrapper, 16);
        // adCacheProvider is one of the most shared nodes, taken by adMeasurementChain,
        // controllerProvider, both AdStateFactory nodes, rtbRenderer, adapterProvider and
        // mainProvider.
        this.adCacheProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        // measurementProvider is the sole entry of measurementMap, keyed by its string name;
        // ConsentFactory later combines that map with the eight-entry consentMap.
        this.measurementProvider = new UnaryBindingFactory(this.appModule.measurementBinding, 9);
        LinkedHashMap measurementEntries = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(1));
        measurementEntries.put("setAppMeasurementNPA", measurementProvider);
        this.measurementMap = new MapBinding(measurementEntries);
        binding = new ModuleBindingFactory(context, appModule.appContextBinding);
        // contextProvider wraps the context module together with the app context binding, and many
        // later nodes take it, from cookieProvider through the renderer and event sources.
        this.contextProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        this.cookieProvider = new UnaryBindingFactory(contextProvider, 10);
        this.renderInBrowserProvider = new UnaryBindingFactory(this.appModule.browserBinding, 8);
        binding = new UnaryBindingFactory(this.appModule.settingsBinding, 3);
        // Of the eight nodes put into consentMap, only contentUrlProvider is wrapped in
        // CachedBinding; contentVerticalProvider reads the same settingsBinding with 4 instead of
        // 3 and stays unwrapped.
        this.contentUrlProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        this.contentVerticalProvider = new UnaryBindingFactory(this.appModule.settingsBinding, 4);
        this.consentConfigProvider = new UnaryBindingFactory(this.appModule.appContextBinding, 7);
        // Three entries come from debugBinding with the trailing ints 5, 11 and 6, giving three
        // distinct nodes over one source.
        this.inspectorProvider = new UnaryBindingFactory(this.appModule.debugBinding, 5);
        this.testModeProvider = new UnaryBindingFactory(this.appModule.debugBinding, 11);
        this.policyViolationProvider = new UnaryBindingFactory(this.appModule.debugBinding, 6);
        // The keys are plain strings, and the put order below fixes the iteration order of
        // consentMap.
        LinkedHashMap consentEntries = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(8));
        consentEntries.put("setCookie", cookieProvider);
        consentEntries.put("setRenderInBrowser", renderInBrowserProvider);
        consentEntries.put("contentUrlOptedOutSetting", contentUrlProvider);
        consentEntries.put("contentVerticalOptedOutSetting", contentVerticalProvider);
        consentEntries.put("setAppMeasurementConsentConfig", consentConfigProvider);
        consentEntries.put("setInspectorGesture", inspectorProvider);
        consentEntries.put("setTestMode", testModeProvider);
        consentEntries.put("setPolicyViolations", policyViolationProvider);
        this.consentMap = new MapBinding(consentEntries);
        this.consentProvider = new ConsentFactory(measurementMap, consentMap);
        // consentSettings feeds only policyChain; policyChain in turn feeds bridgeProvider and
        // adapterProvider.
        this.consentSettings = new ConsentSettingsFactory(this.appModule.consentInfoBinding, this.appModule.consentStateBinding, this.appModule.privacyBinding, this.appModule.viewBinding);
        binding = PolicyBindings.INSTANCE;
        this.policyProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = new PolicyChainFactory(lifecycle, this.appModule.schedulerBinding, consentSettings, policyProvider, this.appModule.policyBinding);
        this.policyChain = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = new BinaryBindingFactory(this.appModule.appContextBinding, this.appModule.configBinding, 9);
        // adIdProvider is shared by privacyProvider and sessionChain.
        this.adIdProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        // privacyProvider becomes the first entry of providerList, the set behind rootProvider.
        this.privacyProvider = new ModuleBindingFactory(tokenFactory, adIdProvider);
        // loadingSource and, further down, mediaCacheSource are the only constructor arguments
        // turned into bindings with InstanceBinding.ofNullable.
        this.loadingProvider = InstanceBinding.ofNullable(loadingSource);
        binding = new LinkedBindingFactory(requestProvider, loadingProvider, 20);
        // bannerRequestProvider is reused six more times: by bannerLoadProvider (17), adapterChain
        // (18) and adapterQueue (19) through LinkedBindingFactory, and by mainQueue (19),
        // mainQueue2 (18) and mainQueue3 (20) through PairBindingFactory.
        this.bannerRequestProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = new LinkedBindingFactory(bannerRequestProvider, ExecutorBindings.INSTANCE, 17);
        this.bannerLoadProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = new PairBindingFactory(httpClientProvider, this.appModule.clientBinding, 22);
        this.timerProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = new TernaryBindingFactory(fallbackProvider, this.appModule.viewBinding, this.appModule.configBinding, 1);
        this.viewProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = new TripleBindingFactory(timerProvider, ExecutorBindings.INSTANCE, viewProvider, 26);
        // renderProvider combines timerProvider, the executor singleton and viewProvider with 26;
        // adapterWrapper and mainWrapper2 take the same three inputs with 25 and 27.
        this.renderProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        this.adViewProvider = new AdSlotBindingFactory(adSlotFactory, thirdPartyChain, ExecutorBindings.INSTANCE, 1);
        // lifecycleProvider and adViewProvider are the two nodes placed in providerList's second
        // list.
        this.lifecycleProvider = new LifecycleBindingFactory(lifecycle, 5);
        binding = new LinkedBindingFactory(this.appModule.debugBinding, contextHolder, 25);
        // interstitialProvider feeds both interstitialChain (PairBindingFactory, 25) and
        // adapterFactory (LinkedBindingFactory, 24).
        this.interstitialProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        this.interstitialChain = new PairBindingFactory(interstitialProvider, ExecutorBindings.INSTANCE, 25);
        this.contextSource = new ContextSourceFactory(contextProvider);
        binding = new PairBindingFactory(contextProvider, contextSource, 28);
        // contextSource, contextChain and adMeasurementChain are all inputs of controllerProvider;
        // contextSource and contextChain are also combined in contextFilter.
        this.contextChain = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = new PairBindingFactory(adCacheProvider, contextProvider, 27);
        this.adMeasurementChain = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = new TripleBindingFactory(this.appModule.schedulerBinding, this.appModule.configBinding, contextHolder, 11);
        this.adTokenProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = new LinkedBindingFactory(this.appModule.schedulerBinding, adTokenProvider, 3);
        // tokenChain is shared by sessionSource, sessionChain and every AdapterSourceFactory and
        // EventAdapterFactory built later.
        this.tokenChain = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        // sessionSource is reused by bridgeProvider, not only by sessionChain.
        this.sessionSource = new SessionSourceFactory(context, tokenChain);
        this.sessionChain = new WideBindingFactory(sessionSource, this.appModule.tokenBinding, tokenChain, adIdProvider, contextHolder, httpClientProvider, 4);
        this.clockChain = new QuadBindingFactory(this.appModule.interceptorBinding, contextHolder, this.appModule.appContextBinding, this.appModule.storageBinding, 22);
        this.cacheChain = new DualBindingFactory(this.appModule.schedulerBinding, contextHolder, 2);
        List fallbackListBindings = new ArrayList<>(1);
        fallbackListBindings.add(contextBinder);
        // contextBinder is the single entry, and this set is consumed by both fallbackWrapper and
        // fallbackWrapper2.
        this.fallbackListProvider = new SetBinding(fallbackListBindings, Collections.emptyList());
        this.fallbackWrapper = new TernaryBindingFactory(ExecutorBindings.INSTANCE, this.appModule.appContextBinding, fallbackListProvider, 9);
        this.fallbackRouter = new QuadBindingFactory(ExecutorBindings.INSTANCE, this.appModule.uploadBinding, this.appModule.routerBinding, this.appModule.fallbackBinding, 23);
        this.mainListener = new BinaryBindingFactory(contextProvider, ExecutorBindings.INSTANCE, 4);
        this.fallbackWrapper2 = new SingleBindingFactory(fallbackListProvider, 22);
        this.storageSource = new StorageSourceFactory(context);
        this.storageChain = new DualBindingFactory(ExecutorBindings.INSTANCE, storageSource, 9);
        this.loadProvider = new DualBindingFactory(this.appModule.appContextBinding, ExecutorBindings.INSTANCE, 6);
        this.contextFilter = new BinaryBindingFactory(contextSource, contextChain, 6);
        this.loadingBridge = new SingleBindingFactory(loadingProvider, 27);
        this.cacheRouter = new QuadBindingFactory(ExecutorBindings.INSTANCE, contextHolder, this.appModule.executorBinding, this.appModule.configBinding, 24);
        this.consentWrapper = new DualBindingFactory(ExecutorBindings.INSTANCE, this.appModule.appContextBinding, 4);
        binding = new TernaryBindingFactory(this.appModule.consentSourceBinding, this.appModule.appContextBinding, ExecutorBindings.INSTANCE, 0);
        this.consentSource = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        this.consentChain = new BinaryBindingFactory(consentSource, ExecutorBindings.INSTANCE, 2);
        this.requestSource = new TernaryBindingFactory(ExecutorBindings.INSTANCE, this.appModule.appContextBinding, this.appModule.executorBinding, 11);
        this.requestWrapper = new BinaryBindingFactory(ExecutorBindings.INSTANCE, this.appModule.appContextBinding, 8);
        this.fileSource = new SingleBindingFactory(ExecutorBindings.INSTANCE, 26);
        this.fileChain = new TernaryBindingFactory(this.appModule.fileBinding, ExecutorBindings.INSTANCE, this.appModule.appContextBinding, 10);
        this.userSource = new SingleBindingFactory(ExecutorBindings.INSTANCE, 25);
        this.userChain = new DualBindingFactory(ExecutorBindings.INSTANCE, this.appModule.browserBinding, 8);
        this.uploadChain = new DualBindingFactory(ExecutorBindings.INSTANCE, this.appModule.storageBinding, 3);
        binding = new SingleBindingFactory(this.appModule.uploadBinding, 18);
        this.uploadSource = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        // mediaFactory takes eight inputs before its trailing int, reusing contextBinder,
        // contextProvider, contextHolder and the cached uploadSource built just above.
        this.mediaFactory = new LargeBindingFactory(ExecutorBindings.INSTANCE, this.appModule.adCacheBinding, contextBinder, this.appModule.mediaBinding, contextProvider, contextHolder, uploadSource, this.appModule.uploadBinding, 1);
        this.mediaSource = new DualBindingFactory(ExecutorBindings.INSTANCE, this.appModule.appContextBinding, 10);
        this.mediaCacheProvider = InstanceBinding.ofNullable(mediaCacheSource);
        this.mediaCacheWrapper = new SingleBindingFactory(mediaCacheProvider, 23);
        this.mediaUploadProvider = new BinaryBindingFactory(dispatcherProvider, clockProvider, 7);
        this.mediaUploadChain = new QuadBindingFactory(ExecutorBindings.INSTANCE, this.appModule.mediaUploadBinding, contextHolder, contextBinder, 26);
        this.mediaSink = new BinaryBindingFactory(ExecutorBindings.INSTANCE, this.appModule.debugBinding, 5);
        this.mediaSink2 = new WideBindingFactory(ExecutorBindings.INSTANCE, this.appModule.adCacheBinding, contextBinder, contextProvider, contextHolder, this.appModule.rendererConfigBinding, 5);
        this.sinkSource = new DualBindingFactory(ExecutorBindings.INSTANCE, contextHolder, 7);
        this.sinkChain = new QuadBindingFactory(this.appModule.appContextBinding, this.appModule.storageBinding, this.appModule.adCacheBinding, ExecutorBindings.INSTANCE, 25);
        this.sinkWrapper = new TernaryBindingFactory(ExecutorBindings.INSTANCE, contextHolder, this.appModule.sinkBinding, 8);
        this.sinkRouter = new SingleBindingFactory(this.appModule.appContextBinding, 21);
        // The capacity 34 equals the number of adds below; appModule.interceptorBinding and
        // appModule.extraInterceptorBinding are the 16th and 18th entries, and interceptorBinding
        // also reaches the set through clockChain.
        List interceptors = new ArrayList<>(34);
        interceptors.add(sessionChain);
        interceptors.add(clockChain);
        interceptors.add(cacheChain);
        interceptors.add(fallbackWrapper);
        interceptors.add(fallbackRouter);
        interceptors.add(mainListener);
        interceptors.add(fallbackWrapper2);
        interceptors.add(storageChain);
        interceptors.add(loadProvider);
        interceptors.add(contextFilter);
        interceptors.add(loadingBridge);
        interceptors.add(cacheRouter);
        interceptors.add(consentWrapper);
        interceptors.add(consentChain);
        interceptors.add(requestSource);
        interceptors.add(this.appModule.interceptorBinding);
        interceptors.add(requestWrapper);
        interceptors.add(this.appModule.extraInterceptorBinding);
        interceptors.add(fileSource);
        interceptors.add(fileChain);
        interceptors.add(userSource);
        interceptors.add(userChain);
        interceptors.add(uploadChain);
        interceptors.add(mediaFactory);
        interceptors.add(mediaSource);
        interceptors.add(mediaCacheWrapper);
        interceptors.add(mediaUploadProvider);
        interceptors.add(mediaUploadChain);
        interceptors.add(mediaSink);
        interceptors.add(mediaSink2);
        interceptors.add(sinkSource);
        interceptors.add(sinkChain);
        interceptors.add(sinkWrapper);
        interceptors.add(sinkRouter);
        // interceptorList has a single consumer, sessionProvider, which in turn feeds
        // controllerProvider.
        this.interceptorList = new SetBinding(interceptors, Collections.emptyList());
        this.sessionProvider = new SessionProviderFactory(this.appModule.appContextBinding, ExecutorBindings.INSTANCE, interceptorList, prefsProvider, this.appModule.privacyBinding);
        // controllerProvider takes ten inputs and is shared by uiProvider and mainProvider, so the
        // loader path and the controller path both pass through it.
        this.controllerProvider = new ControllerFactory(adCacheProvider, this.appModule.executorBinding, contextSource, serviceProvider, ControllerBindings.INSTANCE, contextChain, adMeasurementChain, this.appModule.settingsBinding, dispatcherProvider, sessionProvider);
        this.uiProvider = new UiFactory(this.appModule.appContextBinding, controllerProvider, scriptProvider, readerChain, this.appModule.settingsBinding);
        binding = new BinaryBindingFactory(uiProvider, this.appModule.settingsBinding, 1);
        this.uiChain = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        binding = new LinkedBindingFactory(uiChain, ExecutorBindings.INSTANCE, 29);
        // deferredProvider wraps uiChain and is the last single entry of providerList; mainChain4
        // takes uiChain again with BinaryBindingFactory.
        this.deferredProvider = binding instanceof CachedBinding ? binding : new CachedBinding(binding);
        // The capacities 5 and 2 match the adds: privacyProvider, bannerLoadProvider,
        // renderProvider, interstitialChain and deferredProvider go into the first list, and
        // adViewProvider and lifecycleProvider into the second.
        List providerBindings = new ArrayList<>(5);
        List providerCollections = new ArrayList<>(2);
        providerBindings.add(privacyProvider);
        providerBindings.add(bannerLoadProvider);
        providerBindings.add(renderProvider);
        providerCollections.add(adViewProvider);
        providerCollections.add(lifecycleProvider);
        providerBindings.add(interstitialChain);
        providerBindings.add(deferredProvider);
        this.providerList = new SetBinding(providerBindings, providerCollections);
        // From here on CachedBinding.wrap takes the place of the explicit instanceof form.
        // rootProvider is what getLoader reads; through providerList, deferredProvider, uiChain,
        // uiProvider, controllerProvider and sessionProvider it depends on the 34-entry
        // interceptorList.
        this.rootProvider = CachedBinding.wrap(new RootFactory(lifecycle, providerList));
        this.clockSource = new ClockSourceFactory(context);
        // From this node on, app-level bindings are fetched through static AdsComponent getters
        // that take appModule rather than through its fields.
        this.bridgeProvider = CachedBinding.wrap(new LargeBindingFactory(policyChain, appModule.executorBinding, sessionSource, AdsComponent.getFileSource(appModule), contextProvider, clockSource, AdsComponent.getStorageSource(appModule), AdsComponent.getFeatureSource(appModule), 3));
        // bridgeSource feeds adStateProvider, adStateWrapper, adSourceProvider and
        // firstPartyRenderer, so those nodes receive this component itself.
        this.bridgeSource = InstanceBinding.of(selfRef);
        this.adStateProvider = new TernaryBindingFactory(contextProvider, AdsComponent.getQualityProvider(appModule), bridgeSource, 7);
        this.adStateChain = new AdStateFactory(adCacheProvider, AdsComponent.getLocaleSource(appModule), AdsComponent.getSettingsSource(appModule), adStateProvider);
        // adStateWrapper repeats adStateProvider's inputs with 6 instead of 7; the two
        // AdStateFactory nodes then differ in their third argument, the settings source versus the
        // renderer source.
        this.adStateWrapper = new TernaryBindingFactory(contextProvider, AdsComponent.getQualityProvider(appModule), bridgeSource, 6);
        this.adStateRouter = new AdStateFactory(adCacheProvider, AdsComponent.getLocaleSource(appModule), AdsComponent.getRendererSource(appModule), adStateWrapper);
        // renderChain joins both AdStateFactory nodes with contextHolder and is registered below
        // as ThirdPartyRenderer.
        this.renderChain = new TripleBindingFactory(adStateChain, adStateRouter, contextHolder, 24);
        this.adSourceProvider = new AdSourceFactory(contextProvider, bridgeSource);
        this.adSourceWrapper = new AdSourceWrapperFactory(uploadSource);
        // rtbRenderer reads adCacheProvider, the locale source, adSourceProvider and the
        // uploadSource-based adSourceWrapper, and is registered as RtbRendererRewarded.
        this.rtbRenderer = new QuadBindingFactory(adCacheProvider, AdsComponent.getLocaleSource(appModule), adSourceProvider, adSourceWrapper, 11);
        this.rtbChain = CachedBinding.wrap(new QuadBindingFactory(AdsComponent.getInputSource(appModule), AdsComponent.getNetworkSource(appModule), AdsComponent.getQueueSource(appModule), prefsProvider, 0));
        this.rtbSource = new UnaryBindingFactory(AdsComponent.getSettingsTimer(appModule), 17);
        // rtbFactory builds on rtbChain, requestProvider and rtbSource, and its only consumer is
        // firstPartyRenderer.
        this.rtbFactory = CachedBinding.wrap(new LargeBindingFactory(RtbBindings.create(), contextProvider, AdsComponent.getFeatureSource(appModule), rtbChain, AdsComponent.getCacheSource(appModule), AdsComponent.getCookieSource(appModule), requestProvider, rtbSource, 0));
        this.firstPartyRenderer = new MultiBindingFactory(contextProvider, AdsComponent.getCacheSource(appModule), contextHolder, AdsComponent.getQualityProvider(appModule), bridgeSource, rtbFactory, RendererTypeBindings.INSTANCE, 5);
        this.recursiveSource = new RecursiveSourceFactory(context);
        this.recursiveWrapper = new RecursiveWrapperFactory(lifecycle);
        this.recursiveRenderer = new TernaryBindingFactory(AdsComponent.getRecordSource(appModule), recursiveSource, recursiveWrapper, 5);
        // The builder size 4 equals the number of puts; the keys are the renderer names under
        // which each node is registered.
        MapBindingBuilder rendererMapBuilder = MapBinding.builder(4);
        rendererMapBuilder.put("ThirdPartyRenderer", renderChain);
        rendererMapBuilder.put("RtbRendererRewarded", rtbRenderer);
        rendererMapBuilder.put("FirstPartyRenderer", firstPartyRenderer);
        rendererMapBuilder.put("RecursiveRenderer", recursiveRenderer);
        this.rendererMapFinal = rendererMapBuilder.build();
        // rendererMapLazy wraps the finished map and is passed on to adapterProvider.
        this.rendererMapLazy = CachedBinding.wrap(new UnaryBindingFactory(rendererMapFinal, 15));
        // adapterProvider takes eleven inputs, including policyChain, rootProvider, bridgeProvider
        // and rendererMapLazy, and is consumed by mainProvider.
        this.adapterProvider = new AdapterFactory(AdsComponent.getInputSource(appModule), adCacheProvider, policyChain, rootProvider, bridgeProvider, AdsComponent.getHostProvider(appModule), rendererMapLazy, ExecutorBindings.INSTANCE, AdsComponent.getNetworkSource(appModule), policyProvider, prefsProvider);
        this.adapterSource = new AdapterSourceFactory(requestFactory, tokenChain, 2);
        this.adapterChain = CachedBinding.wrap(new LinkedBindingFactory(bannerRequestProvider, ExecutorBindings.INSTANCE, 18));
        // The builder arguments match the calls that follow: 2 add calls and 0 addAll calls.
        SetBindingBuilder adapterSetBuilder = SetBinding.builder(2, 0);
        adapterSetBuilder.add(adapterSource);
        adapterSetBuilder.add(adapterChain);
        this.adapterSet = adapterSetBuilder.build();
        this.adapterSetProvider = CachedBinding.wrap(new UnaryBindingFactory(adapterSet, 29));
        this.listProvider = InstanceBinding.ofNullable(null);
        this.nullProvider = new InputFactory(AdsComponent.getInputSource(appModule));
        this.eventProvider = new EventBindingFactory(AdsComponent.getInputSource(appModule), AdsComponent.getQualityProvider(appModule), ExecutorBindings.INSTANCE, EventBindings.INSTANCE, AdsComponent.getSessionSource(appModule), AdsComponent.getEventSource(appModule), AdsComponent.getOutputSource(appModule), ReportBindings.INSTANCE, AdsComponent.getReportSource(appModule), 2);
        // eventRouter combines nullProvider and eventProvider, which both read the app input
        // source.
        this.eventRouter = new EventRouterFactory(ExecutorBindings.INSTANCE, nullProvider, eventProvider);
        this.eventSource = new EventSourceFactory(contextProvider);
        // eventProvider is shared by eventRouter and eventChain; eventChain then feeds
        // eventWrapper, the single entry of the ListBinding below.
        this.eventChain = new EventChainFactory(EventChainBindings.INSTANCE, ExecutorBindings.INSTANCE, eventSource, eventProvider);
        this.eventWrapper = new MultiBindingFactory(AdsComponent.getInputSource(appModule), contextHolder, eventChain, ExecutorBindings.INSTANCE, AdsComponent.getNetworkSource(appModule), scriptProvider, prefsProvider, 1);
        ListBindingBuilder eventFactoryBuilder = ListBinding.builder(1);
        eventFactoryBuilder.add(eventWrapper);
        this.eventFactory = eventFactoryBuilder.build();
        this.eventAdapter = new EventAdapterFactory(requestFactory, tokenChain, 2);
        this.adapterQueue = CachedBinding.wrap(new LinkedBindingFactory(bannerRequestProvider, ExecutorBindings.INSTANCE, 19));
        this.adapterRouter = CachedBinding.wrap(new WideBindingFactory(AdsComponent.getInputSource(appModule), contextHolder, AdsComponent.getCacheSource(appModule), AdsComponent.getViewabilityTimer(appModule), AdsComponent.getBridgeTracker(appModule), AdsComponent.getReportSource(appModule), 0));
        this.adapterCache = CachedBinding.wrap(new ModuleBindingFactory(signalFactory, adapterRouter));
        this.adapterWrapper = CachedBinding.wrap(new TripleBindingFactory(timerProvider, ExecutorBindings.INSTANCE, viewProvider, 25));
        this.adapterChain2 = new AdSlotBindingFactory(adSlotFactory, thirdPartyChain, ExecutorBindings.INSTANCE, 4);
        this.adapterSink = new LifecycleBindingFactory(lifecycle, 14);
        this.adapterFactory = new LinkedBindingFactory(interstitialProvider, ExecutorBindings.INSTANCE, 24);
        this.bundleProvider = new BundleFactory(AdsComponent.getInputSource(appModule), AdsComponent.getViewSource(appModule));
        this.bundleChain = CachedBinding.wrap(new LinkedBindingFactory(bundleProvider, ExecutorBindings.INSTANCE, 27));
        // The arguments 6 and 2 match the six add calls and two addAll calls below; adapterFactory
        // and bundleChain are added after the two addAll calls.
        SetBindingBuilder observerListBuilder = SetBinding.builder(6, 2);
        observerListBuilder.add(eventAdapter);
        observerListBuilder.add(adapterQueue);
        observerListBuilder.add(adapterCache);
        observerListBuilder.add(adapterWrapper);
        observerListBuilder.addAll(adapterChain2);
        observerListBuilder.addAll(adapterSink);
        observerListBuilder.add(adapterFactory);
        observerListBuilder.add(bundleChain);
        this.observerList = observerListBuilder.build();
        this.observerHolder = new ObserverHolderFactory(observerList);
        // sinkProvider joins the one-entry eventFactory list with observerHolder, which wraps
        // observerList, and is consumed by mainProvider.
        this.sinkProvider = new SinkFactory(eventFactory, ExecutorBindings.INSTANCE, observerHolder);
        // mainProvider is what getController reads; its twelve inputs before the trailing int pull
        // in the cache, consent, adapter, event, controller, sink and policy nodes built above.
        this.mainProvider = CachedBinding.wrap(new ControllerBindingFactory(cacheProvider, contextHolder, adCacheProvider, consentProvider, adapterProvider, adapterSetProvider, listProvider, eventRouter, controllerProvider, ExecutorBindings.INSTANCE, sinkProvider, policyProvider, 1));
        this.mainSource = new AdSlotBindingFactory(adSlotFactory, thirdPartyChain, ExecutorBindings.INSTANCE, 2);
        // The nodes from here to the end take the same module inputs as earlier ones and differ
        // mostly in their trailing ints; LifecycleBindingFactory, for example, is built seventeen
        // times on lifecycle, each time with a different int.
        this.mainWrapper = new LifecycleBindingFactory(lifecycle, 0);
        this.mainChain = new AdapterSourceFactory(requestFactory, tokenChain, 0);
        this.mainRouter = new AdSlotBindingFactory(adSlotFactory, thirdPartyChain, ExecutorBindings.INSTANCE, 0);
        this.mainSink = new LifecycleBindingFactory(lifecycle, 8);
        // mainConfig is the cached ConfigBindings singleton, and mainConfigWrapper builds on it
        // with 10.
        this.mainConfig = CachedBinding.wrap(ConfigBindings.INSTANCE);
        this.mainConfigWrapper = new SingleBindingFactory(mainConfig, 10);
        this.mainAdapter = new EventAdapterFactory(requestFactory, tokenChain, 1);
        // mainQueue, mainQueue2 and mainQueue3 wrap the same bannerRequestProvider and executor in
        // PairBindingFactory with 19, 18 and 20.
        this.mainQueue = CachedBinding.wrap(new PairBindingFactory(bannerRequestProvider, ExecutorBindings.INSTANCE, 19));
        this.mainChain2 = new AdSlotBindingFactory(adSlotFactory, thirdPartyChain, ExecutorBindings.INSTANCE, 7);
        this.mainSink2 = new LifecycleBindingFactory(lifecycle, 7);
        this.mainSink3 = new LifecycleBindingFactory(lifecycle, 13);
        this.mainAdapter2 = new EventAdapterFactory(requestFactory, tokenChain, 0);
        this.mainQueue2 = CachedBinding.wrap(new PairBindingFactory(bannerRequestProvider, ExecutorBindings.INSTANCE, 18));
        this.mainRouter2 = new AdSlotBindingFactory(adSlotFactory, thirdPartyChain, ExecutorBindings.INSTANCE, 6);
        this.mainSink4 = new LifecycleBindingFactory(lifecycle, 4);
        this.mainSink5 = new LifecycleBindingFactory(lifecycle, 18);
        this.mainSink6 = new LifecycleBindingFactory(lifecycle, 16);
        this.mainChain3 = CachedBinding.wrap(new AdapterSourceFactory(requestFactory, tokenChain, 1));
        this.mainQueue3 = CachedBinding.wrap(new PairBindingFactory(bannerRequestProvider, ExecutorBindings.INSTANCE, 20));
        // mainWrapper2 reuses renderProvider's inputs (timerProvider, executor, viewProvider) with
        // 27.
        this.mainWrapper2 = CachedBinding.wrap(new TripleBindingFactory(timerProvider, ExecutorBindings.INSTANCE, viewProvider, 27));
        this.mainRouter3 = new AdSlotBindingFactory(adSlotFactory, thirdPartyChain, ExecutorBindings.INSTANCE, 3);
        this.mainSink7 = new LifecycleBindingFactory(lifecycle, 9);
        this.mainSink8 = new LifecycleBindingFactory(lifecycle, 1);
        this.mainChain4 = CachedBinding.wrap(new BinaryBindingFactory(uiChain, ExecutorBindings.INSTANCE, 0));
        this.mainRouter4 = new AdSlotBindingFactory(adSlotFactory, thirdPartyChain, ExecutorBindings.INSTANCE, 5);
        this.mainSink9 = new LifecycleBindingFactory(lifecycle, 15);
        // The arguments 0 and 2 match the calls: no add and two addAll calls, one for mainRouter4
        // and one for mainSink9.
        SetBindingBuilder tailListBuilder = SetBinding.builder(0, 2);
        tailListBuilder.addAll(mainRouter4);
        tailListBuilder.addAll(mainSink9);
        this.tailList = tailListBuilder.build();
        this.tailProvider = CachedBinding.wrap(new UnaryBindingFactory(tailList, 28));
        this.mainSink10 = new LifecycleBindingFactory(lifecycle, 2);
        this.mainHelper = new LifecycleHelperFactory(lifecycle);
        this.mainSink11 = new LifecycleBindingFactory(lifecycle, 6);
        this.mainSink12 = new LifecycleBindingFactory(lifecycle, 11);
        // The arguments 0 and 1 match the single addAll call for mainSink12.
        SetBindingBuilder tailList2Builder = SetBinding.builder(0, 1);
        tailList2Builder.addAll(mainSink12);
        this.tailList2 = tailList2Builder.build();
        this.tailProvider2 = CachedBinding.wrap(new UnaryBindingFactory(tailList2, 23));
        this.mainSink13 = new LifecycleBindingFactory(lifecycle, 17);
        this.mainSink14 = new LifecycleBindingFactory(lifecycle, 3);
    }

    /**
     * Calls get() on rootProvider and casts the result to AdLoader, so rootProvider must yield an
     * AdLoader or the cast throws ClassCastException.
     */
    @Override
    public final AdLoader getLoader() {
        return (AdLoader) rootProvider.get();
    }

    /**
     * Reads the scheduler field of the stored lifecycle module directly, without going through any
     * binding.
     */
    @Override
    public final AdScheduler getScheduler() {
        return lifecycle.scheduler;
    }

    /**
     * Each call constructs a new AdSessionComponent and hands it appModule, this component through
     * selfRef, and the caller's bridge and callback.
     */
    @Override
    public final AdSession createSession(com.google.android.gms.internal.ads.bh bridge, SessionCallback callback) {
        return new AdSessionComponent(appModule, selfRef, bridge, callback);
    }

    /**
     * Reads the shared prefsProvider node, the same object that feeds the cache, session, RTB,
     * adapter and event nodes, and casts its value to AdPreferences.
     */
    @Override
    public final AdPreferences getPrefs() {
        return (AdPreferences) prefsProvider.get();
    }

    /**
     * Calls get() on mainProvider and casts the result to AdController; the controller graph wired
     * in the constructor is reached only through this call.
     */
    @Override
    public final AdController getController() {
        return (AdController) mainProvider.get();
    }

    /**
     * Built by a static FsProvider call on the stored context module, not by get() on
     * contextHolder, although contextHolder wraps that same module.
     */
    @Override
    public final AdEventBus getEventBus() {
        return FsProvider.fromModule(context);
    }
}
