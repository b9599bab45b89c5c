/*
 * Immutable float range whose only constructor sets both ends to 0, giving the range 0.0..0.0.
 */
package app.range;

public final class FloatRange {
   public final float start;
   public final float endInclusive;

   public FloatRange() {
      this.start = 0.0F;
      this.endInclusive = 0.0F;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof FloatRange)) {
         return false;
      } else {
         float start = this.start;
         float endInclusive = this.endInclusive;
         // any two empty ranges are equal
         if (!(start <= endInclusive)) {
            FloatRange that = (FloatRange)other;
            if (!(that.start <= that.endInclusive)) {
               return true;
            }
         }

         FloatRange that = (FloatRange)other;
         return start == that.start && endInclusive == that.endInclusive;
      }
   }

   @Override
   public final int hashCode() {
      float start = this.start;
      float endInclusive = this.endInclusive;
      int hash;
      // Every empty range hashes to -1, matching equals; for the default 0..0 range the hash is
      // 0*31 + 0 = 0, since floatToIntBits(0.0F) is 0.
      if (!(start <= endInclusive)) {
         hash = -1;
      } else {
         hash = Float.floatToIntBits(start) * 31 + Float.floatToIntBits(endInclusive);
      }

      return hash;
   }

   @Override
   public final String toString() {
      return this.start + ".." + this.endInclusive;
   }
}
