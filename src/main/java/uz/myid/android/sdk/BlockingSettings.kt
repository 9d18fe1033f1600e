/*
 * Adapts a suspending settings store to the synchronous ReceiptFields property interface. Every
 * getter runs one store load call inside CoroutineLauncher.runBlocking and returns its first
 * value. Every setter runs one store write the same way, so a property access returns only after
 * that store call finishes. Nullable properties read with firstOrNull and non-null ones with
 * first, which decides what an absent value turns into. No state is held beyond the store
 * reference and accesses are never grouped, so reading several properties makes several separate
 * store calls with no shared snapshot between them.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Synchronous wrapper over [SettingsStore]. Every accessor blocks the calling
 * thread until the store's suspending call completes, so avoid the UI thread.
 */
public class BlockingSettings(private val store: SettingsStore) : ReceiptFields {

    /**
     * Nullable reads use firstOrNull, so if the load produces nothing the property reads as null
     * instead of throwing; assigning null hands null straight to the store write.
     */
    public override var amount: Gender?
        get() = CoroutineLauncher.runBlocking { store.loadI().firstOrNull() }
        set(v) = CoroutineLauncher.runBlocking { store.storeItemW(v) }

    public override var description: String?
        get() = CoroutineLauncher.runBlocking { store.loadB().firstOrNull() }
        set(v) = CoroutineLauncher.runBlocking { store.storeTextZ1(v) }

    /**
     * Non-null reads use first, which throws NoSuchElementException when the load produces
     * nothing, so fee has no fallback value here; for example, an empty loadJ result makes reading
     * fee fail, while an empty loadB result only makes description null.
     */
    public override var fee: BigDecimal
        get() = CoroutineLauncher.runBlocking { store.loadJ().first() }
        set(v) = CoroutineLauncher.runBlocking { store.storeAmountX(v) }

    public override var total: BigDecimal
        get() = CoroutineLauncher.runBlocking { store.loadS().first() }
        set(v) = CoroutineLauncher.runBlocking { store.storeAmountQ(v) }

    public override var confirmed: Boolean
        get() = CoroutineLauncher.runBlocking { store.loadC().first() }
        set(v) = CoroutineLauncher.runBlocking { store.storeFlagF(v) }

    public override var recurring: Boolean
        get() = CoroutineLauncher.runBlocking { store.loadK().first() }
        set(v) = CoroutineLauncher.runBlocking { store.storeFlagM(v) }

    /**
     * Write-only: this class offers no matching getter, so the flag set here can't be read back
     * through this wrapper.
     */
    override fun setActive(value: Boolean) {
        CoroutineLauncher.runBlocking { store.storeFlagB0(value) }
    }
    public override var enabled: Boolean
        get() = CoroutineLauncher.runBlocking { store.loadG().first() }
        set(v) = CoroutineLauncher.runBlocking { store.storeFlagA(v) }

    public override var phone: String?
        get() = CoroutineLauncher.runBlocking { store.loadH().firstOrNull() }
        set(v) = CoroutineLauncher.runBlocking { store.storeTextH(v) }

    public override var cardNumber: String?
        get() = CoroutineLauncher.runBlocking { store.loadF().firstOrNull() }
        set(v) = CoroutineLauncher.runBlocking { store.storeTextS(v) }

    public override var cardHolder: String?
        get() = CoroutineLauncher.runBlocking { store.loadT().firstOrNull() }
        set(v) = CoroutineLauncher.runBlocking { store.storeTextC(v) }

    /**
     * The Boolean? type lets saved hold three states; null comes both from an empty load and from
     * a null first value, and the two can't be told apart here.
     */
    public override var saved: Boolean?
        get() = CoroutineLauncher.runBlocking { store.loadE().firstOrNull() }
        set(v) = CoroutineLauncher.runBlocking { store.storeOptionalFlagE(v) }

    /**
     * The timestamp is a plain Long read with first, so an empty load throws instead of yielding
     * zero.
     */
    public override var timestamp: Long
        get() = CoroutineLauncher.runBlocking { store.loadO().first() }
        set(v) = CoroutineLauncher.runBlocking { store.storeCountO(v) }

    public override var reference: String?
        get() = CoroutineLauncher.runBlocking { store.loadQ().firstOrNull() }
        set(v) = CoroutineLauncher.runBlocking { store.storeTextL(v) }

    public override var balance: BigDecimal
        get() = CoroutineLauncher.runBlocking { store.loadL().first() }
        set(v) = CoroutineLauncher.runBlocking { store.storeAmountD(v) }

    public override var verified: Boolean
        get() = CoroutineLauncher.runBlocking { store.loadV().first() }
        set(v) = CoroutineLauncher.runBlocking { store.storeFlagG0(v) }

    public override var merchantName: String?
        get() = CoroutineLauncher.runBlocking { store.loadM().firstOrNull() }
        set(v) = CoroutineLauncher.runBlocking { store.storeTextD0(v) }

    public override var category: String?
        get() = CoroutineLauncher.runBlocking { store.loadN().firstOrNull() }
        set(v) = CoroutineLauncher.runBlocking { store.storeTextR(v) }

    /**
     * Read-only here: referenceCode, currency, status and title have getters only, so this wrapper
     * gives callers no way to change them.
     */
    public override val referenceCode: String?
        get() = CoroutineLauncher.runBlocking { store.loadA().firstOrNull() }

    public override val currency: String?
        get() = CoroutineLauncher.runBlocking { store.loadD().firstOrNull() }

    public override val status: String?
        get() = CoroutineLauncher.runBlocking { store.getStatus().firstOrNull() }

    public override var locked: Boolean
        get() = CoroutineLauncher.runBlocking { store.loadR().first() }
        set(v) = CoroutineLauncher.runBlocking { store.storeFlagP(v) }

    public override val title: String?
        get() = CoroutineLauncher.runBlocking { store.loadU().firstOrNull() }

    public override var note: String?
        get() = CoroutineLauncher.runBlocking { store.loadP().firstOrNull() }
        set(v) = CoroutineLauncher.runBlocking { store.storeTextT(v) }

    public override var archived: Boolean
        get() = CoroutineLauncher.runBlocking { store.loadW().first() }
        set(v) = CoroutineLauncher.runBlocking { store.storeFlagG(v) }

    /**
     * createdAt and updatedAt are read-only and non-null, so like fee they throw on an empty load
     * rather than defaulting.
     */
    public override val createdAt: Long
        get() = CoroutineLauncher.runBlocking { store.loadX().first() }

    public override val updatedAt: Long
        get() = CoroutineLauncher.runBlocking { store.loadY().first() }
}
