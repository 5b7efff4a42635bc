/*
 * Converts server response objects for carts, cart items, goods items and user addresses into the
 * platform's cart and goods entities. The entry point, mapCartListToGoodsOperationForSuccess,
 * takes a CartList and maps three parts of it: the first cart through getCart, the items through
 * getCartItemList, and the goods through getGoodsList. It then wraps the results in
 * GoodsOperationResult.Success. getCart hands its nested parts to the notice, promocode,
 * promocode-action, gift and user-address mappers, and getCartItemList uses getUnitList for unit
 * prices. Apart from four fixed property-id keys, the mapper keeps no state, so each call builds
 * fresh lists and entities.
 */
package ru.lorrator.cart.mappers

import com.torletor.platform.cart.GoodsOperation
import com.torletor.platform.cart.GoodsOperationResult
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.CartItem
import com.torletor.platform.cart.entity.CartNotice
import com.torletor.platform.cart.entity.CartNoticeData
import com.torletor.platform.cart.entity.CartNotices
import com.torletor.platform.cart.entity.CartPromocode
import com.torletor.platform.cart.entity.Delivery
import com.torletor.platform.cart.entity.Gift
import com.torletor.platform.cart.entity.PromocodeAction
import com.torletor.platform.cart.entity.PromocodeDiscountType
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.GoodsRating
import com.torletor.platform.useraddress.data.LatLng
import com.torletor.platform.useraddress.data.UserAddress
import java.math.BigDecimal
import ru.lorrator.core.utils.getPriceWithNetWeight
import ru.lorrator.core.utils.penniesToRubles
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.Cart as PojoCart
import ru.lorrator.entity.pojo.CartItem as PojoCartItem
import ru.lorrator.entity.pojo.CartNotices as PojoCartNotices
import ru.lorrator.entity.pojo.CartPromocode as PojoCartPromocode
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.UserAddress as PojoUserAddress

/**
 * Every method builds and returns new objects and never stores them, so one instance can be shared
 * by any number of callers and calls in any order.
 */
class CartModuleMapper {

    @JvmField
    val VENDOR_ID_KEY: String = "837"
    @JvmField
    val NUTRITION_VALUE_KEY: String = "2413"
    @JvmField
    val COMPOSITION_KEY: String = "2337"
    @JvmField
    val DESCRIPTION_KEY: String = "2305"

    /**
     * Only the first element of cartList.cartList is mapped, and any further carts are dropped. A
     * null or empty cart list gives a null cart, but the result still carries the mapped items and
     * goods. The two null arguments passed to Success are always left unset here.
     */
    fun mapCartListToGoodsOperationForSuccess(
        cartList: CartList,
        finalOperation: GoodsOperation
    ): GoodsOperationResult {
        // The !! cannot throw, because the null-or-empty test on the same list runs first and
        // picks the null branch.
        val cart: Cart? =
            if (cartList.cartList.isNullOrEmpty()) null
            else getCart(cartList.cartList!!.first())

        val cartItemList: ArrayList<CartItem> =
            getCartItemList(cartList.cartItemList)

        val goodsList: ArrayList<Goods> =
            getGoodsList(cartList.goodsItemList)

        return GoodsOperationResult.Success(
            cart,
            cartItemList,
            null,
            null,
            goodsList,
            finalOperation
        )
    }

