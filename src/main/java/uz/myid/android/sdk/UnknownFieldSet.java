/*
 * Stores protobuf-style unknown fields as parallel arrays of wire tags and values, growing them on
 * demand, with a shared empty immutable default. Fields are appended through addField or
 * mergeFrom, and both call checkMutable first; makeImmutable clears the mutable flag.
 * getSerializedSize sizes each field by its wire type and caches the total in memoizedSize.
 * writeOrdered and writeTo emit the fields through a FieldWriter2 in ascending or descending
 * order, and group fields recurse into nested sets. Equality and hashing look only at the first
 * size entries of the arrays.
 */
package uz.myid.android.sdk;

import java.util.Arrays;

import unnamed.Exceptions;

public final class UnknownFieldSet {
   /**
    * Empty and immutable; mergeFrom treats any set equal to this one, that is any empty set, as
    * nothing to merge.
    */
   public static final UnknownFieldSet defaultInstance = new UnknownFieldSet(0, new int[0], new Object[0], false);
   /**
    * -1 means not computed yet; both size methods fill it in and return it on later calls.
    */
   public int memoizedSize = -1;
   public boolean mutable;
   /**
    * Number of slots in use; the arrays may be longer, and slots past size are ignored by every
    * loop.
    */
   public int size;
   public int[] tags;
   public Object[] values;

   public UnknownFieldSet(int size, int[] tags, Object[] values, boolean mutable) {
      this.size = size;
      this.tags = tags;
      this.values = values;
      this.mutable = mutable;
   }

   public UnknownFieldSet() {
      // Starts mutable, with room for 8 fields before the arrays need to grow.
      this(0, new int[8], new Object[8], true);
   }

   public static UnknownFieldSet getDefaultInstance() {
      return defaultInstance;
   }

   /**
    * Example: tags {8, 16} with count 2 give (17*31+8)*31+16 = 16601.
    */
   public static int hashTags(int[] tags, int count) {
      int hash = 17;

      for(int i = 0; i < count; ++i) {
         hash = hash * 31 + tags[i];
      }

      return hash;
   }

   public static int hashValues(Object[] values, int count) {
      int hash = 17;

      for(int i = 0; i < count; ++i) {
         // Every value below count must be non-null, since hashCode is called on each one.
         hash = hash * 31 + values[i].hashCode();
      }

      return hash;
   }

   /**
    * Builds new arrays of the combined length with first's entries, then second's; the inputs are
    * not written to. Example: sizes 2 and 3 give size 5, with second's fields at indexes 2 to 4.
    */
   public static UnknownFieldSet concat(UnknownFieldSet first, UnknownFieldSet second) {
      int totalSize = first.size + second.size;
      int[] mergedTags = Arrays.copyOf(first.tags, totalSize);
      System.arraycopy(second.tags, 0, mergedTags, first.size, second.size);
      Object[] mergedValues = Arrays.copyOf(first.values, totalSize);
      System.arraycopy(second.values, 0, mergedValues, first.size, second.size);
      return new UnknownFieldSet(totalSize, mergedTags, mergedValues, true);
   }

   public static UnknownFieldSet newInstance() {
      return new UnknownFieldSet();
   }

   public static boolean equalValues(Object[] first, Object[] second, int count) {
      for(int i = 0; i < count; ++i) {
         if(!first[i].equals(second[i])) {
            return false;
         }
      }

      return true;
   }

   public static boolean equalTags(int[] first, int[] second, int count) {
      for(int i = 0; i < count; ++i) {
         if(first[i] != second[i]) {
            return false;
         }
      }

      return true;
   }

