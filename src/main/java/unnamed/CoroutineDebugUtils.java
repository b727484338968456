/*
 * Exposes a recoveryEnabled constant fixed at 0. The static initializer also resolves two
 * canonical class names, each inside a try that turns a thrown Throwable into a failure result,
 * and uses a fixed Kotlin class name whenever that result carries an exception.
 */
package unnamed;

public abstract class CoroutineDebugUtils {
   public static final int recoveryEnabled;

   static {
      recoveryEnabled = 0;
      // Declared as Object because it holds either the name string or the failure value from
      // StreamPatchUtils.toFailureResult.
      Object baseContinuationName;
      try {
         baseContinuationName = ContinuationBase.class.getCanonicalName();
      } catch (Throwable e) {
         baseContinuationName = StreamPatchUtils.toFailureResult(e);
      }
      // falls back to the known class name when the lookup failed
      String baseContinuationImpl = (String) (ResultUtils.exceptionOrNull(baseContinuationName) != null
            ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
            : baseContinuationName);
      Object stackTraceRecoveryName;
      try {
         stackTraceRecoveryName = CoroutineDebugUtils.class.getCanonicalName();
      } catch (Throwable e) {
         stackTraceRecoveryName = StreamPatchUtils.toFailureResult(e);
      }
      String stackTraceRecovery = (String) (ResultUtils.exceptionOrNull(stackTraceRecoveryName) != null
            ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
            : stackTraceRecoveryName);
   }
}
