/*
 * Converts config messages and plain Java objects into Value2 values. fromEntity chooses the
 * wrapper from the unit code, falls back to an empty or null-holding value when the matching field
 * is unset, and recurses into list items. fromObject maps strings, numbers, booleans, maps and
 * lists, recursing into nested maps and lists.
 */
package android.temp.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ValueConverter {
   public static Value2 fromEntity(ConfigMessage entity) {
      Value2 result;
      if (entity == null) {
         result = Value2.UNDEFINED;
      } else {
         // The code is shifted down by one. Codes 2, 3, 4 and 5 become string, number, boolean and
         // named list, and any other code, including 1, throws IllegalArgumentException. For
         // example, code 3 with flag sixteen unset yields new NumberValue(null).
         int type = entity.getUnitCodeOrDefault() - 1;
         switch(type) {
         case 1:
            if (entity.hasFlagFour()) {
               result = new CharSequenceWrapper(entity.getDescription());
            } else {
               result = Value2.EMPTY_STRING;
            }
            break;
         case 2:
            if (entity.hasFlagSixteen()) {
               result = new NumberValue(entity.getRatio());
            } else {
               result = new NumberValue(null);
            }
            break;
         case 3:
            if (entity.hasFlagEight()) {
               result = new BooleanValue(entity.isEnabled());
            } else {
               result = new BooleanValue(null);
            }
            break;
         case 4:
            List items = entity.getItems();
            List converted = new ArrayList();
            // Items are converted recursively and in order; a null item becomes Value2.UNDEFINED.
            for (ConfigMessage item : (List<ConfigMessage>)items) {
               converted.add(fromEntity(item));
            }

            result = new NamedListValue(entity.getLabel(), converted);
            break;
         default:
            throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
         }
      }

      return result;
   }

   public static Value2 fromObject(Object value) {
      Value2 result;
      if (value == null) {
         // A null object becomes Value2.NULL, whereas a null entity in fromEntity becomes
         // UNDEFINED.
         result = Value2.NULL;
      } else if (value instanceof String) {
         result = new CharSequenceWrapper((String)value);
      } else if (value instanceof Double) {
         result = new NumberValue((Double)value);
      } else if (value instanceof Long) {
         // Long and Integer widen to double, so longs beyond 2^53 can lose precision.
         result = new NumberValue((double)(Long)value);
      } else if (value instanceof Integer) {
         result = new NumberValue((double)(Integer)value);
      } else if (value instanceof Boolean) {
         result = new BooleanValue((Boolean)value);
      } else if (value instanceof Map) {
         ObjectValue object = new ObjectValue();
         Map map = (Map)value;
         for (Object key : map.keySet()) {
            Value2 converted = fromObject(map.get(key));
            // Null keys are dropped after their value has been converted. Non-string keys use
            // toString, so the keys 1 and "1" both land under the name "1".
            if (key != null) {
               String name;
               if (key instanceof String) {
                  name = (String)key;
               } else {
                  name = key.toString();
               }

               object.put(name, converted);
            }
         }

         result = object;
      } else {
         if (!(value instanceof List)) {
            // Any other type, such as Float or Short, is rejected.
            throw new IllegalArgumentException("Invalid value type");
         }

         ArrayValue array = new ArrayValue();
         for (Object element : (List)value) {
            Value2 converted = fromObject(element);
            // Each element is set at the array's current length, in list order.
            array.set(array.length(), converted);
         }

         result = array;
      }

      return result;
   }
}
