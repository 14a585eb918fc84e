/*
 * Adds no members, so it carries only what BaseCustomMsg defines.
 */
package com.hn.d.valley.main.message.attachment;

public class ShopGoodsDetailMsg extends BaseCustomMsg {
}
