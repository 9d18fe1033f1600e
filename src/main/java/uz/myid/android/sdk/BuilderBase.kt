/*
 * Base for AnnotatedText.Builder subclasses; it adds no members.
 */
package uz.myid.android.sdk

abstract class BuilderBase : AnnotatedText.Builder
