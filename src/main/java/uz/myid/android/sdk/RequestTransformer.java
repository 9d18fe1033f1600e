/*
 * A single-method contract that turns a TransformRequest into a TransformResult.
 */
package uz.myid.android.sdk;

public interface RequestTransformer {
    TransformResult transform(TransformRequest request);
}
