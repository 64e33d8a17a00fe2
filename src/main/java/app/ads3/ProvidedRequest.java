/*
 * Holds a pipeline, key and inputs, and turns a callable into a ChainedTask over those inputs.
 */
package app.ads3;

import java.util.List;
import java.util.concurrent.Callable;

public final class ProvidedRequest {
   public final List inputs;
   public final TaskPipeline pipeline;
   public final Object key;

   public ProvidedRequest(TaskPipeline pipeline, Object key, List inputs) {
      this.pipeline = pipeline;
      this.key = key;
      this.inputs = inputs;
   }

   public final ChainedTask wrapCallable(Callable callable) {
      ResultCombiner combiner = com.google.android.gms.internal.ads.wl.g(this.inputs);
      // One combiner runs BaseCallable.INSTANCE on the listener executor and the caller's callable
      // on the pipeline's executor; both go into the ChainedTask.
      return new ChainedTask(this.pipeline, this.key, combiner.submit(BaseCallable.INSTANCE, ExecutorPool.listenerExecutor), this.inputs, combiner.submit(callable, this.pipeline.executor));
   }
}
