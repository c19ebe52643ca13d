/*
 * Changes the status, holder and company code of unused visa marks, one serial number at a time,
 * over the range given in a VsProvideDto, and checks that input ranges match the rows stored with
 * the expected status. Each batch method turns the start and end serials into longs and walks
 * every number in between. For each one it loads the row by formatted serial and visa code with
 * the inherited findByPrimaryKey, edits it in memory and writes it back with the inherited update,
 * all through the caller's DBManager. checkDetail instead builds one SQL condition per input range
 * and compares getCount with the range size.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.visa.bl.action.custom.BLConvertHelperAction;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsLevel;
import com.sylarix.visa.resource.dtofactory.domain.DBVsUnUsedMark;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * 业务逻辑层类文件
 */
public class BLVsUnUsedMarkAction extends BLVsUnUsedMarkActionBase
{
    private static Log logger = LogFactory.getLog(BLVsUnUsedMarkAction.class);

    public BLVsUnUsedMarkAction()
    {
    }

    /**
     * 转义SQL字符串中的单引号
     *
     * @param value
     * @return String
     */
    private static String escapeSql(String value)
    {
        // Doubles every single quote so a value can sit inside a quoted SQL literal, e.g. O'Neil
        // becomes O''Neil; a null input gives null back, which would then be joined into the SQL
        // as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 转换Dto
     *
     * @param dbManager
     * @param dto
     * @param actionName
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, VsUnUsedMarkDto dto, String actionName) throws Exception
    {

    }

    /**
     * 颁发
     *
     * @param dbManager
     * @param dto       void
     * @throws Exception
     */
    public void updatebatch(DBManager dbManager, VsProvideDto dto) throws Exception
    {
        VsUnUsedMarkDto vsunusedmarkDto;
        String strVisaCode = dto.getVisaCode();
        String startSerialNo = dto.getStartSerialNo();
        String endSerialNo = dto.getEndSerialNo();
        String strComCode = "";
        BLVsCodeAction blVsCodeAction = new BLVsCodeAction();
        blVsCodeAction.findByPrimaryKey(dbManager, strVisaCode).getVisaNoLength();
        BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
        // Both bounds are parsed as longs and the range is inclusive, so start "100" and end "102"
        // update three rows (100, 101, 102); non-numeric serials throw NumberFormatException
        // before any row is touched.
        for (long i = Long.parseLong(startSerialNo); i <= Long.parseLong(endSerialNo); i++)
        {
            // Long.toString drops any leading zeros, so each number is passed through
            // convertToVisaSerialNo with the configured sysconst.VISALENGTH before it is used as
            // the primary key together with the visa code.
            vsunusedmarkDto = findByPrimaryKey(dbManager, blConvertHelperAction.convertToVisaSerialNo(Integer.parseInt(AppConfig.get("sysconst.VISALENGTH")), Long.toString(i)), strVisaCode);
            // A mark still in the STORAGE status restarts its provide count at 1; any other mark
            // adds one to its count, so a count of 2 becomes 3.
            if (vsunusedmarkDto.getVisaStatus().equals(AppConfig.get("sysconst.VISASTATUS.STORAGE")))
            {
                vsunusedmarkDto.setProvideTimes(1);
            } else
            {
                vsunusedmarkDto.setProvideTimes(vsunusedmarkDto.getProvideTimes() + 1);
            }
            // Issuing marks the row PROVIDED and moves the holder fields to the accepter named in
            // the request.
            vsunusedmarkDto.setVisaStatus(AppConfig.get("sysconst.VISASTATUS.PROVIDED"));
            vsunusedmarkDto.setUserType(dto.getAccepterType());
            vsunusedmarkDto.setUserCode(dto.getAccepterCode());
            vsunusedmarkDto.setUserName(dto.getAccepterName());
            // Accepter type "1" takes the company code from the DBVsLevel row keyed by ("1",
            // accepter code); any other type uses the accepter code itself as the company code.
            // The lookup runs again on every pass of the loop.
            if (dto.getAccepterType().trim().equals("1"))
            {
                strComCode = new DBVsLevel(dbManager).findByPrimaryKey("1", dto.getAccepterCode()).getComCode();
                vsunusedmarkDto.setComCode(strComCode);
            } else
            {
                vsunusedmarkDto.setComCode(dto.getAccepterCode());
            }
            // Each row is written as soon as it is edited, so if a later serial fails, earlier
            // rows have already been sent through the shared DBManager; whether they stay depends
            // on the caller's transaction.
            update(dbManager, vsunusedmarkDto);
        }
    }

