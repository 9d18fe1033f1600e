/*
 * A Room data access object whose only operation stores an IssuerList, replacing any row that has
 * the same primary key.
 */
package uz.myid.android.sdk

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import uz.click.evo.data.remote.response.transfer.IssuerList

@Dao
abstract class IssuerListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(issuerList: IssuerList)
}
