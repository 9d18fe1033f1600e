/*
 * Looks up a string resource inside a composition, using the Context read from the composition
 * locals. When tracing is active, the lookup is wrapped in a trace start and end.
 */
package uz.myid.android.sdk;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class MaterialStringsKt {
    public static final String getString(int resId, Composer2 composer2, int changed) {
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventStart(-907677715, changed, -1, "androidx.compose.material3.internal.getString (Strings.android.kt:30)");
        }
        composer2.consume(AndroidCompositionLocals_androidKt.b());
        // The value consumed from c() is cast to Context, and its Resources resolve resId;
        // Resources.getString throws if no such id exists.
        String string = ((Context) composer2.consume(AndroidCompositionLocals_androidKt.c())).getResources().getString(resId);
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventEnd();
        }
        return string;
    }
}
