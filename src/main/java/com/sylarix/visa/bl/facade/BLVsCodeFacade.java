/*
 * Facade over the VsCode tables: writeOff, delete and save pass straight to action classes without
 * a connection from this class, while findVisaCodeByOperatorCode and updateInvoiceCode open the
 * PAYMENTDATASOURCE connection themselves. updateInvoiceCode changes a VsCodeSet row's risk code
 * by reading the row, deleting it and inserting the altered copy, in one transaction with the
 * VsCode and VsCodeCompany updates.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.custom.BLVersionRegistSaveAction;
import com.sylarix.visa.bl.action.domain.BLVsCodeAction;
import com.sylarix.visa.bl.action.domain.BLVsCodeCompanyAction;
import com.sylarix.visa.bl.action.domain.BLVsCodeSetAction;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.dto.domain.VsCodeSetDto;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsCodeFacade extends BLVsCodeFacadeBase
{

    private static Log logger = LogFactory.getLog(BLVsCodeFacade.class);

    /**
     * 销户

     * @param arrVisaCode String[]
     */
    public void writeOff(String[] arrVisaCode)
        throws SQLException, Exception {
      BLVsCodeAction bLVsCodeAction = new BLVsCodeAction();
      // No connection or transaction is opened here; the action receives only the code array.
      bLVsCodeAction.WriteOff(arrVisaCode);
    }


   /*
   * 删除险种(多个)
   *
   * @parm arrVisaCode String[]
   * @output : none
   *
   * */
   public void delete(String[] arrVisaCode)
       throws SQLException, Exception {
     BLVsCodeAction bLVsCodeAction = new BLVsCodeAction();
     bLVsCodeAction.delete(arrVisaCode);
   }

    /**
     * 新增险种(调用BLVersionRegistSaveAction)
     *
     * @param vsCodeDto VsCodeDto
     * @param VsCodeCompanyDtoList Collection
     * @output : none
     */
    public void save(VsCodeDto vsCodeDto, Collection VsCodeCompanyDtoList)throws SQLException, Exception {
         BLVersionRegistSaveAction blVersionRegistSaveAction = new BLVersionRegistSaveAction();
         // The code row and its company list go to Save in a single call; this class opens no
         // connection for it.
         blVersionRegistSaveAction.Save(vsCodeDto,VsCodeCompanyDtoList);
       }

    public Collection findVisaCodeByOperatorCode(String conditions) throws Exception {
         Collection collection = new ArrayList();
         if (conditions.trim().length() == 0) {
           // A blank filter is replaced by a complete SELECT of visacode and visaname over all
           // vscode rows; a null argument throws before any connection opens.
           conditions = "select visacode,visaname from vscode where 1=1";
         }
         //创建数据库连接
         DBManager dbManager = new DBManager();
         BLVsCodeAction blVsCodeAction= new BLVsCodeAction();
         try {
           //设置数据库连接池
           dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));

           collection = blVsCodeAction.findVisaCodeByOperatorCode(dbManager,conditions);
         }
         catch (Exception exception) {
           throw exception;
         }
         finally {
           dbManager.close();
         }
         return collection;
       }
    /**
     * 版本修改
     * 先取得险种代码表中旧的险种代码，用这个险种代码到版本对照表(VsCodeSet)中经行删除
     * 然后把更改后的数据保存到这两张表中
     */
    public void updateInvoiceCode(VsCodeDto vsCodeDto,VsCodeCompanyDto vsCodeCompanyDto,VsCodeSetDto vsCodeSetDto,String riskCode) throws Exception {

      DBManager dbManager = new DBManager();

      BLVsCodeAction blVsCodeAction = new BLVsCodeAction();
      BLVsCodeCompanyAction blVsCodeCompanyAction = new BLVsCodeCompanyAction();
      BLVsCodeSetAction blVsCodeSetAction = new BLVsCodeSetAction();
      VsCodeSetDto vsCodeSetDto_new = new VsCodeSetDto();

      try {

        dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        dbManager.beginTransaction();


        // VsCode and VsCodeCompany rows are updated first; a failure in any later step also rolls
        // these back.
        blVsCodeAction.update(dbManager, vsCodeDto);

        blVsCodeCompanyAction.update(dbManager,vsCodeCompanyDto);

        // The existing row must be read before the delete below, since the insert reuses all its
        // other fields.
        vsCodeSetDto_new = blVsCodeSetAction.findByPrimaryKey(dbManager,vsCodeSetDto.getRiskCode(),vsCodeSetDto.getCertiType(),vsCodeSetDto.getComCode(),vsCodeSetDto.getRationType());

        blVsCodeSetAction.delete(dbManager,vsCodeSetDto.getRiskCode(),vsCodeSetDto.getCertiType(),vsCodeSetDto.getComCode(),vsCodeSetDto.getRationType());

        // Only the risk code differs from the deleted row; because risk code is one of the four
        // lookup key fields, the change is made by delete and reinsert rather than update.
        vsCodeSetDto_new.setRiskCode(riskCode);

        blVsCodeSetAction.insert(dbManager,vsCodeSetDto_new);


        dbManager.commitTransaction();
      }
      catch (Exception exception) {
        dbManager.rollbackTransaction();
        throw exception;
      }
      finally {
        dbManager.close();
      }
    }
  }
