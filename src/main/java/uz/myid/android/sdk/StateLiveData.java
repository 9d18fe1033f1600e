package uz.myid.android.sdk;

import androidx.lifecycle.LiveData;

/**
 * Exposes postValue and setValue publicly. The no-argument constructor starts without a value.
 */
public class StateLiveData extends LiveData {

    public StateLiveData(final Object value) {
        super(value);
    }

    @Override
    public void postValue(final Object value) {
        super.postValue(value);
    }

    @Override
    public void setValue(final Object value) {
        super.setValue(value);
    }

    public StateLiveData() {}
}
