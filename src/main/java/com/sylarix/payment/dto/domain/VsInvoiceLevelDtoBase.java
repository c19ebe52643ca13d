/*
 * Holds one invoice-level row: unit type, code and name, comCode and comName, level and
 * manageLevel numbers, valid status, remark, flag, month-close start and invalid dates, and an
 * account code. Text setters route input through StringUtils.rightTrim, while long and DateTime
 * setters store their argument directly. Defaults are "", 0, and a separate new DateTime for each
 * date field. No setter reads another field.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class VsInvoiceLevelDtoBase implements Serializable 
{
    /**
     * Fixed at 1 like the sibling beans, so fields added later deserialize from older streams as
     * null or 0.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 单位类型
     */
    private String unitType = "";

    /**
     * 单位代码
     */
    private String unitCode = "";

    /**
     * 单位名称
     */
    private String unitName = "";

    /**
     * 机构代码
     */
    private String comCode = "";
    
    /**
     * 机构名称
     */
    private String comName = "";

    /**
     * 层级号
     */
    private long levelNo = 0;

    /**
     * 管理级别
     */
    private long manageLevel = 0;

    /**
     * 有效状态
     */
    private String validStatus = "";

    /**
     * 备注
     */
    private String remark = "";

    /**
     * 标志
     */
    private String flag = "";

    /**
     * 开始月结时间
     */
    private DateTime startCloseDate = new DateTime();

    /**
     * 失效时间
     */
    private DateTime invalidDate = new DateTime();

    /**
     * 会计科目
     */
    private String accountCode = "";

    /** Default Constructor */
    public VsInvoiceLevelDtoBase()
    {
    }

    public void setUnitType(String unitType)
    {
        this.unitType = StringUtils.rightTrim(unitType);
    }

    public String getUnitType()
    {
        return unitType;
    }

    public void setUnitCode(String unitCode)
    {
        this.unitCode = StringUtils.rightTrim(unitCode);
    }

    public String getUnitCode()
    {
        return unitCode;
    }

    public void setUnitName(String unitName)
    {
        this.unitName = StringUtils.rightTrim(unitName);
    }

    public String getUnitName()
    {
        return unitName;
    }

    public void setComCode(String comCode)
    {
        this.comCode = StringUtils.rightTrim(comCode);
    }

    public String getComCode()
    {
        return comCode;
    }

    public void setComName(String comName)
    {
        this.comName = StringUtils.rightTrim(comName);
    }

    public String getComName()
    {
        return comName;
    }

    public void setLevelNo(long levelNo)
    {
        // levelNo and manageLevel are unchecked longs. The default 0 cannot be told apart from a
        // zero that was set explicitly.
        this.levelNo = levelNo;
    }

    public long getLevelNo()
    {
        return levelNo;
    }

    public void setManageLevel(long manageLevel)
    {
        this.manageLevel = manageLevel;
    }

    public long getManageLevel()
    {
        return manageLevel;
    }

    public void setValidStatus(String validStatus)
    {
        this.validStatus = StringUtils.rightTrim(validStatus);
    }

    public String getValidStatus()
    {
        return validStatus;
    }

    public void setRemark(String remark)
    {
        this.remark = StringUtils.rightTrim(remark);
    }

    public String getRemark()
    {
        return remark;
    }

    public void setFlag(String flag)
    {
        // This class spells the property flag, while the upload beans use falg. Mapping code keyed
        // on property names must use the exact spelling for each class.
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getFlag()
    {
        return flag;
    }

    public void setStartCloseDate(DateTime startCloseDate)
    {
        // The reference is stored as given. Null is accepted and later returned by
        // getStartCloseDate.
        this.startCloseDate = startCloseDate;
    }

    public DateTime getStartCloseDate()
    {
        return startCloseDate;
    }

    public void setInvalidDate(DateTime invalidDate)
    {
        // No ordering against startCloseDate is enforced.
        this.invalidDate = invalidDate;
    }

    public DateTime getInvalidDate()
    {
        return invalidDate;
    }

    public void setAccountCode(String accountCode)
    {
        // accountCode also appears in VsInvoiceLevelAccountDtoBase, and both setters apply
        // StringUtils.rightTrim before storing.
        this.accountCode = StringUtils.rightTrim(accountCode);
    }

    public String getAccountCode()
    {
        return accountCode;
    }

}
