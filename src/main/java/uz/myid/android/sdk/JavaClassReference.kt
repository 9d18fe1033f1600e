/*
 * Exposes a Java Class as a JavaClassHolder. Equality and hash code depend only on that class, so
 * the stored simple name never affects comparisons. The string form marks that Kotlin reflection
 * is not available.
 */
package uz.myid.android.sdk

class JavaClassReference(private val jClass: Class<*>, private val simpleName: String) : JavaClassHolder {
    override fun getJClass(): Class<*> = jClass
    override fun equals(other: Any?): Boolean = other is JavaClassReference && jClass == other.jClass
    override fun hashCode(): Int = jClass.hashCode()
    override fun toString(): String = jClass.toString() + " (Kotlin reflection is not available)"
}
