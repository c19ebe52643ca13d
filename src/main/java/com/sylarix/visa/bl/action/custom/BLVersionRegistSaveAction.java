/*
 * Saves a new visa code together with its company rows in one transaction: the code row is
 * inserted first, then each company row in iteration order, and commit happens only after every
 * insert has returned.
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsCode;
import com.sylarix.visa.resource.dtofactory.domain.DBVsCodeCompany;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVersionRegistSaveAction {
   private static Log logger = LogFactory.getLog(BLVersionRegistSaveAction.class);
   public BLVersionRegistSaveAction(){

   }

   public void Save(VsCodeDto vsCodeDto,Collection VsCodeCompanyDtoList) throws SQLException,Exception{
      int i=0;
      VsCodeCompanyDto vsCodeCompanyDto=new VsCodeCompanyDto();
      DBManager dbManager=new DBManager();
      try {
         dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
         DBVsCode dbVsCode=new DBVsCode(dbManager);
         DBVsCodeCompany dbVsCodeCompany=new DBVsCodeCompany(dbManager);
         dbManager.beginTransaction();
         // The code row goes in first, ahead of every company row.
         dbVsCode.insert(vsCodeDto);
         for(Iterator itVsCodeCompanyDto=VsCodeCompanyDtoList.iterator();itVsCodeCompanyDto.hasNext();){
            vsCodeCompanyDto=(VsCodeCompanyDto)itVsCodeCompanyDto.next();
            dbVsCodeCompany.insert(vsCodeCompanyDto);
         }
         dbManager.commitTransaction();
      }
      catch (SQLException e) {
         // Exceptions are rethrown unchanged; the finally block closes the connection whether or
         // not commit was reached.
         throw e;
      }
      catch (Exception ex) {
         throw ex;
      }
      finally {
         dbManager.close();
      }
   }

}
