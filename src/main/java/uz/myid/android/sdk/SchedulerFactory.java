/*
 * Dependency-injection provider for Scheduler. It holds five Supplier2 instances. On each get it
 * pulls one value from every supplier, casts each value to the type createScheduler expects, and
 * builds a Scheduler. The static create and createScheduler methods let callers build the factory,
 * or a Scheduler directly, without an existing instance.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;

public final class SchedulerFactory implements Provider4 {

    public final Supplier2 dependencyA;

    public final Supplier2 dependencyB;

    public final Supplier2 dependencyC;

    public final Supplier2 dependencyD;

    public final Supplier2 dependencyE;

    public SchedulerFactory(Supplier2 dependencyA,
                            Supplier2 dependencyB,
                            Supplier2 dependencyC,
                            Supplier2 dependencyD,
                            Supplier2 dependencyE) {
        this.dependencyA = dependencyA;
        this.dependencyB = dependencyB;
        this.dependencyC = dependencyC;
        this.dependencyD = dependencyD;
        this.dependencyE = dependencyE;
    }

    /**
     * Every supplier is queried on each call, and each call builds a new Scheduler. A supplier
     * that yields the wrong type fails here with ClassCastException.
     */
    @Override public Scheduler get() {
        return createScheduler((Executor) dependencyA.get(), (NetworkClient) dependencyB.get(), (ItemActionListener) dependencyC.get(), (TrackerDao) dependencyD.get(), (ConnectivityMonitor) dependencyE.get());
    }

    public static SchedulerFactory create(Supplier2 dependencyA,
                                          Supplier2 dependencyB,
                                          Supplier2 dependencyC,
                                          Supplier2 dependencyD,
                                          Supplier2 dependencyE) {
        return new SchedulerFactory(dependencyA, dependencyB, dependencyC, dependencyD, dependencyE);
    }

    /**
     * Parameter order is executor, network client, item action listener, tracker DAO, then
     * connectivity monitor, passed straight to the Scheduler constructor in that order.
     */
    public static Scheduler createScheduler(Executor dependencyA,
                                            NetworkClient dependencyB,
                                            ItemActionListener dependencyC,
                                            TrackerDao dependencyD,
                                            ConnectivityMonitor dependencyE) {
        return new Scheduler(dependencyA, dependencyB, dependencyC, dependencyD, dependencyE);
    }
}
