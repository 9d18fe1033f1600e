package cardwallet;

import com.quatalin.hce.dao.CardNetwork;

/**
 * Integer codes the card store keeps for enum values: their ordinals.
 */
public final class EnumCodes {
    private EnumCodes() {
    }

    public static int toCode(Enum<?> value) {
        return value.ordinal();
    }

    public static CardNetwork toCode(int code) {
        return CardNetwork.values()[code];
    }
}
