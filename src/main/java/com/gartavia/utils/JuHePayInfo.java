/*
 * Adds the order to the role data, so doChannelPay gets both in one object; every field is text
 * and null until set.
 */
package com.gartavia.utils;

// one purchase: the paying role and the product
public class JuHePayInfo extends JuHeGameData {
    /**
     * The tests expect this id to be sent as cporder when the sign is requested, and the sign
     * server refuses a form without one.
     */
    private String juHeOrderId;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Price and count are kept as text: the tests pass "6.5" and "1", and the sign form carries
     * the price unchanged as amount.
     */
    private String productPrice;
    private String productNumber;

    public String getJuHeOrderId() { return juHeOrderId; }
    public void setJuHeOrderId(String v) { juHeOrderId = v; }
    public String getProductId() { return productId; }
    public void setProductId(String v) { productId = v; }
    public String getProductName() { return productName; }
    public void setProductName(String v) { productName = v; }
    public String getProductDesc() { return productDesc; }
    public void setProductDesc(String v) { productDesc = v; }
    public String getProductPrice() { return productPrice; }
    public void setProductPrice(String v) { productPrice = v; }
    public String getProductNumber() { return productNumber; }
    public void setProductNumber(String v) { productNumber = v; }
}
