/*
 * Wires a graph of providers once in the constructor, then answers requests for per-format event
 * objects and for larger objects assembled from many of those providers. Each binding is built
 * from the modules passed in, from providers exposed by appModule and requestModule, and from
 * bindings created earlier in the same constructor, so assignments must stay in dependency order.
 * Scoped bindings are held as LazyProvider, and the rest keep the bare factory. Listener groups
 * are gathered by ListProviderBuilder from two lists and then exposed through further factories.
 * Most getters cast one provider's result, while getWebViewPool and getSnapshotProvider construct
 * a fresh object on every call.
 */
package app.ads3;

import android.content.Context;

import events.EventBusModule;
import factories.SingleProviderFactory;
import factories.TripleProviderFactory;
import requests.AdRequestBundle;
import values.ValueModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Every binding is a public final field assigned only in the constructor, so other code can read
 * any provider directly, and none can be replaced after construction.
 */
public final class AdsComponentImpl2 extends AdsComponentBase {
    /**
     * App-wide parent whose providers (executors, clock, storage, preferences, identifiers,
     * tracker) feed many bindings below and getWebViewPool.
     */
    public final AdsComponent appModule;
    /**
     * Per-request parent supplying context, session and listener-set providers, plus requestState,
     * which getWebViewPool reads directly instead of through a provider.
     */
    public final AppComponent requestModule;
    /**
     * Created here with argument 8 and shared by eventListProvider, adValueListener and
     * formatValueListener, so all three receive the same instance.
     */
    public final ValueModule valueHolder;
    /**
     * Read by the config, storage and session source factories, and in getWebViewPool through its
     * fields b, c and d and its method e().
     */
    public final com.google.android.gms.internal.ads.bh adsConfig;
    /**
     * Passed as the first argument to most module factories, and read in getWebViewPool as a
     * ListenerModule for listenerConfig, adInfo and collectListeners.
     */
    public final AdListenerModule contextWrapper;
    /**
     * Only signalsBridge takes this module.
     */
    public final EventBusModule eventBus;
    /**
     * Only signalsProvider takes this instance.
     */
    public final com.google.android.gms.internal.ads.to signalsCache;
    /**
     * Not wrapped in LazyProvider, unlike most providers here; it is the shared adsConfig-derived
     * input to over a dozen bindings.
     */
    public final Provider adsConfigSource;
    public final Provider combinedProvider;
    public final Provider eventListProvider;
    public final Provider adapterSourceProvider;
    public final Provider sourceProvider;
    public final Provider chainProvider;
    public final Provider filterProvider;
    public final Provider pipelineProvider;
    public final Provider tokenProvider;
    public final Provider bridgeProvider;
    public final Provider consentSource;
    public final Provider consentWrapper;
    public final Provider signalListenerProvider;
    /**
     * Fields ending in ListBuilder or Builder hold the bare ListProviderBuilder; the scoped
     * provider built over it is kept in a separate field.
     */
    public final Provider providerListBuilder;
    /**
     * Backs getBannerProvider and getWebViewPool, and also starts the chain that ends in
     * privacySource.
     */
    public final Provider mapProvider;
    public final Provider defaultProvider;
    public final Provider adFilterProvider;
    public final Provider storageSource;
    public final Provider sessionSource;
    public final Provider adUnitProvider;
    public final Provider clockSource;
    public final Provider rendererProvider;
    public final Provider adCacheProvider;
    public final Provider configProvider;
    public final Provider networkProvider;
    public final Provider bidProvider;
    public final Provider viewProvider;
    public final Provider activeViewProvider;
    public final Provider fallbackBuilder;
    public final Provider fallbackProvider;
    public final Provider fallbackMapper;
    public final Provider nativeRendererListener;
    public final Provider nativeTokenListener;
    public final Provider nativeListBuilder;
    public final Provider nativeProvider;
    public final Provider adListenerSource;
    public final Provider rewardedAdListener;
    public final Provider contextSource;
    public final Provider moduleSource;
    public final Provider privacyListenerSource;
    public final Provider rewardedBridge;
    public final Provider rewardedListBuilder;
    public final Provider rewardedProvider;
    public final Provider interstitialBidListener;
    public final Provider interstitialViewListener;
    public final Provider interstitialRendererListener;
    public final Provider interstitialListBuilder;
    public final Provider interstitialProvider;
    public final Provider storageListener;
    public final Provider impressionStorageListener;
    public final Provider impressionListBuilder;
    public final Provider impressionProvider;
    public final Provider appEventViewListener;
    public final Provider appEventListBuilder;
    public final Provider appEventProvider;
    public final Provider adValueListener;
    public final Provider adRendererListener;
    public final Provider adContextProvider;
    public final Provider adContextListener;
    public final Provider adContextBoundListener;
    public final Provider adEventListBuilder;
    public final Provider adEventProvider;
    /**
     * Derived from rewardedProvider, so it must be assigned after that field.
     */
    public final Provider adStatusProvider;
    public final Provider formatValueListener;
    public final Provider formatViewListener;
    public final Provider formatTokenListener;
    public final Provider formatContextListener;
    public final Provider formatListBuilder;
    public final Provider formatProvider;
    public final Provider rendererListBuilder;
    public final Provider rendererEventsProvider;
    public final Provider clickBidListener;
    public final Provider clickAdListener;
    public final Provider clickListBuilder;
    public final Provider clickEventsProvider;
    public final Provider metadataViewListener;
    public final Provider metadataRendererListener;
    public final Provider metadataAdListener;
    public final Provider contextPairProvider;
    public final Provider contextPairListener;
    public final Provider metadataListBuilder;
    public final Provider metadataListenerSet;
    public final Provider metadataBidListener;
    public final Provider metadataBidListBuilder;
    public final Provider metadataEventsProvider;
    public final Provider bannerEventsMapper;
    public final Provider bannerEventsSet;
    public final Provider contextPairBannerListener;
    public final Provider privacyListBuilder;
    public final Provider privacyListenerSet;
    /**
     * Backs getPrivacyProvider; it pairs formatProvider with the privacy listener set.
     */
    public final Provider privacySource;
    public final Provider rewardedTokenSource;
    public final Provider tokenListener;
    public final Provider tokenListBuilder;
    /**
     * Backs getTokenProvider and is also passed to AdLoaderFactory and AdSnapshot as their tokens
     * input.
     */
    public final Provider tokenCache;
    public final Provider snapshotTokenListener;
    public final Provider snapshotListBuilder;
    public final Provider snapshotProvider;
    public final Provider signalsProvider;
    public final Provider signalsBridge;
    public final Provider settingsListener;
    public final Provider settingsListBuilder;
    public final Provider settingsEventsProvider;
    public final Provider settingsProvider;
    public final Provider adLoaderProvider;

