/*
 * Wraps one string so it can serve as an AnnotatedText annotation.
 */
package uz.myid.android.sdk

@JvmInline
internal value class StringAnnotation(val value: String) : AnnotatedText.Annotation
