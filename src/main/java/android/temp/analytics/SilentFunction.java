package android.temp.analytics;

import java.util.List;

/**
 * A function named "silent" whose constructor ignores its context and name. Its call ignores the
 * arguments and returns the function itself.
 */
final class SilentFunction extends Function {
   SilentFunction(FunctionContext context, String name) {
      super("silent");
   }

   @Override
   public final Value2 call(FunctionCallContext context, List args) {
      return this;
   }
}
