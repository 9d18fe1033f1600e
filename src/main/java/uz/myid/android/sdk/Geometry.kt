/*
 * Describes a shape's geometry in one of three forms: backed by a BorderPath, a plain FloatRect or
 * a RoundRect. Each form exposes its bounds.
 */
package uz.myid.android.sdk

sealed class Geometry {
    abstract val bounds: FloatRect

    class ViewGeometry(val view: BorderPath) : Geometry() {
        override val bounds: FloatRect get() = view.bounds
    }

    class RectGeometry(val rect: FloatRect) : Geometry() {
        override val bounds: FloatRect get() = rect

        /**
         * RectGeometry compares by rect value, while ViewGeometry keeps the default reference
         * equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RectGeometry) return false
            return rect == other.rect
        }

        override fun hashCode(): Int {
            return rect.hashCode()
        }
    }

    class RoundRectGeometry(val path: RoundRect) : Geometry() {
        override val bounds: FloatRect get() = path.boundsOf()

        /**
         * Computed once, at construction. A uniform RoundRect needs no path, so this is null;
         * otherwise a new path from PathFactory is filled from the RoundRect.
         */
        val shapeView: BorderPath? = when {
            path.isUniform -> null
            else -> {
                val renderer = PathFactory.create()

                renderer.set(path)

                renderer
            }
        }

        /**
         * Only path takes part in equality and hashing, because shapeView is derived from it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RoundRectGeometry) return false
            return path == other.path
        }

        override fun hashCode(): Int {
            return path.hashCode()
        }
    }
}
