/*
 * Wraps one int format value, compared and hashed by that value alone. A static map links the
 * single-bit flags 1 through 4096 to zzvp format constants, and Builder builds with value 0 unless
 * its field is set.
 */
package uz.myid.android.sdk;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.firebase_ml.zzvp;

import java.util.HashMap;
import java.util.Map;

public class BarcodeFormat {
	/**
	 * Keys are powers of two, so a combined value such as 3 has no entry of its own.
	 */
	public static final Map formats = new HashMap();
	public final int value;

	static {
		Map map = formats;
		map.put(1, zzvp.CODE_128);
		map.put(2, zzvp.CODE_39);
		map.put(4, zzvp.CODE_93);
		map.put(8, zzvp.CODABAR);
		map.put(16, zzvp.DATA_MATRIX);
		map.put(32, zzvp.EAN_13);
		map.put(64, zzvp.EAN_8);
		map.put(128, zzvp.ITF);
		map.put(256, zzvp.QR_CODE);
		map.put(512, zzvp.UPC_A);
		map.put(1024, zzvp.UPC_E);
		map.put(2048, zzvp.PDF417);
		map.put(4096, zzvp.AZTEC);
	}

	public BarcodeFormat(int i) {
		this.value = i;
	}

	/**
	 * The second argument is ignored, and Builder passes null for it.
	 */
	public BarcodeFormat(int i, gis marker) {
		this(i);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof BarcodeFormat)) {
			return false;
		}
		BarcodeFormat barcodeFormat = (BarcodeFormat) obj;
		return this.value == barcodeFormat.value;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(Integer.valueOf(this.value));
	}

	public static class Builder {
		public int value = 0;

		public BarcodeFormat build() {
			return new BarcodeFormat(this.value, null);
		}
	}
}
