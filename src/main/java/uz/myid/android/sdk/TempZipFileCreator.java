/*
 * Kotlin suspend lambda that creates an empty temporary .zip file in the default temp directory
 * and returns that file as its result.
 */
package uz.myid.android.sdk;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class TempZipFileCreator extends SuspendLambdaBase implements Function2 {
    public TempZipFileCreator(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TempZipFileCreator(continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke runs a fresh instance with Unit as the resumed value.
        return new TempZipFileCreator((Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons.checkCoroutineState();
            // A failed resume value is rethrown before any file is made.
            ResultKt.throwOnFailure(result);
            // createTempFile adds a unique part after the prefix, so calls in the same millisecond
            // still get distinct files.
            return File.createTempFile("ZIP_" + System.currentTimeMillis(), ".zip");
        } catch (Throwable thrown) {
            // An IOException from creating the file leaves unwrapped, through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as IOException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
