/*
 * Builds, in one constructor, a fixed graph of provider objects for an ad-loading scope, then
 * exposes a few of its roots through the overridden getters. Each provider is constructed from
 * earlier providers, from provider fields of the parent component, or from the module arguments,
 * so the order of statements follows those dependencies. Most results are wrapped in
 * SingleProvider, and many are first gathered into ListProvider lists or string-keyed MapProvider
 * maps before being passed to larger providers such as bidProvider, contextBuilder and
 * viewBuilder. After construction, callers read through getLoader, getAdView, getBanner, getConfig
 * and getScheduler, or call createSession, which hands this instance to each new session.
 */
package app.ads3;

import extras.ExtrasModule;
import factory.GroupProvider;
import factory.OptionProvider;
import factory.PipelineProvider;
import params.ParamsModule;
import request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Every field is public and final, so the whole graph is fixed once the constructor returns and
 * any code holding this object can read any node directly.
 */
public final class AdsComponent3 extends BaseFactory {
    /**
     * Holds the same reference as this. As a field initializer it runs before the constructor
     * body, so it is already set when selfProvider and createSession read it.
     */
    public final AdsComponent3 self = this;
    /**
     * The parent component. Its provider fields (contextProvider, executorProvider, flagsProvider
     * and many others) are read throughout the constructor, and createSession passes it on to each
     * new session.
     */
    public final AdsComponent component;
    /**
     * Kept as a field because getScheduler reads it after construction; inside the constructor it
     * is also passed to FsProvider, BinderProvider, InitProvider, ConfigHolder and ThreadProvider.
     */
    public final ContextModule contextModule;
    /**
     * Kept as a field because getConfig returns its settings. Inside the constructor it also feeds
     * builderProvider, adapterProvider, loadHolder and every LocaleHolder.
     */
    public final ConfigModule configModule;
    /**
     * Left unwrapped, and passed into many of the providers below. getScheduler does not go
     * through this field; it calls FsProvider.fromModule on contextModule instead.
     */
    public final Provider fsProvider;
    public final Provider loaderProvider;
    public final Provider queueFactory;
    public final Provider serviceProvider13;
    public final Provider profileProvider;
    public final Provider handlerFactory;
    public final Provider eventSink;
    public final Provider eventFactory;
    public final Provider signalsStage;
    public final Provider rendererStage;
    public final Provider stageMap;
    public final Provider comboProvider;
    public final Provider combineProvider21;
    public final Provider eventSourceList;
    public final Provider groupProvider29;
    public final Provider responseSourceList;
    public final Provider valueProvider17;
    public final Provider combineProvider29;
    public final Provider groupProvider28;
    public final Provider combineProvider23;
    public final Provider requestBuilder8;
    public final Provider tokenHolder;
    public final Provider readerProvider;
    public final Provider writerProvider;
    public final Provider parserProvider;
    public final Provider handlerProvider;
    public final Provider filterProvider0;
    public final Provider requestSourceList;
    public final Provider collectionSource;
    public final Provider decoderProvider16;
    public final Provider optionProvider9;
    public final Provider measurementMap;
    public final Provider binderProvider;
    public final Provider optionProvider10;
    public final Provider optionProvider8;
    public final Provider optionProvider3;
    public final Provider optionProvider4;
    public final Provider optionProvider7;
    public final Provider optionProvider5;
    public final Provider optionProvider11;
    public final Provider optionProvider6;
    public final Provider settingMap;
    public final Provider pairProvider;
    public final Provider argsProvider;
    public final Provider reportFactory;
    public final Provider builderProvider;
    public final Provider matcherProvider9;
    public final Provider moduleBinderProvider;
    public final Provider loadParamsProvider;
    public final Provider delayProvider20;
    public final Provider delayProvider17;
    public final Provider combineProvider22;
    public final Provider decoderProvider1;
    public final Provider groupProvider26;
    public final Provider requestBuilder1;
    public final Provider localeHolder5;
    public final Provider delayProvider25;
    public final Provider combineProvider25;
    public final Provider counterProvider;
    public final Provider combineProvider28;
    public final Provider combineProvider27;
    public final Provider groupProvider11;
    public final Provider delayProvider3;
    public final Provider initProvider;
    public final Provider holderProvider4;
    public final Provider serviceProvider22;
    public final Provider filterProvider2;
    public final Provider clockSourceList;
    public final Provider decoderProvider9;
    public final Provider serviceProvider23;
    public final Provider matcherProvider4;
    public final Provider valueProvider22;
    public final Provider configHolder;
    public final Provider filterProvider9;
    public final Provider filterProvider6;
    public final Provider matcherProvider6;
    public final Provider valueProvider27;
    public final Provider serviceProvider24;
    public final Provider filterProvider4;
    public final Provider decoderProvider0;
    public final Provider matcherProvider2;
    public final Provider decoderProvider11;
    public final Provider matcherProvider8;
    public final Provider valueProvider26;
    public final Provider decoderProvider10;
    public final Provider valueProvider25;
    public final Provider filterProvider8;
    public final Provider filterProvider3;
    public final Provider valueProvider18;
    public final Provider trackingProvider1;
    public final Provider filterProvider10;
    public final Provider renderParamsProvider;
    public final Provider valueProvider23;
    public final Provider matcherProvider7;
    public final Provider serviceProvider26;
    public final Provider matcherProvider5;
    public final Provider holderProvider5;
    public final Provider filterProvider7;
    public final Provider serviceProvider25;
    public final Provider decoderProvider8;
    public final Provider valueProvider21;
    public final Provider signalSourceList;
    public final Provider wrapperProvider;
    public final Provider bidProvider;
    public final Provider schedulerProvider;
    public final Provider matcherProvider1;
    public final Provider delayProvider29;
    public final Provider adapterSourceList;
    public final Provider adapterProvider;
    public final Provider threadProvider;
    public final Provider trackingProvider3;
    public final Provider selfProvider;
    public final Provider serviceProvider0;
    public final Provider optionProvider17;
    public final Provider trackingProvider0;
    public final Provider frameProvider3;
    public final Provider rendererMap;
    public final Provider optionProvider15;
    public final Provider contextBuilder;
    public final Provider shutdownProvider2;
    public final Provider delayProvider18;
    public final Provider shutdownSourceList;
    public final Provider optionProvider29;
    public final Provider emptyProvider;
    public final Provider configHolder2;
    public final Provider pipelineProvider2;
    public final Provider actionProvider;
    public final Provider serviceHolder;
    public final Provider taskProvider;
    public final Provider frameProvider1;
    public final Provider networkMap;
    public final Provider clockProviderCase2;
    public final Provider delayProvider19;
    public final Provider holderProvider0;
    public final Provider extrasBinderProvider;
    public final Provider groupProvider25;
    public final Provider requestBuilder4;
    public final Provider localeHolder14;
    public final Provider delayProvider24;
    public final Provider pairHolder;
    public final Provider delayProvider27;
    public final Provider loadSourceList;
    public final Provider listHolder;
    public final Provider signalGroupProvider;
    public final Provider viewBuilder;
    public final Provider requestBuilder2;
    public final Provider localeHolder0;
    public final Provider shutdownProvider0;
    public final Provider requestBuilder0;
    public final Provider localeHolder8;
    public final Provider clockProviderCase1;
    public final Provider combineProvider19;
    public final Provider requestBuilder7;
    public final Provider localeHolder7;
    public final Provider localeHolder13;
    public final Provider clockProviderCase0;
    public final Provider combineProvider18;
    public final Provider requestBuilder6;
    public final Provider localeHolder4;
    public final Provider localeHolder18;
    public final Provider localeHolder16;
    public final Provider shutdownProvider1;
    public final Provider combineProvider20;
    public final Provider groupProvider27;
    public final Provider requestBuilder3;
    public final Provider localeHolder9;
    public final Provider localeHolder1;
    public final Provider matcherProvider0;
    public final Provider requestBuilder5;
    public final Provider localeHolder15;
    public final Provider localeSourceList;
    public final Provider optionProvider28;
    public final Provider localeHolder2;
    public final Provider loadHolder;
    public final Provider localeHolder6;
    public final Provider localeHolder11;
    public final Provider singleLocaleList;
    public final Provider optionProvider23;
    public final Provider localeHolder17;
    public final Provider localeHolder3;

