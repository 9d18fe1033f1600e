package uz.myid.android.sdk

/**
 * A function object that tells how many arguments it takes (a function reference's arity).
 */
public interface ArityAware {
    public val arity: Int
}
