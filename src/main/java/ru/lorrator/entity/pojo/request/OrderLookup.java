package ru.lorrator.entity.pojo.request;

import com.google.gson.annotations.SerializedName;

public final class OrderLookup {

	/**
	 * Идентификатор заказа
	 */
	private final String Id;

	/**
	 * Какие данные необходимо вернуть
	 */
	@SerializedName("Return")
	private final Return returnValues;

	public OrderLookup(String id) {
		Id = id;
		// Every lookup asks for the same fixed set: GoodsItem, OrderItem and AvailablePaymentTypes
		// true, Address, Goods and User false. The fields are private with no setters, so this
		// cannot change per request.
		returnValues = new Return();
	}

	public static final class Return {

		@SerializedName("GoodsItem")
		private boolean GoodsItem = true;

		@SerializedName("OrderItem")
		private boolean OrderItem = true;

		/**
		 * При невозможности отменить заказ вернет в результате те способы, которыми можно применить для заказа
		 */
		@SerializedName("AvailablePaymentTypes")
		private final boolean AvailablePaymentTypes;

		@SerializedName("Address")
		private boolean Address;

		@SerializedName("Goods")
		private boolean Goods;

		@SerializedName("User")
		private boolean User;

		public Return() {
			AvailablePaymentTypes = true;
		}

	}
}
