/*
 * Map entry used by SortedTreeMap that orders entries by key. Its equals and hashCode follow the
 * Map.Entry rules and tolerate null keys and values. setValue first runs the owner's mutability
 * check.
 */
package android.temp.analytics;

import java.util.Map;

final class SortedEntry implements Map.Entry, Comparable {
   final SortedTreeMap owner;
   private final Comparable key;
   private Object value;

   /**
    * Null equals only null; otherwise a.equals(b) decides. For example, (null, null) is true and
    * (null, "x") is false.
    */
   private static final boolean objectsEqual(Object a, Object b) {
      boolean result;
      if (a == null) {
         if (b == null) {
            return true;
         }
         result = false;
      } else {
         result = a.equals(b);
      }

      return result;
   }

   @Override
   public final int compareTo(Object other) {
      // Casts other to SortedEntry, so comparing with any other type throws ClassCastException,
      // and a null key here throws NullPointerException.
      return this.key.compareTo(((SortedEntry)other).key);
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }
      if (!(other instanceof Map.Entry)) {
         return false;
      }
      Map.Entry entry = (Map.Entry)other;
      return objectsEqual(this.key, entry.getKey()) && objectsEqual(this.value, entry.getValue());
   }

   @Override
   public final int hashCode() {
      Comparable key = this.key;
      int keyHash;
      if (key == null) {
         keyHash = 0;
      } else {
         keyHash = key.hashCode();
      }

      Object value = this.value;
      int valueHash = 0;
      if (value != null) {
         valueHash = value.hashCode();
      }

      // Null parts count as 0, so this entry hashes the same as an equal entry from any other Map.
      return keyHash ^ valueHash;
   }

   @Override
   public final Object setValue(Object newValue) {
      // The owner's check runs before the old value is replaced.
      SortedTreeMap.checkMutable(this.owner);
      Object oldValue = this.value;
      this.value = newValue;
      return oldValue;
   }

   @Override
   public final String toString() {
      return this.key + "=" + this.value;
   }

   SortedEntry(SortedTreeMap owner, Comparable key, Object value) {
      this.owner = owner;
      this.key = key;
      this.value = value;
   }

   public final Comparable getComparableKey() {
      return this.key;
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }
}
