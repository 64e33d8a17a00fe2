/*
 * Builds the providers for one ad load on top of an app-level component, a module-level component,
 * the client module and the config holder passed in, and hands out objects from them. The
 * constructor creates each provider from providers made before it or taken from the parent
 * components. It groups some providers into ProviderSet instances, which the next factory then
 * takes as input. The three getters each read the provider at the end of one chain, while
 * buildAdLoader assembles its result by hand from many get calls and from fields of the config
 * holder. Every field is final and set only in the constructor, so the providers stay the same for
 * the life of the instance.
 */
package app.ads3;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Overrides four methods of AdComponentBase. The public final provider fields below also expose
 * every intermediate provider, so any code holding this instance can call get on them directly.
 */
public final class AdLoaderComponent extends AdComponentBase {
    /**
     * App-level component. The constructor and buildAdLoader read its providers, such as app
     * context, executors, clocks, the signal collector, the client version and the client config.
     */
    public final AdsComponent appComponent;
    /**
     * Module-level component that supplies listener sets, contexts and settings. buildAdLoader
     * also reads its clock.scheduler and clock.listenerSet fields directly rather than through a
     * provider.
     */
    public final AdsComponent3 moduleComponent;
    /**
     * Created in the constructor with argument 8 rather than passed in. requestProvider and both
     * RequestBindingFactory providers read this same instance.
     */
    public final gf.RequestFactory requestFactory;
    /**
     * Source of per-load values. contextProvider, scriptProvider and bridgeProvider are built over
     * it, and buildAdLoader reads its fields b, c and d and calls its method e directly.
     */
    public final com.google.android.gms.internal.ads.bh adConfigHolder;
    /**
     * Passed to the Client* factories, SignalFactory and ResultFactory. buildAdLoader also reads
     * its clientInfo and config fields and calls listenersFor.
     */
    public final ClientModule clientHolder;
    /**
     * Read in this class only by buildAdLoader, where getVersion supplies the int version argument
     * of the returned loader.
     */
    public final v4.SignalsFactory signalsFactory;
    /**
     * Created here with argument 9. In this class only the ResultFactory behind
     * dispatchedResultProvider reads it.
     */
    public final x.EventDispatcher eventDispatcher;
    /**
     * Created here with argument 5. Only taskSignalFactory reads it, and it takes the place that
     * clientHolder fills in clientSignalProvider's SignalFactory.
     */
    public final com.google.android.gms.internal.ads.to adTasks;
    /**
     * Built over adConfigHolder and assigned without a CachingProvider wrapper. Many providers
     * read it: settings, time, executor, view, component, banner, interstitial, source, config
     * signal, parser callback, both signal factories and network context.
     */
    public final Provider contextProvider;
    public final Provider settingsProvider;
    public final Provider requestProvider;
    public final Provider clockProvider;
    public final Provider timeProvider;
    public final Provider executorProvider;
    public final Provider loggerProvider;
    public final Provider storageProvider;
    public final Provider networkProvider;
    public final Provider cacheProvider;
    public final Provider sessionProvider;
    public final Provider responseProvider;
    public final Provider webViewProvider;
    public final Provider trackerProvider;
    public final Provider scriptProvider;
    public final Provider bridgeProvider;
    public final Provider viewProvider;
    public final Provider loaderProvider;
    public final Provider parserProvider;
    /**
     * Output of the fourteen-input ComponentFactory. Consent, analytics, timing, component
     * listener and component event providers each pair it with the shared executor.
     */
    public final Provider contextProvider4;
    public final Provider consentProvider;
    public final Provider bannerProvider;
    public final Provider interstitialProvider;
    public final Provider rewardProvider;
    public final Provider nativeProvider;
    public final Provider appOpenProvider;
    public final Provider signalProvider;
    public final Provider sourceProvider;
    public final Provider mediatorProvider;
    public final Provider analyticsProvider;
    public final Provider pingProvider;
    public final Provider adListProvider;
    public final Provider adSetProvider;
    public final Provider adUnitProvider;
    public final Provider impressionProvider;
    public final Provider clientEventProvider;
    public final Provider closeProvider;
    public final Provider outcomeProvider;
    public final Provider resultProvider;
    public final Provider resultListProvider;
    public final Provider resultSetProvider;
    public final Provider eligibilityProvider;
    public final Provider frequencyProvider;
    public final Provider timingProvider;
    public final Provider eligibilitySetProvider;
    public final Provider eligibilityListenerProvider;
    public final Provider configSignalProvider;
    public final Provider configSignalListenerProvider;
    public final Provider configSignalSetProvider;
    public final Provider configSignalEmitterProvider;
    public final Provider webViewMetricsProvider;
    public final Provider webViewMetricsSetProvider;
    public final Provider webViewMetricsEmitterProvider;
    public final Provider settingsRequestProvider;
    public final Provider componentListenerProvider;
    public final Provider parserCallbackProvider;
    public final Provider cookieProvider;
    public final Provider clientSignalProvider;
    public final Provider clientSignalSetProvider;
    public final Provider clientSignalListenerProvider;
    public final Provider retryProvider;
    public final Provider retryRequestProvider;
    public final Provider webViewStateProvider;
    public final Provider parserListenerProvider;
    public final Provider retrySetProvider;
    public final Provider workerProvider;
    public final Provider chainProvider;
    public final Provider wrapperProvider;
    public final Provider fullscreenProvider;
    public final Provider adUnitListenerProvider;
    public final Provider fullscreenSetProvider;
    public final Provider fullscreenListenerProvider;
    public final Provider webViewEventProvider;
    public final Provider componentEventProvider;
    public final Provider adUnitCallbackProvider;
    public final Provider featureProvider;
    public final Provider featureListenerProvider;
    public final Provider featureSetProvider;
    public final Provider featureSetWrapperProvider;
    public final Provider bannerInterstitialProvider;
    public final Provider bannerInterstitialSetProvider;
    public final Provider resolverProvider;
    public final Provider networkTimeProvider;
    public final Provider networkTimeSetProvider;
    public final Provider networkContextProvider;
    public final Provider taskSignalProvider;
    public final Provider dispatchedResultProvider;
    public final Provider clientTimerProvider;
    public final Provider clientTimerSetProvider;
    public final Provider clientTimerListenerProvider;
    public final Provider assemblerProvider;
    public final Provider responseWrapperProvider;
    public final Provider responseEmitterProvider;
    public final Provider featureCallbackProvider;
    public final Provider responseSetProvider;
    public final Provider responseSetEmitterProvider;
    public final Provider finalProvider;

