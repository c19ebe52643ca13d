/*
 * A plain holder of a page of records, its page number, its page count and its conditions; nothing
 * here checks pageNo against totalPage.
 */
package com.sylarix.visa.dto.custom;

import com.sylarix.sysframework.common.util.StringUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * One page of agent hand-over records for the hand-over screens.
 */
public class HandOverDto implements Serializable {
    /** 本页的交接记录 */
    private Collection collection = new ArrayList();
    /** 当前页 */
    private int pageNo = 0;
    /** 总页数 */
    private int totalPage = 0;
    /** 查询条件 */
    private String conditions = "";

    public void setCollection(Collection collection) {
        // The setter stores the caller's Collection itself, replacing the default empty ArrayList,
        // so later changes to it show through getCollection.
        this.collection = collection;
    }

    public Collection getCollection() {
        return collection;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setConditions(String conditions) {
        // conditions is the only field passed through StringUtils.rightTrim.
        this.conditions = StringUtils.rightTrim(conditions);
    }

    public String getConditions() {
        return conditions;
    }

}
