/*
 * Builds a dependency graph once, in the constructor, as a web of Provider fields. Each provider
 * is made from the constructor arguments, shared holder singletons and providers assigned before
 * it. Most are wrapped in LazyProvider. The getters at the bottom cast the result of one
 * provider's get(). The create methods pass this.self into a new session, builder, timer or bridge
 * object on every call, and public static ...Of accessors hand selected providers to other code.
 * Statement order in the constructor matters, since each provider takes earlier fields as its
 * inputs.
 */
package app.ads3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import client.ClientCache;
import client.ClientCacheProvider;
import client.NetworkExecutor;
import client.NetworkExecutorProvider;
import com.google.android.gms.internal.ads.ad_2;
import com.google.android.gms.internal.ads.bf_2;
import com.google.android.gms.internal.ads.jb_2;
import com.google.android.gms.internal.ads.p_2;
import com.google.android.gms.internal.ads.td_2;
import com.google.android.gms.internal.ads.ud_2;
import com.google.android.gms.internal.ads.vd_2;
import com.google.android.gms.internal.ads.wo;
import options.ComponentOptions;
import timing.Clock;

public final class AdsComponent extends AdsComponentBase {
    /**
     * Same object as this. It is set by a field initializer, which runs before the constructor
     * body, so InstanceProvider.of(this.self) in the constructor already sees it. Every create
     * method passes it on.
     */
    public final AdsComponent self = this;
    /**
     * Kept as a field because many providers are built from it: renderObjects, transliterations,
     * hardwareMaxHeight, androidAppListenerPromise, four AdContextProvider instances and several
     * context-bound providers.
     */
    public final td_2 adContext;
    /**
     * Every Provider field is assigned once, in the constructor. A getter or ...Of accessor
     * therefore reaches the same Provider object for the whole life of the component.
     */
    public final Provider displayMetricsProvider;
    public final Provider contextSourceProvider;
    public final Provider logVerboseProvider;
    public final Provider listeners;
    public final Provider motionStates;
    public final Provider renderObjects;
    public final Provider transliterations;
    public final Provider locks;
    public final Provider startRequestCalls;
    public final Provider contentProviders;
    public final Provider forceRelayoutExceptions;
    public final Provider scheduledExecutorProvider;
    public final Provider queryContexts;
    public final Provider clickHistory;
    public final Provider backgroundTasks;
    public final Provider timeSourceProvider;
    public final Provider adInitHelper;
    public final Provider constantValues;
    public final Provider mappedTransliterations;
    public final Provider targetStates;
    public final Provider helperStates;
    public final Provider hardwareMaxHeight;
    public final Provider cpuUsageTrackerFactory;
    public final Provider boundHelpers;
    public final Provider verbose;
    public final Provider sensorManager;
    public final Provider cpuTaskManager;
    public final Provider activityStateLogWriterFactory;
    public final Provider inputBuffer;
    public final Provider metricsProvider;
    public final Provider listener;
    public final Provider fileResults;
    public final Provider actionItemCount;
    public final Provider bufferedStreamDataStore;
    public final Provider fileStreamDataStore;
    public final Provider ready;
    public final Provider tagTypeValues;
    public final Provider audioContent2;
    public final Provider androidAppListenerPromise;
    public final Provider appMeasurementSignalProction;
    public final Provider cacheMode;
    public final Provider badLayoutConstruction;
    public final Provider appsGate;
    public final Provider helperBindings;
    public final Provider urlBuilderObservation;
    public final Provider latentScriptTransliterator;
    public final Provider defaultTimingFunction;
    public final Provider updateQueryContext;
    public final Provider score;
    public final Provider remove;
    public final Provider settingsProvider;
    public final Provider urlProvider;
    public final Provider adContextValues;
    public final Provider contextBoundValues;
    public final Provider timeSourceValues;
    public final Provider contextDependentValues;
    public final Provider signalValues;
    public final Provider helperContexts;
    public final Provider targetLikes;
    public final Provider policyValues;
    public final Provider currentDispatches;
    public final Provider drawListSplitter;
    public final Provider signalSourcePromise;
    public final Provider renderValues;
    public final Provider dataStore;
    public final Provider clockProvider;
    public final Provider pleaseDeliverDispatchListener;
    public final Provider deliverDispatchListener;
    public final Provider dumpAdViewState;
    public final Provider registryValues;
    public final Provider filterLikeCaches;
    public final Provider logOnNewGoogleCallSignal;
    public final Provider moduleValues;
    public final Provider remoteGeolocationCacheLock;
    public final Provider withShadowCaches;
    public final Provider debugRenderIfNeededContinuation;
    public final Provider locationsMask;
    public final Provider closeAd;
    public final Provider scoreDataStore;