    /**
     * Gives an empty list for null or empty input. Otherwise it gives one Goods per GoodsItem, in
     * input order.
     */
    fun getGoodsList(list: List<GoodsItem>?): ArrayList<Goods> {
        val goodsList: ArrayList<Goods> = ArrayList()
        if (list.isNullOrEmpty()) return goodsList
        list.forEach { element: GoodsItem ->
            val propertyList: ArrayList<Goods.Property> = ArrayList()
            // takeIf skips a null or empty property list, which leaves propertyList empty. A null
            // property id becomes an empty string.
            element.PropertyList.takeIf { !it.isNullOrEmpty() }?.forEach { element ->
                propertyList.add(
                    Goods.Property(
                        id = element.id.orEmpty(),
                        title = element.title,
                        value = element.value
                    )
                )
            }
            val unitList: ArrayList<Goods.GoodsUnit> = ArrayList()
            // Unit prices here use String.toBigDecimal directly, so a Price string that is not a
            // number raises NumberFormatException. In getUnitList the same case yields 0.
            element.GoodsUnitList.forEach { element ->
                unitList.add(
                    Goods.GoodsUnit(
                        unitType = element.UnitType,
                        price = element.Price?.toBigDecimal(),
                        oldPrice = element.OldPrice?.toBigDecimal(),
                        unitName = element.UnitName,
                        type = null
                    )
                )
            }
            // inFavorites is true for any non-zero FavoriteCategoryId. For packlessName, when Name
            // contains Package the first occurrence is removed, so "Milk 1 l" with pack "1 l"
            // becomes "Milk ". When Name does not contain it, ", " is appended, and a null Package
            // leaves Name as is. A missing rating becomes 0 with 0 votes. cost and price come from
            // the prices block through penniesToRubles when it is present. Otherwise they fall
            // back to element.price and getPriceWithNetWeight, while costRegular and priceRegular
            // stay null.
            goodsList.add(
                Goods(
                    id = element.Id,
                    name = element.Name,
                    goodsCategoryId = element.GoodsCategoryId.toString(),
                    rootCategoryId = element.RootCategoryId,
                    imageSmallUrl = element.getImageUrl(GoodsItem.ImageSize.SIZE_48),
                    imageUrls = element.Images?.map { it.getImageUrl(GoodsItem.ImageSize.SIZE_900) }
                        ?: emptyList(),
                    inFavorites = element.FavoriteCategoryId != 0,
                    inDepoCount = element.Count,
                    inCartCount = element.InCartCount,
                    imageLabelText = element.IconText,
                    pack = element.Package,
                    packlessName = element.Package?.let { pack ->
                        if (element.Name.contains(pack)) element.Name.replaceFirst(pack, "")
                        else "${element.Name}, "
                    } ?: element.Name,
                    rating = GoodsRating(
                        rate = element.Rating?.Rate?.toFloat() ?: 0f,
                        votes = element.Rating?.Votes ?: 0
                    ),
                    vendorId = element.PropertyList?.firstOrNull { it.id == VENDOR_ID_KEY }?.value,
                    nutritionValue = element.PropertyList?.firstOrNull { it.id == NUTRITION_VALUE_KEY }?.value,
                    composition = element.PropertyList?.firstOrNull { it.id == COMPOSITION_KEY }?.value,
                    description = element.PropertyList?.firstOrNull { it.id == DESCRIPTION_KEY }?.value,
                    prices = Goods.Prices(
                        cost = element.prices?.cost?.toBigDecimal()?.penniesToRubles()
                            ?: BigDecimal(element.price.toString()),
                        costRegular = element.prices?.costRegular?.toBigDecimal()?.penniesToRubles(),
                        price = element.prices?.price?.toBigDecimal()?.penniesToRubles()
                            ?: element.getPriceWithNetWeight(),
                        priceRegular = element.prices?.priceRegular?.toBigDecimal()?.penniesToRubles()
                    ),
                    otherProperties = propertyList,
                    maxSaleQuantity = element.maxSaleQuantity,
                    netWeight = BigDecimal(element.netWeight.toString()),
                    isWeight = element.isWeight,
                    saleLimit = Goods.SaleLimit(
                        maxSaleQuantity = element.saleLimit?.maxSaleQuantity?.toInt(),
                        minSaleQuantity = element.saleLimit?.minSaleQuantity?.toInt(),
                        foldQuantity = element.saleLimit?.foldQuantity?.toInt()
                    ),
                    previewImageUrl = element.imageResampleUrlTemplate,
                    goodsUnitList = unitList,
                    subscribeEmail = element.SubscribeEmail,
                    subscribeSms = element.SubscribeSMS,
                    purchased = element.purchased.toString(),
                    isPurchased = element.purchased,
                    chips = element.chips,
                    chipsPerItem = element.chipsPerItem,
                    categoryName = element.RootCategoryName,
                    subcategoryName = element.DefaultCategoryName,
                    promoChipsPrices = element.promoChipsPrices.map {
                        // Each promo chips price goes through penniesToRubles, like the prices
                        // block, while chips and percent are copied unchanged. The list keeps the
                        // input order and size.
                        Goods.GoodsPromoChipsPrice(
                            price = BigDecimal(it.price).penniesToRubles(),
                            chips = it.chips,
                            percent = it.percent
                        )
                    },
                    isPromo = element.isPromo,
                    isPartner = element.isPartner,
                )
            )
        }

        return goodsList
    }

