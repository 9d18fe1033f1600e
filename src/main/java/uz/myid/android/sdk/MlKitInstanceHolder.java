/*
 * Per-context holder for text recognition. getInstance fetches the registered MlKitInstanceHolder
 * component from an AppContext, and createDetector builds a TextRecognizer from the options passed
 * at construction. Eight option objects are built with default builders when the class loads and
 * are shared by all callers.
 */
package uz.myid.android.sdk;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_ml.zzqn;
import com.google.android.gms.internal.firebase_ml.zzrc;

public class MlKitInstanceHolder {

    public final zzqn options;
    public final zzrc helper;

    public static final RenderOptions renderOptions = new RenderOptions.Builder().build();
    public static final LayoutOptions layoutOptions = new LayoutOptions.Builder().build();
    public static final BarcodeFormat barcodeFormat = new BarcodeFormat.Builder().build();
    public static final ScanOptions scanOptions = new ScanOptions.Builder().build();
    public static final FilterOptions filterOptions = new FilterOptions.Builder().build();
    public static final Dimension dimension = new Dimension.Builder().build();
    public static final ModelOptions modelOptions = new ModelOptions.Builder().build();
    public static final DisplayOptions displayOptions = new DisplayOptions.Builder().build();

    public MlKitInstanceHolder(zzqn options) {
        this.options = options;
        // The helper is derived from the same options and kept for the holder's lifetime.
        this.helper = zzrc.zzb(options);
    }

    public static MlKitInstanceHolder getInstance() {
        return getInstance(AppContext.getDefault());
    }

    public static MlKitInstanceHolder getInstance(AppContext context) {
        // A null context fails here with a NullPointerException carrying this message, before
        // getComponent is reached.
        Preconditions.checkNotNull(context, "MlKitContext can not be null");
        return (MlKitInstanceHolder) context.getComponent(MlKitInstanceHolder.class);
    }

    public TextRecognizer createDetector() {
        return TextRecognizer.create(options, null, true);
    }
}
