/*
 * Reads a 16-digit card number from a bitmap using an SSD-style digit detector. predict runs the
 * frame through the inherited classification step and decodes the raw class and location outputs
 * into scored boxes. It then keeps boxes by probability and overlap, orders the surviving digits
 * into one line, and accepts that line only if it is a valid PAN. The output arrays are shared
 * state: runInference fills them and predict reads them. predict and close are synchronized, so a
 * closed instance returns null instead of running.
 */
package uz.click.evo.utils.cardscan.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uz.click.evo.utils.cardscan.base.ssd.ArrUtils;
import uz.click.evo.utils.cardscan.base.ssd.OcrPriorsGen;
import uz.click.evo.utils.cardscan.base.ssd.PredictionAPI;
import uz.click.evo.utils.cardscan.base.ssd.Result;

public class StripeSsdOcr extends ImageClassifier {
    /**
     * One detected digit: its box in corner form, plus the digit 0-9 that the box reads as.
     */
    public final static class DigitBox {
        final RectF rect;
        final int label;

        public DigitBox(float left, float top, float right, float bottom, int label) {
            rect = new RectF(left, top, right, bottom);
            this.label = label;
        }
    }

    // Store our object properties here
    private static final int IMAGE_WIDTH = 600;
    private static final int IMAGE_HEIGHT = 375;
    /**
     * Each channel is normalized as (value - 127.5) / 128.5, so 255 maps to about 0.992 and 0 to
     * about -0.992.
     */
    private static final float IMAGE_STD = 128.5f;
    private static final float IMAGE_MEAN = 127.5f;
    private static final float PROB_THRESHOLD = 0.5f;
    private static final float IOU_THRESHOLD = 0.50f;
    private static final int CANDIDATE_SIZE = 200;
    private static final int LIMIT = 20;

    private static final int QUICK_READ_LENGTH = 16;
    private static final int QUICK_READ_GROUP_LENGTH = 4;
    /**
     * Multi-line layout is considered only when the summed vertical spread of box centers exceeds
     * this many median box heights.
     */
    private static final float VERTICAL_THRESHOLD = 2f;

    private static final int PAN_LENGTH = 16;

    private static final int NUM_OF_CLASSES = 11;
    private static final float CENTER_VARIANCE = 0.1f;
    private static final float SIZE_VARIANCE = 0.2f;
    private static final int NUM_OF_COORDINATES = 4;
    private static final int NUM_OF_PRIORS_PER_ACTIVATION = 3;
    /**
     * Two feature maps with three priors per cell: 38 x 24 x 3 = 2736 plus 19 x 12 x 3 = 684.
     */
    private static final int NUM_OF_PRIORS = 3420;

    // Store our model data in a float array.
    private final float[][] outputClasses = new float[1][NUM_OF_PRIORS * NUM_OF_CLASSES];
    /**
     * Sized 3420 x 4; together with outputClasses at 3420 x 11 it is overwritten by each
     * runInference call and then read by predict.
     */
    private final float[][] outputLocations = new float[1][NUM_OF_PRIORS * NUM_OF_COORDINATES];
    private final static int[] FEATURE_MAP_WIDTHS = new int[] {38, 19 };
    private final static int[] FEATURE_MAP_HEIGHTS = new int[] { 24, 12 };

    private final ArrUtils arrUtils = new ArrUtils();
    private final PredictionAPI predictionAPI = new PredictionAPI();

    /**
     * Default boxes for both feature maps. convertLocationsToBoxes decodes each predicted offset
     * against the prior with the same index.
     */
    private final float priors[][] = OcrPriorsGen.combinePriors();

    /**
     * Reset at the start of each predict, and set when an Error or Exception aborted that call.
     */
    public boolean hadUnrecoverableException = false;

    private boolean closed = false;

    public StripeSsdOcr(Context context) throws IOException {
        super(context);
    }

    @Override
    public MappedByteBuffer loadModelFile(Context context) throws IOException {
        return ModelFactory.getSharedInstance().loadDarkniteFile(context);
    }

    @Override
    public void addPixelValue(int pixelValue) {
        // Writes red, green, then blue as three floats per pixel and drops alpha, so the input
        // buffer holds that channel order.
        imgData.putFloat((((pixelValue >> 16) & 0xFF)-IMAGE_MEAN)/IMAGE_STD);
        imgData.putFloat((((pixelValue >> 8) & 0xFF)-IMAGE_MEAN)/IMAGE_STD);
        imgData.putFloat((((pixelValue) & 0xFF)-IMAGE_MEAN)/IMAGE_STD);
    }

