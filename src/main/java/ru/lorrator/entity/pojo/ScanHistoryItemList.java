/*
 * Holds a user's scan history entries together with the goods items they refer to.
 */
package ru.lorrator.entity.pojo;

import java.util.ArrayList;

public class ScanHistoryItemList {
    public ArrayList<ScanHistoryItem> ScanHistoryItemList = new ArrayList<>();
    public ArrayList<GoodsItem> GoodsItemList = new ArrayList<>();

    /**
     * This is a non-static inner class, so each instance belongs to an outer list. toString gives
     * the goods item id.
     */
    public class ScanHistoryItem {
        public int Id;
        public String GoodsItemId;
        public String Created;

        @Override
        public String toString() {
            return GoodsItemId;
        }
    }
}