    /**
     * Inputs are spread unevenly. adContext and adModule feed many providers. extraConfig reaches
     * only logOnNewGoogleCallSignal. componentOptions reaches only adInitHelper and fileResults.
     * clockConfig reaches only timeSourceProvider.
     */
    public AdsComponent(final td_2 adContext, final ud_2 adModule, final wo extraConfig, final ComponentOptions componentOptions, final ad_2 clockConfig) {
        this.adContext = adContext;
        // ModuleProvider is built five times over the same adModule with different trailing ints.
        // With 2, 0, 1, 3 and 4 it gives displayMetricsProvider, appsGate, clockProvider,
        // filterLikeCaches and moduleValues, five separate providers.
        this.displayMetricsProvider = new ModuleProvider(adModule, 2);
        Provider lazyProvider = new AdContextProvider(this.adContext, 3);
        Object uninitialized = LazyProvider.UNINITIALIZED;
        // This instanceof test is repeated for most providers below. A provider that already is a
        // LazyProvider is stored as is, and any other provider is wrapped, so none ends up wrapped
        // twice.
        if (lazyProvider instanceof LazyProvider) {
            this.contextSourceProvider = lazyProvider;
        } else {
            this.contextSourceProvider = new LazyProvider(lazyProvider);
        }
        // Uses CachingProvider.of rather than the LazyProvider test. It pairs display metrics with
        // the context source, and its result feeds listeners, boundHelpers, urlBuilderObservation
        // and settingsProvider.
        this.logVerboseProvider = CachingProvider.of(new PairProvider(this.displayMetricsProvider, this.contextSourceProvider, 2));
        // One SharedHelper taken from the holder is reused by every later provider that receives
        // sharedHelper.
        SharedHelper sharedHelper = SharedHelperHolder.INSTANCE;
        this.listeners = new BoundProvider(sharedHelper, this.logVerboseProvider, 11);
        // Goes through the static LazyProvider.wrap helper instead of the inline instanceof test
        // used elsewhere.
        this.motionStates = LazyProvider.wrap(this.listeners);
        // renderObjects, transliterations and locks are stored bare, without the LazyProvider
        // test, yet many later providers take them as inputs.
        this.renderObjects = new RenderObjectsProvider(this.adContext);
        this.transliterations = new TransliterationsProvider(this.adContext);
        this.locks = new ReportingProvider(this.renderObjects, this.transliterations);
        TaskHelper taskHelper = TaskHelperHolder.INSTANCE;
        // startRequestCalls joins motionStates, the shared task helper and locks. queryContexts
        // below then joins startRequestCalls, contentProviders and scheduledExecutorProvider, so
        // getCoreRunner sits at the end of this chain.
        lazyProvider = new TripleProvider(this.motionStates, taskHelper, this.locks, 18);
        if (lazyProvider instanceof LazyProvider) {
            this.startRequestCalls = lazyProvider;
        } else {
            this.startRequestCalls = new LazyProvider(lazyProvider);
        }
        this.contentProviders = new BoundProvider(taskHelper, this.locks, 12);
        // Holder singletons such as this one go through the same wrap test as constructed
        // providers.
        lazyProvider = ForceRelayoutHolder.INSTANCE;
        if (lazyProvider instanceof LazyProvider) {
            this.forceRelayoutExceptions = lazyProvider;
        } else {
            this.forceRelayoutExceptions = new LazyProvider(lazyProvider);
        }
        // scheduledExecutorProvider wraps forceRelayoutExceptions. getScheduledExecutor,
        // createTaskRunner, listener, score and remoteGeolocationCacheLock all read from it, so it
        // must exist before any of them is built.
        lazyProvider = new WrappingProvider(this.forceRelayoutExceptions, 2);
        if (lazyProvider instanceof LazyProvider) {
            this.scheduledExecutorProvider = lazyProvider;
        } else {
            this.scheduledExecutorProvider = new LazyProvider(lazyProvider);
        }
        lazyProvider = new TripleProvider(this.startRequestCalls, this.contentProviders, this.scheduledExecutorProvider, 17);
        if (lazyProvider instanceof LazyProvider) {
            this.queryContexts = lazyProvider;
        } else {
            this.queryContexts = new LazyProvider(lazyProvider);
        }
        // clickHistory starts from the executor holder and backs getExecutor. It is also an input
        // of both CompositeProvider instances.
        lazyProvider = ExecutorHolder.INSTANCE;
        if (lazyProvider instanceof LazyProvider) {
            this.clickHistory = lazyProvider;
        } else {
            this.clickHistory = new LazyProvider(lazyProvider);
        }
        lazyProvider = BackgroundTasksHolder.INSTANCE;
        if (lazyProvider instanceof LazyProvider) {
            this.backgroundTasks = lazyProvider;
        } else {
            this.backgroundTasks = new LazyProvider(lazyProvider);
        }
        // Built only from clockConfig. createTaskRunner casts its value to Clock. It also feeds
        // timeSourceValues, targetLikes, drawListSplitter, signalSourcePromise and
        // remoteGeolocationCacheLock.
        lazyProvider = new DependencyProvider(clockConfig);
        if (lazyProvider instanceof LazyProvider) {
            this.timeSourceProvider = lazyProvider;
        } else {
            this.timeSourceProvider = new LazyProvider(lazyProvider);
        }
        // The only place besides fileResults where componentOptions is used. It is paired with
        // renderObjects and is later passed directly into appMeasurementSignalProction.
        this.adInitHelper = new OptionsProvider(componentOptions, this.renderObjects);
        lazyProvider = ConstantValuesHolder.INSTANCE;
        if (lazyProvider instanceof LazyProvider) {
            this.constantValues = lazyProvider;
        } else {
            this.constantValues = new LazyProvider(lazyProvider);
        }
        // mappedTransliterations links adInitHelper with constantValues. It must precede
        // targetStates, listener, appMeasurementSignalProction and pleaseDeliverDispatchListener,
        // which all take it.
        Provider provider = new LinkedProvider(this.adInitHelper, this.constantValues, 16);
        if (provider instanceof LazyProvider) {
            this.mappedTransliterations = provider;
        } else {
            this.mappedTransliterations = new LazyProvider(provider);
        }
        provider = new ContextLinkedProvider(this.adContext, this.mappedTransliterations);
        if (provider instanceof LazyProvider) {
            this.targetStates = provider;
        } else {
            this.targetStates = new LazyProvider(provider);
        }
        provider = new SingleArgProvider(sharedHelper, 19);
        if (provider instanceof LazyProvider) {
            this.helperStates = provider;
        } else {
            this.helperStates = new LazyProvider(provider);
        }
        this.hardwareMaxHeight = new HardwareMaxHeightProvider(this.adContext);
        // AdContextProvider is built four times from adContext, with 3, 2, 1 and 0. These give
        // contextSourceProvider, cpuUsageTrackerFactory, badLayoutConstruction and adContextValues
        // as distinct providers.
        provider = new AdContextProvider(this.adContext, 2);
        if (provider instanceof LazyProvider) {
            this.cpuUsageTrackerFactory = provider;
        } else {
            this.cpuUsageTrackerFactory = new LazyProvider(provider);
        }
        // boundHelpers takes four inputs: sharedHelper, logVerboseProvider, locks and taskHelper.
        // It feeds verbose, latentScriptTransliterator, score and remove, so getClientCache and
        // getNetworkExecutor both depend on it.
        provider = new QuadProvider(sharedHelper, this.logVerboseProvider, this.locks, taskHelper, 14);
        if (provider instanceof LazyProvider) {
            this.boundHelpers = provider;
        } else {
            this.boundHelpers = new LazyProvider(provider);
        }
        provider = new LinkedProvider(this.cpuUsageTrackerFactory, this.boundHelpers, 22);
        if (provider instanceof LazyProvider) {
            this.verbose = provider;
        } else {
            this.verbose = new LazyProvider(provider);
        }
        // Starts a chain: sensorManager goes into cpuTaskManager, which goes into the list below,
        // then activityStateLogWriterFactory, then inputBuffer, and finally listener.
        provider = new LinkedProvider(this.cpuUsageTrackerFactory, this.queryContexts, 28);
        if (provider instanceof LazyProvider) {
            this.sensorManager = provider;
        } else {
            this.sensorManager = new LazyProvider(provider);
        }
        provider = new PairProvider(this.sensorManager, sharedHelper, 1);
        if (provider instanceof LazyProvider) {
            this.cpuTaskManager = provider;
        } else {
            this.cpuTaskManager = new LazyProvider(provider);
        }
        int marker = ListProviderBuilder.MARKER;
        List emptyList = Collections.emptyList();
        // Sized 1 because exactly one provider, cpuTaskManager, is added. The other list handed to
        // ListProviderBuilder is empty.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(this.cpuTaskManager);
        this.activityStateLogWriterFactory = new ListProviderBuilder(emptyList, arrayList);
        this.inputBuffer = new SetBackedProvider(this.activityStateLogWriterFactory);
        DefaultFactory defaultFactory = DefaultFactoryHolder.INSTANCE;
        ConstantValue fallbackValue = FallbackValueHolder.INSTANCE;
        // metricsProvider combines renderObjects, transliterations, constantValues and two holder
        // singletons. It backs getMetricsProvider and feeds listener,
        // appMeasurementSignalProction, urlBuilderObservation, dumpAdViewState and
        // logOnNewGoogleCallSignal.
        provider = new MultiProvider(this.renderObjects, this.transliterations, this.constantValues, defaultFactory, fallbackValue, 13);
        if (provider instanceof LazyProvider) {
            this.metricsProvider = provider;
        } else {
            this.metricsProvider = new LazyProvider(provider);
        }
        // This CompositeProvider takes ten inputs with trailing 2. The one built for
        // defaultTimingFunction takes a different set of ten with trailing 1. listener in turn
        // feeds tagTypeValues and appMeasurementSignalProction.
        provider = new CompositeProvider(this.clickHistory, this.renderObjects, this.hardwareMaxHeight, sharedHelper, this.mappedTransliterations, this.scheduledExecutorProvider, this.verbose, this.transliterations, this.inputBuffer, this.metricsProvider, 2);
        if (provider instanceof LazyProvider) {
            this.listener = provider;
        } else {
            this.listener = new LazyProvider(provider);
        }
        provider = new DependencyProvider(componentOptions);
        if (provider instanceof LazyProvider) {
            this.fileResults = provider;
        } else {
            this.fileResults = new LazyProvider(provider);
        }
        provider = new SingleArgProvider(sharedHelper, 13);
        if (provider instanceof LazyProvider) {
            this.actionItemCount = provider;
        } else {
            this.actionItemCount = new LazyProvider(provider);
        }
        provider = new LinkedProvider(this.renderObjects, this.transliterations, 26);
        if (provider instanceof LazyProvider) {
            this.bufferedStreamDataStore = provider;
        } else {
            this.bufferedStreamDataStore = new LazyProvider(provider);
        }
        provider = new SingleArgProvider(this.renderObjects, 16);
        if (provider instanceof LazyProvider) {
            this.fileStreamDataStore = provider;
        } else {
            this.fileStreamDataStore = new LazyProvider(provider);
        }
        provider = new SingleArgProvider(this.renderObjects, 15);
        if (provider instanceof LazyProvider) {
            this.ready = provider;
        } else {
            this.ready = new LazyProvider(provider);
        }
        provider = new PairProvider(this.listener, this.constantValues, 26);
        if (provider instanceof LazyProvider) {
            this.tagTypeValues = provider;
        } else {
            this.tagTypeValues = new LazyProvider(provider);
        }
        // audioContent2 joins six inputs, including tagTypeValues, which itself depends on
        // listener. getRequestHandler returns its value cast to bf_2.
        provider = new AggregateProvider(this.bufferedStreamDataStore, this.fileStreamDataStore, this.ready, this.renderObjects, this.transliterations, this.tagTypeValues, 3);
        if (provider instanceof LazyProvider) {
            this.audioContent2 = provider;
        } else {
            this.audioContent2 = new LazyProvider(provider);
        }
        this.androidAppListenerPromise = new AppListenerProvider(this.adContext);
        // The widest provider here, built from twelve inputs. getAdPlayer returns its value cast
        // to vd_2, so every input above must be ready before this line.
        provider = new ComponentGraphProvider(this.renderObjects, this.transliterations, this.mappedTransliterations, this.targetStates, this.helperStates, this.listener, this.fileResults, this.actionItemCount, this.audioContent2, this.androidAppListenerPromise, this.metricsProvider, this.adInitHelper, 0);
        if (provider instanceof LazyProvider) {
            this.appMeasurementSignalProction = provider;
        } else {
            this.appMeasurementSignalProction = new LazyProvider(provider);
        }
        // A provider of this component itself. ClientCacheProvider and ContextComponentProvider
        // receive it, so those can reach the component through it.
        this.cacheMode = InstanceProvider.of(this.self);
        provider = new AdContextProvider(this.adContext, 1);
        if (provider instanceof LazyProvider) {
            this.badLayoutConstruction = provider;
        } else {
            this.badLayoutConstruction = new LazyProvider(provider);
        }
        this.appsGate = new ModuleProvider(adModule, 0);
        provider = new BoundProvider(this.renderObjects, sharedHelper, 1);
        if (provider instanceof LazyProvider) {
            this.helperBindings = provider;
        } else {
            this.helperBindings = new LazyProvider(provider);
        }
        provider = new ContextualProvider(this.renderObjects, sharedHelper, this.logVerboseProvider, this.metricsProvider);
        if (provider instanceof LazyProvider) {
            this.urlBuilderObservation = provider;
        } else {
            this.urlBuilderObservation = new LazyProvider(provider);
        }
        provider = new LinkedProvider(this.boundHelpers, sharedHelper, 21);
        if (provider instanceof LazyProvider) {
            this.latentScriptTransliterator = provider;
        } else {
            this.latentScriptTransliterator = new LazyProvider(provider);
        }
        StaticFactory staticFactory = StaticFactoryHolder.INSTANCE;
        // defaultTimingFunction feeds updateQueryContext. That in turn backs getPersistence and is
        // one of the nine inputs of score.
        provider = new CompositeProvider(this.renderObjects, this.clickHistory, this.badLayoutConstruction, this.transliterations, this.appsGate, staticFactory, this.helperBindings, this.urlBuilderObservation, this.latentScriptTransliterator, this.queryContexts, 1);
        if (provider instanceof LazyProvider) {
            this.defaultTimingFunction = provider;
        } else {
            this.defaultTimingFunction = new LazyProvider(provider);
        }
        provider = new LinkedProvider(this.defaultTimingFunction, sharedHelper, 0);
        if (provider instanceof LazyProvider) {
            this.updateQueryContext = provider;
        } else {
            this.updateQueryContext = new LazyProvider(provider);
        }
        // score backs getClientCache. Its inputs include cacheMode, so the client cache is built
        // with access to this component.
        provider = new ClientCacheProvider(this.cacheMode, this.renderObjects, this.badLayoutConstruction, this.updateQueryContext, sharedHelper, this.scheduledExecutorProvider, this.boundHelpers, this.urlBuilderObservation, this.transliterations, 0);
        if (provider instanceof LazyProvider) {
            this.score = provider;
        } else {
            this.score = new LazyProvider(provider);
        }
        // NetworkExecutorProvider is used twice. Here it takes boundHelpers with 0 and backs
        // getNetworkExecutor. Later it takes renderObjects with 1 to make locationsMask.
        provider = new NetworkExecutorProvider(this.boundHelpers, 0);
        if (provider instanceof LazyProvider) {
            this.remove = provider;
        } else {
            this.remove = new LazyProvider(provider);
        }
        // settingsProvider backs getSettings. This MultiProvider takes five inputs, while the one
        // for metricsProvider takes five with trailing 13.
        provider = new MultiProvider(this.renderObjects, this.helperBindings, this.logVerboseProvider, this.latentScriptTransliterator, this.queryContexts, 6);
        if (provider instanceof LazyProvider) {
            this.settingsProvider = provider;
        } else {
            this.settingsProvider = new LazyProvider(provider);
        }
        provider = UrlProviderHolder.INSTANCE;
        if (provider instanceof LazyProvider) {
            this.urlProvider = provider;
        } else {
            this.urlProvider = new LazyProvider(provider);
        }
        provider = new AdContextProvider(this.adContext, 0);
        if (provider instanceof LazyProvider) {
            this.adContextValues = provider;
        } else {
            this.adContextValues = new LazyProvider(provider);
        }
        // contextBoundValues and contextDependentValues are both built from adContext and
        // adContextValues, through two different provider classes.
        this.contextBoundValues = new ContextBoundProvider(this.adContext, this.adContextValues);
        provider = new SingleArgProvider(this.timeSourceProvider, 14);
        if (provider instanceof LazyProvider) {
            this.timeSourceValues = provider;
        } else {
            this.timeSourceValues = new LazyProvider(provider);
        }
        this.contextDependentValues = new ContextDependentProvider(this.adContext, this.adContextValues);
        provider = SignalValuesHolder.INSTANCE;
        if (provider instanceof LazyProvider) {
            this.signalValues = provider;
        } else {
            this.signalValues = new LazyProvider(provider);
        }
        this.helperContexts = new HelperContextProvider(sharedHelper, this.renderObjects);
        provider = new SourceProvider(this.helperContexts, this.timeSourceProvider, 3);
        if (provider instanceof LazyProvider) {
            this.targetLikes = provider;
        } else {
            this.targetLikes = new LazyProvider(provider);
        }
        provider = PolicyValuesHolder.INSTANCE;
        if (provider instanceof LazyProvider) {
            this.policyValues = provider;
        } else {
            this.policyValues = new LazyProvider(provider);
        }
        this.currentDispatches = new HelperStateProvider(sharedHelper, this.renderObjects);
        provider = new BoundProvider(this.currentDispatches, this.timeSourceProvider, 5);
        if (provider instanceof LazyProvider) {
            this.drawListSplitter = provider;
        } else {
            this.drawListSplitter = new LazyProvider(provider);
        }
        provider = new SingleArgProvider(this.timeSourceProvider, 24);
        if (provider instanceof LazyProvider) {
            this.signalSourcePromise = provider;
        } else {
            this.signalSourcePromise = new LazyProvider(provider);
        }
        this.renderValues = new RenderProvider(this.renderObjects);
        provider = DataStoreHolder.INSTANCE;
        if (provider instanceof LazyProvider) {
            this.dataStore = provider;
        } else {
            this.dataStore = new LazyProvider(provider);
        }
        this.clockProvider = new ModuleProvider(adModule, 1);
        provider = new ContextValueProvider(this.adContext, this.mappedTransliterations);
        if (provider instanceof LazyProvider) {
            this.pleaseDeliverDispatchListener = provider;
        } else {
            this.pleaseDeliverDispatchListener = new LazyProvider(provider);
        }
        this.deliverDispatchListener = new ContextComponentProvider(this.adContext, this.cacheMode);
        this.dumpAdViewState = new MetricsBoundProvider(this.renderObjects, this.metricsProvider);
        provider = RegistryValuesHolder.INSTANCE;
        if (provider instanceof LazyProvider) {
            this.registryValues = provider;
        } else {
            this.registryValues = new LazyProvider(provider);
        }
        this.filterLikeCaches = new ModuleProvider(adModule, 3);
        provider = new ContextualProvider(extraConfig, this.renderObjects, this.transliterations, this.metricsProvider);
        if (provider instanceof LazyProvider) {
            this.logOnNewGoogleCallSignal = provider;
        } else {
            this.logOnNewGoogleCallSignal = new LazyProvider(provider);
        }
        this.moduleValues = new ModuleProvider(adModule, 4);
        // Reads the same scheduled executor and clock providers that createTaskRunner uses.
        this.remoteGeolocationCacheLock = new ScheduledClockProvider(this.scheduledExecutorProvider, this.timeSourceProvider);
        provider = ShadowCachesHolder.INSTANCE;
        if (provider instanceof LazyProvider) {
            this.withShadowCaches = provider;
        } else {
            this.withShadowCaches = new LazyProvider(provider);
        }
        provider = DebugRenderHolder.INSTANCE;
        if (provider instanceof LazyProvider) {
            this.debugRenderIfNeededContinuation = provider;
        } else {
            this.debugRenderIfNeededContinuation = new LazyProvider(provider);
        }
        provider = new NetworkExecutorProvider(this.renderObjects, 1);
        if (provider instanceof LazyProvider) {
            this.locationsMask = provider;
        } else {
            this.locationsMask = new LazyProvider(provider);
        }
        provider = CloseAdHolder.INSTANCE;
        if (provider instanceof LazyProvider) {
            this.closeAd = provider;
        } else {
            this.closeAd = new LazyProvider(provider);
        }
        provider = new SingleArgProvider(this.renderObjects, 28);
        if (provider instanceof LazyProvider) {
            this.scoreDataStore = provider;
        } else {
            this.scoreDataStore = new LazyProvider(provider);
        }
    }

