/*
 * Gson fills this holder from a product details response: the item list plus related similar,
 * suggested, cross-linked and alternative goods, categories, properties, property values and
 * comments.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsItemDetails implements Serializable {
    @SerializedName("TotalCount")
    public int TotalCount;

    @SerializedName("GoodsItemList")
    public ArrayList<GoodsItem> GoodsItemList;

    @SerializedName("GoodsItemSimilarList")
    public ArrayList<GoodsItem> GoodsItemSimilarList;

    @SerializedName("GoodsCategoryList")
    public ArrayList<GoodsCategoryList.GoodsCategory> GoodsCategoryList;

    @SerializedName("GoodsPropertyList")
    public ArrayList<GoodsProperty> GoodsPropertyList;

    @SerializedName("GoodsPropertyValueList")
    public ArrayList<GoodsPropertyValue> GoodsPropertyValueList;

    @SerializedName("CommentList")
    public ArrayList<CommentList.Comment> CommentList;

    @SerializedName("SuggestsGoodsList")
    public ArrayList<GoodsItem> SuggestsGoodsList;

    @SerializedName("CrosslinksGoodsList")
    public ArrayList<GoodsItem> CrosslinksGoodsList;

    @SerializedName("AlternativeGoodsList")
    public ArrayList<GoodsItem> AlternativeGoodsList;

    /**
     * Typed as Object, so Gson fills entries with generic maps, lists or primitives rather than a
     * specific error class.
     */
    @SerializedName("ErrorList")
    public ArrayList<Object> ErrorList;

    /**
     * Every list starts empty, so when Gson builds the object through this constructor, keys
     * missing from the JSON leave empty lists rather than null.
     */
    public GoodsItemDetails() {
        GoodsItemList = new ArrayList<>();
        GoodsItemSimilarList = new ArrayList<>();
        GoodsCategoryList = new ArrayList<>();
        GoodsPropertyList = new ArrayList<>();
        GoodsPropertyValueList = new ArrayList<>();
        CommentList = new ArrayList<>();
        SuggestsGoodsList = new ArrayList<>();
        CrosslinksGoodsList = new ArrayList<>();
        AlternativeGoodsList = new ArrayList<>();
        ErrorList = new ArrayList<>();
    }
}
