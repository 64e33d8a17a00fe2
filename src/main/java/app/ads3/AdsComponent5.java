/*
 * Assembles a per-request graph of provider bindings from the ads module, the request module, the
 * context module and an app component, and exposes two roots: getSignals reads signalsFactory and
 * getRenderer reads rendererProvider. The constructor builds each binding from providers made
 * earlier in it, so data flows from module providers and shared defaults through intermediate
 * bindings into those roots. Many intermediate results are wrapped in CachingProvider, while
 * others are passed on as plain factories. Every field is final and assigned once, so Java rejects
 * reading one before its assignment, and the statement order cannot be shuffled freely.
 */
package app.ads3;

import engine.EngineContext;
import graph.ExecutorBindingFactory;
import graph.MultiBindingFactory;
import graph.RequestGraph;
import graph.RequestModule;
import graph.RequestModuleProvider;
import graph.TripleBindingFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class AdsComponent5 extends RequestGraph {
    public final AdsComponent module;
    /**
     * The two getters read only signalsFactory and rendererProvider; the other provider fields
     * matter as inputs that the constructor wires into one another.
     */
    public final Provider clientFactory;
    public final Provider requestProvider;
    public final Provider configProvider;
    public final Provider pipeline;
    public final Provider signalsHolder;
    public final Provider rendererHolder;
    public final Provider signalRegistry;
    public final Provider dispatcher;
    public final Provider jobProvider;
    public final Provider timerProvider;
    public final Provider startupProvider;
    public final Provider adRequestProvider;
    public final Provider listProvider;
    public final Provider bannerProvider;
    public final Provider extraProviders;
    public final Provider pingProvider;
    public final Provider streamProvider;
    public final Provider stateProvider;
    public final Provider loaderProvider;
    public final Provider adsLoader;
    public final Provider pingHolder;
    public final Provider clientTaskProvider;
    public final Provider taskBindingProvider;
    public final Provider viewabilityBindingProvider;
    public final Provider pingBindingProvider;
    public final Provider pingFetcher;
    public final Provider listeners;
    public final Provider listenersHolder;
    public final Provider viewProvider;
    public final Provider clientStateProvider;
    public final Provider combinedProvider;
    public final Provider loaderBindingProvider;
    public final Provider executorBoundProvider;
    public final Provider contextModuleProvider;
    public final Provider contextHandlerProvider;
    public final Provider handlerPairProvider;
    public final Provider viewContextProvider;
    public final Provider connectionBindingProvider;
    public final Provider linkedConnectionProvider;
    public final Provider contextBoundProvider;
    public final Provider clientSenderProvider;
    public final Provider loggingProvider;
    public final Provider uploadBindingProvider;
    public final Provider connectionTimerProvider;
    public final Provider secondaryRequestProvider;
    public final Provider requestExecutorProvider;
    public final Provider sessionBindingProvider;
    public final Provider contextExecutorProvider;
    public final Provider requestValueProvider;
    public final Provider contextValueProvider;
    public final Provider contextValueExecutorProvider;
    public final Provider clientExecutorProvider;
    public final Provider handlerProvider;
    public final Provider emptyValueProvider;
    public final Provider emptyValueBindingProvider;
    public final Provider cacheBindingProvider;
    public final Provider executorClientProvider;
    public final Provider featureBindingProvider;
    public final Provider featureExecutorProvider;
    public final Provider cacheExecutorProvider;
    public final Provider clientBindingProvider;
    public final Provider executorValueProvider;
    public final Provider hostBindingProvider;
    public final Provider executorAltValueProvider;
    public final Provider queueBindingProvider;
    public final Provider bufferBindingProvider;
    public final Provider tertiaryRequestProvider;
    public final Provider sessionValueProvider;
    public final Provider credentialBindingProvider;
    public final Provider clientAltBindingProvider;
    public final Provider secondEmptyValueProvider;
    public final Provider secondEmptyBindingProvider;
    public final Provider configStartupProvider;
    public final Provider bridgeBindingProvider;
    public final Provider displayBindingProvider;
    public final Provider reportingBindingProvider;
    public final Provider timerExecutorProvider;
    public final Provider bufferTokenProvider;
    public final Provider clockBindingProvider;
    public final Provider clientValueProvider;
    public final Provider allProviders;
    public final Provider signalsFactory;
    public final Provider sessionFactory;
    public final Provider rendererFactory;
    public final Provider rendererProvider;

    /**
     * Only constructs factory objects and links them; the constructor calls create() on none of
     * them, so values are produced only when a getter asks a root provider.
     */
    public AdsComponent5(AdsComponent module, RequestModule request, EngineContext engineContext, com.google.android.gms.internal.ads.ad_2 appComponent, ContextModule contextModule, ResultController searchResultController, ViewFactory searchViewFactory) {
        this.module = module;
        // Left unwrapped and handed to both the pipeline binding and rendererFactory, so both hold
        // the same ClientFactory instance.
        this.clientFactory = new ClientFactory(module.networkClient);
        // Index 0 of the request module; indexes 2 and 1 are bound again further down as
        // secondaryRequestProvider and tertiaryRequestProvider, each wrapped separately.
        Provider requestBinding = new RequestModuleProvider(request, 0);
        Object unset = CachingProvider.UNSET;
        // each binding below is wrapped in a caching provider unless it already is one
        this.requestProvider = requestBinding instanceof CachingProvider ? requestBinding : new CachingProvider(requestBinding);
        Provider configDefaults = ConfigDefaults.instance;
        this.configProvider = configDefaults instanceof CachingProvider ? configDefaults : new CachingProvider(configDefaults);
        // Takes requestProvider and configProvider as inputs, which is why both are built just
        // above; pipeline then feeds the dispatcher.
        Provider pipelineBinding = new FiveWayFactory(module.networkClient, this.clientFactory, module.cacheStore, this.requestProvider, this.configProvider, 5);
        this.pipeline = pipelineBinding instanceof CachingProvider ? pipelineBinding : new CachingProvider(pipelineBinding);
        Provider signalsDefaults = SignalsDefaults.instance;
        this.signalsHolder = signalsDefaults instanceof CachingProvider ? signalsDefaults : new CachingProvider(signalsDefaults);
        Provider rendererDefaults = RendererDefaults.instance;
        this.rendererHolder = rendererDefaults instanceof CachingProvider ? rendererDefaults : new CachingProvider(rendererDefaults);
        int mapSizeHint = MapProviderFactory.sizeHint;
        // LinkedHashMap keeps insertion order, so iterating the registry yields the SIGNALS entry
        // before RENDERER; the values are the wrapped holders rather than the raw defaults.
        LinkedHashMap map = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(2));
        map.put(com.google.android.gms.internal.ads.kh.SIGNALS, this.signalsHolder);
        map.put(com.google.android.gms.internal.ads.kh.RENDERER, this.rendererHolder);
        this.signalRegistry = new MapProviderFactory(map);
        // Joins the pipeline with the registry map; jobProvider then pairs it with the shared
        // executor, and jobProvider becomes the first entry of the second listener list.
        this.dispatcher = new SignalRegistryFactory(this.pipeline, this.signalRegistry);
        // One shared instance, passed as an input to many of the bindings below rather than one
        // executor per binding.
        IndexedFactory executor = ExecutorHolder.instance;
        Provider jobBinding = new PairBindingFactory(executor, this.dispatcher, 21);
        this.jobProvider = jobBinding instanceof CachingProvider ? jobBinding : new CachingProvider(jobBinding);
        // Built from the context module and left unwrapped; it is reused by the ad request,
        // connection, logging, upload, cache, credential, bridge, reporting and clock bindings,
        // among others.
        this.timerProvider = new TimerFactory(contextModule);
        Provider startupDefaults = StartupDefaults.instance;
        this.startupProvider = startupDefaults instanceof CachingProvider ? startupDefaults : new CachingProvider(startupDefaults);
        Provider adRequestBinding = new FourWayFactory(module.settingsProvider, module.senderFactory, this.timerProvider, this.startupProvider, 13);
        this.adRequestProvider = adRequestBinding instanceof CachingProvider ? adRequestBinding : new CachingProvider(adRequestBinding);
        int listSizeHint = ListProviderBuilder.sizeHint;
        // Two fixed entries in the first list and an empty second list; extraProviders and
        // allProviders use the same shape, while listeners fills both lists.
        ArrayList entries = new ArrayList<>(2);
        List noEntries = Collections.emptyList();
        entries.add(PrimaryEntry.instance);
        entries.add(SecondaryEntry.instance);
        this.listProvider = new ListProviderBuilder(entries, noEntries);
        // Banner state needs the ad request, the entry list and the module's connection provider;
        // its result flows into stateProvider and from there into the listener list.
        Provider bannerBinding = new TripleBindingFactory(this.adRequestProvider, this.listProvider, module.connectionProvider, 29);
        this.bannerProvider = bannerBinding instanceof CachingProvider ? bannerBinding : new CachingProvider(bannerBinding);
        ArrayList extraEntries = new ArrayList<>(1);
        List noExtraEntries = Collections.emptyList();
        extraEntries.add(SingleEntry.instance);
        this.extraProviders = new ListProviderBuilder(extraEntries, noExtraEntries);
        // Depends only on configProvider, and is then paired with extraProviders to form
        // streamProvider.
        Provider pingBinding = new SingleBindingFactory(this.configProvider, 17);
        this.pingProvider = pingBinding instanceof CachingProvider ? pingBinding : new CachingProvider(pingBinding);
        Provider streamBinding = new PairBindingFactory(this.extraProviders, this.pingProvider, 29);
        this.streamProvider = streamBinding instanceof CachingProvider ? streamBinding : new CachingProvider(streamBinding);
        Provider stateBinding = new TripleBindingFactory(this.bannerProvider, executor, this.streamProvider, 28);
        this.stateProvider = stateBinding instanceof CachingProvider ? stateBinding : new CachingProvider(stateBinding);
        Provider loaderBinding = new PairBindingFactory(module.eventProvider, module.reportingProvider, 23);
        this.loaderProvider = loaderBinding instanceof CachingProvider ? loaderBinding : new CachingProvider(loaderBinding);
        this.adsLoader = new AppComponentFactory(appComponent, this.loaderProvider, executor, 8);
        Provider pingDefaults = PingDefaults.instance;
        this.pingHolder = pingDefaults instanceof CachingProvider ? pingDefaults : new CachingProvider(pingDefaults);
        // Start of a chain of unwrapped factories: client task, then task binding, viewability
        // binding and ping binding, ending in the wrapped pingFetcher that adds the executor.
        this.clientTaskProvider = new ClientTaskFactory(module.networkClient);
        this.taskBindingProvider = new TaskBindingFactory(this.clientTaskProvider, module.taskProvider);
        this.viewabilityBindingProvider = new ViewabilityBindingFactory(this.taskBindingProvider, module.viewabilityProvider);
        this.pingBindingProvider = new PingBindingFactory(this.pingHolder, this.viewabilityBindingProvider);
        Provider fetchProvider = new TwinBindingFactory(this.pingBindingProvider, executor, 0);
        this.pingFetcher = fetchProvider instanceof CachingProvider ? fetchProvider : new CachingProvider(fetchProvider);
        // The adds alternate between the two lists, but only order within each list matters:
        // streamList ends up as stateProvider then pingFetcher, pingList as jobProvider then
        // adsLoader.
        ArrayList streamList = new ArrayList<>(2);
        ArrayList pingList = new ArrayList<>(2);
        pingList.add(this.jobProvider);
        streamList.add(this.stateProvider);
        pingList.add(this.adsLoader);
        streamList.add(this.pingFetcher);
        this.listeners = new ListProviderBuilder(streamList, pingList);
        // listenersHolder feeds viewProvider, which is in turn an input to viewContextProvider,
        // rendererFactory and rendererProvider, so the listener wiring reaches the renderer root
        // three ways.
        this.listenersHolder = new ListenerSetFactory(this.listeners);
        Provider viewBinding = new ThreeWayFactory(executor, module.tokenProvider, this.listenersHolder, 16);
        this.viewProvider = viewBinding instanceof CachingProvider ? viewBinding : new CachingProvider(viewBinding);

        this.clientStateProvider = new ClientStateFactory(module.networkClient);
        DefaultValue defaultValue = DefaultValues.instance;
        DefaultFlag defaultFlag = DefaultFlags.instance;
        // Nine inputs, including the default value and flag singletons; its output reaches the
        // renderer through loaderBindingProvider and then executorBoundProvider, the second input
        // of rendererProvider.
        this.combinedProvider = new MultiBindingFactory(module.networkClient, module.threadPoolProvider, executor, defaultValue, module.contextFactory, module.outputProvider, module.sampleProvider, defaultFlag, module.scheduleProvider, 2);
        this.loaderBindingProvider = new LoaderFactory(module.tokenProvider, executor, this.clientStateProvider, this.combinedProvider);
        this.executorBoundProvider = new ExecutorBindingFactory(executor, this.loaderBindingProvider);
        // Wrapped context binding reused by the handler, view context, context executor,
        // credential and reporting bindings; contextHandlerProvider is built from it, and the two
        // then form handlerPairProvider.
        Provider contextBinding = new ContextModuleFactory(contextModule, module.networkClient);
        this.contextModuleProvider = contextBinding instanceof CachingProvider ? contextBinding : new CachingProvider(contextBinding);

        this.contextHandlerProvider = new ContextHandlerFactory(this.contextModuleProvider);
        Provider handlerPair = new PairBindingFactory(this.contextModuleProvider, this.contextHandlerProvider, 28);
        this.handlerPairProvider = handlerPair instanceof CachingProvider ? handlerPair : new CachingProvider(handlerPair);

        Provider viewContext = new PairBindingFactory(this.viewProvider, this.contextModuleProvider, 27);
        this.viewContextProvider = viewContext instanceof CachingProvider ? viewContext : new CachingProvider(viewContext);

        // Built first because linkedConnectionProvider combines it with the raw connection
        // provider; linkedConnectionProvider and contextBoundProvider then both feed
        // loggingProvider.
        Provider connectionBinding = new TripleBindingFactory(module.connectionProvider, module.senderFactory, this.timerProvider, 11);
        this.connectionBindingProvider = connectionBinding instanceof CachingProvider ? connectionBinding : new CachingProvider(connectionBinding);

        Provider linkedConnection = new LinkedBindingFactory(module.connectionProvider, this.connectionBindingProvider, 3);
        this.linkedConnectionProvider = linkedConnection instanceof CachingProvider ? linkedConnection : new CachingProvider(linkedConnection);

        this.contextBoundProvider = new ContextBoundFactory(contextModule, this.linkedConnectionProvider);
        Provider clientSender = new DualBindingFactory(module.networkClient, module.senderFactory, 9);
        this.clientSenderProvider = clientSender instanceof CachingProvider ? clientSender : new CachingProvider(clientSender);

        // Six inputs, so it can only be built once linkedConnectionProvider, clientSenderProvider,
        // timerProvider and adRequestProvider exist; it becomes the first descriptor.
        this.loggingProvider = new SixWayFactory(this.contextBoundProvider, module.logProvider, this.linkedConnectionProvider, this.clientSenderProvider, this.timerProvider, this.adRequestProvider, 4);
        this.uploadBindingProvider = new FourWayFactory(module.uploadProvider, this.timerProvider, module.networkClient, module.bufferProvider, 22);
        this.connectionTimerProvider = new TwinBindingFactory(module.connectionProvider, this.timerProvider, 2);
        // Second binding of the same request module, used by requestExecutorProvider and
        // requestValueProvider.
        Provider secondaryRequest = new RequestModuleProvider(request, 2);
        this.secondaryRequestProvider = secondaryRequest instanceof CachingProvider ? secondaryRequest : new CachingProvider(secondaryRequest);

        this.requestExecutorProvider = new ThreeWayFactory(executor, module.networkClient, this.secondaryRequestProvider, 9);
        this.sessionBindingProvider = new FourWayFactory(executor, module.sessionProvider, module.controllerProvider, module.hashProvider, 23);
        this.contextExecutorProvider = new DualBindingFactory(this.contextModuleProvider, executor, 4);
        this.requestValueProvider = new SingleBindingFactory(this.secondaryRequestProvider, 22);
        this.contextValueProvider = new ContextValueFactory(contextModule);
        this.contextValueExecutorProvider = new TwinBindingFactory(executor, this.contextValueProvider, 9);
        this.clientExecutorProvider = new TwinBindingFactory(module.networkClient, executor, 6);
        this.handlerProvider = new DualBindingFactory(this.contextHandlerProvider, this.handlerPairProvider, 6);
        // A provider of a null value; a second, separate one is made for
        // secondEmptyBindingProvider, so the two single bindings do not share it.
        this.emptyValueProvider = ValueProvider.of(null);
        this.emptyValueBindingProvider = new SingleBindingFactory(this.emptyValueProvider, 27);
        this.cacheBindingProvider = new FourWayFactory(executor, this.timerProvider, module.cacheStore, module.senderFactory, 24);
        this.executorClientProvider = new TwinBindingFactory(executor, module.networkClient, 4);
        Provider featureBinding = new ThreeWayFactory(module.featureProvider, module.networkClient, executor, 0);
        this.featureBindingProvider = featureBinding instanceof CachingProvider ? featureBinding : new CachingProvider(featureBinding);

        this.featureExecutorProvider = new DualBindingFactory(this.featureBindingProvider, executor, 2);
        this.cacheExecutorProvider = new ThreeWayFactory(executor, module.networkClient, module.cacheStore, 11);
        this.clientBindingProvider = new DualBindingFactory(executor, module.networkClient, 8);
        this.executorValueProvider = new SingleBindingFactory(executor, 26);
        this.hostBindingProvider = new ThreeWayFactory(module.hostProvider, executor, module.networkClient, 10);
        this.executorAltValueProvider = new SingleBindingFactory(executor, 25);
        this.queueBindingProvider = new TwinBindingFactory(executor, module.queueProvider, 8);
        this.bufferBindingProvider = new TwinBindingFactory(executor, module.bufferProvider, 3);
        // Third binding of the request module, shared by the credential, bridge and reporting
        // bindings.
        Provider tertiaryRequest = new RequestModuleProvider(request, 1);
        this.tertiaryRequestProvider = tertiaryRequest instanceof CachingProvider ? tertiaryRequest : new CachingProvider(tertiaryRequest);

        Provider sessionValue = new SingleBindingFactory(module.sessionProvider, 18);
        this.sessionValueProvider = sessionValue instanceof CachingProvider ? sessionValue : new CachingProvider(sessionValue);

        // Takes both the wrapped sessionValueProvider and the raw module.sessionProvider it was
        // built from, plus tertiaryRequestProvider, contextModuleProvider and timerProvider, so
        // all of them must exist first.
        this.credentialBindingProvider = new EightWayFactory(executor, module.tokenProvider, this.tertiaryRequestProvider, module.credentialProvider, this.contextModuleProvider, this.timerProvider, this.sessionValueProvider, module.sessionProvider, 1);
        this.clientAltBindingProvider = new TwinBindingFactory(executor, module.networkClient, 10);
        this.secondEmptyValueProvider = ValueProvider.of(null);
        this.secondEmptyBindingProvider = new SingleBindingFactory(this.secondEmptyValueProvider, 23);
        this.configStartupProvider = new DualBindingFactory(this.configProvider, this.startupProvider, 7);
        this.bridgeBindingProvider = new FourWayFactory(executor, module.bridgeProvider, this.timerProvider, this.tertiaryRequestProvider, 26);
        this.displayBindingProvider = new DualBindingFactory(executor, module.displayProvider, 5);
        this.reportingBindingProvider = new SixWayFactory(executor, module.tokenProvider, this.tertiaryRequestProvider, this.contextModuleProvider, this.timerProvider, module.reportingProvider, 5);
        this.timerExecutorProvider = new TwinBindingFactory(executor, this.timerProvider, 7);
        this.bufferTokenProvider = new FourWayFactory(module.networkClient, module.bufferProvider, module.tokenProvider, executor, 25);
        this.clockBindingProvider = new ThreeWayFactory(executor, this.timerProvider, module.clockProvider, 8);
        this.clientValueProvider = new SingleBindingFactory(module.networkClient, 21);
        // Capacity 34 matches the 34 adds below, so the list never has to grow; the order of the
        // adds is the order of the list.
        List descriptors = new ArrayList<>(34);
        List noDescriptors = Collections.emptyList();

        descriptors.add(this.loggingProvider);
        descriptors.add(this.uploadBindingProvider);
        descriptors.add(this.connectionTimerProvider);
        descriptors.add(this.requestExecutorProvider);
        descriptors.add(this.sessionBindingProvider);
        descriptors.add(this.contextExecutorProvider);
        descriptors.add(this.requestValueProvider);
        descriptors.add(this.contextValueExecutorProvider);
        descriptors.add(this.clientExecutorProvider);
        descriptors.add(this.handlerProvider);
        descriptors.add(this.emptyValueBindingProvider);
        descriptors.add(this.cacheBindingProvider);
        descriptors.add(this.executorClientProvider);
        descriptors.add(this.featureExecutorProvider);
        descriptors.add(this.cacheExecutorProvider);
        // Module providers are added as they are, with no local binding around them, next to the
        // locally built ones; uploadProvider is also an input to uploadBindingProvider.
        descriptors.add(module.uploadProvider);
        descriptors.add(this.clientBindingProvider);
        descriptors.add(module.fileProvider);
        descriptors.add(this.executorValueProvider);
        descriptors.add(this.hostBindingProvider);
        descriptors.add(this.executorAltValueProvider);
        descriptors.add(this.queueBindingProvider);
        descriptors.add(this.bufferBindingProvider);
        descriptors.add(this.credentialBindingProvider);
        descriptors.add(this.clientAltBindingProvider);
        descriptors.add(this.secondEmptyBindingProvider);
        descriptors.add(this.configStartupProvider);
        descriptors.add(this.bridgeBindingProvider);
        descriptors.add(this.displayBindingProvider);
        descriptors.add(this.reportingBindingProvider);
        descriptors.add(this.timerExecutorProvider);
        descriptors.add(this.bufferTokenProvider);
        descriptors.add(this.clockBindingProvider);
        descriptors.add(this.clientValueProvider);

        // Collects the 34 descriptors with an empty second list; its one use here is as an input
        // to sessionFactory.
        this.allProviders = new ListProviderBuilder(descriptors, noDescriptors);
        // The wrapped signalsFactory is both the root read by getSignals and an input to
        // sessionFactory, so both reach it through the same provider object.
        Provider signalsBinding = new SignalsSourceFactory(module.scheduleProvider, 3);
        this.signalsFactory = signalsBinding instanceof CachingProvider ? signalsBinding : new CachingProvider(signalsBinding);
        this.sessionFactory = new SessionBindingFactory(module.networkClient, executor, this.allProviders, this.signalsFactory, module.dataStoreProvider);
        DefaultOption defaultOption = DefaultOptions.instance;
        // Ten inputs joining the view, context handler, handler pair, view context and session
        // bindings with module stores; it comes after sessionFactory because it needs it.
        this.rendererFactory = new RendererBindingFactory(this.viewProvider, module.cacheStore, this.contextHandlerProvider, this.clientFactory, defaultOption, this.handlerPairProvider, this.viewContextProvider, module.viewabilityProvider, this.configProvider, this.sessionFactory);
        // Root of the renderer side: combines viewProvider, executorBoundProvider and
        // rendererFactory, and getRenderer reads it.
        Provider rendererBinding = new TripleBindingFactory(this.viewProvider, this.executorBoundProvider, this.rendererFactory, 0);
        this.rendererProvider = rendererBinding instanceof CachingProvider ? rendererBinding : new CachingProvider(rendererBinding);
    }

    @Override // graph.RequestGraph
    public final AdSignals getSignals() {
        // The cast throws ClassCastException if the binding produces something other than
        // AdSignals.
        return (AdSignals) this.signalsFactory.create();
    }

    @Override // graph.RequestGraph
    public final ResultFuture getRenderer() {
        // Same cast rule, with ResultFuture as the required type.
        return (ResultFuture) this.rendererProvider.create();
    }
}
