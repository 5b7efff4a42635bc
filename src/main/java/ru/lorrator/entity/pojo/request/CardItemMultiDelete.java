package ru.lorrator.entity.pojo.request;

/**
 * No constructor: GoodsItemId and Return stay null until the caller assigns them, and the Return
 * flags default to false.
 */
public class CardItemMultiDelete {

	/**
	 * Идентификаторы товара для удаления
	 */
	public String GoodsItemId;

	/**
	 * Возвращаемые свойства
	 */
	public Return Return;

	public static class Return {
		/**
		 * Информация о корзине
		 */
		public boolean Cart;

		/**
		 * Ассортимент корзины
		 */
		public boolean CartItemList;

		/**
		 * Общая стоимость производных свойств
		 */
		public boolean TotalSum;
	}
}
