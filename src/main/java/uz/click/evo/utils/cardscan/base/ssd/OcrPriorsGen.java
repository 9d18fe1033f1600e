package uz.click.evo.utils.cardscan.base.ssd;

/**
 * The SSD OCR model's prior boxes, (center x, center y, width, height) relative to its 600 x 375
 * input: three per cell of its two feature maps (38 x 24 and 19 x 12), row by row, 3420 in all. It
 * stood nowhere in the recovered source; the sizes are those of the model the card-scan code was
 * made for.
 */
public class OcrPriorsGen {
    private static final int IMAGE_WIDTH = 600;
    private static final int IMAGE_HEIGHT = 375;

    public static float[][] combinePriors() {
        float[][] first = genPriors(38, 24, 16, 14, 30, 3);
        float[][] second = genPriors(19, 12, 31, 30, 45, 3);
        float[][] combined = new float[first.length + second.length][];
        System.arraycopy(first, 0, combined, 0, first.length);
        System.arraycopy(second, 0, combined, first.length, second.length);
        for (float[] prior : combined) {
            for (int k = 0; k < prior.length; k++) {
                prior[k] = ArrUtils.clamp(prior[k], 0f, 1f);
            }
        }
        return combined;
    }

    /**
     * Per cell: a square prior of the minimum size, one of the geometric mean of the two sizes and
     * one of the minimum size, the last two stretched in height by the square root of aspectRatio.
     */
    private static float[][] genPriors(int mapWidth, int mapHeight, int shrinkage, int minSize, int maxSize,
                                       int aspectRatio) {
        float[][] priors = new float[mapWidth * mapHeight * 3][];
        float scaleX = (float) IMAGE_WIDTH / shrinkage;
        float scaleY = (float) IMAGE_HEIGHT / shrinkage;
        float stretch = (float) Math.sqrt(aspectRatio);
        float meanSize = (float) Math.sqrt(maxSize * minSize);
        int index = 0;
        for (int row = 0; row < mapHeight; row++) {
            for (int col = 0; col < mapWidth; col++) {
                float centerX = (col + 0.5f) / scaleX;
                float centerY = (row + 0.5f) / scaleY;
                priors[index++] = new float[] {centerX, centerY, (float) minSize / IMAGE_WIDTH, (float) minSize / IMAGE_HEIGHT};
                priors[index++] = new float[] {centerX, centerY, meanSize / IMAGE_WIDTH, meanSize / IMAGE_HEIGHT * stretch};
                priors[index++] = new float[] {centerX, centerY, (float) minSize / IMAGE_WIDTH, (float) minSize / IMAGE_HEIGHT * stretch};
            }
        }
        return priors;
    }
}
