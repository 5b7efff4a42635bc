/*
 * Tags a partner banner with the destination a tap opens; subclasses carry only the banner, and
 * the fragment's exhaustive when picks the screen by type.
 */
package ru.torletor.lentochka.presentation.action.partnersActions

import ru.lorrator.entity.pojo.BannerMain

sealed class PartnerPromoRoute(val banner: BannerMain) {

    class ProductSet(banner: BannerMain) : PartnerPromoRoute(banner)

    class Promoaction(banner: BannerMain) : PartnerPromoRoute(banner)

    class Catalog(banner: BannerMain) : PartnerPromoRoute(banner)

    class GoodDetails(banner: BannerMain) : PartnerPromoRoute(banner)

    class Landing(banner: BannerMain) : PartnerPromoRoute(banner)
}
