/*
 * Shows the goods of one saved cart template in a vertical list and lets the user buy, rename or
 * delete the template from the toolbar menu. The template arrives through the fragment arguments
 * and feeds a CartTemplateDetailsPresenter. From then on, the presenter's template drives the
 * title, the goods list and the menu actions. The presenter talks back through showProgress,
 * hideProgress and refreshDataSets. For rename and delete, the fragment registers itself as
 * listener of a CartTemplateChangeFragment dialog and implements the rename and delete callbacks.
 * Taps on goods cards open product pages, change favorites, modify the cart or start preorder,
 * alternative or notification flows, and cart events delivered on the main thread refresh the
 * adapter.
 */
package ru.torletor.lentochka.presentation.templates;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.torletor.platform.auth.phone.EnterPhoneSource;
import com.torletor.platform.goods.GoodsDetailsArguments;
import com.torletor.platform.goods.GoodsNavigationCommand;
import com.torletor.platform.goods.analytics.ProductPageSource;

import java.math.BigDecimal;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.torletor.lentochka.LentaApplication;
import ru.torletor.lentochka.analytics.AnalyticsImpl;
import ru.torletor.lentochka.dialog.CreateNotificationFragment;
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity;
import ru.torletor.lentochka.presentation.good.GoodItemDetailsFragment;
import ru.torletor.lentochka.presentation.goodslist.commonGood.alternative.AlternativeGoodsFragment;
import ru.torletor.lentochka.presentation.preorder.PreorderFragment;
import ru.lorrator.core.adapter.goods.GoodsMiniCardListener;
import ru.lorrator.core.adapter.goods.RVGoodsAdapter;
import ru.lorrator.core.base.BaseFragment;
import ru.lorrator.core.events.CartFromTemplateAddEvent;
import ru.lorrator.core.events.CartItemModifiedEvent;
import ru.lorrator.core.features.FeatureProvider;
import ru.lorrator.core.utils.ExtensionsKt;
import ru.lorrator.core.view.CustomTypeFaceSpan;
import ru.lorrator.entity.pojo.CartTemplate;
import ru.lorrator.entity.pojo.GoodsItem;
import ru.lorrator.network.api.requests.CartTemplateDeleteRequest;
import ru.lorrator.network.api.requests.CartTemplateRenameRequest;
import ru.lorrator.network.api.requests.FavoriteItemModifyRequest;
import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

