package uz.click.evo.utils.cardscan.base.ssd;

/**
 * Array helpers for decoding the SSD OCR model's outputs. It stood nowhere in the recovered source;
 * written from StripeSsdOcr's calls.
 */
public class ArrUtils {

    /**
     * The model writes each feature map's values height-major: for one row index all of the map's
     * remaining values follow with a stride of the map height. This puts every map's values back in
     * prior order (row by row, prior by prior), map after map, in a [1][total] array.
     */
    public float[][] rearrangeOcrArray(float[][] values, int[] featureMapWidths, int[] featureMapHeights,
                                       int priorsPerActivation, int valuesPerPrior) {
        int total = 0;
        for (int layer = 0; layer < featureMapWidths.length; layer++) {
            total += featureMapWidths[layer] * featureMapHeights[layer] * priorsPerActivation * valuesPerPrior;
        }
        float[][] rearranged = new float[1][total];
        int offset = 0;
        for (int layer = 0; layer < featureMapWidths.length; layer++) {
            int height = featureMapHeights[layer];
            int layerSize = featureMapWidths[layer] * height * priorsPerActivation * valuesPerPrior;
            int i = 0;
            for (int step = 0; step < height; step++) {
                for (int j = step; j < layerSize; j += height) {
                    rearranged[0][offset + i++] = values[0][offset + j];
                }
            }
            offset += layerSize;
        }
        return rearranged;
    }

    /** Copies the values row by row into a rows x cols array; returns the input if the sizes differ. */
    public float[][] reshape(float[][] values, int rows, int cols) {
        int total = values.length * values[0].length;
        if (total != rows * cols) {
            return values;
        }
        float[][] reshaped = new float[rows][cols];
        int k = 0;
        for (float[] row : values) {
            for (float value : row) {
                reshaped[k / cols][k % cols] = value;
                k++;
            }
        }
        return reshaped;
    }

    /** Applies the regressed offsets to the priors: (center x, center y, width, height) per box. */
    public float[][] convertLocationsToBoxes(float[][] locations, float[][] priors, float centerVariance,
                                             float sizeVariance) {
        float[][] boxes = new float[locations.length][4];
        for (int i = 0; i < locations.length; i++) {
            for (int j = 0; j < 2; j++) {
                boxes[i][j] = locations[i][j] * centerVariance * priors[i][j + 2] + priors[i][j];
                boxes[i][j + 2] = (float) Math.exp(locations[i][j + 2] * sizeVariance) * priors[i][j + 2];
            }
        }
        return boxes;
    }

    /** (center x, center y, width, height) to (left, top, right, bottom). */
    public float[][] centerFormToCornerForm(float[][] boxes) {
        float[][] corners = new float[boxes.length][4];
        for (int i = 0; i < boxes.length; i++) {
            for (int j = 0; j < 2; j++) {
                corners[i][j] = boxes[i][j] - boxes[i][j + 2] / 2;
                corners[i][j + 2] = boxes[i][j] + boxes[i][j + 2] / 2;
            }
        }
        return corners;
    }

    /** Softmax over each row. */
    public float[][] softmax2D(float[][] scores) {
        float[][] normalized = new float[scores.length][scores[0].length];
        for (int i = 0; i < scores.length; i++) {
            double sum = 0;
            for (float score : scores[i]) {
                sum += Math.exp(score);
            }
            for (int j = 0; j < scores[i].length; j++) {
                normalized[i][j] = (float) (Math.exp(scores[i][j]) / sum);
            }
        }
        return normalized;
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
