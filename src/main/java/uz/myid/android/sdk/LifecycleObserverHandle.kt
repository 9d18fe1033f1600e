package uz.myid.android.sdk

import androidx.lifecycle.h

/** Lifecycle owner observer'ini olib tashlash uchun handle. */
internal class LifecycleObserverHandle(
    private val owner: LifecycleOwner,
    private val observer: h,
) : Disposable2 {
    /**
     * The owner's lifecycle is read when dispose runs, not at construction.
     */
    override fun dispose() = owner.lifecycle.d(observer)
}
