/*
 * Opens the app's Room database through LocalDatabase.init for each test, writes rows through a
 * DAO, reads them back, and closes the database at the end.
 */
package uz.click.evo.data.local

import androidx.test.core.app.ApplicationProvider
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Category
import uz.click.evo.data.local.entity.Favourites

/** The app's Room database as LocalDatabase opens it: rows written through a DAO are read back. */
@RunWith(RobolectricTestRunner::class)
class EvoDatabaseTest {

    @Test
    fun favouritesAreReplacedAsOneListAndDeletedById() {
        // The holder is shared, so it is nulled first; the DAO then comes from the database init
        // opens in this test's context.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        val dao = LocalDatabase.database!!.favouritesDao()

        // amount and cardTypes go through column converters, so reading them back checks those
        // converters too.
        dao.updateFavourites(listOf(
            Favourites(id = "a1", serviceId = 7, amount = BigDecimal("15000.50"), cardTypes = listOf("uzcard", "humo")),
            Favourites(id = "b2", serviceId = 8, myHomePermission = true),
        ))
        val saved = dao.getFavourites().associateBy { it.id }
        assertEquals(setOf("a1", "b2"), saved.keys)
        assertEquals(BigDecimal("15000.50"), saved.getValue("a1").amount)
        assertEquals(listOf("uzcard", "humo"), saved.getValue("a1").cardTypes)
        assertEquals(true, saved.getValue("b2").myHomePermission)

        // After this second update only c3 and d4 remain, and deleting c3 leaves d4. The final
        // list of just d4 shows the update replaces the whole list.
        dao.updateFavourites(listOf(Favourites(id = "c3"), Favourites(id = "d4")))
        dao.deleteFavouriteById("c3")
        assertEquals(listOf("d4"), dao.getFavourites().map { it.id })
        LocalDatabase.database!!.close()
    }

    @Test
    fun myHomeCategoriesComeInTheAskedLanguageInTheirOrder() {
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        val dao = LocalDatabase.database!!.categoryDao()

        // The same ids are stored once per language, so the query below has to filter by lang.
        dao.updateCategories("ru", listOf(Category(categoryId = 1, name = "Svyaz", lang = "ru", order = 2),
            Category(categoryId = 2, name = "Kommunalka", lang = "ru", order = 1)))
        dao.updateCategories("uz", listOf(Category(categoryId = 1, name = "Aloqa", lang = "uz", order = 2),
            Category(categoryId = 2, name = "Kommunal", lang = "uz", order = 1)))
        dao.updateMyHomeCategories("ru", listOf(Category(categoryId = 1, myHome = true), Category(categoryId = 2, myHome = true)))

        // Only the ru rows that are marked myHome come back, sorted by order: Kommunalka (order 1)
        // before Svyaz (order 2).
        assertEquals(listOf("Kommunalka", "Svyaz"), dao.getMyHomeCategorySorted("ru").blockingGet().map { it.name })
        LocalDatabase.database!!.close()
    }
}