    /**
     * 颁发不确认收单
     *
     * @param dbManager
     * @param dto       void
     * @throws Exception
     */
    public void updateBatchNoConfirm(DBManager dbManager, VsProvideDto dto) throws Exception
    {
        VsUnUsedMarkDto vsunusedmarkDto;
        String strVisaCode = dto.getVisaCode();
        String startSerialNo = dto.getStartSerialNo();
        String endSerialNo = dto.getEndSerialNo();
        String strComCode = "";
        BLVsCodeAction blVsCodeAction = new BLVsCodeAction();
        blVsCodeAction.findByPrimaryKey(dbManager, strVisaCode).getVisaNoLength();
        BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
        // Same walk over the range as updatebatch, with the same provide-count and company-code
        // rules.
        for (long i = Long.parseLong(startSerialNo); i <= Long.parseLong(endSerialNo); i++)
        {
            vsunusedmarkDto = findByPrimaryKey(dbManager, blConvertHelperAction.convertToVisaSerialNo(Integer.parseInt(AppConfig.get("sysconst.VISALENGTH")), Long.toString(i)), strVisaCode);
            if (vsunusedmarkDto.getVisaStatus().equals(AppConfig.get("sysconst.VISASTATUS.STORAGE")))
            {
                vsunusedmarkDto.setProvideTimes(1);
            } else
            {
                vsunusedmarkDto.setProvideTimes(vsunusedmarkDto.getProvideTimes() + 1);
            }
            // Unlike updatebatch, the mark is put in the SENDING status rather than PROVIDED, so
            // the accepter still has to confirm receipt.
            vsunusedmarkDto.setVisaStatus(AppConfig.get("sysconst.VISASTATUS.SENDING"));
            vsunusedmarkDto.setUserType(dto.getAccepterType());
            vsunusedmarkDto.setUserCode(dto.getAccepterCode());
            vsunusedmarkDto.setUserName(dto.getAccepterName());
            if (dto.getAccepterType().trim().equals("1"))
            {
                strComCode = new DBVsLevel(dbManager).findByPrimaryKey("1", dto.getAccepterCode()).getComCode();
                vsunusedmarkDto.setComCode(strComCode);
            } else
            {
                vsunusedmarkDto.setComCode(dto.getAccepterCode());
            }
            // Written back row by row through the shared DBManager, as in updatebatch.
            update(dbManager, vsunusedmarkDto);
        }
    }

    /**
     * 按指定状态更新单证，机构置为颁发方
     *
     * @param dbManager
     * @param dto        void
     * @param visaStatus
     * @throws Exception
     */
    public void updateBatchNoConfirm(DBManager dbManager, VsProvideDto dto, String visaStatus) throws Exception
    {
        VsUnUsedMarkDto vsunusedmarkDto;
        String strVisaCode = dto.getVisaCode();
        String startSerialNo = dto.getStartSerialNo();
        String endSerialNo = dto.getEndSerialNo();
        String strComCode = "";
        BLVsCodeAction blVsCodeAction = new BLVsCodeAction();
        blVsCodeAction.findByPrimaryKey(dbManager, strVisaCode).getVisaNoLength();
        BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
        for (long i = Long.parseLong(startSerialNo); i <= Long.parseLong(endSerialNo); i++)
        {
            vsunusedmarkDto = findByPrimaryKey(dbManager, blConvertHelperAction.convertToVisaSerialNo(Integer.parseInt(AppConfig.get("sysconst.VISALENGTH")), Long.toString(i)), strVisaCode);
            if (vsunusedmarkDto.getVisaStatus().equals(AppConfig.get("sysconst.VISASTATUS.STORAGE")))
            {
                vsunusedmarkDto.setProvideTimes(1);
            } else
            {
                vsunusedmarkDto.setProvideTimes(vsunusedmarkDto.getProvideTimes() + 1);
            }
            // The status comes straight from the caller with no check against the configured
            // values.
            vsunusedmarkDto.setVisaStatus(visaStatus);
            // Only the status, provide count and company code change here; the company code is set
            // to the provider code, and the user type, code and name keep their stored values.
            vsunusedmarkDto.setComCode(dto.getProviderCode());
            update(dbManager, vsunusedmarkDto);
        }
    }

