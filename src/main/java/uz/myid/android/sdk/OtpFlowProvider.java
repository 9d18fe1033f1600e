package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class OtpFlowProvider implements Provider3 {
    public static OtpFlow provideOtpFlow(EvoDatabase evoDatabase) {
        // The DAO factory result passes through Checks3.checkNotNull before the cast.
        return (OtpFlow) Checks3.checkNotNull(DaoFactory.INSTANCE.provideOtpFlow(evoDatabase));
    }
}
