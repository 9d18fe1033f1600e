/*
 * Checks an OkHttp request for an AnnotationTag and reports whether the reflected element inside
 * it is annotated with MarkerAnnotation.
 */
package uz.myid.android.sdk;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import okhttp3.Request;

public abstract class RequestAnnotationChecker {

    // True when the element tagged on the request carries a MarkerAnnotation
    public static final boolean hasMarkerAnnotation(Request request) {
        AnnotationTag tag = request.tag(AnnotationTag.class);
        // A request without the tag, or a tag without an element, yields false instead of failing.
        if (tag == null) return false;
        AccessibleObject element = tag.getElement();
        Annotation[] annotations = element != null ? element.getAnnotations() : null;
        if (annotations == null) return false;
        List ann = new ArrayList();
        for (Annotation annotation : annotations) {
            if (annotation instanceof MarkerAnnotation) {
                ann.add(annotation);
            }
        }
        // The list holds only non-null annotations, so this is true exactly when at least one
        // MarkerAnnotation was found.
        return CollectionsKt.firstOrNull(ann) != null;
    }
}
