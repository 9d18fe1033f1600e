/*
 * Groups seven stores that share one Editor, each held in a ValueHolder fed by its own Function0
 * factory. The getters read a holder's value and cast it. The apply methods pass that value to a
 * callback. Only the first, second, fifth and sixth holders are read in this class.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public final class LazyServices {

    public final ValueHolder second;

    public final ValueHolder third;

    public final ValueHolder fourth;

    public final ValueHolder fifth;

    public final ValueHolder sixth;

    public final ValueHolder seventh;

    public final ValueHolder first;

    /**
     * Each factory only captures editor; a store is built only when that factory's invoke runs.
     */
    public LazyServices(Editor editor) {
        this.first = Lazies.lazy(new FirstFactory(editor));
        this.second = Lazies.lazy(new SecondFactory(editor));
        this.third = Lazies.lazy(new ThirdFactory(editor));
        this.fourth = Lazies.lazy(new FourthFactory(editor));
        this.fifth = Lazies.lazy(new FifthFactory(editor));
        this.sixth = Lazies.lazy(new SixthFactory(editor));
        this.seventh = Lazies.lazy(new SeventhFactory(editor));
    }

    /**
     * Reads the first holder, not the third, and casts the result to PrimaryStore.
     */
    public final PrimaryStore getThird() {
        return (PrimaryStore) this.first.getValue();
    }

    /**
     * Reads the second holder and casts the result to SettingsWriter.
     */
    public final SettingsWriter getFourth() {
        return (SettingsWriter) this.second.getValue();
    }

    public final SessionStore2 getFifth() {
        return (SessionStore2) this.fifth.getValue();
    }

    public final ServicePreferenceToggle getSixth() {
        return (ServicePreferenceToggle) this.sixth.getValue();
    }

    /**
     * Hands the PrimaryStore from the first holder to function1.
     */
    public final void applyToThird(Function1 function1) {
        function1.invoke(getThird());
    }

    public final void applyToFourth(Function1 function1) {
        function1.invoke(getFourth());
    }

    public final void applyToFifth(Function1 function1) {
        function1.invoke(getFifth());
    }

    public final void applyToSixth(Function1 function1) {
        function1.invoke(getSixth());
    }
}
