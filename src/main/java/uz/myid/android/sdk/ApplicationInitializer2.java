/*
 * Callback contract that runs initialization work on the EvoApplication instance.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.EvoApplication;

public interface ApplicationInitializer2 {
    void initialize(EvoApplication application);
}
