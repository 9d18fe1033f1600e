/*
 * Runs barcode decoding on its own HandlerThread in a loop. start2 creates the thread and handler,
 * sets running and calls requestPreview, which asks the camera for one frame through
 * decodeCallback when camera.n() is true. A delivered frame is posted to the handler as qek.e and
 * decoded by decodeFrame; a failure is posted as qek.i, which only requests another frame.
 * decodeFrame sends resultHandler either qek.g with an r42 or qek.f, then qek.h with decoder.d(),
 * and requests the next frame. The running flag, read and cleared under lock, keeps callbacks from
 * posting once stop has run.
 */
package uz.myid.android.sdk;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.util.List;

public class BarcodeDecodeThread {
    public static final String TAG;
    public y53 camera;
    public ov6 decoder;
    public Handler resultHandler;
    public HandlerThread handlerThread;
    public Handler handler;
    public Rect framingRect;
    public boolean running = false;
    public final Object lock = new Object();

    /**
     * Runs on the handler thread; any other what value is ignored, and true is returned in every
     * case, so the Handler's own handleMessage is not called.
     */
    public final Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == qek.e) {
                decodeFrame((jwn) message.obj);
            } else if (message.what == qek.i) {
                //No result, request new preview
                requestPreview();
            }
            return true;
        }
    };

    public final rxj decodeCallback = new rxj() {
        @Override
        public void a(Exception ex) {
            // The check runs under lock, so a callback that arrives after stop has cleared running
            // cannot post to a handler whose thread has quit.
            synchronized (lock) {
                if (running) {
                    //Wait for next preview
                    handler.obtainMessage(qek.i).sendToTarget();
                }
            }
        }

        @Override
        public void b(jwn source) {
            synchronized (lock) {
                if (running) {
                    //Send frame for decoding
                    handler.obtainMessage(qek.e, source).sendToTarget();
                }
            }

        }
    };

    public BarcodeDecodeThread(y53 camera, ov6 decoder, Handler resultHandler) {
        rmq.a();
        this.camera = camera;
        this.decoder = decoder;
        this.resultHandler = resultHandler;
    }

    public i7e toSource(jwn source) {
        // Returns null while no framing rect is set, so decodeFrame skips the decoder and treats
        // the frame as having no result.
        return this.framingRect == null ? null : source.a();
    }

    public final void decodeFrame(jwn source) {
        long start = System.currentTimeMillis();
        // The rect is applied to the frame before toSource reads it.
        source.i(this.framingRect);

        jkl result = null;
        i7e luminanceSource = this.toSource(source);
        if (luminanceSource != null) {
            result = this.decoder.c(luminanceSource);
        }

        if (result != null) {
            long end = System.currentTimeMillis();
            Log.d(TAG, "Found barcode in " + (end - start) + " ms");
            // With a null resultHandler no message is sent, but the next frame is still requested;
            // qek.h follows either outcome.
            if (this.resultHandler != null) {
                r42 barcodeResult = new r42(result, source);
                Message message = Message.obtain(this.resultHandler, qek.g, barcodeResult);
                Bundle bundle = new Bundle();
                message.setData(bundle);
                message.sendToTarget();
            }
        } else {
            if (this.resultHandler != null) {
                Message message = Message.obtain(this.resultHandler, qek.f);
                message.sendToTarget();
            }
        }

        if (this.resultHandler != null) {
            List resultPoints = this.decoder.d();
            Message message = Message.obtain(this.resultHandler, qek.h, resultPoints);
            message.sendToTarget();
        }

        //Continue for next frame
        this.requestPreview();
    }

    public final void requestPreview() {
        //Send 'decodeCallback' when one frame is available
        if(camera.n()) {
            camera.q(decodeCallback);
        }
    }


    /**
     * Sets the framing rectangle to use for decoding.
     */
    public void setFramingRect(Rect framingRect) {
        this.framingRect = framingRect;
    }

    /**
     * Sets the decoder to use.
     */
    public void setDecoder(ov6 decoder) {
        this.decoder = decoder;
    }

    /**
     * Starts the decode thread.
     */
    public void start2() {
        rmq.a();
        // Each call creates a new HandlerThread and Handler and replaces the fields.
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), messageCallback);
        running = true;
        requestPreview();
    }

    /**
     * Must follow start2, since handler and handlerThread are set only there; pending frame
     * messages are removed before the thread quits.
     */
    public void stop() {
        rmq.a();
        synchronized (lock) {
            running = false;
            handler.removeCallbacksAndMessages(null);
            handlerThread.quit();
        }
    }

    static {
        TAG = "tv6";
    }

}
