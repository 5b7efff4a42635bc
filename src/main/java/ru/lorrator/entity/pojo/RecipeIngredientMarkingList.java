/*
 * Links a recipe ingredient to a goods item; IsMain is a string flag carried as received.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;

public class RecipeIngredientMarkingList implements Serializable{
    private static final long serialVersionUID = 4107650575706217011L;
    public String Id;
        public String RecipeIngredientId;
        public String GoodsItemId;
        public String IsMain;

}