    /**
     * Each getter calls get() on one provider field and casts the result. The cast throws
     * ClassCastException if that provider yields another type.
     */
    @Override
    public final Executor getExecutor() {
        return (Executor) this.clickHistory.get();
    }

    @Override
    public final ScheduledExecutorService getScheduledExecutor() {
        return (ScheduledExecutorService) this.scheduledExecutorProvider.get();
    }

    @Override
    public final vd_2 getAdPlayer() {
        return (vd_2) this.appMeasurementSignalProction.get();
    }

    /**
     * Returns a new TaskRunner on every call. Its executor and clock still come from the shared
     * scheduledExecutorProvider and timeSourceProvider fields.
     */
    @Override
    public final TaskRunner createTaskRunner() {
        return new TaskRunner((ScheduledExecutorService) this.scheduledExecutorProvider.get(), (Clock) this.timeSourceProvider.get());
    }

    @Override
    public final bf_2 getRequestHandler() {
        return (bf_2) this.audioContent2.get();
    }

    @Override
    public final AdSettings getSettings() {
        return (AdSettings) this.settingsProvider.get();
    }

    @Override
    public final NetworkExecutor getNetworkExecutor() {
        return (NetworkExecutor) this.remove.get();
    }

    @Override
    public final ClientCache getClientCache() {
        return (ClientCache) this.score.get();
    }

