/*
 * Value object pairing an image packet with a JPEG quality as input to the JPEG encoder. The
 * constructor rejects a null packet. Equality holds against any JpegEncoder.Input with an equal
 * packet and the same quality, and hashCode mixes both fields.
 */
package uz.myid.android.sdk;

public final class JpegPacketInput extends JpegEncoder.Input {
    public final ImagePacket packet;
    public final int jpegQuality;

    public JpegPacketInput(ImagePacket packet, int jpegQuality) {
        if (packet == null) {
            ErrorReporter.report("Null packet");
            // throw null raises a NullPointerException after the report is made.
            throw null;
        }
        this.packet = packet;
        this.jpegQuality = jpegQuality;
    }

    @Override
    public ImagePacket packet() {
        return packet;
    }

    @Override
    public int jpegQuality() {
        return jpegQuality;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparison goes through the accessors, so another Input implementation holding the same
        // values also counts as equal.
        if (obj instanceof JpegEncoder.Input) {
            JpegEncoder.Input other = (JpegEncoder.Input) obj;
            if (this.packet.equals(other.packet()) && this.jpegQuality == other.jpegQuality()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplying by 1000003 spreads the packet hash before quality is XORed in; int overflow
        // wraps silently.
        return ((this.packet.hashCode() ^ 1000003) * 1000003) ^ jpegQuality;
    }

    @Override
    public String toString() {
        return "In{packet=" + this.packet + ", jpegQuality=" + this.jpegQuality + "}";
    }
}
