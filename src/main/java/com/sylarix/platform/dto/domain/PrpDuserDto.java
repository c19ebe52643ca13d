package com.sylarix.platform.dto.domain;

import com.sylarix.sysframework.reference.AppConfig;

import java.io.Serializable;

/**
 * The user of a session as the platform keeps it: the PrpDuser row plus the company the user
 * logged on to and the last query a list screen ran. It extends the function PrpDuserDto, so the
 * session user can be handed to either kind of caller.
 */
public class PrpDuserDto extends com.sylarix.function.insutil.dto.domain.PrpDuserDto {

    /** 登录机构代码 */
    private String loginComCode = "";

    /** 最近一次查询 */
    private QueryCondition queryCondition = new QueryCondition();

    public String getLoginComCode() {
        return loginComCode;
    }

    public void setLoginComCode(String loginComCode) {
        this.loginComCode = loginComCode;
    }

    public QueryCondition getQueryCondition() {
        return queryCondition;
    }

    /**
     * Keeps the query of a list screen so that paging can run it again.
     */
    public void setQueryCondition(String queryKey, String conditions, int pageNo, int rowsPerPage) {
        queryCondition = new QueryCondition();
        queryCondition.queryKey = queryKey;
        queryCondition.conditions = conditions;
        queryCondition.pageNo = pageNo;
        queryCondition.rowsPerPage = rowsPerPage;
    }

    /**
     * A kept query: which screen ran it (queryKey), its conditions and its page. Empty until a
     * screen sets one: key and conditions "", page 1, rows per page from sysconst.ROWS_PERPAGE.
     */
    public static class QueryCondition implements Serializable {
        private String queryKey = "";
        private String conditions = "";
        private int pageNo = 1;
        private int rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));

        public String getQueryKey() {
            return queryKey;
        }

        public String getConditions() {
            return conditions;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getRowsPerPage() {
            return rowsPerPage;
        }
    }
}
