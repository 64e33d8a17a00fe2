/*
 * Builds the whole provider graph for one ad-loading scope in a single constructor, then exposes a
 * few results through the overridden accessors. The app-wide AdsComponent, the per-scope modules
 * and the request data become providers, and those are handed as constructor arguments to later
 * providers. Data thus flows from appModule through shared-state, pipeline, signal, request and
 * adapter providers up to signalListProvider, requestorProvider and webViewProvider. The
 * constructor never calls get() on any provider, so values are produced only when getSignals,
 * getWebView or getRequestor ask for them. createSession passes appModule and this component to a
 * new AdsComponent2 for each request.
 */
package app.ads3;

import app.adapter.AdapterModule;
import app.factory.ConfigurationFactory;
import app.factory.GroupFactory;
import app.factory.OptionFactory;
import app.loader.LoaderModule;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

// Dependency graph for one ad request scope; each field supplies one binding.
public final class AdsComponent4 extends BaseAdComponent {
    /**
     * Field initializers run before the constructor body, so this self-reference is already set
     * when the constructor wraps it in InstanceProvider.of and when createSession passes it to
     * AdsComponent2.
     */
    public final AdsComponent4 component = this;
    /**
     * App-wide parent component: the constructor reads most of its providers directly, and the
     * static AdsComponent getters used near the end take it as their argument.
     */
    public final AdsComponent appModule;
    /**
     * Kept as a field because getAppInfo builds app info from the module on each call instead of
     * going through contextHolder.
     */
    public final ContextModule contextModule;
    /**
     * Kept as a field so getSettings can return its settings field directly; it also seeds
     * configProvider, requestorProvider, configBindingProvider and every ConfigValueFactory.
     */
    public final ConfigModule configModule;
    /**
     * App info provider built from contextModule; record, report, connection, signal,
     * network-adapter and web-view providers all take this one instance.
     */
    public final ObjectProvider contextHolder;
    /**
     * Every provider field is final, so Java's definite-assignment rule forces the constructor to
     * set each exactly once; a new field needs an assignment placed after every provider it is
     * given as an argument.
     */
    public final ObjectProvider clockProvider;
    public final ObjectProvider sharedStateProvider;
    public final ObjectProvider recordStateProvider;
    public final ObjectProvider setupProvider;
    public final ObjectProvider networkProvider;
    public final ObjectProvider sharedValuesProvider;
    public final ObjectProvider pipelineProvider;
    public final ObjectProvider signalsProvider;
    public final ObjectProvider rendererProvider;
    public final ObjectProvider signalMapProvider;
    public final ObjectProvider routingProvider;
    public final ObjectProvider scopedRoutingProvider;
    public final ObjectProvider rendererListProvider;
    public final ObjectProvider rendererGroupProvider;
    public final ObjectProvider signalSourceSetProvider;
    public final ObjectProvider sharedSingleProvider;
    public final ObjectProvider signalSourcePairProvider;
    public final ObjectProvider signalGroupProvider;
    public final ObjectProvider retryCookieProvider;
    /**
     * First of nine RequestFactory providers; this one is a collection entry in the flow set
     * rather than in the requestor set.
     */
    public final ObjectProvider requestProvider8;
    public final ObjectProvider responseDefaultsProvider;
    public final ObjectProvider clientProvider;
    public final ObjectProvider clientTaskProvider;
    public final ObjectProvider clientSettingsProvider;
    public final ObjectProvider responseProvider;
    public final ObjectProvider scopedResponseProvider;
    public final ObjectProvider flowListProvider;
    public final ObjectProvider flowProvider;
    public final ObjectProvider tokenFlowProvider;
    public final ObjectProvider appMeasurementProvider;
    public final ObjectProvider npaMapProvider;
    public final ObjectProvider contextBindingProvider;
    public final ObjectProvider cookieProvider;
    public final ObjectProvider renderInBrowserProvider;
    public final ObjectProvider optOutProvider;
    public final ObjectProvider verticalOptOutProvider;
    public final ObjectProvider consentProvider;
    public final ObjectProvider inspectorGestureProvider;
    public final ObjectProvider testModeProvider;
    public final ObjectProvider policyViolationProvider;
    public final ObjectProvider settingsMapProvider;
    public final ObjectProvider settingMapsProvider;
    public final ObjectProvider packageInfoProvider;
    public final ObjectProvider emptyDefaultsProvider;
    public final ObjectProvider configProvider;
    public final ObjectProvider clientJoinProvider;
    public final ObjectProvider adsBindingProvider;
    public final ObjectProvider requestInfoProvider;
    public final ObjectProvider pipelineRequestProvider;
    public final ObjectProvider requestChainProvider;
    public final ObjectProvider recordPairProvider;
    public final ObjectProvider sessionSignalProvider;
    public final ObjectProvider recordGroupProvider;
    public final ObjectProvider requestProvider1;
    public final ObjectProvider configValueProvider5;
    public final ObjectProvider reportChainProvider;
    public final ObjectProvider reportPairProvider;
    public final ObjectProvider derivedBindingProvider;
    public final ObjectProvider derivedPairProvider;
    public final ObjectProvider flowBindingProvider;
    public final ObjectProvider connectionGroupProvider;
    public final ObjectProvider connectionChainProvider;
    public final ObjectProvider contextValueProvider;
    public final ObjectProvider contextMultiProvider;
    public final ObjectProvider uploadCompositeProvider;
    public final ObjectProvider connectionLinkProvider;
    public final ObjectProvider defaultsSetProvider;
    public final ObjectProvider defaultsTripleProvider;
    public final ObjectProvider sessionCompositeProvider;
    public final ObjectProvider bindingJoinProvider;
    public final ObjectProvider defaultsSingleProvider;
    public final ObjectProvider moduleProvider;
    public final ObjectProvider moduleLinkProvider;
    public final ObjectProvider networkLinkProvider6;
    public final ObjectProvider derivedJoinProvider;
    public final ObjectProvider requestInfoSingleProvider;
    public final ObjectProvider cacheCompositeProvider;
    public final ObjectProvider networkLinkProvider4;
    public final ObjectProvider featureTripleProvider;
    public final ObjectProvider featureJoinProvider;
    public final ObjectProvider cacheTripleProvider;
    public final ObjectProvider networkJoinProvider;
    public final ObjectProvider commonSingleProvider26;
    public final ObjectProvider hostTripleProvider;
    public final ObjectProvider commonSingleProvider25;
    public final ObjectProvider queueLinkProvider;
    public final ObjectProvider bufferLinkProvider;
    public final ObjectProvider sessionSingleProvider;
    public final ObjectProvider tokenAggregateProvider;
    public final ObjectProvider networkLinkProvider10;
    public final ObjectProvider sizeInfoProvider;
    public final ObjectProvider sizeInfoSingleProvider;
    public final ObjectProvider sharedJoinProvider;
    public final ObjectProvider viewCompositeProvider;
    public final ObjectProvider reportJoinProvider;
    public final ObjectProvider tokenMultiProvider;
    public final ObjectProvider contextLinkProvider;
    public final ObjectProvider networkCompositeProvider;
    public final ObjectProvider storageTripleProvider;
    public final ObjectProvider networkSingleProvider;
    public final ObjectProvider signalSetProvider;
    /**
     * Produces the Signals returned by getSignals and is also an input to loaderProvider, so the
     * loader sees the same signal set.
     */
    public final ObjectProvider signalListProvider;
    /**
     * Built from ten providers, including the signal list, and consumed by both updateProvider and
     * webViewProvider.
     */
    public final ObjectProvider loaderProvider;
    public final ObjectProvider updateProvider;
    public final ObjectProvider scopedUpdateProvider;
    public final ObjectProvider updateChainProvider;
    public final ObjectProvider requestorSetProvider;
    /**
     * Backs getRequestor and is also an input to adLoaderProvider, so both paths reach the same
     * requestor provider.
     */
    public final ObjectProvider requestorProvider;
    public final ObjectProvider moduleValueProvider;
    public final ObjectProvider configAggregateProvider;
    public final ObjectProvider componentProvider;
    public final ObjectProvider inputCompositeProvider;
    public final ObjectProvider rendererOptionProvider;
    public final ObjectProvider staticAggregateProvider;
    public final ObjectProvider appOpenRendererProvider;
    public final ObjectProvider rendererMapProvider;
    public final ObjectProvider rendererMapOptionProvider;
    public final ObjectProvider adLoaderProvider;
    public final ObjectProvider adapterProvider2;
    public final ObjectProvider requestChainProvider18;
    public final ObjectProvider adapterSetProvider;
    public final ObjectProvider adapterSetOptionProvider;
    public final ObjectProvider emptyInstanceProvider;
    public final ObjectProvider clientInfoProvider;
    public final ObjectProvider configurationProvider;
    public final ObjectProvider fetchProvider;
    public final ObjectProvider channelProvider;
    public final ObjectProvider assemblyProvider;
    public final ObjectProvider networkAdapterProvider;
    public final ObjectProvider networkAdapterMapProvider;
    public final ObjectProvider adapterValueProvider2;
    public final ObjectProvider requestChainProvider19;
    public final ObjectProvider bridgeMultiProvider;
    public final ObjectProvider loaderBindingProvider;
    public final ObjectProvider recordGroupProvider25;
    public final ObjectProvider requestProvider4;
    public final ObjectProvider configValueProvider14;
    public final ObjectProvider reportChainProvider24;
    public final ObjectProvider inputViewProvider;
    public final ObjectProvider inputViewChainProvider;
    public final ObjectProvider productsProvider;
    public final ObjectProvider productSetProvider;
    public final ObjectProvider sourceProvider;
    /**
     * Backs getWebView; it is the last of the three accessor-backed providers built, because it
     * needs the ad loader, loader, fetch and source providers first.
     */
    public final ObjectProvider webViewProvider;
    public final ObjectProvider requestProvider2;
    public final ObjectProvider configValueProvider0;
    public final ObjectProvider adapterProvider0;
    public final ObjectProvider requestProvider0;
    public final ObjectProvider configValueProvider8;
    public final ObjectProvider adapterValueProvider0;
    public final ObjectProvider requestPairProvider18;
    public final ObjectProvider requestProvider6;
    public final ObjectProvider configValueProvider4;
    public final ObjectProvider adapterValueProvider1;
    public final ObjectProvider requestPairProvider19;
    public final ObjectProvider requestProvider7;
    public final ObjectProvider configValueProvider7;
    public final ObjectProvider configValueProvider13;
    public final ObjectProvider configValueProvider18;
    public final ObjectProvider configValueProvider16;
    public final ObjectProvider adapterProvider1;
    public final ObjectProvider requestPairProvider20;
    public final ObjectProvider recordGroupProvider27;
    public final ObjectProvider requestProvider3;
    public final ObjectProvider configValueProvider9;
    public final ObjectProvider configValueProvider1;
    public final ObjectProvider updateJoinProvider;
    public final ObjectProvider configValueProvider12;
    public final ObjectProvider requestProvider5;
    public final ObjectProvider configValueProvider15;
    public final ObjectProvider requestConfigSetProvider;
    public final ObjectProvider requestConfigOptionProvider;
    public final ObjectProvider configValueProvider2;
    public final ObjectProvider configBindingProvider;
    public final ObjectProvider configValueProvider6;
    public final ObjectProvider configValueProvider11;
    public final ObjectProvider configValueSetProvider;
    public final ObjectProvider configValueOptionProvider;
    public final ObjectProvider configValueProvider17;
    public final ObjectProvider configValueProvider3;

