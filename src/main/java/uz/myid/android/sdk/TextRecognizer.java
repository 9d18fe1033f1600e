/*
 * Caches text recognizers over Firebase ML, one shared TextRecognizer per on-device or cloud
 * backend object. getInstance creates and caches a wrapper on the first request for a backend.
 * Each instance forwards processImage and close to the backend it wraps. mode is 1 for on-device
 * and 2 for cloud.
 */
package uz.myid.android.sdk;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_ml.zzqn;
import com.google.android.gms.internal.firebase_ml.zzta;
import com.google.android.gms.internal.firebase_ml.zztc;
import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TextRecognizer implements Closeable {
   /**
    * Keyed by backend object, so repeated getInstance calls for the same backend reuse one
    * wrapper. Both maps are touched here only inside the synchronized getInstance.
    */
   public static final Map<zztc, TextRecognizer>  onDeviceInstances = new HashMap<>();
   public static final Map<zzta, TextRecognizer> cloudInstances = new HashMap<>();
   public final int mode;
   public final zztc onDeviceRecognizer;
   public final zzta cloudRecognizer;

   public TextRecognizer(zztc onDeviceRecognizer, zzta cloudRecognizer, int mode) {
      this.mode = mode;
      this.onDeviceRecognizer = onDeviceRecognizer;
      this.cloudRecognizer = cloudRecognizer;
   }

   public static synchronized TextRecognizer getInstance(zzqn firebaseApp, RecognizerOptions options, boolean onDeviceRecognizerEnabled) {
      Preconditions.checkNotNull(firebaseApp, "MlKitContext must not be null");
      Preconditions.checkNotNull(firebaseApp.getPersistenceKey(), "Persistence key must not be null");
      // Options are required only on the cloud path; the on-device path never reads them.
      if (!onDeviceRecognizerEnabled) {
         Preconditions.checkNotNull(options, "Options must not be null");
      }

      TextRecognizer textRecognizer;
      if (onDeviceRecognizerEnabled) {
         zztc recognizer = zztc.zzc(firebaseApp);
         textRecognizer = onDeviceInstances.get(recognizer);
         if (textRecognizer == null) {
            textRecognizer = new TextRecognizer(recognizer, null, 1);
            onDeviceInstances.put(recognizer, textRecognizer);
         }

         return textRecognizer;
      } else {
         zzta recognizer = zzta.zza(firebaseApp, options);
         textRecognizer = cloudInstances.get(recognizer);
         if (textRecognizer == null) {
            textRecognizer = new TextRecognizer(null, recognizer, 2);
            cloudInstances.put(recognizer, textRecognizer);
         }

         return textRecognizer;
      }
   }

   public Task processImage(VisionImage visionImage) {
      // At least one backend is required; when both are set, the on-device one is used.
      Preconditions.checkArgument(this.onDeviceRecognizer != null || this.cloudRecognizer != null, "Either on-device or cloud text recognizer should be enabled.");
      if (this.onDeviceRecognizer != null) {
         return this.onDeviceRecognizer.processImage(visionImage);
      } else  {
         return this.cloudRecognizer.processImage(visionImage);
      }
   }

   @Override
   public void close() throws IOException {
      // Closes each backend that is present; the instance stays in the static caches.
      if (this.onDeviceRecognizer != null) {
         this.onDeviceRecognizer.close();
      }
      if (this.cloudRecognizer != null) {
         this.cloudRecognizer.close();
      }
   }
}
