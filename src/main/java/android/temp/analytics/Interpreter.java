/*
 * Sets up a script runtime with a root scope and a child globals scope. It runs config messages by
 * converting each one and evaluating any resulting function or command through the shared
 * evaluator.
 */
package android.temp.analytics;

public final class Interpreter {
    final Evaluator eventBus = new Evaluator();
    final Scope globals;
    final Scope childGlobals;
    final ModuleRegistry platformApi;

    public Interpreter() {
        Scope global = new Scope(null, eventBus);
        this.childGlobals = global;
        this.globals = global.createChild();
        ModuleRegistry platformApi = new ModuleRegistry();
        this.platformApi = platformApi;
        // The root scope gets require, backed by a registry where internal.platform maps to
        // PlatformModule. It also gets runtime.counter, starting at 0.
        childGlobals.define("require", new RequireFunction(platformApi));
        platformApi.register("internal.platform", PlatformModule::new);
        childGlobals.define("runtime.counter", new NumberValue(Double.valueOf(0.0d)));
    }

    public final Value execute(Scope parent, ConfigMessage... messages) {
        Value childScope = Value.UNDEFINED;
        for (ConfigMessage message : messages) {
            childScope = MessageConverter.convert(message);
            RuntimeUtil.prepareScope(this.childGlobals);
            if ((childScope instanceof Command) || (childScope instanceof CustomFunction)) {
                childScope = eventBus.evaluate(parent, childScope);
            }
        }
        return childScope;
    }
}
