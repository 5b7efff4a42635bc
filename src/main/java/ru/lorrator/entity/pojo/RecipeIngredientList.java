/*
 * One recipe ingredient with its amount and unit; ingredients sort in ascending order of Position.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;

public class RecipeIngredientList implements Serializable, Comparable {
    private static final long serialVersionUID = 5534351158104606821L;
    public String Id;
    public int Position;
    public String RecipeId;
    public String Name;
    public String HowMany;
    public String HowManyUnit;

    /**
     * Subtracts the two positions, so 2 against 5 gives -3 and the ingredient at 2 sorts first.
     * Any other argument type throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return Position - ((RecipeIngredientList)o).Position;
    }
}
