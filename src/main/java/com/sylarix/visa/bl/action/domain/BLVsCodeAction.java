/*
 * Adds two batch actions to the basic VsCode operations, and each manages its own connection.
 * WriteOff invalidates visa codes and moves their stock into write-off status; delete removes
 * codes together with their company mappings. Both open a DBManager from the JNDI name under
 * sysconst.VISA_JNDI, run all work in one transaction, roll back and rethrow on any exception, and
 * close in finally. Codes are quoted into SQL condition strings through escapeSql.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsCode;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * <p>
 * Description: Business process class - VsCode
 * 单证属性表
 * </p>
 */
public class BLVsCodeAction extends BLVsCodeActionBase
{
    private static Log logger = LogFactory.getLog(BLVsCodeAction.class);

  /**
   *
   * <p>
   * Method: convertDto
   * </p>
   *
   * @param :            dbManager database access instance
   * @param vsCodeDto : object information
   * @param mode：         process flag,such as "add" or "modify" or"delete"
   */
  public void convertDto(DBManager dbManager,
                         VsCodeDto vsCodeDto,
                         String mode)
          throws Exception
  {
  }

  /**
   * 根据录入的单证编码，执行单证的核销操作
   * 即在核销时，
   * 为该笔单证在  “单证属性表（VSCODE）”中 的有效状态 字段赋值为0；
   * 在 “单证与投保机构对应表（VSCODECOMPANY）” 中删除相关单证的数据，
   * 绑定单证库存与出单机构库存（VSSTOCK）中，出单机构状态为有效的单证的数量转到核销出单机构（VSSTOCK）中，同时将该笔单证的数量从 绑定单证库存与出单机构库存（VSSTOCK）删除
   * @param arrVisaCode : 页面录入的需要核销的单证的编码
   * @throws SQLException
   * @throws Exception
   */
  public void WriteOff(String[] arrVisaCode) throws SQLException, Exception
  {
     //存储单证状态
     String strVisaStatus = "";
     //循环变量
     int i = 0;
     // This method opens and closes its own DBManager, so callers pass none in.
     DBManager dbManager = new DBManager();

     //出单机构库存(出单机构-单证种类-状态)
     Collection noMarkDtoList = null;

     //出单机构库存（出单机构-单证种类-状态）
     VsNoMarkDto vsNoMarkDto = null;
     VsNoMarkDto vsNoMarkDto1 = null;

     VsCodeDto vsCodeDto = null;
     //声明操作单证机构表的实例
     BLVsNoMarkAction blVsNoMarkAction = new BLVsNoMarkAction();
     BLVsCodeAction blVsCodeAction = new BLVsCodeAction();
     //声明操作单证机构对应表的实例
     BLVsCodeCompanyAction blVsCodeCompanyAction = new BLVsCodeCompanyAction();

     try
     {
         dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
         // One transaction spans every code in arrVisaCode, so a failure on any code undoes the
         // updates already made for earlier codes.
         dbManager.beginTransaction();

         for(i = 0;i<arrVisaCode.length;i++)
         {
             //创建单证属性表
             vsCodeDto = new VsCodeDto();

             //根据单证编码查询单证
             vsCodeDto = blVsCodeAction.findByPrimaryKey(dbManager,arrVisaCode[i]);

             //设置单证有效状态为失效。
             vsCodeDto.setValidStatus("0");
             //更新单证属性表中相关单证的数据
             blVsCodeAction.update(dbManager,vsCodeDto);

             //如果是标准单证。
             if(vsCodeDto.getVisaKind().equals("1"))
             {

                 //出单机构是否有此标准单证，若此标准单证已经出单，则删除相关出单机构。
                 //若此标准单证已经出单(若未出单，直接删除该单证即可)，绑定单证库存与出单机构库存（VSSTOCK）中，
                 //出单机构状态为有效的单证的数量转到核销出单机构（VSSTOCK）中，同时将该笔单证的数量从 绑定单证库存与出单机构库存（VSSTOCK）删除
                 //删除相关出单机构
                 blVsCodeCompanyAction.deleteByConditions(dbManager,"VisaCode = '"+escapeSql(arrVisaCode[i])+"'");

                 //根据出单机构，标准单证，已领未用查询库存
                 noMarkDtoList = new ArrayList();
                 // Excluding status 11 stops a row already in write-off status from being found as
                 // its own target, having its quantity doubled and then being deleted.
                 noMarkDtoList = blVsNoMarkAction.findByConditions(dbManager,"VisaCode='"+ escapeSql(arrVisaCode[i]) +"'AND VisaStatus <>'11'");
                 Iterator itnoMarkDtoList = noMarkDtoList.iterator();

                 while(itnoMarkDtoList.hasNext())
                 {
                     vsNoMarkDto = new VsNoMarkDto();
                     vsNoMarkDto1 = new VsNoMarkDto();

                     vsNoMarkDto = (VsNoMarkDto)itnoMarkDtoList.next();
                     // The status is saved before this object may be relabelled "11", so the
                     // delete below still targets the original stock row.
                     strVisaStatus = vsNoMarkDto.getVisaStatus();
                     //根据 VisaCode，PressBatchNo，UserType，UserCode ，状态为" 11（核销）" 查询库存
                     vsNoMarkDto1 = blVsNoMarkAction.findByPrimaryKey(dbManager,
                             vsNoMarkDto.getVisaCode(),
                             vsNoMarkDto.getPressBatchNo(),
                             vsNoMarkDto.getUserType(),
                             vsNoMarkDto.getUserCode(),
                             "11");
                     //若核销出单机构库存为空,即该机构无该种单证
                     //新增一条记录
                     if(vsNoMarkDto1 == null)
                     {
                         // When there is no write-off row yet, the fetched stock object itself is
                         // relabelled to status 11 and inserted as the new row, keeping its
                         // quantity.
                         vsNoMarkDto1 = vsNoMarkDto;
                         vsNoMarkDto1.setQuantity(vsNoMarkDto.getQuantity());
                         vsNoMarkDto1.setVisaStatus("11");
                         blVsNoMarkAction.insert(dbManager,vsNoMarkDto1);
                     }
                     else //若核销出单机构库存不为空
                     {
                         // Merges the quantities: an existing write-off row of 5 plus a source row
                         // of 3 becomes 8.
                         vsNoMarkDto1.setQuantity(vsNoMarkDto1.getQuantity() + vsNoMarkDto.getQuantity());
                         blVsNoMarkAction.update(dbManager,vsNoMarkDto1);
                     }
                     // Removing the source row after the insert or update moves the quantity
                     // rather than copying it.
                     blVsNoMarkAction.delete(dbManager,vsNoMarkDto.getVisaCode(),
                                                       vsNoMarkDto.getPressBatchNo(),
                                                       vsNoMarkDto.getUserType(),
                                                       vsNoMarkDto.getUserCode(),
                                                       strVisaStatus);
                 }

             }
         }
         dbManager.commitTransaction();
     }
     catch(SQLException e1)
     {
         // Rolls back before rethrowing, so no partial write-off is committed and the caller
         // receives the original exception.
         dbManager.rollbackTransaction();
         throw e1;
     }
     catch(Exception e2)
     {
         dbManager.rollbackTransaction();
         throw e2;
     }
     finally
     {
         dbManager.close();
     }
  }


