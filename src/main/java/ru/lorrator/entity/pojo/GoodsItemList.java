/*
 * Holds one goods listing result: goods, suggested goods, categories, filter properties and their
 * values, a total count and the text-search categories, all serializable. Once the lists are
 * filled, initFilter moves each property value into the property whose id matches its
 * GoodsPropertyId. It then appends any text-search category whose Id is not already in
 * GoodsCategoryList. addAllCategoriesToBeginning puts a category named "Все" at the front of the
 * category list.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class GoodsItemList implements Serializable {

    public ArrayList<GoodsItem> GoodsItemList = new ArrayList<>();
    public ArrayList<GoodsItem> SuggestsGoods = new ArrayList<>();
    public ArrayList<GoodsCategoryList.GoodsCategory> GoodsCategoryList = new ArrayList<>();
    public ArrayList<GoodsProperty> GoodsPropertyList = new ArrayList<>();
    public ArrayList<GoodsPropertyValue> GoodsPropertyValueList = new ArrayList<>();
    public int TotalCount;
    public TextSearchCategories TextSearchCategories = new TextSearchCategories();

    public void addAllCategoriesToBeginning() {
        GoodsCategoryList.GoodsCategory item = new GoodsCategoryList.GoodsCategory();
        item.Name = "Все";

        // Nothing is added to an empty list. A repeat call finds the entry already first by name,
        // so it is not inserted twice.
        if (!GoodsCategoryList.isEmpty() && !GoodsCategoryList.get(0).getName().equals(item.getName())) {
            GoodsCategoryList.add(0, item);
        }
    }

    public void initFilter() {
        for (GoodsProperty property : GoodsPropertyList) {
            // Matched values are removed through this iterator, not through the list. Removing
            // through the list while looping would throw ConcurrentModificationException. Each
            // value is attached to the first matching property only, and GoodsPropertyValueList
            // ends up holding just the unmatched values.
            Iterator<GoodsPropertyValue> iterator = GoodsPropertyValueList.iterator();
            while (iterator.hasNext()) {
                GoodsPropertyValue propValue = iterator.next();
                if (property.id.equals(propValue.GoodsPropertyId)) {
                    property.getPropertyValueList().add(propValue);
                    iterator.remove();
                }
            }
        }

        // Appended categories join the list that later passes scan, so a second text-search
        // category with the same Id is skipped as well.
        for (GoodsCategoryList.GoodsCategory textSearchCategory : TextSearchCategories.GoodsCategoryList) {

            boolean isContain = false;

            for (GoodsCategoryList.GoodsCategory goodsCategory : GoodsCategoryList) {
                if (textSearchCategory.Id == goodsCategory.Id) {
                    isContain = true;
                }
            }

            if (!isContain) {
                GoodsCategoryList.add(textSearchCategory);
            }

        }
    }

    /**
     * This is an inner (non-static) class, so each instance keeps a reference to its enclosing
     * GoodsItemList.
     */
    public class TextSearchCategories implements Serializable {
        public ArrayList<GoodsCategoryList.GoodsCategory> GoodsCategoryList = new ArrayList<>();

        public TextSearchCategories() {
        }
    }
}
