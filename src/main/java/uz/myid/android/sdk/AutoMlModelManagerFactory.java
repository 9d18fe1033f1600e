/*
 * Creator that builds an AutoMlConfig from the zzqn and the zzqo.zza found in the creation
 * context, taking the zzqo from get(5).
 */
package uz.myid.android.sdk;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_ml.zzqn;
import com.google.android.gms.internal.firebase_ml.zzqo;

public final class AutoMlModelManagerFactory implements Creator {
    public static final Creator FACTORY = new AutoMlModelManagerFactory();

    @Override
    public final Object create(CreationContext creationContext) {
        // Throws IllegalArgumentException unless zzos().m() of the context's zzqn equals
        // "[DEFAULT]", and does so before any config is built.
        Preconditions.checkArgument(((zzqn) creationContext.get(zzqn.class)).zzos().m().equals("[DEFAULT]"), "FirebaseAutoMLModelManager doesn't support Nondefault FirebaseApp");
        return new AutoMlConfig((zzqn) creationContext.get(zzqn.class), (zzqo) ((zzqo.zza) creationContext.get(zzqo.zza.class)).get(5));
    }
}
