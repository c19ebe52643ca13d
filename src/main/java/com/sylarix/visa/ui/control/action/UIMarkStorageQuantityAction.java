/*
 * Runs storage quantity queries for a company code and a condition fragment through command
 * objects: a row count, a paged query, and an unpaged list of every match. The paged query also
 * stores a PageDto under the "pageDto" request attribute so the view can render page navigation.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.ui.model.MarkStorageQuantityCommand;
import com.sylarix.visa.ui.model.MarkStorageQuantityGetCountCommand;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

public class UIMarkStorageQuantityAction {
    public UIMarkStorageQuantityAction() {
    }

    public int getCount(String ComCode, String conditions, HttpServletRequest request) throws
            UserException, Exception {
        Integer intObject;
        String EditType = request.getParameter("EditType");
        MarkStorageQuantityGetCountCommand command = new MarkStorageQuantityGetCountCommand(ComCode,
                conditions);
        // The command result is cast to Integer and unboxed as the count.
        intObject = (Integer) command.execute();

        return intObject.intValue();
    }

    public PageRecord findByConditions(String ComCode, String conditions,
                                       HttpServletRequest request) throws
            UserException, Exception {
        PageRecord pr = null;
        String EditType = request.getParameter("EditType");
        int pageNo = 0;
        int rowsPerPage = 0;
        int count = 0;
        PageDto pageDto = new PageDto();
        // Defaults are page 1 and the configured sysconst.MARKQUERY_ROWS_PERPAGE; a non-numeric
        // parameter throws NumberFormatException.
        if (request.getParameter("pageNo") != null) {
            pageNo = Integer.parseInt( ( (request.getParameter("pageNo"))));
        } else {
            pageNo = 1;
        }
        if (request.getParameter("rowsPerPage") != null) {
            rowsPerPage = Integer.parseInt( ( (request.getParameter(
                    "rowsPerPage"))));
        } else {
            rowsPerPage = Integer.parseInt( ( (AppConfig.get(
                    "sysconst.MARKQUERY_ROWS_PERPAGE"))));
        }

        // The four-argument constructor requests one page; the PageDto below copies its page
        // number, total pages and page size.
        MarkStorageQuantityCommand command = new MarkStorageQuantityCommand(ComCode,
                conditions, pageNo, rowsPerPage);

        pr = (PageRecord) command.execute();
        pageDto.setPageNo(pageNo);
        pageDto.setTotalPage(pr.getTotalPageCount());
        pageDto.setRowsPerPage(rowsPerPage);
        request.setAttribute("pageDto", pageDto);
        return pr;
    }

    public Collection StorageQuantityAll(String ComCode, String conditions,
                                         HttpServletRequest request) throws
            UserException, Exception {
        Collection collection = null;
        String EditType = request.getParameter("EditType");

        // The two-argument constructor omits paging, so the result is a Collection of all matching
        // rows.
        MarkStorageQuantityCommand command = new MarkStorageQuantityCommand(ComCode,
                conditions);
        collection = (Collection) command.execute();
        return collection;
    }

}
