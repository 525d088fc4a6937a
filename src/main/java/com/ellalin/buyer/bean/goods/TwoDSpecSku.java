/*
 * Groups two lists of SpecTypeValue, a list of Sku and a String-keyed Sku map as a plain holder
 * with no logic of its own. It is neither Parcelable nor an ORM table. Every field is assigned by
 * reference, so callers share the lists they pass in.
 */
package com.ellalin.buyer.bean.goods;

import java.util.HashMap;
import java.util.List;

/**
 * 规格二维表
 */
public class TwoDSpecSku {

    private List<SpecTypeValue> specTypeValueList1;
    private List<SpecTypeValue> specTypeValueList2;

    private List<Sku> numbers;
    /**
     * No constructor fills this map; it stays null until setNumbersMap is called.
     */
    private HashMap<String, Sku> numbersMap;

    public HashMap<String, Sku> getNumbersMap() {
        return numbersMap;
    }

    public void setNumbersMap(HashMap<String, Sku> numbersMap) {
        this.numbersMap = numbersMap;
    }

    public TwoDSpecSku() {
    }

    /**
     * Stores the first three lists the same way as the three-argument constructor.
     */
    public TwoDSpecSku(List<SpecTypeValue> specTypeValueList1, List<SpecTypeValue> specTypeValueList2, List<Sku> numbers, List<Sku> setSkuList) {
        this.specTypeValueList1 = specTypeValueList1;
        this.specTypeValueList2 = specTypeValueList2;
        this.numbers = numbers;
    }

    public TwoDSpecSku(List<SpecTypeValue> specTypeValueList1, List<SpecTypeValue> specTypeValueList2, List<Sku> numbers) {
        this.specTypeValueList1 = specTypeValueList1;
        this.specTypeValueList2 = specTypeValueList2;
        this.numbers = numbers;
    }

    public List<Sku> getNumbers() {
        return numbers;
    }

    public void setNumbers(List<Sku> numbers) {
        this.numbers = numbers;
    }

    public List<SpecTypeValue> getSpecTypeValueList1() {
        return specTypeValueList1;
    }

    public void setSpecTypeValueList1(List<SpecTypeValue> specTypeValueList1) {
        this.specTypeValueList1 = specTypeValueList1;
    }

    public List<SpecTypeValue> getSpecTypeValueList2() {
        return specTypeValueList2;
    }

    public void setSpecTypeValueList2(List<SpecTypeValue> specTypeValueList2) {
        this.specTypeValueList2 = specTypeValueList2;
    }
}
