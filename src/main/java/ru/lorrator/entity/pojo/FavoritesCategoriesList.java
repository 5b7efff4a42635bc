/*
 * Carries favorite categories and their goods as two public lists that start empty. Categories are
 * compared and hashed only by Id, so collections treat entries with the same Id as one category,
 * and toString shows the Title.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class FavoritesCategoriesList {

    // region fields

    public ArrayList<FavoriteCategory> FavoriteCategoryList;
    public ArrayList<GoodsItem> GoodsItemList;

    // endregion

    // region constructors

    public FavoritesCategoriesList() {
        FavoriteCategoryList = new ArrayList<>();
        GoodsItemList = new ArrayList<>();
    }

    // endregion

    // region inner classes

    public static class FavoriteCategory implements Serializable {

        //region fields

        public int Id;
        public int ParentId;
        public int ItemsCount;
        public String Title;
        public int Level;

        private static final long serialVersionUID = -6292499247802663312L;

        //endregion

        //region overridden methods

        @Override
        public String toString() {
            return Title;
        }

        @Override
        public int hashCode() {
            // Returning Id keeps hashCode consistent with equals, which also compares only Id.
            return Id;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Requires an exact class match, so a subclass instance never equals a
            // FavoriteCategory.
            if (o == null || o.getClass() != getClass()) {
                return false;
            }
            FavoriteCategory other = (FavoriteCategory) o;
            return this.Id == other.Id;
        }

        //endregion
    }

    // endregion
}
