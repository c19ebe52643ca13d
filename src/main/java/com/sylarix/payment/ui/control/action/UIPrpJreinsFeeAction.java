/*
 * Routes voucher generation for reinsurance fee accounts to one of three business facades. The
 * account type code picks the facade method, and for type 13 so does an account flag. Each
 * transAccount method builds its own facade per call, returns the vector of voucher numbers the
 * facade produces, and shares no state with the other methods. An unsupported type code raises a
 * UserException, while an unmatched flag under type 13 returns an empty vector. findByConditions
 * hands a condition string straight to the fee facade.
 */
package com.sylarix.payment.ui.control.action;

import com.sylarix.payment.bl.facade.BLPrpJreinsFeeCPReinsInFacade;
import com.sylarix.payment.bl.facade.BLPrpJreinsFeeCleanFacade;
import com.sylarix.payment.bl.facade.BLPrpJreinsFeeFacade;
import com.sylarix.utility.error.UserException;

import java.util.Collection;
import java.util.Vector;

/**
 * Holds no fields; each method creates the facade it needs on every call.
 */
public class UIPrpJreinsFeeAction {
	
	//生成账单凭证
    public Vector transAccount(String iAccBookType,String iAccBookCode,
							  String iCenterCode,String iBranchCode,
							  String iUserCode,String iAccType,
							  String iAccPeriod,String iBusinessNo,
							  String cpTreatyNo,String strPayRefDate,
							  String accFlag,String ftType)
    		throws UserException,Exception {
    	
    	// Starts empty, so a type-13 call whose accFlag is neither "1" nor "4" returns an empty
    	// vector instead of null.
    	Vector VoucherNoVec = new Vector();
    	try{
  		
    		BLPrpJreinsFeeFacade blPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();
    		// Type "01" builds monthly vouchers and "02" quarterly ones; only the quarterly call
    		// also receives strPayRefDate.
    		if ("01".equals(iAccType)) {
    			//临时分保月账单
        		//将生成的凭证号
        		VoucherNoVec = blPrpJreinsFeeFacade.createTtyBMonthVoucherInfo(iAccBookType,
        										iAccBookCode,
        										iCenterCode,
        										iBranchCode,
        										iUserCode,
        										iAccPeriod);
    		} else if ("02".equals(iAccType)) {
    			//临时分保季账单
        		//将生成的凭证号
        		VoucherNoVec = blPrpJreinsFeeFacade.createTtyBQuarterVoucherInfo(iAccBookType,
        										iAccBookCode,
        										iCenterCode,
        										iBranchCode,
        										iUserCode,
        										iAccPeriod,
        										strPayRefDate);
    		
    		}else if ("13".equals(iAccType)) {
    			//合同层分临预估付摊回分保
    			if("1".equals(accFlag)){
    				//将生成的凭证号
            		VoucherNoVec = blPrpJreinsFeeFacade.createCPTtyYuGuPQuarterVoucherInfo(iAccBookType,
							iAccBookCode,
							iCenterCode,
							iBranchCode,
							iUserCode,
							iAccPeriod,
							cpTreatyNo,
							accFlag,
							strPayRefDate);
    			}
    			//合同层分临分保及其应付摊回
    			else if("4".equals(accFlag)){
    				//将生成的凭证号
            		VoucherNoVec = blPrpJreinsFeeFacade.createCPTtyBQuarterVoucherInfo(iAccBookType,
							iAccBookCode,
							iCenterCode,
							iBranchCode,
							iUserCode,
							iAccPeriod,
							cpTreatyNo,
							accFlag,
							strPayRefDate,ftType);
    			}
    		}else {
    			// Reached for any type other than "01", "02" or "13", so the caller gets a
    			// UserException rather than an empty result.
    			throw new UserException(-98, -2024, "UIPrpJreinsFeeAction.java");
    		}
    	}catch(UserException ee){
    		// Both catch blocks rethrow unchanged, so callers see the facade's own exception type.
    		throw ee;
    	}catch(Exception e) {
    		throw e;
    	}
    return VoucherNoVec;
    }
    
