/*
 * Encoder step that writes a slice of the input, length bytes from start, each in 8 bits, preceded
 * by length headers.
 */
package uz.myid.android.sdk;

public final class RangeEncoder extends BaseEncoder {
    public final short start;
    public final short length;

    public RangeEncoder(BaseEncoder previous, int start, int length) {
        super(previous);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public void encode(BitWriter output, byte[] data) {
        for (int i = 0; i < this.length; i++) {
            // Length 40 writes 31 and 31 in 5 bits each before byte 0, then 31 and 9 before byte
            // 31. Length 100 writes 31 and then 69 in 16 bits, once. Length 10 writes 31 and 10,
            // once.
            if (i == 0 || (i == 31 && this.length <= 62)) {
                output.write(31, 5);
                if (this.length > 62) {
                    output.write(this.length - 31, 16);
                } else if (i == 0) {
                    output.write(Math.min(this.length, 31), 5);
                } else {
                    output.write(this.length - 31, 5);
                }
            }
            output.write(data[this.start + i], 8);
        }
    }

    @Override
    public String toString() {
        // A start of 5 with a length of 3 prints <5::7>, where the last index is inclusive.
        return "<" + (int) this.start + "::" + (this.start + this.length - 1) + ">";
    }
}
