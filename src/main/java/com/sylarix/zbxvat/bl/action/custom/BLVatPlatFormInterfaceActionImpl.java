/*
 * Turns invoice-batch, customer, company and user records into the nested list DTOs returned by
 * the parent action's builder hooks, for a positive invoice and for a negative one. The two
 * invoice builders read a batch's main, sum and detail rows through the caller's DBManager, emit
 * one transaction per sum row and attach its numbered goods lines. Each builder that sends an
 * issuing-company code resolves it through findBuydenticodeByComCode, which walks the company
 * hierarchy upward on its own manager. Batch and policy values spliced into SQL conditions pass
 * through escapeSql first.
 */
package com.sylarix.zbxvat.bl.action.custom;

import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDcompany;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDuser;
import com.sylarix.payment.invoice.bl.action.domain.BLPrpjinvoiceRiskdetailAction;
import com.sylarix.payment.invoice.bl.action.domain.BLPrpjinvoicedetailAction;
import com.sylarix.payment.invoice.bl.action.domain.BLPrpjinvoicemainAction;
import com.sylarix.payment.invoice.bl.action.domain.BLPrpjinvoicesumAction;
import com.sylarix.payment.invoice.dto.domain.PrpDCustomerTaxPayInfoDto;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicedetailDto;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicemainDto;
import com.sylarix.payment.invoice.dto.domain.PrpjinvoicesumDto;
import com.sylarix.payment.invoice.resource.dtofactory.domain.DBPrpDCustomerTaxPayInfo;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.database.DbPool;
import com.sylarix.zbxvat.dto.domain.ZbxVatFsJylsDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFsJylslbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFsSpmxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFsSpmxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJgxxDetailDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJgxxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJylsDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJylslbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatKhxxDetailDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatKhxxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatRyxxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatRyxxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatSpmxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatSpmxlbDto;
import com.sylarix.zbxvat.util.CodeTransfer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Holds no fields, so each builder works only from its arguments and the database.
 */
public class BLVatPlatFormInterfaceActionImpl extends BLVatPlatFormInterfaceAction {
	
