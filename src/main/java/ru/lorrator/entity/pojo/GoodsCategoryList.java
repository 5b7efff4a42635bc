/*
 * Holds a flat list of product categories plus an optional parent. Each category can carry its
 * subcategories, can be deep-copied and can be ordered by nesting level. getId, getName and
 * getCategoryLevel expose Id, Name and Level unchanged to the category and list-item interfaces.
 */
package ru.lorrator.entity.pojo;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import timber.log.Timber;

public class GoodsCategoryList implements Serializable {

    private static final long serialVersionUID = -180957477634660366L;

    public GoodsCategory parent;

    /**
     * The constructor sets this to an empty list, so a list that was never filled is empty rather
     * than null.
     */
    public ArrayList<GoodsCategory> GoodsCategoryList;

    public GoodsCategoryList() {
        GoodsCategoryList  = new ArrayList<>();
    }
    
    // region inner classes

    public static class GoodsCategory implements CategoryInterface, Parent<GoodsCategory>, Serializable, Comparable, ListItem<GoodsCategory> {

        public GoodsCategory() {
        }


        public GoodsCategory(int id, String name, int level, boolean selected) {
            Id = id;
            Name= name;
            Level = level;
            this.selected = selected;
        }

        public GoodsCategory(String name, boolean selected) {
            Name = name;
            this.selected = selected;
        }
        
        @Override public int getId() {
            return Id;
        }

        @Override
        public String getName() {
            return Name;
        }

        @Override
        public int getCategoryLevel() {
            return Level;
        }


        private static final long serialVersionUID = -6855897787186796400L;

        public int Id;
        public int Level;
        public int HasChildren;
        public int HasGoods;
       
        public int SubcategoriesCount = 0;
        public String Name;
        public String ParentId;

        /**
         * Идентификатор категории, на которую необходимо перейти
         */
        public String RedirectCategoryId;

        /**
         * Ссылка на изображение
         */
        public String ImageUrl;

        /**
         * Starts empty rather than null, so adding children needs no null check; deepClone copies
         * this list together with the category.
         */
        public ArrayList<GoodsCategory> SubCategories = new ArrayList<>();

        public boolean selected = false;


        /**
         * Copies the category through a Java serialization round trip, so SubCategories and every
         * nested category are duplicated rather than shared. An IOException or
         * ClassNotFoundException makes it return null, so callers must handle null.
         */
        @SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored"})
        public GoodsCategory deepClone() {
            GoodsCategory cloned;
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(this);
                ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                ObjectInputStream ois = new ObjectInputStream(bis);
                cloned =  (GoodsCategory)ois.readObject();
            } catch (IOException e) {
                return null;
            } catch (ClassNotFoundException e) {
                return null;
            }
            return cloned;
        }

        /**
         * Возвращает идентификатор категории (RedirectCategoryId), если он задан,
         * иначе возвращает Id.
         */
        public Integer getRedirectCategoryId() {
            // Example: RedirectCategoryId "42" gives 42; null or empty gives Id; text such as
            // "abc" is logged and -1 is returned.
            Integer categoryId = -1;
            try {
                if (!TextUtils.isEmpty(this.RedirectCategoryId)) {
                    categoryId = Integer.valueOf(this.RedirectCategoryId);
                } else {
                    categoryId = this.Id;
                }
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
            return categoryId;
        }

        /**
         * Orders by Level ascending, so level 1 comes before level 2; the argument must be a
         * GoodsCategory or the cast throws ClassCastException.
         */
        @Override
        public int compareTo(Object o) {
            return this.Level - ((GoodsCategoryList.GoodsCategory) o).Level;
        }
    }

    // endregion
}
