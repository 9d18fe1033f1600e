/*
 * Reads tag-length-value bytes: readElement pulls one tag, length and value from a TlvInputStream,
 * and findFirst and collectMatching loop over it, descending into constructed elements to look for
 * given tags. parseAll records each tag with its length, and sumLengths totals such lengths. Each
 * reader stops at the first element it cannot read, swallows IOException and closes its stream in
 * finally.
 */
package uz.myid.android.sdk;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class TlvCodec {
    /**
     * A null list sums to 0.
     */
    public static int sumLengths(List list) {
        int length = 0;
        if (list != null) {
            for (TlvElement element : (List<TlvElement>) list) {
                length += element.getLength();
            }
        }
        return length;
    }

    public static TlvTag tagOf(int tag) {
        return TagFactory.fromBytes(TlvUtils.tagBytes(tag));
    }

    public static SizedBytes readElement(TlvInputStream tlvInputStream) {
        SizedBytes sizedBytes = null;
        try {
            // More than 2 bytes must remain to hold a tag and a length; otherwise, or when the
            // value is longer than what is left, null is returned.
            if (tlvInputStream.available() > 2) {
                TlvTag tagOf = tagOf(tlvInputStream.readTag());
                int readLength = tlvInputStream.readLength();
                if (tlvInputStream.available() >= readLength) {
                    sizedBytes = new SizedBytes(tagOf, readLength, TlvUtils.lengthBytes(readLength), tlvInputStream.readValue());
                }
            }
        } catch (IOException unused) {
        } finally {
            // The stream passed in is closed here after one element, whatever the outcome.
            StreamUtils.close(tlvInputStream);
        }
        return sizedBytes;
    }

    /**
     * Depth-first: an element matching any of tags wins before its children are searched, and an
     * unmatched constructed element is searched recursively. Returns null for null input, no match
     * or an unreadable element.
     */
    public static byte[] findFirst(byte[] encodedTlv, TlvTag... tags) {
        byte[] bytes = null;
        if (encodedTlv == null) {
            return null;
        }
        TlvInputStream tlvInputStream = new TlvInputStream(new ByteArrayInputStream(encodedTlv));
        try {
            while (tlvInputStream.available() > 0) {
                SizedBytes readElement = readElement(tlvInputStream);
                if (readElement == null) {
                    break;
                } else if (TagMatcher.matches(tags, readElement.getHeader())) {
                    bytes = readElement.getBytes();
                    break;
                } else if (readElement.getHeader().isConstructed() && (bytes = findFirst(readElement.getBytes(), tags)) != null) {
                    break;
                }
            }
        } catch (IOException unused) {
        } finally {
            StreamUtils.close(tlvInputStream);
        }
        return bytes;
    }

    public static List collectMatching(byte[] encodedTlv, TlvTag... tags) {
        List arrayList = new ArrayList();
        // Unlike findFirst and parseAll there is no null check here, so encodedTlv must be
        // non-null.
        TlvInputStream tlvInputStream = new TlvInputStream(new ByteArrayInputStream(encodedTlv));
        try {
            while (tlvInputStream.available() > 0) {
                SizedBytes readElement = readElement(tlvInputStream);
                if (readElement == null) {
                    break;
                }
                if (TagMatcher.matches(tags, readElement.getHeader())) {
                    arrayList.add(readElement);
                } else if (readElement.getHeader().isConstructed()) {
                    // Matching elements aren't descended into, so matches nested inside a match
                    // aren't collected.
                    arrayList.addAll(collectMatching(readElement.getBytes(), tags));
                }
            }
        } catch (IOException unused) {
        } finally {
            StreamUtils.close(tlvInputStream);
        }
        return arrayList;
    }

    public static List parseAll(byte[] encodedTlv) {
        List arrayList = new ArrayList();
        if (encodedTlv == null) {
            return arrayList;
        }
        TlvInputStream tlvInputStream = new TlvInputStream(new ByteArrayInputStream(encodedTlv));
        try {
            while (tlvInputStream.available() > 0) {
                // Fewer than 2 bytes can't hold a tag and a length, so a TlvException carries the
                // remaining count.
                if (tlvInputStream.available() < 2) {
                    throw new TlvException("Data length < 2 : " + tlvInputStream.available());
                }
                arrayList.add(new TlvElement(tagOf(tlvInputStream.readTag()), tlvInputStream.readLength()));
            }
        } catch (IOException unused) {
        } finally {
            StreamUtils.close(tlvInputStream);
        }
        return arrayList;
    }
}
