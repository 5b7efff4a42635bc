/*
 * Builds the request body for a goods item search. A Builder fills the search, filter, paging and
 * sort fields, and getJsonObject writes them by hand into a Gson JsonObject. Null or empty strings
 * and zero ids go out as empty strings, Count and Offset as digit strings, and the two boolean
 * flags as JSON booleans. The nested Return, filled through its own Builder, holds string flags
 * naming extra item properties the answer should include, and it is copied into a "Return"
 * sub-object. Both builders write straight into the one instance that build() returns.
 */
package ru.lorrator.network.api.body.request;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import ru.lorrator.core.view.SortingState;

public class GoodsItemSearch {

	/**
	 * ID позиции
	 */
	public String Id;

	/**
	 * Текст для поиска
	 */
	public String Text;

	/**
	 * ID категории
	 */
	public int GoodsCategoryId;

	/**
	 * Один из видов каталога
	 *  1 - Каталог
	 *  2 - Каталог. Оптовые цены
	 *  3 - Каталог + Оптовые цены
	 */
	public int CatalogueTypeId;

	/**
	 * Ассортимент городского каталога
	 * Пусто - не применять
	 * true - применить
	 */
	public String CatalogueSpecial;

	/**
	 * Штрих-код позиции
	 */
	public String Barcode;

	/**
	 * Не скрывать позиции без остатков
	 * true - все позиции
	 * false - только позиции с остатками
	 */
	public String IgnoreStock;

	/**
	 * По умолчанию определяется самостоятельно сервером, предлагается передавать в TRUE
	 */
	private String IncludePreorder;

	/**
	 * Особый ассортимент
	 * пусто - не засоряем ассортимент
	 * true - только эксклюзивные товары
	 */
	public boolean Exclusive;

	/**
	 * Чипсы
	 * Пусто - выключено
	 * true - только чипсы
	 */
	// TODO бинарное или?
	public boolean ForChips;

	/**
	 * Новинки
	 */
	// TODO заменить на boolean
	public String Novelty;

	public String PastPurchases;

	/**
	 * 	Товары по акции
	 * 	пусто - не применять
	 * 	true - применить
	 */
	public String Special;

	/**
	 * Тренды
	 * 	пусто - не применять
	 * 	true - применить
	 */
	public String Trend;

	/**
	 * Количество возвращаемых позиций.
	 * Пусто или 0 - неограниченно
	 */
	public int Count;

	/**
	 * Смещение
	 */
	public int Offset;

	/**
	 * Сортировка
	 */
	public String OrderPreset;

	/**
	 * Свойства возвращаемого объекта
	 */
	@SerializedName("Return")
	public Return returnValue = new Return();

	/**
	 * Фильтры
	 */
	public String Filters;

	/**
	 * Each flag is a string that starts empty and becomes "true" or "false" once a builder method
	 * sets it; getJsonObject copies all nine flags as they are.
	 */
	public static class Return {

		/**
		 * Штрих-код позиции
		 */
		public String Barcode = EMPTY;

		/**
		 * Ссылка на корзину
		 */
		public String Cart = EMPTY;

		/**
		 * Описание позиции
		 */
		public String Description = EMPTY;

		public String GoodsCategoryList = EMPTY;

		public String GoodsDescriptionList = EMPTY;

		/**
		 * Ссылка на чек
		 */
		public String Url = EMPTY;

		public String AllCrosslinks = EMPTY;

		public String Properties = EMPTY;

		public String AllProperties = EMPTY;

		/**
		 * Private, so instances come only from newBuilder() or the returnValue field initializer
		 * of the outer class.
		 */
		private Return() {
		}

		public static Builder newBuilder() {
			// Creates a fresh Return and a Builder bound to it; the setters change that same
			// object, so build() returns the instance being filled, not a copy.
			return new Return().new Builder();
		}

		public class Builder {
			private Builder() {
			}

