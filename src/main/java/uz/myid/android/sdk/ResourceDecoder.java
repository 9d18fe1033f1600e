/*
 * canDecode tests a source against options, and decode turns it into a SizedHolder of the given
 * size.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public interface ResourceDecoder {
    boolean canDecode(Object source, DecodeOptions options) throws IOException;

    SizedHolder decode(Object source, int width, int height, DecodeOptions options) throws IOException;
}
