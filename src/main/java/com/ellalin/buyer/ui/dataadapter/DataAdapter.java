package com.ellalin.buyer.ui.dataadapter;

public abstract class DataAdapter<J,B> {

    protected J mOriginalData;

    public DataAdapter(J originalData) {
        mOriginalData = originalData;
    }

    /** 转换后的bean对象 */
    public B getData() {
        // Converts again on every call; the result is not cached.
        return convert(mOriginalData);
    }

    /**
     * 转换方法 将j转换成b返回
     * @param j 原始数据
     * @return j转换成b
     */
    public abstract B convert(J j);

}