    /**
     * 取消颁发
     *
     * @param dbManager
     * @param dto       void
     * @throws Exception
     */
    public void updateCancelBatch(DBManager dbManager, VsProvideDto dto) throws Exception
    {
        VsUnUsedMarkDto vsunusedmarkDto;
        String strVisaCode = dto.getVisaCode();
        String startSerialNo = dto.getStartSerialNo();
        String endSerialNo = dto.getEndSerialNo();
        String strComCode = "";
        BLVsCodeAction blVsCodeAction = new BLVsCodeAction();
        blVsCodeAction.findByPrimaryKey(dbManager, strVisaCode).getVisaNoLength();
        BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
        for (long i = Long.parseLong(startSerialNo); i <= Long.parseLong(endSerialNo); i++)
        {
            vsunusedmarkDto = findByPrimaryKey(dbManager, blConvertHelperAction.convertToVisaSerialNo(Integer.parseInt(AppConfig.get("sysconst.VISALENGTH")), Long.toString(i)), strVisaCode);
            // Cancelling always sets the literal status "01" and leaves the provide count as it
            // was.
            vsunusedmarkDto.setVisaStatus("01");
            // The holder goes back to the provider, and the company code below follows the
            // provider type using the same rule that issuing applies to the accepter.
            vsunusedmarkDto.setUserType(dto.getProviderType());
            vsunusedmarkDto.setUserCode(dto.getProviderCode());
            vsunusedmarkDto.setUserName(dto.getProviderName());
            if (dto.getProviderType().trim().equals("1"))
            {
                strComCode = new DBVsLevel(dbManager).findByPrimaryKey("1", dto.getProviderCode()).getComCode();
                vsunusedmarkDto.setComCode(strComCode);
            } else
            {
                vsunusedmarkDto.setComCode(dto.getProviderCode());
            }
            update(dbManager, vsunusedmarkDto);
        }
    }

    /**
     * 收单
     *
     * @param dbManager
     * @param dto       void
     * @throws Exception
     */
    public void updateconfirmbatch(DBManager dbManager, VsProvideDto dto) throws Exception
    {
        VsUnUsedMarkDto vsunusedmarkDto;
        String strVisaCode = dto.getVisaCode();
        String startSerialNo = dto.getStartSerialNo();
        String endSerialNo = dto.getEndSerialNo();
        String strComCode = "";
        BLVsCodeAction blVsCodeAction = new BLVsCodeAction();
        blVsCodeAction.findByPrimaryKey(dbManager, strVisaCode).getVisaNoLength();
        BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
        for (long i = Long.parseLong(startSerialNo); i <= Long.parseLong(endSerialNo); i++)
        {
            vsunusedmarkDto = findByPrimaryKey(dbManager, blConvertHelperAction.convertToVisaSerialNo(Integer.parseInt(AppConfig.get("sysconst.VISALENGTH")), Long.toString(i)), strVisaCode);
            // Confirming receipt also bumps the provide count, by the same STORAGE rule as
            // issuing.
            if (vsunusedmarkDto.getVisaStatus().equals(AppConfig.get("sysconst.VISASTATUS.STORAGE")))
            {
                vsunusedmarkDto.setProvideTimes(1);
            } else
            {
                vsunusedmarkDto.setProvideTimes(vsunusedmarkDto.getProvideTimes() + 1);
            }
            // The confirmed mark returns to the STORAGE status under the accepter, so a later
            // issue of it restarts its provide count at 1.
            vsunusedmarkDto.setVisaStatus(AppConfig.get("sysconst.VISASTATUS.STORAGE"));
            vsunusedmarkDto.setUserType(dto.getAccepterType());
            vsunusedmarkDto.setUserCode(dto.getAccepterCode());
            vsunusedmarkDto.setUserName(dto.getAccepterName());
            if (dto.getAccepterType().trim().equals("1"))
            {
                strComCode = new DBVsLevel(dbManager).findByPrimaryKey("1", dto.getAccepterCode()).getComCode();
                vsunusedmarkDto.setComCode(strComCode);
            } else
            {
                vsunusedmarkDto.setComCode(dto.getAccepterCode());
            }
            update(dbManager, vsunusedmarkDto);
        }
    }

