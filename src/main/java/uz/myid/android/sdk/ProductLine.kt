/*
 * Gson-mapped line with a count, either a product or a product group, and a price stored as
 * per-item or whole-line. The private primary constructor takes all five fields; the public
 * constructors fill only chosen combinations and leave the rest null.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

open class ProductLine private constructor(
    @SerializedName("count")
    val count: Double?,

    @SerializedName("product")
    val product: OperationIdsHolder?,

    @SerializedName("productGroup")
    val productGroup: IdsRequest2?,

    @SerializedName("pricePerItem")
    val pricePerItem: Double?,

    @SerializedName("priceOfLine")
    val priceOfLine: Double?,
) {
    constructor(
        count: Double? = null,
    ) : this(count, null, null, null, null)

    /**
     * isPricePerItem routes the price: true stores it in pricePerItem, false in priceOfLine, and
     * null drops it. For example, (2.0, p, 10.0, false) gives priceOfLine 10.0.
     */
    constructor(
        count: Double,
        product: OperationIdsHolder,
        price: Double? = null,
        isPricePerItem: Boolean? = null,
    ) : this(
        count, product, null,
        if (isPricePerItem == true) price else null,
        if (isPricePerItem == false) price else null
    )

    constructor(
        count: Double,
        productGroup: IdsRequest2,
        price: Double? = null,
        isPricePerItem: Boolean? = null,
    ) : this(
        count, null, productGroup,
        if (isPricePerItem == true) price else null,
        if (isPricePerItem == false) price else null
    )

    /**
     * Same routing as above, but with neither a product nor a group set.
     */
    constructor(
        count: Double,
        price: Double,
        isPricePerItem: Boolean
    ) : this(
        count, null, null,
        if (isPricePerItem == true) price else null,
        if (isPricePerItem == false) price else null
    )

    /**
     * Without a count, the given price is always stored as the per-item price.
     */
    constructor(
        product: OperationIdsHolder?,
        pricePerItem: Double? = null,
    ) : this(null, product, null, pricePerItem, null)

    constructor(
        productGroup: IdsRequest2?,
        pricePerItem: Double? = null,
    ) : this(null, null, productGroup, pricePerItem, null)

}
