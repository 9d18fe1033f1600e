/*
 * Injects a FragmentDependency by writing it straight into the fragment's dependency field,
 * replacing whatever was there.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.identification.identificationdata.passport.ForeignerFragment;

public abstract class ForeignerFragmentBinder implements ActivityInjector2 {
    public static void injectDependency(ForeignerFragment fragment, FragmentDependency dependency) {
        fragment.dependency = dependency;
    }
}
