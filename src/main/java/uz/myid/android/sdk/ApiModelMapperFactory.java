/*
 * Dagger factory whose single shared instance, created lazily through the holder class, builds a
 * new ApiModelMapper on every get call.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;

public final class ApiModelMapperFactory implements Factory {
    public static final class Holder {
        static final ApiModelMapperFactory INSTANCE = new ApiModelMapperFactory();

        private Holder() {
        }
    }

    public static ApiModelMapperFactory create() {
        return Holder.INSTANCE;
    }

    public static ApiModelMapper newInstance() {
        return new ApiModelMapper();
    }

    @Override
    public ApiModelMapper get() {
        return newInstance();
    }
}
