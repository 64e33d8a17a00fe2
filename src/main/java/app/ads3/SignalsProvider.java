/*
 * Supplies a new SignalsCollector on each create() call. It uses values taken from the providers
 * given to the constructor, the main executor from ExecutorPool, and a fresh s6_2. The constructor
 * only stores providers and resolves nothing. create() resolves them in the order of the
 * collector's arguments and passes null as the last argument.
 */
package app.ads3;

import android.content.Context;
import android.view.View;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class SignalsProvider implements Supplier {
   public final Provider contextProvider;
   public final Provider executorProvider;
   public final Provider scheduledServiceProvider;
   public final Provider configurationProvider;
   public final Provider adsValueProvider;
   public final Provider trackerProvider;
   public final Provider slotProvider;
   public final Provider viewProvider;
   public final Provider displayProvider;
   public final Provider gmsObjectProvider;
   public final Provider networkProvider;
   public final Provider unusedProvider;
   public final Provider requestConfigProvider;

   public SignalsProvider(Provider contextProvider, Provider ignored, Provider executorProvider, Provider scheduledServiceProvider, Provider configurationProvider, Provider adsValueProvider, Provider trackerProvider, Provider slotProvider, Provider viewProvider, Provider displayProvider, Provider gmsObjectProvider, Provider networkProvider, Provider unusedProvider, Provider requestConfigProvider) {
      this.contextProvider = contextProvider;
      this.executorProvider = executorProvider;
      this.scheduledServiceProvider = scheduledServiceProvider;
      this.configurationProvider = configurationProvider;
      this.adsValueProvider = adsValueProvider;
      this.trackerProvider = trackerProvider;
      this.slotProvider = slotProvider;
      this.viewProvider = viewProvider;
      this.displayProvider = displayProvider;
      this.gmsObjectProvider = gmsObjectProvider;
      this.networkProvider = networkProvider;
      this.unusedProvider = unusedProvider;
      this.requestConfigProvider = requestConfigProvider;
   }

   @Override
   public final Object create() {
      // Context, configuration and adsValue come from casting providers to concrete factory types,
      // so those providers must be a ContextFactory, an AdConfigurationFactory and an
      // AdsValueFactory, or a ClassCastException is thrown.
      Context context = ((ContextFactory)this.contextProvider).getContext();
      TaskExecutor mainExecutor = ExecutorPool.mainExecutor;
      // A null main executor throws with this message before the executor provider and later
      // providers are read.
      Objects.requireNonNull(mainExecutor, "Cannot return null from a non-@Nullable @Provides method");
      // The remaining values come from get() and are cast to the types SignalsCollector takes; a
      // value of another type throws ClassCastException at its cast.
      Executor executor = (Executor)this.executorProvider.get();
      ScheduledExecutorService service = (ScheduledExecutorService)this.scheduledServiceProvider.get();
      AdConfiguration configuration = ((AdConfigurationFactory)this.configurationProvider).provide();
      com.google.android.gms.internal.ads.wg adsValue = ((AdsValueFactory)this.adsValueProvider).provide();
      EventTracker tracker = (EventTracker)this.trackerProvider.get();
      AdSlot slot = (AdSlot)this.slotProvider.get();
      View view = (View)this.viewProvider.get();
      DisplayInfo display = (DisplayInfo)this.displayProvider.get();
      com.google.android.gms.internal.ads.k2_2 gmsObject = (com.google.android.gms.internal.ads.k2_2)this.gmsObjectProvider.get();
      NetworkInfo network = (NetworkInfo)this.networkProvider.get();
      // Made anew on every call rather than taken from a provider.
      com.google.android.gms.internal.ads.s6_2 s6 = new com.google.android.gms.internal.ads.s6_2(5);
      RequestConfig requestConfig = (RequestConfig)this.requestConfigProvider.get();
      return new SignalsCollector(context, mainExecutor, executor, service, configuration, adsValue, tracker, slot, view, display, gmsObject, network, s6, requestConfig, null);
   }
}