    /**
     * Assignment order inside this constructor is the dependency order: a factory given a field
     * that is not yet assigned would receive null instead of the binding.
     */
    public AdsComponentImpl2(AdsComponent appModule, AppComponent requestModule,
            com.google.android.gms.internal.ads.bh adsConfig, AdListenerModule contextWrapper) {
        this.appModule = appModule;
        this.requestModule = requestModule;
        // Must be assigned before eventListProvider and the value listeners are built, because
        // they capture this field.
        this.valueHolder = new ValueModule(8);
        // Kept only as a local because SignalListenerFactory is its sole consumer.
        com.google.android.gms.internal.ads.s6_2 signalModule = new com.google.android.gms.internal.ads.s6_2(7);
        this.adsConfig = adsConfig;
        this.contextWrapper = contextWrapper;
        this.eventBus = new EventBusModule(9);
        this.signalsCache = new com.google.android.gms.internal.ads.to(5);

        // Scoped bindings are wrapped in a LazyProvider unless they already are one.
        Provider candidate;
        // Left unwrapped, so whatever ConfigSourceFactory returns on each get is what consumers
        // see.
        this.adsConfigSource = new ConfigSourceFactory(adsConfig);

        // First scoped binding; eventListProvider and adValueListener both consume it through
        // valueHolder pairings.
        candidate = new TripleProviderFactory(requestModule.contextProvider, adsConfigSource,
                appModule.requestInfoProvider, 17);
        this.combinedProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Needs both valueHolder and combinedProvider already assigned.
        candidate = new EventListFactory(this.valueHolder, this.combinedProvider);
        this.eventListProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        candidate = new SingleProviderFactory(appModule.adapterConfigProvider, 12);
        this.adapterSourceProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Wraps the same adsConfigSource with selector 13; chainProvider, bridgeProvider and the
        // token listeners all read it.
        candidate = new SingleProviderFactory(adsConfigSource, 13);
        this.sourceProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Takes sourceProvider, so sourceProvider must be built first; filterProvider and
        // pipelineProvider in turn depend on this chain.
        candidate = new QuadProviderFactory(adsConfigSource, appModule.clockProvider, sourceProvider,
                requestModule.requestIdProvider, 1);
        this.chainProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        candidate = new DualProviderFactory(appModule.appContextProvider, this.chainProvider, 1);
        this.filterProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // A shared static source, fed here to pipelineProvider.
        StaticSource staticSource = StaticSources.source;
        candidate = new TripleProviderFactory(this.chainProvider, adapterSourceProvider, staticSource, 3);
        this.pipelineProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Depends directly on filterProvider and pipelineProvider, and through them on
        // chainProvider. bridgeProvider, four token listeners and SettingsFactory consume it.
        candidate = new QuintProviderFactory(adapterSourceProvider, filterProvider, appModule.executorProvider,
                this.pipelineProvider, appModule.schedulerProvider, 1);
        this.tokenProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // A shared static source reused as an input by about twenty bindings from here on.
        BridgeSource bridgeSource = BridgeSources.source;
        candidate = new TripleProviderFactory(this.tokenProvider, bridgeSource, sourceProvider, 5);
        this.bridgeProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // consentSource, consentWrapper and signalListenerProvider are unscoped and form a chain,
        // each wrapping the previous one.
        this.consentSource = new ConsentSourceFactory(contextWrapper);
        this.consentWrapper = new ConsentWrapperFactory(this.consentSource);
        signalListenerProvider = new SignalListenerFactory(signalModule, this.consentWrapper);

        // ListProviderBuilder takes two lists. Here the first gets 2 entries (eventListProvider,
        // signalListenerProvider) and the second gets 3 (two request providers and
        // bridgeProvider), matching the initial capacities. The interleaved add calls only matter
        // for order within each list.
        ArrayList bannerListeners = new ArrayList<>(2);
        ArrayList bannerListenerSets = new ArrayList<>(3);
        bannerListenerSets.add(requestModule.bannerListenersProvider);
        bannerListenerSets.add(requestModule.bannerAppListenersProvider);
        bannerListeners.add(this.eventListProvider);
        bannerListenerSets.add(this.bridgeProvider);
        bannerListeners.add(signalListenerProvider);
        providerListBuilder = new ListProviderBuilder(bannerListeners, bannerListenerSets);

        // Scoped provider over the banner builder; this is the binding getBannerProvider returns.
        candidate = new SingleProviderFactory(providerListBuilder, 20);
        this.mapProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // A static provider that may already be a LazyProvider, which is why the instanceof check
        // matters here. It feeds seven view-style listeners and getWebViewPool's FilterState.
        candidate = DefaultProviders.provider;
        this.defaultProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        candidate = new DualProviderFactory(this.defaultProvider, appModule.executorProvider, 7);
        adFilterProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Both sources are unscoped and read adsConfig directly; adUnitProvider, rendererProvider,
        // configProvider and networkProvider take them.
        storageSource = new StorageSourceFactory(adsConfig);
        sessionSource = new SessionSourceFactory(adsConfig);

        // Combines app storage, preferences, adsConfigSource, sessionSource and the request
        // session provider.
        candidate = new QuintProviderFactory(appModule.storageProvider, appModule.preferencesProvider,
                adsConfigSource, sessionSource, requestModule.sessionProvider, 12);
        adUnitProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        clockSource = new ClockSourceFactory(contextWrapper);

        // Takes fourteen inputs, so every source and clock it lists must already exist. Five
        // unscoped bindings below pair it with bridgeSource and differ only by factory class and
        // trailing number.
        candidate = new RendererProviderFactory(appModule.appContextProvider, bridgeSource,
                appModule.executorProvider, appModule.timerProvider, storageSource, adsConfigSource,
                requestModule.mediationProvider, adUnitProvider, clockSource, this.consentSource,
                appModule.buildInfoProvider, requestModule.webViewProvider, appModule.deviceStateProvider,
                requestModule.sessionProvider);
        rendererProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Unscoped pairing of rendererProvider and bridgeSource with selector 5; it is part of the
        // rewarded listener group.
        adCacheProvider = new PairedProviderFactory(rendererProvider, bridgeSource, 5);

        // configProvider and networkProvider share most inputs, and the four bid-style listeners
        // combine them with bridgeSource.
        candidate = new ConfigProviderFactory(appModule.appContextProvider, appModule.identifierProvider,
                appModule.cacheProvider, storageSource, adsConfigSource, appModule.storageProvider, 2);
        configProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        candidate = new NetworkProviderFactory(appModule.appContextProvider, appModule.identifierProvider,
                storageSource, adsConfigSource, appModule.storageProvider, appModule.networkStateProvider,
                this.requestModule.measurementProvider, 2);
        networkProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Same three inputs as interstitialBidListener (14), clickBidListener (13) and
        // metadataBidListener (12); only the trailing number, 15 here, tells these
        // TripleProviderFactory bindings apart.
        candidate = new TripleProviderFactory(configProvider, bridgeSource, networkProvider, 15);
        bidProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // viewProvider (8) and activeViewProvider (10) repeat the defaultProvider and executor
        // pairing of adFilterProvider (7) with different selectors.
        candidate = new DualProviderFactory(this.defaultProvider, this.appModule.executorProvider, 8);
        viewProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        candidate = new DualProviderFactory(this.defaultProvider, this.appModule.executorProvider, 10);
        activeViewProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Fallback group: one entry in each list, so each list is sized at capacity 1.
        ArrayList fallbackListeners = new ArrayList<>(1);
        ArrayList fallbackListenerSets = new ArrayList<>(1);
        fallbackListenerSets.add(this.requestModule.fallbackListenersProvider);
        fallbackListeners.add(activeViewProvider);
        fallbackBuilder = new ListProviderBuilder(fallbackListeners, fallbackListenerSets);

        // Scoped pairing of the fallback builder with adsConfigSource; fallbackMapper then pairs
        // it with bridgeSource, unscoped.
        candidate = new PairedProviderFactory(fallbackBuilder, adsConfigSource, 11);
        fallbackProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        fallbackMapper = new PairedProviderFactory(fallbackProvider, bridgeSource, 3);
        nativeRendererListener = new PairedProviderFactory(rendererProvider, bridgeSource, 6);

        // Same inputs as bridgeProvider but selector 4 instead of 5, so it is a separate scoped
        // binding, not a second reference to bridgeProvider.
        candidate = new TripleProviderFactory(this.tokenProvider, bridgeSource, this.sourceProvider, 4);
        nativeTokenListener = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Native group: the first list gets 6 entries (two request listeners, bidProvider,
        // viewProvider, fallbackMapper, nativeRendererListener) and the second gets 3 (two request
        // sets and nativeTokenListener).
        ArrayList nativeListeners = new ArrayList<>(6);
        ArrayList nativeListenerSets = new ArrayList<>(3);
        nativeListeners.add(this.requestModule.nativeImpressionListenerProvider);
        nativeListeners.add(this.requestModule.nativeClickListenerProvider);
        nativeListenerSets.add(this.requestModule.nativeListenersProvider);
        nativeListenerSets.add(this.requestModule.nativeAppListenersProvider);
        nativeListeners.add(bidProvider);
        nativeListeners.add(viewProvider);
        nativeListeners.add(fallbackMapper);
        nativeListeners.add(nativeRendererListener);
        nativeListenerSets.add(nativeTokenListener);
        nativeListBuilder = new ListProviderBuilder(nativeListeners, nativeListenerSets);

        // Backs getNativeProvider, feeds adListenerSource, and is also passed to AdLoaderFactory
        // and AdSnapshot.
        candidate = new SingleProviderFactory(nativeListBuilder, 19);
        nativeProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Built from nativeProvider, so it must follow it. rewardedAdListener, clickAdListener,
        // metadataAdListener and getWebViewPool's collectListeners call all read it.
        candidate = new QuadProviderFactory(nativeProvider, adsConfigSource, this.appModule.timerProvider,
                bridgeSource, 5);
        adListenerSource = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // The three module factories here are unscoped and take contextWrapper first.
        rewardedAdListener = new ModuleProviderFactory(contextWrapper, adListenerSource, 3);
        contextSource = new ModuleContextFactory(contextWrapper, this.appModule.appContextProvider,
                this.requestModule.adConfigProvider);
        moduleSource = new ModuleSourceFactory(contextWrapper);

        // Scoped privacy binding built from contextSource and moduleSource, which must exist
        // first; rewardedBridge and getWebViewPool consume it.
        candidate = new QuintProviderFactory(contextSource, this.appModule.appContextProvider,
                this.appModule.flagsProvider, moduleSource, this.requestModule.privacyConfigProvider, 3);
        privacyListenerSource = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        rewardedBridge = new BridgeProviderFactory(contextWrapper, privacyListenerSource, bridgeSource);

        // Rewarded group: the first list gets 5 entries (two request listeners, adFilterProvider,
        // adCacheProvider, rewardedBridge) and the second gets 3 (two request sets and
        // rewardedAdListener).
        ArrayList rewardedListeners = new ArrayList<>(5);
        ArrayList rewardedListenerSets = new ArrayList<>(3);
        rewardedListeners.add(this.requestModule.rewardedStartListenerProvider);
        rewardedListenerSets.add(this.requestModule.rewardedListenersProvider);
        rewardedListenerSets.add(this.requestModule.rewardedAppListenersProvider);
        rewardedListeners.add(this.requestModule.rewardedEndListenerProvider);
        rewardedListeners.add(adFilterProvider);
        rewardedListeners.add(adCacheProvider);
        rewardedListenerSets.add(rewardedAdListener);
        rewardedListeners.add(rewardedBridge);
        rewardedListBuilder = new ListProviderBuilder(rewardedListeners, rewardedListenerSets);

        // Backs getRewardedProvider and is read by adStatusProvider, rewardedTokenSource,
        // SettingsFactory, AdLoaderFactory and AdSnapshot.
        candidate = new SingleProviderFactory(rewardedListBuilder, 21);
        rewardedProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        candidate = new TripleProviderFactory(configProvider, bridgeSource, networkProvider, 14);
        interstitialBidListener = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        candidate = new PairedProviderFactory(this.defaultProvider, this.appModule.executorProvider, 7);
        interstitialViewListener = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Unscoped, like the other renderer pairings.
        interstitialRendererListener = new DualProviderFactory(rendererProvider, bridgeSource, 4);

        // Interstitial group: the first list gets 5 entries (open and close request listeners,
        // bid, view and renderer listeners) and the second gets the 2 request sets.
        ArrayList interstitialListeners = new ArrayList<>(5);
        ArrayList interstitialListenerSets = new ArrayList<>(2);
        interstitialListeners.add(this.requestModule.interstitialOpenListenerProvider);
        interstitialListeners.add(this.requestModule.interstitialCloseListenerProvider);
        interstitialListenerSets.add(this.requestModule.interstitialListenersProvider);
        interstitialListenerSets.add(this.requestModule.interstitialAppListenersProvider);
        interstitialListeners.add(interstitialBidListener);
        interstitialListeners.add(interstitialViewListener);
        interstitialListeners.add(interstitialRendererListener);
        interstitialListBuilder = new ListProviderBuilder(interstitialListeners, interstitialListenerSets);

        // Backs getInterstitialProvider and is the first input to both SettingsFactory and
        // AdLoaderFactory.
        candidate = new SingleProviderFactory(interstitialListBuilder, 18);
        interstitialProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Scoped pairing of adsConfigSource with preferences; impressionStorageListener adds
        // bridgeSource on top without scoping.
        candidate = new PairedProviderFactory(adsConfigSource, this.appModule.preferencesProvider, 12);
        storageListener = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        impressionStorageListener = new PairedProviderFactory(storageListener, bridgeSource, 4);

        // Impression group: one entry per list. Its result is mapped by SetMapperFactory with
        // selector 2 rather than wrapped by SingleProviderFactory.
        ArrayList impressionListeners = new ArrayList<>(1);
        ArrayList impressionListenerSets = new ArrayList<>(1);
        impressionListenerSets.add(this.requestModule.impressionListenersProvider);
        impressionListeners.add(impressionStorageListener);
        impressionListBuilder = new ListProviderBuilder(impressionListeners, impressionListenerSets);

        // Scoped, but no getter or later factory in this component reads impressionProvider.
        candidate = new SetMapperFactory(impressionListBuilder, 2);
        impressionProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        candidate = new PairedProviderFactory(this.defaultProvider, this.appModule.executorProvider, 10);
        appEventViewListener = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // App-event group, again one entry per list; appEventProvider goes to SettingsFactory,
        // AdLoaderFactory and AdSnapshot.
        ArrayList appEventListeners = new ArrayList<>(1);
        ArrayList appEventListenerSets = new ArrayList<>(1);
        appEventListenerSets.add(this.requestModule.appEventListenersProvider);
        appEventListeners.add(appEventViewListener);
        appEventListBuilder = new ListProviderBuilder(appEventListeners, appEventListenerSets);

        candidate = new SetMapperFactory(appEventListBuilder, 1);
        appEventProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Same factory class as formatValueListener but with combinedProvider and selector 1
        // instead of adStatusProvider and 0.
        candidate = new ValueListenerFactory(this.valueHolder, this.combinedProvider, 1);
        adValueListener = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        adRendererListener = new DualProviderFactory(rendererProvider, bridgeSource, 6);

        // Scoped context binding read by both adContextListener and formatContextListener, so both
        // receive whatever this binding supplies.
        candidate = new QuintProviderFactory(this.appModule.appContextProvider, this.consentSource,
                adsConfigSource, this.appModule.clockProvider, this.requestModule.privacyConfigProvider, 2);
        adContextProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        this.adContextListener = new ModuleListenerFactory(contextWrapper, adContextProvider, 2);
        // Unscoped here, while the same factory class is scoped for signalsProvider further down.
        adContextBoundListener = new ContextBoundFactory(contextWrapper, this.requestModule.contextProvider,
                this.appModule.clockProvider, adsConfigSource, this.requestModule.adConfigProvider);

        // Ad-event group: the first list gets 8 entries (four request listeners, then value,
        // renderer, context and context-bound listeners) and the second gets 3 request sets,
        // matching the capacities.
        ArrayList adEventListeners = new ArrayList<>(8);
        ArrayList adEventListenerSets = new ArrayList<>(3);
        adEventListeners.add(this.requestModule.adEventListenerProvider);
        adEventListeners.add(this.requestModule.adClickListenerProvider);
        adEventListeners.add(this.requestModule.adLeaveListenerProvider);
        adEventListenerSets.add(this.requestModule.adEventListenersProvider);
        adEventListenerSets.add(this.requestModule.adClickListenersProvider);
        adEventListenerSets.add(this.requestModule.adLeaveListenersProvider);
        adEventListeners.add(this.requestModule.adLoadListenerProvider);
        adEventListeners.add(adValueListener);
        adEventListeners.add(adRendererListener);
        adEventListeners.add(this.adContextListener);
        adEventListeners.add(adContextBoundListener);
        this.adEventListBuilder = new ListProviderBuilder(adEventListeners, adEventListenerSets);

        // Backs the adEvents input of getWebViewPool, AdLoaderFactory and AdSnapshot.
        candidate = new SingleProviderFactory(this.adEventListBuilder, 22);
        this.adEventProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        candidate = new SingleProviderFactory(rewardedProvider, 16);
        adStatusProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Unscoped; it depends on adStatusProvider, which is why it is built after that field.
        formatValueListener = new ValueListenerFactory(this.valueHolder, adStatusProvider, 0);

        candidate = new DualProviderFactory(this.defaultProvider, this.appModule.executorProvider, 9);
        formatViewListener = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        candidate = new TripleProviderFactory(this.tokenProvider, bridgeSource, this.sourceProvider, 7);
        formatTokenListener = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        this.formatContextListener = new ModuleProviderFactory(contextWrapper, adContextProvider, 2);

        // Format group: the first list gets 3 entries (value, view and context listeners) and the
        // second gets 2 (the request set and formatTokenListener).
        ArrayList formatListeners = new ArrayList<>(3);
        ArrayList formatListenerSets = new ArrayList<>(2);
        formatListenerSets.add(this.requestModule.formatListenersProvider);
        formatListeners.add(formatValueListener);
        formatListeners.add(formatViewListener);
        formatListenerSets.add(formatTokenListener);
        formatListeners.add(this.formatContextListener);
        this.formatListBuilder = new ListProviderBuilder(formatListeners, formatListenerSets);

        // Backs getFormatProvider and feeds privacySource, SettingsFactory, AdLoaderFactory and
        // AdSnapshot.
        candidate = new SingleProviderFactory(this.formatListBuilder, 25);
        this.formatProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Renderer group has no single entries; Collections.emptyList() is immutable, so the
        // builder cannot add to this list.
        List rendererListeners = Collections.emptyList();
        ArrayList rendererListenerSets = new ArrayList<>(1);
        rendererListenerSets.add(this.requestModule.rendererListenersProvider);
        rendererListBuilder = new ListProviderBuilder(rendererListeners, rendererListenerSets);

        candidate = new RendererSetFactory(rendererListBuilder);
        rendererEventsProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        candidate = new TripleProviderFactory(configProvider, bridgeSource, networkProvider, 13);
        clickBidListener = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        clickAdListener = new ModuleProviderFactory(contextWrapper, adListenerSource, 1);

        // Click group: clickBidListener goes in the first list and clickAdListener in the second;
        // clickEventsProvider wraps the result.
        ArrayList clickListeners = new ArrayList<>(1);
        ArrayList clickListenerSets = new ArrayList<>(1);
        clickListeners.add(clickBidListener);
        clickListenerSets.add(clickAdListener);
        clickListBuilder = new ListProviderBuilder(clickListeners, clickListenerSets);

        candidate = new SingleProviderFactory(clickListBuilder, 27);
        clickEventsProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        candidate = new PairedProviderFactory(this.defaultProvider, this.appModule.executorProvider, 8);
        metadataViewListener = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        metadataRendererListener = new DualProviderFactory(rendererProvider, bridgeSource, 5);
        metadataAdListener = new ModuleListenerFactory(contextWrapper, adListenerSource, 0);

        // Scoped pair of app context and session, read by contextPairListener,
        // contextPairBannerListener and getWebViewPool.
        candidate = new ContextPairFactory(this.appModule.appContextProvider, this.requestModule.sessionProvider, 10);
        contextPairProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        contextPairListener = new ModuleProviderFactory(contextWrapper, contextPairProvider, 0);

        // Metadata group: the first list gets 3 entries (view, renderer and context-pair
        // listeners) and the second gets 2 (the request set and metadataAdListener).
        ArrayList metadataListeners = new ArrayList<>(3);
        ArrayList metadataListenerSets = new ArrayList<>(2);
        metadataListenerSets.add(this.requestModule.metadataListenersProvider);
        metadataListeners.add(metadataViewListener);
        metadataListeners.add(metadataRendererListener);
        metadataListenerSets.add(metadataAdListener);
        metadataListeners.add(contextPairListener);
        metadataListBuilder = new ListProviderBuilder(metadataListeners, metadataListenerSets);

        metadataListenerSet = new ListenerSetFactory(metadataListBuilder);

        candidate = new TripleProviderFactory(configProvider, bridgeSource, networkProvider, 12);
        metadataBidListener = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Here the second list is the empty immutable list and the only entry is
        // metadataBidListener.
        ArrayList metadataBidListeners = new ArrayList<>(1);
        List metadataBidListenerSets = Collections.emptyList();
        metadataBidListeners.add(metadataBidListener);
        metadataBidListBuilder = new ListProviderBuilder(metadataBidListeners, metadataBidListenerSets);

        // Merges both metadata builders with bridgeSource and the timer; getWebViewPool,
        // AdLoaderFactory and AdSnapshot read it.
        candidate = new QuadProviderFactory(metadataListenerSet, metadataBidListBuilder, bridgeSource,
                this.appModule.timerProvider, 6);
        metadataEventsProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Chain toward getPrivacyProvider: mapProvider goes to bannerEventsMapper, then
        // bannerEventsSet, then privacyListBuilder, then privacyListenerSet, then privacySource.
        candidate = new SetMapperFactory(this.mapProvider, 6);
        bannerEventsMapper = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        bannerEventsSet = new SetMapperFactory(bannerEventsMapper, 4);
        contextPairBannerListener = new ModuleListenerFactory(contextWrapper, contextPairProvider, 1);

        // Privacy group: the mapped banner set goes in the second list and
        // contextPairBannerListener in the first.
        ArrayList privacyListeners = new ArrayList<>(1);
        ArrayList privacyListenerSets = new ArrayList<>(1);
        privacyListenerSets.add(bannerEventsSet);
        privacyListeners.add(contextPairBannerListener);
        privacyListBuilder = new ListProviderBuilder(privacyListeners, privacyListenerSets);

        candidate = new SetMapperFactory(privacyListBuilder, 0);
        privacyListenerSet = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Needs both formatProvider and privacyListenerSet assigned, so it follows both chains.
        candidate = new PairedProviderFactory(this.formatProvider, privacyListenerSet, 13);
        privacySource = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Pairs rewardedProvider with adsConfigSource; tokenListener wraps it, unscoped, for the
        // token group.
        candidate = new PairedProviderFactory(rewardedProvider, adsConfigSource, 17);
        rewardedTokenSource = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        tokenListener = new ModuleListenerFactory(contextWrapper, rewardedTokenSource, 3);

        // Token group with an empty second list; tokenCache maps it through SetMapperFactory with
        // selector 3.
        ArrayList tokenListeners = new ArrayList<>(1);
        List tokenListenerSets = Collections.emptyList();
        tokenListeners.add(tokenListener);
        tokenListBuilder = new ListProviderBuilder(tokenListeners, tokenListenerSets);

        candidate = new SetMapperFactory(tokenListBuilder, 3);
        tokenCache = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        candidate = new TripleProviderFactory(this.tokenProvider, bridgeSource, this.sourceProvider, 6);
        snapshotTokenListener = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Snapshot group with no single entries: two set providers, one from the request and
        // snapshotTokenListener.
        List snapshotListeners = Collections.emptyList();
        ArrayList snapshotListenerSets = new ArrayList<>(2);
        snapshotListenerSets.add(this.requestModule.snapshotListenersProvider);
        snapshotListenerSets.add(snapshotTokenListener);
        snapshotListBuilder = new ListProviderBuilder(snapshotListeners, snapshotListenerSets);

        // Feeds only SettingsFactory; getSnapshotProvider does not use it.
        candidate = new TripleProviderFactory(this.requestModule.contextProvider, snapshotListBuilder,
                adsConfigSource, 18);
        this.snapshotProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // signalsCache takes the slot contextWrapper fills in adContextBoundListener, and the last
        // input is the app signal collector.
        candidate = new ContextBoundFactory(this.signalsCache, this.requestModule.contextProvider,
                this.appModule.clockProvider, adsConfigSource, this.appModule.signalCollectorProvider);
        this.signalsProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Depends on signalsProvider, so that field must be assigned first. Both go to
        // SettingsFactory.
        candidate = new BridgeProviderFactory(eventBus, this.requestModule.contextProvider, this.signalsProvider);
        this.signalsBridge = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        settingsListener = new ModuleListenerFactory(contextWrapper, this.appModule.executorProvider, 4);

        // Settings group: one request set and one module listener over the app executor.
        ArrayList settingsListeners = new ArrayList<>(1);
        ArrayList settingsListenerSets = new ArrayList<>(1);
        settingsListenerSets.add(this.requestModule.settingsListenersProvider);
        settingsListeners.add(settingsListener);
        this.settingsListBuilder = new ListProviderBuilder(settingsListeners, settingsListenerSets);

        candidate = new SingleProviderFactory(this.settingsListBuilder, 26);
        this.settingsEventsProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Takes seventeen inputs, including the snapshot, signals and settings-event bindings, so
        // it must be one of the last assignments.
        candidate = new SettingsFactory(interstitialProvider, rewardedProvider,
                this.requestModule.loadStateProvider, this.formatProvider,
                this.requestModule.purchaseEventsProvider, this.appModule.executorProvider,
                this.snapshotProvider, this.tokenProvider, this.signalsBridge, this.signalsProvider,
                this.appModule.buildInfoProvider, this.settingsEventsProvider, this.appModule.storageProvider,
                this.appModule.preferencesProvider, this.appModule.cacheProvider,
                this.appModule.networkStateProvider, appEventProvider);
        this.settingsProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);

        // Its eleven inputs are the same providers, in the same order, that getSnapshotProvider
        // passes to AdSnapshot. A change to one argument list likely needs the same change to the
        // other.
        candidate = new AdLoaderFactory(interstitialProvider, appEventProvider, nativeProvider, rewardedProvider,
                this.adEventProvider, metadataEventsProvider, this.requestModule.purchaseEventsProvider,
                rendererEventsProvider, this.formatProvider, tokenCache, clickEventsProvider);
        adLoaderProvider = candidate instanceof LazyProvider ? candidate : new LazyProvider(candidate);
    }

