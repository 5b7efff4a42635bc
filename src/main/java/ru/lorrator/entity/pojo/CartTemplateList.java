/*
 * Response holder for template summaries, their goods items and template lines; each list starts
 * empty.
 */
package ru.lorrator.entity.pojo;

import java.util.ArrayList;

public class CartTemplateList {

	public ArrayList<CartTemplate> CartTemplateList = new ArrayList<>();
	public ArrayList<GoodsItem> GoodsItemList = new ArrayList<>();
	public ArrayList<CartTemplateItem> CartTemplateItemList = new ArrayList<>();
	
}
