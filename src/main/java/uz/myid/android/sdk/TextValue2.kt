/*
 * Wraps a string as a Value whose getText returns it unchanged. The companion exposes a shared
 * DEFAULT config.
 */
package uz.myid.android.sdk

class TextValue2(val value: String) : Value() {
  override fun getText(): String = value

  public companion object Companion {
    @JvmField
    public val DEFAULT: Value.BaseConfig = Value.BaseConfig(VersionInfo.Level.V_1, null, Stability.STABLE)

  }

}