    /**
     * Wires providers strictly in dependency order, since each constructor captures its arguments
     * as references and a this-qualified field read before assignment would hand over null.
     * adRequestInfo and sizeInfo may be null because both go through InstanceProvider.ofNullable.
     * adapterModule, adsModule, loaderModule and requestModule are not stored; they only reach the
     * factories built from them.
     */
    public AdsComponent4(
            AdsComponent appModule,
            AdapterModule adapterModule,
            com.google.android.gms.internal.ads.to adsModule,
            LoaderModule loaderModule,
            com.google.android.gms.internal.ads.ad_2 requestModule,
            ConfigModule configModule,
            ContextModule contextModule,
            EventSink eventSink,
            AdRequestInfo adRequestInfo,
            AdSizeInfo sizeInfo) {
        this.appModule = appModule;
        this.contextModule = contextModule;
        this.configModule = configModule;
        this.contextHolder = new AppInfoProvider(contextModule);
        // The clock reads appModule.scheduleProvider; clockProvider is later shared by setup,
        // signal list, input composite, ad loader and network adapter providers.
        ClockFactory clock = new ClockFactory(appModule.scheduleProvider, 4);
        Object placeholder = LazyProvider.PLACEHOLDER;
        // The instanceof test keeps a provider from being wrapped twice: a factory that already is
        // a LazyProvider is stored as is, any other is wrapped once. The same test recurs through
        // the constructor, sometimes written with the branches swapped.
        clockProvider = (Object) clock instanceof LazyProvider ? clock : new LazyProvider(clock);
        // StateDefaults.FACTORY is a static instance shared by every AdsComponent4, but any
        // wrapper created on the next line belongs to this component alone.
        StaticFactory sharedState = StateDefaults.FACTORY;
        sharedStateProvider = (Object) sharedState instanceof LazyProvider ? sharedState : new LazyProvider(sharedState);
        // recordStateProvider must exist this early because setupProvider, rendererGroupProvider,
        // recordPairProvider and contextMultiProvider all take it.
        CompositeFactory recordState = new CompositeFactory(appModule.recordProvider, appModule.clientSource, this.contextHolder, sharedStateProvider, 13);
        recordStateProvider = (Object) recordState instanceof LazyProvider ? recordState : new LazyProvider(recordState);
        // commonFactory is never wrapped and is passed bare to most factories below, so they all
        // share this one static instance; defaultFactory likewise reaches the setup, defaults set,
        // token aggregate, view composite and token multi providers.
        CommonFactory commonFactory = CommonFactories.FACTORY;
        DefaultFactory defaultFactory = Defaults.FACTORY;
        // Stored bare without a LazyProvider wrapper; its only consumer in this constructor is
        // webViewProvider.
        this.setupProvider = new SetupFactory(appModule.cookieSource, appModule.networkClient, appModule.cacheStore, this.contextHolder, commonFactory, defaultFactory, clockProvider, recordStateProvider);
        // Built from the network client alone and read by pipelineProvider and loaderProvider.
        this.networkProvider = new NetworkFactory(appModule.networkClient);
        ObjectProvider sharedValues = SharedValues.FACTORY;
        sharedValuesProvider = !(sharedValues instanceof LazyProvider) ? new LazyProvider(sharedValues) : sharedValues;
        EmptyFactory emptyFactory = Empties.FACTORY;
        // pipelineProvider is a hub: routingProvider, pipelineRequestProvider and
        // staticAggregateProvider take it, and every request chain or pair numbered 17 to 20
        // reaches it through pipelineRequestProvider.
        ObjectProvider pipeline = new PipelineFactory(appModule.networkClient, this.networkProvider, appModule.cacheStore, emptyFactory, sharedValuesProvider, 5);
        pipelineProvider = !(pipeline instanceof LazyProvider) ? new LazyProvider(pipeline) : pipeline;
        ObjectProvider signals = SignalDefaults.FACTORY;
        signalsProvider = !(signals instanceof LazyProvider) ? new LazyProvider(signals) : signals;
        ObjectProvider renderer = RendererDefaults.FACTORY;
        rendererProvider = !(renderer instanceof LazyProvider) ? new LazyProvider(renderer) : renderer;
        int mapMarker = ValueMapProvider.MARKER;
        // LinkedHashMap keeps insertion order, so the SIGNALS entry precedes RENDERER for
        // ValueMapProvider; the capacity argument is jk.g applied to the entry count, 2, and the
        // same pattern sizes each map below.
        LinkedHashMap signalMap = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(2));
        signalMap.put(com.google.android.gms.internal.ads.kh.SIGNALS, signalsProvider);
        signalMap.put(com.google.android.gms.internal.ads.kh.RENDERER, rendererProvider);
        this.signalMapProvider = new ValueMapProvider(signalMap);
        // Routing combines the pipeline with the signal map; only the paired, wrapped
        // scopedRoutingProvider goes on into the flow set.
        this.routingProvider = new RoutingFactory(pipelineProvider, this.signalMapProvider);
        ObjectProvider routing = new PairFactory(commonFactory, this.routingProvider, 21);
        this.scopedRoutingProvider = !(routing instanceof LazyProvider) ? new LazyProvider(routing) : routing;
        int setMarker = ProviderSet.MARKER;
        // ProviderSet takes one list of single providers and one of collection providers; here
        // both renderer factories are singles and the collection list is empty, the same shape
        // used for signal sources, defaults, signals and adapters.
        ArrayList rendererList = new ArrayList<>(2);
        List noRendererCollections = Collections.emptyList();
        rendererList.add(PrimaryRenderers.FACTORY);
        rendererList.add(SecondaryRenderers.FACTORY);
        this.rendererListProvider = new ProviderSet(rendererList, noRendererCollections);
        // Joins record state, the renderer set and appModule.connectionProvider; the result feeds
        // signalGroupProvider, which becomes the first flow element.
        ObjectProvider rendererGroup = new GroupFactory(recordStateProvider, this.rendererListProvider, appModule.connectionProvider, 29);
        this.rendererGroupProvider = !(rendererGroup instanceof LazyProvider) ? new LazyProvider(rendererGroup) : rendererGroup;
        ArrayList signalSourceList = new ArrayList<>(1);
        List noSignalSourceCollections = Collections.emptyList();
        signalSourceList.add(SignalSources.FACTORY);
        signalSourceSetProvider = new ProviderSet(signalSourceList, noSignalSourceCollections);
        // sharedSingleProvider is built once and reused by both signalSourcePairProvider and
        // sessionSignalProvider.
        ObjectProvider sharedSingle = new SingleFactory(sharedValuesProvider, 17);
        this.sharedSingleProvider = !(sharedSingle instanceof LazyProvider) ? new LazyProvider(sharedSingle) : sharedSingle;
        ObjectProvider signalSourcePair = new PairFactory(signalSourceSetProvider, this.sharedSingleProvider, 29);
        this.signalSourcePairProvider = !(signalSourcePair instanceof LazyProvider) ? new LazyProvider(signalSourcePair) : signalSourcePair;
        ObjectProvider signalGroup = new GroupFactory(this.rendererGroupProvider, commonFactory, this.signalSourcePairProvider, 28);
        signalGroupProvider = !(signalGroup instanceof LazyProvider) ? new LazyProvider(signalGroup) : signalGroup;
        // retryCookieProvider must precede every RequestFactory, all nine of which take it.
        ObjectProvider retryCookie = new PairFactory(appModule.retryProvider, appModule.cookieSource, 23);
        this.retryCookieProvider = !(retryCookie instanceof LazyProvider) ? new LazyProvider(retryCookie) : retryCookie;
        // Each RequestFactory here gets the same requestModule, retryCookieProvider and
        // commonFactory and differs only in the trailing integer, which matches the digit in its
        // field name: 8 here, then 1, 4, 2, 0, 6, 7, 3 and 5 below.
        requestProvider8 = new RequestFactory(requestModule, this.retryCookieProvider, commonFactory, 8);
        ObjectProvider responseDefaults = ResponseDefaults.FACTORY;
        this.responseDefaultsProvider = !(responseDefaults instanceof LazyProvider) ? new LazyProvider(responseDefaults) : responseDefaults;
        // These four form a straight chain: ClientFactory over the network client, TaskFactory
        // adding appModule.taskProvider, SettingsFactory adding settingsSource, then
        // ResponseFactory joining the response defaults; clientTaskProvider is reused by
        // updateProvider.
        clientProvider = new ClientFactory(appModule.networkClient);
        clientTaskProvider = new TaskFactory(clientProvider, appModule.taskProvider);
        clientSettingsProvider = new SettingsFactory(clientTaskProvider, appModule.settingsSource);
        responseProvider = new ResponseFactory(this.responseDefaultsProvider, clientSettingsProvider);
        ObjectProvider scopedResponse = new LinkedFactory(responseProvider, commonFactory, 0);
        scopedResponseProvider = !(scopedResponse instanceof LazyProvider) ? new LazyProvider(scopedResponse) : scopedResponse;
        // The adds interleave two lists, so the elements end up as [signalGroupProvider,
        // scopedResponseProvider] and the collections as [scopedRoutingProvider,
        // requestProvider8]; moving a line only changes order within its own list.
        ArrayList flowElements = new ArrayList<>(2);
        ArrayList flowCollections = new ArrayList<>(2);
        flowCollections.add(this.scopedRoutingProvider);
        flowElements.add(signalGroupProvider);
        flowCollections.add(requestProvider8);
        flowElements.add(scopedResponseProvider);
        flowListProvider = new ProviderSet(flowElements, flowCollections);
        // tokenFlowProvider, built from this collection and appModule.tokenProvider, later feeds
        // flowBindingProvider, loaderProvider, adLoaderProvider and webViewProvider.
        flowProvider = new CollectionFactory(flowListProvider);
        ObjectProvider tokenFlow = new TripleFactory(commonFactory, appModule.tokenProvider, flowProvider, 16);
        tokenFlowProvider = !(tokenFlow instanceof LazyProvider) ? new LazyProvider(tokenFlow) : tokenFlow;
        appMeasurementProvider = new OptionFactory(appModule.jobFactory, 9);
        // One-entry map keyed "setAppMeasurementNPA"; settingMapsProvider combines it with the
        // eight-entry settings map.
        LinkedHashMap npaMap = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(1));
        npaMap.put("setAppMeasurementNPA", appMeasurementProvider);
        npaMapProvider = new ValueMapProvider(npaMap);
        ObjectProvider contextBinding = new BindingFactory(contextModule, appModule.networkClient);
        contextBindingProvider = !(contextBinding instanceof LazyProvider) ? new LazyProvider(contextBinding) : contextBinding;
        // cookieProvider depends on contextBindingProvider, so the binding has to be built on the
        // lines above it.
        cookieProvider = new OptionFactory(contextBindingProvider, 10);
        renderInBrowserProvider = new OptionFactory(appModule.queueProvider, 8);
        ObjectProvider optOut = new OptionFactory(appModule.settingsSource, 3);
        // Of the eight providers placed in settingsMap, only this one is stored behind a
        // LazyProvider; the other seven are stored bare.
        optOutProvider = !(optOut instanceof LazyProvider) ? new LazyProvider(optOut) : optOut;
        verticalOptOutProvider = new OptionFactory(appModule.settingsSource, 4);
        consentProvider = new OptionFactory(appModule.networkClient, 7);
        inspectorGestureProvider = new OptionFactory(appModule.reportProvider, 5);
        testModeProvider = new OptionFactory(appModule.reportProvider, 11);
        policyViolationProvider = new OptionFactory(appModule.reportProvider, 6);
        // Eight entries in insertion order, sized with jk.g(8); contentUrl and contentVertical
        // settings both read appModule.settingsSource, differing only by the integers 3 and 4.
        LinkedHashMap settingsMap = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(8));
        settingsMap.put("setCookie", cookieProvider);
        settingsMap.put("setRenderInBrowser", renderInBrowserProvider);
        settingsMap.put("contentUrlOptedOutSetting", optOutProvider);
        settingsMap.put("contentVerticalOptedOutSetting", verticalOptOutProvider);
        settingsMap.put("setAppMeasurementConsentConfig", consentProvider);
        settingsMap.put("setInspectorGesture", inspectorGestureProvider);
        settingsMap.put("setTestMode", testModeProvider);
        settingsMap.put("setPolicyViolations", policyViolationProvider);
        settingsMapProvider = new ValueMapProvider(settingsMap);
        // Takes the NPA map first and the settings map second; webViewProvider is its one
        // consumer.
        settingMapsProvider = new SettingMapsFactory(npaMapProvider, settingsMapProvider);
        packageInfoProvider = new PackageInfoFactory(appModule.packageProvider, appModule.timeSource, appModule.dataStoreProvider, appModule.signalProvider);
        EmptyFactory emptyDefaults = EmptyDefaults.FACTORY;
        emptyDefaultsProvider = (Object) emptyDefaults instanceof LazyProvider ? emptyDefaults : new LazyProvider(emptyDefaults);
        // Needs packageInfoProvider and emptyDefaultsProvider from just above;
        // configAggregateProvider and adLoaderProvider read it later.
        ObjectProvider config = new ConfigFactory(configModule, appModule.connectionProvider, packageInfoProvider, emptyDefaultsProvider, appModule.userProvider);
        configProvider = !(config instanceof LazyProvider) ? new LazyProvider(config) : config;
        ObjectProvider clientJoin = new JoinedFactory(appModule.networkClient, appModule.clientSource, 9);
        // clientJoinProvider is shared by adsBindingProvider and contextMultiProvider.
        clientJoinProvider = !(clientJoin instanceof LazyProvider) ? new LazyProvider(clientJoin) : clientJoin;
        adsBindingProvider = new BindingFactory(adsModule, clientJoinProvider);
        // ofNullable lets adRequestInfo be null; the provider reaches pipelineRequestProvider and,
        // through requestInfoSingleProvider, the signal list.
        requestInfoProvider = InstanceProvider.ofNullable(adRequestInfo);
        ObjectProvider pipelineRequest = new ChainFactory(pipelineProvider, requestInfoProvider, 20);
        pipelineRequestProvider = !(pipelineRequest instanceof LazyProvider) ? new LazyProvider(pipelineRequest) : pipelineRequest;
        ObjectProvider requestChain = new ChainFactory(pipelineRequestProvider, commonFactory, 17);
        this.requestChainProvider = !(requestChain instanceof LazyProvider) ? new LazyProvider(requestChain) : requestChain;
        ObjectProvider recordPair = new PairFactory(recordStateProvider, appModule.recordProvider, 22);
        this.recordPairProvider = !(recordPair instanceof LazyProvider) ? new LazyProvider(recordPair) : recordPair;
        ObjectProvider sessionSignal = new TripleFactory(this.sharedSingleProvider, appModule.signalProvider, appModule.clientSource, 1);
        this.sessionSignalProvider = !(sessionSignal instanceof LazyProvider) ? new LazyProvider(sessionSignal) : sessionSignal;
        // recordPairProvider and sessionSignalProvider are reused unchanged by the groups numbered
        // 25 and 27 further down.
        ObjectProvider recordGroup = new GroupFactory(this.recordPairProvider, commonFactory, this.sessionSignalProvider, 26);
        this.recordGroupProvider = !(recordGroup instanceof LazyProvider) ? new LazyProvider(recordGroup) : recordGroup;
        // requestProvider1 and configValueProvider5 become the two collection entries of
        // requestorSetProvider.
        this.requestProvider1 = new RequestFactory(requestModule, this.retryCookieProvider, commonFactory, 1);
        configValueProvider5 = new ConfigValueFactory(configModule, 5);
        ObjectProvider reportChain = new ChainFactory(appModule.reportProvider, this.contextHolder, 25);
        // reportChainProvider also feeds reportChainProvider24 in the product set.
        reportChainProvider = !(reportChain instanceof LazyProvider) ? new LazyProvider(reportChain) : reportChain;
        this.reportPairProvider = new PairFactory(reportChainProvider, commonFactory, 25);
        // derivedBindingProvider and derivedPairProvider each go both to derivedJoinProvider in
        // the signal list and directly to loaderProvider.
        this.derivedBindingProvider = new DerivedFactory(contextBindingProvider);
        ObjectProvider derivedPair = new PairFactory(contextBindingProvider, this.derivedBindingProvider, 28);
        derivedPairProvider = !(derivedPair instanceof LazyProvider) ? new LazyProvider(derivedPair) : derivedPair;
        ObjectProvider flowBinding = new PairFactory(tokenFlowProvider, contextBindingProvider, 27);
        flowBindingProvider = !(flowBinding instanceof LazyProvider) ? new LazyProvider(flowBinding) : flowBinding;
        ObjectProvider connectionGroup = new GroupFactory(appModule.connectionProvider, appModule.clientSource, this.contextHolder, 11);
        this.connectionGroupProvider = !(connectionGroup instanceof LazyProvider) ? new LazyProvider(connectionGroup) : connectionGroup;
        ObjectProvider connectionChain = new ChainFactory(appModule.connectionProvider, this.connectionGroupProvider, 3);
        // connectionChainProvider feeds contextValueProvider, contextMultiProvider, and every
        // AdapterFactory and AdapterValueFactory below.
        this.connectionChainProvider = !(connectionChain instanceof LazyProvider) ? new LazyProvider(connectionChain) : connectionChain;
        // contextValueProvider is reused later by configAggregateProvider.
        this.contextValueProvider = new ContextFactory(contextModule, this.connectionChainProvider);
        this.contextMultiProvider = new MultiFactory(this.contextValueProvider, appModule.logProvider, this.connectionChainProvider, clientJoinProvider, this.contextHolder, recordStateProvider, 4);
        uploadCompositeProvider = new CompositeFactory(appModule.uploadProvider, this.contextHolder, appModule.networkClient, appModule.bufferProvider, 22);
        this.connectionLinkProvider = new LinkedFactory(appModule.connectionProvider, this.contextHolder, 2);
        // The one-element defaults set is shared by defaultsTripleProvider and
        // defaultsSingleProvider.
        List defaultsList = new ArrayList<>(1);
        List noDefaultsCollections = Collections.emptyList();
        defaultsList.add(defaultFactory);
        this.defaultsSetProvider = new ProviderSet(defaultsList, noDefaultsCollections);
        this.defaultsTripleProvider = new TripleFactory(commonFactory, appModule.networkClient, this.defaultsSetProvider, 9);
        sessionCompositeProvider = new CompositeFactory(commonFactory, appModule.sessionProvider, appModule.controllerProvider, appModule.hashProvider, 23);
        bindingJoinProvider = new JoinedFactory(contextBindingProvider, commonFactory, 4);
        defaultsSingleProvider = new SingleFactory(this.defaultsSetProvider, 22);
        this.moduleProvider = new ModuleFactory(contextModule);
        moduleLinkProvider = new LinkedFactory(commonFactory, this.moduleProvider, 9);
        networkLinkProvider6 = new LinkedFactory(appModule.networkClient, commonFactory, 6);
        derivedJoinProvider = new JoinedFactory(this.derivedBindingProvider, derivedPairProvider, 6);
        requestInfoSingleProvider = new SingleFactory(requestInfoProvider, 27);
        cacheCompositeProvider = new CompositeFactory(commonFactory, this.contextHolder, appModule.cacheStore, appModule.clientSource, 24);
        networkLinkProvider4 = new LinkedFactory(commonFactory, appModule.networkClient, 4);
        ObjectProvider featureTriple = new TripleFactory(appModule.featureProvider, appModule.networkClient, commonFactory, 0);
        featureTripleProvider = !(featureTriple instanceof LazyProvider) ? new LazyProvider(featureTriple) : featureTriple;
        featureJoinProvider = new JoinedFactory(featureTripleProvider, commonFactory, 2);
        cacheTripleProvider = new TripleFactory(commonFactory, appModule.networkClient, appModule.cacheStore, 11);
        networkJoinProvider = new JoinedFactory(commonFactory, appModule.networkClient, 8);
        commonSingleProvider26 = new SingleFactory(commonFactory, 26);
        hostTripleProvider = new TripleFactory(appModule.hostProvider, commonFactory, appModule.networkClient, 10);
        commonSingleProvider25 = new SingleFactory(commonFactory, 25);
        queueLinkProvider = new LinkedFactory(commonFactory, appModule.queueProvider, 8);
        bufferLinkProvider = new LinkedFactory(commonFactory, appModule.bufferProvider, 3);
        SingleFactory sessionSingle = new SingleFactory(appModule.sessionProvider, 18);
        // sessionSingleProvider must be wrapped before tokenAggregateProvider, which takes it next
        // to the bare appModule.sessionProvider.
        sessionSingleProvider = (Object) sessionSingle instanceof LazyProvider ? sessionSingle : new LazyProvider(sessionSingle);
        tokenAggregateProvider = new AggregateFactory(commonFactory, appModule.tokenProvider, defaultFactory, appModule.credentialProvider, contextBindingProvider, this.contextHolder, sessionSingleProvider, appModule.sessionProvider, 1);
        networkLinkProvider10 = new LinkedFactory(commonFactory, appModule.networkClient, 10);
        // ofNullable lets sizeInfo be null; it reaches the signal list only through
        // sizeInfoSingleProvider.
        sizeInfoProvider = InstanceProvider.ofNullable(sizeInfo);
        sizeInfoSingleProvider = new SingleFactory(sizeInfoProvider, 23);
        sharedJoinProvider = new JoinedFactory(sharedValuesProvider, sharedStateProvider, 7);
        viewCompositeProvider = new CompositeFactory(commonFactory, appModule.viewProvider, this.contextHolder, defaultFactory, 26);
        reportJoinProvider = new JoinedFactory(commonFactory, appModule.reportProvider, 5);
        tokenMultiProvider = new MultiFactory(commonFactory, appModule.tokenProvider, defaultFactory, contextBindingProvider, this.contextHolder, appModule.cookieSource, 5);
        contextLinkProvider = new LinkedFactory(commonFactory, this.contextHolder, 7);
        networkCompositeProvider = new CompositeFactory(appModule.networkClient, appModule.bufferProvider, appModule.tokenProvider, commonFactory, 25);
        storageTripleProvider = new TripleFactory(commonFactory, this.contextHolder, appModule.storageProvider, 8);
        this.networkSingleProvider = new SingleFactory(appModule.networkClient, 21);
        // The capacity 34 equals the number of adds; the list holds 32 providers built here plus
        // appModule.uploadProvider at position 16 and appModule.deviceSignalProvider at position
        // 18.
        List signalList = new ArrayList<>(34);
        List noSignalCollections = Collections.emptyList();
        signalList.add(this.contextMultiProvider);
        signalList.add(uploadCompositeProvider);
        signalList.add(this.connectionLinkProvider);
        signalList.add(this.defaultsTripleProvider);
        signalList.add(sessionCompositeProvider);
        signalList.add(bindingJoinProvider);
        signalList.add(defaultsSingleProvider);
        signalList.add(moduleLinkProvider);
        signalList.add(networkLinkProvider6);
        signalList.add(derivedJoinProvider);
        signalList.add(requestInfoSingleProvider);
        signalList.add(cacheCompositeProvider);
        signalList.add(networkLinkProvider4);
        signalList.add(featureJoinProvider);
        signalList.add(cacheTripleProvider);
        signalList.add(this.appModule.uploadProvider);
        signalList.add(networkJoinProvider);
        signalList.add(this.appModule.deviceSignalProvider);
        signalList.add(commonSingleProvider26);
        signalList.add(hostTripleProvider);
        signalList.add(commonSingleProvider25);
        signalList.add(queueLinkProvider);
        signalList.add(bufferLinkProvider);
        signalList.add(tokenAggregateProvider);
        signalList.add(networkLinkProvider10);
        signalList.add(sizeInfoSingleProvider);
        signalList.add(sharedJoinProvider);
        signalList.add(viewCompositeProvider);
        signalList.add(reportJoinProvider);
        signalList.add(tokenMultiProvider);
        signalList.add(contextLinkProvider);
        signalList.add(networkCompositeProvider);
        signalList.add(storageTripleProvider);
        signalList.add(this.networkSingleProvider);
        this.signalSetProvider = new ProviderSet(signalList, noSignalCollections);
        // Joins the network client, commonFactory, the 34-entry signal set, clock and
        // appModule.dataStoreProvider into the provider getSignals reads.
        this.signalListProvider = new SignalListFactory(appModule.networkClient, commonFactory, this.signalSetProvider, clockProvider, appModule.dataStoreProvider);
        DefaultFactory baseDefaults = BaseDefaults.FACTORY;
        loaderProvider = new LoaderFactory(tokenFlowProvider, appModule.cacheStore, this.derivedBindingProvider, this.networkProvider, baseDefaults, derivedPairProvider, flowBindingProvider, appModule.settingsSource, sharedValuesProvider, this.signalListProvider);
        // updateProvider needs loaderProvider, responseDefaultsProvider and clientTaskProvider,
        // all built above; scopedUpdateProvider also feeds updateJoinProvider later.
        this.updateProvider = new UpdateFactory(appModule.networkClient, loaderProvider, this.responseDefaultsProvider, clientTaskProvider, appModule.settingsSource);
        ObjectProvider scopedUpdate = new JoinedFactory(this.updateProvider, appModule.settingsSource, 1);
        scopedUpdateProvider = !(scopedUpdate instanceof LazyProvider) ? new LazyProvider(scopedUpdate) : scopedUpdate;
        ObjectProvider updateChain = new ChainFactory(scopedUpdateProvider, commonFactory, 29);
        updateChainProvider = !(updateChain instanceof LazyProvider) ? new LazyProvider(updateChain) : updateChain;
        // Elements become [adsBindingProvider, requestChainProvider, recordGroupProvider,
        // reportPairProvider, updateChainProvider] and collections [requestProvider1,
        // configValueProvider5]; the capacities 5 and 2 equal those counts.
        List requestorElements = new ArrayList<>(5);
        List requestorCollections = new ArrayList<>(2);
        requestorElements.add(adsBindingProvider);
        requestorElements.add(this.requestChainProvider);
        requestorElements.add(this.recordGroupProvider);
        requestorCollections.add(this.requestProvider1);
        requestorCollections.add(configValueProvider5);
        requestorElements.add(this.reportPairProvider);
        requestorElements.add(updateChainProvider);
        requestorSetProvider = new ProviderSet(requestorElements, requestorCollections);
        RequestorFactory requestor = new RequestorFactory(configModule, requestorSetProvider);
        this.requestorProvider = (Object) requestor instanceof LazyProvider ? requestor : new LazyProvider(requestor);
        this.moduleValueProvider = new ModuleValueFactory(contextModule);
        ObjectProvider configAggregate = new AggregateFactory(configProvider, appModule.cacheStore, this.contextValueProvider, appModule.logProvider, contextBindingProvider, this.moduleValueProvider, appModule.connectionProvider, appModule.featureProvider, 3);
        configAggregateProvider = !(configAggregate instanceof LazyProvider) ? new LazyProvider(configAggregate) : configAggregate;
        // Uses InstanceProvider.of because component is this and never null; handing it to
        // appOpenRendererProvider exposes this component before its constructor ends, but nothing
        // resolves it during construction.
        componentProvider = InstanceProvider.of(component);
        CompositeFactory inputComposite = new CompositeFactory(appModule.networkClient, appModule.tokenProvider, appModule.inputProvider, clockProvider, 0);
        inputCompositeProvider = (Object) inputComposite instanceof LazyProvider ? inputComposite : new LazyProvider(inputComposite);
        rendererOptionProvider = new OptionFactory(appModule.rendererFactory, 17);
        StaticFactory staticDefaults = StaticDefaults.FACTORY;
        // staticAggregateProvider combines StaticDefaults, context binding, input composite,
        // pipeline and renderer option providers and becomes the last input of the app-open
        // renderer.
        AggregateFactory staticAggregate = new AggregateFactory(staticDefaults, contextBindingProvider, appModule.featureProvider, inputCompositeProvider, appModule.cacheStore, appModule.timerFactory, pipelineProvider, rendererOptionProvider, 0);
        this.staticAggregateProvider = (Object) staticAggregate instanceof LazyProvider ? staticAggregate : new LazyProvider(staticAggregate);
        this.appOpenRendererProvider = new CompositeFactory(componentProvider, contextBindingProvider, appModule.threadPoolProvider, this.staticAggregateProvider, 15);
        // One-entry map keyed "FirstPartyRendererAppOpen"; it reaches adLoaderProvider only
        // through the wrapped OptionFactory below.
        LinkedHashMap rendererMap = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(1));
        rendererMap.put("FirstPartyRendererAppOpen", this.appOpenRendererProvider);
        this.rendererMapProvider = new ValueMapProvider(rendererMap);
        ObjectProvider rendererMapOption = new OptionFactory(this.rendererMapProvider, 15);
        rendererMapOptionProvider = !(rendererMapOption instanceof LazyProvider) ? new LazyProvider(rendererMapOption) : rendererMapOption;
        // Takes eleven providers, including requestorProvider and configAggregateProvider, so both
        // must be built first; webViewProvider is its consumer.
        this.adLoaderProvider = new AdLoaderFactory(appModule.networkClient, tokenFlowProvider, configProvider, this.requestorProvider, configAggregateProvider, appModule.userProvider, rendererMapOptionProvider, commonFactory, appModule.tokenProvider, emptyDefaultsProvider, clockProvider);
        adapterProvider2 = new AdapterFactory(adapterModule, this.connectionChainProvider, 2);
        ObjectProvider requestChain18 = new ChainFactory(pipelineRequestProvider, commonFactory, 18);
        requestChainProvider18 = !(requestChain18 instanceof LazyProvider) ? new LazyProvider(requestChain18) : requestChain18;
        // Two single elements, adapterProvider2 then requestChainProvider18, and no collections;
        // the set reaches webViewProvider through adapterSetOptionProvider.
        List adapterList = new ArrayList<>(2);
        List noAdapterCollections = Collections.emptyList();
        adapterList.add(adapterProvider2);
        adapterList.add(requestChainProvider18);
        this.adapterSetProvider = new ProviderSet(adapterList, noAdapterCollections);
        ObjectProvider adapterSetOption = new OptionFactory(this.adapterSetProvider, 29);
        adapterSetOptionProvider = !(adapterSetOption instanceof LazyProvider) ? new LazyProvider(adapterSetOption) : adapterSetOption;
        // Wraps a null reference; webViewProvider receives this provider in its seventh argument
        // slot.
        this.emptyInstanceProvider = InstanceProvider.ofNullable(null);
        clientInfoProvider = new ClientInfoFactory(appModule.networkClient);
        BasicFactory basicDefaults = BasicDefaults.FACTORY;
        PlainFactory plainDefaults = PlainDefaults.FACTORY;
        // configurationProvider is shared by fetchProvider and assemblyProvider, so both see the
        // same instance.
        this.configurationProvider = new ConfigurationFactory(appModule.networkClient, appModule.threadPoolProvider, commonFactory, basicDefaults, appModule.sampleProvider, appModule.outputProvider, appModule.pingProvider, plainDefaults, appModule.scheduleProvider, 2);
        fetchProvider = new FetchFactory(commonFactory, clientInfoProvider, this.configurationProvider);
        channelProvider = new ChannelFactory(contextBindingProvider);
        BasicFactory workerDefaults = WorkerDefaults.FACTORY;
        assemblyProvider = new AssemblyFactory(workerDefaults, commonFactory, channelProvider, this.configurationProvider);
        networkAdapterProvider = new NetworkAdapterFactory(appModule.networkClient, this.contextHolder, assemblyProvider, commonFactory, appModule.tokenProvider, this.responseDefaultsProvider, clockProvider, 1);
        // One-entry map keyed "Network", built with ProviderMapProvider rather than the
        // ValueMapProvider used for the other maps; sourceProvider consumes it.
        LinkedHashMap adapterMap = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(1));
        adapterMap.put("Network", networkAdapterProvider);
        networkAdapterMapProvider = new ProviderMapProvider(adapterMap);
        adapterValueProvider2 = new AdapterValueFactory(adapterModule, this.connectionChainProvider, 2);
        // From here on LazyProvider.wrap is called in place of the inline instanceof test.
        requestChainProvider19 = LazyProvider.wrap(new ChainFactory(pipelineRequestProvider, commonFactory, 19));
        // Two of the six inputs come from static AdsComponent getters on appModule;
        // loaderBindingProvider is the only consumer.
        bridgeMultiProvider = LazyProvider.wrap(new MultiFactory(appModule.networkClient, this.contextHolder, appModule.cacheStore, appModule.settingsSource, AdsComponent.getBridgeTracker(appModule), AdsComponent.getReportSource(appModule), 0));
        loaderBindingProvider = LazyProvider.wrap(new BindingFactory(loaderModule, bridgeMultiProvider));
        recordGroupProvider25 = LazyProvider.wrap(new GroupFactory(this.recordPairProvider, commonFactory, this.sessionSignalProvider, 25));
        requestProvider4 = new RequestFactory(requestModule, this.retryCookieProvider, commonFactory, 4);
        configValueProvider14 = new ConfigValueFactory(configModule, 14);
        reportChainProvider24 = new ChainFactory(reportChainProvider, commonFactory, 24);
        inputViewProvider = new InputViewFactory(AdsComponent.getInputSource(appModule), AdsComponent.getViewSource(appModule));
        inputViewChainProvider = LazyProvider.wrap(new ChainFactory(inputViewProvider, commonFactory, 27));
        // builder(6, 2) matches the six addElement and two addCollection calls: elements
        // adapterValueProvider2, requestChainProvider19, loaderBindingProvider,
        // recordGroupProvider25, reportChainProvider24, inputViewChainProvider; collections
        // requestProvider4, configValueProvider14.
        ProviderSetBuilder productBuilder = ProviderSet.builder(6, 2);
        productBuilder.addElement(adapterValueProvider2);
        productBuilder.addElement(requestChainProvider19);
        productBuilder.addElement(loaderBindingProvider);
        productBuilder.addElement(recordGroupProvider25);
        productBuilder.addCollection(requestProvider4);
        productBuilder.addCollection(configValueProvider14);
        productBuilder.addElement(reportChainProvider24);
        productBuilder.addElement(inputViewChainProvider);
        productsProvider = productBuilder.build();
        productSetProvider = new ProductSetFactory(productsProvider);
        sourceProvider = new SourceFactory(networkAdapterMapProvider, commonFactory, productSetProvider);
        // Takes twelve providers plus an integer; reordering these arguments would hand each to
        // the wrong WebViewFactory parameter.
        webViewProvider = LazyProvider.wrap(new WebViewFactory(this.setupProvider, this.contextHolder, tokenFlowProvider, settingMapsProvider, this.adLoaderProvider, adapterSetOptionProvider, this.emptyInstanceProvider, fetchProvider, loaderProvider, commonFactory, sourceProvider, emptyDefaultsProvider, 1));
        requestProvider2 = new RequestFactory(requestModule, this.retryCookieProvider, commonFactory, 2);
        configValueProvider0 = new ConfigValueFactory(configModule, 0);
        // AdapterFactory and AdapterValueFactory instances share adapterModule and
        // connectionChainProvider and differ only by the trailing integer; adapterProvider1 is the
        // only AdapterFactory wrapped.
        adapterProvider0 = new AdapterFactory(adapterModule, this.connectionChainProvider, 0);
        requestProvider0 = new RequestFactory(requestModule, this.retryCookieProvider, commonFactory, 0);
        configValueProvider8 = new ConfigValueFactory(configModule, 8);
        adapterValueProvider0 = new AdapterValueFactory(adapterModule, this.connectionChainProvider, 0);
        // requestPairProvider18, 19 and 20 take the same inputs as requestChainProvider18 and 19
        // but are built with PairFactory.
        requestPairProvider18 = LazyProvider.wrap(new PairFactory(pipelineRequestProvider, commonFactory, 18));
        this.requestProvider6 = new RequestFactory(requestModule, this.retryCookieProvider, commonFactory, 6);
        this.configValueProvider4 = new ConfigValueFactory(configModule, 4);
        this.adapterValueProvider1 = new AdapterValueFactory(adapterModule, this.connectionChainProvider, 1);
        requestPairProvider19 = LazyProvider.wrap(new PairFactory(pipelineRequestProvider, commonFactory, 19));
        requestProvider7 = new RequestFactory(requestModule, this.retryCookieProvider, commonFactory, 7);
        configValueProvider7 = new ConfigValueFactory(configModule, 7);
        configValueProvider13 = new ConfigValueFactory(configModule, 13);
        configValueProvider18 = new ConfigValueFactory(configModule, 18);
        this.configValueProvider16 = new ConfigValueFactory(configModule, 16);
        this.adapterProvider1 = LazyProvider.wrap(new AdapterFactory(adapterModule, this.connectionChainProvider, 1));
        requestPairProvider20 = LazyProvider.wrap(new PairFactory(pipelineRequestProvider, commonFactory, 20));
        recordGroupProvider27 = LazyProvider.wrap(new GroupFactory(this.recordPairProvider, commonFactory, this.sessionSignalProvider, 27));
        requestProvider3 = new RequestFactory(requestModule, this.retryCookieProvider, commonFactory, 3);
        configValueProvider9 = new ConfigValueFactory(configModule, 9);
        this.configValueProvider1 = new ConfigValueFactory(configModule, 1);
        updateJoinProvider = LazyProvider.wrap(new JoinedFactory(scopedUpdateProvider, commonFactory, 0));
        configValueProvider12 = new ConfigValueFactory(configModule, 12);
        requestProvider5 = new RequestFactory(requestModule, this.retryCookieProvider, commonFactory, 5);
        this.configValueProvider15 = new ConfigValueFactory(configModule, 15);
        // builder(0, 2) gives a set with no single elements and two collections, requestProvider5
        // and configValueProvider15, then wrapped as option 28.
        ProviderSetBuilder requestConfigBuilder = ProviderSet.builder(0, 2);
        requestConfigBuilder.addCollection(requestProvider5);
        requestConfigBuilder.addCollection(this.configValueProvider15);
        requestConfigSetProvider = requestConfigBuilder.build();
        requestConfigOptionProvider = LazyProvider.wrap(new OptionFactory(requestConfigSetProvider, 28));
        this.configValueProvider2 = new ConfigValueFactory(configModule, 2);
        configBindingProvider = new ConfigBindingFactory(configModule);
        configValueProvider6 = new ConfigValueFactory(configModule, 6);
        configValueProvider11 = new ConfigValueFactory(configModule, 11);
        // builder(0, 1) gives a set holding only configValueProvider11 as a collection, exposed
        // through option 23.
        ProviderSetBuilder configValueBuilder = ProviderSet.builder(0, 1);
        configValueBuilder.addCollection(configValueProvider11);
        configValueSetProvider = configValueBuilder.build();
        configValueOptionProvider = LazyProvider.wrap(new OptionFactory(configValueSetProvider, 23));
        configValueProvider17 = new ConfigValueFactory(configModule, 17);
        configValueProvider3 = new ConfigValueFactory(configModule, 3);
    }

    @Override
    public final Session createSession(com.google.android.gms.internal.ads.bh request, SessionParams params) {
        // Each call builds a new AdsComponent2 sharing appModule and this component; request and
        // params are passed through and nothing is cached here.
        return new AdsComponent2(appModule, component, request, params);
    }

    @Override
    public final Settings getSettings() {
        // Reads configModule.settings directly at call time, not through any provider.
        return configModule.settings;
    }

    @Override
    public final Signals getSignals() {
        // The cast assumes signalListProvider yields Signals; any other result type throws
        // ClassCastException here.
        return (Signals) this.signalListProvider.get();
    }

    @Override
    public final WebViewHandle getWebView() {
        // Resolves webViewProvider on each call; the cast to WebViewHandle fails the same way for
        // any other type.
        return (WebViewHandle) webViewProvider.get();
    }

    @Override
    public final Requestor getRequestor() {
        // Resolves requestorProvider, the same provider adLoaderProvider was given.
        return (Requestor) requestorProvider.get();
    }

    @Override
    public final AppInfo getAppInfo() {
        // Calls the static fromModule with contextModule on each call instead of calling
        // contextHolder.get().
        return AppInfoProvider.fromModule(contextModule);
    }
}