    /**
     * Gives an empty list for null or empty input, and one CartItem per entry otherwise. Null
     * category names become empty strings and null subscribe flags become false. A null
     * goodsUnitList stays null; otherwise getUnitList maps it.
     */
    fun getCartItemList(list: List<PojoCartItem>?): ArrayList<com.torletor.platform.cart.entity.CartItem> {
        val cartItemList: ArrayList<com.torletor.platform.cart.entity.CartItem> = ArrayList()

        if (list.isNullOrEmpty()) return cartItemList

        list.forEach { element ->
            cartItemList.add(
                com.torletor.platform.cart.entity.CartItem(
                    originalId = element.originalId,
                    basePrice = element.basePrice.toBigDecimal(),
                    oldPrice = element.oldPrice.toBigDecimal(),
                    basicUnit = element.basicUnit,
                    baseicUnit = element.baseicUnit,
                    errorCode = element.errorCode,
                    denominator = element.denominator,
                    goodsItemId = element.GoodsItemId,
                    imageSmallUrl = element.imageSmallUrl,
                    imageBigUrl = element.imageBigUrl,
                    imageUrl = element.imageUrl,
                    inStockCount = element.InStockCount,
                    name = element.name,
                    numerator = element.numerator,
                    price = element.price.toBigDecimal(),
                    priceTotal = element.priceTotal.toBigDecimal(),
                    quantity = element.Quantity,
                    saleUnit = element.saleUnit,
                    isAllowHomeDelivery = element.isAllowHomeDelivery,
                    expired = element.expired,
                    isAlcohol = element.isAlcohol,
                    isTobacco = element.isTobacco,
                    defaultCategoryName = element.defaultCategoryName.orEmpty(),
                    defaultCategoryId = element.defaultCategoryId,
                    secondLevelCategoryName = element.secondLevelCategoryName.orEmpty(),
                    subscribeEmail = element.subscribeEmail ?: false,
                    subscribeSMS = element.subscribeSMS ?: false,
                    favoriteCategoryId = element.favoriteCategoryId,
                    alternativesGoodsIds = element.alternativesGoodsIds,
                    goodsUnitList = element.goodsUnitList?.let { getUnitList(it) },
                    ableAddLiked = element.ableAddLiked,
                    canLiked = element.canLiked,
                    chips = element.chips
                )
            )
        }

        return cartItemList
    }