  /**
   * Unlike the other finders, this one replaces a blank conditions string with a whole query that
   * selects visacode and visaname, not with a WHERE fragment, before handing it to DBVsCode.
   */
  public Collection findVisaCodeByOperatorCode(DBManager dbManager, String conditions) throws Exception
	{
		//声明DBVsCode的对象，主要是查询单证与机构对应关系表
		DBVsCode dbVsCode = new DBVsCode(dbManager);
		Collection collection = new ArrayList();

		if (conditions.trim().length() == 0)
		{
			conditions = "select visacode,visaname from vscode where 1=1";
		}
		//调用DB层，并返回结果
		collection = dbVsCode.findVisaCodeByOperatorCode(conditions);
		return collection;
	}
	
	public void delete(String[] arrVisaCode) throws SQLException, Exception {

		String strVisaStatus = "";
		String conditions = "";
		// 循环变量
		int i = 0;
		DBManager dbManager = new DBManager();


		// 声明操作单证机构表的实例
		BLVsCodeAction blVsCodeAction = new BLVsCodeAction();
		// 声明操作单证机构对应表的实例
		BLVsCodeCompanyAction blVsCodeCompanyAction = new BLVsCodeCompanyAction();
		
		// Needs at least one code: an empty array throws ArrayIndexOutOfBoundsException here,
		// before any connection is opened.
		conditions=" visaCode = '"+escapeSql(arrVisaCode[0])+"'";

		// Each further code is ORed on, so {"A","B"} gives " visaCode = 'A' OR visaCode = 'B' ".
		for(i=1; i<arrVisaCode.length; i++){
			conditions += " OR visaCode = '"+escapeSql(arrVisaCode[i]) + "' ";
		}
		
		try{
		    dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
	        dbManager.beginTransaction();
			
			// The same condition string drives both deletes, company mappings first and code rows
			// second, inside one transaction, so both commit or roll back together.
			blVsCodeCompanyAction.deleteByConditions(dbManager, conditions);
	
			blVsCodeAction.deleteByConditions(dbManager, conditions);
			
			dbManager.commitTransaction();
		}catch(SQLException e1){
		    dbManager.rollbackTransaction();
		    throw e1;
			}
			catch(Exception e2){
						dbManager.rollbackTransaction();
				throw e2;
			}
			finally{
			    dbManager.close();
			}
	}

	// 转义单引号，防止单证编码拼入SQL条件时被注入
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside its quoted SQL literal: O'K becomes
		// O''K. A null value comes back as null, which string concatenation writes as the text
		// null.
		return value == null ? null : value.replace("'", "''");
	}
}
