/*
 * Holds the goods items of a preorder in one public list that starts empty.
 */
package ru.lorrator.entity.pojo;

import java.util.ArrayList;

public class PreorderGoodsList {

    public ArrayList<GoodsItem> GoodsItemList = new ArrayList<>();

    public PreorderGoodsList() {
    }
}
