/*
 * Supplies the main-looper Handler behind DrawableSizes' lazy holder; each invoke call creates a
 * new Handler bound to Looper.getMainLooper().
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class MainHandlerInitializer extends Lambda implements Function0 {
	public static final MainHandlerInitializer INSTANCE = new MainHandlerInitializer();

	public MainHandlerInitializer() {
		super(0);
	}

	@Override
	public final Handler invoke() {
		return new Handler(Looper.getMainLooper());
	}
}
