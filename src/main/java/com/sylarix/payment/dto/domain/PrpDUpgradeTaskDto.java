/*
 * Carries one upgrade task row: seven Strings starting as "", an int taskNo starting at 0 and one
 * DateTime. Each has a plain getter and setter, and no check spans two fields.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * One upgrade task row (PrpDUpgradeTask); String setters right-trim.
 */
public class PrpDUpgradeTaskDto implements Serializable {
    /**
     * Fixed at 1L; a field added after a copy was serialized reads back from that copy as null or
     * 0, because deserialization does not run the initializers below.
     */
    private static final long serialVersionUID = 1L;

    private String filePath = "";
    private String flag = "";
    private String jiraNo = "";
    private String operateManual = "";
    private String systemName = "";
    private String taskName = "";
    /**
     * Being an int, taskNo cannot be null, so 0 stands both for never set and for a real task
     * number 0.
     */
    private int taskNo = 0;
    /**
     * Each instance gets its own new DateTime; setUpgardeDate stores the caller's object itself,
     * with no copy.
     */
    private DateTime upgardeDate = new DateTime();
    private String validstats = "";

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = StringUtils.rightTrim(filePath);
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getJiraNo() {
        return jiraNo;
    }

    public void setJiraNo(String jiraNo) {
        this.jiraNo = StringUtils.rightTrim(jiraNo);
    }

    public String getOperateManual() {
        return operateManual;
    }

    public void setOperateManual(String operateManual) {
        this.operateManual = StringUtils.rightTrim(operateManual);
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = StringUtils.rightTrim(systemName);
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = StringUtils.rightTrim(taskName);
    }

    public int getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(int taskNo) {
        this.taskNo = taskNo;
    }

    public DateTime getUpgardeDate() {
        return upgardeDate;
    }

    public void setUpgardeDate(DateTime upgardeDate) {
        this.upgardeDate = upgardeDate;
    }

    public String getValidstats() {
        return validstats;
    }

    public void setValidstats(String validstats) {
        this.validstats = StringUtils.rightTrim(validstats);
    }

}
