package uz.click.evo.utils.livedata

import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that delivers each value once: after a change only one observer is told, and a new
 * observer is not told of the last value again. call() fires it with Unit, from any thread.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    fun call() {
        // Fires Unit, not null: call()'s events carry Unit (or Any), and their observers take a non-null value.
        @Suppress("UNCHECKED_CAST") val unit = Unit as T
        if (Looper.myLooper() == Looper.getMainLooper()) value = unit else postValue(unit)
    }
}
