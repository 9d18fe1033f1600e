/*
 * Keeps a map from string ids to LabeledTimestamp records behind one ReentrantLock, and can turn
 * the whole map into a JSON object. record looks up the id while holding the lock: an existing
 * record is passed to update, and an unknown id gets a new LabeledTimestamp. update calls updateAt
 * when a timestamp is given and update otherwise. toJson takes the same lock and stores each
 * record's JSON under its id. decode is a static, in-place byte transform driven by a switch
 * inside a loop; record calls it before it takes the lock.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance owns its own lock and map, so two instances never block each other.
 */
public final class StatsStore {
    /**
     * Guards entries. It is reentrant, so a thread already holding it inside record or toJson can
     * take it again without deadlocking. Because the field is public, callers can hold it across
     * several calls.
     */
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * HashMap is not synchronized, so every read or write must hold lock; record and toJson do. A
     * null id is a legal HashMap key and gets stored like any other. The 15 is only an initial
     * capacity and does not cap the number of entries.
     */
    public final HashMap<String, LabeledTimestamp> entries = new HashMap<>(15);

    /**
     * Decodes {@code data} in place with {@code key}; the control flow is driven by an obfuscated state machine.
     */
    public static void decode(byte[] data, byte[] key) {
        // The starting values of index, limit, v0, v1, sum, round and state are all computed from
        // the length of this class's binary name, and limit also uses ClassMix.mix. Renaming the
        // class or moving it to another package can therefore change which case runs first and
        // every value derived later.
        int notLen = ~StatsStore.class.getName().length();
        int index = (~((StatsStore.class.getName().length() | 0x42fdd19 | notLen) - (notLen | StatsStore.class.getName().length() & 0xfbd022e6))
                & 0x8a042208) + (StatsStore.class.getName().length() & 0x400c0008 | 0x41280820) ^ 0xcb2c2a28;
        int classMix = ClassMix.mix(StatsStore.class, -1);
        int limit = (classMix | 0x954fecc5) - ((0x14decc5 | classMix) ^ 0x9402a001)
                + ((StatsStore.class.getName().length() | 0x6bfdfffd) - 1811808253 | 0x20081002) ^ 0xb40ab003;
        int v0 = ((~StatsStore.class.getName().length() | 0xdda24923) & 0x10824042)
                + (StatsStore.class.getName().length() & 0x9040 | 0x40019001) ^ 0x5083d043;
        int v1 = ((~StatsStore.class.getName().length() | 0xbafdfd77) & 0x68a830cc)
                + (StatsStore.class.getName().length() & 0x4003889a | 0x80138c12) ^ 0xe8bbbcde;
        int sumMask = (~StatsStore.class.getName().length() | 0xe06fe760) & 0x1b3d9201;
        int nameLen = StatsStore.class.getName().length();
        int sum = 0x9b7d9791 ^ (0x1b101411 & nameLen ^ 0x80400590) + (nameLen & 0x410) + sumMask;
        int round = (~StatsStore.class.getName().length() | 0xffefbfff) + 689325073
                + (StatsStore.class.getName().length() & 0x82104800 | 0x824008a8) ^ 0xab564cb8;
        int stateMask = (~StatsStore.class.getName().length() | 0x5776618) & 0xc02c8254;
        int nameLen2 = StatsStore.class.getName().length();
        int state = stateMask + (0x905020 | (nameLen2 | 0xc088c064) - (nameLen2 ^ 0xc088c064)) ^ 0x58fd1772;
        // keyWords stays null until the case that allocates it has run. Any case that reads or
        // fills keyWords depends on the state order having passed through that allocation first;
        // otherwise it throws NullPointerException.
        short[] keyWords = null;
        // The loop ends only through the case that returns. Every other case sets a new state and
        // either continues or breaks to the shared assignment after the switch. A state value that
        // matches no case falls to default, which also picks a new state instead of failing.
        while (true) {
            // These locals are declared outside the switch so that each case can set its own pair,
            // which is then XORed to form the next state. loopBase and loopKey are only read after
            // the switch, and only the two cases that break set them.
            int nextBase;
            int nextKey;
            int addBase;
            int addRest;
            int addMask;
            int altBase;
            int altKey;
            int loopBase;
            int loopKey;
            switch (state) {
                // This is the outer test: while index is below limit, the state moves on to block
                // work. Otherwise loopBase and loopKey are set, and the break hands control to the
                // assignment after the switch.
                case -2143294076:
                    {
                        int inv = ~StatsStore.class.getName().length();
                        if (index < limit) {
                            int bits = StatsStore.class.getName().length() & 0x10001102 | 0x11001200;
                            int neg = -((inv | 0xa365f19a) - ((0xa365f098 | inv) ^ 0x20004192));
                            // The form (~a & b) * 2 - (a ^ b) equals b - a. With a = 1 and b = 3:
                            // ~1 & 3 is 2, doubled gives 4, 1 ^ 3 is 2, and 4 - 2 = 2 = 3 - 1. So
                            // the next state is bits - neg, XORed with the constant.
                            state = (~neg & bits) * 2 - (neg ^ bits) ^ 0xa529586b;
                            continue;
                        }
                        loopBase = ((inv | 0xd3761f18) & 0x91010410)
                                + (StatsStore.class.getName().length() & 0x40010002 | 0x42900022);
                        loopKey = -375509041;
                        break;
                    }
                // One mixing pass over the pair held in v0 and v1. It first changes v1 using v0,
                // sum and keyWords, then changes v0 using the new v1, then steps sum and counts
                // the pass in round. Each result is cast to short, so the values wrap to 16 signed
                // bits and never grow past that range.
                case -2038999444:
                    {
                        int inv = ~StatsStore.class.getName().length();
                        int shiftBase = ((~inv & StatsStore.class.getName().length() & 0x2f85c3d8) + 797295576 + inv
                                - ((StatsStore.class.getName().length() | inv) & 0x2f85c3d8) & 0x9a04001)
                                + (StatsStore.class.getName().length() & 0x80200029 | 0x800000ac);
                        // Precedence matters here. The short cast covers only the shifted v0 plus
                        // the keyWords entry. Since + binds tighter than ^, that result is then
                        // XORed with v0 + sum, not with v0 alone.
                        int mixed = (short) ((v0 << ShiftMix.apply(shiftBase | 0x89a040a9, 2, -1985986391, shiftBase)) + keyWords[((~StatsStore.class
                                .getName().length() | 0xbf452a29) & 0x4045f890)
                                + (StatsStore.class.getName().length() & 0x6020d290 | 0x28300240) ^ 0x6875fad2]) ^ v0 + sum;
                        int inv2 = ~StatsStore.class.getName().length();
                        int shifted = v0 >>> ((~((StatsStore.class.getName().length() | 0x255d135a | inv2)
                                - (StatsStore.class.getName().length() & 0xdaa2eca5 | inv2)) & 0x3910d911)
                                + (StatsStore.class.getName().length() & 0x23183110 | 0x2282480) ^ 0x3b38fd94);
                        short word = keyWords[((~StatsStore.class.getName().length() | 0x4a6dd9e9) & 0x31422178)
                                + (StatsStore.class.getName().length() & 0x31032210 | 0x80894200) ^ 0xb1cb637b];
                        int negShifted = -shifted;
                        int either = negShifted | word;
                        // either - 2a + (a ^ b ^ either), where either is a | b, reduces to b - a.
                        // This is because a ^ b ^ (a | b) equals a & b, and (a | b) + (a & b)
                        // equals a + b. With a = negShifted, combined is word + shifted. word is a
                        // short and is sign-extended in the sum.
                        int combined = either - negShifted * 2 + (negShifted ^ word ^ either);
                        int mixNeg = -NegMix.apply(combined | ~mixed, 2, combined - mixed, 2);
                        // v1 changes by an amount built from mixNeg through MaskMix and LinearMix.
                        // The short cast means v1 is reduced to 16 bits again before v0 is
                        // recomputed from it.
                        v1 = (short) LinearMix.apply(v1, 3, -(MaskMix.apply(v1, -4, 1, mixNeg) | mixNeg & 2), 1);
                        int shiftHigh = (~StatsStore.class.getName().length() | 0xdf39fdfe) + 1624126210;
                        int shiftLow = StatsStore.class.getName().length() & 0x20c60649 | 0x401044a;
                        // v0 is reduced by a value built from v1 shifted, sum, v1 shifted the
                        // other way, and two keyWords entries. The outer short cast wraps any
                        // overflow from the subtraction.
                        v0 = (short) (v0 - ((short) ((v1 << (0x64cf374f ^ (shiftLow & shiftHigh) + (shiftHigh | shiftLow))) + keyWords[((~StatsStore.class
                                .getName().length() | 0xc40a2f76) & 0x9220045)
                                + (StatsStore.class.getName().length() & 0xd200031 | 0x14000030) ^ 0x1d220075]) ^ (sum | v1)
                                - (StatsStore.class.getName().length() & ~v1 & sum) + ((StatsStore.class.getName().length() | v1) & sum)
                                ^ (v1 >>> (((~StatsStore.class.getName().length() | 0xfe323fd5) & 0xa4910442)
                                + (StatsStore.class.getName().length() & 0x836016 | 0x22e014) ^ 0xa4b3e453)) + keyWords[((~StatsStore.class
                                .getName().length() | 0xfe9977dc) & 0x314c5004)
                                + (StatsStore.class.getName().length() & 0x81c52010 | 0x808120d0) ^ 0xb1cd70d5]));
                        int deltaHigh = (~StatsStore.class.getName().length() | 0xe76c8087) & 0x8b301688;
                        int deltaLow = StatsStore.class.getName().length() & 0x1812164e | 0x10024046;
                        int negDelta = -deltaHigh;
                        // Same identity as above: (~a & b) * 2 - (a ^ b) is b - a. With a =
                        // -deltaHigh, delta is deltaLow + deltaHigh.
                        int delta = (~negDelta & deltaLow) * 2 - (negDelta ^ deltaLow);
                        // sum is stepped once per pass through SumMix, and the short cast wraps it
                        // to 16 bits. Every block therefore walks through the same run of sum
                        // values, because the block-loading case resets sum first.
                        sum = (short) SumMix.apply(0x64cd3706 & delta, 2, -1691170567 - delta, sum);
                        // round counts passes since the block was loaded. The case holding the
                        // round bound compares against it to choose another pass or the
                        // write-back.
                        round++;
                        loopBase = ((~StatsStore.class.getName().length() | 0xc6ae4e15) & 0x18048cc)
                                + (StatsStore.class.getName().length() & 0x90000c9 | 0x8640001);
                        loopKey = 1965034008;
                        break;
                    }
                // Loads one block. Two bytes near index become v0 and two more become v1, each
                // built as a masked low byte ORed with a shifted, masked high byte. sum and round
                // are then reset, so each block starts its passes from the same values.
                case -1809249287:
                    {
                        // Reads data at a derived offset plus index. It stays in bounds only while
                        // index plus the largest offset used in this case is below data.length,
                        // which is what the index < limit test is there to ensure.
                        byte byte0 = data[(((~StatsStore.class.getName().length() | 0x49851a55) & 0x7816f4a)
                                + (StatsStore.class.getName().length() & 0x2e24650a | 0x28340001) ^ 0x2fb56f4b) + index];
                        int mask0 = ((~StatsStore.class.getName().length() | 0xff938bda) & 0x18044242)
                                + (StatsStore.class.getName().length() & 0x20944030 | 0x20908030) ^ 0x3894c28d;
                        // byte0 is sign-extended when widened to int, so its upper bits depend on
                        // its sign until they are masked off.
                        int part0 = ClassMix.mix(StatsStore.class, byte0) + (StatsStore.class.getName().length() & mask0);
                        int low0 = (StatsStore.class.getName().length() | mask0) - (byte0 | mask0) + part0;
                        int offset1 = ((~StatsStore.class.getName().length() | 0xfb29d7b9) & 0x1a244080)
                                + (StatsStore.class.getName().length() & 0xc0003 | 0x882203) ^ 0x1aac6282;
                        // (a & b) * 2 + (a ^ b) equals a + b, so this reads data[offset1 + index].
                        // For example, with 3 and 5: (1) * 2 + 6 = 8.
                        byte byte1 = data[(offset1 & index) * 2 + (offset1 ^ index)];
                        Class<StatsStore> type = StatsStore.class;
                        int inv = ~StatsStore.class.getName().length();
                        int part1 = ClassMix.mix(type, 0x21e66ae5 | inv) + (StatsStore.class.getName().length() & 0x82840061);
                        v0 = (short) ((byte1 & (0x8b85418e ^ (StatsStore.class.getName().length() | 0x82840061)
                                - (inv | 0xa3e66ae5) + part1 + (StatsStore.class.getName().length() & 0x83004100 | 0x9014110)))
                                << (((~StatsStore.class.getName().length() | 0xa11abde7) & 0x8626115)
                                + (StatsStore.class.getName().length() & 0x8785410 | 0x189c00) ^ 0x87afd1d) | low0);
                        int inv2 = ~StatsStore.class.getName().length();
                        int offset2 = 0x8ea7bb41 ^ ((~inv2 & 0xde072d27) + inv2 | 0x797d4fbc) - 2038255548
                                + (StatsStore.class.getName().length() & 0x8a19240 | 0x8250b00);
                        int negIndex = -index;
                        int either = negIndex | offset2;
                        // Same reduction as in the mixing case: either - 2a + (b ^ a ^ either) is
                        // b - a. With a = -index, this reads data[offset2 + index].
                        byte byte2 = data[either - negIndex * 2 + (offset2 ^ negIndex ^ either)];
                        int inv3 = ~StatsStore.class.getName().length();
                        int maskHigh = (0xf41909d4 | inv3) - 1591672428 - (inv3 | 0xf53909d4);
                        int maskLow = StatsStore.class.getName().length() & 0x1601008 | 0x10401868;
                        // byte2 is sign-extended to int before this and-mask, so the mask decides
                        // which of those bits survive into low1.
                        int low1 = byte2 & (0xb1611903 ^ (maskLow | maskHigh) - (StatsStore.class.getName().length() & ~maskHigh & maskLow)
                                + (maskLow & (maskHigh | StatsStore.class.getName().length())));
                        int offsetHigh = (~StatsStore.class.getName().length() | 0xc3db662f) & 0x20844001;
                        int offsetLow = StatsStore.class.getName().length() & 0x20042840 | 0x2940;
                        int high1 = data[(0x20846942 ^ (offsetLow & offsetHigh) + (offsetHigh | offsetLow)) + index] & (((~StatsStore.class.getName().length()
                                | 0x47df7d9) & 0x4a0c04a9) + (StatsStore.class.getName().length() & 0x4a801160 | 0xa0801940)
                                ^ 0xea8c1d16);
                        int nameLength = StatsStore.class.getName().length();
                        // Shift binds tighter than |, so high1 is shifted first and then ORed with
                        // low1. The short cast keeps 16 bits.
                        v1 = (short) (low1 | high1 << (((0x6a0f8294 | ~nameLength - nameLength + nameLength) & 0x1ab35a6e)
                                + (StatsStore.class.getName().length() & 0xb1b458fa | 0xe1040090) ^ 0xfbb75af6));
                        int inv4 = ~StatsStore.class.getName().length();
                        // sum is reset for every new block. Without this reset, the sum left over
                        // from the previous block would carry into the next.
                        sum = 0x2d2fd8ad ^ (0xafe615e4 | inv4) + 311432716 - (inv4 | 0xbff617ec)
                                + (StatsStore.class.getName().length() & 0x10500249 | 0xc0400841);
                        int inv5 = ~StatsStore.class.getName().length();
                        int roundHigh = 0x540a0512 & (StatsStore.class.getName().length() & ~inv5 & 0x56e9daf) + 91135407 + inv5
                                - ((inv5 | StatsStore.class.getName().length()) & 0x56e9daf);
                        int roundLow = StatsStore.class.getName().length() & 0xd0100010 | 0x833000a0;
                        int negRound = -roundHigh;
                        // (~a & b) - (a & ~b) equals b - a. With a = -roundHigh, round becomes
                        // roundLow + roundHigh, XORed with the constant. This restarts the pass
                        // count for the block.
                        round = 0xd73a05b2 ^ (~negRound & roundLow) - (negRound & ~roundLow);
                        addBase = (~StatsStore.class.getName().length() | 0xdfefffff) - -806798471
                                + (StatsStore.class.getName().length() & 0x28382801 | 0x9282829);
                        addRest = 1174056570 - addBase;
                        addMask = -1174056571;
                        // The next state comes from addBase, addMask and addRest rather than from
                        // an XOR pair. addRest is defined as a constant minus addBase, so addBase
                        // partly cancels out of the sum.
                        state = (addBase & addMask) * 2 + addRest;
                        continue;
                    }
                case -1740520186:
                    {
                        // Allocates the word table that the next cases fill from key. Its length
                        // is fixed by a derived expression, not by key.length.
                        keyWords = new short[((~StatsStore.class.getName().length() | 0xe92fc1c9) & 0x61c8445)
                                + (StatsStore.class.getName().length() & 0x6500624 | 0x401230) ^ 0x65c9671];
                        // index is reused as the write position into keyWords, so its previous
                        // value is discarded here.
                        index = ((~StatsStore.class.getName().length() | 0xffa3e21f) & 0x49804ea1)
                                + (StatsStore.class.getName().length() & 0x30401ca0 | 0x30419100) ^ 0x79c1dfa1;
                        int baseHigh = (~StatsStore.class.getName().length() | 0x649dba54) & 0x34011001;
                        int baseLow = StatsStore.class.getName().length() & 0x10006009;
                        altBase = (StatsStore.class.getName().length() & ~baseLow & 0x406008) + 4218888 + baseLow
                                - ((baseLow | StatsStore.class.getName().length()) & 0x406008) + baseHigh;
                        altKey = 434661073;
                        state = altKey ^ altBase;
                        continue;
                    }
                // Fills keyWords[index] from two key bytes: one masked as the low part and one
                // masked and shifted as the high part. It then advances index by one. The state it
                // returns to decides when the table is full.
                case -1489518479:
                    {
                        int nameLength = StatsStore.class.getName().length();
                        int offset = (0x85a08468 & 516782023 - nameLength + (-(-1 - nameLength) - 1 | 0xe1328838))
                                + (StatsStore.class.getName().length() & 0xc121c028 | 0x40014001) ^ 0xc5a1c46b;
                        // (~i & o) * (~o & i) + (o & i) * (o | i) equals o * i, by the identity
                        // x*y = (x&y)(x|y) + (x&~y)(~x&y). So this reads key[offset * index] and
                        // throws if that product reaches key.length.
                        int low = key[(~index & offset) * (~offset & index) + (offset & index) * (offset | index)] & (((~StatsStore.class.getName()
                                .length() | 0x8fb561ca) & 0xd4011a85)
                                + (StatsStore.class.getName().length() & 0x50101a05 | 0x20900108) ^ 0xf4911b72);
                        int inv = ~StatsStore.class.getName().length();
                        int strideLow = StatsStore.class.getName().length() & 0x2203110 | 0x200d300;
                        int strideNeg = -(0x4622098 & (~inv & 0x965780aa) + inv);
                        // The position is a constant multiple of index plus a term from
                        // ClassMix.mix and the name length. A key shorter than the largest
                        // position reached here throws ArrayIndexOutOfBoundsException.
                        byte highByte = key[(0x662f39a ^ (~strideNeg & strideLow) * 2 - (strideNeg ^ strideLow)) * index + ((ClassMix.mix(StatsStore.class, -1)
                                | 0xfff7dfff) - -67641369 + (StatsStore.class.getName().length() & 0x82042 | 0x642) ^ 0x408265b)];
                        int inv2 = ~StatsStore.class.getName().length();
                        int high = (highByte & ((0x279022c0 & inv2 + 1314070430 - (inv2 & 0x4e531f9e))
                                + (StatsStore.class.getName().length() & 0x31c02044 | 0x1040040c) ^ 0x37d02633))
                                << ((ClassMix.mix(StatsStore.class, -1) | 0xfdfffffe) - -1107366402
                                + (StatsStore.class.getName().length() & 0x82000041 | 0x80002140) ^ 0xc2013349);
                        // (a ^ b) + (a & b) equals a | b, because the two parts share no set bits.
                        // So the stored word is high | low, cast to short.
                        keyWords[index] = (short) ((high ^ low) + (low & high));
                        index++;
                        nextBase = ((ClassMix.mix(StatsStore.class, -1) | 0xf60b90ce) & 0x4505ac40)
                                + (StatsStore.class.getName().length() & 0x9843d10 | 0x88801110);
                        nextKey = -533943416;
                        state = nextBase ^ nextKey;
                        continue;
                    }
                // Handles the bytes counted down by index. Each step XORs one byte with a key byte
                // and lowers index by one.
                case -473033593:
                    {
                        int dataLength = data.length;
                        int negIndex = -index;
                        int negLength = -dataLength;
                        int either = negLength | negIndex;
                        // The read is at data.length - index, so it is in bounds only while index
                        // is between 1 and data.length. An index of 0 would read data[data.length]
                        // and throw.
                        byte value = data[data.length - index];
                        int nameLength = StatsStore.class.getName().length();
                        // The target reduces to negIndex - negLength, which is data.length -
                        // index, the same byte just read. So the XOR happens in place. The key is
                        // indexed by index modulo a derived divisor, so key must be at least that
                        // long.
                        data[either - negLength * 2 + (negLength ^ negIndex ^ either)] = (byte) (value ^ key[index % (((0xcb9e47bd
                                | nameLength - 1 - nameLength * 2) & 0x58d38068)
                                + (StatsStore.class.getName().length() & 0x10618843 | 0x21242803) ^ 0x79f7a863)]);
                        index--;
                        int stateHigh = (ClassMix.mix(StatsStore.class, -1) | 0x6d1bd13) & 0x468d5000;
                        int stateLow = StatsStore.class.getName().length() & 0x400c4082;
                        nextBase = StateMix.apply(stateLow, -stateLow - 1 | 0xeffdfb7c, 268567684, stateHigh);
                        nextKey = 836032333;
                        state = nextBase ^ nextKey;
                        continue;
                    }
                // Compares index with a derived bound. Below it, BranchMix supplies the next
                // state; otherwise a fixed pair does.
                case 766056152:
                    {
                        int boundHigh = (~StatsStore.class.getName().length() | 0xcaf5a54f) & 0x4989824b;
                        int nameLength = StatsStore.class.getName().length();
                        int boundLow = nameLength + 84675108 - (nameLength | 0x50c0a24);
                        if (index < (0x6dcd8f6b ^ (~boundLow & 0x24440d24) + boundLow + boundHigh)) {
                            int branchHigh = (~StatsStore.class.getName().length() | 0x6ffb14d6) & 0x72014033;
                            int branchLow = StatsStore.class.getName().length() & 0x10025821 | 0xa1888;
                            nextBase = BranchMix.apply(branchHigh | branchLow, 2, ~branchHigh ^ branchLow, 1);
                            nextKey = -717449014;
                            state = nextBase ^ nextKey;
                            continue;
                        }
                        nextBase = ((~StatsStore.class.getName().length() | 0xa7e82fde) & 0xa0612419)
                                + (StatsStore.class.getName().length() & 0x40094861 | 0x50084862);
                        nextKey = -887872332;
                        state = nextBase ^ nextKey;
                        continue;
                    }
                // index becomes data.length modulo a derived divisor, which is modLow + modHigh
                // XORed with a constant by the same identity as before. For a non-negative length
                // the result is non-negative and smaller than the divisor. A divisor of zero would
                // throw ArithmeticException.
                case 974072829:
                    {
                        int dataLength = data.length;
                        int modHigh = (~StatsStore.class.getName().length() | 0x65fe9ca7) & 0xa2648f6;
                        int modLow = StatsStore.class.getName().length() & 0xf006550 | 0x65003700;
                        int negMod = -modHigh;
                        index = dataLength % (0x6f267ff2 ^ (~negMod & modLow) - (negMod & ~modLow));
                        nextBase = ((~StatsStore.class.getName().length() | 0x3b134ac3) & 0x820c1403)
                                + (StatsStore.class.getName().length() & 0x900c5408 | 0x11004008);
                        nextKey = -195569723;
                        state = nextBase ^ nextKey;
                        continue;
                    }
                // Resets index for the block phase. limit becomes data.length rounded down to a
                // multiple of a derived modulus: for example, length 10 with modulus 4 gives 10 -
                // 2 = 8. The index < limit test then stops before any partial block at the end.
                case 998066383:
                    index = ((ClassMix.mix(StatsStore.class, -1) | 0x12b95885) & 0x16208a48)
                            + ((StatsStore.class.getName().length() | 0xfbff7da7) + 67142233 | 0x89000110) ^ 0x9f208b58;
                    limit = data.length - data.length % (((~StatsStore.class.getName().length() | 0x15dacef5) & 0x501e1a02)
                            + (StatsStore.class.getName().length() & 0xc4049063 | 0x84008061) ^ 0xd41e9a67);
                    nextBase = ((~StatsStore.class.getName().length() | 0xaef59c61) & 0x2ec1453)
                            + (StatsStore.class.getName().length() & 0x91180012 | 0xb9102a00);
                    nextKey = 1002689495;
                    state = nextBase ^ nextKey;
                    continue;
                // The only way out of the loop. data has already been changed in place, and
                // nothing is returned.
                case 1314339506:
                    return;
                // index > 0 selects the next state; at zero, the other pair leads elsewhere.
                case 1734050766:
                    {
                        int inv = ~StatsStore.class.getName().length();
                        if (index > 0) {
                            int nameLength = StatsStore.class.getName().length();
                            nextBase = ((inv | 0xeffadc8e) & 0x10d1006a)
                                    + (0xa086800 | nameLength + 402735200 - (nameLength | 0x18014060));
                            nextKey = -115901203;
                            state = nextBase ^ nextKey;
                            continue;
                        }
                        int altLow = StatsStore.class.getName().length() & 0x1120000 | 0x21004004;
                        int altNeg = -((inv | 0x5a0ddfdd) & 0x18120300);
                        altBase = (~altNeg & altLow) - (altNeg & ~altLow);
                        altKey = 2001041846;
                        state = altKey ^ altBase;
                        continue;
                    }
                // Writes the processed block back at index plus derived offsets. Two bytes come
                // from v0 (a masked value and a shifted one), and two come from v1 the same way.
                // This overwrites the bytes the loading case read.
                case 1771480224:
                    {
                        data[(((~StatsStore.class.getName().length() | 0x422fd499) & 0x4a01800a)
                                + (StatsStore.class.getName().length() & 0x9000502 | 0x5082500) ^ 0x4f09a50a) + index] = (byte) ((((~StatsStore.class
                                .getName().length() | 0x5f9a85fe) & 0x1808350)
                                + ((StatsStore.class.getName().length() | 0xffebfdfd) + 1311235 | 0x801400a2) ^ 0x8194830d) & v0);
                        int second = (((~StatsStore.class.getName().length() | 0xad39fb88) & 0x2a212880)
                                + (StatsStore.class.getName().length() & 0x43020008 | 0x51428008) ^ 0x7b63a889) + index;
                        int shiftHigh = (~StatsStore.class.getName().length() | 0x15e46274) & 0x20b53110;
                        int nameLength = StatsStore.class.getName().length();
                        // >> binds tighter than &, so v0 is shifted first and the mask is applied
                        // to the result. >> is an arithmetic shift, so the sign of v0 fills the
                        // vacated high bits before masking.
                        data[second] = (byte) (v0
                                >> (shiftHigh + (nameLength + 558960896 - (nameLength | 0x21511100) | 0x1428004) ^ 0x21f7b11c)
                                & (((~StatsStore.class.getName().length() | 0x7df43de4) & 0x3d300832)
                                + (StatsStore.class.getName().length() & 0x80101a | 0x82174d) ^ 0x3db21f80));
                        int thirdBase = ((~StatsStore.class.getName().length() | 0x2aa0b538) & 0x8230514)
                                + (StatsStore.class.getName().length() & 0x30024 | 0x801010e0);
                        // IndexMix derives the third write position from index and the computed
                        // arguments.
                        int third = IndexMix.apply(~thirdBase | 0x883315f6, 2, -2009917962 - thirdBase, 2, index);
                        int maskHigh = (~StatsStore.class.getName().length() | 0xc3c2f477) & 0x2878811c;
                        int nameLength2 = StatsStore.class.getName().length();
                        int maskLow = ~((0x38b80309 & nameLength2) + 276825601 - (nameLength2 & 0x10800201));
                        int negMask = -maskHigh;
                        data[third] = (byte) ((ValueMix.apply(~negMask, maskLow, 2, maskLow + negMask + 1) ^ 0x38f887e2) & v1);
                        int fourth = (((~StatsStore.class.getName().length() | 0xbf552bf4) & 0x1a230910)
                                + (StatsStore.class.getName().length() & 0x4228004 | 0x84048405) ^ 0x9e278d16) + index;
                        Class<StatsStore> type = StatsStore.class;
                        int inv = ~StatsStore.class.getName().length();
                        int shiftPart = ClassMix.mix(type, 0x4763fdfc | inv) + (StatsStore.class.getName().length() & 0x2831c0e0);
                        // The shift amount comes from ClassMix.mix and the name length, like other
                        // values in this method. The short value of v1 widens with its sign before
                        // the shift.
                        int shiftedV1 = v1 >> (0x7cbdc0fa ^ (StatsStore.class.getName().length() | 0x2831c0e0) - (inv | 0x6f73fdfc)
                                + shiftPart + (StatsStore.class.getName().length() & 0x68940010 | 0x548c0012));
                        int maskHigh2 = (~StatsStore.class.getName().length() | 0x5f73b59c) & 0x55c844a4;
                        int maskLow2 = StatsStore.class.getName().length() & 0x20884062 | 0xaa028042;
                        int negMask2 = -maskHigh2;
                        data[fourth] = (byte) (shiftedV1 & (0xffcac419 ^ (~negMask2 & maskLow2) - (negMask2 & ~maskLow2)));
                        // Advances by four, matching the four bytes just written, so the next load
                        // starts past this block.
                        index += 4;
                        nextBase = ((~StatsStore.class.getName().length() | 0xf5bfd72f) & 0x13002210)
                                + (StatsStore.class.getName().length() & 0x2002010 | 0x21402);
                        nextKey = -1824662634;
                        state = nextBase ^ nextKey;
                        continue;
                    }
                // While round is below the derived bound, another mixing pass follows. Once it
                // reaches the bound, a separate pair of values leads on to the write-back path.
                case 2093236949:
                    {
                        if (round < (((~StatsStore.class.getName().length() | 0xdb3ab245) & 0x4db02e10)
                                + (StatsStore.class.getName().length() & 0x4800d19 | 0x2005010d) ^ 0x6db52f3d)) {
                            addBase = ((~StatsStore.class.getName().length() | 0x4d5991b8) & 0x21320709)
                                    + (StatsStore.class.getName().length() & 0x34222601 | 0x14002004);
                            addRest = -1287294623 - addBase;
                            addMask = 1287294622;
                            state = (addBase & addMask) * 2 + addRest;
                            continue;
                        }
                        int inv = ~StatsStore.class.getName().length();
                        nextBase = (0x4411012e & -1207265904 + inv + (-inv - 1 | 0x47f56a70))
                                + (StatsStore.class.getName().length() & 0x4d110460 | 0x9000440);
                        nextKey = 612868558;
                        state = nextBase ^ nextKey;
                        continue;
                    }
                // Never reads state, so any unmatched value leads to the same next state instead
                // of an exception. That next state comes from LinearMix and MaskMix applied to
                // name-length values.
                default:
                    {
                        int inv = ~StatsStore.class.getName().length();
                        int base = (0xed53ecfc | inv) + 45165696 - (inv | 0xeff3ecfc);
                        nextBase = LinearMix.apply(base, 3, -MaskMix.apply(base, -4, 1, StatsStore.class.getName().length() & 0x2a00020 | 0x94020220), 1);
                        nextKey = -361272203;
                        state = nextBase ^ nextKey;
                        continue;
                    }
            }
            // Only reached by the two cases that break; every other case continues and skips this
            // line.
            state = loopKey ^ loopBase;
        }
    }

