/*
 * An immutable value holding standard, transfer and range ints; it counts as equal to any
 * EncoderDataSpace that has the same three values.
 */
package uz.myid.android.sdk;

public final class VideoDataSpace extends EncoderDataSpace {

	public final int standard;
	public final int transfer;
	public final int range;

	public VideoDataSpace(int standard, int transfer, int range) {
		this.standard = standard;
		this.transfer = transfer;
		this.range = range;
	}

	@Override
	public int getRange() {
		return range;
	}

	@Override
	public int getStandard() {
		return standard;
	}

	@Override
	public int getTransfer() {
		return transfer;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Compares through the getters, so a different EncoderDataSpace subclass with equal values
		// also counts as equal.
		if (o instanceof EncoderDataSpace) {
			EncoderDataSpace dataSpace = (EncoderDataSpace) o;
			return standard == dataSpace.getStandard()
				&& transfer == dataSpace.getTransfer()
				&& range == dataSpace.getRange();
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Multiplies by 1000003 and XORs in each field in turn, so objects with equal fields
		// always get equal hashes, as equals requires.
		int h = 1;
		h *= 1000003;
		h ^= standard;
		h *= 1000003;
		h ^= transfer;
		h *= 1000003;
		h ^= range;
		return h;
	}

	@Override
	public String toString() {
		return "VideoEncoderDataSpace{standard=" + standard + ", transfer=" + transfer + ", range=" + range + "}";
	}
}
