/*
 * Assembles, in its constructor, a graph of Provider objects for ad rendering from a parent
 * AdsComponent and a set of module arguments, then serves renderers and sessions from that graph.
 * Each provider is built from providers created earlier in the constructor, so construction order
 * follows data dependencies. Providers meant to yield one shared value sit behind a
 * CachingProvider. SetProvider, MapProvider and ListProvider instances gather groups of providers
 * and feed two top-level factories: createAdRenderer reads the AdLoaderFactory graph and
 * createBannerRenderer reads the StorageWrapperFactory graph. createSession builds a new
 * SessionComponent that holds both the parent component and this registry.
 */
package app.ads3;

import events.EventModule;
import factories.NineProviderFactory;
import factories.SingleProviderFactory;
import factories.TripleProviderFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import store.StoreModule;

/**
 * Builds and holds the provider graph used to create ad renderers and their sessions.
 */
public final class RendererRegistry extends RendererComponent {
    /**
     * The field initializer sets this before the constructor body runs, so it is already non-null
     * when the constructor hands it to InstanceProvider.of and when createSession passes it on.
     * Both places use it to give the graph, and each session, a reference to this same registry.
     */
    public final RendererRegistry self = this;
    /**
     * The AdsComponent passed to the constructor. The constructor reads many of its providers
     * directly, such as networkClient, senderFactory and cacheStore, and createSession passes it
     * into every new SessionComponent.
     */
    public final AdsComponent parent;
    /**
     * Stores the ConfigModule constructor argument as given; it is a module, not a Provider.
     */
    public final ConfigModule executor;
    /**
     * Single cached instance of the PairFactory built from the parent's networkClient and
     * senderFactory. It is distinct from the parent's own signalProvider, which the cacheWrapper
     * factory reads instead.
     */
    public final Provider signalProvider;
    public final Provider signalGateway;
    public final Provider pageProvider;
    public final Provider rendererProvider;
    public final Provider adContextProvider;
    /**
     * Wraps the SignalsModule constructor argument named signalsProvider through
     * InstanceProvider.ofNullable; loaderProvider and displayProvider are built on it.
     */
    public final Provider clockProvider;
    public final Provider loaderProvider;
    public final Provider loaderWrapper;
    /**
     * ConfigFactory provider over the ContextModule. Inside the constructor this field must be
     * written and read as this.config, because the ConfigModule parameter named config shadows it.
     * Every bare config use below (ConfigModuleFactory, StorageWrapperFactory,
     * FirstPartyProviderFactory, ConfigSourceFactory and others) receives that module, not this
     * provider.
     */
    public final Provider config;
    public final Provider configWrapper;
    public final Provider requestProvider;
    public final Provider sessionProvider;
    public final Provider cacheProvider;
    public final Provider cacheWrapper;
    public final Provider cacheLoader;
    public final Provider viewProvider;
    public final Provider viewFactory;
    public final Provider bridgeProvider;
    public final Provider bridgeWrapper;
    public final Provider bridgeFactory;
    public final Provider signalsRenderer;
    public final Provider rendererEntry;
    /**
     * MapProvider over a two-entry LinkedHashMap holding the cached signalsRenderer and
     * rendererEntry, keyed by kh.SIGNALS and kh.RENDERER. It is combined with adContextProvider to
     * build interstitialProvider.
     */
    public final Provider rendererMap;
    public final Provider interstitialProvider;
    public final Provider interstitialFactory;
    public final Provider rendererList;
    public final Provider rendererChain;
    public final Provider adapterList;
    public final Provider adapterChain;
    public final Provider adapterProvider;
    public final Provider adapterFactory;
    public final Provider tokenProvider;
    public final Provider tokenSource;
    public final Provider tokenChain;
    public final Provider tokenBuilder;
    public final Provider tokenMerger;
    public final Provider tokenProviderWrapper;
    public final Provider tokenList;
    public final Provider tokenListProvider;
    /**
     * Cached TripleFactory over sharedSource, the parent's outputProvider and tokenListProvider.
     * contextChain, factoryHolder, several renderer factories and viewSource all read this one
     * cache.
     */
    public final Provider contextProvider;
    public final Provider contextSource;
    public final Provider contextHolder;
    public final Provider contextWrapper;
    public final Provider contextChain;
    public final Provider settingsProvider;
    public final Provider settingsSource;
    public final Provider settingsWrapper;
    public final Provider bannerRenderer;
    public final Provider popupRenderer;
    public final Provider overlayProvider;
    public final Provider inspectorProvider;
    public final Provider tabSupplier2;
    public final Provider parent2;
    public final Provider overlayList;
    public final Provider testModeProvider;
    public final Provider tabList;
    public final Provider overlayFactory;
    public final Provider violationProvider;
    public final Provider tabListHolder;
    public final Provider displayProvider;
    public final Provider settingsMap;
    public final Provider tabBuilder;
    public final Provider displayWrapper;
    public final Provider settingsChain;
    public final Provider rendererPool;
    public final Provider displayFactory;
    public final Provider mediaProvider;
    public final Provider viewFactory2;
    public final Provider networkProvider;
    public final Provider mediaSource;
    public final Provider viewHelper;
    public final Provider networkWrapper;
    public final Provider mediaChain;
    public final Provider viewRenderer;
    public final Provider networkFactory;
    public final Provider clockSource;
    public final Provider viewFactory3;
    public final Provider eventProvider;
    public final Provider rendererHolder;
    public final Provider viewHelper2;
    public final Provider eventFactory;
    public final Provider contextSourceHolder;
    public final Provider viewSupplier;
    public final Provider eventChain;
    /**
     * SetProvider over thirty-four individual providers and no collection providers; it is the set
     * handed to EventWrapperFactory.
     */
    public final Provider contextHolder2;
    public final Provider viewWrapper;
    public final Provider eventWrapper;
    public final Provider factoryHolder;
    public final Provider viewRenderer2;
    public final Provider storageProvider;
    public final Provider rtbRenderer;
    public final Provider viewSupplier2;
    /**
     * Cached StorageWrapperFactory over the ConfigModule and viewSupplier2. createBannerRenderer
     * reads it, so every call goes through this one CachingProvider.
     */
    public final Provider storageWrapper;
    public final Provider rendererSupplier;
    public final Provider viewFactory4;
    public final Provider storageFactory;
    public final Provider thirdPartyRenderer;
    public final Provider viewHelper3;
    public final Provider storageChain;
    public final Provider rendererSupplier2;
    public final Provider viewHelper4;
    public final Provider storageHelper;
    public final Provider eventSupplier;
    public final Provider viewRenderer3;
    /**
     * MapProvider of eight setter-named keys. SettingsMapFactory joins it with the one-key
     * storageFactory map to form firstPartyRenderer.
     */
    public final Provider logProvider;
    /**
     * SettingsMapFactory that merges storageFactory and logProvider; it is one of viewSource's
     * inputs.
     */
    public final Provider firstPartyRenderer;
    public final Provider viewSupplier3;
    public final Provider logHelper;
    public final Provider firstPartyFactory;
    public final Provider viewFactory5;
    public final Provider logWrapper;
    /**
     * Provider of this registry itself, built from self. Five factories receive it so their
     * products can reach back into this registry: viewHelper5, viewHelper6, customTabsRenderer,
     * reporterWrapper and viewSupplier5.
     */
    public final Provider customRendererFactory;
    public final Provider viewHelper5;
    public final Provider logFactory;
    public final Provider customRendererSupplier;
    public final Provider viewHelper6;
    public final Provider logSource;
    public final Provider customRendererChain;
    public final Provider viewHelper7;
    public final Provider reporterProvider;
    public final Provider customTabsRenderer;
    public final Provider viewSupplier4;
    public final Provider reporterWrapper;
    public final Provider recursiveFactory;
    public final Provider viewSupplier5;
    public final Provider reporterSource;
    public final Provider recursiveSource;
    public final Provider viewSupplier6;
    public final Provider reporterFactory;
    /**
     * Map from six renderer names to their providers, built through MapProvider.builder.
     * viewFactory6 wraps it and passes it into reporterChain.
     */
    public final Provider recursiveHelper;
    public final Provider viewFactory6;
    public final Provider reporterChain;
    public final Provider recursiveRenderer;
    public final Provider viewHelper8;
    public final Provider reporterList;
    /**
     * Cached SingleProviderFactory over reporterList, passed into viewSource.
     */
    public final Provider rendererMapFinal;
    public final Provider viewHelper9;
    /**
     * TimerProviderFactory over the parent's origin. It shares its name with the constructor's
     * TimerModule parameter, so the constructor must reach it through this.
     */
    public final Provider timerProvider;
    public final Provider rendererMapSupplier;
    public final Provider viewSupplier7;
    public final Provider timerFactory;
    public final Provider rendererSet;
    public final Provider viewFactory7;
    public final Provider timerWrapper;
    public final Provider sessionRenderer;
    public final Provider viewHelper10;
    /**
     * Cached SextFactory over six parent-derived providers; sessionSupplier pairs it with the
     * EventModule.
     */
    public final Provider timerChain;
    public final Provider sessionSupplier;
    public final Provider viewList;
    public final Provider timerHelper;
    public final Provider sessionList;
    public final Provider viewListSupplier;
    public final Provider timerSource;
    public final Provider sessionListSupplier;
    /**
     * Set of six individual and two collection providers built by the sessions builder;
     * EventListFactory reads it on the way to sessionSource.
     */
    public final Provider viewHelper11;
    public final Provider eventList;
    public final Provider sessionSource;
    /**
     * Cached AdLoaderFactory at the top of the graph, read by createAdRenderer. It gathers
     * rendererSupplier, the settings maps, reporterChain, the session sources and factoryHolder.
     */
    public final Provider viewSource;
    public final Provider eventListProvider;
    public final Provider sessionFactory;
    public final Provider viewHelper12;
    public final Provider eventListFactory;
    public final Provider sessionChain;
    public final Provider viewHelper13;
    public final Provider eventListChain;
    public final Provider sessionBuilder;
    public final Provider viewList2;
    public final Provider eventListWrapper;
    public final Provider sessionHelper;
    public final Provider viewListSupplier2;
    public final Provider eventListSource;
    public final Provider sessionWrapper;
    public final Provider viewHelper14;
    public final Provider eventListHelper;
    public final Provider sessionProvider2;
    public final Provider viewHelper15;
    public final Provider rendererTable;
    public final Provider sessionTable;
    public final Provider rendererProviderTable;
    public final Provider sessionRenderer2;
    public final Provider rendererBuilder;
    public final Provider sessionSupplier2;
    public final Provider measurementProvider;
    public final Provider tabProvider;
    public final Provider measurementMap;
    public final Provider tabSupplier;
    public final Provider cookieProvider;
    public final Provider tabChain;
    public final Provider renderInBrowserProvider;
    public final Provider tabFactory;
    public final Provider optOutProvider;
    public final Provider tabHelper;
    public final Provider verticalOptOutProvider;
    public final Provider tabRenderer;
    public final Provider consentProvider;

