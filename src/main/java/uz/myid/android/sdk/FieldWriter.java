/*
 * Writes typed values under FieldDescriptor keys. The int, long, boolean and double overloads take
 * primitives directly, and each overload returns a FieldWriter, so calls can be chained.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public interface FieldWriter {
  FieldWriter add(FieldDescriptor field, int value) throws IOException;

  FieldWriter add(FieldDescriptor field, long value) throws IOException;

  FieldWriter add(FieldDescriptor field, boolean value) throws IOException;

  FieldWriter add(FieldDescriptor field, double value) throws IOException;

  /**
   * Handles every other value. Java picks the overload from the argument's static type, so an
   * Integer argument lands here rather than in the int overload.
   */
  FieldWriter add(FieldDescriptor field, Object value) throws IOException;
}