    /**
     * Each call returns a new ServiceComponent holding this component and the given params.
     */
    @Override
    public final ServiceComponent createSession(p_2 params) {
        return new ServiceComponent(this.self, params);
    }

    @Override
    public final UrlProvider getUrlProvider() {
        return (UrlProvider) this.urlProvider.get();
    }

    @Override
    public final PersistenceStore getPersistence() {
        return (PersistenceStore) this.updateQueryContext.get();
    }

    @Override
    public final CoreRunner getCoreRunner() {
        return (CoreRunner) this.queryContexts.get();
    }

    @Override
    public final MetricsProvider getMetricsProvider() {
        return (MetricsProvider) this.metricsProvider.get();
    }

    /**
     * These static accessors return the Provider itself, not its value, so callers can call get()
     * later. A null component argument causes a NullPointerException.
     */
    public static Provider contextDependentValuesOf(AdsComponent component) {
        return component.contextDependentValues;
    }

    public static Provider listenerOf(AdsComponent component) {
        return component.listener;
    }

    public static Provider cacheModeOf(AdsComponent component) {
        return component.cacheMode;
    }

    public static Provider renderValuesOf(AdsComponent component) {
        return component.renderValues;
    }

    public static Provider clickHistoryOf(AdsComponent component) {
        return component.clickHistory;
    }