public class CartTemplateDetailsFragment extends BaseFragment implements CartTemplateDetailsView,
        GoodsMiniCardListener,
        FavoriteItemModifyRequest.FavoriteItemModifyListener,
        CartTemplateRenameRequest.CartTemplateRenameListener,
        CartTemplateDeleteRequest.CartTemplateDeleteListener {


    @InjectPresenter
    public CartTemplateDetailsPresenter presenter;

    /**
     * Template given to newInstance; onAttach reloads it from the arguments, and
     * provideGoodsListPresenter reads it when a presenter is built.
     */
    public CartTemplate cartTemplate;

    /**
     * Called through the presenter binder when the library needs a new presenter; the presenter is
     * built from whatever cartTemplate holds at that moment.
     */
    @ProvidePresenter
    public CartTemplateDetailsPresenter provideGoodsListPresenter() {
        return new CartTemplateDetailsPresenter(cartTemplate);
    }

    /**
     * The template is set on the field and also stored under the key cartTemplate in the
     * arguments, which outlive the fragment instance while the field does not.
     */
    public static CartTemplateDetailsFragment newInstance(CartTemplate cartTemplate) {
        CartTemplateDetailsFragment fragment = new CartTemplateDetailsFragment();
        fragment.cartTemplate = cartTemplate;
        Bundle args = new Bundle();
        args.putSerializable("cartTemplate", fragment.cartTemplate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Restores the template from the arguments so a recreated fragment has it again; without
        // arguments the field keeps whatever it already holds.
        if (getArguments() != null) {
            cartTemplate = (CartTemplate) getArguments().getSerializable("cartTemplate");
        }
    }

    /**
     * On a successful delete it logs the delete with its source label, hides the spinner, shows a
     * confirmation and pops this screen, since the template is gone.
     */
    @Override
    public void onCartTemplateDeleted() {
        AnalyticsImpl.INSTANCE.logDeleteTemplate("settings_in_template");
        hideProgress();
        getBaseActivity().showInfoMessage("Шаблон удалён");
        getBaseActivity().popFragment();
    }

    /**
     * Errors only hide the spinner; the error text is not shown.
     */
    @Override
    public void onCartTemplateDeleteError(String error) {
        hideProgress();
    }

    /**
     * Takes the title from the presenter's template rather than from the dialog, then reloads the
     * template goods.
     */
    @Override
    public void onCartTemplateRenamed() {
        hideProgress();
        title.setText(presenter.getCartTemplate().Name);
        presenter.getTemplateGoods();
    }

    @Override
    public void onCartTemplateRenameError(String error) {
        hideProgress();
    }

    /**
     * View references found in onViewCreated; mGoodsAdapter is created in initGoodsList and used
     * by refreshDataSets and the cart event handler.
     */
    public TextView title;
    public RecyclerView gridViewCategory;
    public RVGoodsAdapter mGoodsAdapter;


    public View progress;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_cart_template_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the child fragment manager restores the dialog as a new instance, so
        // this fragment registers itself again as its listener. A fragment under that tag with
        // another type is ignored.
        if (savedInstanceState != null) {
            try {
                CartTemplateChangeFragment frg = (CartTemplateChangeFragment) getChildFragmentManager().findFragmentByTag(CartTemplateChangeFragment.class.getSimpleName());
                if (frg != null) {
                    frg.setCartTemplateChangeListener(this);
                }
            } catch (ClassCastException ignored) {
            }
        }

        Toolbar mToolbar = view.findViewById(R.id.toolbar);
        getBaseActivity().setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(ru.velrovio.sdk.R.drawable.ic_back);

        title = view.findViewById(R.id.toolbar_title);

        progress = view.findViewById(R.id.progress);
        gridViewCategory = view.findViewById(R.id.gridViewActionGoods);
        // initGoodsList runs before the goods request so that mGoodsAdapter already exists when
        // refreshDataSets is called.
        initGoodsList();

        // The spinner shown here stays until hideProgress is called.
        showProgress();
        presenter.getTemplateGoods();
        // Falls back to an empty title when the presenter has no template or the template has no
        // name.
        if (presenter.getCartTemplate() != null && presenter.getCartTemplate().Name != null) {
            title.setText(presenter.getCartTemplate().Name);
        } else {
            title.setText("");
        }
    }

    /**
     * Lays out one card per row; the divider between rows is added only when a context is
     * available.
     */
    public void initGoodsList() {
        gridViewCategory.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        if (getContext() != null) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            gridViewCategory.addItemDecoration(itemDecoration);
        }
        // The adapter is built over the presenter's goods list with this fragment as the card
        // listener; later data changes reach it through swapData.
        mGoodsAdapter = new RVGoodsAdapter(
                presenter.getGoodsItems(),
                this,
                1,
                analytics);
        // Cards show the alternatives button, hide the per-sale-unit price and report the
        // order_templates source.
        mGoodsAdapter.showAlternativeButton(true);
        mGoodsAdapter.showSaleUnitPrice(false);
        mGoodsAdapter.setSource("order_templates");
        gridViewCategory.setAdapter(mGoodsAdapter);
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void refreshDataSets() {
        // Reached through the view state when the presenter refreshes the view; the adapter does
        // the actual update.
        mGoodsAdapter.swapData();
    }

    /**
     * Sends only the template Id to the shared cart helper; the success message comes from
     * onCartFromTemplateAdd when a CartFromTemplateAddEvent is posted, not from here.
     */
    public final void addGoodsFromTemplateToCart() {
        LentaApplication.getApp().cartUtils.addTemplate(presenter.getCartTemplate().Id);
    }

    /**
     * Delivered on the main thread so the adapter can be touched directly; it runs for every
     * posted cart change, with no filter by screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartItemModified(CartItemModifiedEvent event) {
        mGoodsAdapter.swapData();
    }

    /**
     * After a template is added to the cart, it shows the message, reloads the template goods and
     * asks the cart helper to refresh the cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartFromTemplateAdd(CartFromTemplateAddEvent event) {
        getBaseActivity().showInfoMessage("Шаблон добавлен в корзину");
        presenter.getTemplateGoods();
        LentaApplication.getApp().cartUtils.refreshCart();
    }

    @Override
    public void onGoodClick(Object item, String source, int position) {
        // Cards hand back untyped items; this screen casts each one to GoodsItem.
        GoodsItem goodsItem = (GoodsItem) item;

        // With the new product page enabled, navigation goes through the router with preloaded
        // arguments; otherwise the older details fragment is started with the order_templates
        // source.
        if (FeatureProvider.INSTANCE.getExpNewUiPdp().getValue().isEnabled()) {
            BigDecimal oldPrice = null;
            // Cost is an integer in hundredths, so 12990 becomes an old price of 129.90; without a
            // cost the old price stays null.
            if (goodsItem.prices.getCost() != null) {
                int cost = goodsItem.prices.getCost();
                oldPrice = new BigDecimal(cost).movePointLeft(2);
            }

            // Most slots are null. The card supplies its id, name, old price, rating, vote count
            // and position, plus whether any promo chip prices exist, with ORDER_DETAILS as the
            // page source.
            router.navigate(new GoodsNavigationCommand.OpenGoodsDetails(
                    new GoodsDetailsArguments(
                            goodsItem.Id,
                            null,
                            null,
                            null,
                            null,
                            goodsItem.Name,
                            oldPrice,
                            (float) goodsItem.getRating(),
                            goodsItem.getVotes(),
                            ProductPageSource.ORDER_DETAILS,
                            position,
                            null,
                            null,
                            null,
                            null,
                            new HashMap<>(),
                            null,
                            null,
                            null,
                            !goodsItem.promoChipsPrices.isEmpty(),
                            null)));
        } else {
            startFragment(
                    GoodItemDetailsFragment.newInstance(
                            goodsItem.Id, "order_templates", position));
        }
    }

    @Override
    public void onFavoriteClick(GoodsItem goodsItem) {
        // Favorites need a signed-in user; otherwise the authorization screen opens with
        // ADD_FAVORITE as the source, and nothing is modified.
        if (ExtensionsKt.isLoggedIn()) {
            FavoriteItemModifyRequest favoriteItemModifyRequest = new FavoriteItemModifyRequest(this);
            favoriteItemModifyRequest.modify(goodsItem);
        } else {
            startActivity(AuthorizationActivity.Companion.newIntent(getContext(), EnterPhoneSource.ADD_FAVORITE));
        }
    }

    @Override
    public void onAddToCart(GoodsItem goodsItem) {
        // Hands the item to the shared cart helper; this screen does no cart bookkeeping itself.
        LentaApplication.getApp().cartUtils.itemModify(goodsItem);
    }

    @Override
    public void onPreorderButtonClick(GoodsItem goodsItem, int position) {

        // The first matching case wins: a preorder item opens the preorder dialog, an item with
        // alternative ids opens the alternatives screen, and any other item opens the notification
        // dialog.
        if (goodsItem.isPreorder()) {
            FragmentManager fm = getChildFragmentManager();
            PreorderFragment preorderFragment = PreorderFragment.newInstance(goodsItem);
            preorderFragment.show(fm, fm.getClass().getName());
        } else if (!goodsItem.AlternativesGoodsIds.isEmpty()) {
            startFragment(AlternativeGoodsFragment.Companion.newInstance(goodsItem));
        } else {
            try {
                // The notification dialog uses the parent fragment manager and targets this
                // fragment with request code 100; an IllegalStateException from showing it is
                // logged instead of crashing.
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    CreateNotificationFragment fragment = CreateNotificationFragment.newInstance(goodsItem, position);
                    fragment.setTargetFragment(this, 100);
                    fragment.show(fm, fm.getClass().getName());
                }
            } catch (IllegalStateException e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public void onAdulthoodUnconfirmed(GoodsItem goodsItem, String source) {
        // Asks for age confirmation for the item; the source argument is not passed on.
        showAreYou18Dialog(goodsItem, null);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_cart_template_details_fragment, menu);
        ExtensionsKt.setFontForMenu(menu, getContext());

        // делаем пункт меню "Удалить" красным
        MenuItem deleteItem = menu.findItem(R.id.delete_cart_template_action);
        // The span covers the whole title, from 0 to its length, and carries the semibold font as
        // well as the colour.
        SpannableString s = new SpannableString(deleteItem.getTitle());
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.gilroy_semibold);
        s.setSpan(new CustomTypeFaceSpan("", font, ContextCompat.getColor(requireContext(), R.color.styleLightRed)), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        deleteItem.setTitle(s);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Buy and rename consume the event. Delete opens its dialog only when a context exists and
        // then, like unknown items, returns the superclass result.
        if (id == R.id.buy_cart_template_action) {
            addGoodsFromTemplateToCart();
            return true;
        } else if (id == R.id.rename_cart_template_action) {
            if (getContext() != null) {
                FragmentManager fm = getChildFragmentManager();
                // The rename and delete dialogs share one tag, the dialog's simple class name,
                // which onViewCreated uses to find the dialog after recreation.
                CartTemplateChangeFragment cartTemplateChangeFragment = CartTemplateChangeFragment.newInstance(presenter.getCartTemplate(), CartTemplateChangeFragment.Mode.Rename);
                cartTemplateChangeFragment.setCartTemplateChangeListener(this);
                cartTemplateChangeFragment.show(fm, cartTemplateChangeFragment.getClass().getSimpleName());
            }
            return true;
        } else if (id == R.id.delete_cart_template_action && getContext() != null) {
            FragmentManager fm = getChildFragmentManager();
            CartTemplateChangeFragment cartTemplateChangeFragment = CartTemplateChangeFragment.newInstance(presenter.getCartTemplate(), CartTemplateChangeFragment.Mode.Delete);
            cartTemplateChangeFragment.setCartTemplateChangeListener(this);
            cartTemplateChangeFragment.show(fm, cartTemplateChangeFragment.getClass().getSimpleName());
        }

        return super.onOptionsItemSelected(item);
    }
}