    /**
     * Builds every provider in one pass, and each statement reads only fields assigned above it. A
     * line moved above the assignment of a field it reads breaks construction, so new providers
     * must go below all their inputs. No get is called anywhere in the constructor, so only
     * provider objects are created here.
     */
    public AdLoaderComponent(AdsComponent appComponent, AdsComponent3 moduleComponent, com.google.android.gms.internal.ads.bh adConfigHolder, ClientModule clientHolder, v4.SignalsFactory factory) {
        this.appComponent = appComponent;
        this.moduleComponent = moduleComponent;
        // requestFactory, eventDispatcher and adTasks are constructed here instead of being
        // injected. Each AdLoaderComponent therefore has its own instances of them.
        this.requestFactory = new gf.RequestFactory(8);
        this.adConfigHolder = adConfigHolder;
        this.clientHolder = clientHolder;
        this.signalsFactory = factory;
        this.eventDispatcher = new x.EventDispatcher(9);
        this.adTasks = new com.google.android.gms.internal.ads.to(5);
        this.contextProvider = new ConfigContextFactory(adConfigHolder);
        // Combines the module context, this load's contextProvider and the app settings.
        // requestProvider and settingsRequestProvider both take the resulting settingsProvider
        // field, so they share one provider instance.
        Provider settingsFactory = new z4.TripleProviderFactory(moduleComponent.contextProvider, this.contextProvider, appComponent.appSettingsProvider, 17);
        Object unsetMarker = CachingProvider.UNSET;
        // The instanceof test wraps a factory in CachingProvider only when it is not one already,
        // so no provider gets a second wrapper. Every field assigned through this pattern reads
        // through a CachingProvider. Fields such as contextProvider, mediatorProvider and all the
        // ProviderSet fields are assigned without it.
        this.settingsProvider = !(settingsFactory instanceof CachingProvider) ? new CachingProvider(settingsFactory) : settingsFactory;
        Provider requestBinding = new RequestProviderFactory(this.requestFactory, this.settingsProvider);
        this.requestProvider = !(requestBinding instanceof CachingProvider) ? new CachingProvider(requestBinding) : requestBinding;
        Provider clockFactory = new z4.SingleProviderFactory(appComponent.appClockProvider, 12);
        this.clockProvider = !(clockFactory instanceof CachingProvider) ? new CachingProvider(clockFactory) : clockFactory;
        Provider timeFactory = new z4.SingleProviderFactory(this.contextProvider, 13);
        this.timeProvider = !(timeFactory instanceof CachingProvider) ? new CachingProvider(timeFactory) : timeFactory;
        ConstantProvider timeoutDefaults = TimeoutDefaults.INSTANCE;
        // Reads timeProvider, so the time provider must be assigned first.
        // TimeoutDefaults.INSTANCE is passed as a fixed fourth input, ahead of the trailing int.
        Provider executorFactory = new QuadProviderFactory(this.contextProvider, appComponent.timeSourceProvider, this.timeProvider, timeoutDefaults, 1);
        this.executorProvider = !(executorFactory instanceof CachingProvider) ? new CachingProvider(executorFactory) : executorFactory;
        Provider loggerFactory = new BinaryProviderFactory(appComponent.appContextProvider, this.executorProvider, 1);
        this.loggerProvider = !(loggerFactory instanceof CachingProvider) ? new CachingProvider(loggerFactory) : loggerFactory;
        ConstantProvider storageDefaults = StorageDefaults.INSTANCE;
        Provider storageFactory = new z4.TripleProviderFactory(this.executorProvider, this.clockProvider, storageDefaults, 3);
        this.storageProvider = !(storageFactory instanceof CachingProvider) ? new CachingProvider(storageFactory) : storageFactory;
        // networkProvider sits on clock, logger and storage, which sit on executorProvider.
        // cacheProvider, pingProvider and networkTimeProvider all take networkProvider, the shared
        // executor and timeProvider, and differ only in the trailing int: 5, 4 and 6.
        Provider networkFactory = new FiveProviderFactory(this.clockProvider, this.loggerProvider, appComponent.backgroundExecutorProvider, this.storageProvider, appComponent.storageSourceProvider, 1);
        this.networkProvider = !(networkFactory instanceof CachingProvider) ? new CachingProvider(networkFactory) : networkFactory;
        // This one BackgroundExecutors.INSTANCE value is reused as the executor input of many
        // providers below. It is separate from appComponent.backgroundExecutorProvider and
        // uiExecutorProvider, which some providers take instead.
        ExecutorProvider executor = BackgroundExecutors.INSTANCE;
        Provider cacheFactory = new z4.TripleProviderFactory(this.networkProvider, executor, this.timeProvider, 5);
        this.cacheProvider = !(cacheFactory instanceof CachingProvider) ? new CachingProvider(cacheFactory) : cacheFactory;
        int defaultSetSize = ProviderSet.DEFAULT_SIZE;
        // ProviderSet takes two lists that are filled separately, and each ArrayList capacity
        // equals its final size. Here the first list holds 1 entry (requestProvider) and the
        // second holds 3 (two module listener sets plus cacheProvider). When moving an entry, keep
        // it in the same list, because the two lists fill different constructor arguments.
        ArrayList sessionProviders = new ArrayList<>(1);
        ArrayList sessionSetProviders = new ArrayList<>(3);
        sessionSetProviders.add(moduleComponent.sessionListenerSet);
        sessionSetProviders.add(moduleComponent.sessionExtraListenerSet);
        sessionProviders.add(this.requestProvider);
        sessionSetProviders.add(this.cacheProvider);
        // sessionProvider itself is not wrapped. responseProvider is the cached provider over it,
        // and it feeds both responseWrapperProvider and the responseHandler in buildAdLoader.
        this.sessionProvider = new ProviderSet(sessionProviders, sessionSetProviders);
        Provider responseFactory = new z4.SingleProviderFactory(this.sessionProvider, 20);
        this.responseProvider = !(responseFactory instanceof CachingProvider) ? new CachingProvider(responseFactory) : responseFactory;
        Provider webViewHostFactory = WebViewHostFactory.INSTANCE;
        // WebViewHostFactory.INSTANCE is a static shared factory, but each component wraps it in
        // its own webViewProvider. The tracker, native, app open, frequency, web view metrics, web
        // view state and web view event providers build on this field, and buildAdLoader reads it
        // directly.
        this.webViewProvider = !(webViewHostFactory instanceof CachingProvider) ? new CachingProvider(webViewHostFactory) : webViewHostFactory;
        Provider trackerFactory = new BinaryProviderFactory(this.webViewProvider, appComponent.backgroundExecutorProvider, 7);
        this.trackerProvider = !(trackerFactory instanceof CachingProvider) ? new CachingProvider(trackerFactory) : trackerFactory;
        this.scriptProvider = new ConfigScriptFactory(adConfigHolder);
        this.bridgeProvider = new ConfigBridgeFactory(adConfigHolder);
        // Takes bridgeProvider, so the two plain adConfigHolder providers just above must be
        // assigned first.
        Provider viewFactory = new FiveProviderFactory(appComponent.clientVersionProvider, appComponent.clientConfigProvider, this.contextProvider, this.bridgeProvider, moduleComponent.moduleSettingsProvider, 12);
        this.viewProvider = !(viewFactory instanceof CachingProvider) ? new CachingProvider(viewFactory) : viewFactory;
        this.loaderProvider = new ClientLoaderFactory(clientHolder);
        this.parserProvider = new ClientParserFactory(clientHolder);
        // Fourteen inputs in a fixed positional order; swapping two of the same Provider type
        // would still compile. The result becomes contextProvider4.
        Provider componentFactory = new ComponentFactory(appComponent.appContextProvider, executor, appComponent.backgroundExecutorProvider, appComponent.uiExecutorProvider, this.scriptProvider, this.contextProvider, moduleComponent.adViewConfigProvider, this.viewProvider, this.loaderProvider, this.parserProvider, appComponent.sessionCounterProvider, moduleComponent.adViewStyleProvider, appComponent.appInfoProvider, moduleComponent.moduleSettingsProvider);
        this.contextProvider4 = !(componentFactory instanceof CachingProvider) ? new CachingProvider(componentFactory) : componentFactory;
        this.consentProvider = new PairedProviderFactory(this.contextProvider4, executor, 5);
        // bannerProvider and interstitialProvider, together with the shared executor, are the
        // inputs of four providers: rewardProvider, eligibilityProvider, fullscreenProvider and
        // bannerInterstitialProvider. These four differ only in the trailing int: 15, 14, 13 and
        // 12.
        Provider bannerFactory = new SixProviderFactory(appComponent.appContextProvider, appComponent.sdkInfoProvider, appComponent.signalCollectorProvider, this.scriptProvider, this.contextProvider, appComponent.clientVersionProvider, 2);
        this.bannerProvider = !(bannerFactory instanceof CachingProvider) ? new CachingProvider(bannerFactory) : bannerFactory;
        Provider interstitialFactory = new SevenProviderFactory(appComponent.appContextProvider, appComponent.sdkInfoProvider, this.scriptProvider, this.contextProvider, appComponent.clientVersionProvider, appComponent.signalProvider, moduleComponent.moduleRequestProvider, 2);
        this.interstitialProvider = !(interstitialFactory instanceof CachingProvider) ? new CachingProvider(interstitialFactory) : interstitialFactory;
        Provider rewardFactory = new z4.TripleProviderFactory(this.bannerProvider, executor, this.interstitialProvider, 15);
        this.rewardProvider = !(rewardFactory instanceof CachingProvider) ? new CachingProvider(rewardFactory) : rewardFactory;
        Provider nativeFactory = new BinaryProviderFactory(this.webViewProvider, appComponent.backgroundExecutorProvider, 8);
        this.nativeProvider = !(nativeFactory instanceof CachingProvider) ? new CachingProvider(nativeFactory) : nativeFactory;
        Provider appOpenFactory = new BinaryProviderFactory(this.webViewProvider, appComponent.backgroundExecutorProvider, 10);
        this.appOpenProvider = !(appOpenFactory instanceof CachingProvider) ? new CachingProvider(appOpenFactory) : appOpenFactory;
        // Capacities 1 and 1: appOpenProvider goes in the single list and the module signal
        // listener set in the other. sourceProvider then pairs this set with contextProvider.
        ArrayList signalProviders = new ArrayList<>(1);
        ArrayList signalSetProviders = new ArrayList<>(1);
        signalSetProviders.add(moduleComponent.signalListenerSet);
        signalProviders.add(this.appOpenProvider);
        this.signalProvider = new ProviderSet(signalProviders, signalSetProviders);
        Provider sourceFactory = new PairedProviderFactory(this.signalProvider, this.contextProvider, 11);
        this.sourceProvider = !(sourceFactory instanceof CachingProvider) ? new CachingProvider(sourceFactory) : sourceFactory;
        this.mediatorProvider = new PairedProviderFactory(this.sourceProvider, executor, 3);
        this.analyticsProvider = new PairedProviderFactory(this.contextProvider4, executor, 6);
        Provider pingFactory = new z4.TripleProviderFactory(this.networkProvider, executor, this.timeProvider, 4);
        this.pingProvider = !(pingFactory instanceof CachingProvider) ? new CachingProvider(pingFactory) : pingFactory;
        // Capacities match the adds. The first list gets 6 entries (two module listeners, reward,
        // native, mediator, analytics) and the second gets 3 (two module listener sets and
        // pingProvider). adSetProvider, the cached provider over this set, is what getAdComponent
        // and adUnitProvider read.
        ArrayList adListProviders = new ArrayList<>(6);
        ArrayList adListSetProviders = new ArrayList<>(3);
        adListProviders.add(moduleComponent.adListListener);
        adListProviders.add(moduleComponent.adListExtraListener);
        adListSetProviders.add(moduleComponent.adListListenerSet);
        adListSetProviders.add(moduleComponent.adListExtraListenerSet);
        adListProviders.add(this.rewardProvider);
        adListProviders.add(this.nativeProvider);
        adListProviders.add(this.mediatorProvider);
        adListProviders.add(this.analyticsProvider);
        adListSetProviders.add(this.pingProvider);
        this.adListProvider = new ProviderSet(adListProviders, adListSetProviders);
        Provider adSetFactory = new z4.SingleProviderFactory(this.adListProvider, 19);
        this.adSetProvider = !(adSetFactory instanceof CachingProvider) ? new CachingProvider(adSetFactory) : adSetFactory;
        // adUnitProvider feeds three client factories with different trailing ints:
        // impressionProvider (3), adUnitListenerProvider (1) and adUnitCallbackProvider (0).
        // buildAdLoader also passes its current value to clientHolder.listenersFor.
        Provider adUnitFactory = new QuadProviderFactory(this.adSetProvider, this.contextProvider, appComponent.uiExecutorProvider, executor, 5);
        this.adUnitProvider = !(adUnitFactory instanceof CachingProvider) ? new CachingProvider(adUnitFactory) : adUnitFactory;
        this.impressionProvider = new ClientListenerFactory(clientHolder, this.adUnitProvider, 3);
        this.clientEventProvider = new ClientEventFactory(clientHolder, appComponent.appContextProvider, moduleComponent.moduleEventProvider);
        this.closeProvider = new ClientCloseFactory(clientHolder);
        // CallbackDefaults.INSTANCE is shared by outcomeFactory and parserCallbackFactory.
        CallbackProvider callbacks = CallbackDefaults.INSTANCE;
        Provider outcomeFactory = new FiveProviderFactory(this.clientEventProvider, appComponent.appContextProvider, appComponent.eventLoggerProvider, this.closeProvider, callbacks, 3);
        this.outcomeProvider = !(outcomeFactory instanceof CachingProvider) ? new CachingProvider(outcomeFactory) : outcomeFactory;
        // Not cached. It reads the cached outcomeProvider, which buildAdLoader also reads to build
        // its outcome listener.
        this.resultProvider = new ResultFactory(clientHolder, this.outcomeProvider, executor);
        // Capacities match the adds. The first list gets 4 entries (module result listener,
        // tracker, consent, resultProvider) and the second gets 3 (two module listener sets and
        // impressionProvider). resultSetProvider, cached over this set, feeds retryProvider and
        // AdSessionFactory.
        ArrayList resultProviders = new ArrayList<>(4);
        ArrayList resultSetProviders = new ArrayList<>(3);
        resultProviders.add(moduleComponent.resultListener);
        resultSetProviders.add(moduleComponent.resultListenerSet);
        resultSetProviders.add(moduleComponent.resultExtraListenerSet);
        resultProviders.add(this.trackerProvider);
        resultProviders.add(this.consentProvider);
        resultSetProviders.add(this.impressionProvider);
        resultProviders.add(this.resultProvider);
        this.resultListProvider = new ProviderSet(resultProviders, resultSetProviders);
        Provider resultSetFactory = new z4.SingleProviderFactory(this.resultListProvider, 21);
        this.resultSetProvider = !(resultSetFactory instanceof CachingProvider) ? new CachingProvider(resultSetFactory) : resultSetFactory;
        Provider eligibilityFactory = new z4.TripleProviderFactory(this.bannerProvider, executor, this.interstitialProvider, 14);
        this.eligibilityProvider = !(eligibilityFactory instanceof CachingProvider) ? new CachingProvider(eligibilityFactory) : eligibilityFactory;
        Provider frequencyFactory = new PairedProviderFactory(this.webViewProvider, appComponent.backgroundExecutorProvider, 7);
        this.frequencyProvider = !(frequencyFactory instanceof CachingProvider) ? new CachingProvider(frequencyFactory) : frequencyFactory;
        this.timingProvider = new BinaryProviderFactory(this.contextProvider4, executor, 4);
        // Capacities 5 and 2. The first list holds two module listeners plus eligibility,
        // frequency and timing, and the second holds the two module listener sets. The cached
        // eligibilityListenerProvider over this set is the first AdSessionFactory input.
        ArrayList eligibilityProviders = new ArrayList<>(5);
        ArrayList eligibilitySetProviders = new ArrayList<>(2);
        eligibilityProviders.add(moduleComponent.eligibilityListener);
        eligibilityProviders.add(moduleComponent.eligibilityExtraListener);
        eligibilitySetProviders.add(moduleComponent.eligibilityListenerSet);
        eligibilitySetProviders.add(moduleComponent.eligibilityExtraListenerSet);
        eligibilityProviders.add(this.eligibilityProvider);
        eligibilityProviders.add(this.frequencyProvider);
        eligibilityProviders.add(this.timingProvider);
        this.eligibilitySetProvider = new ProviderSet(eligibilityProviders, eligibilitySetProviders);
        Provider eligibilityListenerFactory = new z4.SingleProviderFactory(this.eligibilitySetProvider, 18);
        this.eligibilityListenerProvider = !(eligibilityListenerFactory instanceof CachingProvider) ? new CachingProvider(eligibilityListenerFactory) : eligibilityListenerFactory;
        Provider configSignalFactory = new PairedProviderFactory(this.contextProvider, appComponent.clientConfigProvider, 12);
        this.configSignalProvider = !(configSignalFactory instanceof CachingProvider) ? new CachingProvider(configSignalFactory) : configSignalFactory;
        // The config signal chain runs from configSignalProvider, paired with the shared executor,
        // into a ProviderSet with the module's config signal listener set. The cached
        // WrappingProviderFactory over that set comes last.
        this.configSignalListenerProvider = new PairedProviderFactory(this.configSignalProvider, executor, 4);
        ArrayList configSignalProviders = new ArrayList<>(1);
        ArrayList configSignalSetProviders = new ArrayList<>(1);
        configSignalSetProviders.add(moduleComponent.configSignalListenerSet);
        configSignalProviders.add(this.configSignalListenerProvider);
        this.configSignalSetProvider = new ProviderSet(configSignalProviders, configSignalSetProviders);
        Provider configSignalEmitterFactory = new WrappingProviderFactory(this.configSignalSetProvider, 2);
        this.configSignalEmitterProvider = !(configSignalEmitterFactory instanceof CachingProvider) ? new CachingProvider(configSignalEmitterFactory) : configSignalEmitterFactory;
        // The metrics chain ends in webViewMetricsEmitterProvider, which is the last of the
        // AdSessionFactory inputs.
        Provider webViewMetricsFactory = new PairedProviderFactory(this.webViewProvider, appComponent.backgroundExecutorProvider, 10);
        this.webViewMetricsProvider = !(webViewMetricsFactory instanceof CachingProvider) ? new CachingProvider(webViewMetricsFactory) : webViewMetricsFactory;
        ArrayList webViewMetricsProviders = new ArrayList<>(1);
        ArrayList webViewMetricsSetProviders = new ArrayList<>(1);
        webViewMetricsSetProviders.add(moduleComponent.webViewMetricsListenerSet);
        webViewMetricsProviders.add(this.webViewMetricsProvider);
        this.webViewMetricsSetProvider = new ProviderSet(webViewMetricsProviders, webViewMetricsSetProviders);
        Provider webViewMetricsEmitterFactory = new WrappingProviderFactory(this.webViewMetricsSetProvider, 1);
        this.webViewMetricsEmitterProvider = !(webViewMetricsEmitterFactory instanceof CachingProvider) ? new CachingProvider(webViewMetricsEmitterFactory) : webViewMetricsEmitterFactory;
        // RequestBindingFactory with trailing 1 takes settingsProvider here. retryRequestProvider
        // uses the same class with 0 and retryProvider, and both share requestFactory.
        Provider settingsRequestFactory = new RequestBindingFactory(this.requestFactory, this.settingsProvider, 1);
        this.settingsRequestProvider = !(settingsRequestFactory instanceof CachingProvider) ? new CachingProvider(settingsRequestFactory) : settingsRequestFactory;
        this.componentListenerProvider = new BinaryProviderFactory(this.contextProvider4, executor, 6);
        Provider parserCallbackFactory = new FiveProviderFactory(appComponent.appContextProvider, this.parserProvider, this.contextProvider, appComponent.timeSourceProvider, callbacks, 2);
        this.parserCallbackProvider = !(parserCallbackFactory instanceof CachingProvider) ? new CachingProvider(parserCallbackFactory) : parserCallbackFactory;
        this.cookieProvider = new ClientCallbackFactory(clientHolder, this.parserCallbackProvider, 2);
        this.clientSignalProvider = new SignalFactory(clientHolder, moduleComponent.contextProvider, appComponent.timeSourceProvider, this.contextProvider, moduleComponent.moduleEventProvider);
        // Capacities match the adds. The first list gets 8 entries (four module listeners,
        // settingsRequest, componentListener, cookie, clientSignal) and the second gets 3 (three
        // module listener sets). buildAdLoader reads the cached clientSignalListenerProvider over
        // this set as its ClientSignalHandler.
        ArrayList clientSignalProviders = new ArrayList<>(8);
        ArrayList clientSignalSetProviders = new ArrayList<>(3);
        clientSignalProviders.add(moduleComponent.clientSignalListener);
        clientSignalProviders.add(moduleComponent.clientSignalExtraListener);
        clientSignalProviders.add(moduleComponent.clientSignalLateListener);
        clientSignalSetProviders.add(moduleComponent.clientSignalListenerSet);
        clientSignalSetProviders.add(moduleComponent.clientSignalExtraListenerSet);
        clientSignalSetProviders.add(moduleComponent.clientSignalLateListenerSet);
        clientSignalProviders.add(moduleComponent.clientSignalFinalListener);
        clientSignalProviders.add(this.settingsRequestProvider);
        clientSignalProviders.add(this.componentListenerProvider);
        clientSignalProviders.add(this.cookieProvider);
        clientSignalProviders.add(this.clientSignalProvider);
        this.clientSignalSetProvider = new ProviderSet(clientSignalProviders, clientSignalSetProviders);
        Provider clientSignalListenerFactory = new z4.SingleProviderFactory(this.clientSignalSetProvider, 22);
        this.clientSignalListenerProvider = !(clientSignalListenerFactory instanceof CachingProvider) ? new CachingProvider(clientSignalListenerFactory) : clientSignalListenerFactory;
        // retryProvider sits on resultSetProvider, so the result providers must be built before
        // the retry chain. workerProvider, cached over retrySetProvider, is read by
        // AdSessionFactory and finalProvider.
        Provider retryFactory = new z4.SingleProviderFactory(this.resultSetProvider, 16);
        this.retryProvider = !(retryFactory instanceof CachingProvider) ? new CachingProvider(retryFactory) : retryFactory;
        this.retryRequestProvider = new RequestBindingFactory(this.requestFactory, this.retryProvider, 0);
        Provider webViewStateFactory = new BinaryProviderFactory(this.webViewProvider, appComponent.backgroundExecutorProvider, 9);
        this.webViewStateProvider = !(webViewStateFactory instanceof CachingProvider) ? new CachingProvider(webViewStateFactory) : webViewStateFactory;
        this.parserListenerProvider = new ClientListenerFactory(clientHolder, this.parserCallbackProvider, 2);
        ArrayList retryProviders = new ArrayList<>(3);
        ArrayList retrySetProviders = new ArrayList<>(1);
        retrySetProviders.add(moduleComponent.retryListenerSet);
        retryProviders.add(this.retryRequestProvider);
        retryProviders.add(this.webViewStateProvider);
        retryProviders.add(this.parserListenerProvider);
        this.retrySetProvider = new ProviderSet(retryProviders, retrySetProviders);
        Provider workerFactory = new z4.SingleProviderFactory(this.retrySetProvider, 25);
        this.workerProvider = !(workerFactory instanceof CachingProvider) ? new CachingProvider(workerFactory) : workerFactory;
        // The single-provider list is empty here, so chainProvider holds only the module chain
        // listener set. Collections.emptyList is immutable, so entries cannot be added to it.
        List chainProviders = Collections.emptyList();
        ArrayList chainSetProviders = new ArrayList<>(1);
        chainSetProviders.add(moduleComponent.chainListenerSet);
        this.chainProvider = new ProviderSet(chainProviders, chainSetProviders);
        Provider wrapperFactory = new ChainFactory(this.chainProvider);
        this.wrapperProvider = !(wrapperFactory instanceof CachingProvider) ? new CachingProvider(wrapperFactory) : wrapperFactory;
        Provider fullscreenFactory = new z4.TripleProviderFactory(this.bannerProvider, executor, this.interstitialProvider, 13);
        this.fullscreenProvider = !(fullscreenFactory instanceof CachingProvider) ? new CachingProvider(fullscreenFactory) : fullscreenFactory;
        this.adUnitListenerProvider = new ClientListenerFactory(clientHolder, this.adUnitProvider, 1);
        // Capacities 1 and 1. adUnitListenerProvider goes in the second list, not the first.
        // fullscreenListenerProvider is the cached provider over the resulting set.
        ArrayList fullscreenProviders = new ArrayList<>(1);
        ArrayList fullscreenSetProviders = new ArrayList<>(1);
        fullscreenProviders.add(this.fullscreenProvider);
        fullscreenSetProviders.add(this.adUnitListenerProvider);
        this.fullscreenSetProvider = new ProviderSet(fullscreenProviders, fullscreenSetProviders);
        Provider fullscreenListenerFactory = new z4.SingleProviderFactory(this.fullscreenSetProvider, 27);
        this.fullscreenListenerProvider = !(fullscreenListenerFactory instanceof CachingProvider) ? new CachingProvider(fullscreenListenerFactory) : fullscreenListenerFactory;
        Provider webViewEventFactory = new PairedProviderFactory(this.webViewProvider, appComponent.backgroundExecutorProvider, 8);
        this.webViewEventProvider = !(webViewEventFactory instanceof CachingProvider) ? new CachingProvider(webViewEventFactory) : webViewEventFactory;
        this.componentEventProvider = new BinaryProviderFactory(this.contextProvider4, executor, 5);
        this.adUnitCallbackProvider = new ClientCallbackFactory(clientHolder, this.adUnitProvider, 0);
        Provider featureFactory = new ContextSettingsFactory(appComponent.appContextProvider, moduleComponent.moduleSettingsProvider, 10);
        this.featureProvider = !(featureFactory instanceof CachingProvider) ? new CachingProvider(featureFactory) : featureFactory;
        this.featureListenerProvider = new ClientListenerFactory(clientHolder, this.featureProvider, 0);
        // Capacities 3 and 2. The first list holds webViewEvent, componentEvent and
        // featureListener; the second holds the module feature listener set and
        // adUnitCallbackProvider. featureProvider also backs featureCallbackProvider and the
        // feature listener built in buildAdLoader.
        ArrayList featureProviders = new ArrayList<>(3);
        ArrayList featureSetProviders = new ArrayList<>(2);
        featureSetProviders.add(moduleComponent.featureListenerSet);
        featureProviders.add(this.webViewEventProvider);
        featureProviders.add(this.componentEventProvider);
        featureSetProviders.add(this.adUnitCallbackProvider);
        featureProviders.add(this.featureListenerProvider);
        this.featureSetProvider = new ProviderSet(featureProviders, featureSetProviders);
        // featureSetWrapperProvider and bannerInterstitialSetProvider are the first two inputs of
        // resolverProvider. buildAdLoader reads resolverProvider last.
        this.featureSetWrapperProvider = new ProviderSetWrapper(this.featureSetProvider);
        Provider bannerInterstitialFactory = new z4.TripleProviderFactory(this.bannerProvider, executor, this.interstitialProvider, 12);
        this.bannerInterstitialProvider = !(bannerInterstitialFactory instanceof CachingProvider) ? new CachingProvider(bannerInterstitialFactory) : bannerInterstitialFactory;
        ArrayList bannerInterstitialProviders = new ArrayList<>(1);
        // Empty, so the banner and interstitial set carries only the single
        // bannerInterstitialProvider.
        List bannerInterstitialSetProviders = Collections.emptyList();
        bannerInterstitialProviders.add(this.bannerInterstitialProvider);
        this.bannerInterstitialSetProvider = new ProviderSet(bannerInterstitialProviders, bannerInterstitialSetProviders);
        Provider resolverFactory = new QuadProviderFactory(this.featureSetWrapperProvider, this.bannerInterstitialSetProvider, executor, appComponent.uiExecutorProvider, 6);
        this.resolverProvider = !(resolverFactory instanceof CachingProvider) ? new CachingProvider(resolverFactory) : resolverFactory;
        Provider networkTimeFactory = new z4.TripleProviderFactory(this.networkProvider, executor, this.timeProvider, 6);
        this.networkTimeProvider = !(networkTimeFactory instanceof CachingProvider) ? new CachingProvider(networkTimeFactory) : networkTimeFactory;
        // Here the single list is empty, and networkTimeProvider goes in the second list beside
        // the module set. networkContextProvider then combines the module context, this set and
        // contextProvider.
        List networkTimeProviders = Collections.emptyList();
        ArrayList networkTimeSetProviders = new ArrayList<>(2);
        networkTimeSetProviders.add(moduleComponent.networkTimeListenerSet);
        networkTimeSetProviders.add(this.networkTimeProvider);
        this.networkTimeSetProvider = new ProviderSet(networkTimeProviders, networkTimeSetProviders);
        Provider networkContextFactory = new z4.TripleProviderFactory(moduleComponent.contextProvider, this.networkTimeSetProvider, this.contextProvider, 18);
        this.networkContextProvider = !(networkContextFactory instanceof CachingProvider) ? new CachingProvider(networkContextFactory) : networkContextFactory;
        // Same SignalFactory class as clientSignalProvider, but it takes adTasks and
        // sdkConfigProvider where that one takes clientHolder and moduleEventProvider. This one is
        // cached; clientSignalProvider is not.
        Provider taskSignalFactory = new SignalFactory(this.adTasks, moduleComponent.contextProvider, appComponent.timeSourceProvider, this.contextProvider, appComponent.sdkConfigProvider);
        this.taskSignalProvider = !(taskSignalFactory instanceof CachingProvider) ? new CachingProvider(taskSignalFactory) : taskSignalFactory;
        // ResultFactory over eventDispatcher rather than clientHolder. Both this provider and
        // taskSignalProvider go into AdSessionFactory.
        Provider dispatchedResultFactory = new ResultFactory(this.eventDispatcher, moduleComponent.contextProvider, this.taskSignalProvider);
        this.dispatchedResultProvider = !(dispatchedResultFactory instanceof CachingProvider) ? new CachingProvider(dispatchedResultFactory) : dispatchedResultFactory;
        this.clientTimerProvider = new ClientCallbackFactory(clientHolder, appComponent.backgroundExecutorProvider, 4);
        ArrayList clientTimerProviders = new ArrayList<>(1);
        ArrayList clientTimerSetProviders = new ArrayList<>(1);
        clientTimerSetProviders.add(moduleComponent.clientTimerListenerSet);
        clientTimerProviders.add(this.clientTimerProvider);
        this.clientTimerSetProvider = new ProviderSet(clientTimerProviders, clientTimerSetProviders);
        Provider clientTimerListenerFactory = new z4.SingleProviderFactory(this.clientTimerSetProvider, 26);
        this.clientTimerListenerProvider = !(clientTimerListenerFactory instanceof CachingProvider) ? new CachingProvider(clientTimerListenerFactory) : clientTimerListenerFactory;
        // Seventeen positional inputs, so it must come after every provider it names, including
        // clientTimerListenerProvider and webViewMetricsEmitterProvider. getAdSession reads the
        // cached assemblerProvider.
        Provider adSessionFactory = new AdSessionFactory(this.eligibilityListenerProvider, this.resultSetProvider, moduleComponent.adFormatProvider, this.workerProvider, moduleComponent.adSizeProvider, appComponent.backgroundExecutorProvider, this.networkContextProvider, this.networkProvider, this.dispatchedResultProvider, this.taskSignalProvider, appComponent.sessionCounterProvider, this.clientTimerListenerProvider, appComponent.clientVersionProvider, appComponent.clientConfigProvider, appComponent.signalCollectorProvider, appComponent.signalProvider, this.webViewMetricsEmitterProvider);
        this.assemblerProvider = !(adSessionFactory instanceof CachingProvider) ? new CachingProvider(adSessionFactory) : adSessionFactory;
        // The response chain runs from responseProvider through a cached wrapper (6) to an
        // uncached wrapper (4). That wrapper goes into the second set list beside
        // featureCallbackProvider, and the set gets a cached wrapper (0). finalProvider pairs
        // workerProvider with this last wrapper and is the last field assigned.
        Provider responseWrapperFactory = new WrappingProviderFactory(this.responseProvider, 6);
        this.responseWrapperProvider = !(responseWrapperFactory instanceof CachingProvider) ? new CachingProvider(responseWrapperFactory) : responseWrapperFactory;
        this.responseEmitterProvider = new WrappingProviderFactory(this.responseWrapperProvider, 4);
        this.featureCallbackProvider = new ClientCallbackFactory(clientHolder, this.featureProvider, 1);
        ArrayList responseProviders = new ArrayList<>(1);
        ArrayList responseSetProviders = new ArrayList<>(1);
        responseSetProviders.add(this.responseEmitterProvider);
        responseProviders.add(this.featureCallbackProvider);
        this.responseSetProvider = new ProviderSet(responseProviders, responseSetProviders);
        Provider responseSetEmitterFactory = new WrappingProviderFactory(this.responseSetProvider, 0);
        this.responseSetEmitterProvider = !(responseSetEmitterFactory instanceof CachingProvider) ? new CachingProvider(responseSetEmitterFactory) : responseSetEmitterFactory;
        Provider finalFactory = new PairedProviderFactory(this.workerProvider, this.responseSetEmitterProvider, 13);
        this.finalProvider = !(finalFactory instanceof CachingProvider) ? new CachingProvider(finalFactory) : finalFactory;
    }

