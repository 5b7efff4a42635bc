/*
 * Fills in and shows the checkout loyalty block: appliable and available point counts, the payable
 * percent, the exchange rate and the use-points switch. The switch listener either passes the new
 * state to the view model or, when points may not be combined with an entered promo code, unchecks
 * the switch and shows an alert.
 */
package ru.torletor.lentochka.presentation.checkout

import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.visible
import ru.lorrator.entity.pojo.LoyaltyGetAppliablePointsResponseBody
import ru.zenvano.android.utkonoid.R

class PointsAllowedBlock(
    private val appliablePoints: LoyaltyGetAppliablePointsResponseBody,
    private val fragment: CheckoutFragment,
    private val availablePointsCount: Double
) : () -> Unit {

    override fun invoke() {
        val pointsCount = appliablePoints.points
        // Fractional counts are shown as a decimal, whole counts use plurals
        val pointsString = if (pointsCount - pointsCount.toInt() > 0.0) {
            // For example, 12.5 leaves 0.5 after truncation and takes the decimal string, while
            // 12.0 leaves 0 and becomes the plural form for 12.
            fragment.getString(R.string.loyalty_points_decimal_count, pointsCount)
        } else fragment.run {
            val points = pointsCount.toInt()
            resources.getQuantityString(R.plurals.loyalty_points_plurals, points, points)
        }
        val availablePointsCount = availablePointsCount
        // The available balance passed in is formatted the same way.
        val availablePointsString = if (availablePointsCount - availablePointsCount.toInt() > 0.0) {
            fragment.getString(R.string.loyalty_points_decimal_count, availablePointsCount)
        } else fragment.run {
            val points = availablePointsCount.toInt()
            resources.getQuantityString(R.plurals.loyalty_points_plurals, points, points)
        }
        fragment.b.loyaltyUsePointsHeader.setText(fragment.getString(R.string.loyalty_points_apply))
        fragment.b.loyaltyUsePointsHeaderCount.run {
            visible()
            text = pointsString
        }
        fragment.b.loyaltyUsePointsBalance.setText(fragment.getString(R.string.loyalty_points_balance))
        fragment.b.loyaltyUsePointsBalanceCount.run {
            visible()
            text = availablePointsString
        }
        fragment.b.loyaltyUsePointsPercent.run {
            text = fragment.getString(
                R.string.loyalty_points_pay_with_points_percent,
                appliablePoints.percent
            )
            visible()
        }
        fragment.b.loyaltyUsePointsExchangeRate.visible()
        fragment.b.loyaltyUsePointsSwitch.run {
            visible()
            // The switch is pre-checked only when the cart already holds points and the response
            // allows some. This runs before the listener is attached, so it never reaches the view
            // model.
            if (fragment.cartUtils.cart.getPointsValue() > 0.0 && appliablePoints.points > 0.0) {
                isChecked = true
            }
            // This stays true while the code unchecks the switch itself. The listener call that
            // this reset triggers then returns early, so the view model never sees the forced
            // false.
            var reverting = false
            setOnCheckedChangeListener { _, isChecked ->
                if (reverting) return@setOnCheckedChangeListener
                // The switch is refused only when it is being turned on, the points-with-promo
                // feature is off and a promo code is present; turning it off always goes to the
                // view model.
                if (
                    isChecked &&
                    FeatureProvider.isUsePointsWithPromoCodeEnabled().value.not() &&
                    fragment.cartUtils.currentPromocode.isNotEmpty()
                ) {
                    reverting = true
                    fragment.b.loyaltyUsePointsSwitch.isChecked = false
                    reverting = false
                    fragment.showAlertMessage(
                        fragment.getString(
                            R.string.loyalty_use_points_with_promocode_denied
                        )
                    )
                } else {
                    fragment.vm.onLoyaltyUsePointsSwitchCheckedChange(
                        isChecked,
                        appliablePoints.points
                    )
                }
            }
        }
    }
}