			/**
			 * Only Description, GoodsCategoryList and Url have builder setters; the other flags
			 * stay empty unless their public fields are written directly.
			 */
			public Builder withDescription(boolean description) {
				Return.this.Description = description ? TRUE : FALSE;
				return this;
			}

			public Builder withGoodsCategoryList(boolean goodsCategoryList) {
				Return.this.GoodsCategoryList = goodsCategoryList ? TRUE : FALSE;
				return this;
			}

			public Builder withUrl(boolean url) {
				Return.this.Url = url ? TRUE : FALSE;
				return this;
			}

			public Return build() {
				return Return.this;
			}
		}
	}

	/**
	 * The only way to set the private IncludePreorder from outside; the Builder's
	 * includePreorder() passes "true" through it.
	 */
	public void setIncludePreorder(String includePreorder) {
		this.IncludePreorder = includePreorder;
	}

	/**
	 * Writes every field under its own key instead of relying on Gson reflection, so unset values
	 * still appear as keys. For example, CatalogueTypeId 0 becomes "" while 2 becomes "2".
	 */
	public JsonObject getJsonObject() {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("CatalogueTypeId", CatalogueTypeId == 0 ? EMPTY : String.valueOf(CatalogueTypeId));
		jsonObject.addProperty("Barcode", TextUtils.isEmpty(Barcode) ? EMPTY : Barcode);
		jsonObject.addProperty("BarcodeHistory", EMPTY);
		jsonObject.addProperty("BrandId", EMPTY);
		// Unlike the id fields, Count and Offset always send a digit string, so 0 goes out as "0"
		// rather than as an empty string.
		jsonObject.addProperty("Count", Count == 0 ? "0" : String.valueOf(Count));
		jsonObject.addProperty("Offset", Offset == 0 ? "0" : String.valueOf(Offset));
		jsonObject.addProperty("Filters", TextUtils.isEmpty(Filters) ? EMPTY : Filters);
		jsonObject.addProperty("GoodsCategoryId", GoodsCategoryId == 0 ? EMPTY : String.valueOf(GoodsCategoryId));
		jsonObject.addProperty("Id", TextUtils.isEmpty(Id) ? EMPTY : Id);
		jsonObject.addProperty("IgnoreStock", TextUtils.isEmpty(IgnoreStock) ? EMPTY : IgnoreStock);
		jsonObject.addProperty("IncludePreorder", TextUtils.isEmpty(IncludePreorder) ? EMPTY : IncludePreorder);
		jsonObject.addProperty("Novelty", TextUtils.isEmpty(Novelty) ? EMPTY : Novelty);
		// Exclusive and ForChips are the only fields sent as JSON booleans, and false is sent
		// rather than left out.
		jsonObject.addProperty("Exclusive", Exclusive);
		jsonObject.addProperty("ForChips", ForChips);
		jsonObject.addProperty("PastPurchases", TextUtils.isEmpty(PastPurchases) ? EMPTY : PastPurchases);
		jsonObject.addProperty("Special", TextUtils.isEmpty(Special) ? EMPTY : Special);
		jsonObject.addProperty("CatalogueSpecial", TextUtils.isEmpty(CatalogueSpecial) ? EMPTY : CatalogueSpecial);
		jsonObject.addProperty("Trend", TextUtils.isEmpty(Trend) ? EMPTY : Trend);
		jsonObject.addProperty("Text", TextUtils.isEmpty(Text) ? EMPTY : Text);
		jsonObject.addProperty("ModelGroupingInside", TextUtils.isEmpty(ModelGroupingInside) ? EMPTY : ModelGroupingInside);

		// OrderPreset is the only key left out entirely when it is null or empty, so no sort is
		// sent unless a non-empty preset was given.
		if (!TextUtils.isEmpty(OrderPreset)) {
			jsonObject.addProperty("OrderPreset", OrderPreset);
		}

		JsonObject returnObject = new JsonObject();
		// A null Return, as after withReturn(null), is replaced by a default with all flags empty,
		// and the replacement stays stored in the field.
		if (returnValue == null){
			returnValue = Return.newBuilder().build();
		}
		returnObject.addProperty("Barcode", returnValue.Barcode);
		returnObject.addProperty("Cart", returnValue.Cart);
		returnObject.addProperty("Description", returnValue.Description);
		returnObject.addProperty("GoodsCategoryList", returnValue.GoodsCategoryList);
		returnObject.addProperty("GoodsDescriptionList", returnValue.GoodsDescriptionList);
		returnObject.addProperty("Url", returnValue.Url);
		returnObject.addProperty("AllCrosslinks", returnValue.AllCrosslinks);
		returnObject.addProperty("Properties", returnValue.Properties);
		returnObject.addProperty("AllProperties", returnValue.AllProperties);

		jsonObject.add("Return", returnObject);


		return jsonObject;
	}

