/*
 * Declares operations over untyped objects: decoding an entry or a map, encoding, combining two
 * values, comparing keys with an int argument, listing entries, unwrapping and a read-only check.
 */
package uz.myid.android.sdk;

import java.util.Map;

public interface SchemaBase {
    EntryCodec.Descriptor decodeEntry(Object obj);

    Object combine(Object obj, Object obj2);

    int compareKeys(int i, Object obj, Object obj2);

    Map decode(Object obj);

    Object encode(Object obj);

    Map entries(Object obj);

    Object unwrap(Object obj);

    boolean isReadOnly(Object obj);
}