   /**
    * Dispatches on the tag's wire type: 0 as a varint, 1 as fixed64, 2 as bytes, 3 as a nested
    * group and 5 as fixed32. Any other type is passed to Exceptions.rethrowUnchecked with an
    * invalid-wire-type message.
    */
   public static void writeField(int tag, Object value, FieldWriter2 writer) {
      int fieldNumber = WireFormat2.getFieldNumber(tag);
      int wireType = WireFormat2.getWireType(tag);
      if(wireType != 0) {
         if(wireType != 1) {
            if(wireType != 2) {
               if(wireType != 3) {
                  if(wireType != 5) {
                     Exceptions.rethrowUnchecked(ErrorMessages.invalidWireType());
                  } else {
                     writer.writeFixed32(fieldNumber, ((Integer)value).intValue());
                  }
               } else {
                  // In ascending order the group is wrapped start then end; otherwise the end
                  // marker is written before the nested fields and the start marker after,
                  // mirroring the reversed field order.
                  if(writer.getOrder() == FieldWriter2.Order.ASCENDING) {
                     writer.startGroup(fieldNumber);
                     ((UnknownFieldSet)value).writeOrdered(writer);
                     writer.endGroup(fieldNumber);
                     return;
                  }

                  writer.endGroup(fieldNumber);
                  ((UnknownFieldSet)value).writeOrdered(writer);
                  writer.startGroup(fieldNumber);
               }
            } else {
               writer.writeBytes(fieldNumber, (ByteString2)value);
            }
         } else {
            writer.writeFixed64(fieldNumber, ((Long)value).longValue());
         }
      } else {
         writer.writeVarint64(fieldNumber, ((Long)value).longValue());
      }

   }

   public void checkMutable() {
      if(!this.mutable) {
         com.appsflyer.internal.v.a();
      }

   }

   /**
    * Grows from the used size, not the array length, by half again, and keeps at least 8 slots.
    * Example: size 8 and minCapacity 9 give 8+4=12 slots; minCapacity 20 is above 12, so it grows
    * to exactly 20.
    */
   public final void ensureCapacity(int minCapacity) {
      int[] currentTags = this.tags;
      if(minCapacity > currentTags.length) {
         int capacity = this.size;
         capacity += capacity / 2;
         if(capacity >= minCapacity) {
            minCapacity = capacity;
         }

         capacity = minCapacity;
         if(minCapacity < 8) {
            capacity = 8;
         }

         this.tags = Arrays.copyOf(currentTags, capacity);
         this.values = Arrays.copyOf(this.values, capacity);
      }
   }

   public int getSerializedSize() {
      int result = this.memoizedSize;
      if(result != -1) {
         return result;
      } else {
         int total = 0;

         for(int i = 0; i < this.size; ++i) {
            int tag = this.tags[i];
            int fieldNumber = WireFormat2.getFieldNumber(tag);
            int wireType = WireFormat2.getWireType(tag);
            if(wireType != 0) {
               if(wireType != 1) {
                  if(wireType != 2) {
                     if(wireType != 3) {
                        if(wireType != 5) {
                           ExceptionThrower.throwIllegalState(ErrorMessages.invalidWireType());
                           return 0;
                        }

                        // Fixed32 takes the tag plus 4 bytes.
                        result = CodedSizes.computeTagSize(fieldNumber) + 4;
                     } else {
                        // A group counts the tag twice, for its start and end markers, plus the
                        // nested set's own serialized size.
                        result = CodedSizes.computeTagSize(fieldNumber) * 2 + ((UnknownFieldSet)this.values[i]).getSerializedSize();
                     }
                  } else {
                     result = CodedSizes.computeBytesSize(fieldNumber, (ByteString2)this.values[i]);
                  }
               } else {
                  result = CodedSizes.computeFixed64Size(fieldNumber, ((Long)this.values[i]).longValue());
               }
            } else {
               result = CodedSizes.computeUInt64Size(fieldNumber, ((Long)this.values[i]).longValue());
            }

            total += result;
         }

         // Cached so later calls return without walking the fields again.
         this.memoizedSize = total;
         return total;
      }
   }

