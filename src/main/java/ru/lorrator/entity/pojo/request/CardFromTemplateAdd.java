/*
 * Request body that names a cart template by its id and, through the nested Return flags, chooses
 * whether the answer carries the cart, its item list and its total cost.
 */
package ru.lorrator.entity.pojo.request;

public class CardFromTemplateAdd {
	public String CartTemplateId;
	public Return Return;

	public CardFromTemplateAdd(String cartTemplateId, boolean cart, boolean cartItemList, boolean totalCost) {
		this.CartTemplateId = cartTemplateId;
		this.Return = new Return(cart, cartItemList, totalCost);
	}

	public static class Return {
		public boolean Cart;
		public boolean CartItemList;
		public boolean TotalCost;

		public Return(boolean cart, boolean cartItemList, boolean totalCost) {
			this.Cart = cart;
			this.CartItemList = cartItemList;
			this.TotalCost = totalCost;
		}
	}
}
