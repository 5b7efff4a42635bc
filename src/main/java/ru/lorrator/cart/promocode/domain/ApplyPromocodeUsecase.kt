/*
 * Applies a promocode with the repository's apply call and, only if that call reports no error,
 * looks up the cart and returns the first cart from the lookup as success. Each outcome, success
 * or error, is reported to analytics exactly once. On success the event uses the fresh cart, and
 * on error it uses the cart passed in the parameter. Helper extensions turn that cart's first
 * promocode action into a type label and a description for the event.
 */
package ru.lorrator.cart.promocode.domain

import ru.lorrator.cart.promocode.data.PromocodeRepository
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.entity.pojo.Cart
import ru.lorrator.network.backend.utils.AppUtils

class ApplyPromocodeUsecase(
    private val analytics: Analytics,
    private val promocodeRepository: PromocodeRepository
) : UseCaseWithParam<ApplyPromocodeParam, Cart> {

    override suspend fun execute(param: ApplyPromocodeParam): UseCaseResult<Cart> {
        val applyPromocodeResponse = promocodeRepository.applyPromocode(param.code)

        val genericErrorText = "unknown error"

        // An empty error string counts as no error, so only a non-empty message stops the flow
        // before the cart lookup.
        if (!applyPromocodeResponse.error.isNullOrEmpty()) {
            val errorMessage = applyPromocodeResponse.error ?: genericErrorText
            logToAnalytics(param, param.cart, errorMessage)
            return UseCaseResult.Error(errorMessage)
        }

        val cartLookup = promocodeRepository.cartLookup()

        // Only the first cart is used; a null or empty list falls back to the lookup's error, or
        // to the generic text when that is null.
        val cart = cartLookup.cartList?.firstOrNull()

        if (cart != null) {
            logToAnalytics(param, cart)
            return UseCaseResult.Success(cart)
        } else {
            val error = cartLookup.error ?: genericErrorText
            logToAnalytics(param, param.cart, error)
            return UseCaseResult.Error(error)
        }
    }

    /**
     * A null error marks the event as success and any non-null error, even an empty one, marks it
     * as error. Cart figures come from the cart argument, but the delivery price always comes from
     * the cart in the parameter.
     */
    private fun logToAnalytics(param: ApplyPromocodeParam, cart: Cart?, error: String? = null) {
        val action = cart?.PromocodeActionList?.firstOrNull()
        val result = if (error == null) "success" else "error"
        // The percent discount value is sent only when the first action's discount type is
        // percent; otherwise, including when there is no action, that field is null.
        analytics.logApplyPromocodeEvent(
            promoCode = param.code,
            source = param.source,
            couponStatus = result,
            deliveryCity = action?.descriptionForAnalytics(),
            errorMessage = error,
            priceOld = cart?.baseTotalCost,
            discount = cart?.discountValue,
            bonuses = cart?.saving,
            orderPrice = param.cart?.deliveryPrice,
            priceWithDiscount = cart?.totalCost,
            promoType = action?.typeForAnalytics(),
            deliveryStoreId = if (action?.DiscountType != Cart.PromocodeAction.DiscountType.PERCENT.type) null
                     else action?.Discount)
    }

    /**
     * Free delivery is checked first, so a free-delivery action with a percent type is labelled
     * free_delivery.
     */
    private fun Cart.PromocodeAction.typeForAnalytics(): String {
        return if (isFreeDelivery) "free_delivery"
        else if (DiscountType == Cart.PromocodeAction.DiscountType.ABSOLUTE.type) "absolute"
        else if (DiscountType == Cart.PromocodeAction.DiscountType.PERCENT.type) "percentage"
        else "unknown"
    }

    private fun Cart.PromocodeAction.descriptionForAnalytics(): String {
        val sb = StringBuilder()

        var mainDesc: String
        val condition: String

        // Percent actions show discountByPromocode with "%" appended, so 10 becomes "10%"; every
        // other type shows the discount formatted as a price.
        if (DiscountType == Cart.PromocodeAction.DiscountType.PERCENT.type) {
            mainDesc = discountByPromocode+"%"
        }
        else {
            mainDesc = AppUtils.getPrice(discount, "")
        }

        if (minCost > 0) {
            condition = " на заказы от ${AppUtils.getPrice(minCost, "")}"
        }
        else {
            condition = ""
        }

        sb.append("Скидка " + mainDesc + condition)

        // The free-delivery text is appended right after the discount text with no separator and
        // reuses the same minimum-cost condition.
        if (isFreeDelivery) {
            sb.append("Бесплатная доставка " + condition)
        }

        return sb.toString()
    }

}
