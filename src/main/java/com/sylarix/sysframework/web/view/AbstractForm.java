package com.sylarix.sysframework.web.view;

import com.sylarix.sysframework.common.datatype.PageRecord;

/**
 * View bean of a list page, stored in the request as "fm". The page reads the paging values and
 * the rows through pageRecord (e.g. ${fm.pageRecord.pageNo}).
 */
public class AbstractForm
{
    private PageRecord pageRecord;

    public AbstractForm(PageRecord pageRecord)
    {
        this.pageRecord = pageRecord;
    }

    public PageRecord getPageRecord()
    {
        return pageRecord;
    }
}
