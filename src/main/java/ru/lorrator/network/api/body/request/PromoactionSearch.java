/*
 * Request body for looking up a promotion by id, with a Return set of flags choosing whether its
 * categories, goods models, goods items and sets come back. The longer constructor runs the
 * shorter one first and then adds SupportFeatures and ModelGroupingInside, which the shorter one
 * leaves at null and false.
 */
package ru.lorrator.network.api.body.request;

public class PromoactionSearch {

    /**
     * ID акции
     */
    public String Id;

    /**
     * Групуировка моделей
     */
    public boolean ModelGroupingInside;

    public String SupportFeatures;

    /**
     * Свойства возвращаемого объекта
     */
    public Return Return;

    /**
     * Creates the Return through this instance, because Return is an inner, non-static class.
     */
    public PromoactionSearch(String id, boolean promoactionCategoryList, boolean promoactionGoodsList, boolean promoactionGoodsItemList, boolean setList){
        this.Id = id;
        this.Return = new Return(promoactionCategoryList, promoactionGoodsList, promoactionGoodsItemList, setList);
    }

    public PromoactionSearch(String id, boolean promoactionCategoryList, boolean promoactionGoodsList, boolean promoactionGoodsItemList, boolean setList, String supportFeatures, boolean modelGroupingInside){
        this(id, promoactionCategoryList, promoactionGoodsList, promoactionGoodsItemList, setList);
        this.SupportFeatures = supportFeatures;
        this.ModelGroupingInside = modelGroupingInside;
    }

    /**
     * Each Return is tied to its enclosing PromoactionSearch, and its four flags are set only by
     * its constructor.
     */
    public class Return {
        /**
         * Категории товаров в акции
         */
        public boolean PromoactionCategoryList;

        /**
         * Моделей товаров в акции
         */
        public boolean PromoactionGoodsList;

        /**
         * Позиций товаров в акции
         */
        public boolean PromoactionGoodsItemList;

        /**
         * Наборы в заказе
         */
        public boolean SetList;

        public Return(boolean promoactionCategoryList, boolean promoactionGoodsList, boolean promoactionGoodsItemList, boolean setList){
            this.PromoactionCategoryList = promoactionCategoryList;
            this.PromoactionGoodsList = promoactionGoodsList;
            this.PromoactionGoodsItemList = promoactionGoodsItemList;
            this.SetList = setList;
        }
    }
}
