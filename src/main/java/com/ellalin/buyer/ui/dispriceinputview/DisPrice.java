/*
 * Holds five price-related values for an entity as strings, with plain getters and setters and no
 * parsing, checks or conversion, so any numeric handling falls to callers.
 */
package com.ellalin.buyer.ui.dispriceinputview;

public class DisPrice {

    /**
     * Every field starts null and keeps whatever string is set, including null or non-numeric
     * text.
     */
    private String EntID;
    private String MinSalesPrice;
    private String SalesPrice;
    private String Price;
    private String Discount;

    public String getEntID() {
        return EntID;
    }

    public void setEntID(String EntID) {
        this.EntID = EntID;
    }

    public String getMinSalesPrice() {
        return MinSalesPrice;
    }

    public void setMinSalesPrice(String MinSalesPrice) {
        this.MinSalesPrice = MinSalesPrice;
    }

    public String getSalesPrice() {
        return SalesPrice;
    }

    public void setSalesPrice(String SalesPrice) {
        this.SalesPrice = SalesPrice;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String Discount) {
        this.Discount = Discount;
    }
}
