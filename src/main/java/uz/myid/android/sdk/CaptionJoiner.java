/*
 * Singleton one-argument Kotlin lambda that casts its input to CaptionData.Segment and passes the
 * segment's parts, an empty string and ResultMapper2.INSTANCE to CollectionsKt.B0, returning that
 * result.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CaptionJoiner extends Lambda implements Function1 {
    public static final CaptionJoiner INSTANCE = new CaptionJoiner();

    public CaptionJoiner() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        CaptionData.Segment segment = (CaptionData.Segment) obj;
        return CollectionsKt.B0(segment.getParts(), "", null, null, 0, null, ResultMapper2.INSTANCE, 30, null);
    }
}
