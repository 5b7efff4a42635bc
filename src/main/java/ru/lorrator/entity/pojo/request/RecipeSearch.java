/*
 * Request body for a recipe search: an id, a category, paging by Count and Offset, and a Return
 * set of flags choosing which related data comes back with each recipe.
 */
package ru.lorrator.entity.pojo.request;

public class RecipeSearch {

	public String Id;
	public int CategoryId;
	public int Count;
	public int Offset;

	public Return Return;

	public RecipeSearch(String id, int categoryId, boolean cooking, boolean ingredient, boolean goods, int count,
			int offset) {
		this.Id = id;
		this.CategoryId = categoryId;
		this.Offset = offset;
		this.Count = count;
		this.Return = new Return(cooking, ingredient, goods);
	}

	/**
	 * Return is an inner, non-static class, so each instance belongs to a RecipeSearch; the outer
	 * constructor creates it through its own instance.
	 */
	public class Return {
		/**
		 * пошаговый рецепт (Рецепт)
		 */
		public boolean Cooking;

		/**
		 * ингредиенты рецепта (ИнгредиентРецепта)
		 */
		public boolean Ingredient;

		/**
		 * товары рецепта (Товар)
		 */
		public boolean Goods;

		/**
		 * получение списка лучший рецептов (РецептНаГлавной)
		 */
		public boolean BestRecipes;

		/**
		 * комменты рецепта (РецептКомментарий)
		 */
		public boolean Comments;

		/**
		 * Only Cooking, Ingredient and Goods are set here; BestRecipes and Comments keep Java's
		 * default false.
		 */
		public Return(boolean cooking, boolean ingredient, boolean goods) {
			Cooking = cooking;
			Ingredient = ingredient;
			Goods = goods;
		}
	}
}
