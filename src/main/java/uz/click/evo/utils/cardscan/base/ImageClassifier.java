package uz.click.evo.utils.cardscan.base;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.tensorflow.lite.Interpreter;

/**
 * Base of the card OCR models: feeds a frame, scaled to the model's input size, through a
 * TensorFlow Lite interpreter. It stood nowhere in the recovered source; written from StripeSsdOcr,
 * its subclass. The model is loaded on the first frame (the warm-up), so a model that cannot be read
 * fails that frame, inside the subclass's own error handling.
 */
public abstract class ImageClassifier {
    private static final int DIM_BATCH_SIZE = 1;
    private static final int DIM_PIXEL_SIZE = 3;

    private final Context context;
    private final int[] intValues;

    protected Interpreter tflite;
    protected ByteBuffer imgData;

    protected ImageClassifier(Context context) throws IOException {
        this.context = context.getApplicationContext();
        intValues = new int[getImageSizeX() * getImageSizeY()];
        imgData = ByteBuffer.allocateDirect(
                DIM_BATCH_SIZE * getImageSizeX() * getImageSizeY() * DIM_PIXEL_SIZE * getNumBytesPerChannel());
        imgData.order(ByteOrder.nativeOrder());
    }

    /** Writes the frame into imgData and runs the model on it. */
    protected void classifyFrame(Bitmap bitmap) throws IOException {
        if (tflite == null) {
            tflite = new Interpreter(loadModelFile(context), new Interpreter.Options());
        }
        imgData.rewind();
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, getImageSizeX(), getImageSizeY(), false);
        scaled.getPixels(intValues, 0, scaled.getWidth(), 0, 0, scaled.getWidth(), scaled.getHeight());
        if (scaled != bitmap) scaled.recycle();
        for (int pixelValue : intValues) {
            addPixelValue(pixelValue);
        }
        runInference();
    }

    /** Releases the interpreter. */
    public void close() {
        if (tflite != null) {
            tflite.close();
            tflite = null;
        }
    }

    public abstract java.nio.MappedByteBuffer loadModelFile(Context context) throws IOException;

    public abstract void addPixelValue(int pixelValue);

    public abstract int getNumBytesPerChannel();

    public abstract int getImageSizeX();

    public abstract int getImageSizeY();

    public abstract void runInference();
}
