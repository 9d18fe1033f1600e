/*
 * Turns raw Card Production Life Cycle bytes into a CplcData object. A 44-byte payload is parsed
 * directly. A 47-byte payload is first unwrapped from its 9f7f TLV element.
 */
package uz.myid.android.sdk;

public abstract class CplcParser {
    public static final TagDescriptor cplcFileInfo =
            new TlvFileDescriptor("9f7f", TokenKind.BINARY, "Card Production Life Cycle Data", "");

    public static CplcData parse(byte[] cplcBytes) {
        CplcData cplcData;
        if (cplcBytes == null)
            return null;

        // A null input or any length other than 44 or 47 returns null instead of a partial result.
        if (cplcBytes.length == 44) {
        } else if (cplcBytes.length == 47) {
            cplcBytes = TlvCodec.findFirst(cplcBytes, cplcFileInfo);
        } else {
            return null;
        }

        cplcData = new CplcData();
        cplcData.parse(cplcBytes, null);

        return cplcData;
    }
}
