/*
 * Maintains the links between a stamp code and insurance companies in the payment data source.
 * Both methods work inside one transaction on their own DBManager, rolling back and rethrowing on
 * failure and closing the connection in finally. insert replaces the link for each listed company
 * one by one, whereas globalinsert drops every existing link of the stamp code before adding a
 * single new one.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.domain.BLVsCodeCompanyAction;
import com.sylarix.visa.dto.custom.ComConfigDto;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: 印花与保险公司相关联时候的业务控制类</p>
 */
public class BLComConfigFacade
{
    private static Log logger = LogFactory.getLog(BLComConfigFacade.class);

    public BLComConfigFacade()
    {
    }

    /**
     * 函数功能说明:保存印花与保险公司相关的关联信息
     */
    public void insert(ComConfigDto comConfigDto) throws Exception
    {
        DBManager dbManager = new DBManager();
        BLVsCodeCompanyAction blVsCodeCompanyAction = new
                                                       BLVsCodeCompanyAction();
        // The stamp code and name come from comConfigDto itself; each element of comCodeList, cast
        // to VsCodeCompanyDto, supplies only the company code, company name, operate date and
        // operator code.
        List comCodeList = comConfigDto.getComCodeList();

        List vsCodeCompanyList = new ArrayList();
        String visaCode = comConfigDto.getVisacode();
        String visaName = comConfigDto.getVisaname();
        try
        {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            //对comCodeList进行遍历并处理
            for (int i = 0; i < comCodeList.size(); i++)
            {
                VsCodeCompanyDto vsCodeCompanyDto = (VsCodeCompanyDto)
                                                     comCodeList.get(i);
                //删除已与当前对象相关联的历史数据即在数据库中存在该记录则将其删除
                blVsCodeCompanyAction.delete(dbManager,
                                             visaCode,
                                             vsCodeCompanyDto.getComCode());
                //生成新的关联记录
                VsCodeCompanyDto codeCompanyDto = new VsCodeCompanyDto();
                codeCompanyDto.setVisaCode(visaCode);
                codeCompanyDto.setVisaName(visaName);
                codeCompanyDto.setComCode(vsCodeCompanyDto.getComCode());
                codeCompanyDto.setComName(vsCodeCompanyDto.getComName());
                codeCompanyDto.setOperateDate(
                        vsCodeCompanyDto.getOperateDate());
                codeCompanyDto.setOperatorCode(vsCodeCompanyDto.
                                                getOperatorCode());
                vsCodeCompanyList.add(codeCompanyDto);
            }
            //插入所有关联记录
            for (int j = 0; j < vsCodeCompanyList.size(); j++)
            {
                // Inserts run in list order after all deletes; with an empty comCodeList neither
                // loop runs and the commit changes nothing.
                blVsCodeCompanyAction.insert(dbManager,
                      (VsCodeCompanyDto) vsCodeCompanyList.get(j));
            }
            dbManager.commitTransaction();
        }
        catch (Exception ex)
        {
            dbManager.rollbackTransaction();
            throw ex;
        }
        finally
        {
            dbManager.close();
        }
    }

    /**
     * 删除该印花的全部关联记录后保存新的关联记录
     * @param vsCodeCompanyDto VsCodeCompanyDto
     * @throws Exception
     */
    public void globalinsert(VsCodeCompanyDto vsCodeCompanyDto)
                             throws Exception
    {
        DBManager dbManager = new DBManager();
        BLVsCodeCompanyAction blVsCodeCompanyAction = new
                                                      BLVsCodeCompanyAction();

        try
        {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
             // The condition string is built by concatenation, so the code passes through
             // escapeSql first; it matches all links of that stamp code, whatever the company.
             String conditions = "visacode = '" +
					escapeSql(vsCodeCompanyDto.getVisaCode()) + "'";

             blVsCodeCompanyAction.deleteByConditions(dbManager, conditions);
             // After the delete, the passed dto is added as the stamp code's new link within the
             // same transaction.
             blVsCodeCompanyAction.insert(dbManager, vsCodeCompanyDto);

            dbManager.commitTransaction();
        }
        catch (Exception ex)
        {
            dbManager.rollbackTransaction();
            throw ex;
        }
        finally
        {
            dbManager.close();
        }
    }

    //转义单引号，防止拼接条件时的SQL注入
    private static String escapeSql(String value)
    {
        // Doubles each single quote, e.g. ab'c becomes ab''c; null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

}
