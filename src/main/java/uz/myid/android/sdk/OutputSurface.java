/*
 * Keeps an EGLSurface with its width and height in final fields, exposes them through the
 * BaseOutputSurface getters and compares instances by those three values.
 */
package uz.myid.android.sdk;

import android.opengl.EGLSurface;

/**
 * Holds an EGL output surface together with its size.
 */
public final class OutputSurface extends BaseOutputSurface {
    public final EGLSurface eglSurface;
    public final int width;
    public final int height;

    public OutputSurface(final EGLSurface eglSurface, int width, int height) {
        // A null surface is logged through Logger3, and throw null then raises a
        // NullPointerException, so no instance ever holds a null surface.
        if (eglSurface == null) {
            Logger3.report("Null eglSurface");
            throw null;
        }
        this.eglSurface = eglSurface;
        this.width = width;
        this.height = height;
    }

    @Override
    public EGLSurface getEglSurface() {
        return eglSurface;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any BaseOutputSurface with an equal surface and the same size counts as equal, read
        // through its getters, not only another OutputSurface.
        if (o instanceof BaseOutputSurface) {
            BaseOutputSurface other = (BaseOutputSurface) o;
            if (eglSurface.equals(other.getEglSurface()) && width == other.getWidth() && height == other.getHeight()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = ((eglSurface.hashCode() ^ 0xf4243) * 1000003 ^ width) * 1000003;
        return height ^ h;
    }

    @Override
    public String toString() {
        return "OutputSurface{eglSurface=" + eglSurface + ", width=" + width + ", height=" + height + "}";
    }
}