    /**
     * Takes the parent component plus one module per concern. Two parameter names match field
     * names (config and timerProvider), so inside this body the bare names mean the parameters and
     * the fields need this. to be reached. Every field is final and gets its value once here, in
     * an order where each provider exists before any factory that takes it. The compiler checks
     * reads of a blank final field through its simple name or this., so moving a step above its
     * inputs fails to build.
     */
    public RendererRegistry(AdsComponent component, StoreModule store, com.google.android.gms.internal.ads.to adapter,
            EventModule event, com.google.android.gms.internal.ads.ad_2 ad, ConfigModule config, ContextModule context,
            com.google.android.gms.internal.ads.bg_2 bridge, NetworkModule network, SignalsModule signalsProvider,
            TimerModule timerProvider) {
        // Assigned first because later steps read the parent both as component and as this.parent,
        // which name the same object.
        this.parent = component;
        this.executor = config;
        // Each provider that must yield a single instance is wrapped in a CachingProvider unless it already is one.
        Provider signature = new PairFactory(component.networkClient, component.senderFactory, 9);
        Object uninitialized = CachingProvider.UNINITIALIZED;
        // signature is a PairFactory, so the test decides whether a new CachingProvider goes
        // around it. Had it already been a CachingProvider it would be stored as is, so this step
        // never adds a second caching layer.
        signalProvider = !(signature instanceof CachingProvider) ? new CachingProvider(signature) : signature;
        // Not cached: ModuleFactory pairs the adapter module with the cached signalProvider. This
        // provider is one of the five individual entries of viewSupplier2.
        signalGateway = new ModuleFactory(adapter, signalProvider);
        pageProvider = new PageFactory(component.networkClient);
        Provider rendererDefault = RendererDefault.INSTANCE;
        // RendererDefault.INSTANCE is a static instance; the new CachingProvider around it gives
        // this registry its own caching layer. adContext, cacheProvider, viewFactory3 and
        // factoryHolder all read it.
        rendererProvider = !(rendererDefault instanceof CachingProvider) ? new CachingProvider(rendererDefault) : rendererDefault;
        StaticProvider defaultSource = DefaultStaticProvider.INSTANCE;
        // QuintFactory takes five providers plus a trailing int. pageProvider and rendererProvider
        // must already be assigned here, which is why they are built just above.
        Provider adContext = new QuintFactory(component.networkClient, pageProvider, component.cacheStore, defaultSource, rendererProvider, 5);
        adContextProvider = !(adContext instanceof CachingProvider) ? new CachingProvider(adContext) : adContext;
        this.clockProvider = InstanceProvider.ofNullable(signalsProvider);
        Provider loader = new LinkFactory(adContextProvider, this.clockProvider, 20);
        this.loaderProvider = !(loader instanceof CachingProvider) ? new CachingProvider(loader) : loader;
        // A single static provider passed as an input to dozens of factories below, so changing it
        // here changes every one of them.
        StaticProvider sharedSource = CommonStaticProvider.INSTANCE;
        Provider loaderLink = new LinkFactory(this.loaderProvider, sharedSource, 17);
        loaderWrapper = !(loaderLink instanceof CachingProvider) ? new CachingProvider(loaderLink) : loaderLink;
        // From here on this.config is a provider and bare config is the ConfigModule parameter;
        // they are different objects of different types.
        this.config = new ConfigFactory(context);
        Provider configDefault = ConfigDefault.INSTANCE;
        configWrapper = !(configDefault instanceof CachingProvider) ? new CachingProvider(configDefault) : configDefault;
        QuadFactory request = new QuadFactory(component.recordProvider, component.senderFactory, this.config, configWrapper, 13);
        // The cast to Object keeps the instanceof test legal for the compiler however QuadFactory
        // relates to CachingProvider. The outcome follows the same rule as the other wrap steps.
        requestProvider = (Object) request instanceof CachingProvider ? request : new CachingProvider(request);
        Provider session = new ChainFactory(requestProvider, component.recordProvider, 22);
        // Cached ChainFactory over requestProvider and the parent's recordProvider. Three
        // TripleProviderFactory instances read it together with cacheWrapper: cacheLoader,
        // viewList and rendererProviderTable.
        this.sessionProvider = !(session instanceof CachingProvider) ? new CachingProvider(session) : session;
        Provider cache = new UnaryFactory(rendererProvider, 17);
        this.cacheProvider = !(cache instanceof CachingProvider) ? new CachingProvider(cache) : cache;
        // Reads component.signalProvider, the parent's provider, not this registry's
        // signalProvider field built above.
        Provider cacheWrap = new TripleFactory(this.cacheProvider, component.signalProvider, component.senderFactory, 1);
        cacheWrapper = !(cacheWrap instanceof CachingProvider) ? new CachingProvider(cacheWrap) : cacheWrap;
        Provider cacheLoad = new TripleProviderFactory(this.sessionProvider, sharedSource, cacheWrapper, 26);
        this.cacheLoader = !(cacheLoad instanceof CachingProvider) ? new CachingProvider(cacheLoad) : cacheLoad;
        Provider view = new ChainFactory(component.retryProvider, component.requestInfoProvider, 23);
        this.viewProvider = !(view instanceof CachingProvider) ? new CachingProvider(view) : view;
        // One of several AdModuleFactory instances over the same ad module, viewProvider and
        // sharedSource that differ only in the trailing int. This one becomes a collection
        // provider of viewSupplier2.
        viewFactory = new AdModuleFactory(ad, this.viewProvider, sharedSource, 1);
        // Bare config here is the ConfigModule parameter. This factory becomes the second
        // collection provider of viewSupplier2.
        this.bridgeProvider = new ConfigModuleFactory(config, 5);
        Provider bridgeLink = new LinkFactory(component.reportProvider, this.config, 25);
        this.bridgeWrapper = !(bridgeLink instanceof CachingProvider) ? new CachingProvider(bridgeLink) : bridgeLink;
        bridgeFactory = new ChainFactory(this.bridgeWrapper, sharedSource, 25);
        Provider signalsDefault = SignalsDefault.INSTANCE;
        this.signalsRenderer = !(signalsDefault instanceof CachingProvider) ? new CachingProvider(signalsDefault) : signalsDefault;
        Provider rendererKeyDefault = RendererKeyDefault.INSTANCE;
        rendererEntry = !(rendererKeyDefault instanceof CachingProvider) ? new CachingProvider(rendererKeyDefault) : rendererKeyDefault;
        int mapSizeHint = MapProvider.SIZE_HINT;
        // LinkedHashMap keeps insertion order, so the map holds SIGNALS before RENDERER.
        LinkedHashMap rendererKeys = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(2));
        rendererKeys.put(com.google.android.gms.internal.ads.kh.SIGNALS, this.signalsRenderer);
        rendererKeys.put(com.google.android.gms.internal.ads.kh.RENDERER, rendererEntry);
        this.rendererMap = new MapProvider(rendererKeys);
        // Not cached itself. The ChainFactory built from it on the next step is cached as
        // interstitialFactory, which later becomes the first collection provider of tokenList.
        interstitialProvider = new RendererMapFactory(adContextProvider, this.rendererMap);
        Provider interstitial = new ChainFactory(sharedSource, interstitialProvider, 21);
        interstitialFactory = !(interstitial instanceof CachingProvider) ? new CachingProvider(interstitial) : interstitial;
        int setSizeHint = SetProvider.SIZE_HINT;
        // Two static entries and an empty collection list make rendererList; rendererChain then
        // combines it with requestProvider and the parent's connectionProvider.
        ArrayList rendererEntries = new ArrayList<>(2);
        List noRendererCollections = Collections.emptyList();
        rendererEntries.add(PrimaryListEntry.INSTANCE);
        rendererEntries.add(SecondaryListEntry.INSTANCE);
        rendererList = new SetProvider(rendererEntries, noRendererCollections);
        Provider chain = new TripleProviderFactory(requestProvider, rendererList, this.parent.connectionProvider, 29);
        rendererChain = !(chain instanceof CachingProvider) ? new CachingProvider(chain) : chain;
        ArrayList adapterEntries = new ArrayList<>(1);
        List noAdapterCollections = Collections.emptyList();
        adapterEntries.add(AdapterListEntry.INSTANCE);
        adapterList = new SetProvider(adapterEntries, noAdapterCollections);
        Provider adapterLink = new ChainFactory(adapterList, this.cacheProvider, 29);
        adapterChain = !(adapterLink instanceof CachingProvider) ? new CachingProvider(adapterLink) : adapterLink;
        // Joins rendererChain and adapterChain, so both of those caches must exist first; the
        // result becomes an individual entry of tokenList.
        Provider adapterSource = new TripleProviderFactory(rendererChain, sharedSource, adapterChain, 28);
        adapterProvider = !(adapterSource instanceof CachingProvider) ? new CachingProvider(adapterSource) : adapterSource;
        adapterFactory = new AdModuleFactory(ad, this.viewProvider, sharedSource, 8);
        Provider tokenDefault = TokenDefault.INSTANCE;
        tokenProvider = !(tokenDefault instanceof CachingProvider) ? new CachingProvider(tokenDefault) : tokenDefault;
        // The token providers chain in one direction. tokenSource feeds tokenChain along with the
        // parent's taskProvider, tokenChain feeds tokenBuilder along with localeProvider, and
        // tokenMerger joins the cached tokenProvider with tokenBuilder. Only the JoinFactory over
        // the merger is cached.
        tokenSource = new TokenSourceFactory(this.parent.networkClient);
        tokenChain = new TokenChainFactory(tokenSource, this.parent.taskProvider);
        tokenBuilder = new TokenBuilderFactory(tokenChain, this.parent.localeProvider);
        tokenMerger = new TokenMergerFactory(tokenProvider, tokenBuilder);
        Provider tokenJoin = new JoinFactory(tokenMerger, sharedSource, 0);
        tokenProviderWrapper = !(tokenJoin instanceof CachingProvider) ? new CachingProvider(tokenJoin) : tokenJoin;
        // Entries and collections are added in alternation, but each list keeps its own order.
        // tokenEntries holds adapterProvider, then tokenProviderWrapper; tokenCollections holds
        // interstitialFactory, then adapterFactory.
        List tokenEntries = new ArrayList<>(2);
        List tokenCollections = new ArrayList<>(2);
        tokenCollections.add(interstitialFactory);
        tokenEntries.add(adapterProvider);
        tokenCollections.add(adapterFactory);
        tokenEntries.add(tokenProviderWrapper);
        tokenList = new SetProvider(tokenEntries, tokenCollections);
        tokenListProvider = new TokenListFactory(tokenList);
        Provider contextSetup = new TripleFactory(sharedSource, this.parent.outputProvider, tokenListProvider, 16);
        contextProvider = !(contextSetup instanceof CachingProvider) ? new CachingProvider(contextSetup) : contextSetup;
        ModuleFactory contextModule = new ModuleFactory(context, this.parent.networkClient);
        // Cached ModuleFactory over the ContextModule and networkClient. It is one of the most
        // widely shared inputs below, reaching contextHolder, contextWrapper, contextChain,
        // mediaChain and many renderer factories.
        contextSource = (Object) contextModule instanceof CachingProvider ? contextModule : new CachingProvider(contextModule);
        contextHolder = new ContextHolderFactory(contextSource);
        Provider contextWrap = new ChainFactory(contextSource, contextHolder, 28);
        contextWrapper = !(contextWrap instanceof CachingProvider) ? new CachingProvider(contextWrap) : contextWrap;
        Provider contextLink = new ChainFactory(contextProvider, contextSource, 27);
        contextChain = !(contextLink instanceof CachingProvider) ? new CachingProvider(contextLink) : contextLink;
        Provider settings = new TripleProviderFactory(this.parent.connectionProvider, this.parent.senderFactory, this.config, 11);
        settingsProvider = !(settings instanceof CachingProvider) ? new CachingProvider(settings) : settings;
        LinkFactory settingsLink = new LinkFactory(this.parent.connectionProvider, settingsProvider, 3);
        // settingsSource caches the link of connectionProvider with settingsProvider.
        // settingsWrapper, bannerRenderer and every StoreFactory and StoreSessionFactory below
        // read it, so it has to exist before all of them.
        settingsSource = (Object) settingsLink instanceof CachingProvider ? settingsLink : new CachingProvider(settingsLink);
        settingsWrapper = new SettingsWrapperFactory(context, settingsSource);
        // SextFactory takes six providers and a trailing int. It is the first of the 34 members of
        // contextHolder2; createBannerRenderer reads storageWrapper, not this provider.
        bannerRenderer = new SextFactory(settingsWrapper, this.parent.dispatchProvider, settingsSource, signalProvider, this.config, requestProvider, 4);
        popupRenderer = new QuadFactory(this.parent.journalProvider, this.config, this.parent.networkClient, this.parent.deviceProvider, 22);
        this.overlayProvider = new JoinFactory(this.parent.connectionProvider, this.config, 2);
        List inspectorEntries = new ArrayList<>(1);
        List noInspectorCollections = Collections.emptyList();
        // Static entry reused as the only member of inspectorProvider and as a direct input to
        // mediaChain, eventProvider, viewHelper2 and rendererSupplier.
        StaticEntryProvider requestEntry = RequestEntry.INSTANCE;
        inspectorEntries.add(requestEntry);
        inspectorProvider = new SetProvider(inspectorEntries, noInspectorCollections);
        this.tabSupplier2 = new TripleFactory(sharedSource, this.parent.networkClient, inspectorProvider, 9);
        this.parent2 = new QuadFactory(sharedSource, this.parent.versionProvider, this.parent.hostProvider, this.parent.keyProvider, 23);
        this.overlayList = new PairFactory(contextSource, sharedSource, 4);
        this.testModeProvider = new UnaryFactory(inspectorProvider, 22);
        this.tabList = new DisplayFactory(context);
        this.overlayFactory = new JoinFactory(sharedSource, this.tabList, 9);
        this.violationProvider = new JoinFactory(this.parent.networkClient, sharedSource, 6);
        this.tabListHolder = new PairFactory(contextHolder, contextWrapper, 6);
        this.displayProvider = new UnaryFactory(this.clockProvider, 27);
        this.settingsMap = new QuadFactory(sharedSource, this.config, this.parent.cacheStore, this.parent.senderFactory, 24);
        this.tabBuilder = new JoinFactory(sharedSource, this.parent.networkClient, 4);
        Provider display = new TripleFactory(this.parent.storageProvider, this.parent.networkClient, sharedSource, 0);
        // displayWrapper caches a TripleFactory over the parent's storageProvider and
        // networkClient; settingsChain is built on this cache.
        this.displayWrapper = !(display instanceof CachingProvider) ? new CachingProvider(display) : display;
        this.settingsChain = new PairFactory(this.displayWrapper, sharedSource, 2);
        this.rendererPool = new TripleFactory(sharedSource, this.parent.networkClient, this.parent.cacheStore, 11);
        this.displayFactory = new PairFactory(sharedSource, this.parent.networkClient, 8);
        this.mediaProvider = new UnaryFactory(sharedSource, 26);
        this.viewFactory2 = new TripleFactory(this.parent.inputProvider, sharedSource, this.parent.networkClient, 10);
        this.networkProvider = new UnaryFactory(sharedSource, 25);
        this.mediaSource = new JoinFactory(sharedSource, this.parent.noticeProvider, 8);
        this.viewHelper = new JoinFactory(sharedSource, this.parent.deviceProvider, 3);
        UnaryFactory versionUnary = new UnaryFactory(this.parent.versionProvider, 18);
        // Cached UnaryFactory over the parent's versionProvider. mediaChain reads both this cache
        // and the raw versionProvider, and logFactory later reads this cache.
        networkWrapper = (Object) versionUnary instanceof CachingProvider ? versionUnary : new CachingProvider(versionUnary);
        mediaChain = new OctFactory(sharedSource, this.parent.outputProvider, requestEntry, this.parent.extrasProvider, contextSource, this.config, networkWrapper, this.parent.versionProvider, 1);
        viewRenderer = new JoinFactory(sharedSource, this.parent.networkClient, 10);
        // Bare timerProvider is the TimerModule parameter, not the field of the same name, which
        // is assigned later as a TimerProviderFactory.
        networkFactory = InstanceProvider.ofNullable(timerProvider);
        clockSource = new UnaryFactory(networkFactory, 23);
        viewFactory3 = new PairFactory(rendererProvider, configWrapper, 7);
        QuadFactory eventQuad = new QuadFactory(sharedSource, this.parent.jobProvider, this.config, requestEntry, 26);
        eventProvider = eventQuad;
        rendererHolder = new PairFactory(sharedSource, this.parent.reportProvider, 5);
        viewHelper2 = new SextFactory(sharedSource, this.parent.outputProvider, requestEntry, contextSource, this.config, this.parent.requestInfoProvider, 5);
        eventFactory = new JoinFactory(sharedSource, this.config, 7);
        contextSourceHolder = new QuadFactory(this.parent.networkClient, this.parent.deviceProvider, this.parent.outputProvider, sharedSource, 25);
        viewSupplier = new TripleFactory(sharedSource, this.config, this.parent.consentProvider, 8);
        eventChain = new UnaryFactory(this.parent.networkClient, 21);
        // Sized for exactly the 34 providers added below, and the set gets no collection
        // providers. The parent's journalProvider and metricsProvider join as they are, alongside
        // this registry's own factories.
        List rendererSources = new ArrayList<>(34);
        List noRendererSourceCollections = Collections.emptyList();
        rendererSources.add(bannerRenderer);
        rendererSources.add(popupRenderer);
        rendererSources.add(this.overlayProvider);
        rendererSources.add(this.tabSupplier2);
        rendererSources.add(this.parent2);
        rendererSources.add(this.overlayList);
        rendererSources.add(this.testModeProvider);
        rendererSources.add(this.overlayFactory);
        rendererSources.add(this.violationProvider);
        rendererSources.add(this.tabListHolder);
        rendererSources.add(this.displayProvider);
        rendererSources.add(this.settingsMap);
        rendererSources.add(this.tabBuilder);
        rendererSources.add(this.settingsChain);
        rendererSources.add(this.rendererPool);
        rendererSources.add(this.parent.journalProvider);
        rendererSources.add(this.displayFactory);
        rendererSources.add(this.parent.metricsProvider);
        rendererSources.add(this.mediaProvider);
        rendererSources.add(this.viewFactory2);
        rendererSources.add(this.networkProvider);
        rendererSources.add(this.mediaSource);
        rendererSources.add(this.viewHelper);
        rendererSources.add(mediaChain);
        rendererSources.add(viewRenderer);
        rendererSources.add(clockSource);
        rendererSources.add(viewFactory3);
        rendererSources.add(eventProvider);
        rendererSources.add(rendererHolder);
        rendererSources.add(viewHelper2);
        rendererSources.add(eventFactory);
        rendererSources.add(contextSourceHolder);
        rendererSources.add(viewSupplier);
        rendererSources.add(eventChain);
        contextHolder2 = new SetProvider(rendererSources, noRendererSourceCollections);
        GatewayFactory gateway = new GatewayFactory(this.parent.gatewayProvider, 4);
        // Cached GatewayFactory over the parent's gatewayProvider. eventWrapper, rendererSupplier,
        // customRendererChain, reporterChain and viewFactory7 all read this one cache.
        viewWrapper = (Object) gateway instanceof CachingProvider ? gateway : new CachingProvider(gateway);
        eventWrapper = new EventWrapperFactory(this.parent.networkClient, sharedSource, contextHolder2, viewWrapper, this.parent.workerProvider);
        StaticQueryProvider queryValue = QueryValue.INSTANCE;
        // Takes ten inputs, among them the context chain, pageProvider, rendererProvider and
        // eventWrapper. viewRenderer2 and viewSource both receive this same factory object, and it
        // is not placed behind a CachingProvider here.
        factoryHolder = new AdManagerFactory(contextProvider, this.parent.cacheStore, contextHolder, pageProvider, queryValue, contextWrapper, contextChain, this.parent.localeProvider, rendererProvider, eventWrapper);
        viewRenderer2 = new RenderFactory(this.parent.networkClient, factoryHolder, tokenProvider, tokenChain, this.parent.localeProvider);
        Provider storage = new PairFactory(viewRenderer2, this.parent.localeProvider, 1);
        // Caches the pairing of viewRenderer2 with localeProvider; both rtbRenderer and
        // measurementProvider are built on this cache.
        storageProvider = !(storage instanceof CachingProvider) ? new CachingProvider(storage) : storage;
        Provider rtb = new LinkFactory(storageProvider, sharedSource, 29);
        rtbRenderer = !(rtb instanceof CachingProvider) ? new CachingProvider(rtb) : rtb;
        // Five individual providers and two collection providers, with additions that interleave
        // the two lists. The individual order is signalGateway, loaderWrapper, cacheLoader,
        // bridgeFactory, rtbRenderer; the collection order is viewFactory, then bridgeProvider.
        List rendererProviders = new ArrayList<>(5);
        List rendererCollections = new ArrayList<>(2);
        rendererProviders.add(signalGateway);
        rendererProviders.add(loaderWrapper);
        rendererProviders.add(this.cacheLoader);
        rendererCollections.add(viewFactory);
        rendererCollections.add(this.bridgeProvider);
        rendererProviders.add(bridgeFactory);
        rendererProviders.add(rtbRenderer);
        viewSupplier2 = new SetProvider(rendererProviders, rendererCollections);
        // The StorageWrapperFactory takes the ConfigModule parameter and the set above; its cached
        // form is what createBannerRenderer returns.
        Provider storageWrap = new StorageWrapperFactory(config, viewSupplier2);
        storageWrapper = !(storageWrap instanceof CachingProvider) ? new CachingProvider(storageWrap) : storageWrap;
        rendererSupplier = new RendererSupplierFactory(this.parent.requestInfoProvider, this.parent.networkClient, this.parent.cacheStore, this.config, sharedSource, requestEntry, viewWrapper, requestProvider);
        viewFactory4 = new SingleProviderFactory(this.parent.optionsProvider, 9);
        // One-entry map under setAppMeasurementNPA, backed by the parent's optionsProvider;
        // MapProvider wraps it as storageFactory.
        LinkedHashMap npaSettings = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(1));
        npaSettings.put("setAppMeasurementNPA", viewFactory4);
        storageFactory = new MapProvider(npaSettings);
        thirdPartyRenderer = new SingleProviderFactory(contextSource, 10);
        viewHelper3 = new SingleProviderFactory(this.parent.noticeProvider, 8);
        Provider optOut = new SingleProviderFactory(this.parent.localeProvider, 3);
        // Of the eight setter providers only this one is cached; the other seven go into the map
        // as bare SingleProviderFactory instances.
        storageChain = !(optOut instanceof CachingProvider) ? new CachingProvider(optOut) : optOut;
        rendererSupplier2 = new SingleProviderFactory(this.parent.localeProvider, 4);
        viewHelper4 = new SingleProviderFactory(this.parent.networkClient, 7);
        // These three setters read the parent's reportProvider and differ only in the trailing
        // int. setInspectorGesture, setTestMode and setPolicyViolations map to them in that order.
        this.storageHelper = new SingleProviderFactory(this.parent.reportProvider, 5);
        this.eventSupplier = new SingleProviderFactory(this.parent.reportProvider, 11);
        this.viewRenderer3 = new SingleProviderFactory(this.parent.reportProvider, 6);
        // Eight keys in insertion order. The map key, not the field name, identifies each setter;
        // for example, setCookie maps to thirdPartyRenderer.
        LinkedHashMap settingsSetters = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(8));
        settingsSetters.put("setCookie", thirdPartyRenderer);
        settingsSetters.put("setRenderInBrowser", viewHelper3);
        settingsSetters.put("contentUrlOptedOutSetting", storageChain);
        settingsSetters.put("contentVerticalOptedOutSetting", rendererSupplier2);
        settingsSetters.put("setAppMeasurementConsentConfig", viewHelper4);
        settingsSetters.put("setInspectorGesture", this.storageHelper);
        settingsSetters.put("setTestMode", this.eventSupplier);
        settingsSetters.put("setPolicyViolations", this.viewRenderer3);
        logProvider = new MapProvider(settingsSetters);
        firstPartyRenderer = new SettingsMapFactory(storageFactory, logProvider);
        viewSupplier3 = new ViewSupplierFactory(component.preferencesProvider, component.userProvider, AdsComponent.catalogOf(component), AdsComponent.locatorOf(component));
        // logHelper, the cached LogDefault, goes to firstPartyFactory, reporterChain and
        // viewSource, so all three share one cache. firstPartyFactory is likewise cached and read
        // by both logWrapper and reporterChain.
        logHelper = CachingProvider.wrap(LogDefault.INSTANCE);
        firstPartyFactory = CachingProvider.wrap(new FirstPartyProviderFactory(config, AdsComponent.measurementOf(component), viewSupplier3, logHelper, AdsComponent.dispatcherOf(component)));
        this.viewFactory5 = new ContextViewFactory(context);
        this.logWrapper = CachingProvider.wrap(new OctFactory(firstPartyFactory, AdsComponent.storeOf(component), settingsWrapper, AdsComponent.cacheOf(component), contextSource, this.viewFactory5, AdsComponent.measurementOf(component), AdsComponent.listenerOf(component), 3));
        // Built from self, so the graph holds this registry itself rather than a new object.
        customRendererFactory = InstanceProvider.of(this.self);
        this.viewHelper5 = new ViewHelperFactory(contextSource, customRendererFactory);
        logFactory = new LogHandlerFactory(networkWrapper);
        customRendererSupplier = new QuadFactory(contextProvider, AdsComponent.templateOf(component), this.viewHelper5, logFactory, 7);
        this.viewHelper6 = new QuadFactory(contextSource, AdsComponent.storeOf(component), customRendererFactory, sharedSource, 17);
        this.logSource = new LogSourceFactory(contextProvider, AdsComponent.templateOf(component), AdsComponent.eventsOf(component), this.viewHelper6);
        // Cached QuadFactory over parent-derived providers and viewWrapper; reporterProvider reads
        // it.
        customRendererChain = CachingProvider.wrap(new QuadFactory(AdsComponent.originOf(component), AdsComponent.scheduleOf(component), AdsComponent.adapterTableOf(component), viewWrapper, 0));
        viewHelper7 = new SingleProviderFactory(AdsComponent.authOf(component), 17);
        // A new TimerSource is created for each registry and given only to reporterProvider.
        TimerSource timers = TimerSources.create();
        this.reporterProvider = CachingProvider.wrap(new OctFactory(timers, contextSource, AdsComponent.listenerOf(component), customRendererChain, AdsComponent.storeOf(component), AdsComponent.hostOf(component), adContextProvider, viewHelper7, 0));
        StaticJobProvider jobValue = JobValue.INSTANCE;
        // SeptFactory over seven providers, including the cached reporterProvider and the static
        // jobValue, plus a trailing int.
        customTabsRenderer = new SeptFactory(contextSource, AdsComponent.storeOf(component), this.config, AdsComponent.trackingOf(component), customRendererFactory, this.reporterProvider, jobValue, 4);
        viewSupplier4 = new BridgeAdapterFactory(bridge);
        this.reporterWrapper = new ReporterWrapperFactory(contextSource, customRendererFactory);
        recursiveFactory = new QuadFactory(contextProvider, AdsComponent.templateOf(component), viewSupplier4, this.reporterWrapper, 20);
        viewSupplier5 = new QuadFactory(contextSource, AdsComponent.trackingOf(component), customRendererFactory, AdsComponent.clientOf(component), 16);
        reporterSource = new ReporterSourceFactory(context);
        recursiveSource = new BridgeSourceFactory(bridge);
        viewSupplier6 = new ConfigSourceFactory(config);
        reporterFactory = new QuadFactory(AdsComponent.exceptionHandlerOf(component), reporterSource, recursiveSource, viewSupplier6, 19);
        // builder(6) matches the six put calls. The keys name renderer types and do not follow the
        // field names, so FirstPartyRenderer resolves to customTabsRenderer and CustomTabsRenderer
        // resolves to viewSupplier5.
        MapProviderBuilder renderers = MapProvider.builder(6);
        renderers.put("RtbRendererInterstitial", customRendererSupplier);
        renderers.put("ThirdPartyRenderer", this.logSource);
        renderers.put("FirstPartyRenderer", customTabsRenderer);
        renderers.put("CustomRenderer", recursiveFactory);
        renderers.put("CustomTabsRenderer", viewSupplier5);
        renderers.put("RecursiveRenderer", reporterFactory);
        recursiveHelper = renderers.build();
        viewFactory6 = CachingProvider.wrap(new SingleProviderFactory(recursiveHelper, 15));
        // Eleven inputs, among them firstPartyFactory, storageWrapper, logWrapper and the renderer
        // map behind viewFactory6; viewSource receives the result.
        reporterChain = new ReporterChainFactory(AdsComponent.originOf(component), contextProvider, firstPartyFactory, storageWrapper, this.logWrapper, AdsComponent.dispatcherOf(component), viewFactory6, sharedSource, AdsComponent.scheduleOf(component), logHelper, viewWrapper);
        recursiveRenderer = new StoreFactory(store, settingsSource, 2);
        viewHelper8 = CachingProvider.wrap(new LinkFactory(this.loaderProvider, sharedSource, 18));
        // builder(2, 0) is followed by two addProvider calls and no collection providers. The
        // later builders keep the same pattern: (6, 2), (0, 2) and (0, 1) each match the calls
        // that follow them.
        SetProviderBuilder reporters = SetProvider.builder(2, 0);
        reporters.addProvider(recursiveRenderer);
        reporters.addProvider(viewHelper8);
        reporterList = reporters.build();
        rendererMapFinal = CachingProvider.wrap(new SingleProviderFactory(reporterList, 29));
        // ofNullable is given null here, and the result is passed as one of viewSource's inputs.
        viewHelper9 = InstanceProvider.ofNullable(null);
        // The this. prefix is required because the TimerModule parameter has the same name.
        this.timerProvider = new TimerProviderFactory(AdsComponent.originOf(component));
        StaticValueProvider wakeValue = WakeValue.INSTANCE;
        StaticEntryProvider trackingEntry = TrackingEntry.INSTANCE;
        // One NineProviderFactory instance shared by viewSupplier7 and rendererSet, so both read
        // the same factory object.
        rendererMapSupplier = new NineProviderFactory(AdsComponent.originOf(component), AdsComponent.trackingOf(component), sharedSource, wakeValue, AdsComponent.statusOf(component), AdsComponent.resultOf(component), AdsComponent.conditionOf(component), trackingEntry, AdsComponent.callbackOf(component), 2);
        viewSupplier7 = new TimerMergeFactory(sharedSource, this.timerProvider, rendererMapSupplier);
        timerFactory = new ContextTimerFactory(contextSource);
        StaticValueProvider workValue = WorkValue.INSTANCE;
        rendererSet = new RendererSetFactory(workValue, sharedSource, timerFactory, rendererMapSupplier);
        viewFactory7 = new SeptFactory(AdsComponent.originOf(component), this.config, rendererSet, sharedSource, AdsComponent.scheduleOf(component), tokenProvider, viewWrapper, 1);
        // A list holding only viewFactory7; sessionSource reads it as timerWrapper.
        ListProviderBuilder rendererSets = ListProvider.builder(1);
        rendererSets.add(viewFactory7);
        timerWrapper = rendererSets.build();
        sessionRenderer = new StoreSessionFactory(store, settingsSource, 2);
        viewHelper10 = CachingProvider.wrap(new LinkFactory(this.loaderProvider, sharedSource, 19));
        timerChain = CachingProvider.wrap(new SextFactory(AdsComponent.originOf(component), this.config, AdsComponent.storeOf(component), AdsComponent.stateOf(component), AdsComponent.rendererOf(component), AdsComponent.callbackOf(component), 0));
        sessionSupplier = CachingProvider.wrap(new ModuleFactory(event, timerChain));
        viewList = CachingProvider.wrap(new TripleProviderFactory(this.sessionProvider, sharedSource, cacheWrapper, 25));
        timerHelper = new AdModuleFactory(ad, this.viewProvider, sharedSource, 4);
        sessionList = new ConfigModuleFactory(config, 14);
        viewListSupplier = new LinkFactory(this.bridgeWrapper, sharedSource, 24);
        timerSource = new ViewListFactory(AdsComponent.originOf(component), AdsComponent.clockOf(component));
        this.sessionListSupplier = CachingProvider.wrap(new LinkFactory(timerSource, sharedSource, 27));
        // Six addProvider and two addCollectionProvider calls match builder(6, 2); the two
        // collection providers are timerHelper and sessionList.
        SetProviderBuilder sessions = SetProvider.builder(6, 2);
        sessions.addProvider(sessionRenderer);
        sessions.addProvider(viewHelper10);
        sessions.addProvider(sessionSupplier);
        sessions.addProvider(viewList);
        sessions.addCollectionProvider(timerHelper);
        sessions.addCollectionProvider(sessionList);
        sessions.addProvider(viewListSupplier);
        sessions.addProvider(this.sessionListSupplier);
        this.viewHelper11 = sessions.build();
        eventList = new EventListFactory(this.viewHelper11);
        // The session path runs from viewHelper11 to eventList, and sessionSource then joins
        // eventList with timerWrapper. viewSource is built next because it needs sessionSource.
        sessionSource = new SessionSourceFactory(timerWrapper, sharedSource, eventList);
        // Thirteen arguments counting the trailing int; every provider argument has already been
        // assigned above.
        viewSource = CachingProvider.wrap(new AdLoaderFactory(rendererSupplier, this.config, contextProvider, firstPartyRenderer, reporterChain, rendererMapFinal, viewHelper9, viewSupplier7, factoryHolder, sharedSource, sessionSource, logHelper, 1));
        // A local alias of viewProvider. The following AdModuleFactory steps use either the alias
        // or the field, and both name the same provider.
        Provider views = this.viewProvider;
        eventListProvider = new AdModuleFactory(ad, views, sharedSource, 2);
        // From here on the ConfigModuleFactory steps all take the ConfigModule parameter and
        // differ only in their trailing int, as do the AdModuleFactory siblings over ad and
        // viewProvider. Keep each int with its field when reordering.
        sessionFactory = new ConfigModuleFactory(config, 0);
        viewHelper12 = new StoreFactory(store, settingsSource, 0);
        this.eventListFactory = new AdModuleFactory(ad, views, sharedSource, 0);
        this.sessionChain = new ConfigModuleFactory(config, 8);
        viewHelper13 = CachingProvider.wrap(HelperDefault.INSTANCE);
        eventListChain = new UnaryFactory(viewHelper13, 5);
        sessionBuilder = new StoreSessionFactory(store, settingsSource, 1);
        viewList2 = CachingProvider.wrap(new ChainFactory(this.loaderProvider, sharedSource, 19));
        this.eventListWrapper = new AdModuleFactory(ad, this.viewProvider, sharedSource, 7);
        sessionHelper = new ConfigModuleFactory(config, 7);
        viewListSupplier2 = new ConfigModuleFactory(config, 13);
        eventListSource = new StoreSessionFactory(store, settingsSource, 0);
        this.sessionWrapper = CachingProvider.wrap(new ChainFactory(this.loaderProvider, sharedSource, 18));
        viewHelper14 = new AdModuleFactory(ad, this.viewProvider, sharedSource, 6);
        eventListHelper = new ConfigModuleFactory(config, 4);
        this.sessionProvider2 = new ConfigModuleFactory(config, 18);
        viewHelper15 = new ConfigModuleFactory(config, 16);
        // rendererTable, sessionTable and rendererProviderTable are each cached, unlike their
        // uncached StoreFactory, ChainFactory and AdModuleFactory neighbours.
        rendererTable = CachingProvider.wrap(new StoreFactory(store, settingsSource, 1));
        sessionTable = CachingProvider.wrap(new ChainFactory(this.loaderProvider, sharedSource, 20));
        rendererProviderTable = CachingProvider.wrap(new TripleProviderFactory(this.sessionProvider, sharedSource, cacheWrapper, 27));
        sessionRenderer2 = new AdModuleFactory(ad, this.viewProvider, sharedSource, 3);
        rendererBuilder = new ConfigModuleFactory(config, 9);
        sessionSupplier2 = new ConfigModuleFactory(config, 1);
        measurementProvider = CachingProvider.wrap(new PairFactory(storageProvider, sharedSource, 0));
        tabProvider = new AdModuleFactory(ad, this.viewProvider, sharedSource, 5);
        measurementMap = new ConfigModuleFactory(config, 15);
        // builder(0, 2) holds only collection providers; cookieProvider then caches a
        // SingleProviderFactory over the resulting set.
        SetProviderBuilder tabs = SetProvider.builder(0, 2);
        tabs.addCollectionProvider(tabProvider);
        tabs.addCollectionProvider(measurementMap);
        tabSupplier = tabs.build();
        cookieProvider = CachingProvider.wrap(new SingleProviderFactory(tabSupplier, 28));
        tabChain = new ConfigModuleFactory(config, 2);
        renderInBrowserProvider = new ConfigRendererFactory(config);
        tabFactory = new ConfigModuleFactory(config, 6);
        optOutProvider = new ConfigModuleFactory(config, 11);
        // builder(0, 1) holds only optOutProvider; verticalOptOutProvider caches a
        // SingleProviderFactory over the resulting set.
        SetProviderBuilder optOuts = SetProvider.builder(0, 1);
        optOuts.addCollectionProvider(optOutProvider);
        tabHelper = optOuts.build();
        verticalOptOutProvider = CachingProvider.wrap(new SingleProviderFactory(tabHelper, 23));
        tabRenderer = new ConfigModuleFactory(config, 17);
        consentProvider = new ConfigModuleFactory(config, 3);
    }

    /**
     * Each call reads the cached viewSource, so repeated calls go through one CachingProvider. The
     * cast throws ClassCastException if the graph yields something other than an AdRenderer.
     */
    @Override
    public final AdRenderer createAdRenderer() {
        return (AdRenderer) viewSource.get();
    }

    /**
     * Reads the cached storageWrapper, whose inputs come from the five providers and two
     * collection providers of viewSupplier2. The cast throws ClassCastException on any other type.
     */
    @Override
    public final BannerRenderer createBannerRenderer() {
        return (BannerRenderer) storageWrapper.get();
    }

    /**
     * Unlike the two renderer methods, this allocates a new SessionComponent on every call. It
     * hands over the parent, this registry through self, and both arguments unchanged.
     */
    @Override
    public final RendererSession createSession(com.google.android.gms.internal.ads.bh param, SessionTracking tracking) {
        return new SessionComponent(parent, self, param, tracking);
    }
}
