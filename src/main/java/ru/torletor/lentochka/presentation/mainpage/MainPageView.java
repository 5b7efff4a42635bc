/*
 * Lists the calls that can be made on the main page view, as a Moxy MvpView. MainPageView$$State
 * implements every method by wrapping it in a command and forwarding it to the attached views. The
 * replay strategy for each method is set there, not here.
 */
package ru.torletor.lentochka.presentation.mainpage;

import com.arellomobile.mvp.MvpView;

import ru.lorrator.entity.pojo.BannerMain;
import ru.lorrator.entity.pojo.FullScreensResponseBody;
import ru.lorrator.entity.pojo.GoodsItemList;
import ru.lorrator.entity.pojo.Scrolling;
import ru.lorrator.entity.pojo.UserAddress;

public interface MainPageView extends MvpView {

    void refreshDataSets();

    void refreshExclusiveGoods();

    void startPromoaction(BannerMain bannerMain);

    void startCatalog(BannerMain bannerMain);

    /**
     * MainPageView$$State passes its goodsId argument as this position parameter.
     */
    void startGoodsDetails(BannerMain bannerMain, int position);

    void startInternalWebViewLanding(BannerMain bannerMain);

    void startExternalWebViewLanding(BannerMain bannerMain);

    void startCart();

    void showProgressScreen();

    void hideProgressScreen();

    void refreshBanner();

    void configureBannersScrolling(Scrolling scrolling);

    void setContent();

    void updateAddress(UserAddress selectedAddress);

    void showFullScreens(FullScreensResponseBody screensCompany);

    void showTryAgainButton();

    void hideTryAgainButton();

    void onEmptyFullScreens();

    void resolveOrdersUI(boolean showNewOrdersUI);

    void showError(String message);

    void setupClosableBanner(ClosableBanner closableBanner);

    void barcodeLoaded(GoodsItemList item);

    void barcodeError(String error);

    void sendMainPageShowAnalytics();

    void showUpdateInfoMessage();
}
