/*
 * Maps screen names reported to analytics onto coarse ScreenScope groups. The lookup table
 * `screens` is built once, when the object is first used. Each fragment class's simple name
 * becomes a key pointing at the scope of the block it is written in, and one extra key is the
 * literal "profile". `find` takes a raw name, looks for an exact key match and wraps the name with
 * the matched scope, or UNKNOWN, in a Screen. Nothing is changed after the table is built, so
 * calls can come in any order.
 */
package ru.torletor.lentochka.analytics

import ru.torletor.for_customers.online_store.initialization.InitializationFragment
import ru.torletor.for_customers.online_store.tab_surfing.profile.empty_profile.EmptyProfileFragment
import ru.torletor.lentochka.faq.presentation.FaqFragment
import ru.torletor.lentochka.fragment.cabinet.bit_lenta_auth.BigLentaAuthFragment
import ru.torletor.lentochka.fragment.cabinet.loyalty_card.LoyaltyCardFragment
import ru.torletor.lentochka.fragment.cabinet.loyalty_categories.LoyaltyCategoriesFragment
import ru.torletor.lentochka.fragment.cabinet.loyalty_program_details.LoyaltyProgramDetailsFragment
import ru.torletor.lentochka.fragment.cabinet.phone_confirmation.UserPhoneConfirmationFragment
import ru.torletor.lentochka.fragment.info.JuristicDocumentsFragment
import ru.torletor.lentochka.fragment.info.PhoneCallFragment
import ru.torletor.lentochka.fragment.info.WebViewDialogFragment
import ru.torletor.lentochka.fragment.info.WebViewFragment
import ru.torletor.lentochka.fragment.info.about_app.AboutAppFragment
import ru.torletor.lentochka.fragment.order.OrderPaymentFragment
import ru.torletor.lentochka.fragment.order.SberWebViewFragment
import ru.torletor.lentochka.order.success.ui.OrderSuccessFragment
import ru.torletor.lentochka.presentation.action.actionRules.ActionRulesFragment
import ru.torletor.lentochka.presentation.action.actionsDetails.ActionDetailsFragment
import ru.torletor.lentochka.presentation.action.allActions.AllPromoActionsFragment
import ru.torletor.lentochka.presentation.catalog.CatalogFragment
import ru.torletor.lentochka.presentation.certificate.AcceptCertificateDialog
import ru.torletor.lentochka.presentation.certificate.CertificateFragment
import ru.torletor.lentochka.presentation.certificate.CertificatesFragment
import ru.torletor.lentochka.presentation.checkout.CheckoutFragment
import ru.torletor.lentochka.presentation.checkout.OrderAdditionalInfoFragment
import ru.torletor.lentochka.presentation.good.GoodCommentsFragment
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment
import ru.torletor.lentochka.presentation.good.GoodsItemTooltipFragment
import ru.torletor.lentochka.presentation.good.ImageFragment
import ru.torletor.lentochka.presentation.good.ImageGoodsFragment
import ru.torletor.lentochka.presentation.good.RateFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.alternative.AlternativeGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.exclusive.ExclusiveGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.favorites.FavoritesNoCategoryGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.hit.HitFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.novelty.NoveltyFragment
import ru.torletor.lentochka.presentation.goodslist.commonGood.past.PastGoodsFragment
import ru.torletor.lentochka.presentation.goodslist.filter.FilterFragment
import ru.torletor.lentochka.presentation.goodslist.goods.GoodsFragment
import ru.torletor.lentochka.presentation.goodslist.topCategories.TopCategoriesFragment
import ru.torletor.lentochka.presentation.mainpage.MainPageFragment
import ru.torletor.lentochka.presentation.map.AddressFragment
import ru.torletor.lentochka.presentation.map.MapFragment
import ru.torletor.lentochka.presentation.order.AddToTemplateConfirmationDialogFragment
import ru.torletor.lentochka.presentation.order.GenerateQRCodeFragment
import ru.torletor.lentochka.presentation.order.OrderEditCancelConfirmationDialogFragment
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsFragment
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderBadReviewFragment
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderFragment
import ru.torletor.lentochka.presentation.orderlist.OrderHistoryFragment
import ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsFragment
import ru.torletor.lentochka.presentation.preorder.PreorderFragment
import ru.torletor.lentochka.presentation.recipes.allRecipes.RecipesFragment
import ru.torletor.lentochka.presentation.recipes.buy.RecipeBuyFragment
import ru.torletor.lentochka.presentation.replacements.ReplacementActionsFragment
import ru.torletor.lentochka.presentation.scan.ScanHistoryGoodsFragment
import ru.torletor.lentochka.presentation.search.SearchFragment
import ru.torletor.lentochka.presentation.search.WishListFragment
import ru.torletor.lentochka.presentation.selectAddress.AddressDeliveryDialogFragment
import ru.torletor.lentochka.presentation.shoppingcart.EditOrderInfoDialogFragment
import ru.torletor.lentochka.presentation.suggestAddCard.SuggestCardAddingDialogFragment
import ru.torletor.lentochka.presentation.templates.CartTemplateChangeFragment
import ru.torletor.lentochka.presentation.templates.CartTemplateDetailsFragment
import ru.torletor.lentochka.presentation.templates.ShoppingCartSavedFragment
import ru.lorrator.cart.presentation.ShoppingCartFragment
import ru.lorrator.core.fragment.PhotoFragment

