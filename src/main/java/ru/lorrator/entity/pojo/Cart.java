/*
 * Serializable cart model filled by Gson from server JSON, with nested delivery, promo-code and
 * gift types. Most money and weight values arrive as strings. Getters turn them into doubles on
 * demand and fall back to 0 instead of throwing. The raw UserAddress JSON is kept as a JsonElement
 * and parsed into a UserAddress only on request. The custom writeObject and readObject pair
 * carries it through Java serialization as text.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import timber.log.Timber;

public class Cart implements Serializable {

	public String Id;

	public String PromocodeDiscountValue;

	@SerializedName("CartCost")
	public String CartCost;

	@SerializedName("BaseTotalCost")
	public String BaseTotalCost;

	@SerializedName("TotalCost")
	public String TotalCost;

	public String Saving;

	public String DiscountValue;

	public String DeliveryPrice;

	public String TotalWeight;

	@SerializedName("TotalVolume")
	public float totalVolume;

	public Delivery Delivery;

	public int PositionsCount;

	public String DeliveryIntervalId;

	@SerializedName("DeliveryTypeId")
	public int deliveryTypeId;

	@SerializedName("DeliveryStoreTitle")
	public String DeliveryStoreTitle;

	@SerializedName("DeliveryStoreId")
	public String DeliveryStoreId;

	/**
	 * Kept unparsed so getUserAddress can decode it on demand; writeObject and readObject handle
	 * it by hand rather than through default serialization.
	 */
	public JsonElement UserAddress;

	public String UserAddressId;

	@SerializedName("ErrorCode")
	public String errorCode;

	@SerializedName("IsCharity")
	public Boolean isCharity;

	@SerializedName("IsAllowHomeDelivery")
	public Boolean isAllowHomeDelivery;

	@SerializedName("UserId")
	public int userId;

	public String OrderBuyerNote;

	/**
	 * These lists are initialized, so they stay empty rather than null when the JSON omits their
	 * keys.
	 */
	public ArrayList<CartItem> Goods = new ArrayList<>();

	public ArrayList<CartPromocode> CartPromocodeList = new ArrayList<>();

	public ArrayList<PromocodeAction> PromocodeActionList = new ArrayList<>();
	public ArrayList<GoodsItem> GoodsItemList = new ArrayList<>();


	/**
	 * Unlike the lists above, gifts has no initializer and is null when the key is absent.
	 */
	@SerializedName("Gifts")
	public ArrayList<Gift> gifts;

	@SerializedName("DeliveryIntervalName")
	public String deliveryIntervalName;

	@SerializedName("DeliveryStore")
	public DeliveryStore deliveryStore;

	@SerializedName("pavOrderId")
	public String pavOrderId;

	@SerializedName("PavilionId")
	public String pavilionId;

	@SerializedName("isOrderUpdating")
	public boolean isOrderUpdating;

	@SerializedName("PointsValue")
	public String pointsValue;

	@SerializedName("BonusMinConsumption")
	public int bonusMinConsumption;

	@SerializedName("BonusAvailableMin")
	public int bonusAvailableMin;

	@SerializedName("BonusAvailableMax")
	public int bonusAvailableMax;

	@SerializedName("BonusAvailableMaxReal")
	public int bonusAvailableMaxReal;

	@SerializedName("Chips")
	public int chips;

	@SerializedName(value = "ChipsTotal")
	public int chipsTotal;

	@SerializedName(value = "AvailableChips")
	public int chipsAvailable;

	@SerializedName("TestAmount")
	private String testAmount;

	public CartNotices CartNotices;

	/**
	 * Shared pattern of the string-to-double getters: null raises NullPointerException and
	 * non-numeric text raises NumberFormatException. Both are logged and turned into 0. For
	 * example, "12.5" gives 12.5, while "12,5" gives 0.
	 */
	public double getSaving() {
		double result;
		try {
			result = Double.parseDouble(Saving);
		} catch (NumberFormatException | NullPointerException exception) {
			Timber.e(exception);
			result = 0;
		}

		return result;
	}

	public double getDiscountValue() {
		double result;
		try {
			result = Double.parseDouble(DiscountValue);
		} catch (NumberFormatException | NullPointerException exception) {
			Timber.e(exception);
			result = 0;
		}

		return result;
	}

	public double getPointsValue() {
		double result;
		try {
			result = Double.parseDouble(pointsValue);
		} catch (NumberFormatException | NullPointerException exception) {
			Timber.e(exception);
			result = 0;
		}

		return result;
	}

	public double getPromocodeDiscountValue() {
		double result;
		try {
			result = Double.parseDouble(PromocodeDiscountValue);
		} catch (NumberFormatException | NullPointerException exception) {
			Timber.e(exception);
			result = 0;
		}

		return result;
	}

	public double getBaseTotalCost() {
		double result;
		try {
			result = Double.parseDouble(BaseTotalCost);
		} catch (NumberFormatException | NullPointerException exception) {
			Timber.e(exception);
			result = 0;
		}

		return result;
	}

	public double getDeliveryPrice() {
		double result;
		try {
			result = Double.parseDouble(DeliveryPrice);
		} catch (NumberFormatException | NullPointerException exception) {
			Timber.e(exception);
			result = 0;
		}

		return result;
	}

	public double getTotalWeight() {
		double result;
		try {
			result = Double.parseDouble(TotalWeight);
		} catch (NumberFormatException | NullPointerException exception) {
			Timber.e(exception);
			result = 0;
		}

		return result;
	}

	/** Адрес доставки пользователя */
	public UserAddress getUserAddress() {
		// Decodes the stored element with a new Gson on every call, so edits to the returned
		// object are not written back. Malformed JSON for the type yields null instead of an
		// exception.
		try {
			return new Gson().fromJson(UserAddress, UserAddress.class);
		} catch (JsonSyntaxException ignore) {}
		return null;
	}

	/**
	 * The element is removed before defaultWriteObject, so default serialization never writes it.
	 * The finally block puts it back, so the live cart keeps its address even if writing fails.
	 * The address then follows as its JSON text, or as null.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		JsonElement address = UserAddress;
		UserAddress = null;
		try {
			out.defaultWriteObject();
		} finally {
			UserAddress = address;
		}
		out.writeObject(address == null ? null : address.toString());
	}

	/**
	 * Must mirror writeObject: default fields first, then the single string, which is parsed back
	 * into a JsonElement.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		String address = (String) in.readObject();
		UserAddress = address == null ? null : new Gson().fromJson(address, JsonElement.class);
	}

	public double getTotalCost() {
		double result;
		try {
			result = Double.parseDouble(TotalCost);
		} catch (NumberFormatException | NullPointerException exception) {
			Timber.e(exception);
			result = 0;
		}

		return result;
	}

	public double getCartCost() {
		double result;
		try {
			result = Double.parseDouble(CartCost);
		} catch (NumberFormatException | NullPointerException exception) {
			Timber.e(exception);
			result = 0;
		}

		return result;
	}

	/**
	 * Price is primitive and reads 0 when absent; NextPrice and BasketTotalForNextPrice are boxed,
	 * so a missing value stays null.
	 */
	public static class Delivery implements Serializable {

		@SerializedName("Price")
		private double price;

		@SerializedName("NextPrice")
		private Double nextPrice;

		@SerializedName("BasketTotalForNextPrice")
		private Double basketTotalForNextPrice;

		public boolean DontCallDoor;

		public double getPrice() {
			return price;
		}

		public Double getNextPrice() {
			return nextPrice;
		}

		public Double getBasketTotalForNextPrice() {
			return basketTotalForNextPrice;
		}

	}

	/**
	 * Promo-code action whose numeric values stay strings until converted by the getters below.
	 */
	public static class PromocodeAction implements Serializable {

		public String Id;
		public String Discount;
		public String MinCost;
		public String DiscountType;
		public String FreeDelivery;

		/**
		 * Each constant carries a server-side string exposed by getType; the String field
		 * DiscountType is not converted to this enum anywhere in this class.
		 */
		public enum DiscountType {
			PERCENT("Procent"),
			ABSOLUTE("Absolute");

			private String type;

			public String getType() {
				return type;
			}

			DiscountType(String type) {
				this.type = type;
			}
		}

		/**
		 * Maps a null Discount to "" so the raw text can be shown or compared without a null
		 * check.
		 */
		public String getDiscountByPromocode() {
			return Discount == null ? "" : Discount;
		}

		public String getDiscountType() {
			return DiscountType == null ? "" : DiscountType;
		}

		public double getDiscount() {
			double result;
			try {
				result = Double.parseDouble(Discount);
			} catch (NumberFormatException | NullPointerException exception) {
				Timber.e(exception);
				result = 0;
			}

			return result;
		}

		public double getMinCost() {
			double result;
			try {
				result = Double.parseDouble(MinCost);
			} catch (NumberFormatException | NullPointerException ex) {
				Timber.e(ex);
				result = 0;
			}

			return result;
		}

		/**
		 * True only for the exact string "1"; a null FreeDelivery throws NullPointerException
		 * here, unlike the number getters.
		 */
		public boolean isFreeDelivery() {
			return FreeDelivery.equals("1");
		}

	}

	/**
	 * Gift entry; showInSmallCart and freeDelivery are boxed, so each is null when the server
	 * omits it.
	 */
	public static class Gift implements Serializable {

		@SerializedName("Id")
		public String id;

		@SerializedName("Name")
		public String name;

		@SerializedName("ImageUrl")
		public String imageUrl;

		@SerializedName("TextHead")
		public String textHead;

		@SerializedName("GoodsCategoryId")
		public String goodsCategoryId;

		@SerializedName("Slug")
		public String slug;

		@SerializedName("PromoactionId")
		public int promoactionId;

		@SerializedName("ShowInSmallCart")
		public Boolean showInSmallCart;

		@SerializedName("FreeDelivery")
		public Float freeDelivery;

		@SerializedName("Description")
		public String description;

	}

}
