/*
 * Serializable Gson model of the main screen content: lists of goods, banners, promotions, orders,
 * zones and links, plus scrolling and recipe objects. Each field maps to the JSON key in its
 * annotation. Getters hand back the held list itself rather than a copy, so a caller's changes
 * show up in this object.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class MainPage implements Serializable {
    /**
     * These lists start empty, so when Gson builds the object through the default constructor, a
     * key missing from the JSON leaves an empty list rather than null.
     */
    @SerializedName("GoodsExclusiveOffers")
    private ArrayList<GoodsItem> exclusiveGoods = new ArrayList<>();
    @SerializedName("GoodsTrend")
    private ArrayList<GoodsItem> GoodsTrend = new ArrayList<>();
    @SerializedName("BannerMain")
    private ArrayList<BannerMain> BannerMain = new ArrayList<>();
    @SerializedName("Promoactions")
    private ArrayList<PromoactionList.Promoaction> Promoactions = new ArrayList<>();
    @SerializedName("DeliveryOrderForRating")
    private List<Order> DeliveryOrderForRating = new ArrayList<>();
    @SerializedName("Orders")
    private List<Order> Orders = new ArrayList<>();
    @SerializedName("GoodsOffers")
    private ArrayList<GoodsItem> goodsOffers = new ArrayList<>();
    @SerializedName("NoveltyList")
    private ArrayList<GoodsItem> novelties = new ArrayList<>();
    /**
     * scrolling, recipeList and recentOrders have no initial value, so they stay null when their
     * keys are absent, and their getters can return null.
     */
    @SerializedName("Scrolling")
    private Scrolling scrolling;

    @SerializedName("ChiefRecipes")
    private RecipeList recipeList;
    @SerializedName("RecentOrders")
    private List<Order> recentOrders;
    @SerializedName("Zones")
    private ArrayList<ZoneItem> zones = new ArrayList<>();
    /**
     * Declared final, so Java code cannot replace this list, though its contents can still change
     * through the getter.
     */
    @SerializedName("MainpageLinks")
    private final ArrayList<MainPageLink> mainPageLinks = new ArrayList<>();

    public final ArrayList<GoodsItem> getExclusiveGoods() {
        return this.exclusiveGoods;
    }

    public final ArrayList<GoodsItem> getGoodsTrend() {
        return this.GoodsTrend;
    }

    public final ArrayList<BannerMain> getBannerMain() {
        return this.BannerMain;
    }

    public final ArrayList<PromoactionList.Promoaction> getPromoactions() {
        return this.Promoactions;
    }

    public final List<Order> getDeliveryOrderForRating() {
        return this.DeliveryOrderForRating;
    }

    public final List<Order> getOrders() {
        return this.Orders;
    }

    public final ArrayList<GoodsItem> getGoodsOffers() {
        return this.goodsOffers;
    }

    public final ArrayList<GoodsItem> getNovelties() {
        return this.novelties;
    }

    public final Scrolling getScrolling() {
        return this.scrolling;
    }

    public final RecipeList getRecipeList() {
        return this.recipeList;
    }

    public final List<Order> getRecentOrders() {
        return this.recentOrders;
    }

    public final ArrayList<ZoneItem> getZones() {
        return this.zones;
    }

    public final ArrayList<MainPageLink> getMainPageLinks() {
        return this.mainPageLinks;
    }
}