      /**
       * 收单，仅当strAction为"com"时写库
       *
       * @param dbManager
       * @param dto       void
       * @param strAction
       * @throws Exception
       */
      public void updateconfirmbatch(DBManager dbManager, VsProvideDto dto,String strAction) throws Exception
      {
          VsUnUsedMarkDto vsunusedmarkDto;
          String strVisaCode = dto.getVisaCode();
          String startSerialNo = dto.getStartSerialNo();
          String endSerialNo = dto.getEndSerialNo();
          String strComCode = "";
          BLVsCodeAction blVsCodeAction = new BLVsCodeAction();
          blVsCodeAction.findByPrimaryKey(dbManager, strVisaCode).getVisaNoLength();
          BLConvertHelperAction blConvertHelperAction = new BLConvertHelperAction();
          for (long i = Long.parseLong(startSerialNo); i <= Long.parseLong(endSerialNo); i++)
          {
              vsunusedmarkDto = findByPrimaryKey(dbManager, blConvertHelperAction.convertToVisaSerialNo(Integer.parseInt(AppConfig.get("sysconst.VISALENGTH")), Long.toString(i)), strVisaCode);
              if (vsunusedmarkDto.getVisaStatus().equals(AppConfig.get("sysconst.VISASTATUS.STORAGE")))
              {
                  vsunusedmarkDto.setProvideTimes(1);
              } else
              {
                  vsunusedmarkDto.setProvideTimes(vsunusedmarkDto.getProvideTimes() + 1);
              }
              vsunusedmarkDto.setVisaStatus(AppConfig.get("sysconst.VISASTATUS.STORAGE"));
              vsunusedmarkDto.setUserType(dto.getAccepterType());
              vsunusedmarkDto.setUserCode(dto.getAccepterCode());
              vsunusedmarkDto.setUserName(dto.getAccepterName());
              if (dto.getAccepterType().trim().equals("1"))
              {
                  strComCode = new DBVsLevel(dbManager).findByPrimaryKey("1", dto.getAccepterCode()).getComCode();
                  vsunusedmarkDto.setComCode(strComCode);
              } else
              {
                  vsunusedmarkDto.setComCode(dto.getAccepterCode());
              }
              // Only the action "com" writes the row; for any other value, including null, the row
              // is changed in memory and nothing is stored, so the call leaves the table as it
              // was.
              if(strAction!=null&&strAction.equals("com"))
              {
                  update(dbManager, vsunusedmarkDto);
              }
              if(strAction!=null&&strAction.equals("use"))
              {

              }

          }
      }

    /**
     * 检查详明
     *
     * @param dbManager
     * @param MarkInputDtoList
     * @param OperateType
     * @return boolean
     * @throws Exception
     */

    public boolean checkDetail(DBManager dbManager, Collection MarkInputDtoList, String OperateType) throws Exception
    {

        int serialCount = 0;   //应有的张数
        int realCount = 0;      //实际张数
        int pressBatchCount = 0;
        String condition = "";
        String strSql = "";
        String visaCode = "";
        String startserialno = "";
        String endserialno = "";
        String userType = "";
        String userCode = "";
        String remark = "";
        MarkInputDto markInputDto = null;
        new BLConvertHelperAction();
        new BLVsCallBackAction();
        Iterator itMarkInputDto = MarkInputDtoList.iterator();
        while (itMarkInputDto.hasNext())
        {
            markInputDto = (MarkInputDto) itMarkInputDto.next();
            visaCode = markInputDto.getVisaCode();
            startserialno = markInputDto.getStartSerialNo();
            endserialno = markInputDto.getEndSerialNo();
            userType = markInputDto.getUserType();
            userCode = markInputDto.getUserCode();
            remark = markInputDto.getRemark();
            // Expected number of marks in the range, inclusive: start "0001" and end "0010" give
            // 10. The long difference is cast to int.
            serialCount = (int) (Long.parseLong(endserialno) - Long.parseLong(startserialno) + 1);
            // Visa code, user type and the two serial bounds are quote-escaped and joined as
            // literals; the leading 1=1 lets every later part start with AND.
            condition = " 1=1 AND VisaCode='" + escapeSql(visaCode) + "'";
            condition = condition + " AND UserCode='" + escapeSql(remark) + "'";
            condition = condition + " AND userType='" + escapeSql(userType) + "'";
            // BETWEEN compares the serials as strings, so the count only lines up with serialCount
            // when stored serials and both bounds share one length.
            condition = condition + " AND VisaSerialNo Between '" + escapeSql(startserialno) + "'"
                    + " AND '" + escapeSql(endserialno) + "'";

            // 按操作类型限定单证状态
            if (OperateType.equals(AppConfig.get("sysconst.VISAOPERATE.USEREADY")))
                condition += " AND VisaStatus in ('01','02')";
            else if (OperateType.equals(AppConfig.get("sysconst.VISAOPERATE.PROVIDE")))
                condition += " AND VisaStatus in ('01')";
            else if (OperateType.equals(AppConfig.get("sysconst.VISAOPERATE.USEREADYOVER")) || OperateType.equals(AppConfig.get("sysconst.VISAOPERATE.USED")))
                condition += " AND VisaStatus in ('03')";
            else if ("return".equals(OperateType))
                condition += " AND VisaStatus in ('01','12') and UserCode = '" + escapeSql(remark) + "' ";
            else
                condition += " AND VisaStatus = '" + escapeSql(markInputDto.getVisaStatus()) + "'";
            // By this point the condition also carries a VisaStatus filter chosen from
            // OperateType; a type that matches none of the configured operations uses the input's
            // own visa status. A null OperateType throws at the first equals.
            realCount = getCount(dbManager, condition);
            // The first range whose row count differs from its expected count ends the check with
            // false and later ranges are not queried; an empty collection passes and returns true.
            if (realCount != serialCount) return false;
        }
        return true;
    }


