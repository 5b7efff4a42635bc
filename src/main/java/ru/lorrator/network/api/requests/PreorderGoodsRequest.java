/*
 * Keeps one field typed by an empty nested interface named RecipeListener.
 */
package ru.lorrator.network.api.requests;

public class PreorderGoodsRequest extends BaseRequest {

    private RecipeListener listener;

    public interface RecipeListener {}
}
