/*
 * Wires a graph of providers from an AdsComponent and a p_2 holder, ending in the provider that
 * getMainState() reads. The constructor builds factories in dependency order: each takes providers
 * assigned on earlier lines, so assignments must keep that order. Four stage providers are wrapped
 * lazily and put into a keyed map. That map is joined with the holder's value provider, collected
 * into a one-element provider set, and combined with the common provider to form the main state.
 * The other methods read the config provider or build RequestInfo and SignalsInfo from the
 * holder's RequestDetails.
 */
package app.ads3;

import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class ServiceComponent {
   public final Provider configProvider;
   public final Provider sourceProvider;
   public final Provider compositeProvider;
   public final Provider stateProvider;
   public final Provider joinProvider;
   public final Provider mergeProvider;
   public final Provider selectorProvider;
   public final Provider presetProvider;
   public final Provider fixedProvider;
   public final Provider singleProvider;
   public final Provider inputProvider;
   public final Provider groupProvider;
   public final Provider defaultCompositeProvider;
   public final Provider valueProvider;
   public final Provider gmsSignalsProvider;
   public final Provider buildUrlProvider;
   public final Provider httpProvider;
   public final Provider preProcessProvider;
   public final Provider stageMapProvider;
   public final Provider stageJoinProvider;
   public final Provider stageSetProvider;
   public final Provider collectedProvider;
   public final Provider mainStateProvider;
   public final AdsComponent adsComponent;
   public final com.google.android.gms.internal.ads.p_2 parcelHolder;

   public ServiceComponent(AdsComponent adsComponent, com.google.android.gms.internal.ads.p_2 parcelHolder) {
      this.adsComponent = adsComponent;
      this.parcelHolder = parcelHolder;
      // getConfig() reads this provider, which draws on the component's schedule provider.
      LazyProvider lazyConfig = new LazyProvider(new RequestConfigFactory(adsComponent.scheduleProvider, 4));
      this.configProvider = lazyConfig;
      // sourceProvider, stateProvider, inputProvider and valueProvider are all built over the same
      // parcelHolder.
      this.sourceProvider = new HolderSourceFactory(parcelHolder);
      // core, common and selector are shared inputs that several factories below reuse.
      StaticFactory staticFactory = StaticFactories.INSTANCE;
      Provider core = adsComponent.coreProvider;
      Provider common = adsComponent.commonProvider;
      SelectorFactory selector = SelectorSource.INSTANCE;
      this.compositeProvider = new CompositeFactory(staticFactory, core, common, selector, this.sourceProvider, 10);
      // Must be assigned before joinProvider, mergeProvider, presetProvider, groupProvider and
      // defaultCompositeProvider, because each of them takes it.
      this.stateProvider = new HolderStateFactory(parcelHolder);
      IndexedFactory indexed = IndexedFactories.INSTANCE;
      this.joinProvider = new JoinFactory(indexed, core, this.stateProvider, selector, 29);
      this.mergeProvider = new MergeFactory(staticFactory, this.sourceProvider, core, adsComponent.sharedProvider, common, selector, this.stateProvider, 7);
      SelectorFactory selectorDefaults = SelectorDefaults.INSTANCE;
      this.selectorProvider = new TripleFactory(selectorDefaults, selector, core, 12);
      PresetFactory preset = PresetFactories.INSTANCE;
      this.presetProvider = new TripleFactory(preset, selector, this.stateProvider, 13);
      FixedFactory fixed = FixedFactories.INSTANCE;
      this.fixedProvider = new TripleFactory(fixed, common, core, 14);
      this.singleProvider = new SingleFactory(selector, 29);
      this.inputProvider = new HolderInputFactory(parcelHolder);
      ConstantFactory constant = ConstantFactories.INSTANCE;
      this.groupProvider = new GroupFactory(adsComponent.sharedProvider, this.inputProvider, constant, selector, this.stateProvider, common, 6);
      // Unlike the first composite, this one takes stateProvider, the shared EmptyHolder factory
      // and the shared provider.
      IndexedFactory defaultExecutor = EmptyHolder.defaultExecutor;
      this.defaultCompositeProvider = new CompositeFactory(this.stateProvider, defaultExecutor, adsComponent.sharedProvider, common, selector, 11);
      this.valueProvider = new HolderValueFactory(parcelHolder);
      Object unset = LazyProvider.UNSET;
      // Each stage provider is wrapped in a lazy holder unless it already is one.
      Provider stage = GmsSignalsStage.PROVIDER;
      Provider wrapped;
      if (stage instanceof LazyProvider) {
         wrapped = stage;
      } else {
         wrapped = new LazyProvider(stage);
      }

      this.gmsSignalsProvider = wrapped;
      stage = BuildUrlStage.PROVIDER;
      if (stage instanceof LazyProvider) {
         wrapped = stage;
      } else {
         wrapped = new LazyProvider(stage);
      }

      this.buildUrlProvider = wrapped;
      stage = HttpStage.PROVIDER;
      if (stage instanceof LazyProvider) {
         wrapped = stage;
      } else {
         wrapped = new LazyProvider(stage);
      }

      this.httpProvider = wrapped;
      stage = PreProcessStage.PROVIDER;
      if (stage instanceof LazyProvider) {
         wrapped = stage;
      } else {
         wrapped = new LazyProvider(stage);
      }

      this.preProcessProvider = wrapped;
      int mapMarker = KeyedProviderMap.MARKER;
      // LinkedHashMap keeps insertion order, so the stages stay in the order GMS_SIGNALS,
      // BUILD_URL, HTTP, PRE_PROCESS; its initial capacity comes from jk.g(4).
      LinkedHashMap stageMap = new LinkedHashMap(com.google.android.gms.internal.ads.jk.g(4));
      com.google.android.gms.internal.ads.kh stageKey = com.google.android.gms.internal.ads.kh.GMS_SIGNALS;
      // A null key or provider throws NullPointerException naming which one, before that entry is
      // put.
      Objects.requireNonNull(stageKey, "key");
      Objects.requireNonNull(this.gmsSignalsProvider, "provider");
      stageMap.put(stageKey, this.gmsSignalsProvider);
      stageKey = com.google.android.gms.internal.ads.kh.BUILD_URL;
      Objects.requireNonNull(stageKey, "key");
      Objects.requireNonNull(this.buildUrlProvider, "provider");
      stageMap.put(stageKey, this.buildUrlProvider);
      stageKey = com.google.android.gms.internal.ads.kh.HTTP;
      Objects.requireNonNull(stageKey, "key");
      Objects.requireNonNull(this.httpProvider, "provider");
      stageMap.put(stageKey, this.httpProvider);
      stageKey = com.google.android.gms.internal.ads.kh.PRE_PROCESS;
      Objects.requireNonNull(stageKey, "key");
      Objects.requireNonNull(this.preProcessProvider, "provider");
      stageMap.put(stageKey, this.preProcessProvider);
      this.stageMapProvider = new KeyedProviderMap(stageMap);
      // Joins the holder's value provider with the keyed stage map; the result is wrapped lazily
      // like the stage providers.
      Provider stageJoin = new JoinFactory(this.valueProvider, adsComponent.coreProvider, selector, this.stageMapProvider, 12);
      Provider lazyStageJoin = stageJoin;
      if (!(stageJoin instanceof LazyProvider)) {
         lazyStageJoin = new LazyProvider(stageJoin);
      }

      this.stageJoinProvider = lazyStageJoin;
      int setMarker = ProviderSet.MARKER;
      // The set gets an empty first list and a second list holding only the stage join provider.
      List emptyList = Collections.emptyList();
      List joined = new ArrayList(1);
      joined.add(this.stageJoinProvider);
      this.stageSetProvider = new ProviderSet(emptyList, joined);
      this.collectedProvider = new ProviderSetFactory(this.stageSetProvider);
      // Combines selector, the common provider and the collected set; getMainState() casts this
      // provider's value to MainState.
      Provider mainState = new TripleFactory(selector, adsComponent.commonProvider, this.collectedProvider, 16);
      Provider lazyMainState = mainState;
      if (!(mainState instanceof LazyProvider)) {
         lazyMainState = new LazyProvider(mainState);
      }

      this.mainStateProvider = lazyMainState;
   }

   public final MainState getMainState() {
      return (MainState)this.mainStateProvider.get();
   }

   public final RequestConfig getConfig() {
      return (RequestConfig)this.configProvider.get();
   }

   /**
    * Builds RequestInfo from a fresh InfoBuilder, the main executor, the "ms" extra and the
    * package info from the holder's RequestDetails; a null executor or a missing "ms" throws
    * NullPointerException with the message shown.
    */
   public final RequestInfo provideRequestInfo() {
      InfoBuilder builder = new InfoBuilder();
      TaskExecutor executor = ExecutorPool.mainExecutor;
      Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
      // The holder's b must be a RequestDetails, or this cast throws ClassCastException.
      String ms = ((RequestDetails)this.parcelHolder.b).extras.getString("ms");
      Objects.requireNonNull(ms, "Cannot return null from a non-@Nullable @Provides method");
      com.google.android.gms.internal.ads.p_2 holder = this.parcelHolder;
      PackageInfo packageInfo = ((RequestDetails)holder.b).packageInfo;
      Objects.requireNonNull(holder);
      return new RequestInfo(builder, executor, ms, packageInfo);
   }

   /**
    * Builds SignalsInfo from a new uo(1), the main executor and the RequestDetails entries; if
    * either is null, NullPointerException is thrown.
    */
   public final SignalsInfo provideSignals() {
      com.google.android.gms.internal.ads.uo uo = new com.google.android.gms.internal.ads.uo(1);
      TaskExecutor executor = ExecutorPool.mainExecutor;
      Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
      List entries = ((RequestDetails)this.parcelHolder.b).entries;
      Objects.requireNonNull(entries, "Cannot return null from a non-@Nullable @Provides method");
      return new SignalsInfo(uo, executor, entries);
   }
}
