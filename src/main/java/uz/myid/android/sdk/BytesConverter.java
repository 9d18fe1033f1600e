/*
 * Contract for turning an EncodableData value into a byte array.
 */
package uz.myid.android.sdk;

public interface BytesConverter {
  public byte[] serialize(EncodableData input);
}
