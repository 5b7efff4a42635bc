/*
 * Template line linking a goods item id and a count to CartTemplateId.
 */
package ru.lorrator.entity.pojo;

public class CartTemplateItem {

	public String Id;
	public String CartTemplateId;
	public String GoodsItemId;
	public int Count;
	
}
