package uz.myid.android.sdk

/**
 * This class is used to configure the settings of insets.
 */
public class TopInsetConfig(
    public val persistentType: InsetMode
) {

    public override fun toString(): String {
        return "TopInsetConfig(persistentType=$persistentType)"
    }

    public override fun hashCode(): Int {
        return persistentType.hashCode()
    }

    /**
     * Equality depends only on persistentType, so any instance built with Padding equals Default
     * and shares its hash.
     */
    public override fun equals(other: Any?): Boolean {
        if (this===other) return true
        if (other !is TopInsetConfig) return false
        val otherConfig: TopInsetConfig = other as TopInsetConfig
        return (persistentType==otherConfig.persistentType)
    }

    public companion object {
        /** Configuration that applies the top inset as padding. */
        public val Default: TopInsetConfig = TopInsetConfig(InsetMode.Padding)
    }
}
