/*
 * One cooking step of a recipe, placed in order by Position and linked to its recipe by RecipeId.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;

public class RecipeCookingList implements Serializable {
    private static final long serialVersionUID = -4262044565511280309L;
    public String Id;
    public int RecipeId;
    public int Position;
    public String Image;
    public String Description;
}
