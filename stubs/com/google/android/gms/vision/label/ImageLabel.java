// Stand-in for play-services-vision-image-label's ImageLabel (the library is not served here): a label with its confidence and id.
package com.google.android.gms.vision.label;

public class ImageLabel {
    private final String mid;
    private final String label;
    private final float confidence;

    public ImageLabel(String mid, String label, float confidence) {
        this.mid = mid;
        this.label = label;
        this.confidence = confidence;
    }

    public String getMid() {
        return mid;
    }

    public String getLabel() {
        return label;
    }

    public float getConfidence() {
        return confidence;
    }
}
