/*
 * Binder stub base for the in-app review service; asInterface turns an IBinder into an
 * InAppReviewService.
 */
package uz.myid.android.sdk;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InAppReviewServiceStub extends ReviewCallbackStub implements InAppReviewService {
    /**
     * Returns null for a null binder. A same-process object that implements the interface is
     * returned directly; otherwise calls go through an InAppReviewServiceProxy over the binder.
     */
    public static InAppReviewService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            IInterface iInterface = obj.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
            return iInterface instanceof InAppReviewService ? (InAppReviewService) iInterface : new InAppReviewServiceProxy(obj);
        }
    }

    protected InAppReviewServiceStub() {
        super(null);
    }
}
