package uz.myid.android.sdk;

public interface ResultListener3 extends LifecycleOwner {
    interface Callback {
        /**
         * Single-method callback that receives one boolean flag.
         */
        void callback(boolean success);
    }
}
