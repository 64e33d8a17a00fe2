/*
 * Builds the dependency graph around the request object passed in as ads. The constructor combines
 * that object, the bridge and the two parent components into a chain of provider objects, each
 * taking earlier providers as inputs. Most factories are wrapped exactly once in LazyProvider.
 * Listener providers are merged into SetProvider instances from a list of single providers and a
 * list of group providers, and each set then feeds an emitter or a holder. Everything is stored in
 * final fields. The only method, eventSource(), reads from the event emitter at the end of one of
 * these chains.
 */
package app.ads3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import factories.OneArgFactory;
import factories.ThreeArgFactory;
import modules.ModuleSwitch;
import support.SupportSwitch;

/**
 * Implements AdsComponentBase's eventSource(). Every other member is a public final field assigned
 * once in the constructor.
 */
public final class AdsComponent2 extends AdsComponentBase
{
    /**
     * Parent component whose shared providers, such as threadPoolProvider, networkClient,
     * executorProvider and userProvider, are inputs to many factories below.
     */
    public final AdsComponent adsComponent;
    /**
     * Second parent component. It supplies the shared context, clock, signals and session
     * providers, plus most of the ready-made listener providers that are merged into the listener
     * sets.
     */
    public final AdsComponent4 adsComponent4;
    /**
     * Created once with argument 8 and shared by three factories: loaderProvider,
     * configuredFailureProvider and relayRewardProvider.
     */
    public final ModuleSwitch moduleSwitch;
    /**
     * Request object passed in. Three providers are built directly from it:
     * requestContextProvider, textProvider and extrasProvider.
     */
    public final com.google.android.gms.internal.ads.bh ads;
    public final AdsBridge bridge;
    /**
     * Created with argument 9 and read only by the SupportFactory behind supportViewProvider.
     */
    public final SupportSwitch supportSwitch;
    /**
     * Created with argument 5 and handed only to the ConfiguredFactory behind
     * configuredViewProvider.
     */
    public final com.google.android.gms.internal.ads.to adsModule;
    /**
     * Never wrapped in LazyProvider and the most widely shared input. It feeds the configured,
     * device info, secure message, request state, core, request builder, sender, dispatch, user
     * request, request events, outcome and configured view factories.
     */
    public final Provider requestContextProvider;
    public final Provider configuredProvider;
    public final Provider loaderProvider;
    public final Provider cacheProvider;
    public final Provider deviceInfoProvider;
    public final Provider secureMessageProvider;
    public final Provider contextProvider;
    public final Provider messageCacheProvider;
    public final Provider assembledMessageProvider;
    public final Provider deviceMessageProvider;
    public final Provider clickListenerSet;
    public final Provider clickEmitter;
    public final Provider htmlProvider;
    public final Provider htmlTaskProvider;
    public final Provider textProvider;
    public final Provider extrasProvider;
    public final Provider requestStateProvider;
    public final Provider bridgeRequestProvider;
    public final Provider bridgeResponseProvider;
    /**
     * Five derived providers (coreImpression, coreLoad, coreEvent, coreFailure, coreLoaded) each
     * pair this provider with fallbackProvider. None of the five is itself wrapped in
     * LazyProvider.
     */
    public final Provider coreProvider;
    public final Provider coreImpressionProvider;
    public final Provider impressionListenerSet;
    public final Provider impressionEmitter;
    public final Provider requestBuilderProvider;
    public final Provider requestSenderProvider;
    public final Provider loadProvider;
    public final Provider htmlLoadProvider;
    public final Provider coreLoadProvider;
    public final Provider loadListenerSet;
    public final Provider loadEmitter;
    public final Provider eventProvider;
    public final Provider htmlEventProvider;
    public final Provider htmlDispatchProvider;
    public final Provider dispatchListenerSet;
    public final Provider dispatchProvider;
    public final Provider dispatchEventProvider;
    public final Provider coreEventProvider;
    public final Provider messageEventProvider;
    public final Provider eventListenerSet;
    public final Provider eventEmitter;
    public final Provider userRequestProvider;
    public final Provider appEventProvider;
    public final Provider appEventListenerSet;
    public final Provider appEventEmitter;
    public final Provider htmlMetadataProvider;
    public final Provider metadataListenerSet;
    public final Provider metadataEmitter;
    public final Provider htmlVideoProvider;
    public final Provider dispatchVideoProvider;
    public final Provider videoListenerSet;
    public final Provider videoEmitter;
    public final Provider requestEventsProvider;
    public final Provider bridgeEventsProvider;
    public final Provider configuredFailureProvider;
    public final Provider coreFailureProvider;
    public final Provider failureListenerSet;
    public final Provider failureEmitter;
    public final Provider impressionRelay;
    public final Provider relayRewardProvider;
    public final Provider htmlRewardProvider;
    public final Provider rewardListenerSet;
    public final Provider rewardEmitter;
    public final Provider playbackListenerSet;
    public final Provider playbackEmitter;
    public final Provider adapterProvider;
    public final Provider adapterListenerSet;
    public final Provider adapterEmitter;
    public final Provider htmlLoadedProvider;
    public final Provider coreLoadedProvider;
    public final Provider loadedListenerSet;
    public final Provider loadedHolder;
    public final Provider leaveProvider;
    public final Provider leaveListenerSet;
    public final Provider interactionProvider;
    public final Provider bridgeBindingProvider;
    public final Provider messageOutcomeProvider;
    public final Provider outcomeListenerSet;
    public final Provider outcomeProvider;
    public final Provider configuredViewProvider;
    public final Provider supportViewProvider;
    public final Provider pingListenerSet;
    public final Provider pingEmitter;
    /**
     * Top of the graph. Nothing in this class reads it after it is assigned.
     */
    public final Provider componentProvider;
    
