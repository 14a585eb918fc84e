package com.hn.d.valley.bean;

/**
 * A page of the shops the user collected.
 */
public class ShopCollectModel extends ListModel<ShopDetailBean> {
}
