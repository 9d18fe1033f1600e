/*
 * Encodes a list of entries as a nested message. of converts each entry into an EntryMessage,
 * packs them into an ArrayValue, and wraps that in a ListValue. Each level computes its encoded
 * size once in its constructor and hands it to FixedValue, and writeTo writes the same field
 * constant that the size was computed with.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.util.List;

public final class ListValue extends FixedValue {
   public final EncodableValue value2;

   public ListValue(ListValue.ArrayValue value) {
      super(computeSize(value));
      this.value2 = value;
   }

   private static int computeSize(EncodableValue value) {
      return SizeCalculator.sizeOfField(FieldConstants.LIST_FIELD, value);
   }

   public static FixedValue of(List entries) {
      int size = entries.size();
      EntryMessage[] messages = new EntryMessage[entries.size()];

      for(int i = 0; i < size; ++i) {
         // Each element must be an EntryData, or the cast throws ClassCastException; an empty list
         // yields an empty array.
         messages[i] = EntryMessage.fromMessage((EntryData)entries.get(i));
      }

      return new ListValue(new ListValue.ArrayValue(messages));
   }

   @Override
   public void writeTo(ProtoWriter2 writer) throws IOException {
      writer.writeMessageField(FieldConstants.LIST_FIELD, this.value2);
   }

   public static class ArrayValue extends FixedValue {
      public final EncodableValue[] values;

      public ArrayValue(EntryMessage[] values) {
         super(computeArraySize(values));
         this.values = values;
      }

      private static int computeArraySize(EncodableValue[] values) {
         return SizeCalculator.sizeOfFieldArray(ValueConstants.VALUES, values);
      }

      @Override
      public void writeTo(ProtoWriter2 writer) throws IOException {
         writer.writeGroupArray(ValueConstants.VALUES, this.values);
      }
   }
}
