/*
 * Collects named float samples into per-name running averages, but only while enabled, which
 * starts false. recordValue creates an average the first time a name is seen and adds each value
 * to it.
 */
package uz.myid.android.sdk;

import androidx.core.util.Pair;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ValueRecorder {
   public boolean enabled = false;
   public final Set pending;
   public final Map<String, RunningAverage> samples;
   public final Comparator valueComparator;

   public ValueRecorder() {
      this.valueComparator = new ValueRecorder.ValueComparator();
      this.pending = new ListenerList();
      this.samples = new HashMap();
   }

   public void recordValue(String name, float value) {
      // While recording is disabled the call returns at once; no average is created and the map
      // stays unchanged.
      if (this.enabled) {
         RunningAverage existing = (RunningAverage)this.samples.get(name);
         RunningAverage average = existing;
         if (existing == null) {
            average = new RunningAverage();
            this.samples.put(name, average);
         }

         average.addValue(value);
         if (name.equals("__container")) {
            Iterator iterator = this.pending.iterator();
            if (iterator.hasNext()) {
               NullCheck.failIfNonNull(iterator.next());
               throw null;
            }
         }
      }
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   // Orders pairs by their float value, largest first.
   private class ValueComparator implements Comparator {
      /**
       * Example: values 3 and 5 give 1, placing the pair with 5 first. Equal values give 0. NaN on
       * either side also gives 0, since every comparison with NaN is false.
       */
      int compareValues(Pair left, Pair right) {
         float leftValue = (Float) left.second;
         float rightValue = (Float) right.second;
         if (rightValue > leftValue) {
            return 1;
         } else {
            return leftValue > rightValue ? -1 : 0;
         }
      }

      @Override
      public int compare(Object left, Object right) {
         return compareValues((Pair) left, (Pair) right);
      }
   }
}