    /**
     * Produces a fresh JSONObject on each call and keeps no reference to it, so later changes to
     * the map do not show up in an object already returned.
     */
    public final JSONObject toJson() throws JSONException {
        // Holds the lock for the whole iteration. record can therefore not change entries
        // mid-loop, which would otherwise risk ConcurrentModificationException from the HashMap
        // iterator.
        lock.lock();

        // The finally releases the lock even when put or an entry's toJson throws JSONException. A
        // failed export therefore does not leave record blocked forever.
        try {
            JSONObject output = new JSONObject();

            for (Map.Entry<String, LabeledTimestamp> entry : entries.entrySet()) {
                // The order of keys follows the HashMap iteration, which is not the order of
                // insertion. Each id appears only once because map keys are unique.
                output.put(entry.getKey(), entry.getValue().toJson());
            }

            return output;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Inserts or updates the record for id. The first call for an id creates a LabeledTimestamp;
     * later calls with the same id change that record instead of replacing it. timestamp may be
     * null and is passed on unchanged.
     */
    public final void record(String id, LabeledTimestamp.Label label, Long timestamp) {
        // Obfuscated string setup; the decoded values are not used.
        byte[] data = {13, -9, -19, -61};
        byte[] key = new byte[8];
        key[0] = 5;
        key[1] = -74;
        key[2] = -48;
        long notLen = ~StatsStore.class.getName().length();
        long spreadA = ((((notLen >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((notLen >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((notLen >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((notLen & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + -6527240430196250023L;
        long a48 = spreadA >>> 48 & 0xaaaaL;
        long a48s = (a48 >>> 2 | a48 >>> 1) & 0x33333333L;
        long a48c = (a48s >>> 2 | a48s) & 0xf0f0f0fL;
        long a32 = spreadA >>> 32 & 0xaaaaL;
        long a32s = (a32 >>> 2 | a32 >>> 1) & 0x33333333L;
        long a32c = (a32s >>> 2 | a32s) & 0xf0f0f0fL;
        long a16 = spreadA >>> 16 & 0xaaaaL;
        long a16s = (a16 >>> 2 | a16 >>> 1) & 0x33333333L;
        long a16c = (a16s >>> 2 | a16s) & 0xf0f0f0fL;
        long a0 = spreadA & 0xaaaaL;
        long a0s = (a0 >>> 2 | a0 >>> 1) & 0x33333333L;
        long a0c = (a0s >>> 2 | a0s) & 0xf0f0f0fL;
        long packedA = (int) ((a0c >>> 4 | a0c) & 0xff00ffL | (((a16c >>> 4 | a16c) & 0xff00ffL) << 8)
                + (((a32c >>> 4 | a32c) & 0xff00ffL) << 16 | ((a48c >>> 4 | a48c) & 0xff00ffL) << 24));
        long spreadB = 288230393402901572L + ((((packedA >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((packedA >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((packedA >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((packedA & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long b48 = spreadB >>> 48 & 0xaaaaL;
        long b48s = (b48 >>> 2 | b48 >>> 1) & 0x33333333L;
        long b48c = (b48s >>> 2 | b48s) & 0xf0f0f0fL;
        long b32 = spreadB >>> 32 & 0xaaaaL;
        long b32s = (b32 >>> 2 | b32 >>> 1) & 0x33333333L;
        long b32c = (b32s >>> 2 | b32s) & 0xf0f0f0fL;
        long b16 = spreadB >>> 16 & 0xaaaaL;
        long b16s = (b16 >>> 2 | b16 >>> 1) & 0x33333333L;
        long b16c = (b16s >>> 2 | b16s) & 0xf0f0f0fL;
        long b0 = spreadB & 0xaaaaL;
        long b0s = (b0 >>> 2 | b0 >>> 1) & 0x33333333L;
        long b0c = (b0s >>> 2 | b0s) & 0xf0f0f0fL;
        int partA = (int) (((b0c >>> 4 | b0c) & 0xff00ffL) + ((((b16c >>> 4 | b16c) & 0xff00ffL) << 8)
                + (((b32c >>> 4 | b32c) & 0xff00ffL) << 16 | ((b48c >>> 4 | b48c) & 0xff00ffL) << 24)));
        long lenBits = StatsStore.class.getName().length() & 0x28085208;
        long spreadC = ((((lenBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((lenBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((lenBits >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((lenBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + 6166948056607053141L;
        long c48 = spreadC >>> 48 & 0xaaaaL;
        long c48s = (c48 >>> 2 | c48 >>> 1) & 0x33333333L;
        long c48c = (c48s >>> 2 | c48s) & 0xf0f0f0fL;
        long c32 = spreadC >>> 32 & 0xaaaaL;
        long c32s = (c32 >>> 2 | c32 >>> 1) & 0x33333333L;
        long c32c = (c32s >>> 2 | c32s) & 0xf0f0f0fL;
        long c16 = spreadC >>> 16 & 0xaaaaL;
        long c16s = (c16 >>> 2 | c16 >>> 1) & 0x33333333L;
        long c16c = (c16s >>> 2 | c16s) & 0xf0f0f0fL;
        long c0 = spreadC & 0xaaaaL;
        long c0s = (c0 >>> 2 | c0 >>> 1) & 0x33333333L;
        long c0c = (c0s >>> 2 | c0s) & 0xf0f0f0fL;
        key[3] = (byte) (0x285a7ad6 ^ partA + (int) ((c0c >>> 4 | c0c) & 0xff00ffL | (((c16c >>> 4 | c16c) & 0xff00ffL) << 8)
                + ((((c32c >>> 4 | c32c) & 0xff00ffL) << 16) + (((c48c >>> 4 | c48c) & 0xff00ffL) << 24))));
        key[4] = 11;
        key[5] = -33;
        long notLen2 = ~StatsStore.class.getName().length();
        long spreadD = ((((notLen2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((notLen2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((notLen2 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((notLen2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + -7591475321273473382L;
        long d48 = spreadD >>> 48 & 0xaaaaL;
        long d48s = (d48 >>> 2 | d48 >>> 1) & 0x33333333L;
        long d48c = (d48s >>> 2 | d48s) & 0xf0f0f0fL;
        long d32 = spreadD >>> 32 & 0xaaaaL;
        long d32s = (d32 >>> 2 | d32 >>> 1) & 0x33333333L;
        long d32c = (d32s >>> 2 | d32s) & 0xf0f0f0fL;
        long d16 = spreadD >>> 16 & 0xaaaaL;
        long d16s = (d16 >>> 2 | d16 >>> 1) & 0x33333333L;
        long d16c = (d16s >>> 2 | d16s) & 0xf0f0f0fL;
        long d0 = spreadD & 0xaaaaL;
        long d0s = (d0 >>> 2 | d0 >>> 1) & 0x33333333L;
        long d0c = (d0s >>> 2 | d0s) & 0xf0f0f0fL;
        int indexMask = (int) (((d0c >>> 4 | d0c) & 0xff00ffL) + (((d16c >>> 4 | d16c) & 0xff00ffL) << 8
                | (((d32c >>> 4 | d32c) & 0xff00ffL) << 16) + (((d48c >>> 4 | d48c) & 0xff00ffL) << 24))) & 0x80048cc2;
        long lenValue = StatsStore.class.getName().length();
        long spreadE = 72353024L + (((((lenValue >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                >>> 49 & 0x5555L) << 48) + ((((lenValue >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((lenValue >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((lenValue & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long e48 = spreadE >>> 48 & 0xaaaaL;
        long e48s = (e48 >>> 2 | e48 >>> 1) & 0x33333333L;
        long e48c = (e48s >>> 2 | e48s) & 0xf0f0f0fL;
        long e32 = spreadE >>> 32 & 0xaaaaL;
        long e32s = (e32 >>> 2 | e32 >>> 1) & 0x33333333L;
        long e32c = (e32s >>> 2 | e32s) & 0xf0f0f0fL;
        long e16 = spreadE >>> 16 & 0xaaaaL;
        long e16s = (e16 >>> 2 | e16 >>> 1) & 0x33333333L;
        long e16c = (e16s >>> 2 | e16s) & 0xf0f0f0fL;
        long e0 = spreadE & 0xaaaaL;
        long e0s = (e0 >>> 2 | e0 >>> 1) & 0x33333333L;
        long e0c = (e0s >>> 2 | e0s) & 0xf0f0f0fL;
        int indexBase = (int) ((e0c >>> 4 | e0c) & 0xff00ffL | (((e16c >>> 4 | e16c) & 0xff00ffL) << 8
                | (((e32c >>> 4 | e32c) & 0xff00ffL) << 16 | ((e48c >>> 4 | e48c) & 0xff00ffL) << 24)));
        key[(indexBase ^ 0x426030) + (indexBase & 0x426030) + indexMask ^ 0x8046ecf4] = -8;
        key[7] = -55;
        decode(data, key);
        Charset charset = StandardCharsets.UTF_8;
        new String(data, charset).intern();
        byte[] data2 = new byte[6];
        data2[0] = -122;
        data2[1] = 99;
        data2[2] = 57;
        int offsetMask = (~StatsStore.class.getName().length() | 0x60ae7ce0) & 0x11fd9a14;
        int nameLength = StatsStore.class.getName().length();
        data2[(nameLength & 0x3151c315) + 536888609 - (nameLength & 0x20004101) + offsetMask ^ 0x31fddf36] = -87;
        data2[4] = -81;
        data2[5] = -62;
        byte[] key2 = new byte[8];
        key2[0x6b4a9733 ^ ((~StatsStore.class.getName().length() | 0xa0e63439) & 0x23409233)
                + (StatsStore.class.getName().length() & 0x430a8602 | 0x480a0500)] = 48;
        key2[1] = -79;
        key2[2] = -38;
        key2[3] = 4;
        key2[4] = -94;
        key2[5] = -31;
        key2[6] = 110;
        key2[7] = 25;
        decode(data2, key2);
        new String(data2, charset).intern();

        // Up to here the method works only on local arrays, so none of it needs the lock. The map
        // work below is what the lock protects.
        lock.lock();

        try {
            // The lookup and the insert run under one lock hold. Two threads recording the same
            // new id therefore cannot both miss it and put two records.
            LabeledTimestamp item = entries.get(id);

            if (item != null) {
                // update is called while the lock is still held, so the change to the existing
                // record is ordered with other record and toJson calls.
                update(item, label, timestamp);
            } else {
                entries.put(id, new LabeledTimestamp(label, timestamp));
            }
        } finally {
            // Released in finally, so an exception from update or the LabeledTimestamp constructor
            // still frees the lock.
            lock.unlock();
        }
    }

    /**
     * Picks between the record's two update methods based only on whether a timestamp was
     * supplied. It takes no lock itself: called from record it runs under lock, but a direct
     * caller gets no such guard unless it holds lock.
     */
    public final void update(LabeledTimestamp item, LabeledTimestamp.Label label, Long timestamp) {
        // A non-null timestamp goes to updateAt, and the early return keeps update(label) from
        // also running on the same call.
        if (timestamp != null) {
            item.updateAt(label, timestamp);
            return;
        }
        // With no timestamp, update(label) is left to choose the time itself.
        item.update(label);
    }
}
