/*
 * User-defined function for the script interpreter. It keeps parameter names, a copied list of
 * body statements and the scope it was defined in. A call binds the arguments in a child of that
 * defining scope, then runs the body until a control signal supplies the result.
 */
package android.temp.analytics;

import java.util.ArrayList;
import java.util.List;

public final class CustomFunction extends NamedFunction implements Invokable {
    protected final List paramNames;
    protected final List body;
    protected Scope context;

    public CustomFunction(String name, List paramVals, List body, Scope context) {
        super(name);
        ArrayList arrayList = new ArrayList();
        this.paramNames = arrayList;
        this.context = context;
        if (!paramVals.isEmpty()) {
            for (Value param : (List<Value>) paramVals) {
                // Parameters arrive as Values and are stored only in their string form.
                arrayList.add(param.toStringValue());
            }
        }
        this.body = new ArrayList(body);
    }

    private CustomFunction(CustomFunction value) {
        super(value.name);
        ArrayList arrayList = new ArrayList(value.paramNames.size());
        this.paramNames = arrayList;
        arrayList.addAll(value.paramNames);
        ArrayList arrayList2 = new ArrayList(value.body.size());
        this.body = arrayList2;
        arrayList2.addAll(value.body);
        // The lists are copied, but the defining scope is shared with the original function.
        this.context = value.context;
    }

    @Override
    public final Value invoke(Scope context, List commands) {
        Scope childContext = this.context.createChild();
        int i = 0;
        while (true) {
            Value value = Value.UNDEFINED;
            if (i < this.paramNames.size()) {
                String name = (String) this.paramNames.get(i);
                // Missing arguments stay UNDEFINED, and extra arguments are never evaluated. For
                // parameters (a, b) and the single argument x, a gets x evaluated in the caller's
                // scope and b gets UNDEFINED.
                if (i < commands.size()) {
                    value = context.evaluate((Value) commands.get(i));
                }
                childContext.assign(name, value);
                i++;
            } else {
                for (Value statement : (List<Value>) this.body) {
                    value = childContext.evaluate(statement);
                    if (value instanceof Command) {
                        value = childContext.evaluate(value);
                    }
                    // Any ControlSignal, not only a return, ends the call with its value. A body
                    // that produces no signal yields UNDEFINED.
                    if (value instanceof ControlSignal) {
                        return ((ControlSignal) value).getValue();
                    }
                }
                return Value.UNDEFINED;
            }
        }
    }

    @Override
    public final Value copy() {
        return new CustomFunction(this);
    }
}
