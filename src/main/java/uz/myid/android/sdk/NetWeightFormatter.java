/*
 * Weight formatter split at 10000. Below it, the value is kept and "(3202)" is appended; otherwise
 * 10000 is subtracted and "(3203)" is appended, so 12345 becomes 2345 with "(3203)".
 */
package uz.myid.android.sdk;

public final class NetWeightFormatter extends ElementFormatter {
    public NetWeightFormatter(FormatOptions formatOptions) {
        super(formatOptions);
    }

    @Override
    public int adjustWeight(int v) {
        return v < 10000 ? v : v - 10000;
    }

    @Override
    public void appendWeightCode(StringBuilder stringBuilder, int v) {
        if(v < 10000) {
            stringBuilder.append("(3202)");
        }
        else {
            stringBuilder.append("(3203)");
        }
    }
}
