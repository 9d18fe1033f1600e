/*
 * Creates a DefaultEncoder only for encodings in a fixed supported set, and passes the transport
 * context and payload formatter along to it.
 */
package uz.myid.android.sdk;

import java.util.Set;

public final class SupportedEncodingFactory implements EncodingFactory {
    public final TransportContext encoderFactory;
    public final PayloadFormatter formatter;
    public final Set supportedEncodings;

    public SupportedEncodingFactory(Set set, TransportContext transportContext, PayloadFormatter payloadFormatter) {
        this.supportedEncodings = set;
        this.encoderFactory = transportContext;
        this.formatter = payloadFormatter;
    }

    @Override
    public Encoder create(String str, Class cls, Encoding encoding, Transformer transformer) {
        if (supportedEncodings.contains(encoding)) {
            return new DefaultEncoder(encoderFactory, str, encoding, transformer, formatter);
        }
        // An unsupported encoding is logged together with the supported set, and the caller gets
        // null instead of an encoder.
        Logger.log("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, supportedEncodings});
        return null;
    }
}