    /**
     * Each module argument has a narrow reach here. paramsModule reaches only the ShutdownProvider
     * and ClockProvider2 instances, adModule only the RequestBuilder instances, extrasModule only
     * extrasBinderProvider, and gmsModule only moduleBinderProvider. loadParams and renderParams
     * are each turned into an InstanceProvider.
     */
    public AdsComponent3(AdsComponent component, ParamsModule paramsModule, com.google.android.gms.internal.ads.to gmsModule, ExtrasModule extrasModule, com.google.android.gms.internal.ads.ad_2 adModule, ConfigModule configModule, ContextModule contextModule, SlotInfo slotInfo, LoadParams loadParams, RenderParams renderParams) {
        this.component = component;
        this.contextModule = contextModule;
        this.configModule = configModule;
        // Built first because many later providers take it, and a final field must be assigned
        // before any later statement reads it.
        this.fsProvider = new FsProvider(contextModule);
        // Wrap in SingleProvider unless it is one already.
        LoaderFactory loader = new LoaderFactory(component.storeProvider, 4);
        // The cast to Object lets the instanceof test compile even when the static type of loader
        // could never be a SingleProvider. Without it, the Java compiler rejects an instanceof
        // between incompatible class types.
        this.loaderProvider = (Object) loader instanceof SingleProvider ? loader : new SingleProvider(loader);
        StaticFactory queue = QueueFactories.INSTANCE;
        // Same inline wrap-once check, applied to a shared static instance rather than a freshly
        // built provider.
        this.queueFactory = (Object) queue instanceof SingleProvider ? queue : new SingleProvider(queue);
        // The trailing integer is the only argument that varies between the many ServiceProvider
        // instances built from this class below (0, 13, 22 to 26).
        ServiceProvider cacheService = new ServiceProvider(component.cacheProvider, component.settingsProvider, this.fsProvider, this.queueFactory, 13);
        this.serviceProvider13 = (Object) cacheService instanceof SingleProvider ? cacheService : new SingleProvider(cacheService);
        // executors and clock are read once into locals, so every provider below that takes them
        // receives the same instances.
        ExecutorSource executors = BackgroundExecutors.INSTANCE;
        ClockSource clock = SystemClocks.INSTANCE;
        // profileProvider is not wrapped here. Its only consumer in this constructor is
        // viewBuilder.
        this.profileProvider = new ProfileProvider(component.timerProvider, component.contextProvider, component.executorProvider, this.fsProvider, executors, clock, this.loaderProvider, this.serviceProvider13);
        this.handlerFactory = new HandlerFactory(component.contextProvider);
        Provider sinks = EventSinks.INSTANCE;
        // Same wrap-once check written with a negated test. Because the static type is already
        // Provider, no Object cast is needed.
        this.eventSink = !(sinks instanceof SingleProvider) ? new SingleProvider(sinks) : sinks;
        StaticFactory timeFactory = TimeFactories.INSTANCE;
        // Depends on handlerFactory and eventSink, both assigned just above. After wrapping,
        // eventFactory also feeds comboProvider, delayProvider20 and trackingProvider0.
        Provider events = new EventFactory(component.contextProvider, this.handlerFactory, component.executorProvider, timeFactory, this.eventSink, 5);
        this.eventFactory = !(events instanceof SingleProvider) ? new SingleProvider(events) : events;
        Provider signals = SignalsStage.INSTANCE;
        this.signalsStage = !(signals instanceof SingleProvider) ? new SingleProvider(signals) : signals;
        Provider renderer = RendererStage.INSTANCE;
        this.rendererStage = !(renderer instanceof SingleProvider) ? new SingleProvider(renderer) : renderer;
        // A LinkedHashMap keeps insertion order, so any walk over this map sees SIGNALS before
        // RENDERER. The integer argument matches the two entries put.
        LinkedHashMap stages = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(2));
        stages.put(com.google.android.gms.internal.ads.kh.SIGNALS, this.signalsStage);
        stages.put(com.google.android.gms.internal.ads.kh.RENDERER, this.rendererStage);
        this.stageMap = new MapProvider(stages);
        // comboProvider joins eventFactory with the stage map. combineProvider21 then pairs it
        // with executors and ends up in the collection side of requestSourceList.
        this.comboProvider = new ComboProvider(this.eventFactory, this.stageMap);
        Provider combined21 = new CombineProvider(executors, this.comboProvider, 21);
        this.combineProvider21 = !(combined21 instanceof SingleProvider) ? new SingleProvider(combined21) : combined21;
        // ListProvider takes two lists. The first holds the entries that the builder form further
        // down adds with add, and the second holds those it adds with addCollection. Here the
        // second list is empty.
        ArrayList eventSources = new ArrayList<>(2);
        List noEventCollections = Collections.emptyList();
        eventSources.add(EventSource.INSTANCE);
        eventSources.add(LoggerSource.INSTANCE);
        this.eventSourceList = new ListProvider(eventSources, noEventCollections);
        // Reads the wrapped serviceProvider13 and the event list built just above, so it must come
        // after both.
        Provider grouped29 = new GroupProvider(this.serviceProvider13, this.eventSourceList, component.clockProvider, 29);
        this.groupProvider29 = !(grouped29 instanceof SingleProvider) ? new SingleProvider(grouped29) : grouped29;
        ArrayList responseSources = new ArrayList<>(1);
        List noResponseCollections = Collections.emptyList();
        responseSources.add(ResponseSource.INSTANCE);
        this.responseSourceList = new ListProvider(responseSources, noResponseCollections);
        // Builds a chain: valueProvider17 from eventSink, then combineProvider29 with the response
        // list, then groupProvider28 with groupProvider29. groupProvider28 becomes one of the two
        // request sources.
        Provider value17 = new ValueProvider(this.eventSink, 17);
        this.valueProvider17 = !(value17 instanceof SingleProvider) ? new SingleProvider(value17) : value17;
        Provider combined29 = new CombineProvider(this.responseSourceList, this.valueProvider17, 29);
        this.combineProvider29 = !(combined29 instanceof SingleProvider) ? new SingleProvider(combined29) : combined29;
        Provider grouped28 = new GroupProvider(this.groupProvider29, executors, this.combineProvider29, 28);
        this.groupProvider28 = !(grouped28 instanceof SingleProvider) ? new SingleProvider(grouped28) : grouped28;
        // combineProvider23 is shared by all nine RequestBuilder instances in this constructor.
        // With adModule and executors they all take the same inputs and differ only in the
        // trailing integer, 0 to 8.
        Provider combined23 = new CombineProvider(component.requestProvider, component.timerProvider, 23);
        this.combineProvider23 = !(combined23 instanceof SingleProvider) ? new SingleProvider(combined23) : combined23;
        this.requestBuilder8 = new RequestBuilder(adModule, this.combineProvider23, executors, 8);
        // tokenHolder starts a chain: reader, then writer, then parser, then handler, then
        // filterProvider0. tokenHolder and writerProvider are also reused later by
        // schedulerProvider, and tokenHolder by frameProvider1.
        Provider token = TokenHolder.INSTANCE;
        this.tokenHolder = !(token instanceof SingleProvider) ? new SingleProvider(token) : token;
        this.readerProvider = new ReaderProvider(component.contextProvider);
        this.writerProvider = new WriterProvider(this.readerProvider, component.fileProvider);
        this.parserProvider = new ParserProvider(this.writerProvider, component.preferencesProvider);
        this.handlerProvider = new HandlerProvider(this.tokenHolder, this.parserProvider);
        Provider filtered0 = new FilterProvider(this.handlerProvider, executors, 0);
        this.filterProvider0 = !(filtered0 instanceof SingleProvider) ? new SingleProvider(filtered0) : filtered0;
        // The adds below alternate between the two lists, but only the order within each list
        // matters. Sources end up as groupProvider28 then filterProvider0; collections end up as
        // combineProvider21 then requestBuilder8.
        ArrayList requestSources = new ArrayList<>(2);
        ArrayList requestCollections = new ArrayList<>(2);
        requestCollections.add(this.combineProvider21);
        requestSources.add(this.groupProvider28);
        requestCollections.add(this.requestBuilder8);
        requestSources.add(this.filterProvider0);
        this.requestSourceList = new ListProvider(requestSources, requestCollections);
        // decoderProvider16, built on this collection source, is one of the most shared nodes. It
        // feeds combineProvider27, bidProvider, contextBuilder and viewBuilder.
        this.collectionSource = new CollectionSource(this.requestSourceList);
        Provider decoded16 = new DecoderProvider(executors, component.versionProvider, this.collectionSource, 16);
        this.decoderProvider16 = !(decoded16 instanceof SingleProvider) ? new SingleProvider(decoded16) : decoded16;
        this.optionProvider9 = new OptionProvider(component.measurementProvider, 9);
        // A single-entry map keyed by the string shown. pairProvider later joins it with
        // settingMap.
        LinkedHashMap measurementOptions = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(1));
        measurementOptions.put("setAppMeasurementNPA", this.optionProvider9);
        this.measurementMap = new MapProvider(measurementOptions);
        // binderProvider is wrapped once and then reused by about a dozen providers below,
        // including optionProvider10, counterProvider, combineProvider27 and 28, the
        // TrackingProvider and FrameProvider instances, and serviceHolder.
        Provider binder = new BinderProvider(contextModule, component.contextProvider);
        this.binderProvider = !(binder instanceof SingleProvider) ? new SingleProvider(binder) : binder;
        this.optionProvider10 = new OptionProvider(this.binderProvider, 10);
        this.optionProvider8 = new OptionProvider(component.browserProvider, 8);
        // Among the eight setting options, only optionProvider3 is wrapped. optionProvider4 reads
        // the same preferencesProvider with another integer and stays unwrapped; optionProvider5,
        // 6 and 11 all read flagsProvider.
        Provider option3 = new OptionProvider(component.preferencesProvider, 3);
        this.optionProvider3 = !(option3 instanceof SingleProvider) ? new SingleProvider(option3) : option3;
        this.optionProvider4 = new OptionProvider(component.preferencesProvider, 4);
        this.optionProvider7 = new OptionProvider(component.contextProvider, 7);
        this.optionProvider5 = new OptionProvider(component.flagsProvider, 5);
        this.optionProvider11 = new OptionProvider(component.flagsProvider, 11);
        this.optionProvider6 = new OptionProvider(component.flagsProvider, 6);
        // Eight distinct keys, matching the integer argument. In a LinkedHashMap a repeated key
        // would replace the earlier value but keep its original position, so adding a duplicate
        // key here would silently drop one option.
        LinkedHashMap settingOptions = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(8));
        settingOptions.put("setCookie", this.optionProvider10);
        settingOptions.put("setRenderInBrowser", this.optionProvider8);
        settingOptions.put("contentUrlOptedOutSetting", this.optionProvider3);
        settingOptions.put("contentVerticalOptedOutSetting", this.optionProvider4);
        settingOptions.put("setAppMeasurementConsentConfig", this.optionProvider7);
        settingOptions.put("setInspectorGesture", this.optionProvider5);
        settingOptions.put("setTestMode", this.optionProvider11);
        settingOptions.put("setPolicyViolations", this.optionProvider6);
        this.settingMap = new MapProvider(settingOptions);
        // pairProvider needs both maps assigned first. Its only consumer in this constructor is
        // viewBuilder.
        this.pairProvider = new PairProvider(this.measurementMap, this.settingMap);
        this.argsProvider = new ArgsProvider(component.sessionProvider, component.userProvider, component.monitorProvider, component.packageProvider);
        ReportFactory reports = ReportFactories.INSTANCE;
        this.reportFactory = (Object) reports instanceof SingleProvider ? reports : new SingleProvider(reports);
        // Needs argsProvider and reportFactory, both assigned just above. The wrapped
        // builderProvider is later read by trackingProvider3, contextBuilder and nothing else
        // here.
        Provider builder = new BuilderProvider(configModule, component.clockProvider, this.argsProvider, this.reportFactory, component.viewProvider);
        this.builderProvider = !(builder instanceof SingleProvider) ? new SingleProvider(builder) : builder;
        // matcherProvider9 is wrapped before two consumers read it: moduleBinderProvider on the
        // next lines and holderProvider4 further down.
        Provider matched9 = new MatcherProvider(component.contextProvider, component.settingsProvider, 9);
        this.matcherProvider9 = !(matched9 instanceof SingleProvider) ? new SingleProvider(matched9) : matched9;
        this.moduleBinderProvider = new BinderProvider(gmsModule, this.matcherProvider9);
        // ofNullable is used here, unlike the of call made for self. loadParamsProvider is read by
        // delayProvider20 and valueProvider27.
        this.loadParamsProvider = InstanceProvider.ofNullable(loadParams);
        // delayProvider20 is the common base for delayProvider17, 18 and 19 and for
        // combineProvider18, 19 and 20. All six are built from (delayProvider20, executors, N) and
        // differ only in N.
        Provider delayed20 = new DelayProvider(this.eventFactory, this.loadParamsProvider, 20);
        this.delayProvider20 = !(delayed20 instanceof SingleProvider) ? new SingleProvider(delayed20) : delayed20;
        Provider delayed17 = new DelayProvider(this.delayProvider20, executors, 17);
        this.delayProvider17 = !(delayed17 instanceof SingleProvider) ? new SingleProvider(delayed17) : delayed17;
        // combineProvider22 and decoderProvider1 are the shared inputs of groupProvider25, 26 and
        // 27, which differ only in the trailing integer. groupProvider26 is wrapped inline; 25 and
        // 27 use SingleProvider.fromMethod.
        Provider combined22 = new CombineProvider(this.serviceProvider13, component.cacheProvider, 22);
        this.combineProvider22 = !(combined22 instanceof SingleProvider) ? new SingleProvider(combined22) : combined22;
        Provider decoded1 = new DecoderProvider(this.valueProvider17, component.packageProvider, component.settingsProvider, 1);
        this.decoderProvider1 = !(decoded1 instanceof SingleProvider) ? new SingleProvider(decoded1) : decoded1;
        Provider grouped26 = new GroupProvider(this.combineProvider22, executors, this.decoderProvider1, 26);
        this.groupProvider26 = !(grouped26 instanceof SingleProvider) ? new SingleProvider(grouped26) : grouped26;
        this.requestBuilder1 = new RequestBuilder(adModule, this.combineProvider23, executors, 1);
        this.localeHolder5 = new LocaleHolder(configModule, 5);
        // delayProvider25 is shared by two providers: combineProvider25, an unwrapped adapter
        // source, and delayProvider24, a load source built later.
        Provider delayed25 = new DelayProvider(component.flagsProvider, this.fsProvider, 25);
        this.delayProvider25 = !(delayed25 instanceof SingleProvider) ? new SingleProvider(delayed25) : delayed25;
        this.combineProvider25 = new CombineProvider(this.delayProvider25, executors, 25);
        // counterProvider is left unwrapped and passed directly into combineProvider28,
        // matcherProvider6 and bidProvider. combineProvider28 and combineProvider27 are both
        // wrapped and also go to bidProvider.
        this.counterProvider = new CounterProvider(this.binderProvider);
        Provider combined28 = new CombineProvider(this.binderProvider, this.counterProvider, 28);
        this.combineProvider28 = !(combined28 instanceof SingleProvider) ? new SingleProvider(combined28) : combined28;
        Provider combined27 = new CombineProvider(this.decoderProvider16, this.binderProvider, 27);
        this.combineProvider27 = !(combined27 instanceof SingleProvider) ? new SingleProvider(combined27) : combined27;
        // delayProvider3, built on groupProvider11, is read by initProvider, holderProvider4, the
        // three ShutdownProvider instances and the three ClockProvider2 instances.
        Provider grouped11 = new GroupProvider(component.clockProvider, component.settingsProvider, this.fsProvider, 11);
        this.groupProvider11 = !(grouped11 instanceof SingleProvider) ? new SingleProvider(grouped11) : grouped11;
        Provider delayed3 = new DelayProvider(component.clockProvider, this.groupProvider11, 3);
        this.delayProvider3 = !(delayed3 instanceof SingleProvider) ? new SingleProvider(delayed3) : delayed3;
        this.initProvider = new InitProvider(contextModule, this.delayProvider3);
        // The first of the 34 signal sources. It reads six earlier providers, so it cannot be
        // moved above initProvider or delayProvider3.
        this.holderProvider4 = new HolderProvider(this.initProvider, component.timeoutProvider, this.delayProvider3, this.matcherProvider9, this.fsProvider, this.serviceProvider13, 4);
        this.serviceProvider22 = new ServiceProvider(component.signalProvider, this.fsProvider, component.contextProvider, component.deviceProvider, 22);
        this.filterProvider2 = new FilterProvider(component.clockProvider, this.fsProvider, 2);
        // A one-element list holding the shared clock, with no collections. Both decoderProvider9
        // and valueProvider22 take it.
        List clockSources = new ArrayList<>(1);
        List noClockCollections = Collections.emptyList();
        clockSources.add(clock);
        this.clockSourceList = new ListProvider(clockSources, noClockCollections);
        this.decoderProvider9 = new DecoderProvider(executors, component.contextProvider, this.clockSourceList, 9);
        this.serviceProvider23 = new ServiceProvider(executors, component.connectivityProvider, component.historyProvider, component.keyProvider, 23);
        this.matcherProvider4 = new MatcherProvider(this.binderProvider, executors, 4);
        this.valueProvider22 = new ValueProvider(this.clockSourceList, 22);
        // configHolder is built from contextModule alone, and its only consumer here is
        // filterProvider9.
        this.configHolder = new ConfigHolder(contextModule);
        this.filterProvider9 = new FilterProvider(executors, this.configHolder, 9);
        this.filterProvider6 = new FilterProvider(component.contextProvider, executors, 6);
        this.matcherProvider6 = new MatcherProvider(this.counterProvider, this.combineProvider28, 6);
        this.valueProvider27 = new ValueProvider(this.loadParamsProvider, 27);
        this.serviceProvider24 = new ServiceProvider(executors, this.fsProvider, component.executorProvider, component.settingsProvider, 24);
        this.filterProvider4 = new FilterProvider(executors, component.contextProvider, 4);
        Provider decoded0 = new DecoderProvider(component.statsProvider, component.contextProvider, executors, 0);
        this.decoderProvider0 = !(decoded0 instanceof SingleProvider) ? new SingleProvider(decoded0) : decoded0;
        this.matcherProvider2 = new MatcherProvider(this.decoderProvider0, executors, 2);
        this.decoderProvider11 = new DecoderProvider(executors, component.contextProvider, component.executorProvider, 11);
        this.matcherProvider8 = new MatcherProvider(executors, component.contextProvider, 8);
        this.valueProvider26 = new ValueProvider(executors, 26);
        this.decoderProvider10 = new DecoderProvider(component.identityProvider, executors, component.contextProvider, 10);
        this.valueProvider25 = new ValueProvider(executors, 25);
        this.filterProvider8 = new FilterProvider(executors, component.browserProvider, 8);
        this.filterProvider3 = new FilterProvider(executors, component.deviceProvider, 3);
        ValueProvider connectivityValue = new ValueProvider(component.connectivityProvider, 18);
        // Same Object-cast wrap check used for loaderProvider, so instanceof compiles for a
        // concrete ValueProvider type.
        this.valueProvider18 = (Object) connectivityValue instanceof SingleProvider ? connectivityValue : new SingleProvider(connectivityValue);
        // trackingProvider1 takes the wrapped valueProvider18 together with the raw
        // connectivityProvider it was built from.
        this.trackingProvider1 = new TrackingProvider(executors, component.versionProvider, clock, component.extraProvider, this.binderProvider, this.fsProvider, this.valueProvider18, component.connectivityProvider, 1);
        this.filterProvider10 = new FilterProvider(executors, component.contextProvider, 10);
        // renderParamsProvider is read only by valueProvider23, which becomes a signal source.
        this.renderParamsProvider = InstanceProvider.ofNullable(renderParams);
        this.valueProvider23 = new ValueProvider(this.renderParamsProvider, 23);
        this.matcherProvider7 = new MatcherProvider(this.eventSink, this.queueFactory, 7);
        this.serviceProvider26 = new ServiceProvider(executors, component.jobProvider, this.fsProvider, clock, 26);
        this.matcherProvider5 = new MatcherProvider(executors, component.flagsProvider, 5);
        this.holderProvider5 = new HolderProvider(executors, component.versionProvider, clock, this.binderProvider, this.fsProvider, component.timerProvider, 5);
        this.filterProvider7 = new FilterProvider(executors, this.fsProvider, 7);
        this.serviceProvider25 = new ServiceProvider(component.contextProvider, component.deviceProvider, component.versionProvider, executors, 25);
        this.decoderProvider8 = new DecoderProvider(executors, this.fsProvider, component.consentProvider, 8);
        this.valueProvider21 = new ValueProvider(component.contextProvider, 21);
        // Capacity 34 matches the 34 adds that follow, and list order equals add order. Two
        // entries, signalProvider and metricsProvider, come straight from the parent component
        // rather than from fields of this class.
        List signalSources = new ArrayList<>(34);
        List noSignalCollections = Collections.emptyList();
        signalSources.add(this.holderProvider4);
        signalSources.add(this.serviceProvider22);
        signalSources.add(this.filterProvider2);
        signalSources.add(this.decoderProvider9);
        signalSources.add(this.serviceProvider23);
        signalSources.add(this.matcherProvider4);
        signalSources.add(this.valueProvider22);
        signalSources.add(this.filterProvider9);
        signalSources.add(this.filterProvider6);
        signalSources.add(this.matcherProvider6);
        signalSources.add(this.valueProvider27);
        signalSources.add(this.serviceProvider24);
        signalSources.add(this.filterProvider4);
        signalSources.add(this.matcherProvider2);
        signalSources.add(this.decoderProvider11);
        signalSources.add(this.component.signalProvider);
        signalSources.add(this.matcherProvider8);
        signalSources.add(this.component.metricsProvider);
        signalSources.add(this.valueProvider26);
        signalSources.add(this.decoderProvider10);
        signalSources.add(this.valueProvider25);
        signalSources.add(this.filterProvider8);
        signalSources.add(this.filterProvider3);
        signalSources.add(this.trackingProvider1);
        signalSources.add(this.filterProvider10);
        signalSources.add(this.valueProvider23);
        signalSources.add(this.matcherProvider7);
        signalSources.add(this.serviceProvider26);
        signalSources.add(this.matcherProvider5);
        signalSources.add(this.holderProvider5);
        signalSources.add(this.filterProvider7);
        signalSources.add(this.serviceProvider25);
        signalSources.add(this.decoderProvider8);
        signalSources.add(this.valueProvider21);
        this.signalSourceList = new ListProvider(signalSources, noSignalCollections);
        // wrapperProvider combines the full signal list with loaderProvider and the parent
        // monitorProvider, and is then handed to bidProvider.
        this.wrapperProvider = new WrapperProvider(component.contextProvider, executors, this.signalSourceList, this.loaderProvider, component.monitorProvider);
        Resolver resolver = Resolvers.INSTANCE;
        // bidProvider takes ten inputs and is itself unwrapped. schedulerProvider and viewBuilder
        // both receive this same provider object.
        this.bidProvider = new BidProvider(this.decoderProvider16, component.executorProvider, this.counterProvider, this.handlerFactory, resolver, this.combineProvider28, this.combineProvider27, component.preferencesProvider, this.eventSink, this.wrapperProvider);
        // Forms a chain: schedulerProvider, then matcherProvider1 (wrapped), then delayProvider29.
        // matcherProvider1 is also reused later for matcherProvider0.
        this.schedulerProvider = new SchedulerProvider(component.contextProvider, this.bidProvider, this.tokenHolder, this.writerProvider, component.preferencesProvider);
        Provider matched1 = new MatcherProvider(this.schedulerProvider, component.preferencesProvider, 1);
        this.matcherProvider1 = !(matched1 instanceof SingleProvider) ? new SingleProvider(matched1) : matched1;
        Provider delayed29 = new DelayProvider(this.matcherProvider1, executors, 29);
        this.delayProvider29 = !(delayed29 instanceof SingleProvider) ? new SingleProvider(delayed29) : delayed29;
        // Capacities 5 and 2 match the adds. Sources, in order: moduleBinderProvider,
        // delayProvider17, groupProvider26, combineProvider25, delayProvider29. Collections:
        // requestBuilder1, localeHolder5.
        List adapterSources = new ArrayList<>(5);
        List adapterCollections = new ArrayList<>(2);
        adapterSources.add(this.moduleBinderProvider);
        adapterSources.add(this.delayProvider17);
        adapterSources.add(this.groupProvider26);
        adapterCollections.add(this.requestBuilder1);
        adapterCollections.add(this.localeHolder5);
        adapterSources.add(this.combineProvider25);
        adapterSources.add(this.delayProvider29);
        this.adapterSourceList = new ListProvider(adapterSources, adapterCollections);
        // adapterProvider, wrapped with the Object-cast check, is what getBanner returns and is
        // also an input to contextBuilder.
        AdapterProvider adapter = new AdapterProvider(configModule, this.adapterSourceList);
        this.adapterProvider = (Object) adapter instanceof SingleProvider ? adapter : new SingleProvider(adapter);
        this.threadProvider = new ThreadProvider(contextModule);
        // trackingProvider3 needs builderProvider, initProvider and threadProvider, all assigned
        // above. Apart from being wrapped, it is used only by contextBuilder.
        Provider tracking3 = new TrackingProvider(this.builderProvider, component.executorProvider, this.initProvider, component.timeoutProvider, this.binderProvider, this.threadProvider, component.clockProvider, component.statsProvider, 3);
        this.trackingProvider3 = !(tracking3 instanceof SingleProvider) ? new SingleProvider(tracking3) : tracking3;
        // Hands this very object to frameProvider3 through selfProvider. Fields assigned after
        // this statement are not yet set at the moment it runs.
        this.selfProvider = InstanceProvider.of(this.self);
        Provider service0 = new ServiceProvider(component.contextProvider, component.versionProvider, component.queueProvider, this.loaderProvider, 0);
        this.serviceProvider0 = !(service0 instanceof SingleProvider) ? new SingleProvider(service0) : service0;
        this.optionProvider17 = new OptionProvider(component.outcomeProvider, 17);
        StaticFactory trackerFactory = TrackerFactories.INSTANCE;
        // trackingProvider0 reads serviceProvider0, built just above, plus optionProvider17 and
        // eventFactory, and is wrapped with the Object-cast check before frameProvider3 takes it.
        TrackingProvider tracking0 = new TrackingProvider(trackerFactory, this.binderProvider, component.statsProvider, this.serviceProvider0, component.executorProvider, component.tagProvider, this.eventFactory, this.optionProvider17, 0);
        this.trackingProvider0 = (Object) tracking0 instanceof SingleProvider ? tracking0 : new SingleProvider(tracking0);
        ClockSource elapsedClock = ElapsedClocks.INSTANCE;
        this.frameProvider3 = new FrameProvider(this.selfProvider, this.binderProvider, component.queryProvider, this.trackingProvider0, this.fsProvider, component.executorProvider, elapsedClock, 3);
        // A single-entry map keyed by the string shown, holding frameProvider3. optionProvider15
        // wraps the map provider and goes into contextBuilder.
        LinkedHashMap renderers = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(1));
        renderers.put("FirstPartyRendererAppOpenInterstitial", this.frameProvider3);
        this.rendererMap = new MapProvider(renderers);
        OptionProvider option15 = new OptionProvider(this.rendererMap, 15);
        this.optionProvider15 = (Object) option15 instanceof SingleProvider ? option15 : new SingleProvider(option15);
        // One of the last large assemblies. It needs decoderProvider16, builderProvider,
        // adapterProvider, trackingProvider3 and optionProvider15, so it cannot run earlier in the
        // constructor.
        this.contextBuilder = new ContextBuilder(component.contextProvider, this.decoderProvider16, this.builderProvider, this.adapterProvider, this.trackingProvider3, component.viewProvider, this.optionProvider15, executors, component.versionProvider, this.reportFactory, this.loaderProvider);
        this.shutdownProvider2 = new ShutdownProvider(paramsModule, this.delayProvider3, 2);
        Provider delayed18 = new DelayProvider(this.delayProvider20, executors, 18);
        this.delayProvider18 = !(delayed18 instanceof SingleProvider) ? new SingleProvider(delayed18) : delayed18;
        // Two sources and no collections: shutdownProvider2 and delayProvider18. optionProvider29,
        // wrapped over this list, goes to viewBuilder.
        List shutdownSources = new ArrayList<>(2);
        List noShutdownCollections = Collections.emptyList();
        shutdownSources.add(this.shutdownProvider2);
        shutdownSources.add(this.delayProvider18);
        this.shutdownSourceList = new ListProvider(shutdownSources, noShutdownCollections);
        Provider option29 = new OptionProvider(this.shutdownSourceList, 29);
        this.optionProvider29 = !(option29 instanceof SingleProvider) ? new SingleProvider(option29) : option29;
        // emptyProvider is built from a literal null through ofNullable and is passed as one of
        // viewBuilder's inputs.
        this.emptyProvider = InstanceProvider.ofNullable(null);
        this.configHolder2 = new ConfigHolder2(component.contextProvider);
        Transformer transformer = Transformers.INSTANCE;
        Validator validator = Validators.INSTANCE;
        // pipelineProvider2 is shared by actionProvider and taskProvider, so both receive the same
        // provider object.
        this.pipelineProvider2 = new PipelineProvider(component.contextProvider, component.queryProvider, executors, transformer, component.storageProvider, component.tokenProvider, component.uploadProvider, validator, component.storeProvider, 2);
        this.actionProvider = new ActionProvider(executors, this.configHolder2, this.pipelineProvider2);
        this.serviceHolder = new ServiceHolder(this.binderProvider);
        Transformer identityTransformer = IdentityTransformers.INSTANCE;
        this.taskProvider = new TaskProvider(identityTransformer, executors, this.serviceHolder, this.pipelineProvider2);
        this.frameProvider1 = new FrameProvider(component.contextProvider, this.fsProvider, this.taskProvider, executors, component.versionProvider, this.tokenHolder, this.loaderProvider, 1);
        LinkedHashMap networks = new LinkedHashMap<>(com.google.android.gms.internal.ads.jk.g(1));
        networks.put("Network", this.frameProvider1);
        // networkMap uses MapProvider2, not the MapProvider used for the other maps, and feeds
        // signalGroupProvider.
        this.networkMap = new MapProvider2(networks);
        this.clockProviderCase2 = new ClockProvider2(paramsModule, this.delayProvider3, 2);
        // From here on, wrapping goes through SingleProvider.fromMethod instead of the inline
        // instanceof check.
        this.delayProvider19 = SingleProvider.fromMethod(new DelayProvider(this.delayProvider20, executors, 19));
        // Three of its inputs are obtained from static AdsComponent helpers applied to component,
        // not from provider fields. The same holds for pairHolder below.
        this.holderProvider0 = SingleProvider.fromMethod(new HolderProvider(component.contextProvider, this.fsProvider, component.executorProvider, AdsComponent.cacheSource(component), AdsComponent.bufferSource(component), AdsComponent.optionsSource(component), 0));
        this.extrasBinderProvider = SingleProvider.fromMethod(new BinderProvider(extrasModule, this.holderProvider0));
        this.groupProvider25 = SingleProvider.fromMethod(new GroupProvider(this.combineProvider22, executors, this.decoderProvider1, 25));
        this.requestBuilder4 = new RequestBuilder(adModule, this.combineProvider23, executors, 4);
        this.localeHolder14 = new LocaleHolder(configModule, 14);
        this.delayProvider24 = new DelayProvider(this.delayProvider25, executors, 24);
        this.pairHolder = new PairHolder(AdsComponent.networkSource(component), AdsComponent.auditSource(component));
        this.delayProvider27 = SingleProvider.fromMethod(new DelayProvider(this.pairHolder, executors, 27));
        // The builder's sizes, 6 and 2, match the calls below: six add calls (clockProviderCase2,
        // delayProvider19, extrasBinderProvider, groupProvider25, delayProvider24,
        // delayProvider27) and two addCollection calls (requestBuilder4, localeHolder14).
        ListProviderBuilder loadSources = ListProvider.builder(6, 2);
        loadSources.add(this.clockProviderCase2);
        loadSources.add(this.delayProvider19);
        loadSources.add(this.extrasBinderProvider);
        loadSources.add(this.groupProvider25);
        loadSources.addCollection(this.requestBuilder4);
        loadSources.addCollection(this.localeHolder14);
        loadSources.add(this.delayProvider24);
        loadSources.add(this.delayProvider27);
        this.loadSourceList = loadSources.build();
        // Forms a chain: load list, then listHolder, then signalGroupProvider with networkMap and
        // executors. signalGroupProvider is the last input viewBuilder needs.
        this.listHolder = new ListHolder(this.loadSourceList);
        this.signalGroupProvider = new SignalGroupProvider(this.networkMap, executors, this.listHolder);
        // viewBuilder takes thirteen arguments gathered from across the constructor and is what
        // getAdView returns.
        this.viewBuilder = SingleProvider.fromMethod(new ViewBuilder(this.profileProvider, this.fsProvider, this.decoderProvider16, this.pairProvider, this.contextBuilder, this.optionProvider29, this.emptyProvider, this.actionProvider, this.bidProvider, executors, this.signalGroupProvider, this.reportFactory, 1));
        // The remaining RequestBuilder and LocaleHolder instances repeat the same constructor
        // inputs as earlier ones and differ only in the trailing integer.
        this.requestBuilder2 = new RequestBuilder(adModule, this.combineProvider23, executors, 2);
        this.localeHolder0 = new LocaleHolder(configModule, 0);
        this.shutdownProvider0 = new ShutdownProvider(paramsModule, this.delayProvider3, 0);
        this.requestBuilder0 = new RequestBuilder(adModule, this.combineProvider23, executors, 0);
        this.localeHolder8 = new LocaleHolder(configModule, 8);
        this.clockProviderCase1 = new ClockProvider2(paramsModule, this.delayProvider3, 1);
        this.combineProvider19 = SingleProvider.fromMethod(new CombineProvider(this.delayProvider20, executors, 19));
        this.requestBuilder7 = new RequestBuilder(adModule, this.combineProvider23, executors, 7);
        this.localeHolder7 = new LocaleHolder(configModule, 7);
        this.localeHolder13 = new LocaleHolder(configModule, 13);
        // clockProviderCase0, 1 and 2, like shutdownProvider0, 1 and 2, are all built from
        // (paramsModule, delayProvider3, N).
        this.clockProviderCase0 = new ClockProvider2(paramsModule, this.delayProvider3, 0);
        this.combineProvider18 = SingleProvider.fromMethod(new CombineProvider(this.delayProvider20, executors, 18));
        this.requestBuilder6 = new RequestBuilder(adModule, this.combineProvider23, executors, 6);
        this.localeHolder4 = new LocaleHolder(configModule, 4);
        this.localeHolder18 = new LocaleHolder(configModule, 18);
        this.localeHolder16 = new LocaleHolder(configModule, 16);
        this.shutdownProvider1 = SingleProvider.fromMethod(new ShutdownProvider(paramsModule, this.delayProvider3, 1));
        this.combineProvider20 = SingleProvider.fromMethod(new CombineProvider(this.delayProvider20, executors, 20));
        this.groupProvider27 = SingleProvider.fromMethod(new GroupProvider(this.combineProvider22, executors, this.decoderProvider1, 27));
        this.requestBuilder3 = new RequestBuilder(adModule, this.combineProvider23, executors, 3);
        this.localeHolder9 = new LocaleHolder(configModule, 9);
        this.localeHolder1 = new LocaleHolder(configModule, 1);
        this.matcherProvider0 = SingleProvider.fromMethod(new MatcherProvider(this.matcherProvider1, executors, 0));
        this.requestBuilder5 = new RequestBuilder(adModule, this.combineProvider23, executors, 5);
        this.localeHolder15 = new LocaleHolder(configModule, 15);
        // builder(0, 2) reserves no single sources and two collections, matching the two
        // addCollection calls below.
        ListProviderBuilder localeSources = ListProvider.builder(0, 2);
        localeSources.addCollection(this.requestBuilder5);
        localeSources.addCollection(this.localeHolder15);
        this.localeSourceList = localeSources.build();
        this.optionProvider28 = SingleProvider.fromMethod(new OptionProvider(this.localeSourceList, 28));
        this.localeHolder2 = new LocaleHolder(configModule, 2);
        // loadHolder is built from configModule alone, with no integer argument.
        this.loadHolder = new LoadHolder(configModule);
        this.localeHolder6 = new LocaleHolder(configModule, 6);
        this.localeHolder11 = new LocaleHolder(configModule, 11);
        // builder(0, 1) holds exactly one collection, localeHolder11, which optionProvider23 then
        // wraps.
        ListProviderBuilder singleLocale = ListProvider.builder(0, 1);
        singleLocale.addCollection(this.localeHolder11);
        this.singleLocaleList = singleLocale.build();
        this.optionProvider23 = SingleProvider.fromMethod(new OptionProvider(this.singleLocaleList, 23));
        this.localeHolder17 = new LocaleHolder(configModule, 17);
        this.localeHolder3 = new LocaleHolder(configModule, 3);
    }

    @Override
    public final Session createSession(com.google.android.gms.internal.ads.bh request, RequestInfo info, RequestOptions options) {
        // Each call builds a new AdLoaderComponent around the shared parent component and this
        // instance (via self), so every session sees the same provider graph.
        return new AdLoaderComponent(this.component, this.self, request, info, options);
    }

    @Override
    public final Settings getConfig() {
        // Reads the settings field of configModule directly; no provider is involved.
        return this.configModule.settings;
    }

    @Override
    public final Loader getLoader() {
        // Provider.get is called without a type argument here, so its result is cast. A value of
        // another type would raise a ClassCastException at this cast.
        return (Loader)this.loaderProvider.get();
    }

    @Override
    public final AdView getAdView() {
        // Delegates to viewBuilder, the fromMethod-wrapped provider assembled last in the
        // constructor.
        return (AdView)this.viewBuilder.get();
    }

    @Override
    public final Banner getBanner() {
        // Delegates to the wrapped adapterProvider, the same object contextBuilder received.
        return (Banner)this.adapterProvider.get();
    }

    @Override
    public final Scheduler getScheduler() {
        // Computes its result from contextModule on each call rather than reading the fsProvider
        // field.
        return FsProvider.fromModule(this.contextModule);
    }
}