	/**
	 * 发票信息组织
	 */
	@Override
	protected ZbxVatJylslbDto getInvoice(DBManager aDBManager,
			String aInvoiceNo,String sumInvFlag) throws SQLException, Exception {
		// Builds one transaction per sum row of batch aInvoiceNo, with header data from the first
		// main row and goods lines from the detail table chosen by sumInvFlag. An empty sum list
		// returns a wrapper with an empty list and no exception, because the missing-main check
		// runs only inside the loop.
		DbPool dbpool = new DbPool(); 
		dbpool.setDBManager(aDBManager);
		 
		ZbxVatJylslbDto zbxVatJylslbDto = new ZbxVatJylslbDto();
		ArrayList<ZbxVatJylsDto> zbxVatJylsDtoList = new ArrayList<ZbxVatJylsDto>();
		
		ZbxVatJylsDto zbxVatJylsDto = null;
        ZbxVatSpmxlbDto zbxVatSpmxlbDto = null;
        ZbxVatSpmxDto zbxVatSpmxDto = null;
        
        ArrayList ZbxVatSpmxDtoList = null;
        
        PrpjinvoicemainDto prpjinvoicemainDto = new PrpjinvoicemainDto();
		BLPrpjinvoicemainAction blPrpjinvoicemainAction = new BLPrpjinvoicemainAction();
		// Main and sum rows are both selected by batch number alone; a batch may hold several main
		// rows differing by policy, and only the first supplies header fields.
		ArrayList<PrpjinvoicemainDto> invoiceList = (ArrayList)blPrpjinvoicemainAction.findByConditions(aDBManager, " BATCHNO = '" + escapeSql(aInvoiceNo) + "'");

		PrpjinvoicesumDto prpjInvoiceSumDto = new PrpjinvoicesumDto();
		BLPrpjinvoicesumAction blPrpjInvoiceSumAction = new BLPrpjinvoicesumAction();
		ArrayList<PrpjinvoicesumDto> invoiceSumList = (ArrayList)blPrpjInvoiceSumAction.findByConditions(aDBManager, " BATCHNO = '" + escapeSql(aInvoiceNo) + "'");
		
		PrpjinvoicedetailDto prpJInvoiceDetailDto = new PrpjinvoicedetailDto();
		BLPrpjinvoicedetailAction blPrpJInvoiceDetailAction = new BLPrpjinvoicedetailAction();
		//按险种拆分的明细
		BLPrpjinvoiceRiskdetailAction blPrpJInvoiceRiskDetailAction = new BLPrpjinvoiceRiskdetailAction();
		
    	SimpleDateFormat sdf1 = null;
		
		for(int i=0;i<invoiceSumList.size();i++){
			zbxVatJylsDto = new ZbxVatJylsDto();
			zbxVatSpmxlbDto = new ZbxVatSpmxlbDto();
			
			prpjInvoiceSumDto = invoiceSumList.get(i);
		
			if(invoiceList.size()>0){
				prpjinvoicemainDto = invoiceList.get(0);//发票批次号相同，保单号不同，可能存在多条
			}else {
				throw new Exception("组织发送VAT平台报文失败");
			}
			// The transaction number is the batch number, while the batch-like field takes the
			// current sum row's policy number, so transactions of one batch differ by policy.
			zbxVatJylsDto.setLsdbh(prpjinvoicemainDto.getBatchNo());//流水单号
			zbxVatJylsDto.setPch(prpjInvoiceSumDto.getPolicyNo());//批次号
            zbxVatJylsDto.setFpzl(CodeTransfer.InvoiceType.covrentPlatFormCode(prpjinvoicemainDto.getInvoiceType()));//发票种类			
            
            // Formats the apply date as a 14-digit year-month-day-hour-minute-second string.
            sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
            String applyDate = sdf1.format(prpjinvoicemainDto.getApplyDate());
            zbxVatJylsDto.setDjrq(applyDate);
            
            String comCode = prpjinvoicemainDto.getBillingComCode();
            // Sends not the billing company's own code but its nearest ancestor at level 6 or
            // flagged 1, or an empty string when none is found.
            String jgdm = findBuydenticodeByComCode(comCode);
            zbxVatJylsDto.setJgdm(jgdm);//机构代码-开票机构
            
			zbxVatJylsDto.setGhdwbm(prpjinvoicemainDto.getBuydenticode());//购货单位编码
			zbxVatJylsDto.setGhdwsbh(prpjinvoicemainDto.getBuyDentifNumber());//购货单位识别号
			zbxVatJylsDto.setGhdwmc(prpjinvoicemainDto.getInvoiceHeader());//购货单位名称
			// Address with phone, and bank with account, are joined with no separator; the leading
			// empty string forces string concatenation, so a null part appears as the text null.
			zbxVatJylsDto.setGhdwdzdh("" + prpjinvoicemainDto.getBuyAddress() + prpjinvoicemainDto.getBuyTelephone());//购货单位地址电话
			zbxVatJylsDto.setGhdwyhzh("" + prpjinvoicemainDto.getBuyBankNo() + prpjinvoicemainDto.getBuyBankAccount());//购货银行账号
			zbxVatJylsDto.setXhdwsbh(prpjinvoicemainDto.getSaledentifnumber());//销货单位识别号
		
			// BigDecimal.valueOf uses the double's shortest decimal text, so a fee of 12.345 stays
			// 12.345 and HALF_UP gives 12.35, whereas the exact binary value would round to 12.34.
			BigDecimal hjje = BigDecimal.valueOf(prpjInvoiceSumDto.getNtPlanFee());//不含税金额[合计]
			zbxVatJylsDto.setHjje(hjje.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
		
			BigDecimal hjse = BigDecimal.valueOf(prpjInvoiceSumDto.getVaTax());//合计税额
			zbxVatJylsDto.setHjse(hjse.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
			BigDecimal jshj = BigDecimal.valueOf(prpjInvoiceSumDto.getPlanFee());//价税合计
			zbxVatJylsDto.setJshj(jshj.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
		
			// An empty remark leaves the remark unset; any other value, null included, is copied
			// as text.
			if("".equals(prpjinvoicemainDto.getRemark1())){//备注
			} else {
				zbxVatJylsDto.setBz("" + prpjinvoicemainDto.getRemark1());
			}
		  
			zbxVatJylsDto.setSkrmc(prpjinvoicemainDto.getPayEe());//收款人名称
			zbxVatJylsDto.setFhrmc(prpjinvoicemainDto.getReviewPerson());//复核人名称
			zbxVatJylsDto.setZsfs(prpjinvoicemainDto.getTaxMode());//征收方式
			// On a positive invoice the deduction is always sent empty; the negative builder
			// formats the stored deduction instead.
			zbxVatJylsDto.setKce("");//扣除额

			//交易数据List
			ArrayList<PrpjinvoicedetailDto> invoiceDetailList = null;
			
			// Flag Y reads the risk detail table, any other value including null reads the policy
			// detail table; the condition uses the batch number only, so every transaction built
			// in this loop gets the same set of lines.
			if("Y".equals(sumInvFlag)){//按险种拆分发票
				invoiceDetailList = (ArrayList)blPrpJInvoiceRiskDetailAction.findByConditions(aDBManager, " BATCHNO = '" + escapeSql(aInvoiceNo) + "'");
			}else{//按保单拆分发票
				invoiceDetailList = (ArrayList)blPrpJInvoiceDetailAction.findByConditions(aDBManager, " BATCHNO = '" + escapeSql(aInvoiceNo) + "'");
			}
			ZbxVatSpmxDtoList = new ArrayList();
			for(int x=0;x<invoiceDetailList.size();x++){
				prpJInvoiceDetailDto = invoiceDetailList.get(x);
				zbxVatSpmxDto = new ZbxVatSpmxDto();
				
				// Line numbers are 1-based strings: the third detail row becomes 3.
				zbxVatSpmxDto.setXh(x+1+"");//序号
				zbxVatSpmxDto.setSpbm(prpJInvoiceDetailDto.getProuductCode());//商品编码
				zbxVatSpmxDto.setZxbm(prpJInvoiceDetailDto.getCustomCode());//自行编码
				zbxVatSpmxDto.setYhzcbs(prpJInvoiceDetailDto.getPrepolicyMark());//优惠政策标识
				zbxVatSpmxDto.setLslbs(prpJInvoiceDetailDto.getZeroTaxFlag());//零税率标识
				zbxVatSpmxDto.setZzstsgl(prpJInvoiceDetailDto.getTaxManageFlag());//增值税特殊管理
				zbxVatSpmxDto.setSpmc(prpJInvoiceDetailDto.getProduct());//商品名称
				zbxVatSpmxDto.setGgxh(prpJInvoiceDetailDto.getModels());//规格型号
				zbxVatSpmxDto.setJldw(prpJInvoiceDetailDto.getUnit());//计量单位
				zbxVatSpmxDto.setSpsl(prpJInvoiceDetailDto.getQuantity());//商品数量
			
				// Unit price and amount both come from the detail row's planned fee with the same
				// rounding, so the two always match.
				BigDecimal dj = BigDecimal.valueOf(prpJInvoiceDetailDto.getPlanFee());//商品单价
				zbxVatSpmxDto.setDj(dj.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
				BigDecimal je = BigDecimal.valueOf(prpJInvoiceDetailDto.getPlanFee());//金额
				zbxVatSpmxDto.setJe(je.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
				// DecimalFormat rounds HALF_EVEN by default, so 0.06 gives 0.06 and 0.125 gives
				// 0.12; the branch below may overwrite this.
				zbxVatSpmxDto.setSl(new DecimalFormat("0.00").format(prpJInvoiceDetailDto.getVatRate()));//税率
				BigDecimal se = BigDecimal.valueOf(prpJInvoiceDetailDto.getVaTax());//税额
				zbxVatSpmxDto.setSe(se.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
			
				// Positive tax marks the line tax-inclusive; zero or negative tax sets hsbz 0,
				// forces lslbs to 1 and sl to 0, replacing the values copied above. Example: tax
				// 6.00 keeps the formatted rate, tax 0 sends rate 0.
				if(prpJInvoiceDetailDto.getVaTax() > 0){
					zbxVatSpmxDto.setHsbz("1");//含税标志1含税0不含税
				}else{
					zbxVatSpmxDto.setHsbz("0");
					zbxVatSpmxDto.setLslbs("1");//零税率标志
					zbxVatSpmxDto.setSl("0");//税率
				}
				// Every line is sent as a normal line, so the discount-row reference stays empty.
				zbxVatSpmxDto.setFphxz("0");//发票行性质0正常行 1折扣行 2被折扣行
				zbxVatSpmxDto.setZkhxh("");//折扣行序号 发票行性质=1（折扣行）时录入，表示该折扣行所对应的被折扣行行序号
				ZbxVatSpmxDtoList.add(zbxVatSpmxDto);
			}
			//商品明细list
			zbxVatSpmxlbDto.setZbxVatSpmxDtoDtoList(ZbxVatSpmxDtoList);//商品明细List
			zbxVatJylsDto.setZbxVatSpmxlbDto(zbxVatSpmxlbDto);//商品明细实体类
			
			// Each sum row adds one transaction, so the list size equals the number of sum rows.
			zbxVatJylsDtoList.add(zbxVatJylsDto);
		}
		//交易流水数据List
		zbxVatJylslbDto.setZbxVatJylsDtoList(zbxVatJylsDtoList);
		return zbxVatJylslbDto;
	}
	
	/**
	 * 客户信息组织
	 */
	@Override
	protected ZbxVatKhxxlbDto getCustomer(DBManager aDBManager,
			String aInvoiceNo, String comCode) throws SQLException, Exception {
		// Builds a single customer entry from the tax-payer record keyed by aInvoiceNo, tagged
		// with the issuing-company code resolved from comCode through the hierarchy walk.
		DbPool dbpool = new DbPool(); 
		dbpool.setDBManager(aDBManager);
		 
		ZbxVatKhxxlbDto zbxVatKhxxlbDto = new ZbxVatKhxxlbDto();
		ArrayList<ZbxVatKhxxDetailDto> zbxVatKhxxDetailDtoList = new ArrayList<ZbxVatKhxxDetailDto>();
		ZbxVatKhxxDetailDto zbxVatKhxxDetailDto = new ZbxVatKhxxDetailDto();
		
		PrpDCustomerTaxPayInfoDto prpDCustomerTaxPayInfoSchema = new PrpDCustomerTaxPayInfoDto();
		DBPrpDCustomerTaxPayInfo dbPrpDCustomerTaxPayInfo = new DBPrpDCustomerTaxPayInfo(aDBManager);
		prpDCustomerTaxPayInfoSchema = dbPrpDCustomerTaxPayInfo.findByPrimaryKey(aInvoiceNo);
		
		zbxVatKhxxDetailDto.setKhbm(prpDCustomerTaxPayInfoSchema.getCustomerCode());
		zbxVatKhxxDetailDto.setKhsh(prpDCustomerTaxPayInfoSchema.getTaxPayerNo());
		zbxVatKhxxDetailDto.setKhmc(prpDCustomerTaxPayInfoSchema.getCustomerName());
		zbxVatKhxxDetailDto.setYhzh(prpDCustomerTaxPayInfoSchema.getAccountNo());
		zbxVatKhxxDetailDto.setKhdh(prpDCustomerTaxPayInfoSchema.getPhone());
		zbxVatKhxxDetailDto.setKhdz(prpDCustomerTaxPayInfoSchema.getAddress());
		
		String jgdm = findBuydenticodeByComCode(comCode);
		zbxVatKhxxDetailDto.setJgdm(jgdm);//机构代码
		
		zbxVatKhxxDetailDtoList.add(zbxVatKhxxDetailDto);
		zbxVatKhxxlbDto.setZbxVatKhxxDetailDtoList(zbxVatKhxxDetailDtoList);
		return zbxVatKhxxlbDto;
	}

	/**
	 * 机构信息组织
	 */
	@Override
	protected ZbxVatJgxxlbDto getCompany(DBManager aDBManager, String aInvoiceNo)
			throws SQLException, Exception {
		// aInvoiceNo is passed as the company table's primary key; the result is a one-element
		// list with the company's code, name, parent code and remark.
		ZbxVatJgxxlbDto zbxVatJgxxlbDto = new ZbxVatJgxxlbDto();
		ArrayList<ZbxVatJgxxDetailDto> zbxVatJgxxDetailDtoList = new ArrayList<ZbxVatJgxxDetailDto>();
		ZbxVatJgxxDetailDto zbxVatJgxxDetailDto = new ZbxVatJgxxDetailDto();
		
		PrpDcompanyDto prpDcompanyDto = new PrpDcompanyDto();
		DBPrpDcompany dbPrpDCompany = new DBPrpDcompany(aDBManager);
		prpDcompanyDto = dbPrpDCompany.findByPrimaryKey(aInvoiceNo);
		
		zbxVatJgxxDetailDto.setJgdm(prpDcompanyDto.getComCode());//组织机构代码（机构的唯一标识）
		zbxVatJgxxDetailDto.setJgmc(prpDcompanyDto.getComCName());//组织机构名称
		zbxVatJgxxDetailDto.setSjjgdm(prpDcompanyDto.getUpperComCode());//上级机构代码
		zbxVatJgxxDetailDto.setJgms(prpDcompanyDto.getRemark());//机构描述
		
		zbxVatJgxxDetailDtoList.add(zbxVatJgxxDetailDto);//机构信息list
		zbxVatJgxxlbDto.setZbxVatJgxxDetailDtoList(zbxVatJgxxDetailDtoList);//机构信息实体类
		return zbxVatJgxxlbDto;
	}
	
	/**
	 * 用户信息组织
	 */
	@Override
	protected ZbxVatRyxxlbDto getUser(DBManager aDBManager,
			String aInvoiceNo) throws SQLException, Exception {
		// Looks up the user keyed by aInvoiceNo and returns a one-element list; the user's company
		// code is sent as stored, without the hierarchy walk.
		ZbxVatRyxxlbDto zbxVatRyxxlbDto = new ZbxVatRyxxlbDto();
		ArrayList<ZbxVatRyxxDto> zbxVatRyxxDtoList = new ArrayList<ZbxVatRyxxDto>();
		DbPool dbPool = new DbPool(); 
	    
	    ZbxVatRyxxDto zbxVatRyxxDto = new ZbxVatRyxxDto();

	  
		dbPool.setDBManager(aDBManager);

		PrpDuserDto prpDuserDto = new PrpDuserDto();
		DBPrpDuser dbPrpDuser = new DBPrpDuser(aDBManager);
	 
		prpDuserDto = dbPrpDuser.findByPrimaryKey(aInvoiceNo);
		
		zbxVatRyxxDto.setRybm(prpDuserDto.getUserCode());
		zbxVatRyxxDto.setRymc(prpDuserDto.getUserName());
		zbxVatRyxxDto.setJgdm(prpDuserDto.getComCode());
		zbxVatRyxxDto.setTelephone(prpDuserDto.getPhone());
		zbxVatRyxxDto.setEmail(prpDuserDto.getEmail());
		
		
		zbxVatRyxxDtoList.add(zbxVatRyxxDto);
		zbxVatRyxxlbDto.setZbxVatRyxxDtoList(zbxVatRyxxDtoList);
		return zbxVatRyxxlbDto;
	}
	
	//逐级向上查找层级为6或标志为1的机构代码
	public String findBuydenticodeByComCode(String comCode) throws Exception{
		
		// Recursively walks up the company tree: a row at level 6 or with flag 1 returns its own
		// code, otherwise the search repeats on its parent code; an unknown code returns the empty
		// string. Example: a level-4 branch whose parent is level 6 returns the parent's code
		// after two lookups.
		String buydenticode = "";//购方识别号
		
		//查找所属机构信息
		DBManager dbManager = new DBManager();
		// Opens its own DBManager on platformDataSource rather than using the caller's manager.
		DBPrpDcompany dbPrpDcompany = new DBPrpDcompany(dbManager);
		PrpDcompanyDto prpDcompanyDto = null;
		try{
			dbManager.open("platformDataSource");
			prpDcompanyDto = dbPrpDcompany.findByPrimaryKey(comCode);
			// The recursive call runs inside the try, so each level's manager stays open until
			// deeper levels return; a chain of n levels holds n managers open at its deepest
			// point.
			if(prpDcompanyDto == null)
				return buydenticode;//返回空值
			else if("6".equals(prpDcompanyDto.getComLevel()) || "1".equals(prpDcompanyDto.getFlag()))//机构代码层级查找
				buydenticode = prpDcompanyDto.getComCode();
			else 
				buydenticode = findBuydenticodeByComCode(prpDcompanyDto.getUpperComCode());
		}  catch (Exception ex)  {  
            // Exceptions are rethrown unchanged; the finally block still closes this level's
            // manager.
            throw ex;
        } finally{ 
            dbManager.close(); 
        } 
		return buydenticode;
	}

	/**
	 * Builds the negative-invoice payload like getInvoice, one transaction per sum row from the
	 * first main row, but amounts use a HALF_UP DecimalFormat, joined fields are separated by
	 * spaces, remark and deduction come from other columns, and goods lines are filtered by policy
	 * too. sumInvFlag is not read.
	 */
	@Override
	/**
	 * 负发票信息组织
	 */
	protected ZbxVatFsJylslbDto getMinusInvoice(DBManager aDBManager,
			String aInvoiceNo, String sumInvFlag) throws SQLException,
			Exception {
		ZbxVatFsJylslbDto zbxVatFsJylslbDto = new ZbxVatFsJylslbDto();
		ArrayList<ZbxVatFsJylsDto> zbxVatFsJylsDtoList = new ArrayList<ZbxVatFsJylsDto>();
		 
		ZbxVatFsJylsDto zbxVatFsJylsDto = null;
        ZbxVatFsSpmxlbDto zbxVatFsSpmxlbDto = null;
        ZbxVatFsSpmxDto zbxVatFsSpmxDto = null;
        
        ArrayList ZbxVatFsSpmxDtoList = null;
        
        PrpjinvoicemainDto prpjinvoicemainDto = new PrpjinvoicemainDto();
		BLPrpjinvoicemainAction blPrpjinvoicemainAction = new BLPrpjinvoicemainAction();
		ArrayList<PrpjinvoicemainDto> invoiceList = (ArrayList)blPrpjinvoicemainAction.findByConditions(aDBManager, " BATCHNO = '" + escapeSql(aInvoiceNo) + "'");

		PrpjinvoicesumDto prpjInvoiceSumDto = new PrpjinvoicesumDto();
		BLPrpjinvoicesumAction blPrpjInvoiceSumAction = new BLPrpjinvoicesumAction();
		ArrayList<PrpjinvoicesumDto> invoiceSumList = (ArrayList)blPrpjInvoiceSumAction.findByConditions(aDBManager, " BATCHNO = '" + escapeSql(aInvoiceNo) + "'");
		
		PrpjinvoicedetailDto prpJInvoiceDetailDto = new PrpjinvoicedetailDto();
		BLPrpjinvoicedetailAction blPrpJInvoiceDetailAction = new BLPrpjinvoicedetailAction();
		
		// DecimalFormat defaults to HALF_EVEN, which prints 2.345 as 2.34; HALF_UP gives 2.35,
		// matching the positive invoice's setScale rounding.
		DecimalFormat dformat = new DecimalFormat("0.00"); 
		dformat.setRoundingMode(RoundingMode.HALF_UP);// 与蓝字发票同样四舍五入
		
		for(int i=0;i<invoiceSumList.size();i++){
			zbxVatFsJylsDto = new ZbxVatFsJylsDto();
			zbxVatFsSpmxlbDto = new ZbxVatFsSpmxlbDto();
			
			prpjInvoiceSumDto = invoiceSumList.get(i);
		
			if(invoiceList.size()>0){
				prpjinvoicemainDto = invoiceList.get(0);//发票批次号相同，保单号不同，可能存在多条
			}else {
				throw new Exception("组织发送VAT平台报文失败");
			}
			//流水单号
			zbxVatFsJylsDto.setLsdbh(prpjinvoicemainDto.getBatchNo());
			//批次号
			zbxVatFsJylsDto.setPch(prpjInvoiceSumDto.getPolicyNo());
			//发票种类
            zbxVatFsJylsDto.setFpzl(CodeTransfer.InvoiceType.covrentPlatFormCode(prpjinvoicemainDto.getInvoiceType()));			
            //原发票号码
            zbxVatFsJylsDto.setYfphm("");
            //原发票代码
            zbxVatFsJylsDto.setYfpdm("");
            // The apply date is rebuilt from its text form as a framework DateTime and printed
            // with the same 14-digit pattern as the positive invoice.
            DateTime currentDay = new DateTime(prpjinvoicemainDto.getApplyDate().toString());
            SimpleDateFormat normalDF = new SimpleDateFormat ("yyyyMMddHHmmss");
            String time = normalDF.format(currentDay);
            zbxVatFsJylsDto.setDjrq(time);
            String comCode = prpjinvoicemainDto.getBillingComCode();
            String jgdm = findBuydenticodeByComCode(comCode);
            //机构代码
            zbxVatFsJylsDto.setJgdm(jgdm);
            
			//购货单位编码
			zbxVatFsJylsDto.setGhdwbm(prpjinvoicemainDto.getBuydenticode());
			//购货单位识别号
			zbxVatFsJylsDto.setGhdwsbh(prpjinvoicemainDto.getBuyDentifNumber());
			//购货单位名称
			zbxVatFsJylsDto.setGhdwmc(prpjinvoicemainDto.getInvoiceHeader());
			//购货单位地址电话
			zbxVatFsJylsDto.setGhdwdzdh(prpjinvoicemainDto.getBuyAddress() + " " + prpjinvoicemainDto.getBuyTelephone());
			//购货银行账号
			zbxVatFsJylsDto.setGhdwyhzh(prpjinvoicemainDto.getBuyBankNo() + " " + prpjinvoicemainDto.getBuyBankAccount());
			//销货单位识别号
			zbxVatFsJylsDto.setXhdwsbh(prpjinvoicemainDto.getSaledentifnumber());
			//不含税金额合计
			zbxVatFsJylsDto.setHjje(dformat.format(BigDecimal.valueOf(prpjInvoiceSumDto.getNtPlanFee())));
			//合计税额
			zbxVatFsJylsDto.setHjse(dformat.format(BigDecimal.valueOf(prpjInvoiceSumDto.getVaTax())));
			//价税合计
			zbxVatFsJylsDto.setJshj(dformat.format(BigDecimal.valueOf(prpjInvoiceSumDto.getPlanFee())));
		
			//备注
			zbxVatFsJylsDto.setBz(prpjinvoicemainDto.getRemark());
			//收款人名称
			zbxVatFsJylsDto.setSkrmc(prpjinvoicemainDto.getPayEe());
			//复核人名称
			zbxVatFsJylsDto.setFhrmc(prpjinvoicemainDto.getReviewPerson());
			//征收方式
			zbxVatFsJylsDto.setZsfs(prpjinvoicemainDto.getTaxMode());
			//扣除额
			zbxVatFsJylsDto.setKce(dformat.format(prpjinvoicemainDto.getTaxDeduction()));
			// Lines are restricted to the current sum row's policy number, read back from pch, so
			// each transaction carries only its own policy's lines; both values are quote-escaped.
			ArrayList<PrpjinvoicedetailDto> invoiceDetailList = (ArrayList)blPrpJInvoiceDetailAction.findByConditions(aDBManager, " BATCHNO = '" + escapeSql(aInvoiceNo) + "' and PolicyNo = '" + escapeSql(zbxVatFsJylsDto.getPch()) + "'");
					
			ZbxVatFsSpmxDtoList = new ArrayList();
			for(int x=0;x<invoiceDetailList.size();x++){
				prpJInvoiceDetailDto = invoiceDetailList.get(x);
				zbxVatFsSpmxDto = new ZbxVatFsSpmxDto();
				
				zbxVatFsSpmxDto.setXh(x+1+"");//序号
				zbxVatFsSpmxDto.setSpbm(prpJInvoiceDetailDto.getProuductCode());//商品编码
				zbxVatFsSpmxDto.setZxbm(prpJInvoiceDetailDto.getCustomCode());//自行编码
				zbxVatFsSpmxDto.setYhzcbs(prpJInvoiceDetailDto.getPrepolicyMark());//优惠政策标识
				zbxVatFsSpmxDto.setLslbs(prpJInvoiceDetailDto.getZeroTaxFlag());//零税率标识
				zbxVatFsSpmxDto.setZzstsgl(prpJInvoiceDetailDto.getTaxManageFlag());//增值税特殊管理
				zbxVatFsSpmxDto.setSpmc(prpJInvoiceDetailDto.getProduct());//商品名称
				zbxVatFsSpmxDto.setGgxh(prpJInvoiceDetailDto.getModels());//规格型号
				zbxVatFsSpmxDto.setJldw(prpJInvoiceDetailDto.getUnit());//计量单位
				zbxVatFsSpmxDto.setSpsl(prpJInvoiceDetailDto.getQuantity());//商品数量
			
				
				//商品单价
				zbxVatFsSpmxDto.setDj(dformat.format(BigDecimal.valueOf(prpJInvoiceDetailDto.getVatRate() > 0 ? prpJInvoiceDetailDto.getPlanFee() : prpJInvoiceDetailDto.getNtPlanFee())));
				
				//税率
				zbxVatFsSpmxDto.setSl(prpJInvoiceDetailDto.getVatRate()+"");
				
				//税额
				zbxVatFsSpmxDto.setSe(dformat.format(BigDecimal.valueOf(prpJInvoiceDetailDto.getVaTax())));
			
				// Here the rate, not the tax, decides: a positive rate marks the line
				// tax-inclusive and price and amount use the planned fee, otherwise the
				// tax-exclusive fee. Example: rate 0.06, planned 106, net 100 gives price 106.00
				// and hsbz 1; rate 0 sends the net fee with hsbz 0. The rate is sent as raw double
				// text.
				if(prpJInvoiceDetailDto.getVatRate() > 0){
					zbxVatFsSpmxDto.setHsbz("1");//含税标志1含税0不含税
				}else{
					zbxVatFsSpmxDto.setHsbz("0");
				}
				//金额
				zbxVatFsSpmxDto.setJe(dformat.format(BigDecimal.valueOf(prpJInvoiceDetailDto.getVatRate() > 0 ? prpJInvoiceDetailDto.getPlanFee() : prpJInvoiceDetailDto.getNtPlanFee())));
				//发票行性质
				zbxVatFsSpmxDto.setFphxz("0");
				ZbxVatFsSpmxDtoList.add(zbxVatFsSpmxDto);
			}
			//商品明细list
			zbxVatFsSpmxlbDto.setZbxVatFsSpmxDtoDtoList(ZbxVatFsSpmxDtoList);
			zbxVatFsJylsDto.setZbxVatFsSpmxlbDto(zbxVatFsSpmxlbDto);
			
			zbxVatFsJylsDtoList.add(zbxVatFsJylsDto);
		}

		zbxVatFsJylslbDto.setZbxVatFsJylsDtoList(zbxVatFsJylsDtoList);//发票信息list
		return zbxVatFsJylslbDto;
	}

	//转义SQL条件中的单引号
	private static String escapeSql(String value) {
		// Doubles each single quote, so a'b becomes a''b and cannot close the quoted SQL literal;
		// null stays null, which the callers' concatenation turns into the text null.
		return value == null ? null : value.replace("'", "''");
	}
}
