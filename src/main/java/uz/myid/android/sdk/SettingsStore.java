package uz.myid.android.sdk;

import java.math.BigDecimal;

import kotlin.coroutines.Continuation;

/**
 * Declares reads and writes for a set of stored settings. Each setter follows the Kotlin suspend
 * calling convention: it takes a Continuation and returns Object, which is either the result or
 * the marker for suspension. Each loader and getter returns a SuspendCollector with no parameters.
 * The interface itself does not tie any setter to any loader.
 */
public interface SettingsStore {
    SuspendCollector getLanguage();

    /**
     * Setters taking a String value; the same pattern repeats for the other text setters below.
     */
    Object storeTextS(String str, Continuation continuation);

    Object storeTextT(String str, Continuation continuation);

    Object storeTextU(String str, Continuation continuation);

    /**
     * Setters taking a primitive boolean flag.
     */
    Object storeFlagV(boolean z, Continuation continuation);

    Object storeItemW(Gender gender, Continuation continuation);

    /**
     * Setters taking a BigDecimal amount.
     */
    Object storeAmountX(BigDecimal bigDecimal, Continuation continuation);

    Object storeTextZ(String str, Continuation continuation);

    Object storeTextZ1(String str, Continuation continuation);

    Object storeFlagA(boolean z, Continuation continuation);

    Object storeTextB(String str, Continuation continuation);

    Object storeTextC(String str, Continuation continuation);

    Object storeTextH(String str, Continuation continuation);

    /**
     * Setters taking a long count.
     */
    Object storeCountI(long j, Continuation continuation);

    Object storeTextK(String str, Continuation continuation);

    Object storeTextL(String str, Continuation continuation);

    Object storeFlagM(boolean z, Continuation continuation);

    Object storeTextN(String str, Continuation continuation);

    Object storeAmountD(BigDecimal bigDecimal, Continuation continuation);

    /**
     * Takes a boxed Boolean, so unlike the boolean setters it can receive null.
     */
    Object storeOptionalFlagE(Boolean bool, Continuation continuation);

    Object storeFlagF(boolean z, Continuation continuation);

    Object storeCountO(long j, Continuation continuation);

    Object storeFlagP(boolean z, Continuation continuation);

    Object storeAmountQ(BigDecimal bigDecimal, Continuation continuation);

    Object storeTextR(String str, Continuation continuation);

    /**
     * Loaders take no arguments and return a SuspendCollector.
     */
    SuspendCollector loadJ1();

    SuspendCollector loadY1();

    SuspendCollector getStatus();

    SuspendCollector loadA();

    SuspendCollector loadB();

    SuspendCollector loadC();

    SuspendCollector loadD();

    SuspendCollector loadE();

    SuspendCollector loadG();

    SuspendCollector loadH();

    SuspendCollector loadI();

    SuspendCollector loadJ();

    SuspendCollector loadK();

    SuspendCollector loadL();

    SuspendCollector loadM();

    SuspendCollector loadN();

    SuspendCollector loadO();

    SuspendCollector loadP();

    SuspendCollector loadQ();

    SuspendCollector loadR();

    SuspendCollector loadS();

    SuspendCollector loadT();

    SuspendCollector loadU();

    SuspendCollector loadV();

    SuspendCollector loadW();

    SuspendCollector loadX();

    SuspendCollector loadY();

    SuspendCollector loadA0();

    Object storeFlagB0(boolean z, Continuation continuation);

    Object storeTextD0(String str, Continuation continuation);

    Object storeFlagG0(boolean z, Continuation continuation);

    Object storeFlagG(boolean z, Continuation continuation);

    Object storeCountF0(long j, Continuation continuation);

    Object storeCountC0(long j, Continuation continuation);

    Object storeTextE0(String str, Continuation continuation);

    SuspendCollector loadF();
}
