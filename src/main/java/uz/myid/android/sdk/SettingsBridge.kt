/*
 * Implements SessionStore on top of WidgetSettingsApi. Each setter forwards its value to the
 * delegate's suspending setter of the same name. Each getter reads the current value as the first
 * emission of the delegate's matching flow. The delegate is the only state, and nothing is cached
 * here, so every read goes back to the store and every write finishes before the call returns.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

// Blocking adapter: every call waits on the caller's thread for the suspending store operation.
internal class SettingsBridge(
    private val delegate: WidgetSettingsApi
) : SessionStore {

    /**
     * Each setter's return type is inferred from what the delegate call returns, so it must stay
     * compatible with the return type SessionStore declares. Any exception thrown by the delegate
     * is rethrown by runBlocking on the calling thread.
     */
    override fun setFlagA(value: Boolean) = runBlocking { delegate.setFlagA(value) }
    override fun setFlagB(value: Boolean) = runBlocking { delegate.setFlagB(value) }
    override fun setLongC(value: Long) = runBlocking { delegate.setLongC(value) }
    override fun setFlagD(value: Boolean) = runBlocking { delegate.setFlagD(value) }
    override fun setFlagE(value: Boolean) = runBlocking { delegate.setFlagE(value) }
    override fun setFlagF(value: Boolean) = runBlocking { delegate.setFlagF(value) }
    override fun setFlagG(value: Boolean) = runBlocking { delegate.setFlagG(value) }
    override fun setIntH(value: Int) = runBlocking { delegate.setIntH(value) }
    override fun setFlagI(value: Boolean) = runBlocking { delegate.setFlagI(value) }
    override fun setIntJ(value: Int) = runBlocking { delegate.setIntJ(value) }
    override fun setIntK(value: Int) = runBlocking { delegate.setIntK(value) }
    /**
     * The string is passed to the delegate unchanged, with no trimming or empty check here.
     */
    override fun setStringL(value: String) = runBlocking { delegate.setStringL(value) }
    override fun setIntM(value: Int) = runBlocking { delegate.setIntM(value) }
    override fun setIntN(value: Int) = runBlocking { delegate.setIntN(value) }
    override fun setIntO(value: Int) = runBlocking { delegate.setIntO(value) }
    override fun setIntP(value: Int) = runBlocking { delegate.setIntP(value) }
    override fun setIntQ(value: Int) = runBlocking { delegate.setIntQ(value) }
    override fun setIntR(value: Int) = runBlocking { delegate.setIntR(value) }
    override fun setIntS(value: Int) = runBlocking { delegate.setIntS(value) }
    override fun setIntT(value: Int) = runBlocking { delegate.setIntT(value) }
    override fun setIntU(value: Int) = runBlocking { delegate.setIntU(value) }
    override fun setFlagV(value: Boolean) = runBlocking { delegate.setFlagV(value) }
    override fun setFlagW(value: Boolean) = runBlocking { delegate.setFlagW(value) }
    override fun setFlagX(value: Boolean) = runBlocking { delegate.setFlagX(value) }

    /**
     * first() collects the flow only until its first emission and then cancels it, so later
     * changes are not seen. If the flow completes without emitting, first() throws
     * NoSuchElementException. If it never emits, the call never returns.
     */
    override fun getIntA(): Int = runBlocking { delegate.intAFlow().first() }
    override fun getFlagB(): Boolean = runBlocking { delegate.flagBFlow().first() }
    override fun getFlagC(): Boolean = runBlocking { delegate.flagCFlow().first() }
    override fun getIntD(): Int = runBlocking { delegate.intDFlow().first() }
    override fun getIntE(): Int = runBlocking { delegate.intEFlow().first() }
    override fun getIntF(): Int = runBlocking { delegate.intFFlow().first() }
    override fun getFlagG(): Boolean = runBlocking { delegate.flagGFlow().first() }
    override fun getIntH(): Int = runBlocking { delegate.intHFlow().first() }
    override fun getFlagI(): Boolean = runBlocking { delegate.flagIFlow().first() }
    override fun getIntJ(): Int = runBlocking { delegate.intJFlow().first() }
    override fun getFlagK(): Boolean = runBlocking { delegate.flagKFlow().first() }
    /**
     * Like every getter here, this starts a fresh collection on each call, so two calls can return
     * different values if a write lands between them.
     */
    override fun getStringL(): String = runBlocking { delegate.stringLFlow().first() }
    override fun getLongM(): Long = runBlocking { delegate.longMFlow().first() }
    override fun getIntN(): Int = runBlocking { delegate.intNFlow().first() }
    override fun getIntO(): Int = runBlocking { delegate.intOFlow().first() }
    override fun getFlagP(): Boolean = runBlocking { delegate.flagPFlow().first() }
    override fun getFlagQ(): Boolean = runBlocking { delegate.flagQFlow().first() }
    override fun getFlagR(): Boolean = runBlocking { delegate.flagRFlow().first() }
    override fun getIntS(): Int = runBlocking { delegate.intSFlow().first() }
    override fun getFlagT(): Boolean = runBlocking { delegate.flagTFlow().first() }
    /**
     * These setters come after the getters but behave like the ones above: each blocks until the
     * delegate's suspending write returns.
     */
    override fun setIntU2(value: Int) = runBlocking { delegate.setIntU2(value) }
    override fun setFlagV2(value: Boolean) = runBlocking { delegate.setFlagV2(value) }
    override fun setFlagW2(value: Boolean) = runBlocking { delegate.setFlagW2(value) }
    override fun setFlagX2(value: Boolean) = runBlocking { delegate.setFlagX2(value) }
    override fun setFlagY(value: Boolean) = runBlocking { delegate.setFlagY(value) }
    override fun setIntZ(value: Int) = runBlocking { delegate.setIntZ(value) }
}
