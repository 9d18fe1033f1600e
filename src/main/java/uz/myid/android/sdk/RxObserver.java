/*
 * Declares the callbacks a stream consumer receives: subscription handle, items, error,
 * completion.
 */
package uz.myid.android.sdk;

public interface RxObserver {
    void onComplete();

    void onError(Throwable th);

    void onNext(Object obj);

    void onSubscribe(SubscriptionHandle subscription);
}
