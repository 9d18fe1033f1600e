/*
 * Component factory, shared through the static factory field, that reads the Context from the
 * creation context and builds a new zzrd around it.
 */
package uz.myid.android.sdk;

import android.content.Context;

import com.google.android.gms.internal.firebase_ml.zzrd;

public final class FirebaseMlFactory implements ComponentFactory {
    public static final ComponentFactory factory = new FirebaseMlFactory();

    @Override
    public final Object create(CreationContext creationContext) {
        Context context = (Context) creationContext.get(Context.class);
        return new zzrd(context);
    }
}