    /**
     * Returns whatever the cached provider over the ad list set yields, cast to AdComponent. A
     * value of another type throws ClassCastException at this cast.
     */
    @Override
    public final AdComponent getAdComponent() {
        return (AdComponent) adSetProvider.get();
    }

    /**
     * Reads assemblerProvider, the CachingProvider over the seventeen-input AdSessionFactory, and
     * casts the result to AdSession.
     */
    @Override
    public final AdSession getAdSession() {
        return (AdSession) assemblerProvider.get();
    }

    /**
     * Reads finalProvider, which pairs workerProvider with the response set wrapper, and casts the
     * result to AdOverlay.
     */
    @Override
    public final AdOverlay getAdOverlay() {
        return (AdOverlay) finalProvider.get();
    }

    /**
     * Assembles the loader by hand rather than through a provider. Each call builds a new
     * AdUnitDescriptor, listener sets, AdLoaderParams, signal bundle, ListenerHolder and returned
     * loader, while the objects taken from providers are whatever those providers return.
     */
    @Override
    public final com.google.android.gms.internal.ads.yd_2 buildAdLoader() {
        // requireNonNull throws NullPointerException with this message when the value is null. So
        // if adConfigHolder.b is null, the call fails here before any other provider is read.
        AdTarget target = (AdTarget) this.adConfigHolder.b;
        Objects.requireNonNull(target, "Cannot return null from a non-@Nullable @Provides method");

        com.google.android.gms.internal.ads.wg adConfig = (com.google.android.gms.internal.ads.wg) this.adConfigHolder.c;
        Objects.requireNonNull(adConfig, "Cannot return null from a non-@Nullable @Provides method");

        // The response handler and client signal handler come from cached providers at the end of
        // the session and client signal chains.
        ResponseHandler responseHandler = (ResponseHandler) this.responseProvider.get();

        ClientSignalHandler clientSignalHandler = (ClientSignalHandler) this.clientSignalListenerProvider.get();

        // Read straight from the module clock field rather than through a provider.
        Scheduler scheduler = this.moduleComponent.clock.scheduler;

        com.google.android.gms.internal.ads.wg adConfig2 = (com.google.android.gms.internal.ads.wg) this.adConfigHolder.c;
        Objects.requireNonNull(adConfig2, "Cannot return null from a non-@Nullable @Provides method");

        // Passed on without a null check, so the descriptor can receive null here.
        String str = (String) this.adConfigHolder.d;

        MediationConfig mediationConfig = (MediationConfig) this.moduleComponent.mediationProvider.get();

        com.google.android.gms.internal.ads.zg extras = this.adConfigHolder.e();

        AdUnitDescriptor adUnitDescriptor = new AdUnitDescriptor(adConfig2, str, mediationConfig, extras);

        WebViewHost webViewHost = (WebViewHost) this.webViewProvider.get();

        int defaultSetSize = ImmutableListenerSet.DEFAULT_SIZE;
        // The first listener set holds the module clock's listeners, followed by one
        // ExecutorListener that pairs adEventSource with TaskExecutors.INSTANCE.
        ListenerSetBuilder listenerBuilder = new ListenerSetBuilder(2);
        listenerBuilder.addAll(this.moduleComponent.clock.listenerSet);

        com.google.android.gms.internal.ads.we_2 adEventSource = (com.google.android.gms.internal.ads.we_2) this.moduleComponent.adEventSourceProvider.get();

        TaskExecutor taskExecutor = TaskExecutors.INSTANCE;
        Objects.requireNonNull(taskExecutor, "Cannot return null from a non-@Nullable @Provides method");
        listenerBuilder.add(new ExecutorListener(adEventSource, taskExecutor));

        ImmutableListenerSet listeners = listenerBuilder.build();

        // The built set is wrapped in ResponseListenerSet and becomes the last AdLoaderParams
        // argument.
        ResponseListenerSet responseListeners = new ResponseListenerSet(listeners);

        app.ads2.AdLoaderParams loaderParams = new app.ads2.AdLoaderParams(target, adConfig, responseHandler, clientSignalHandler, scheduler, adUnitDescriptor, webViewHost, responseListeners);

        Context context = (Context) this.moduleComponent.contextProvider.get();

        ClientInfo clientInfo = this.clientHolder.clientInfo;

        // Version comes from signalsFactory at call time, not from a provider.
        int version = this.signalsFactory.getVersion();

        SignalCollector signalCollector = (SignalCollector) this.appComponent.signalCollectorProvider.get();

        // The signal bundle takes the same adConfigHolder.b value, null-checked again, together
        // with the app signal collector and signal source.
        AdTarget target2 = (AdTarget) this.adConfigHolder.b;
        Objects.requireNonNull(target2, "Cannot return null from a non-@Nullable @Provides method");

        SignalSource signalSource = (SignalSource) this.appComponent.signalProvider.get();

        com.google.android.gms.internal.ads.td_2 signalBundle = new com.google.android.gms.internal.ads.td_2(signalCollector, target2, signalSource);

        com.google.android.gms.internal.ads.de_2 clientConfig = this.clientHolder.config;
        Objects.requireNonNull(clientConfig, "Cannot return null from a non-@Nullable @Provides method");

        // The second listener set gathers clientHolder's listeners for the current ad unit, then
        // adds listeners made by the static ClientModule helpers from outcomeTracker and
        // featureRegistry.
        ListenerSetBuilder extraListenerBuilder = new ListenerSetBuilder(3);

        // adUnitProvider.get pulls the ad unit provider, which sits on adSetProvider and the whole
        // ad list set. listenersFor must not return null, or requireNonNull throws.
        Set set = this.clientHolder.listenersFor((AdUnit) this.adUnitProvider.get());
        Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
        extraListenerBuilder.addAll(set);

        OutcomeTracker outcomeTracker = (OutcomeTracker) this.outcomeProvider.get();
        extraListenerBuilder.add(ClientModule.outcomeListener(outcomeTracker));

        FeatureRegistry featureRegistry = (FeatureRegistry) this.featureProvider.get();
        extraListenerBuilder.add(ClientModule.featureListener(featureRegistry));

        ImmutableListenerSet extraListeners = extraListenerBuilder.build();

        ListenerHolder listenerHolder = new ListenerHolder(extraListeners);

        AdResolver resolver = (AdResolver) this.resolverProvider.get();

        // The returned loader carries both listener sets: the response listeners inside
        // loaderParams and the client ones inside listenerHolder.
        return new com.google.android.gms.internal.ads.yd_2(loaderParams, context, clientInfo, version, signalBundle, clientConfig, listenerHolder, resolver);
    }
}
