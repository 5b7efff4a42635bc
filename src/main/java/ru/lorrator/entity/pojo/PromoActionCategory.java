/*
 * Serializable category of a promotion, with public fields for ids, name, goods id strings,
 * position, selection, goods count and parent. The fixed serialVersionUID keeps stored forms
 * readable for as long as it stays unchanged.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;

public class PromoActionCategory implements Serializable{

    private static final long serialVersionUID = -835704921764613034L;

    public String Id;
    public String Name;
    public String goodsIdsPreload;
    public String goodsIdsAll;
    public int PromoactionId;
    public int Position;
    public boolean Selected;
    public int GoodsCount;
    public int ParentId;
}
