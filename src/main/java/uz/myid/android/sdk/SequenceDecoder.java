/*
 * Chooses and builds the decoder for an encoded sequence by testing leading header bits on a
 * BitReader. Each decoder keeps the reader and a BitHelper wrapping it, and subclasses turn the
 * bits into a string through decode.
 */
package uz.myid.android.sdk;

public abstract class SequenceDecoder {
    public final BitReader bits;
    public final BitHelper bitHelper;

    public SequenceDecoder(BitReader bitReader) {
        this.bits = bitReader;
        this.bitHelper = new BitHelper(bitReader);
    }

    public static SequenceDecoder createDecoder(BitReader bitReader) {
        String str;
        // Tests run in a fixed order, and each later test is reached only when every earlier one
        // fails to match.
        if (bitReader.hasBit(1)) {
            return new DecoderGeneral(bitReader);
        }
        if (!bitReader.hasBit(2)) {
            return new DecoderNumeric(bitReader);
        }
        // Value from readBits with arguments 1 and 4: 4 selects DecoderA and 5 selects DecoderB;
        // any other value moves on to wider reads.
        int bits = BitHelper.readBits(bitReader, 1, 4);
        if (bits != 4) {
            if (bits != 5) {
                // Value from readBits with arguments 1 and 5: 12 selects DecoderC and 13 selects
                // DecoderD.
                switch (BitHelper.readBits(bitReader, 1, 5)) {
                    case 12:
                        return new DecoderC(bitReader);
                    case 13:
                        return new DecoderD(bitReader);
                    default:
                        String str2 = null;
                        // Values 56 to 63 pair up: an even value gives "310" and an odd value
                        // gives "320", and each pair shares a second string stepping "11", "13",
                        // "15" and "17". For example, 61 gives "320" and "15".
                        switch (BitHelper.readBits(bitReader, 1, 7)) {
                            case 56:
                                str = "310";
                                str2 = "11";
                                return new GS1ExpiryDecoder(bitReader, str, str2);
                            case 57:
                                str = "320";
                                str2 = "11";
                                return new GS1ExpiryDecoder(bitReader, str, str2);
                            case 58:
                                str = "310";
                                str2 = "13";
                                return new GS1ExpiryDecoder(bitReader, str, str2);
                            case 59:
                                str = "320";
                                str2 = "13";
                                return new GS1ExpiryDecoder(bitReader, str, str2);
                            case 60:
                                str = "310";
                                str2 = "15";
                                return new GS1ExpiryDecoder(bitReader, str, str2);
                            case 61:
                                str = "320";
                                str2 = "15";
                                return new GS1ExpiryDecoder(bitReader, str, str2);
                            case 62:
                                str = "310";
                                str2 = "17";
                                return new GS1ExpiryDecoder(bitReader, str, str2);
                            case 63:
                                str = "320";
                                str2 = "17";
                                return new GS1ExpiryDecoder(bitReader, str, str2);
                            default:
                                // An unmatched value is reported together with the reader, and
                                // null is returned if reporting returns, so callers must handle a
                                // null decoder.
                                DecoderErrors.report("unknown decoder: ", bitReader);
                                return null;
                        }
                }
            }
            return new DecoderB(bitReader);
        }
        return new DecoderA(bitReader);
    }

    public final BitHelper getBitHelper() {
        return this.bitHelper;
    }

    public final BitReader getBits() {
        return this.bits;
    }

    public abstract String decode() throws ApiException3, LightweightException2;
}
