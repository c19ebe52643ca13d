package com.sylarix.visa.dto.custom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Result of a visa query: the rows of one page and the number of rows that match in all.
 */
public class VisaResultDto implements Serializable {
    /** 全部符合条件的行数 */
    private int rowsCount = 0;
    /** 本页的行 */
    private Collection collection = new ArrayList();

    public void setRowsCount(int rowsCount) {
        this.rowsCount = rowsCount;
    }

    public int getRowsCount() {
        return rowsCount;
    }

    public void setCollection(Collection collection) {
        this.collection = collection;
    }

    public Collection getCollection() {
        return collection;
    }

}
