/*
 * Splits a message of exactly 54 bytes into three copied parts: 14 header bytes, 32 payload bytes
 * and 8 footer bytes.
 */
package cardwallet;

import java.util.Arrays;

import unnamed.ArgumentFailer;

class RnsMessage {
    private final byte[] header;
    private final byte[] payload;
    private final byte[] footer;

    /**
     * A null message or any other length goes to ArgumentFailer.fail, and construction then ends
     * in an exception, so no instance is ever created.
     */
    public RnsMessage(byte[] msg) {
        if (msg != null && msg.length == 54) {
            int startIndex = 0;
            int endIndex = 14;
            this.header = Arrays.copyOfRange(msg, startIndex, endIndex);
            startIndex = 14;
            endIndex = 46;
            this.payload = Arrays.copyOfRange(msg, startIndex, endIndex);
            startIndex = 46;
            endIndex = 54;
            this.footer = Arrays.copyOfRange(msg, startIndex, endIndex);
        } else {
            ArgumentFailer.fail("RNS message is shorter than 54");
            throw null;
        }
    }

    /**
     * The getters return the internal arrays, so changes a caller makes show through here.
     */
    public byte[] getPayload() {
        return payload;
    }

    public byte[] getFooter() {
        return footer;
    }

    public byte[] getHeader() {
        return header;
    }
}
