package ru.lorrator.entity.pojo.request;

public class CardTemplateLookup {

	/**
	 * Идентификатор шаблона с уточнением возвращаемых свойств объекта
	 */
	public String Id;

	/**
	 * Возвращаемые свойства
	 */
	public Return Return;

	/**
	 * The flags are positional: the template item list flag comes first, then the goods list flag.
	 * Swapping the arguments requests the other list.
	 */
	public CardTemplateLookup(String id, boolean cartTemplateItemList, boolean goodsItemList) {
		this.Id = id;
		this.Return = new Return(cartTemplateItemList, goodsItemList);
	}

	public static class Return {

		/**
		 * Позиции в шаблоне
		 */
		public boolean CartTemplateItemList;

		/**
		 * Товары из шаблона
		 */
		public boolean GoodsItemList;

		public Return(boolean cartTemplateItemList, boolean goodsItemList) {
			this.CartTemplateItemList = cartTemplateItemList;
			this.GoodsItemList = goodsItemList;
		}
	}
}
