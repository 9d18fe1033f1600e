/*
 * Binds ReportsExcelNavigation.navigateToReportsInExcel to a NavController as a no-argument
 * function; setupNavGraph hands it to ChatNavigation, bound to parentNavController.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReportsExcelAction extends FunctionReferenceBase implements Function0 {
    public ReportsExcelAction(Object receiver) {
        super(0, receiver, ReportsExcelNavigation.class, "navigateToReportsInExcel", "navigateToReportsInExcel(Landroidx/navigation/NavController;Lkotlin/jvm/functions/Function1;)V", 1);
    }

    public final void runReportsExcel() {
        // The $default call leaves the optional second parameter null.
        ReportsExcelNavigation.navigateToReportsInExcel$default((NavController) this.receiver, null, 1, null);
    }

    @Override
    public Object invoke() {
        runReportsExcel();
        return Unit.INSTANCE;
    }
}
