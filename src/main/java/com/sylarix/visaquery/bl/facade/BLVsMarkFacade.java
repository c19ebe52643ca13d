/*
 * Each method opens its own connection, does its work, and closes the connection in a finally
 * block. checkDetail and getInvoiceMessage pass a DBManager to BLVsMarkAction. checkDetail uses
 * the configured visa JNDI source and getInvoiceMessage uses the PAYMENTDATASOURCE property.
 * getOverDueMessage instead runs caller SQL through a DbPool and maps each row into a
 * VsMarkOverSchema.
 */
package com.sylarix.visaquery.bl.facade;

import com.sylarix.sff.schema.VsMarkOverSchema;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.visa.bl.action.domain.BLVsMarkAction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsMarkFacade extends BLVsMarkFacadeBase {
	private static Log logger = LogFactory.getLog(BLVsMarkFacade.class);
	
	/**
	 * Returns the action's check result for the given mark inputs and operation type. Any
	 * exception reaches the caller unchanged, after the connection has been closed.
	 */
	public boolean checkDetail(Collection MarkInputDtoList,String OperateType) throws Exception{
		DBManager	iDBManager = new DBManager();
		boolean  blnResult = false;
		BLVsMarkAction iVsMarkAction = new BLVsMarkAction();
		
		try{
			iDBManager.open(AppConfig.get("sysconst.VISA_JNDI"));;

	    	
	    	blnResult = iVsMarkAction.checkDetail(iDBManager,MarkInputDtoList, OperateType);
	    	
		}catch(Exception e){
			throw e;
		}finally{
			iDBManager.close();
		}
		return blnResult;
	}
    
	/**
	 * 根据签证号码和机构制单信息 查询申请信息列表
	 * @param condition 查询条件
	 * @return Collection
	 */
	public Collection getInvoiceMessage(String condition) throws Exception{
		Collection cal = new ArrayList();
		DBManager iDBManager = new DBManager();
		BLVsMarkAction iVsMarkAction = new BLVsMarkAction();
		
		try {
			 // The payment data source comes from SysConfig, not from the visa JNDI name that
			 // checkDetail uses.
			 iDBManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			 
			 cal = iVsMarkAction.getInvoiceMessage(iDBManager,condition);
		} catch(Exception e) {
			throw e;
		}finally {
			iDBManager.close();
		}
		return cal;
	}
	
	/**
	 * Runs the SQL exactly as given. Its first seven columns must be, in order: visa code, serial
	 * number, status, company code, user code, user name and date. An empty result gives an empty
	 * list.
	 */
	public List<VsMarkOverSchema> getOverDueMessage(String strSQL)throws Exception{
	
		List<VsMarkOverSchema> list = new ArrayList<VsMarkOverSchema>();
		DbPool pool = new DbPool();
		try
		{
		
			pool.open("ZaiBeiGyicDataSource");
			ResultSet rs = pool.query(strSQL);
			while(rs.next()) {
				VsMarkOverSchema vsMarkOverSchema = new VsMarkOverSchema();
				vsMarkOverSchema.setVisaCode(rs.getString(1));
				vsMarkOverSchema.setVisaSerialno(rs.getString(2));
				vsMarkOverSchema.setVisaStatus(rs.getString(3));
				vsMarkOverSchema.setComCode(rs.getString(4));
				vsMarkOverSchema.setUserCode(rs.getString(5));
				vsMarkOverSchema.setUserName(rs.getString(6));
				// Appending an empty string turns a null date column into the text "null" rather
				// than a null value.
				vsMarkOverSchema.setUserDate(rs.getString(7)+"");
				
				list.add(vsMarkOverSchema);
			}
			
			 rs.close();
			 pool.close();
			
		}catch(SQLException sqe)
		{
			pool.close();
			throw sqe;
		}catch(Exception e) {
			pool.close();
			throw e;
		}finally {
			pool.close();	
						
		}
	
		return list;
		
	}
	
	
}
