package com.sylarix.zbxvat.bl.action.custom;

import com.sylarix.zbxvat.bl.facade.BLVatPlatFormInterfaceFacade;
import com.sylarix.zbxvat.dto.custom.VatPlatFormException;

/**
 *<b><code>VatTest</code></b>
 *<p/>
 *This is the test class of BL layer, you can invoke the bl direct from this class.
 */
public class VatTest {
	  
	/**
	 * Manual entry point that passes straight through to the facade singleton.
	 */
	public void upload(String type,String businessno,String args)throws VatPlatFormException, Exception{
		BLVatPlatFormInterfaceFacade.getInstance().upload(type, businessno, args);
	}
	
	/**
	 * Runs the scheduled invoice query once on demand.
	 */
	public void query()throws Exception{
		
		BLVatPlatformCronAction blVatPlatformCronAction = new BLVatPlatformCronAction();	
		blVatPlatformCronAction.doQueryInvoice();
	}
	
}