	public class GoodsPropertyList {
		//TODO дополнить
	}

	private String ModelGroupingInside;

	/**
	 * Follows the same pattern as Return.newBuilder(). Because returnValue starts as a default
	 * Return, a builder that never calls withReturn still sends a "Return" object.
	 */
	public static Builder newBuilder() {
		return new GoodsItemSearch().new Builder();
	}

	public class Builder{
		private Builder() {
		}

		public Builder forIds(String ids) {
			GoodsItemSearch.this.Id = ids;
			return this;
		}

		/**
		 * Despite the get prefix, this method, getNovelty and getTrend set their fields and return
		 * the builder.
		 */
		public Builder getPastPurchases(String pastPurchases) {
			GoodsItemSearch.this.PastPurchases = pastPurchases;
			return this;
		}

		public Builder getNovelty(String novelty) {
			GoodsItemSearch.this.Novelty = novelty;
			return this;
		}

		public Builder getTrend(String trend) {
			GoodsItemSearch.this.Trend = trend;
			return this;
		}

		public Builder withCount(int count) {
			GoodsItemSearch.this.Count = count;
			return this;
		}
		public Builder withOffset(int offset) {
			GoodsItemSearch.this.Offset = offset;
			return this;
		}

		public Builder withExclusiveGoods(boolean exclusive) {
			GoodsItemSearch.this.Exclusive = exclusive;
			return this;
		}

		public Builder withForChips(boolean forChips) {
			GoodsItemSearch.this.ForChips = forChips;
			return this;
		}

		public Builder withBarcode(String barcode) {
			GoodsItemSearch.this.Barcode = barcode;
			return this;
		}

		public Builder withFilter(String filter) {
			GoodsItemSearch.this.Filters = filter;
			return this;
		}

		public Builder withReturn(Return returnValue) {
			GoodsItemSearch.this.returnValue = returnValue;
			return this;
		}

		/**
		 * A null state sets OrderPreset to "", which getJsonObject then leaves out of the request.
		 */
		public Builder withSortingState(SortingState state) {
			if (state != null){
				GoodsItemSearch.this.OrderPreset = state.mOrderPreset;
			} else {
				GoodsItemSearch.this.OrderPreset = EMPTY;
			}
			return this;
		}

		/**
		 * false stores "" rather than "false", so the key goes out as an empty string.
		 */
		public Builder withIgnoreStock(boolean ignoreStock) {
			GoodsItemSearch.this.IgnoreStock = ignoreStock ? TRUE : EMPTY;
			return this;
		}

		public Builder withText(String text) {
			GoodsItemSearch.this.Text = text;
			return this;
		}

		public Builder withGoodsCategoryId(int goodsCategoryId) {
			GoodsItemSearch.this.GoodsCategoryId = goodsCategoryId;
			return this;
		}

		public Builder includePreorder() {
			GoodsItemSearch.this.setIncludePreorder(TRUE);
			return this;
		}

		/**
		 * Returns the same object the builder has been changing, so builder calls made after
		 * build() still change it.
		 */
		public GoodsItemSearch build() {
			return GoodsItemSearch.this;
		}
	}
	private static final String EMPTY = "";
	private static final String TRUE = "true";
	private static final String FALSE = "false";
}
