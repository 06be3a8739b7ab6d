/*
 * Core value type of the script interpreter. It has shared constants for undefined, null, the two
 * booleans, the empty string and the continue, break and return control signals.
 */
package android.temp.analytics;

import java.util.Iterator;
import java.util.List;

public interface Value {
    Value UNDEFINED = new UndefinedValue();
    Value NULL = new NullValue();
    Value CONTINUE = new ControlSignal("continue");
    Value BREAK = new ControlSignal("break");
    Value RETURN = new ControlSignal("return");
    Value TRUE = new BooleanValue(Boolean.TRUE);
    Value FALSE = new BooleanValue(Boolean.FALSE);
    Value EMPTY_STRING = new StringValue("");

    Boolean toBoolean();

    Value call(String name, Scope scope, List args);

    Value copy();

    Iterator iterator();

    Double toNumber();

    String toStringValue();
}
