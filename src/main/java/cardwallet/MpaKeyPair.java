/*
 * Holds an id and fingerprint pair with an optional label.
 */
package cardwallet;

public class MpaKeyPair {

    public final Bytes cmsMpaId;
    public final Bytes mpaFingerPrint;
    private String label;

    public MpaKeyPair(Bytes mpaId, Bytes mpaFingerPrint) {
        this.cmsMpaId = mpaId;
        this.mpaFingerPrint = mpaFingerPrint;
    }

    public String getLabel() {
        return label;
    }

    /**
     * True only when both fields are non-null and hold at least one byte.
     */
    public boolean isComplete() {
        return cmsMpaId != null && !cmsMpaId.isEmpty() && mpaFingerPrint != null && !mpaFingerPrint.isEmpty();
    }

    /**
     * The fields are final, so clearing passes their contents to ErrorCodeMapper.wipe while the
     * references stay; only the label is dropped.
     */
    public void clear() {
        ErrorCodeMapper.wipe(cmsMpaId);
        ErrorCodeMapper.wipe(mpaFingerPrint);
        label = null;
    }


    public void setLabel(String label) {
        this.label = label;
    }
}