   /**
    * Sizes every value as a ByteString2 with computeBytesSizeNoTag, whatever its wire type. It
    * shares memoizedSize with getSerializedSize, so once either has run, both return that cached
    * total.
    */
   public int getSerializedSizeLite() {
      int cached = this.memoizedSize;
      if(cached != -1) {
         return cached;
      } else {
         int total = 0;

         for(int i = 0; i < this.size; ++i) {
            total += CodedSizes.computeBytesSizeNoTag(WireFormat2.getFieldNumber(this.tags[i]), (ByteString2)this.values[i]);
         }

         this.memoizedSize = total;
         return total;
      }
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other == null) {
         return false;
      } else if(!(other instanceof UnknownFieldSet)) {
         return false;
      } else {
         UnknownFieldSet otherSet = (UnknownFieldSet)other;
         // Sizes are compared first, so spare array capacity beyond size never affects equality.
         if(this.size != otherSet.size) {
            return false;
         } else if(!equalTags(this.tags, otherSet.tags, this.size)) {
            return false;
         } else {
            return equalValues(this.values, otherSet.values, this.size);
         }
      }
   }

   public void makeImmutable() {
      if(this.mutable) {
         this.mutable = false;
      }

   }

   @Override
   public int hashCode() {
      int count = this.size;
      // Combines size, tags and values so equal sets hash alike. Example: an empty set gives (17 +
      // 527*31)*31 + 17 = 506991.
      return hashValues(this.values, this.size) + (hashTags(this.tags, this.size) + (count + 527) * 31) * 31;
   }

   public UnknownFieldSet mergeFrom(UnknownFieldSet other) {
      // Merging any empty set returns before the mutability check runs.
      if(other.equals(getDefaultInstance())) {
         return this;
      } else {
         this.checkMutable();
         int newSize = this.size + other.size;
         // Grows first so other's fields can be copied in right after this set's current ones.
         this.ensureCapacity(newSize);
         System.arraycopy(other.tags, 0, this.tags, this.size, other.size);
         System.arraycopy(other.values, 0, this.values, this.size, other.size);
         this.size = newSize;
         return this;
      }
   }

   public final void printWithIndent(StringBuilder builder, int indent) {
      for(int i = 0; i < this.size; ++i) {
         // Prints each field under its field number alone, without the wire type bits.
         TextPrinter.print(builder, indent, String.valueOf(WireFormat2.getFieldNumber(this.tags[i])), this.values[i]);
      }

   }

   public void addField(int tag, Object value) {
      this.checkMutable();
      // Makes room for one more slot; the new field then goes at index size.
      this.ensureCapacity(this.size + 1);
      int[] currentTags = this.tags;
      int index = this.size;
      currentTags[index] = tag;
      this.values[index] = value;
      this.size = index + 1;
   }

   public void writeTo(FieldWriter2 writer) {
      int fieldNumber;
      // Passes only the field number, so the writer chooses the encoding; descending order walks
      // from the last field to the first.
      if(writer.getOrder() == FieldWriter2.Order.DESCENDING) {
         for(int i = this.size - 1; i >= 0; --i) {
            fieldNumber = WireFormat2.getFieldNumber(this.tags[i]);
            writer.writeField(fieldNumber, this.values[i]);
         }
      } else {
         for(int i = 0; i < this.size; ++i) {
            fieldNumber = WireFormat2.getFieldNumber(this.tags[i]);
            writer.writeField(fieldNumber, this.values[i]);
         }
      }

   }

   /**
    * Unlike writeTo, this passes the full tag, so writeField encodes each value by its wire type;
    * an empty set writes nothing.
    */
   public void writeOrdered(FieldWriter2 writer) {
      if(this.size != 0) {
         FieldWriter2.Order order = writer.getOrder();
         int i;
         if(order == FieldWriter2.Order.ASCENDING) {
            for(i = 0; i < this.size; ++i) {
               writeField(this.tags[i], this.values[i], writer);
            }
         } else {
            for(i = this.size - 1; i >= 0; --i) {
               writeField(this.tags[i], this.values[i], writer);
            }
         }
      }

   }

}
