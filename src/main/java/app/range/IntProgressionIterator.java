/*
 * Steps through an arithmetic progression of ints from first to last by step, counting up when
 * step is positive and down otherwise.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
   public final int step;
   public final int last;
   public boolean hasNext;
   public int next;

   public IntProgressionIterator(int first, int last, int step) {
      this.step = step;
      this.last = last;
      boolean notEmpty;
      if (this.step > 0) {
         notEmpty = first <= last;
      } else {
         notEmpty = first >= last;
      }

      this.hasNext = notEmpty;
      // For an empty progression next is set to last, so the first nextInt takes the last branch
      // with hasNext false and throws.
      if (!this.hasNext) {
         first = last;
      }

      this.next = first;
   }

   @Override
   public final int nextInt() {
      int i = this.next;
      // The end is detected only when next equals last exactly, so last must lie on the step grid:
      // first 1, last 7, step 3 yields 1, 4, 7.
      if (i == this.last) {
         if (!this.hasNext) {
            throw new NoSuchElementException();
         }

         this.hasNext = false;
      } else {
         this.next = this.step + i;
      }

      return i;
   }

   @Override
   public final boolean hasNext() {
      return this.hasNext;
   }
}
