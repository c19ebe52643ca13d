/*
 * Posts a payment-reference verification in one pass and returns a message of voucher numbers.
 * Each call writes child records that carry the main DTO's payment reference number, then inserts
 * the main record with accounting fields copied from the last voucher processed. The reinsurance
 * variant inserts detail rows, updates reinsurance payment rows and inserts voucher rows. The
 * coinsurance variant processes vouchers before updating coinsurance records, because those
 * records take the voucher fields, and it then updates each distinct settlement once. Both methods
 * share a single DBManager across every facade and action they call.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.bl.facade.BLPrpJpayRefDetailFacade;
import com.sylarix.payment.bl.facade.BLPrpJpayRefMainFacade;
import com.sylarix.payment.bl.facade.BLPrpJreinsPaymentFacade;
import com.sylarix.payment.bl.facade.BLPrpJvoucherNoFacade;
import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.payment.dto.domain.PrpJpayRefMainDto;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.payment.dto.domain.PrpJvoucherNoDto;
import com.sylarix.reins.coins.bl.action.domain.BLFjCoinsSettleAction;
import com.sylarix.reins.coins.bl.action.domain.BLPrpJCoinsRefRecAction;
import com.sylarix.reins.coins.dto.domain.FjCoinsSettleDto;
import com.sylarix.reins.coins.dto.domain.PrpJCoinsRefRecDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.error.UserException;

import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BLPrpJpayRefMainAction extends BLPrpJpayRefMainActionBase{

	public BLPrpJpayRefMainAction() {
	}

	public void convertDto(DBManager dbManager, PrpJpayRefMainDto prpJPayRefMainDto, String operation) throws Exception{
	}

	/**
	*　对付费凭证信息进行核销处理并返回凭证号
     * @param dbManager
     * @param prpJpayRefMainDto
     * @return
     * @throws UserException
     * @throws SQLException
     * @throws Exception
	*/
	public String payRefVerify(DBManager dbManager,PrpJpayRefMainDto prpJpayRefMainDto) throws UserException, SQLException, Exception
    {
        // The result starts with this URL-encoded message, and each voucher number is appended to
        // it followed by a comma.
        String vsVoucherNo = URLEncoder.encode("再保收费完成，生成凭证");
        // Each collection is iterated without a null check. A null collection throws
        // NullPointerException, which the final catch rethrows.
        Collection detailDtoVec = prpJpayRefMainDto.getDetailDtos();
        Collection reinsPaymentDtoVec = prpJpayRefMainDto.getReinsPaymentDtos();
        //凭证号集合
        Collection vecVouchernoDtos = prpJpayRefMainDto.getVoucherNoVec();
		BLPrpJpayRefDetailFacade blPrpJpayRefDetailFacade = new BLPrpJpayRefDetailFacade();
        BLPrpJreinsPaymentFacade blPrpJreinsPaymentFacade = new BLPrpJreinsPaymentFacade();
        BLPrpJvoucherNoFacade blPrpJvoucherNoFacade = new BLPrpJvoucherNoFacade();
        BLPrpJpayRefMainFacade blPrpJpayRefMainFacade = new BLPrpJpayRefMainFacade();
        PrpJpayRefDetailDto blPrpJpayRefDetailDto = null;
        PrpJreinsPaymentDto blPrpJreinsPaymentDto = null;
        PrpJvoucherNoDto blPrpJvoucherNoDto = null;
        //操作 1细表  2再保收费 3 凭证表 4主表
        String vsAccBookType = "";
        String vsAccBookCode = "";
        String vsCenterCode = "";
        String vsBranchCode = "";
        String vsYearMonth = "";
        String vsOldVoucherNo = "";
        String vsCurrency2 = "";
        // Steps run in the fixed order: details, reinsurance payments, vouchers, main record. This
        // method does not undo earlier writes itself when a later step throws.
        try{
            //插入付费细表
            Iterator iter = detailDtoVec.iterator();
            while (iter.hasNext()) {
                blPrpJpayRefDetailDto = (PrpJpayRefDetailDto)iter.next();
                // The payment reference number is set on each detail before its insert, so every
                // detail row links back to the main record.
                blPrpJpayRefDetailDto.setPayRefNo(prpJpayRefMainDto.getPayRefNo());
                blPrpJpayRefDetailFacade.insert(dbManager,blPrpJpayRefDetailDto);
            }
            //再保收费更新
            iter = reinsPaymentDtoVec.iterator();
            while (iter.hasNext()) {
                blPrpJreinsPaymentDto = (PrpJreinsPaymentDto)iter.next();
                blPrpJreinsPaymentDto.setPayRefNo(prpJpayRefMainDto.getPayRefNo());
                // Existing reinsurance payment rows are updated, not inserted; only their payment
                // reference number is changed here.
                blPrpJreinsPaymentFacade.update(dbManager,blPrpJreinsPaymentDto);
            }
			//凭证表的保存
            iter = vecVouchernoDtos.iterator();
            while (iter.hasNext()) {
                blPrpJvoucherNoDto = (PrpJvoucherNoDto)iter.next();
                blPrpJvoucherNoDto.setPayRefNo(prpJpayRefMainDto.getPayRefNo());
                blPrpJvoucherNoDto.setOperateDate(prpJpayRefMainDto.getOperateDate());
                blPrpJvoucherNoFacade.insert(dbManager,blPrpJvoucherNoDto);
                // Numbers are joined directly onto the prefix with no separator after it. For
                // example, vouchers "V1" then "V2" give prefix+"V1,V2,".
                vsVoucherNo = vsVoucherNo + blPrpJvoucherNoDto.getVoucherNo() + ",";
                //组装传到PrpJpayRefMainDto对象的属性
                vsAccBookType = blPrpJvoucherNoDto.getAccBookType();
                vsAccBookCode = blPrpJvoucherNoDto.getAccBookCode();
                vsCenterCode  = blPrpJvoucherNoDto.getCenterCode();
                vsBranchCode  = blPrpJvoucherNoDto.getBranchCode();
                vsYearMonth   = blPrpJvoucherNoDto.getYearMonth();
                vsOldVoucherNo = blPrpJvoucherNoDto.getVoucherNo();
                vsCurrency2   = blPrpJvoucherNoDto.getCurrency2();
            }
            //对主表的保存
            prpJpayRefMainDto.setAccBookType(vsAccBookType);
            prpJpayRefMainDto.setAccBookCode(vsAccBookCode);
            prpJpayRefMainDto.setCenterCode(vsCenterCode);
            prpJpayRefMainDto.setBranchCode(vsBranchCode);
            prpJpayRefMainDto.setYearMonth(vsYearMonth);
            prpJpayRefMainDto.setVoucherNo(vsOldVoucherNo);
            prpJpayRefMainDto.setCurrency2(vsCurrency2);
            // The main record is inserted only after every child step has succeeded, so an
            // exception in an earlier loop skips this insert.
            blPrpJpayRefMainFacade.insert(dbManager,prpJpayRefMainDto);
            // Removes the trailing comma only when at least one voucher number was appended. In
            // that case the result is longer than the bare encoded prefix: "V1,V2," becomes
            // "V1,V2". With no vouchers, the prefix is returned as is.
            if(vsVoucherNo.length() > URLEncoder.encode("再保收费完成，生成凭证").length()){
                vsVoucherNo = vsVoucherNo.substring(0,vsVoucherNo.length()-1);
            }
		}catch (NumberFormatException e) {
            throw e;
		}catch(UserException ue){
            throw ue;
		}catch(SQLException se){
            throw se;
        }catch (Exception e){
			throw e;
		}
		return vsVoucherNo;
    }
    /**
     *　对付费凭证信息进行核销处理并返回凭证号
     * @param dbManager
     * @param prpJpayRefMainDto
     * @return
     * @throws UserException
     * @throws SQLException
     * @throws Exception
     */
    public String payRefVerifyCoins(DBManager dbManager,PrpJpayRefMainDto prpJpayRefMainDto) throws UserException, SQLException, Exception
    {
        // Same structure as payRefVerify, but with a different URL-encoded prefix and coinsurance
        // records in place of reinsurance payments.
        String vsVoucherNo = URLEncoder.encode("协议共保收费完成，生成凭证");
        Collection detailDtoVec = prpJpayRefMainDto.getDetailDtos();
        // The coinsurance records come from getReinsPaymentDtos, so each element must be a
        // PrpJCoinsRefRecDto or the cast below throws ClassCastException.
        Collection coinsPaymentDtoVec = prpJpayRefMainDto.getReinsPaymentDtos();
        Collection vecVouchernoDtos = prpJpayRefMainDto.getVoucherNoVec();
		BLPrpJpayRefDetailFacade blPrpJpayRefDetailFacade = new BLPrpJpayRefDetailFacade();
        BLPrpJvoucherNoFacade blPrpJvoucherNoFacade = new BLPrpJvoucherNoFacade();
        BLPrpJpayRefMainFacade blPrpJpayRefMainFacade = new BLPrpJpayRefMainFacade();
        PrpJCoinsRefRecDto prpJCoinsRefRecDto;
        PrpJvoucherNoDto blPrpJvoucherNoDto = null;
        //操作 1细表  2凭证表 3共保收费 4主表
        String vsAccBookType = "";
        String vsAccBookCode = "";
        String vsCenterCode = "";
        String vsBranchCode = "";
        String vsYearMonth = "";
        String vsOldVoucherNo = "";
        String vsCurrency2 = "";
        // Collects settlement numbers from the coinsurance records so that records sharing a
        // settlement trigger one settlement update. For example, records with A, A, B lead to two
        // updates.
        Set settleNoSet = new HashSet();
        String settleNo;
        try{
            //插入付费细表
            Iterator iter = detailDtoVec.iterator();
            while (iter.hasNext()) {
                PrpJpayRefDetailDto prpJpayRefDetailDto = (PrpJpayRefDetailDto)iter.next();
                prpJpayRefDetailDto.setPayRefNo(prpJpayRefMainDto.getPayRefNo());
                blPrpJpayRefDetailFacade.insert(dbManager,prpJpayRefDetailDto);
            }
			//凭证表的保存
            iter = vecVouchernoDtos.iterator();
            while (iter.hasNext()) {
                blPrpJvoucherNoDto = (PrpJvoucherNoDto)iter.next();
                blPrpJvoucherNoDto.setPayRefNo(prpJpayRefMainDto.getPayRefNo());
                blPrpJvoucherNoDto.setOperateDate(prpJpayRefMainDto.getOperateDate());
                blPrpJvoucherNoFacade.insert(dbManager,blPrpJvoucherNoDto);
                vsVoucherNo = vsVoucherNo + blPrpJvoucherNoDto.getVoucherNo() + ",";
                //组装传到PrpJpayRefMainDto对象的属性
                vsAccBookType = blPrpJvoucherNoDto.getAccBookType();
                vsAccBookCode = blPrpJvoucherNoDto.getAccBookCode();
                vsCenterCode  = blPrpJvoucherNoDto.getCenterCode();
                vsBranchCode  = blPrpJvoucherNoDto.getBranchCode();
                vsYearMonth   = blPrpJvoucherNoDto.getYearMonth();
                vsOldVoucherNo = blPrpJvoucherNoDto.getVoucherNo();
                vsCurrency2   = blPrpJvoucherNoDto.getCurrency2();
            }
            //共保收费更新
            iter = coinsPaymentDtoVec.iterator();
            BLPrpJCoinsRefRecAction blPrpJCoinsRefRecAction = new BLPrpJCoinsRefRecAction();
            while (iter.hasNext()) {
                prpJCoinsRefRecDto = (PrpJCoinsRefRecDto)iter.next();
                prpJCoinsRefRecDto.setPayRefNo(prpJpayRefMainDto.getPayRefNo());
                // Each record gets a new DateTime as its payment reference date, while the main
                // record and settlements use the main DTO's operate date.
                prpJCoinsRefRecDto.setPayRefDate(new DateTime());
                prpJCoinsRefRecDto.setAccBookType(vsAccBookType);
                prpJCoinsRefRecDto.setAccBookCode(vsAccBookCode);
                prpJCoinsRefRecDto.setCenterCode(vsCenterCode);
                prpJCoinsRefRecDto.setBranchCode(vsBranchCode);
                prpJCoinsRefRecDto.setYearMonth(vsYearMonth);
                prpJCoinsRefRecDto.setVoucherNo(vsOldVoucherNo);
                // Both voucher-number fields receive the same value: the last voucher's number, or
                // an empty string when there were no vouchers.
                prpJCoinsRefRecDto.setLVoucherNo(vsOldVoucherNo);
                blPrpJCoinsRefRecAction.update(dbManager, prpJCoinsRefRecDto);
                settleNoSet.add(prpJCoinsRefRecDto.getSettleNo());
            }
            //对主表的保存
            prpJpayRefMainDto.setAccBookType(vsAccBookType);
            prpJpayRefMainDto.setAccBookCode(vsAccBookCode);
            prpJpayRefMainDto.setCenterCode(vsCenterCode);
            prpJpayRefMainDto.setBranchCode(vsBranchCode);
            prpJpayRefMainDto.setYearMonth(vsYearMonth);
            prpJpayRefMainDto.setVoucherNo(vsOldVoucherNo);
            prpJpayRefMainDto.setCurrency2(vsCurrency2);
            blPrpJpayRefMainFacade.insert(dbManager,prpJpayRefMainDto);
            // The settlements are walked in HashSet order, which is unspecified, so their update
            // order is not fixed.
            iter = settleNoSet.iterator();
            FjCoinsSettleDto fjCoinsSettleDto;
            BLFjCoinsSettleAction blFjCoinsSettleAction = new BLFjCoinsSettleAction();
            while (iter.hasNext()) {
                settleNo = (String)iter.next();
                //更新结算信息
                fjCoinsSettleDto = blFjCoinsSettleAction.findByPrimaryKey(dbManager, settleNo);
                fjCoinsSettleDto.setApprove2Date(prpJpayRefMainDto.getOperateDate());
                fjCoinsSettleDto.setApprover2Code(prpJpayRefMainDto.getPayRefCode());
                fjCoinsSettleDto.setSendFlag("2");
                fjCoinsSettleDto.setVoucherNo(vsOldVoucherNo);
                blFjCoinsSettleAction.update(dbManager, fjCoinsSettleDto);
            }
            // Trims the trailing comma under the same rule as payRefVerify, measured against this
            // method's own prefix.
            if(vsVoucherNo.length() > URLEncoder.encode("协议共保收费完成，生成凭证").length()){
                vsVoucherNo = vsVoucherNo.substring(0,vsVoucherNo.length()-1);
            }
        }catch (NumberFormatException e) {
            throw e;
        }catch(UserException ue){
            throw ue;
        }catch(SQLException se){
            throw se;
        }catch (Exception e){
            throw e;
        }
        return vsVoucherNo;
    }

}