    /**
     * Builds Cart from positional arguments, so their order must match the Cart constructor
     * exactly; swapping two arguments of the same type still compiles and silently swaps the
     * values. Each Allow flag is true only when the source value equals 1, so a null CartNotices
     * gives three false flags and a null notice list. Delivery gets fixed "" and false values for
     * its last fields, and further fixed values are null and false. Gifts are always mapped,
     * whereas promocodes, promocode actions and the user address stay null when their source is
     * null.
     */
    fun getCart(cart: PojoCart): Cart {
        return Cart(
            BigDecimal(cart.baseTotalCost.toString()),
            cart.bonusAvailableMin,
            cart.bonusAvailableMax,
            cart.bonusAvailableMaxReal,
            cart.bonusMinConsumption,
            null,
            CartNotices(
                allowStart = cart.CartNotices?.AllowStart == 1,
                allowCheck = cart.CartNotices?.AllowCheck == 1,
                allowOrder = cart.CartNotices?.AllowOrder == 1,
                cartNoticeList = cart.CartNotices?.let { getCartNoticeList(it.CartNoticeList) }
            ),
            cart.DeliveryIntervalId,
            cart.deliveryTypeId,
            BigDecimal(cart.deliveryPrice.toString()),
            BigDecimal(cart.discountValue.toString()),
            BigDecimal(cart.pointsValue),
            Delivery(
                BigDecimal(cart.Delivery.price.toString()),
                cart.Delivery?.nextPrice?.toBigDecimal(),
                cart.Delivery?.basketTotalForNextPrice?.toBigDecimal(),
                "",
                cart.Delivery.DontCallDoor,
                false,
                false
            ),
            cart.DeliveryStoreId.orEmpty(),
            cart.errorCode,
            false,
            cart.Id,
            cart.CartPromocodeList?.let { getPromocodeList(it) },
            cart.OrderBuyerNote,
            cart.PromocodeActionList?.let { getPromocodeActionList(it) },
            cart.pavilionId.orEmpty(),
            cart.PositionsCount,
            BigDecimal(cart.promocodeDiscountValue.toString()),
            BigDecimal(cart.saving.toString()),
            BigDecimal(cart.totalWeight.toString()),
            BigDecimal(cart.totalVolume.toString()),
            BigDecimal(cart.totalCost.toString()),
            cart.userId,
            cart.UserAddressId,
            cart.userAddress?.let { getUserAddress(it) },
            getGifts(cart.gifts),
            cart.isCharity,
            cart.isAllowHomeDelivery,
            cart.chips,
            cart.chipsTotal,
            cart.chips,
            cart.chipsAvailable,
            cart.isOrderUpdating,
            cart.pavOrderId
        )
    }

    /**
     * Code is always empty, and necessary and foodboxMin are always null. Only minCost is carried over from
     * the notice data.
     */
    fun getCartNoticeList(list: List<PojoCartNotices.CartNoticeList>): ArrayList<CartNotice> {
        // Produces one notice per input entry, in order. The numeric Id becomes text through
        // toString, and a missing Data block or minCost gives a null minCost.
        val cartNoticeList: ArrayList<com.torletor.platform.cart.entity.CartNotice> = ArrayList()

        list.forEach { element ->
            cartNoticeList.add(
                com.torletor.platform.cart.entity.CartNotice(
                    id = element.Id.toString(),
                    exceptionClass = "",
                    description = element.Description,
                    typeId = element.TypeId,
                    data = CartNoticeData(
                        minCost = element.Data?.minCost?.toBigDecimal(),
                        necessary = null,
                        foodboxMin = null
                    )
                )
            )
        }

        return cartNoticeList
    }

    /**
     * Copies Code and ActionId one to one and keeps the input order. An empty list gives an empty
     * result.
     */
    fun getPromocodeList(list: List<PojoCartPromocode>): ArrayList<com.torletor.platform.cart.entity.CartPromocode> {
        val promocodeList: ArrayList<com.torletor.platform.cart.entity.CartPromocode> = ArrayList()

        list.forEach { element ->
            promocodeList.add(
                com.torletor.platform.cart.entity.CartPromocode(
                    code = element.Code,
                    actionId = element.ActionId
                )
            )
        }

        return promocodeList
    }

    /**
     * discountType becomes PERCENT only for the exact, case-sensitive string "Procent"; any other
     * value becomes ABSOLUTE. discount and minCost pass through toString before BigDecimal. For a
     * floating-point 0.1 this yields exactly 0.1, while the BigDecimal(Double) constructor would
     * keep the full binary expansion.
     */
    fun getPromocodeActionList(list: List<PojoCart.PromocodeAction>): ArrayList<PromocodeAction> {
        val promocodeActionList: ArrayList<com.torletor.platform.cart.entity.PromocodeAction> =
            ArrayList()

        list.forEach { element ->
            promocodeActionList.add(
                com.torletor.platform.cart.entity.PromocodeAction(
                    id = element.Id,
                    discount = BigDecimal(element.discount.toString()),
                    discountType =
                    if (element.discountType == "Procent") PromocodeDiscountType.PERCENT
                    else PromocodeDiscountType.ABSOLUTE,
                    freeDelivery = element.isFreeDelivery,
                    minCost = BigDecimal(element.minCost.toString())
                )
            )
        }

        return promocodeActionList
    }

