package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import uz.click.evo.data.local.EvoDatabase;

public abstract class OtpFlowProvider implements Factory {
    public static OtpFlow provideOtpFlow(EvoDatabase evoDatabase) {
        // The DAO factory result passes through Preconditions.checkNotNull before the cast.
        return (OtpFlow) Preconditions.checkNotNull(DaoFactory.INSTANCE.provideOtpFlow(evoDatabase));
    }
}
