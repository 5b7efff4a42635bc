/*
 * Holds a recipes payload: recipes, their cooking steps, ingredients, ingredient-to-goods
 * markings, goods items and recipe categories, each a list that starts empty. Category can get a
 * synthetic "all" entry added at the front. The nested Recipe turns its raw complexity code into a
 * Russian label and fills the size placeholder in its image URL.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RecipeList {
    /**
     * Size written into the {size} placeholder of an image URL by getImageResampleUrl.
     */
    private static final String PREVIEW_IMAGE_SIZE_REQUEST = "500x500";
    private static final String IMAGE_SIZE_TEMPLATE = "{size}";

    public ArrayList<Recipe> RecipeList = new ArrayList<>();
    public ArrayList<RecipeCookingList> RecipeCookingList = new ArrayList<>();
    public ArrayList<RecipeIngredientList> RecipeIngredientList = new ArrayList<>();

    @SerializedName(value = "RecipeIngredientMarkingList")
    public ArrayList<RecipeIngredientMarkingList> RecipeIngredientMarkingList = new ArrayList<>();

    @SerializedName(value = "GoodsItemList")
    public ArrayList<GoodsItem> GoodsItemList = new ArrayList<>();

    @SerializedName(value = "Category")
    public ArrayList<CategoryRecipe> Category = new ArrayList<>();

    /**
     * Inserts a pseudo-category with Id 0 and the name "Все" ("All") at index 0 and shifts the
     * rest back. Each call adds another entry, so call it once per loaded list.
     */
    public void addAllCategoriesToBeginning() {
        CategoryRecipe allCategories = new CategoryRecipe();
        allCategories.Id = 0;
        allCategories.Category = "Все";
        Category.add(0, allCategories);
    }

    public static class CategoryRecipe implements CategoryInterface, Serializable {
        @SerializedName(value = "Id")
        public int Id;
        @SerializedName(value = "Category")
        public String Category;
        @SerializedName(value = "Sort")
        public String Sort;

        @Override
        public int getId() {
            return Id;
        }

        @Override
        public String getName() {
            return Category;
        }

        /**
         * Every recipe category is reported as top level.
         */
        @Override
        public int getCategoryLevel() {
            return 0;
        }
    }

    public static class Recipe implements Serializable {
        private static final long serialVersionUID = -3325018828798719018L;

        private static final String ONE = "1";
        private static final String TWO = "2";
        private static final String THREE = "3";

        private static final String LOW = "низкая";
        private static final String MEDIUM = "средняя";
        private static final String HIGH = "высокая";

        public boolean isEmpty;
        public String Id;
        public String Name;
        public String Description;
        public String Image;
        public String NumberPersons;
        public String Complexity;

        /**
         * Maps the codes "1", "2" and "3" to low, medium and high in Russian; any other code gives
         * an empty string. A null Complexity throws NullPointerException from the String switch.
         */
        public String getComplexity() {
            switch (Complexity) {
                case ONE:
                    return LOW;
                case TWO:
                    return MEDIUM;
                case THREE:
                    return HIGH;
                default:
                    return "";
            }
        }

        /**
         * Replaces every {size} with 500x500, so photo_{size}.jpg becomes photo_500x500.jpg; Image
         * must be non-null.
         */
        public String getImageResampleUrl() {
            return Image.replace(IMAGE_SIZE_TEMPLATE, PREVIEW_IMAGE_SIZE_REQUEST);
        }
    }
}
