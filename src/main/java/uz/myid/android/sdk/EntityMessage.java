/*
 * Immutable message of session entries, binary metadata and an enabled flag. Its serialized size
 * is computed once from the constructor arguments and handed to FixedValue, and writeTo emits the
 * same three fields.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class EntityMessage extends FixedValue {
   public final SessionRecord[] entries;
   public final boolean enabled;
   public final BinaryData metadata;

   public EntityMessage(SessionRecord[] entries, BinaryData metadata, boolean enabled) {
      super(computeSize(entries, metadata, enabled));
      this.entries = entries;
      this.metadata = metadata;
      this.enabled = enabled;
   }

   /**
    * Sums the per-field sizes for the field numbers in EntityFields. The total must match what
    * writeTo writes, field for field.
    */
   public static int computeSize(SessionRecord[] entries, BinaryData metadata, boolean enabled) {
      return ProtoSizer2.computeArraySize(EntityFields.ENTRIES, entries) + ProtoSizer2.computeBytesSize(EntityFields.METADATA, metadata) + ProtoSizer2.computeBoolSize(EntityFields.ENABLED, enabled);
   }

   public static EntityMessage fromProto(SumData data) {
      SessionRecord[] entries = SessionRecord.fromList(data.getEntries());
      return new EntityMessage(entries, FieldCodec.wrap(data.getMetadata()), data.isEnabled());
   }

   /**
    * Writes in the same order computeSize counts: entries, then metadata, then the flag.
    */
   @Override
   public void writeTo(ProtoWriter2 writer) throws IOException {
      writer.writeGroupArray(EntityFields.ENTRIES, this.entries);
      writer.writeByteStringField(EntityFields.METADATA, this.metadata);
      writer.writeBoolField(EntityFields.ENABLED, this.enabled);
   }
}
