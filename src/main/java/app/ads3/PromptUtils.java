/*
 * Attaches result listeners only while ConfigFlags.enabledFlag is on, checks a string against a
 * configured pattern, and maps a failure to an error code.
 */
package app.ads3;

import android.text.TextUtils;

import java.util.regex.Pattern;

import codes.FailureCodes;
import settings.SettingsRegistry;
import tasks.ConfigReportTask;

public final class PromptUtils {
   public static void observeSafely(AsyncResult result, EventSink sink) {
      if ((Boolean) ConfigFlags.enabledFlag.get()) {
         AsyncResult wrapped = AsyncResults.wrap(result);
         wrapped.addListener(new ResultListener(wrapped, new com.google.android.gms.internal.ads.bg_2(sink)), ExecutorPool.listenerExecutor);
      }
   }

   public static boolean isValidPattern(String value) {
      // Null or empty input gives false; Pattern.matches needs the whole string to match, not just
      // a part.
      return !TextUtils.isEmpty(value) && Pattern.matches((String)SettingsRegistry.instance.flags.get(FlagKeys.MATCH_PATTERN), value);
   }

   public static void observeWithConfig(AsyncResult result, RequestConfig config, EventSink sink, boolean flag) {
      if ((Boolean) ConfigFlags.enabledFlag.get()) {
         AsyncResult wrapped = AsyncResults.wrap(result);
         wrapped.addListener(new ResultListener(wrapped, new ConfigReportTask(config, sink, flag)), ExecutorPool.listenerExecutor);
      }

   }

   public static int toErrorCode(FailureInfo info) {
      // codeOf returning 1 or 2 gives 0 or 1 here and returns 7; any other value, for example 3,
      // returns 23.
      int code = FailureCodes.codeOf(info) - 1;
      if (code != 0 && code != 1) {
         return 23;
      } else {
         return 7;
      }
   }
}