    /**
     * 获得批次相关张数
     *
     * @param dbManager
     * @param conditions 生成批次的匹配条件
     * @return int
     * @throws java.lang.Exception
     */
    public int getPressBatchCount(DBManager dbManager, String conditions) throws Exception
    {
        DBVsUnUsedMark dbVsUnUsedMark = new DBVsUnUsedMark(dbManager);
        // A blank condition becomes 1=1 so the count covers the whole table; a null condition
        // throws on trim.
        if (conditions.trim().length() == 0)
        {
            conditions = "1=1";
        }
        int count = dbVsUnUsedMark.getPressBatchCount(conditions);
        return count;

    }


    /**
     * 用户所属机构的上级机构为指定中心机构时返回false，否则返回true
     *
     * @param centerCode 中心机构代码
     * @param userCode   检查用户
     * @return boolean
     * @throws Exception
     */
    public boolean checkUser(String centerCode, String userCode) throws Exception
    {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        BLPrpDuser blPrpDuser = new BLPrpDuser();
        String strUserCenterCode = null;
        String strCenterCode = null;
        try
        {
            // Looks up the user, then that user's company, and keeps the company's upper company
            // code; only the first row of each result is read.
            blPrpDuser.query(" usercode = '" + escapeSql(userCode) + "'");
            blPrpDcompany.query(" comcode = '" + blPrpDuser.getArr(0).getComCode() + "'");
            strUserCenterCode = blPrpDcompany.getArr(0).getUpperComCode();
            // Finds the company whose code equals centerCode, provided both its centerflag and
            // flag are '1'.
            String condition = "centerflag = '1' and flag = '1' and ( comcode = '" + escapeSql(centerCode) + "')";
            blPrpDcompany.query(condition);
            for (int i = 0; i < blPrpDcompany.getSize(); i++)
            {
                strCenterCode = blPrpDcompany.getArr(i).getComCode();
                // If the user's upper company is that center company, e.g. both are "A100", the
                // result is false; no match, or no qualifying center row, gives true.
                if (strUserCenterCode.equals(strCenterCode))
                {
                    return false;
                }
            }
            return true;
        } catch (Exception e)
        {
            // Any failure is rethrown unchanged, so the method never turns a lookup error into
            // true or false.
            throw e;
        }
    }

    /**
     * 用户所属机构的上级机构为指定中心机构时返回false，否则返回true
     *
     * @param centerCode 中心机构代码
     * @param userCode   检查用户
     * @return boolean
     * @throws java.lang.Exception
     */
    public boolean checkDetail(String centerCode, String userCode) throws Exception
    {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        BLPrpDuser blPrpDuser = new BLPrpDuser();
        String strUserCenterCode = null;
        String strCenterCode = null;
        try
        {
            // Same lookups and result as checkUser: false only when the user's company's upper
            // company is the given center company with both flags '1'.
            blPrpDuser.query(" usercode = '" + escapeSql(userCode) + "'");
            blPrpDcompany.query(" comcode = '" + blPrpDuser.getArr(0).getComCode() + "'");
            strUserCenterCode = blPrpDcompany.getArr(0).getUpperComCode();
            String condition = "centerflag = '1' and flag = '1' and ( comcode = '" + escapeSql(centerCode) + "')";
            blPrpDcompany.query(condition);
            for (int i = 0; i < blPrpDcompany.getSize(); i++)
            {
                strCenterCode = blPrpDcompany.getArr(i).getComCode();
                if (strUserCenterCode.equals(strCenterCode))
                {
                    return false;
                }
            }
            return true;
        } catch (Exception e)
        {
            throw e;
        }
    }

}
