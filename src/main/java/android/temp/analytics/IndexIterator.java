/*
 * Walks the positions of a wrapped string and yields each index as a decimal string wrapper, not
 * the character at it. For "abc" it yields "0", "1", "2", and then next throws
 * NoSuchElementException.
 */
package android.temp.analytics;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class IndexIterator implements Iterator {
   final CharSequenceWrapper owner;
   private int index;

   @Override
   public final Object next() {
      int current = this.index;
      if (current >= CharSequenceWrapper.unwrap(this.owner).length()) {
         throw new NoSuchElementException();
      } else {
         this.index = current + 1;
         return new CharSequenceWrapper(String.valueOf(current));
      }
   }

   IndexIterator(CharSequenceWrapper owner) {
      this.owner = owner;
      this.index = 0;
   }

   @Override
   public final boolean hasNext() {
      return this.index < CharSequenceWrapper.unwrap(this.owner).length();
   }
}
