/*
 * Maps classes to helper objects, all filled once in the static block. Presenter classes map to
 * view-state providers, fragment classes to lists of presenter binders, and strategy classes to
 * strategy instances. Each lookup method is a plain map read that returns null for a class that
 * was never put in. Nothing in this class writes to the maps after the static block, so the set of
 * keys is fixed once the class is loaded.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.torletor.lentochka.presentation.goodslist.goods.GoodsFragment;
import ru.torletor.lentochka.presentation.goodslist.goods.GoodsFragment$$PresentersBinder;
import ru.torletor.lentochka.presentation.goodslist.goods.GoodsListPresenter;
import ru.torletor.lentochka.presentation.goodslist.goods.GoodsListPresenterViewStateProvider;
import ru.torletor.lentochka.presentation.mainpage.MainPageFragment;
import ru.torletor.lentochka.presentation.mainpage.MainPageFragment$$PresentersBinder;
import ru.torletor.lentochka.presentation.mainpage.MainPagePresenter;
import ru.torletor.lentochka.presentation.mainpage.MainPagePresenter$$ViewStateProvider;
import ru.torletor.lentochka.presentation.recipes.allRecipes.RecipesFragment;
import ru.torletor.lentochka.presentation.recipes.allRecipes.RecipesFragment$$PresentersBinder;
import ru.torletor.lentochka.presentation.recipes.allRecipes.RecipesPresenter;
import ru.torletor.lentochka.presentation.recipes.allRecipes.RecipesPresenter$$ViewStateProvider;
import ru.torletor.lentochka.presentation.recipes.buy.RecipeBuyFragment;
import ru.torletor.lentochka.presentation.recipes.buy.RecipeBuyFragment$$PresentersBinder;
import ru.torletor.lentochka.presentation.recipes.buy.RecipeBuyPresenter;
import ru.torletor.lentochka.presentation.recipes.buy.RecipeBuyPresenterViewStateProvider;
import ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsFragment;
import ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsFragment$$PresentersBinder;
import ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsPresenter;
import ru.torletor.lentochka.presentation.recipes.details.RecipeDetailsPresenter$$ViewStateProvider;
import ru.torletor.lentochka.presentation.templates.CartTemplateDetailsFragment;
import ru.torletor.lentochka.presentation.templates.CartTemplateDetailsFragment$$PresentersBinder;
import ru.torletor.lentochka.presentation.templates.CartTemplateDetailsPresenter;
import ru.torletor.lentochka.presentation.templates.CartTemplateDetailsPresenter$$ViewStateProvider;

/**
 * The registry Moxy's processor generates: MvpProcessor reads the presenter binders of each view,
 * MvpPresenter the view state of each presenter, ViewCommands the strategy instances.
 */
public final class MoxyReflector {

	/**
	 * Values are stored as Object and cast to ViewStateProvider in getViewState, so an entry of
	 * any other type would throw ClassCastException there.
	 */
	private static Map<Class<?>, Object> sViewStateProviders;
	/**
	 * Each fragment gets a one-element list from Arrays.asList, which is fixed-size, so callers
	 * can't add or remove binders.
	 */
	private static Map<Class<?>, List<Object>> sPresenterBinders;
	/**
	 * Each strategy class maps to a single instance made here, so every lookup for that class
	 * returns the same shared object.
	 */
	private static Map<Class<?>, Object> sStrategies;

	static {
		// Six presenters are registered; any other presenter class gets null from getViewState.
		sViewStateProviders = new HashMap<>();
		sViewStateProviders.put(RecipesPresenter.class, new RecipesPresenter$$ViewStateProvider());
		sViewStateProviders.put(RecipeBuyPresenter.class, new RecipeBuyPresenterViewStateProvider());
		sViewStateProviders.put(RecipeDetailsPresenter.class, new RecipeDetailsPresenter$$ViewStateProvider());
		sViewStateProviders.put(CartTemplateDetailsPresenter.class, new CartTemplateDetailsPresenter$$ViewStateProvider());
		sViewStateProviders.put(GoodsListPresenter.class, new GoodsListPresenterViewStateProvider());
		sViewStateProviders.put(MainPagePresenter.class, new MainPagePresenter$$ViewStateProvider());

		// Six fragments are registered; getPresenterBinders returns null, not an empty list, for
		// any other class.
		sPresenterBinders = new HashMap<>();
		sPresenterBinders.put(RecipesFragment.class, Arrays.<Object>asList(new RecipesFragment$$PresentersBinder()));
		sPresenterBinders.put(RecipeBuyFragment.class, Arrays.<Object>asList(new RecipeBuyFragment$$PresentersBinder()));
		sPresenterBinders.put(RecipeDetailsFragment.class, Arrays.<Object>asList(new RecipeDetailsFragment$$PresentersBinder()));
		sPresenterBinders.put(CartTemplateDetailsFragment.class, Arrays.<Object>asList(new CartTemplateDetailsFragment$$PresentersBinder()));
		sPresenterBinders.put(GoodsFragment.class, Arrays.<Object>asList(new GoodsFragment$$PresentersBinder()));
		sPresenterBinders.put(MainPageFragment.class, Arrays.<Object>asList(new MainPageFragment$$PresentersBinder()));

		// Four strategy classes; getStrategy returns null for any class not listed here.
		sStrategies = new HashMap<>();
		sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
		sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
		sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
		sStrategies.put(SkipStrategy.class, new SkipStrategy());
	}

	/**
	 * Matching is by exact class through HashMap equality, so a subclass of a registered presenter
	 * finds no provider. With a provider found, its getViewState result is returned as is.
	 */
	public static Object getViewState(Class<?> presenterClass) {
		ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
		if (viewStateProvider == null) {
			return null;
		}

		return viewStateProvider.getViewState();
	}

	/**
	 * Returns the stored list itself, or null for an unregistered class.
	 */
	public static List<Object> getPresenterBinders(Class<?> delegated) {
		return sPresenterBinders.get(delegated);
	}

	public static Object getStrategy(Class<?> strategyClass) {
		return sStrategies.get(strategyClass);
	}
}