    public static Provider constantValuesOf(AdsComponent component) {
        return component.constantValues;
    }

    public static Provider latentScriptTransliteratorOf(AdsComponent component) {
        return component.latentScriptTransliterator;
    }

    public static Provider dataStoreOf(AdsComponent component) {
        return component.dataStore;
    }

    public static Provider helperBindingsOf(AdsComponent component) {
        return component.helperBindings;
    }

    public static Provider urlBuilderObservationOf(AdsComponent component) {
        return component.urlBuilderObservation;
    }

    public static Provider appsGateOf(AdsComponent component) {
        return component.appsGate;
    }

    public static Provider registryValuesOf(AdsComponent component) {
        return component.registryValues;
    }

    public static Provider timeSourceProviderOf(AdsComponent component) {
        return component.timeSourceProvider;
    }

    public static Provider renderObjectsOf(AdsComponent component) {
        return component.renderObjects;
    }

    public static Provider metricsProviderOf(AdsComponent component) {
        return component.metricsProvider;
    }

    public static Provider clockProviderOf(AdsComponent component) {
        return component.clockProvider;
    }

    public static Provider badLayoutConstructionOf(AdsComponent component) {
        return component.badLayoutConstruction;
    }

    public static Provider audioContent2Of(AdsComponent component) {
        return component.audioContent2;
    }

