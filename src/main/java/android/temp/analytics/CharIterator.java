/*
 * Walks a wrapped string one character at a time and yields each character as a new
 * single-character CharSequenceWrapper.
 */
package android.temp.analytics;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class CharIterator implements Iterator {
   final CharSequenceWrapper owner;
   private int index;

   @Override
   public final Object next() {
      int current = this.index;
      CharSequenceWrapper owner = this.owner;
      // Length is read again on every call. For example, "ab" yields "a", then "b", and the third
      // call throws NoSuchElementException without moving the index.
      if (current < CharSequenceWrapper.unwrap(owner).length()) {
         String text = CharSequenceWrapper.unwrap(owner);
         this.index = current + 1;
         return new CharSequenceWrapper(String.valueOf(text.charAt(current)));
      } else {
         throw new NoSuchElementException();
      }
   }

   CharIterator(CharSequenceWrapper owner) {
      this.owner = owner;
      this.index = 0;
   }

   @Override
   public final boolean hasNext() {
      return this.index < CharSequenceWrapper.unwrap(this.owner).length();
   }
}
