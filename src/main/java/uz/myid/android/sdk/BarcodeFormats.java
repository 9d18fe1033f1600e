/*
 * Maps integer barcode format and value-type codes to the zzrn and zzro constants and builds scan
 * options from a format bitmask. Format codes are single bits from 1 to 4096, and mlkitFormats
 * uses the same keys as formatsByCode, so one int mask can select several formats at once.
 * buildScanOptions reads the mask from TaskOptions, feeds the matching zzvw values into a zzcp
 * builder and wraps the result in a zzvx. isModuleAvailable caches a one-time feature check in
 * moduleAvailable, and getModuleName uses it to pick one of two module name strings.
 */
package uz.myid.android.sdk;

import android.util.SparseArray;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrn;
import com.google.android.gms.internal.mlkit_vision_barcode.zzro;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvw;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvx;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvz;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwp;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BarcodeFormats {

  /**
   * Keyed by the single-bit format codes plus -1, so any other int misses, including a combined
   * mask such as 3; getFormat turns every miss into FORMAT_UNKNOWN.
   */
  public static final SparseArray formatsByCode = new SparseArray();
  public static final SparseArray typesByCode = new SparseArray();
  /**
   * Holds null until the first isModuleAvailable call and the cached Boolean after it.
   */
  public static final AtomicReference moduleAvailable = new AtomicReference();
  /**
   * Has the same bit keys as formatsByCode except -1, so a mask can never select an unknown entry.
   */
  public static final Map mlkitFormats = new HashMap();

  static {
    formatsByCode.put(-1, zzrn.FORMAT_UNKNOWN);
    formatsByCode.put(1, zzrn.FORMAT_CODE_128);
    formatsByCode.put(2, zzrn.FORMAT_CODE_39);
    formatsByCode.put(4, zzrn.FORMAT_CODE_93);
    formatsByCode.put(8, zzrn.FORMAT_CODABAR);
    formatsByCode.put(16, zzrn.FORMAT_DATA_MATRIX);
    formatsByCode.put(32, zzrn.FORMAT_EAN_13);
    formatsByCode.put(64, zzrn.FORMAT_EAN_8);
    formatsByCode.put(128, zzrn.FORMAT_ITF);
    formatsByCode.put(256, zzrn.FORMAT_QR_CODE);
    formatsByCode.put(512, zzrn.FORMAT_UPC_A);
    formatsByCode.put(1024, zzrn.FORMAT_UPC_E);
    formatsByCode.put(2048, zzrn.FORMAT_PDF417);
    formatsByCode.put(4096, zzrn.FORMAT_AZTEC);
    typesByCode.put(0, zzro.TYPE_UNKNOWN);
    typesByCode.put(1, zzro.TYPE_CONTACT_INFO);
    typesByCode.put(2, zzro.TYPE_EMAIL);
    typesByCode.put(3, zzro.TYPE_ISBN);
    typesByCode.put(4, zzro.TYPE_PHONE);
    typesByCode.put(5, zzro.TYPE_PRODUCT);
    typesByCode.put(6, zzro.TYPE_SMS);
    typesByCode.put(7, zzro.TYPE_TEXT);
    typesByCode.put(8, zzro.TYPE_URL);
    typesByCode.put(9, zzro.TYPE_WIFI);
    typesByCode.put(10, zzro.TYPE_GEO);
    typesByCode.put(11, zzro.TYPE_CALENDAR_EVENT);
    typesByCode.put(12, zzro.TYPE_DRIVER_LICENSE);
    mlkitFormats.put(1, zzvw.CODE_128);
    mlkitFormats.put(2, zzvw.CODE_39);
    mlkitFormats.put(4, zzvw.CODE_93);
    mlkitFormats.put(8, zzvw.CODABAR);
    mlkitFormats.put(16, zzvw.DATA_MATRIX);
    mlkitFormats.put(32, zzvw.EAN_13);
    mlkitFormats.put(64, zzvw.EAN_8);
    mlkitFormats.put(128, zzvw.ITF);
    mlkitFormats.put(256, zzvw.QR_CODE);
    mlkitFormats.put(512, zzvw.UPC_A);
    mlkitFormats.put(1024, zzvw.UPC_E);
    mlkitFormats.put(2048, zzvw.PDF417);
    mlkitFormats.put(4096, zzvw.AZTEC);
  }

  public static zzrn getFormat(int format) {
    zzrn result = (zzrn) formatsByCode.get(format);
    return result == null ? zzrn.FORMAT_UNKNOWN : result;
  }

  public static zzro getType(int type) {
    zzro result = (zzro) typesByCode.get(type);
    return result == null ? zzro.TYPE_UNKNOWN : result;
  }

  public static zzvz buildScanOptions(TaskOptions options) {
    zzcp builder = new zzcp();
    int priority = options.getPriority();
    if (priority == 0) {
      // A priority of zero means no filter, and every value in mlkitFormats is passed in a single
      // call.
      builder.zze(mlkitFormats.values());
    } else {
      for (Map.Entry entry : (Set<Map.Entry>) mlkitFormats.entrySet()) {
        // This is a bitwise test. For priority 257 (256 | 1), only keys 1 and 256 pass, which adds
        // QR_CODE and CODE_128. HashMap iteration gives the adds no fixed order.
        if ((((Integer) entry.getKey()).intValue() & priority) != 0) {
          builder.zzd((zzvw) entry.getValue());
        }
      }
    }
    zzvx optionsBuilder = new zzvx();
    optionsBuilder.zzb(builder.zzf());
    return optionsBuilder.zzc();
  }

  public static String getModuleName() {
    return isModuleAvailable() ? "barcode-scanning" : "play-services-mlkit-barcode-scanning";
  }

  public static void logLoadEvent(zzwp client, zzrb sharedPrefs) {
    client.zzf(new LoadEventListener(sharedPrefs), zzrc.ON_DEVICE_BARCODE_LOAD);
  }

  public static boolean isModuleAvailable() {
    // The get and the set are separate steps, so two first calls on different threads may both run
    // the feature check. Once a value is stored, it is returned from then on.
    if (moduleAvailable.get() != null) {
      return ((Boolean) moduleAvailable.get()).booleanValue();
    } else {
      boolean available = FeatureChecks.isAvailable(ServiceLocator4.getInstance().getContext());
      moduleAvailable.set(Boolean.valueOf(available));
      return available;
    }
  }
}
