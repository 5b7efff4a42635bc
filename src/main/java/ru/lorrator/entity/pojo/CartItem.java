/*
 * Gson-mapped cart line item holding product identity, quantity, prices, category, stock, unit and
 * restriction flags for one cart position.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CartItem implements Serializable {
	
	@SerializedName("GoodsItemId")
	public String GoodsItemId;
	
	/**
	 * Primitive ints such as Quantity, InStockCount, numerator and denominator read 0 when the key
	 * is missing, so a real 0 cannot be told apart from an absent value.
	 */
	@SerializedName("Quantity")
	public int Quantity;
	
	@SerializedName("Name")
	public String name;
	
	@SerializedName("ImageUrl")
	public String imageUrl;
	
	@SerializedName("ImageSmallUrl")
	public String imageSmallUrl;
	
	@SerializedName("ImageBigUrl")
	public String imageBigUrl;
	
	/**
	 * Prices are floats parsed directly by Gson, unlike Cart, which keeps its totals as strings.
	 */
	@SerializedName("Price")
	public float price;
	
	@SerializedName("PriceTotal")
	public float priceTotal;

	@SerializedName("OldPrice")
	public float oldPrice;

	@SerializedName("DefaultCategoryId")
	public int defaultCategoryId;
	
	@SerializedName("DefaultCategoryName")
	public String defaultCategoryName;
	
	@SerializedName("SecondLevelCategoryName")
	public String secondLevelCategoryName;
	
	@SerializedName("FavoriteCategoryId")
	public int favoriteCategoryId;
	
	@SerializedName("ErrorCode")
	public String errorCode;
	
	@SerializedName("InStockCount")
	public int InStockCount;
	
	@SerializedName("Numerator")
	public int numerator;
	
	@SerializedName("Denominator")
	public int denominator;
	
	/**
	 * BaseicUnit and BasicUnit are separate keys mapped to separate fields; neither is filled from
	 * the other.
	 */
	@SerializedName("BaseicUnit")
	public String baseicUnit;
	
	@SerializedName("BasicUnit")
	public String basicUnit;
	
	@SerializedName("BasePrice")
	public float basePrice;
	
	/**
	 * Boolean flags here are boxed, so each is null when absent and needs a null check before
	 * unboxing.
	 */
	@SerializedName("IsAllowHomeDelivery")
	public Boolean isAllowHomeDelivery;
	
	@SerializedName("CanLiked")
	public Boolean canLiked;
	
	@SerializedName("AbleAddLiked")
	public Boolean ableAddLiked;
	
	@SerializedName("SubscribeEmail")
	public Boolean subscribeEmail;
	
	@SerializedName("SubscribeSMS")
	public Boolean subscribeSMS;
	
	@SerializedName("Chips")
	public int chips;
	
	@SerializedName("OriginalId")
	public String originalId;
	
	@SerializedName("Expired")
	public Boolean expired;
	
	@SerializedName("GoodsUnitList")
	public ArrayList<GoodsItem.GoodsUnit> goodsUnitList;
	
	@SerializedName("IsTobacco")
	public Boolean isTobacco;

	@SerializedName("IsAlcohol")
	public Boolean isAlcohol;

	@SerializedName("SaleUnit")
	public String saleUnit;

	@SerializedName("AlternativesGoodsIds")
	public ArrayList<Integer> alternativesGoodsIds;

}
