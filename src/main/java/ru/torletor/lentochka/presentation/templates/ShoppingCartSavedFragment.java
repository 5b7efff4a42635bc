/*
 * Lists the user's saved cart templates, loading them with a search request while a progress view
 * and an empty-state view follow the result. The template list is created once and handed to the
 * adapter, and results are written into that same list before the adapter is notified. Tapping a
 * template opens CartTemplateDetailsFragment. The buy button adds the template to the cart, and
 * the confirmation comes from an event subscriber running on the main thread.
 */
package ru.torletor.lentochka.presentation.templates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.torletor.lentochka.LentaApplication;
import ru.torletor.lentochka.adapter.CartTemplateAdapter;
import ru.torletor.lentochka.analytics.AnalyticsImpl;
import ru.lorrator.core.base.BaseFragment;
import ru.lorrator.core.events.CartFromTemplateAddEvent;
import ru.lorrator.entity.pojo.CartTemplate;
import ru.lorrator.entity.pojo.CartTemplateList;
import ru.lorrator.network.api.requests.CartTemplateSearchRequest;
import ru.lorrator.settings.SettingsManager;
import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

public class ShoppingCartSavedFragment extends BaseFragment implements CartTemplateAdapter.OnCartTemplateListener,
        CartTemplateSearchRequest.CartTemplateSearchListener {

    /**
     * Never replaced, only cleared and refilled, because the adapter is given this list in
     * onViewCreated.
     */
    public ArrayList<CartTemplate> cartTemplates = new ArrayList<>();

    public RecyclerView templatesListView;
    public CartTemplateAdapter cartTemplateAdapter;
    public View progress;
    public View emptyList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_shopping_cart_saved, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(ru.velrovio.sdk.R.drawable.ic_back);
        TextView title = view.findViewById(R.id.toolbar_title);
        getBaseActivity().setSupportActionBar(mToolbar);
        title.setText(getResources().getString(R.string.title_fragment_saved_carts));

        // progress and emptyList are looked up before refresh runs, since getCartTemplate and the
        // visibility lines below use them.
        progress = view.findViewById(R.id.progress);

        emptyList = view.findViewById(R.id.emptyList);
        // A request is sent on first creation or whenever cartTemplates is still empty. Otherwise no
        // request is made, and the empty view follows whatever cartTemplates holds at that point.
        if (savedInstanceState == null || cartTemplates.isEmpty()) {
            refresh();
            emptyList.setVisibility(View.GONE);
        } else if (cartTemplates != null) {
            emptyList.setVisibility(cartTemplates.isEmpty() ? View.VISIBLE : View.GONE);
        }

        // A new adapter is made on every view creation over the existing list, so templates loaded
        // earlier appear without a new request.
        templatesListView = view.findViewById(R.id.listTemplates);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        templatesListView.setLayoutManager(layoutManager);
        cartTemplateAdapter = new CartTemplateAdapter(this, cartTemplates);
        templatesListView.setAdapter(cartTemplateAdapter);
    }


    public void refresh() {
        getCartTemplate();
    }

    /**
     * Sends the request with this fragment as listener and shows the progress view; the two search
     * callbacks below each hide it.
     */
    public final void getCartTemplate() {
        CartTemplateSearchRequest cartTemplatesSearchRequest = new CartTemplateSearchRequest(this);
        cartTemplatesSearchRequest.get();
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Logs the template count and the previous screen from settings, falling back to unknown, then
     * replaces the list contents in place. With 3 templates the list holds 3 and the empty view is
     * hidden; with 0 the empty view is shown.
     */
    @Override
    public void onCartTemplateSearchComplete(CartTemplateList cartTemplateList) {
        progress.setVisibility(View.GONE);
        AnalyticsImpl.INSTANCE.logViewTemplateEvent(
                cartTemplateList.CartTemplateList.size(),
                SettingsManager.getInstance().getString("previous_screen", "unknown"));
        cartTemplates.clear();
        cartTemplates.addAll(cartTemplateList.CartTemplateList);
        cartTemplateAdapter.notifyDataSetChanged();
        emptyList.setVisibility(cartTemplates.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Earlier results stay in the list, so the empty view appears only if nothing was loaded
     * before.
     */
    @Override
    public void onCartTemplateSearchError(String error) {
        Timber.e(error);
        progress.setVisibility(View.GONE);
        emptyList.setVisibility(cartTemplates.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds the template by its Id and logs the template's item count and price.
     */
    @Override
    public void onButtonBuyClicked(CartTemplate cartTemplate) {
        LentaApplication.getApp().cartUtils.addTemplate(cartTemplate.Id);
        AnalyticsImpl.INSTANCE.logAddTemplateToCart(cartTemplate.Count, cartTemplate.Price);
    }

    /**
     * The template travels through newInstance, which also stores it in the fragment arguments.
     */
    @Override
    public void onTemplateClicked(CartTemplate cartTemplate) {
        CartTemplateDetailsFragment fragment = CartTemplateDetailsFragment.newInstance(cartTemplate);
        startFragment(fragment);
    }

    /**
     * Shows the confirmation for a template added to the cart and asks the cart helper to refresh
     * the cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartFromTemplateAdd(CartFromTemplateAddEvent event) {
        getBaseActivity().showInfoMessage("Шаблон добавлен в корзину");
        LentaApplication.getApp().cartUtils.refreshCart();
    }
}
