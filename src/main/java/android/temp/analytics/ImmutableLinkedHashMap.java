/*
 * An insertion-ordered map that can be frozen. clear, put, putAll, remove and addAllFrom check the
 * mutable flag and throw UnsupportedOperationException once makeImmutable has run. put and putAll
 * pass every key and value through ProtoUtil.requireNonNull. equals and hashCode treat byte array
 * values by content. A shared empty instance is frozen when the class loads, and copy returns a
 * new mutable map.
 */
package android.temp.analytics;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedHashMap extends LinkedHashMap {
   private static final ImmutableLinkedHashMap EMPTY = new ImmutableLinkedHashMap();
   /**
    * Starts true. Only makeImmutable and the static block set it false, and nothing sets it back.
    */
   private boolean mutable = true;

   static {
      // The shared EMPTY is frozen before any caller can obtain it, so writing to the result of
      // emptyMap() throws.
      EMPTY.mutable = false;
   }

   private ImmutableLinkedHashMap() {
   }

   private ImmutableLinkedHashMap(Map map) {
      super(map);
   }

   // Byte arrays are hashed by content.
   private static int hashValue(Object value) {
      if (value instanceof byte[]) {
         return ProtoUtil.hashBytes((byte[])value);
      }

      // Any other value uses its own hashCode.
      return value.hashCode();
   }

   private final void checkMutable() {
      if (!this.mutable) {
         throw new UnsupportedOperationException();
      }
   }

   public static ImmutableLinkedHashMap emptyMap() {
      return EMPTY;
   }

   @Override
   public final void clear() {
      this.checkMutable();
      super.clear();
   }

   public final ImmutableLinkedHashMap copy() {
      // The new instance starts with mutable true, so the copy is mutable even when this map is
      // frozen.
      return this.isEmpty() ? new ImmutableLinkedHashMap() : new ImmutableLinkedHashMap(this);
   }

   @Override
   public final Set entrySet() {
      // An empty map returns the empty set from Collections instead of its own entry view.
      return this.isEmpty() ? Collections.emptySet() : super.entrySet();
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof Map)) {
         return false;
      }

      // Any Map can compare equal, not only this class.
      Map map = (Map)other;
      if (this == map) {
         return true;
      }
      if (this.size() != map.size()) {
         return false;
      }

      // Walks the entries while each key exists in the other map and its values match. Running out
      // of entries returns true, and the first mismatch drops out of the loop to return false. For
      // example, {k: [1,2]} equals a map holding a different array [1,2] under k.
      Iterator iterator = this.entrySet().iterator();
      Object value;
      Object otherValue;
      do {
         if (!iterator.hasNext()) {
            return true;
         }

         Map.Entry entry = (Map.Entry)iterator.next();
         if (!map.containsKey(entry.getKey())) {
            return false;
         }

         value = entry.getValue();
         otherValue = map.get(entry.getKey());
      } while(value instanceof byte[] && otherValue instanceof byte[] ? Arrays.equals((byte[])value, (byte[])otherValue) : value.equals(otherValue));

      return false;
   }

   public final void addAllFrom(ImmutableLinkedHashMap other) {
      this.checkMutable();
      // checkMutable has already thrown for a frozen map, so an empty source only skips the putAll
      // call.
      if (!other.isEmpty()) {
         this.putAll(other);
      }
   }

   @Override
   public final int hashCode() {
      int hash = 0;

      for (Iterator iterator = this.entrySet().iterator(); iterator.hasNext();) {
         Map.Entry entry = (Map.Entry)iterator.next();
         int keyHash = hashValue(entry.getKey());
         // Each entry adds valueHash XOR keyHash and the results are summed, so iteration order
         // does not matter. This follows the Map.hashCode rule, except that byte arrays hash by
         // content.
         hash += hashValue(entry.getValue()) ^ keyHash;
      }

      return hash;
   }

   @Override
   public final Object put(Object key, Object value) {
      this.checkMutable();
      ProtoUtil.requireNonNull(key);
      ProtoUtil.requireNonNull(value);
      return super.put(key, value);
   }

   @Override
   public final void putAll(Map map) {
      this.checkMutable();
      // Every key and value is checked before super.putAll runs, so nothing is inserted until all
      // of them have passed.
      for (Object key : map.keySet()) {
         ProtoUtil.requireNonNull(key);
         ProtoUtil.requireNonNull(map.get(key));
      }

      super.putAll(map);
   }

   @Override
   public final Object remove(Object key) {
      this.checkMutable();
      return super.remove(key);
   }

   public final void makeImmutable() {
      this.mutable = false;
   }

   public final boolean isMutable() {
      return this.mutable;
   }
}