    // Returns 0 when the string is not a valid number
    fun stringToInt(s: String?): Int {
        // A null input makes !! throw, and the catch turns that into 0 as well. So null, "" and
        // "12a" all give 0, while "42" gives 42.
        return try {
            s!!.toInt()
        } catch (ex: Exception) {
            0
        }
    }

    // Returns 0.0 when the string is not a valid number
    fun stringToDouble(s: String?): Double {
        // As in stringToInt, null is caught and gives 0.0, "abc" also gives 0.0, and "3.5" gives
        // 3.5.
        return try {
            s!!.toDouble()
        } catch (ex: Exception) {
            0.0
        }
    }

    /**
     * freeDelivery is true only when the float source equals exactly 1f, and any other value maps
     * to false. The remaining fields are copied unchanged, and the list keeps input order.
     */
    fun getGifts(list: List<PojoCart.Gift>): ArrayList<com.torletor.platform.cart.entity.Gift> {
        val giftList: ArrayList<com.torletor.platform.cart.entity.Gift> = ArrayList()

        list.forEach { element ->
            giftList.add(
                com.torletor.platform.cart.entity.Gift(
                    description = element.description,
                    freeDelivery = element.freeDelivery == 1f,
                    goodsCategoryId = element.goodsCategoryId,
                    id = element.id,
                    imageUrl = element.imageUrl,
                    name = element.name,
                    promoactionId = element.promoactionId,
                    showInSmallCart = element.showInSmallCart,
                    slug = element.slug,
                    textHead = element.textHead
                )
            )
        }

        return giftList
    }

    /**
     * A null Id stays null. A non-numeric Id passes through stringToInt and becomes 0, so "abc"
     * gives id 0 rather than null. selected comes from isTargetAddress and a null zoneType becomes
     * an empty string. intercom is always empty, and latitude and longitude are always wrapped in
     * a new LatLng.
     */
    fun getUserAddress(address: PojoUserAddress): UserAddress {
        return UserAddress(
            id = address.Id?.let { stringToInt(it) },
            houseNumber = address.HouseNumber,
            flatNumber = address.FlatNumber,
            entranceNumber = address.EntranceNumber,
            flatFloor = address.FlatFloor,
            information = address.Information,
            isVacationHome = address.IsVacationHome,
            selected = address.isTargetAddress,
            townTitle = address.townTitle,
            district = address.district,
            districtId = address.districtId,
            editable = address.editable,
            streetTitle = address.streetTitle,
            houseFrame = address.houseFrame,
            houseBuilding = address.houseBuilding,
            latLng = LatLng(
                latitude = address.latitude,
                longitude = address.longitude
            ),
            zoneType = address.zoneType.orEmpty(),
            addressCityAction = address.addressCityAction,
            townId = address.townId,
            phone = address.phone,
            isOffice = address.isOffice,
            passRequired = address.passRequired,
            isLastUsed = address.isLastUsed,
            intercom = ""
        )
    }

    /**
     * Parses prices with stringToDouble, so a malformed string becomes 0.0 and does not throw. The
     * value then goes through Double.toString into BigDecimal, so "12.50" becomes 12.5. A null
     * Price or OldPrice stays null, and type is always null.
     */
    fun getUnitList(list: List<GoodsItem.GoodsUnit>): ArrayList<Goods.GoodsUnit> {
        val unitList: ArrayList<Goods.GoodsUnit> = ArrayList()

        list.forEach { element ->
            unitList.add(
                Goods.GoodsUnit(
                    unitType = element.UnitType,
                    price = element.Price?.let { BigDecimal(stringToDouble(it).toString()) },
                    oldPrice = element.OldPrice?.let { BigDecimal(stringToDouble(it).toString()) },
                    unitName = element.UnitName,
                    type = null
                )
            )
        }

        return unitList
    }
}
