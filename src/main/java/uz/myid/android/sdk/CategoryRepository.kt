/*
 * Reads categories from local storage and refreshes them from the remote API, keeping a home list
 * and a general list for each localization key. fetchFlag downloads the categories, sorts them by
 * priority, merges them with stored rows, saves them to the matching local list and returns what
 * was saved.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.Category

class CategoryRepository(
    private val remoteSource: PaymentApi,
    private val localSource: CategoryDaoBase,
    private val session: LocalizationManager,
    apiClient: ConfirmationApi
) : BaseRepository(apiClient), FlagRepository {

    override fun flagFlow(hasMyHome: Boolean): SuspendCollector<List<Category>> =
        when {
            hasMyHome -> localSource.observeHomeCategories(session.getConfig().key)
            else -> localSource.observeCategories(session.getConfig().key)
        }

    override suspend fun fetchFlag(flag: Boolean): List<Category> {
        // A false flag sends hasMyHome as null rather than false.
        val hasServices = if (flag) true else null
        val remoteCategories = remoteSource.getCategories(
            params = CategoriesRequest(hasMyHome = hasServices)
        )
        // the key is read once and reused for parsing, loading and saving
        val key = session.getConfig().key
        val newCategories = remoteCategories.map {
            it.toLocalParse(
                myHome = flag,
                lang = key
            )
        }.sortedWith(CategoryPriorityComparator())

        // A failed local read falls back to an empty list, so every fetched category is treated as
        // new.
        val categories: List<Category> = try {
            localSource.getCategories(key)
        } catch (e: Exception) {
            emptyList()
        }

        val newCategoriesToSave = if (flag) {
            // Maps categoryId to the stored row id, and with duplicate categoryIds the last row
            // wins. Example: a stored row (categoryId 5, id 12) gives fetched category 5 the id
            // 12, while an unseen category 7 gets id 0.
            val existingCategoryMap = categories.associateBy({ it.categoryId }, { it.id })

            newCategories.map { category ->
                val existingId = existingCategoryMap[category.categoryId]
                if (existingId != null) {
                    category.copy(
                        id = existingId,
                        myHome = true
                    )
                } else {
                    category.copy(id = 0, myHome = true)
                }
            }
        } else {
            // In the general list, myHome stays true only for categories already marked true
            // locally; all others get null.
            val existingCategoryList = categories.filter { it.myHome == true }
            val existingCategoryIds = existingCategoryList.map { it.categoryId }.toSet()

            newCategories.map { category ->
                val isSelected = existingCategoryIds.contains(category.categoryId)
                category.copy(myHome = if (isSelected) true else null)
            }
        }

        if (flag) {
            localSource.saveHomeCategories(key, newCategoriesToSave)
        } else {
            localSource.saveCategories(key, newCategoriesToSave)
        }
        return newCategoriesToSave
    }
}