    @Override
    public int getNumBytesPerChannel() {
        // Four bytes per channel, because each value is written as a float.
        return 4;
    }

    @Override
    public int getImageSizeY() {
        return IMAGE_HEIGHT;
    }

    @Override
    public int getImageSizeX() {
        return IMAGE_WIDTH;
    }

    public synchronized String predict(final Bitmap bitmap, Context applicationContext) {
        if (closed) {
            return null;
        }
        String bestResult = null;
        hadUnrecoverableException = false;
        try {
            // Must come first, because every step below reads outputLocations and outputClasses,
            // which runInference fills.
            classifyFrame(bitmap);

            // To create the prediction
            float[][] rearrangedLocations = arrUtils.rearrangeOcrArray(
                    outputLocations,
                    FEATURE_MAP_WIDTHS,
                    FEATURE_MAP_HEIGHTS,
                    NUM_OF_PRIORS_PER_ACTIVATION,
                    NUM_OF_COORDINATES);
            // The rearranged outputs are flattened to one row per prior, so row i of boxes and row
            // i of scores describe the same prior.
            float[][] reshapedLocations = arrUtils.reshape(rearrangedLocations, NUM_OF_PRIORS, NUM_OF_COORDINATES);
            float[][] convertedLocations = arrUtils.convertLocationsToBoxes(
                    reshapedLocations, priors, CENTER_VARIANCE, SIZE_VARIANCE);
            float[][] boxes = arrUtils.centerFormToCornerForm(convertedLocations);
            float[][] rearrangedClasses = arrUtils.rearrangeOcrArray(
                    outputClasses,
                    FEATURE_MAP_WIDTHS,
                    FEATURE_MAP_HEIGHTS,
                    NUM_OF_PRIORS_PER_ACTIVATION,
                    NUM_OF_CLASSES);
            float[][] reshapedClasses = arrUtils.reshape(rearrangedClasses, NUM_OF_PRIORS, NUM_OF_CLASSES);

            // Softmax per row turns the 11 raw class scores of each prior into probabilities.
            float[][] scores = arrUtils.softmax2D(reshapedClasses);

            // Here we store our prediction as object
            Result prediction = predictionAPI.predictionAPI(
                    scores, boxes, PROB_THRESHOLD, IOU_THRESHOLD, CANDIDATE_SIZE, LIMIT);

            // Now we have real boxes, let's get the codes for it and convert them
            List<DigitBox> digitBoxes = new ArrayList<>();

            for (int idx = 0; idx < prediction.pickedBoxes.size(); idx++) {
                float[] box = prediction.pickedBoxes.get(idx);
                Integer classifierLabel = prediction.pickedLabels.get(idx);
                // Classifier index 10 stands for the digit 0; indexes below 10 are kept as they
                // are.
                int label = classifierToLabel(classifierLabel);
                DigitBox digitBox = new DigitBox(box[0], box[1], box[2], box[3], label);
                digitBoxes.add(digitBox);
            }

            List<DigitBox> layoutableDigitBoxes = determineLayoutAndFilter(digitBoxes);

            StringBuilder linearLayoutBuilder = new StringBuilder();

            for (DigitBox digitBox : layoutableDigitBoxes) {
                linearLayoutBuilder.append(digitBox.label);
            }

            String linearLayout = linearLayoutBuilder.toString();

            // Any result other than 16 Luhn-valid digits leaves bestResult null.
            if (isValidPan(linearLayout)) {
                bestResult = linearLayout;
            }
        } catch (Error | Exception ignored) {
            // Any failure, Errors included, is absorbed: the flag is set and null is returned
            // rather than a partial result.
            hadUnrecoverableException = true;
            return null;
        }
        return bestResult;
    }

    @Override
    public void runInference() {
        Object[] inputArray = {imgData};
        Map<Integer, Object> outputMap = new HashMap<>();
        // Output index 0 must hold the class scores and index 1 the box locations, matching the
        // model's output order.
        outputMap.put(0, outputClasses);
        outputMap.put(1, outputLocations);

        tflite.runForMultipleInputsOutputs(inputArray, outputMap);
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true; // prevent close() crashing if called multiple times
        try {
            // Errors raised while releasing the interpreter are swallowed, and the instance stays
            // closed either way.
            super.close();
        } catch (Error | Exception ignored) {
        }
    }

    private static int classifierToLabel(int classifierLabel) {
        return (classifierLabel == 10) ? 0 : classifierLabel;
    }