    public static Provider dumpAdViewStateOf(AdsComponent component) {
        return component.dumpAdViewState;
    }

    public static Provider signalValuesOf(AdsComponent component) {
        return component.signalValues;
    }

    public static Provider queryContextsOf(AdsComponent component) {
        return component.queryContexts;
    }

    public static Provider pleaseDeliverDispatchListenerOf(AdsComponent component) {
        return component.pleaseDeliverDispatchListener;
    }

    public static Provider targetStatesOf(AdsComponent component) {
        return component.targetStates;
    }

    public static Provider signalSourcePromiseOf(AdsComponent component) {
        return component.signalSourcePromise;
    }

    public static Provider remoteGeolocationCacheLockOf(AdsComponent component) {
        return component.remoteGeolocationCacheLock;
    }

    public static Provider scheduledExecutorProviderOf(AdsComponent component) {
        return component.scheduledExecutorProvider;
    }

    public static Provider fileResultsOf(AdsComponent component) {
        return component.fileResults;
    }

    public static Provider deliverDispatchListenerOf(AdsComponent component) {
        return component.deliverDispatchListener;
    }

    public static Provider cpuUsageTrackerFactoryOf(AdsComponent component) {
        return component.cpuUsageTrackerFactory;
    }

    public static Provider transliterationsOf(AdsComponent component) {
        return component.transliterations;
    }

