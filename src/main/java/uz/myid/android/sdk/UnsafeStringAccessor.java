/*
 * Reads String internals and byte arrays directly through sun.misc.Unsafe for a FastUtf8Encoder.
 * create looks up the offsets of String's byte[] value field and byte coder field. It returns an
 * accessor only when Unsafe and both fields are available, and null otherwise.
 */
package uz.myid.android.sdk;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class UnsafeStringAccessor extends FastUtf8Encoder {
   public final long valueOffset;
   public final long coderOffset;
   public final long byteArrayBaseOffset;

   public UnsafeStringAccessor(long valueOffset, long coderOffset, long byteArrayBaseOffset) {
      this.valueOffset = valueOffset;
      this.coderOffset = coderOffset;
      this.byteArrayBaseOffset = byteArrayBaseOffset;
   }

   public static UnsafeStringAccessor create() {
      if (UnsafeHolder.getUnsafe() == null) {
         return null;
      }
      Class byteArrayClass = byte[].class;
      // On a runtime whose String keeps a char[] value, the type check in findFieldOffset fails,
      // which gives -1 and a null accessor.
      long valueOffset = findFieldOffset("value", byteArrayClass);
      long coderOffset = findFieldOffset("coder", byte.class);
      if (valueOffset != -1L && coderOffset != -1L) {
         long baseOffset = UnsafeHolder.getUnsafe().arrayBaseOffset(byteArrayClass);
         return new UnsafeStringAccessor(valueOffset, coderOffset, baseOffset);
      }
      return null;
   }

   public static long findFieldOffset(String name, Class type) {
      try {
         if (UnsafeHolder.getUnsafe() == null) {
            return -1L;
         }
         Field field = String.class.getDeclaredField(name);
         // A missing field, a type mismatch or any reflection exception yields -1, the marker that
         // create checks.
         if (!type.isAssignableFrom(field.getType())) {
            return -1L;
         }
         return UnsafeHolder.getUnsafe().objectFieldOffset(field);
      } catch (Exception e) {
         return -1L;
      }
   }

   @Override
   public long readLong(byte[] bytes, int index) {
      // Reads eight bytes at index without a bounds check, so callers must keep index + 8 within
      // the array length.
      return UnsafeHolder.getUnsafe().getLong(bytes, this.byteArrayBaseOffset + index);
   }

   @Override
   public byte[] encodeAscii(String value) {
      // Returns the String's own value array rather than a copy, so writing into it would change
      // the string.
      return (byte[]) UnsafeHolder.getUnsafe().getObject(value, this.valueOffset);
   }

   // A coder of 0 marks a Latin-1 compact string
   @Override
   public boolean isAscii(String value) {
      return UnsafeHolder.getUnsafe().getByte(value, this.coderOffset) == 0;
   }

   public abstract static class UnsafeHolder {
      public static final Unsafe UNSAFE = loadUnsafe();

      public static Unsafe getUnsafe() {
         return UNSAFE;
      }

      /**
       * Any failure, including a missing field or denied access, leaves UNSAFE null, which create
       * and findFieldOffset check before use.
       */
      public static Unsafe loadUnsafe() {
         try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
         } catch (Throwable e) {
            return null;
         }
      }
   }
}
