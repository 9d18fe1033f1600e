/*
 * Holds one zzqn and one zzqo in the final fields app and model; AutoMlModelManagerFactory creates
 * it.
 */
package uz.myid.android.sdk;

import com.google.android.gms.internal.firebase_ml.zzqn;
import com.google.android.gms.internal.firebase_ml.zzqo;

public class AutoMlConfig {
    public final zzqn app;
    public final zzqo model;

    public AutoMlConfig(zzqn zzqnVar, zzqo zzqoVar) {
        this.app = zzqnVar;
        this.model = zzqoVar;
    }
}
