/*
 * Creates the resourceSpans descriptor once, when the class initialises, and shares it through a
 * static final field.
 */
package uz.myid.android.sdk;

/**
 * Defines the ResourceSpans Message schema
 */
public abstract class ResourceSpansSchema {
    public static final OutputBuffer resourceSpansDescriptor;

    static {
        OutputBuffer message = OutputBuffer.create(1, 10, "resourceSpans");
        resourceSpansDescriptor = message;
    }
}
