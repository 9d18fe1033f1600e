/*
 * Provides a BagDao for an EvoDatabase by asking DaoFactory.instance and passing the result
 * through ResponseUnwrapper.checkNotNull.
 */
package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class BagDaoProvider implements ResultMapper {
    public static BagDao provideBagDao(EvoDatabase evoDatabase) {
        return (BagDao) ResponseUnwrapper.checkNotNull(DaoFactory.instance.createBagDao(evoDatabase));
    }
}