object ScreenScopeResolver {
    /**
     * OTHER is given to screens that are listed but belong to no named group. UNKNOWN is never
     * stored in `screens` and only comes back from `find` when a name has no entry, so reports can
     * tell an unregistered screen from an uncategorised one.
     */
    enum class ScreenScope {
        CHECKOUT, MAIN, CART, AUTH, PROFILE, CATALOG, OTHER, ADDRESS, GOOD_CARD, UNKNOWN
    }

    /**
     * Matching is exact and case-sensitive against the keys in `screens`. For example,
     * "ShoppingCartFragment" gives CART and "profile" gives PROFILE, while "Profile", an empty
     * string or a name with a package prefix all fall through to UNKNOWN. The name passed in is
     * kept unchanged in the returned Screen whatever scope is found.
     */
    fun find(screen: String): Screen {
        // Walks the entries one by one instead of indexing the map. Map keys are unique, so at
        // most one entry can match and the result equals screens[screen]; only the cost grows with
        // the size of the table.
        val scope = screens.entries.firstOrNull { it.key == screen }?.value
            ?: ScreenScope.UNKNOWN
        return Screen(screen, scope)
    }

    /**
     * Keys come from Class.simpleName, which drops the package, so two fragments with the same
     * simple name in different packages would share one key. buildMap's put replaces the earlier
     * value for a repeated key, so in such a clash the block written later wins, and the order of
     * the blocks below decides it.
     */
    val screens: Map<String, ScreenScope> = buildMap {
        // Each with block makes the enum constant `this`, so every put inside maps its key to that
        // block's scope. Moving a line into another block is all it takes to regroup a screen.
        with(ScreenScope.CHECKOUT) {
            put(CheckoutFragment::class.java.simpleName, this)
            put(ReplacementActionsFragment::class.java.simpleName, this)
            put(OrderSuccessFragment::class.java.simpleName, this)
            put(OrderPaymentFragment::class.java.simpleName, this)
            put(SberWebViewFragment::class.java.simpleName, this)
            put(PaymentMethodsFragment::class.java.simpleName, this)
            put(SuggestCardAddingDialogFragment::class.java.simpleName, this)
        }

        // Only the home page is added here. The list and search screens join the same MAIN scope
        // in a second block further down, and both blocks write into the same map.
        with(ScreenScope.MAIN) {
            put(MainPageFragment::class.java.simpleName, this)
        }

        with(ScreenScope.ADDRESS) {
            put(MapFragment::class.java.simpleName, this)
            put(AddressFragment::class.java.simpleName, this)
            put(AddressDeliveryDialogFragment::class.java.simpleName, this)
        }

        with(ScreenScope.CATALOG) {
            put(GoodsFragment::class.java.simpleName, this)
            put(CatalogFragment::class.java.simpleName, this)
        }

        // ShoppingCartFragment comes from a different package root than the template screens
        // beside it, yet it is keyed the same way, by simple name only.
        with(ScreenScope.CART) {
            put(CartTemplateChangeFragment::class.java.simpleName, this)
            put(CartTemplateDetailsFragment::class.java.simpleName, this)
            put(ShoppingCartSavedFragment::class.java.simpleName, this)
            put(ShoppingCartFragment::class.java.simpleName, this)
        }

        // Second MAIN block. These keys differ from the first block's, so nothing is overwritten,
        // and all of them resolve to MAIN together with MainPageFragment.
        with(ScreenScope.MAIN) {
            put(NoveltyFragment::class.java.simpleName, this)
            put(PastGoodsFragment::class.java.simpleName, this)
            put(AlternativeGoodsFragment::class.java.simpleName, this)
            put(FavoritesNoCategoryGoodsFragment::class.java.simpleName, this)
            put(ExclusiveGoodsFragment::class.java.simpleName, this)
            put(FilterFragment::class.java.simpleName, this)
            put(HitFragment::class.java.simpleName, this)
            put(TopCategoriesFragment::class.java.simpleName, this)
            put(ScanHistoryGoodsFragment::class.java.simpleName, this)
            put(SearchFragment::class.java.simpleName, this)
            put(WishListFragment::class.java.simpleName, this)
        }

        // GOOD_CARD covers these four screens from the good package. ImageFragment and
        // RateFragment come from the same package but are registered under OTHER instead.
        with(ScreenScope.GOOD_CARD) {
            put(GoodItemDetailsFragment::class.java.simpleName, this)
            put(GoodCommentsFragment::class.java.simpleName, this)
            put(GoodsItemTooltipFragment::class.java.simpleName, this)
            put(ImageGoodsFragment::class.java.simpleName, this)
        }

        with(ScreenScope.PROFILE) {
            // The only key that is not taken from a class. A caller must report exactly this
            // lowercase string to get PROFILE, since no fragment's simple name produces it.
            put("profile", this)
            put(LoyaltyCardFragment::class.java.simpleName, this)
            put(LoyaltyCategoriesFragment::class.java.simpleName, this)
            put(OrderHistoryFragment::class.java.simpleName, this)
            put(LoyaltyProgramDetailsFragment::class.java.simpleName, this)
            put(EmptyProfileFragment::class.java.simpleName, this)
        }

        with(ScreenScope.AUTH) {
            put(BigLentaAuthFragment::class.java.simpleName, this)
            put(UserPhoneConfirmationFragment::class.java.simpleName, this)
        }

        // OTHER collects the remaining registered screens, including order details, order rating
        // and order edit screens that are not under CHECKOUT or CART. A screen left out of every
        // block resolves to UNKNOWN instead.
        with(ScreenScope.OTHER) {
            put(AboutAppFragment::class.java.simpleName, this)
            put(FaqFragment::class.java.simpleName, this)
            put(JuristicDocumentsFragment::class.java.simpleName, this)
            put(PhoneCallFragment::class.java.simpleName, this)
            put(WebViewFragment::class.java.simpleName, this)
            put(WebViewDialogFragment::class.java.simpleName, this)
            put(ActionDetailsFragment::class.java.simpleName, this)
            put(ActionRulesFragment::class.java.simpleName, this)
            put(AllPromoActionsFragment::class.java.simpleName, this)
            put(AcceptCertificateDialog::class.java.simpleName, this)
            put(CertificateFragment::class.java.simpleName, this)
            put(CertificatesFragment::class.java.simpleName, this)
            put(OrderAdditionalInfoFragment::class.java.simpleName, this)
            put(ImageFragment::class.java.simpleName, this)
            put(PhotoFragment::class.java.simpleName, this)
            put(RateFragment::class.java.simpleName, this)
            put(OrderDetailsFragment::class.java.simpleName, this)
            put(GenerateQRCodeFragment::class.java.simpleName, this)
            put(AddToTemplateConfirmationDialogFragment::class.java.simpleName, this)
            put(OrderEditCancelConfirmationDialogFragment::class.java.simpleName, this)
            put(RateOrderBadReviewFragment::class.java.simpleName, this)
            put(RateOrderFragment::class.java.simpleName, this)
            put(PreorderFragment::class.java.simpleName, this)
            put(RecipeBuyFragment::class.java.simpleName, this)
            put(RecipesFragment::class.java.simpleName, this)
            put(EditOrderInfoDialogFragment::class.java.simpleName, this)
            // InitializationFragment comes from a different package root than most entries but
            // follows the same rule: only its simple name is compared, so a caller must report
            // that bare name to get OTHER.
            put(InitializationFragment::class.java.simpleName, this)
        }
    }
}
