/*
 * Serializes java.security.cert.Certificate values as one Base64 string for kotlinx.serialization.
 * writeCertificate Base64-encodes the certificate's encoded bytes without line wrapping and hands
 * the text to the Encoder. deserialize reverses this: it Base64-decodes the string and parses the
 * bytes through a CertificateFactory in parseCertificate. The descriptor name, the factory type
 * and an error message are each built at run time by passing a byte array through decode and
 * reading the result as UTF-8. Checked exceptions leave each method through sneakyThrow, so none
 * of them declares throws.
 */
package uz.myid.android.sdk;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class CertificateSerializer implements KSerializer {

    public static final CertificateSerializer INSTANCE = new CertificateSerializer();
    /**
     * Set in the static block; its primitive STRING kind tells formats that the value is a single
     * string, matching the encodeString and decodeString calls below.
     */
    public static final SerialDescriptor descriptor;

    static {
        byte[] nameBytes = {};
        decode(nameBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor(new String(nameBytes, charset).intern(),
                PrimitiveKind.STRING.INSTANCE);
    }

    // Transforms the data bytes in place using the key bytes.
    private static void decode(byte[] data, byte[] key) {
        // Runs as a loop driven by a state value: each pass derives the switch key from state, and
        // the cases set the next state, so the order in which cases run follows these numbers, not
        // their place in the source.
        byte[] keyBytes = null;
        int index = 0;
        int nextIndex = 0;
        int state = -1850458006;
        byte[] dataBytes = null;
        while (true) {
            int shifted = state >>> 8;
            int flag = 1;
            int mixed = shifted - 1 - (~((0x1000000 & state) * (state | 0x1000000) + (0xfeffffff & state) * (~state & 0x1000000)) | shifted);
            int step = -1700147435 - (mixed & 2 | 2028104049 - mixed);
            state = -1396193641;
            switch (0xaebb822b ^ ~step + (step | 1) * 2) {
                case -1940167324:
                    {
                        byte value = keyBytes[index];
                        int negated = 0 - (byte) value;
                        // Since (a & ~b) − (~a & b) equals a − b, and b here is −value, this
                        // stores 2 × value cut to a byte; for value 3 the terms are 2 and −4,
                        // giving 6.
                        keyBytes[index] = (byte) ((byte) (value & ~negated) - (byte) (~value & negated));
                        state = 614229416;
                        continue;
                    }
                case -360299937:
                    {
                        double keyValue = (byte) keyBytes[nextIndex];
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            state = 427928065;
                        }
                        if (flag != 0) {
                            state = 614229416;
                        }
                        index = nextIndex;
                        continue;
                    }
                case 399486784:
                    return;
                case 585276366:
                    if (data.length <= 0) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = 1985663266;
                    } else {
                        state = -1396193641;
                    }
                    dataBytes = data;
                    keyBytes = key;
                    nextIndex = 0;
                    continue;
                case 1733787683:
                    {
                        byte dataByte = dataBytes[index];
                        byte keyByte = keyBytes[index];
                        // a + b − 2(a & b) equals a XOR b, so the data byte becomes data XOR key
                        // at the same index; for 5 and 3 it gives 8 − 2 = 6, which is 5 ^ 3. The
                        // key is read at each data index, so it needs at least as many bytes as
                        // the data.
                        dataBytes[index] = (byte) ((byte) ((byte) keyByte + (byte) dataByte) - (byte) ((byte) (keyByte & dataByte) * 2));
                        // (i ^ 1) + (i & 1) × 2 is i + 1 for every i: 4 gives 5 + 0, and 5 gives 4
                        // + 2.
                        nextIndex = (index ^ 1) + (index & 1) * 2;
                        long position = nextIndex;
                        long length = dataBytes.length;
                        // The sign bit of the comparison is set only when nextIndex is below the
                        // data length; at the end of the data the code falls through to the state
                        // reset after the switch.
                        if (((position < length ? -1 : position == length ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1985663266;
                            continue;
                        }
                        break;
                    }
                default:
                    break;
            }
            state = -1396193641;
        }
    }

    /**
     * A CertificateException passes through unchanged, while any other Exception is wrapped in a
     * new CertificateException whose message comes from decode, with the original kept as its
     * cause.
     */
    public final Certificate parseCertificate(CertificateFactory certificateFactory, ByteArrayInputStream byteArrayInputStream) {
        try {
            try {
                Certificate certificate = certificateFactory.generateCertificate(byteArrayInputStream);
                byte[] trailingBytes = {};
                decode(trailingBytes, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                new String(trailingBytes, charset).intern();
                return certificate;
            } catch (CertificateException e) {
                throw e;
            } catch (Exception e) {
                byte[] messageBytes = {};
                decode(messageBytes, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                String msg = new String(messageBytes, charset).intern();
                throw new CertificateException(msg, e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Certificate deserialize(Decoder decoder) {
        try {
            byte[] leadingBytes = {};
            decode(leadingBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            new String(leadingBytes, charset).intern();
            // Flag 2 is Base64.NO_WRAP, matching writeCertificate, so the input is expected as one
            // unbroken line.
            byte[] certBytes = Base64.decode(decoder.decodeString(), 2);
            byte[] middleBytes = {};
            decode(middleBytes, new byte[]{});
            new String(middleBytes, charset).intern();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(certBytes);
            byte[] typeBytes = {};
            decode(typeBytes, new byte[]{});
            // getInstance throws CertificateException when no provider supports the type name, and
            // that exception leaves through sneakyThrow.
            CertificateFactory certificateFactory = CertificateFactory.getInstance(new String(typeBytes, charset).intern());
            byte[] trailingBytes = {};
            decode(trailingBytes, new byte[]{});
            new String(trailingBytes, charset).intern();
            return parseCertificate(certificateFactory, inputStream);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void writeCertificate(Encoder encoder, Certificate certificate) {
        try {
            byte[] leadingBytes = {};
            decode(leadingBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            new String(leadingBytes, charset).intern();
            byte[] middleBytes = {};
            decode(middleBytes, new byte[]{});
            new String(middleBytes, charset).intern();
            // getEncoded yields the bytes that deserialize later parses back with the factory;
            // NO_WRAP keeps the output on one line.
            String encoded = Base64.encodeToString(certificate.getEncoded(), 2);
            byte[] trailingBytes = {};
            decode(trailingBytes, new byte[]{});
            new String(trailingBytes, charset).intern();
            encoder.encodeString(encoded);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        writeCertificate(encoder, (Certificate) value);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is unchecked and the original throwable propagates as it is;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