    //生成账单凭证
    public Vector transAccountCPIn(String iAccBookType,String iAccBookCode,
							  String iCenterCode,String iBranchCode,
							  String iUserCode,String iAccType,
							  String iAccPeriod,String iBusinessNo,
							  String cpTreatyNo,String strPayRefDate,
							  String accFlag,String ftType)
    		throws UserException,Exception {
    	
    	// As in transAccount, the empty vector is what comes back when accFlag is neither "4" nor
    	// "1".
    	Vector VoucherNoVec = new Vector();
    	try{
  		
    		// Calls the same two type-13 method names as transAccount, but on the inward
    		// reinsurance facade instead of BLPrpJreinsFeeFacade.
    		BLPrpJreinsFeeCPReinsInFacade blPrpJreinsFeeCPReinsInFacade = new BLPrpJreinsFeeCPReinsInFacade();
    		if("13".equals(iAccType)) {
    			//合同层分临分保及其应付摊回
    			if("4".equals(accFlag)){
    				//将生成的凭证号
            		VoucherNoVec = blPrpJreinsFeeCPReinsInFacade.createCPTtyBQuarterVoucherInfo(iAccBookType,
							iAccBookCode,
							iCenterCode,
							iBranchCode,
							iUserCode,
							iAccPeriod,
							cpTreatyNo,
							accFlag,
							strPayRefDate,ftType);
    			}
    			//合同层分临预估付摊回分保
    			else if("1".equals(accFlag)){
    				//将生成的凭证号
            		VoucherNoVec = blPrpJreinsFeeCPReinsInFacade.createCPTtyYuGuPQuarterVoucherInfo(iAccBookType,
							iAccBookCode,
							iCenterCode,
							iBranchCode,
							iUserCode,
							iAccPeriod,
							cpTreatyNo,
							accFlag,
							strPayRefDate);
    			}
    			
    		}else {
    			// Only type "13" is accepted by this method.
    			throw new UserException(-98, -2024, "UIPrpJreinsFeeAction.java");
    		}

    	}catch(UserException ee){
    		throw ee;
    	}catch(Exception e) {
    		throw e;
    	}
    return VoucherNoVec;
    }
    
    
    //生成账单凭证
    public Vector transAccountClean(String iAccBookType,String iAccBookCode,
							  String iBranchCode,
							  String iUserCode,String iAccType,
							  String iAccPeriod,String iBusinessNo,
							  String iTreatyNo,String strPayRefDate,String accFlag)
    		throws UserException,Exception {
    	
    	Vector VoucherNoVec = new Vector();
    	try{
  		
    		BLPrpJreinsFeeCleanFacade blPrpJreinsFeeCleanFacade = new BLPrpJreinsFeeCleanFacade();
    		// Only type "14" is accepted here, and there is no accFlag branch.
    		if("14".equals(iAccType)) {
    			//临分保清算
        		//将生成的凭证号
        		VoucherNoVec = blPrpJreinsFeeCleanFacade.createTtyBCleanVoucherInfo(iAccBookType,
        										iAccBookCode,
        										iBranchCode,
        										iAccPeriod,
        										iTreatyNo,
        										iUserCode,
        										strPayRefDate);
    		}else {
    			throw new UserException(-98, -2024, "UIPrpJreinsFeeAction.java");
    		}
    	}catch(UserException ee){
    		throw ee;
    	}catch(Exception e) {
    		throw e;
    	}
    return VoucherNoVec;
    }
    
	
	 /**
	  * 按条件查询
	  */
	  public Collection findByConditions(String conditions)
	    		throws Exception {
	    	// The condition string is forwarded as given, so its content and syntax are entirely
	    	// the caller's responsibility.
	    	BLPrpJreinsFeeFacade bLPrpJreinsFeeFacade = new BLPrpJreinsFeeFacade();
	    	return bLPrpJreinsFeeFacade.findByConditions(conditions);
	        
	    }

	
	public static void main(String[] args) {
	}

}
