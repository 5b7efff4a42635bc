/*
 * Serializable pair of strings, ActionId and Code, carried in a cart.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;

public class CartPromocode implements Serializable {

	public String ActionId;
	public String Code;

}
