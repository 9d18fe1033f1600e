package uz.myid.android.sdk

import java.io.Serializable
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

public open class FunctionReferenceBase public constructor(
    arity: Int,
    receiver: Any?,
    private val ownerClass: Class<*>?,
    private val name: String,
    private val signature: String,
    flags: Int
) : ArityAware, Serializable {
    @JvmField
    protected val receiver: Any?

    final override val arity: Int

    private val isTopLevel: Boolean

    private val flags: Int

    /**
     * Uses the NO_RECEIVER value as the receiver, so equality and hashing compare against it.
     */
    public constructor(arity: Int, ownerClass: Class<*>?, name: String, signature: String, flags: Int) :
            this(arity, CallableReference.NO_RECEIVER, ownerClass, name, signature, flags)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FunctionReferenceBase) return false

        // Compares the same fields that hashCode mixes, so equal references hash equally.
        return this.isTopLevel == other.isTopLevel &&
                this.arity == other.arity &&
                this.flags == other.flags &&
                this.receiver == other.receiver &&
                this.ownerClass == other.ownerClass &&
                this.name == other.name &&
                this.signature == other.signature
    }

    public open val owner: KDeclarationContainer?
        get() {
            // With no owner class, there is no owner.
            val ownerClass = ownerClass ?: return null
            // Top-level references resolve their owner differently from class members.
            return if (isTopLevel) {
                Reflection.getOrCreateKotlinPackage(ownerClass)
            } else {
                Reflection.getOrCreateKotlinClass(ownerClass)
            }
        }

    override fun hashCode(): Int {
        var result = receiver?.hashCode() ?: 0
        result = 31 * result + (ownerClass?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + signature.hashCode()
        // 1231 and 1237 are the Java Boolean hash codes for true and false.
        result = 31 * result + (if (isTopLevel) 1231 else 1237)
        result = 31 * result + arity
        result = 31 * result + flags
        return result
    }

    // Shown as the function type it implements, as Kotlin shows a lambda: "Function0<kotlin.Unit>".
    override fun toString(): String =
        javaClass.genericInterfaces.firstOrNull()?.typeName?.removePrefix("kotlin.jvm.functions.") ?: javaClass.name

    init {
        this.receiver = receiver
        this.arity = arity
        // Bit 0 of flags marks a top-level reference; the other bits are kept shifted down. For
        // example, flags 5 gives isTopLevel true and stored flags 2.
        this.isTopLevel = (flags and 1) == 1
        this.flags = flags shr 1
    }
}