    public static Provider updateQueryContextOf(AdsComponent component) {
        return component.updateQueryContext;
    }

    /**
     * createSessionCallback, createBackgroundSession and createDispatchSession differ only in the
     * int passed to SessionBuilder with this.self: 1, 0 and 2.
     */
    @Override
    public final SessionBuilder createSessionCallback() {
        return new SessionBuilder(this.self, 1);
    }

    @Override
    public final SessionBuilder createBackgroundSession() {
        return new SessionBuilder(this.self, 0);
    }

    @Override
    public final EventPublisher createEventPublisher() {
        return new EventPublisher(this.self);
    }

    @Override
    public final LoaderSession createAdLoader() {
        return new LoaderSession(this.self);
    }

    @Override
    public final AdRequestQueue createRequestQueue() {
        return new AdRequestQueue(this.self);
    }

    @Override
    public final SessionBuilder createDispatchSession() {
        return new SessionBuilder(this.self, 2);
    }

    /**
     * Builds a fresh td_2 around this component on each call. It is a separate object from the
     * adContext passed to the constructor.
     */
    @Override
    public final td_2 createAdContext() {
        return new td_2(this.self);
    }

    /**
     * createTimer and createTimeoutTimer differ only in the int given to jb_2: 6 and 5.
     */
    @Override
    public final jb_2 createTimer() {
        return new jb_2(this.self, 6);
    }

    @Override
    public final jb_2 createTimeoutTimer() {
        return new jb_2(this.self, 5);
    }

    /**
     * createCacheSession and createNetworkSession pass 0 and 1 to SubcomponentBuilder, each time
     * with a new builder.
     */
    @Override
    public final SubcomponentBuilder createCacheSession() {
        return new SubcomponentBuilder(this.self, 0);
    }

    @Override
    public final SubcomponentBuilder createNetworkSession() {
        return new SubcomponentBuilder(this.self, 1);
    }

    @Override
    public final com.google.android.gms.internal.ads.bh createBridge() {
        return new com.google.android.gms.internal.ads.bh(this.self);
    }
}
