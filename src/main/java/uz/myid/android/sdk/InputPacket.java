/*
 * Immutable pair of a ProcessingRequest and an image proxy, handed around as an
 * ImageProcessingNode.Packet. Both parts are checked for null on construction, and equality and
 * hashing combine the two.
 */
package uz.myid.android.sdk;

public final class InputPacket extends ImageProcessingNode.Packet {
    public InputPacket(ProcessingRequest processingRequest, androidx.camera.core.d_2 imageProxy) {
        if (processingRequest == null) {
            // A null argument is reported first; if report returns, throwing null raises a
            // NullPointerException, so no packet is ever built with a missing part.
            ErrorReporter2.report("Null processingRequest");
            throw null;
        }
        this.processingRequest = processingRequest;
        if (imageProxy == null) {
            ErrorReporter2.report("Null imageProxy");
            throw null;
        }
        this.imageProxy = imageProxy;
    }

    @Override // ImageProcessingNode.Packet
    public androidx.camera.core.d_2 getImageProxy() {
        return this.imageProxy;
    }

    @Override // ImageProcessingNode.Packet
    public ProcessingRequest getProcessingRequest() {
        return this.processingRequest;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ImageProcessingNode.Packet) {
            ImageProcessingNode.Packet packet = (ImageProcessingNode.Packet) obj;
            // Any Packet with an equal request and an equal image proxy matches, whatever its
            // concrete class.
            if (this.processingRequest.equals(packet.getProcessingRequest()) && this.imageProxy.equals(packet.getImageProxy())) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // The request hash is XORed with 1000003 and multiplied by 1000003, then XORed with the
        // image proxy hash, covering the same two fields equals checks.
        return ((this.processingRequest.hashCode() ^ 1000003) * 1000003) ^ this.imageProxy.hashCode();
    }

    public String toString() {
        return "InputPacket{processingRequest=" + this.processingRequest + ", imageProxy=" + this.imageProxy + "}";
    }

    public final ProcessingRequest processingRequest;
    public final androidx.camera.core.d_2 imageProxy;
}