    private List<DigitBox> determineLayoutAndFilter(List<DigitBox> digitBoxes) {
        // An empty list is returned as it is, before any median lookup can fail on it.
        if (digitBoxes.isEmpty()) {
            return digitBoxes;
        }

        List<Float> centersY = new ArrayList<>();
        List<Float> heights = new ArrayList<>();

        for (DigitBox digitBox : digitBoxes) {
            float centerY = digitBox.rect.centerY();
            centersY.add(centerY);
            float height = digitBox.rect.height();
            heights.add(height);
        }
        Collections.sort(centersY);
        Collections.sort(heights);

        // Median center and height. For an even count the upper middle element is used, for
        // example index 8 of 16.
        float centerY = centersY.get(centersY.size() / 2);
        float height = heights.get(heights.size() / 2);

        float variance = 0;

        // This is the sum of absolute deviations from the median center, not a true variance. For
        // example, with a median height of 20, the multi-line path needs a total spread above 40.
        for (float y : centersY) {
            variance += Math.abs(y - centerY);
        }

        // Multi-line mode needs exactly 16 boxes. Sorting them by vertical center and cutting
        // after every fourth gives four rows of four.
        if (variance > VERTICAL_THRESHOLD * height && digitBoxes.size() == QUICK_READ_LENGTH) {
            List<DigitBox> digitBoxesCopy = new ArrayList<>(digitBoxes);
            // likely in multi-line mode
            digitBoxesCopy.sort(Comparator.comparingDouble(digitBox -> digitBox.rect.centerY()));

            // split into rows of QUICK_READ_GROUP_LENGTH boxes, each ordered left to right
            List<List<DigitBox>> groups = new ArrayList<>();

            for (int i = 0; i < digitBoxesCopy.size(); ) {
                List<DigitBox> group = new ArrayList<>(digitBoxesCopy.subList(i, Math.min(i + QUICK_READ_GROUP_LENGTH, digitBoxesCopy.size())));
                group.sort(Comparator.comparingDouble(digitBox -> digitBox.rect.left));
                groups.add(group);
                i += QUICK_READ_GROUP_LENGTH;
            }

            // The first two rows count as one card layout only if they overlap horizontally. Row
            // two's first digit must lie left of row one's last, and row two's last must lie right
            // of row one's first.
            if (groups.size() >= 2) {
                boolean inOverlappingOrder = true;

                DigitBox firstDigitBoxOfSecondGroup = groups.get(1).get(0);
                DigitBox lastDigitBoxOfSecondGroup = groups.get(1).get(groups.get(1).size() - 1);
                DigitBox firstDigitBoxOfFirstGroup = groups.get(0).get(0);
                DigitBox lastDigitBoxOfFirstGroup = groups.get(0).get(groups.get(0).size() - 1);

                if (firstDigitBoxOfSecondGroup.rect.centerX() >= lastDigitBoxOfFirstGroup.rect.centerX()) {
                    inOverlappingOrder = false;
                }

                if (lastDigitBoxOfSecondGroup.rect.centerX() <= firstDigitBoxOfFirstGroup.rect.centerX()) {
                    inOverlappingOrder = false;
                }

                if (inOverlappingOrder) {
                    List<DigitBox> newBoxes = new ArrayList<>();
                    for (List<DigitBox> group : groups) {
                        newBoxes.addAll(group);
                    }
                    // Rows are joined top to bottom, and each row is already ordered left to
                    // right.
                    return newBoxes;
                }
            }
        }

        // Single-line fallback: boxes are sorted left to right, and only those whose center lies
        // within one median height of the median center are kept. This drops stray detections
        // above or below the number line.
        List<DigitBox> digitBoxesCopy = new ArrayList<>(digitBoxes);
        digitBoxesCopy.sort(Comparator.comparingDouble(digitBox -> digitBox.rect.left));

        List<DigitBox> result = new ArrayList<>();

        for (DigitBox digitBox : digitBoxesCopy) {
            if (Math.abs(digitBox.rect.centerY() - centerY) <= height) {
                result.add(digitBox);
            }
        }

        return result;
    }

    private static boolean isValidPan(String pan) {
        if (pan.length() != PAN_LENGTH) {
            return false;
        }

        // Sixteen zeros pass the Luhn sum, which is 0, so that case is rejected separately.
        boolean allZeros = true;

        for (int i = 0; i < pan.length(); i++) {
            char digit = pan.charAt(i);
            if (digit >= '0' && digit <= '9') {
                if (digit != '0') {
                    allZeros = false;
                }
            } else {
                return false;
            }
        }

        return !allZeros && CreditCardUtils.luhnCheck(pan);
    }
}