    @Override
    public final InterstitialEvents getInterstitialProvider() {
        // Provider is used raw, so the cast is checked only at runtime; a binding yielding another
        // type throws ClassCastException here.
        return (InterstitialEvents) interstitialProvider.get();
    }

    @Override
    public final NativeEvents getNativeProvider() {
        return (NativeEvents) nativeProvider.get();
    }

    @Override
    public final BannerEvents getBannerProvider() {
        // Banner events come from mapProvider, the scoped wrapper over the banner list builder.
        return (BannerEvents) mapProvider.get();
    }

    @Override
    public final RewardedEvents getRewardedProvider() {
        return (RewardedEvents) rewardedProvider.get();
    }

    @Override
    public final FormatEvents getFormatProvider() {
        return (FormatEvents) formatProvider.get();
    }

    @Override
    public final TokenEvents getTokenProvider() {
        // Token events come from tokenCache, not from tokenProvider.
        return (TokenEvents) tokenCache.get();
    }

    @Override
    public final PrivacyEvents getPrivacyProvider() {
        return (PrivacyEvents) privacySource.get();
    }

    @Override
    public final com.google.android.gms.internal.ads.ne_2 getWebViewPool() {
        // Fields b and c of adsConfig are null-checked before use, and each failed check throws
        // NullPointerException with the same message.
        AdRequestParams requestParams = (AdRequestParams) this.adsConfig.b;
        Objects.requireNonNull(requestParams, "Cannot return null from a non-@Nullable @Provides method");
        // Field c is read and null-checked again for each of its three uses instead of being
        // reused.
        com.google.android.gms.internal.ads.wg requestInfo = (com.google.android.gms.internal.ads.wg) this.adsConfig.c;
        Objects.requireNonNull(requestInfo, "Cannot return null from a non-@Nullable @Provides method");
        BannerEvents bannerEvents = (BannerEvents) this.mapProvider.get();
        AdEvents adEvents = (AdEvents) adEventProvider.get();
        // Read straight from requestState, so it reflects that object's configuration field at
        // call time.
        AdConfiguration configuration = requestModule.requestState.configuration;
        com.google.android.gms.internal.ads.wg responseRequestInfo = (com.google.android.gms.internal.ads.wg) this.adsConfig.c;
        Objects.requireNonNull(responseRequestInfo, "Cannot return null from a non-@Nullable @Provides method");
        // Unlike b and c, field d is not null-checked before going into AdResponseInfo.
        String requestKey = (String) this.adsConfig.d;
        MediationConfig mediationConfig = (MediationConfig) requestModule.mediationConfigProvider.get();
        com.google.android.gms.internal.ads.zg responseDetails = this.adsConfig.e();
        AdResponseInfo responseInfo = new AdResponseInfo(responseRequestInfo, requestKey, mediationConfig, responseDetails);
        FilterState filterState = (FilterState) this.defaultProvider.get();
        // Collects requestState's event listeners, then appends one listener that binds
        // customListener to the static executor.
        ListenerSetBuilder eventListenersBuilder = new ListenerSetBuilder(2);
        eventListenersBuilder.addAll(requestModule.requestState.eventListeners);
        com.google.android.gms.internal.ads.we_2 customListener = (com.google.android.gms.internal.ads.we_2) requestModule.customListenerProvider.get();
        // The static executor is null-checked before wrapping, so a missing executor fails here
        // rather than later on dispatch.
        TaskExecutor executor = ExecutorHolder.executor;
        Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
        eventListenersBuilder.add(new ExecutorBoundListener(customListener, executor));
        ListenerSet eventListeners = eventListenersBuilder.build();
        AdEventListeners adEventListeners = new AdEventListeners(eventListeners);
        // The bundle gathers request data, banner and ad events, configuration, response info,
        // filter state and the event listeners built above.
        AdRequestBundle requestBundle = new AdRequestBundle(requestParams, requestInfo, bannerEvents, adEvents,
                configuration, responseInfo, filterState, adEventListeners);
        Context context = (Context) requestModule.contextProvider.get();
        ListenerModule listenerModule = this.contextWrapper;
        // listenerConfig is passed on without a check, while adInfo must be non-null.
        ListenerConfig listenerConfig = listenerModule.listenerConfig;
        com.google.android.gms.internal.ads.de_2 adInfo = listenerModule.adInfo;
        Objects.requireNonNull(adInfo, "Cannot return null from a non-@Nullable @Provides method");
        // Ad listeners are the set returned by collectListeners plus two wrapped listeners, one
        // each for privacy and the context pair.
        ListenerSetBuilder adListenersBuilder = new ListenerSetBuilder(3);
        // adListenerSource's value is cast and handed to contextWrapper, which turns it into the
        // listener set; a null set throws here.
        Set listeners = this.contextWrapper.collectListeners((AdListenerSource) adListenerSource.get());
        Objects.requireNonNull(listeners, "Cannot return null from a non-@Nullable @Provides method");
        adListenersBuilder.addAll(listeners);
        adListenersBuilder.add(ListenerModule.wrapPrivacyListener((PrivacyListenerSource) privacyListenerSource.get()));
        adListenersBuilder.add(ListenerModule.wrapContextListener((ContextPairSource) contextPairProvider.get()));
        ListenerSet adListeners = adListenersBuilder.build();
        AdListenerSet adListenerSet = new AdListenerSet(adListeners);
        MetadataEvents metadataEvents = (MetadataEvents) metadataEventsProvider.get();
        LoadState loadState = (LoadState) requestModule.loadStateProvider.get();
        // adStatusProvider derives from rewardedProvider, so this call can trigger creation of the
        // rewarded group if nothing has read it yet.
        AdStatus adStatus = (AdStatus) adStatusProvider.get();
        com.google.android.gms.internal.ads.wg trackingRequestInfo = (com.google.android.gms.internal.ads.wg) this.adsConfig.c;
        Objects.requireNonNull(trackingRequestInfo, "Cannot return null from a non-@Nullable @Provides method");
        AdTracker tracker = (AdTracker) appModule.trackerProvider.get();
        // A new instance is returned on every call; only the values from scoped providers can be
        // shared between calls.
        return new com.google.android.gms.internal.ads.ne_2(requestBundle, context, listenerConfig, adInfo,
                adListenerSet, metadataEvents, loadState, adStatus, trackingRequestInfo, tracker);
    }

    @Override
    public final AdSettings getSettingsProvider() {
        return (AdSettings) settingsProvider.get();
    }

    @Override
    public final com.google.android.gms.internal.ads.wf_2 getAdLoader() {
        // Returns the AdLoaderFactory binding, whose inputs mirror the AdSnapshot fields.
        return (com.google.android.gms.internal.ads.wf_2) adLoaderProvider.get();
    }

    @Override
    public final AdSnapshot getSnapshotProvider() {
        // Builds a new AdSnapshot on each call from the same eleven providers passed to
        // AdLoaderFactory, with purchase events read from requestModule.
        return new AdSnapshot((InterstitialEvents) interstitialProvider.get(), (AppEvents) appEventProvider.get(),
                (NativeEvents) nativeProvider.get(), (RewardedEvents) rewardedProvider.get(),
                (AdEvents) adEventProvider.get(), (MetadataEvents) metadataEventsProvider.get(),
                (PurchaseEvents) requestModule.purchaseEventsProvider.get(),
                (RendererEvents) rendererEventsProvider.get(), (FormatEvents) formatProvider.get(),
                (TokenEvents) tokenCache.get(), (ClickEvents) clickEventsProvider.get());
    }
}