    /**
     * Builds every provider in dependency order. Java rejects reading a blank final field through
     * this before it is definitely assigned, so moving a line above the lines that build its
     * inputs fails to compile. The recurring idiom x instanceof LazyProvider ? x : new
     * LazyProvider(x), or its negated form, wraps a factory once and leaves an existing
     * LazyProvider unwrapped.
     */
    public AdsComponent2(final AdsComponent adsComponent, final AdsComponent4 adsComponent4, final com.google.android.gms.internal.ads.bh ads, final AdsBridge bridge) {
        this.adsComponent = adsComponent;
        this.adsComponent4 = adsComponent4;
        this.moduleSwitch = new ModuleSwitch(8);
        this.ads = ads;
        this.bridge = bridge;
        this.supportSwitch = new SupportSwitch(9);
        this.adsModule = new com.google.android.gms.internal.ads.to(5);
        this.requestContextProvider = new RequestContextProvider(ads);
        final Provider configured = new ThreeArgFactory(adsComponent4.sharedContextProvider, this.requestContextProvider, adsComponent.sizeProvider, 17);
        // static read with no further use
        final Object unset = LazyProvider.UNSET;
        // The negated test used here and the positive test used on the next lines give the same
        // result: only a provider that is not already a LazyProvider gets wrapped.
        this.configuredProvider = !(configured instanceof LazyProvider) ? new LazyProvider(configured) : configured;
        final ListenerBinding loader = new ListenerBinding(this.moduleSwitch, this.configuredProvider);
        // The cast to Object keeps this instanceof legal. When the declared type could never be a
        // LazyProvider, a direct instanceof test is a compile-time error.
        this.loaderProvider = (Object) loader instanceof LazyProvider ? loader : new LazyProvider(loader);
        final OneArgFactory cache = new OneArgFactory(adsComponent.slotProvider, 12);
        this.cacheProvider = (Object) cache instanceof LazyProvider ? cache : new LazyProvider(cache);
        final OneArgFactory deviceInfo = new OneArgFactory(this.requestContextProvider, 13);
        this.deviceInfoProvider = (Object) deviceInfo instanceof LazyProvider ? deviceInfo : new LazyProvider(deviceInfo);
        final SignalSource defaultSignals = SignalSources.DEFAULT;
        // The secure message provider feeds two branches: contextProvider, through the network
        // client, and messageCacheProvider, together with cacheProvider.
        final Provider secureMessage = new FourArgFactory(this.requestContextProvider, adsComponent.cacheStore, this.deviceInfoProvider, defaultSignals, 1);
        this.secureMessageProvider = !(secureMessage instanceof LazyProvider) ? new LazyProvider(secureMessage) : secureMessage;
        final TwoArgFactory context = new TwoArgFactory(adsComponent.networkClient, this.secureMessageProvider, 1);
        this.contextProvider = (Object) context instanceof LazyProvider ? context : new LazyProvider(context);
        // One shared DirectRefs instance, used only by the message cache factory.
        final DirectRef keyManagementProvider = DirectRefs.INSTANCE;
        final Provider messageCache = new ThreeArgFactory(this.secureMessageProvider, this.cacheProvider, keyManagementProvider, 3);
        this.messageCacheProvider = !(messageCache instanceof LazyProvider) ? new LazyProvider(messageCache) : messageCache;
        // Joins the cache, context and message cache providers with the thread pool and connection
        // providers from adsComponent. Three factories then pair this provider with
        // fallbackProvider and deviceInfoProvider: device message, message event and message
        // outcome.
        final Provider assembledMessage = new FiveArgFactory(this.cacheProvider, this.contextProvider, adsComponent.threadPoolProvider, this.messageCacheProvider, adsComponent.connectionProvider, 1);
        this.assembledMessageProvider = !(assembledMessage instanceof LazyProvider) ? new LazyProvider(assembledMessage) : assembledMessage;
        // A single ExecutorRefs instance passed to 17 factories below. In every one except
        // interactionProvider it is the second argument, after the provider that does the work.
        final ExecutorRef fallbackProvider = ExecutorRefs.INSTANCE;
        // Same three inputs as messageEventProvider and messageOutcomeProvider. Only the final
        // integer differs, so these are three separate factory instances.
        final Provider deviceMessage = new ThreeArgFactory(this.assembledMessageProvider, fallbackProvider, this.deviceInfoProvider, 5);
        this.deviceMessageProvider = !(deviceMessage instanceof LazyProvider) ? new LazyProvider(deviceMessage) : deviceMessage;
        // static read with no further use
        final int setSize = SetProvider.SIZE;
        // Capacities equal the adds that follow: one single (loaderProvider) and three groups.
        // Neither list has to grow.
        final ArrayList clickSingles = new ArrayList<>(1);
        final ArrayList clickGroups = new ArrayList<>(3);
        clickGroups.add(adsComponent4.clickListenersMain);
        clickGroups.add(adsComponent4.clickListenersExtra);
        clickSingles.add(this.loaderProvider);
        // deviceMessageProvider goes into the group list, not the singles list, so SetProvider
        // receives it the same way as the two adsComponent4 click collections.
        clickGroups.add(this.deviceMessageProvider);
        // SetProvider takes the singles list first and the group list second. Within each list,
        // providers keep their ArrayList insertion order.
        this.clickListenerSet = new SetProvider(clickSingles, clickGroups);
        final Provider click = new OneArgFactory(this.clickListenerSet, 20);
        this.clickEmitter = !(click instanceof LazyProvider) ? new LazyProvider(click) : click;
        // One shared html provider. Eight factories below (task, load, event, dispatch, metadata,
        // video, reward, loaded) each pair it with adsComponent.threadPoolProvider.
        final Provider html = HtmlProviderHolder.INSTANCE;
        this.htmlProvider = !(html instanceof LazyProvider) ? new LazyProvider(html) : html;
        final TwoArgFactory htmlTask = new TwoArgFactory(this.htmlProvider, adsComponent.threadPoolProvider, 7);
        this.htmlTaskProvider = (Object) htmlTask instanceof LazyProvider ? htmlTask : new LazyProvider(htmlTask);
        this.textProvider = new RequestOptionsProvider(ads);
        this.extrasProvider = new RequestExtrasProvider(ads);
        final Provider requestState = new FiveArgFactory(adsComponent.executorProvider, adsComponent.userProvider, this.requestContextProvider, this.extrasProvider, adsComponent4.clockProvider, 12);
        this.requestStateProvider = !(requestState instanceof LazyProvider) ? new LazyProvider(requestState) : requestState;
        // Two BridgeFactory instances over the same bridge, differing only in the 0 or 1 argument.
        // They become the core factory's bridge request and response inputs.
        this.bridgeRequestProvider = new BridgeFactory(bridge, 0);
        this.bridgeResponseProvider = new BridgeFactory(bridge, 1);
        // Fourteen inputs, including requestStateProvider and both bridge factories, so all of
        // them must be assigned before this line.
        final Provider core = new CoreFactory(adsComponent.networkClient, fallbackProvider, adsComponent.threadPoolProvider, adsComponent.tokenProvider, this.textProvider, this.requestContextProvider, adsComponent4.signalsProvider, this.requestStateProvider, this.bridgeRequestProvider, this.bridgeResponseProvider, adsComponent.featureProvider, adsComponent4.sessionProvider, adsComponent.stateProvider, adsComponent4.clockProvider);
        this.coreProvider = !(core instanceof LazyProvider) ? new LazyProvider(core) : core;
        this.coreImpressionProvider = new BinaryFactory(this.coreProvider, fallbackProvider, 5);
        // Three singles (the adsComponent4 main listener, htmlTaskProvider and
        // coreImpressionProvider) and two adsComponent4 groups, matching the capacities.
        final ArrayList impressionSingles = new ArrayList<>(3);
        final ArrayList impressionGroups = new ArrayList<>(2);
        impressionSingles.add(adsComponent4.impressionListenerMain);
        impressionGroups.add(adsComponent4.impressionListenersMain);
        impressionGroups.add(adsComponent4.impressionListenersExtra);
        impressionSingles.add(this.htmlTaskProvider);
        impressionSingles.add(this.coreImpressionProvider);
        this.impressionListenerSet = new SetProvider(impressionSingles, impressionGroups);
        final Provider impression = new OneArgFactory(this.impressionListenerSet, 21);
        // Must exist before impressionRelay and componentProvider, which both take this emitter as
        // an input.
        this.impressionEmitter = !(impression instanceof LazyProvider) ? new LazyProvider(impression) : impression;
        final Provider requestBuilder = new SixArgFactory(adsComponent.networkClient, adsComponent.packageProvider, adsComponent.auditProvider, this.textProvider, this.requestContextProvider, adsComponent.executorProvider, 2);
        this.requestBuilderProvider = !(requestBuilder instanceof LazyProvider) ? new LazyProvider(requestBuilder) : requestBuilder;
        final SevenArgFactory requestSender = new SevenArgFactory(adsComponent.networkClient, adsComponent.packageProvider, this.textProvider, this.requestContextProvider, adsComponent.executorProvider, adsComponent.behaviorFactoryProvider, adsComponent4.authProvider, 2);
        this.requestSenderProvider = (Object) requestSender instanceof LazyProvider ? requestSender : new LazyProvider(requestSender);
        // The load, event, adapter and leave providers are four ThreeArgFactory instances over the
        // same builder, fallback and sender inputs, told apart only by their last argument.
        final Provider load = new ThreeArgFactory(this.requestBuilderProvider, fallbackProvider, this.requestSenderProvider, 14);
        this.loadProvider = !(load instanceof LazyProvider) ? new LazyProvider(load) : load;
        final Provider htmlLoad = new BinaryFactory(this.htmlProvider, adsComponent.threadPoolProvider, 7);
        this.htmlLoadProvider = !(htmlLoad instanceof LazyProvider) ? new LazyProvider(htmlLoad) : htmlLoad;
        this.coreLoadProvider = new TwoArgFactory(this.coreProvider, fallbackProvider, 4);
        // Five singles (two adsComponent4 listeners plus the load, html load and core load
        // providers) and two adsComponent4 groups.
        final ArrayList loadSingles = new ArrayList<>(5);
        final ArrayList loadGroups = new ArrayList<>(2);
        loadSingles.add(adsComponent4.loadListenerMain);
        loadSingles.add(this.adsComponent4.loadListenerExtra);
        loadGroups.add(this.adsComponent4.loadListenersMain);
        loadGroups.add(this.adsComponent4.loadListenersExtra);
        loadSingles.add(this.loadProvider);
        loadSingles.add(this.htmlLoadProvider);
        loadSingles.add(this.coreLoadProvider);
        this.loadListenerSet = new SetProvider(loadSingles, loadGroups);
        final Provider loadEvents = new OneArgFactory(this.loadListenerSet, 18);
        this.loadEmitter = !(loadEvents instanceof LazyProvider) ? new LazyProvider(loadEvents) : loadEvents;
        final Provider event = new ThreeArgFactory(this.requestBuilderProvider, fallbackProvider, this.requestSenderProvider, 15);
        this.eventProvider = !(event instanceof LazyProvider) ? new LazyProvider(event) : event;
        final Provider htmlEvent = new TwoArgFactory(this.htmlProvider, this.adsComponent.threadPoolProvider, 8);
        this.htmlEventProvider = !(htmlEvent instanceof LazyProvider) ? new LazyProvider(htmlEvent) : htmlEvent;
        final Provider htmlDispatch = new TwoArgFactory(this.htmlProvider, this.adsComponent.threadPoolProvider, 10);
        this.htmlDispatchProvider = !(htmlDispatch instanceof LazyProvider) ? new LazyProvider(htmlDispatch) : htmlDispatch;
        final ArrayList dispatchSingles = new ArrayList<>(1);
        final ArrayList dispatchGroups = new ArrayList<>(1);
        dispatchGroups.add(this.adsComponent4.dispatchListeners);
        dispatchSingles.add(this.htmlDispatchProvider);
        this.dispatchListenerSet = new SetProvider(dispatchSingles, dispatchGroups);
        // Unlike most listener sets, the dispatch set does not become an emitter by itself. It is
        // joined with requestContextProvider, and that result reaches the event set through
        // dispatchEventProvider and the video set through dispatchVideoProvider.
        final Provider dispatch = new BinaryFactory(this.dispatchListenerSet, this.requestContextProvider, 11);
        this.dispatchProvider = !(dispatch instanceof LazyProvider) ? new LazyProvider(dispatch) : dispatch;
        this.dispatchEventProvider = new BinaryFactory(this.dispatchProvider, fallbackProvider, 3);
        this.coreEventProvider = new BinaryFactory(this.coreProvider, fallbackProvider, 6);
        final Provider messageEvent = new ThreeArgFactory(this.assembledMessageProvider, fallbackProvider, this.deviceInfoProvider, 4);
        this.messageEventProvider = !(messageEvent instanceof LazyProvider) ? new LazyProvider(messageEvent) : messageEvent;
        // Six singles and three groups. messageEventProvider joins the groups next to the two
        // adsComponent4 event collections.
        final ArrayList eventSingles = new ArrayList<>(6);
        final ArrayList eventGroups = new ArrayList<>(3);
        eventSingles.add(this.adsComponent4.eventListenerMain);
        eventSingles.add(this.adsComponent4.eventListenerExtra);
        eventGroups.add(this.adsComponent4.eventListenersMain);
        eventGroups.add(this.adsComponent4.eventListenersExtra);
        eventSingles.add(this.eventProvider);
        eventSingles.add(this.htmlEventProvider);
        eventSingles.add(this.dispatchEventProvider);
        eventSingles.add(this.coreEventProvider);
        eventGroups.add(this.messageEventProvider);
        this.eventListenerSet = new SetProvider(eventSingles, eventGroups);
        final Provider events = new OneArgFactory(this.eventListenerSet, 19);
        // This is the emitter eventSource() reads. It is also an input to requestEventsProvider,
        // so it has to be built before that provider.
        this.eventEmitter = !(events instanceof LazyProvider) ? new LazyProvider(events) : events;
        // Pairs the request context with adsComponent's user provider. It reaches listeners only
        // through appEventProvider in the app event set.
        final Provider userRequest = new BinaryFactory(this.requestContextProvider, this.adsComponent.userProvider, 12);
        this.userRequestProvider = !(userRequest instanceof LazyProvider) ? new LazyProvider(userRequest) : userRequest;
        this.appEventProvider = new BinaryFactory(this.userRequestProvider, fallbackProvider, 4);
        final ArrayList appEventSingles = new ArrayList<>(1);
        final ArrayList appEventGroups = new ArrayList<>(1);
        appEventGroups.add(this.adsComponent4.appEventListeners);
        appEventSingles.add(this.appEventProvider);
        this.appEventListenerSet = new SetProvider(appEventSingles, appEventGroups);
        // App events and metadata build their emitters with IndexedSetFactory rather than
        // OneArgFactory.
        final Provider appEvents = new IndexedSetFactory(this.appEventListenerSet, 2);
        this.appEventEmitter = !(appEvents instanceof LazyProvider) ? new LazyProvider(appEvents) : appEvents;
        final Provider htmlMetadata = new BinaryFactory(this.htmlProvider, this.adsComponent.threadPoolProvider, 10);
        this.htmlMetadataProvider = !(htmlMetadata instanceof LazyProvider) ? new LazyProvider(htmlMetadata) : htmlMetadata;
        final ArrayList metadataSingles = new ArrayList<>(1);
        final ArrayList metadataGroups = new ArrayList<>(1);
        metadataGroups.add(this.adsComponent4.metadataListeners);
        metadataSingles.add(this.htmlMetadataProvider);
        this.metadataListenerSet = new SetProvider(metadataSingles, metadataGroups);
        final Provider metadata = new IndexedSetFactory(this.metadataListenerSet, 1);
        this.metadataEmitter = !(metadata instanceof LazyProvider) ? new LazyProvider(metadata) : metadata;
        final Provider htmlVideo = new BinaryFactory(this.htmlProvider, this.adsComponent.threadPoolProvider, 9);
        this.htmlVideoProvider = !(htmlVideo instanceof LazyProvider) ? new LazyProvider(htmlVideo) : htmlVideo;
        this.dispatchVideoProvider = new TwoArgFactory(this.dispatchProvider, fallbackProvider, 2);
        final ArrayList videoSingles = new ArrayList<>(2);
        final ArrayList videoGroups = new ArrayList<>(1);
        videoGroups.add(this.adsComponent4.videoListeners);
        videoSingles.add(this.htmlVideoProvider);
        videoSingles.add(this.dispatchVideoProvider);
        this.videoListenerSet = new SetProvider(videoSingles, videoGroups);
        final Provider video = new OneArgFactory(this.videoListenerSet, 24);
        this.videoEmitter = !(video instanceof LazyProvider) ? new LazyProvider(video) : video;
        // Reads both the event and video emitters, so both must be built first. It then feeds two
        // bridge bindings: bridgeEventsProvider into the failure groups and bridgeBindingProvider
        // into the outcome groups.
        final Provider requestEvents = new ThreeArgFactory(this.requestContextProvider, this.eventEmitter, this.videoEmitter, 10);
        this.requestEventsProvider = !(requestEvents instanceof LazyProvider) ? new LazyProvider(requestEvents) : requestEvents;
        this.bridgeEventsProvider = new BridgeBinding(bridge, this.requestEventsProvider);
        final Provider configuredFailure = new ModuleFactory(this.moduleSwitch, this.configuredProvider, 1);
        this.configuredFailureProvider = !(configuredFailure instanceof LazyProvider) ? new LazyProvider(configuredFailure) : configuredFailure;
        this.coreFailureProvider = new TwoArgFactory(this.coreProvider, fallbackProvider, 6);
        // Six singles and four groups, matching the capacities. The singles are four adsComponent4
        // listeners, configuredFailureProvider and coreFailureProvider. The groups are three
        // adsComponent4 collections and bridgeEventsProvider.
        final ArrayList failureSingles = new ArrayList<>(6);
        final ArrayList failureGroups = new ArrayList<>(4);
        failureSingles.add(this.adsComponent4.failureListenerMain);
        failureSingles.add(this.adsComponent4.failureListenerExtra);
        failureSingles.add(this.adsComponent4.failureListenerAux);
        failureGroups.add(this.adsComponent4.failureListenersMain);
        failureGroups.add(this.adsComponent4.failureListenersExtra);
        failureGroups.add(this.adsComponent4.failureListenersAux);
        failureSingles.add(this.adsComponent4.failureListenerLate);
        failureGroups.add(this.bridgeEventsProvider);
        failureSingles.add(this.configuredFailureProvider);
        failureSingles.add(this.coreFailureProvider);
        this.failureListenerSet = new SetProvider(failureSingles, failureGroups);
        final Provider failure = new OneArgFactory(this.failureListenerSet, 22);
        this.failureEmitter = !(failure instanceof LazyProvider) ? new LazyProvider(failure) : failure;
        // Wraps the already-built impression emitter. moduleSwitch then turns the result into the
        // first reward single, relayRewardProvider.
        final Provider relay = new OneArgFactory(this.impressionEmitter, 16);
        this.impressionRelay = !(relay instanceof LazyProvider) ? new LazyProvider(relay) : relay;
        this.relayRewardProvider = new ModuleFactory(this.moduleSwitch, this.impressionRelay, 0);
        final Provider htmlReward = new TwoArgFactory(this.htmlProvider, this.adsComponent.threadPoolProvider, 9);
        this.htmlRewardProvider = !(htmlReward instanceof LazyProvider) ? new LazyProvider(htmlReward) : htmlReward;
        final ArrayList rewardSingles = new ArrayList<>(2);
        final ArrayList rewardGroups = new ArrayList<>(1);
        rewardGroups.add(this.adsComponent4.rewardListeners);
        rewardSingles.add(this.relayRewardProvider);
        rewardSingles.add(this.htmlRewardProvider);
        this.rewardListenerSet = new SetProvider(rewardSingles, rewardGroups);
        final Provider reward = new OneArgFactory(this.rewardListenerSet, 25);
        this.rewardEmitter = !(reward instanceof LazyProvider) ? new LazyProvider(reward) : reward;
        // No singles, so this set holds only adsComponent4.playbackListeners. Its emitter uses
        // ListenerSetWrapper instead of a numbered factory.
        final List playbackSingles = Collections.emptyList();
        final ArrayList playbackGroups = new ArrayList<>(1);
        playbackGroups.add(this.adsComponent4.playbackListeners);
        this.playbackListenerSet = new SetProvider(playbackSingles, playbackGroups);
        final Provider playback = new ListenerSetWrapper(this.playbackListenerSet);
        this.playbackEmitter = !(playback instanceof LazyProvider) ? new LazyProvider(playback) : playback;
        final Provider adapter = new ThreeArgFactory(this.requestBuilderProvider, fallbackProvider, this.requestSenderProvider, 13);
        this.adapterProvider = !(adapter instanceof LazyProvider) ? new LazyProvider(adapter) : adapter;
        final ArrayList adapterSingles = new ArrayList<>(1);
        // The adapter set, like the leave set, has exactly one single and an empty group list.
        final List adapterGroups = Collections.emptyList();
        adapterSingles.add(this.adapterProvider);
        this.adapterListenerSet = new SetProvider(adapterSingles, adapterGroups);
        final Provider adapterEvents = new OneArgFactory(this.adapterListenerSet, 27);
        this.adapterEmitter = !(adapterEvents instanceof LazyProvider) ? new LazyProvider(adapterEvents) : adapterEvents;
        final Provider htmlLoaded = new BinaryFactory(this.htmlProvider, this.adsComponent.threadPoolProvider, 8);
        this.htmlLoadedProvider = !(htmlLoaded instanceof LazyProvider) ? new LazyProvider(htmlLoaded) : htmlLoaded;
        this.coreLoadedProvider = new TwoArgFactory(this.coreProvider, fallbackProvider, 5);
        final ArrayList loadedSingles = new ArrayList<>(2);
        final ArrayList loadedGroups = new ArrayList<>(1);
        loadedGroups.add(this.adsComponent4.loadedListeners);
        loadedSingles.add(this.htmlLoadedProvider);
        loadedSingles.add(this.coreLoadedProvider);
        this.loadedListenerSet = new SetProvider(loadedSingles, loadedGroups);
        // The loaded set is wrapped in ListenerSetHolder rather than an emitter. With the leave
        // set, it goes straight into interactionProvider.
        this.loadedHolder = new ListenerSetHolder(this.loadedListenerSet);
        final Provider leave = new ThreeArgFactory(this.requestBuilderProvider, fallbackProvider, this.requestSenderProvider, 12);
        this.leaveProvider = !(leave instanceof LazyProvider) ? new LazyProvider(leave) : leave;
        final ArrayList leaveSingles = new ArrayList<>(1);
        final List leaveGroups = Collections.emptyList();
        leaveSingles.add(this.leaveProvider);
        this.leaveListenerSet = new SetProvider(leaveSingles, leaveGroups);
        // The only factory here that takes fallbackProvider as its third argument rather than its
        // second.
        final Provider interaction = new FourArgFactory(this.loadedHolder, this.leaveListenerSet, fallbackProvider, this.adsComponent.tokenProvider, 6);
        this.interactionProvider = !(interaction instanceof LazyProvider) ? new LazyProvider(interaction) : interaction;
        // Same bridge and requestEventsProvider as bridgeEventsProvider, but built as a
        // ListenerBinding and placed in the outcome groups instead of the failure groups.
        this.bridgeBindingProvider = new ListenerBinding(bridge, this.requestEventsProvider);
        final Provider messageOutcome = new ThreeArgFactory(this.assembledMessageProvider, fallbackProvider, this.deviceInfoProvider, 6);
        this.messageOutcomeProvider = !(messageOutcome instanceof LazyProvider) ? new LazyProvider(messageOutcome) : messageOutcome;
        // The outcome set has no singles and three groups: adsComponent4.outcomeListeners,
        // bridgeBindingProvider and messageOutcomeProvider.
        final List outcomeSingles = Collections.emptyList();
        final ArrayList outcomeGroups = new ArrayList<>(3);
        outcomeGroups.add(this.adsComponent4.outcomeListeners);
        outcomeGroups.add(this.bridgeBindingProvider);
        outcomeGroups.add(this.messageOutcomeProvider);
        this.outcomeListenerSet = new SetProvider(outcomeSingles, outcomeGroups);
        final ThreeArgFactory outcome = new ThreeArgFactory(this.adsComponent4.sharedContextProvider, this.outcomeListenerSet, this.requestContextProvider, 18);
        this.outcomeProvider = (Object) outcome instanceof LazyProvider ? outcome : new LazyProvider(outcome);
        // Used twice: as an input to supportViewProvider and directly by componentProvider.
        final ConfiguredFactory configuredView = new ConfiguredFactory(this.adsModule, this.adsComponent4.sharedContextProvider, this.adsComponent.cacheStore, this.requestContextProvider, this.adsComponent.layoutProvider);
        this.configuredViewProvider = (Object) configuredView instanceof LazyProvider ? configuredView : new LazyProvider(configuredView);
        final SupportFactory supportView = new SupportFactory(this.supportSwitch, this.adsComponent4.sharedContextProvider, this.configuredViewProvider);
        this.supportViewProvider = (Object) supportView instanceof LazyProvider ? supportView : new LazyProvider(supportView);
        final List pingSingles = Collections.emptyList();
        final ArrayList pingGroups = new ArrayList<>(1);
        pingGroups.add(this.adsComponent4.pingListeners);
        this.pingListenerSet = new SetProvider(pingSingles, pingGroups);
        final Provider ping = new OneArgFactory(this.pingListenerSet, 26);
        this.pingEmitter = !(ping instanceof LazyProvider) ? new LazyProvider(ping) : ping;
        // Built last because its 17 inputs include the load, impression, reward, ping and metadata
        // emitters, plus the outcome, assembled message and both view providers.
        final Provider component = new ComponentFactory(this.loadEmitter, this.impressionEmitter, this.adsComponent4.componentConfigProvider, this.rewardEmitter, this.adsComponent4.componentStateProvider, this.adsComponent.threadPoolProvider, this.outcomeProvider, this.assembledMessageProvider, this.supportViewProvider, this.configuredViewProvider, this.adsComponent.featureProvider, this.pingEmitter, this.adsComponent.executorProvider, this.adsComponent.userProvider, this.adsComponent.auditProvider, this.adsComponent.behaviorFactoryProvider, this.metadataEmitter);
        this.componentProvider = !(component instanceof LazyProvider) ? new LazyProvider(component) : component;
    }
    
    /**
     * Calls get() on eventEmitter each time and casts the result to AdEventEmitter. If the
     * provider yields any other type, this throws ClassCastException.
     */
    @Override
    public final AdEventEmitter eventSource() {
        return (AdEventEmitter)this.eventEmitter.get();
    }
}
