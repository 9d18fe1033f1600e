package uz.myid.android.sdk;

import java.util.List;

/**
 * Decodes bytes into a list. The static factories return the JSON, XML or Protobuf implementation.
 */
public interface Decoder2 {
    
    static Decoder2 createJsonDecoder() {
        return JsonDecoder.create();
    }
    
    static Decoder2 createXmlDecoder() {
        return XmlDecoder.create();
    }
    
    static Decoder2 createProtobufDecoder() {
        return ProtobufDecoder.create();
    }
    
    /**
     * Decodes the specified byte sequence.
     *
     * @param data Source byte sequence.
     * @return Decoded list.
     */
    List decode(byte[] data) throws WrappedIOException;
}
