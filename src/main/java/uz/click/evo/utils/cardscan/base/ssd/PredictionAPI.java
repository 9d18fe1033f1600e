/*
 * Each class after the background is handled on its own. Its rows scoring above the threshold are
 * sorted by score and capped at candidateSize, then picked greedily, and each pick drops the
 * remaining candidates that overlap it too much.
 */
package uz.click.evo.utils.cardscan.base.ssd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Picks the detected digits: for each class but the background (class 0), the boxes scoring above
 * the threshold go through hard non-maximum suppression. It stood nowhere in the recovered source;
 * written from StripeSsdOcr's call.
 */
public class PredictionAPI {

    public Result predictionAPI(float[][] scores, float[][] boxes, float probThreshold, float iouThreshold,
                                int candidateSize, int topK) {
        Result result = new Result();
        for (int classIndex = 1; classIndex < scores[0].length; classIndex++) {
            List<Integer> candidates = new ArrayList<>();
            for (int row = 0; row < scores.length; row++) {
                // Strictly greater, so a score equal to the threshold is dropped.
                if (scores[row][classIndex] > probThreshold) {
                    candidates.add(row);
                }
            }
            final int label = classIndex;
            candidates.sort((a, b) -> Float.compare(scores[b][label], scores[a][label]));
            // Cut after sorting, so the highest-scoring candidates survive.
            if (candidates.size() > candidateSize) {
                candidates = new ArrayList<>(candidates.subList(0, candidateSize));
            }
            int picked = 0;
            // A topK of zero or less sets no limit on picks per class.
            while (!candidates.isEmpty() && (topK <= 0 || picked < topK)) {
                int best = candidates.remove(0);
                result.pickedBoxes.add(boxes[best]);
                result.pickedLabels.add(classIndex);
                picked++;
                Iterator<Integer> it = candidates.iterator();
                while (it.hasNext()) {
                    // An overlap at or above the threshold is dropped: two equal boxes offset by
                    // half a width give 0.5 / 1.5 ≈ 0.33, kept at a threshold of 0.5.
                    if (iou(boxes[best], boxes[it.next()]) >= iouThreshold) {
                        it.remove();
                    }
                }
            }
        }
        return result;
    }

    /** Intersection over union of two corner-form boxes. */
    private static float iou(float[] a, float[] b) {
        float width = Math.max(0f, Math.min(a[2], b[2]) - Math.max(a[0], b[0]));
        float height = Math.max(0f, Math.min(a[3], b[3]) - Math.max(a[1], b[1]));
        float overlap = width * height;
        float union = (a[2] - a[0]) * (a[3] - a[1]) + (b[2] - b[0]) * (b[3] - b[1]) - overlap;
        // Zero-area boxes get IoU 0 and never suppress anything.
        return union <= 0f ? 0f : overlap / union;
    }
}
