/*
 * Holds a byte starting at zero; reset restores zero, setMinValue stores -128.
 */
package cardwallet;

public class ByteHolder {
  private byte value = 0x00;

  public byte getValue() {
    return this.value;
  }

  public void reset() {
    this.value = 0;
  }

  public void setMinValue() {
    this.value = ((byte) 0x80);
  }
}
