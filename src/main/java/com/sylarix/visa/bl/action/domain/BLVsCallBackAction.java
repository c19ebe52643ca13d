/*
 * Keeps call-back registrations of invoices in VsCallBack. insertFP writes a row, check and
 * checkOverDue look for rows still at status '0', and updateUsedVsCallBack and insertBack move
 * those rows on through the shared setStatus. Methods that take a DBManager run on the caller's
 * connection and leave it open. findByConditions(String) and checkOverDue open their own
 * connection from the sysconst.VISA_JNDI setting and close it in a finally. Each prepared call
 * follows the order prepareStatement, then the binds, then execute, on that one DBManager.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.dto.domain.VsCallBackDto;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Call-back (回销) registrations of invoices, table VsCallBack. A row is written with VisaStatus 0
 * when an invoice is handed out with a date by which it must be used or given back; using the
 * invoice sets 1, giving it back sets 2.
 */
public class BLVsCallBackAction {
    private static Log logger = LogFactory.getLog(BLVsCallBackAction.class);

    /**
     * The column order here fixes the positions findByConditions reads, 1 for Logon through 15 for
     * Comcode. Adding or moving a column means moving those indexes too.
     */
    private static final String COLUMNS = "Logon,VisaPre,VisaSerialNo,VisaCode,VisaName,KeyinComcode,"
            + "KeyoutComcode,UseEndDate,OpUserCode,OpUserName,OpUserDate,Remark,Flag,VisaStatus,Comcode";

    /** 按条件查询回销登记(自开连接) */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        // All rows are copied into DTOs before the finally closes the connection, so the returned
        // collection stays readable afterwards.
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            return findByConditions(dbManager, conditions);
        } finally {
            dbManager.close();
        }
    }

    /** 按条件查询回销登记, conditions 可带 order by */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        // conditions goes in after WHERE exactly as written, so it may end with an ORDER BY but
        // must not be empty or null.
        String sql = "SELECT " + COLUMNS + " FROM VsCallBack WHERE " + conditions;
        logger.debug(sql);
        ResultSet rs = dbManager.executeQuery(sql);
        Collection collection = new ArrayList();
        while (rs.next()) {
            VsCallBackDto dto = new VsCallBackDto();
            dto.setLogon(dbManager.getLong(rs, 1));
            dto.setVisaPre(dbManager.getString(rs, 2));
            dto.setVisaSerialNo(dbManager.getString(rs, 3));
            dto.setVisaCode(dbManager.getString(rs, 4));
            dto.setVisaName(dbManager.getString(rs, 5));
            dto.setKeyinComcode(dbManager.getString(rs, 6));
            dto.setKeyoutComcode(dbManager.getString(rs, 7));
            // Both date columns are read with the same DateTime argument 13 that setStatus and
            // checkDate use.
            dto.setUseEndDate(dbManager.getDateTime(rs, 13, 8));
            dto.setOpUserCode(dbManager.getString(rs, 9));
            dto.setOpUserName(dbManager.getString(rs, 10));
            dto.setOpUserDate(dbManager.getDateTime(rs, 13, 11));
            dto.setRemark(dbManager.getString(rs, 12));
            dto.setFlag(dbManager.getString(rs, 13));
            dto.setVisaStatus(dbManager.getString(rs, 14));
            dto.setComcode(dbManager.getString(rs, 15));
            collection.add(dto);
        }
        rs.close();
        return collection;
    }

    /** 领用时登记回销 */
    public void insertFP(DBManager dbManager, VsCallBackDto dto) throws Exception {
        // Logon is left out of the insert, so its value is not taken from the DTO. check and
        // setStatus only find the row when the caller has set VisaStatus to '0'.
        dbManager.prepareStatement("INSERT INTO VsCallBack (VisaPre,VisaSerialNo,VisaCode,VisaName,"
                + "KeyinComcode,KeyoutComcode,UseEndDate,OpUserCode,OpUserName,OpUserDate,Remark,Flag,"
                + "VisaStatus,Comcode) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        dbManager.setString(1, dto.getVisaPre());
        dbManager.setString(2, dto.getVisaSerialNo());
        dbManager.setString(3, dto.getVisaCode());
        dbManager.setString(4, dto.getVisaName());
        dbManager.setString(5, dto.getKeyinComcode());
        dbManager.setString(6, dto.getKeyoutComcode());
        dbManager.setDateTime(7, dto.getUseEndDate());
        dbManager.setString(8, dto.getOpUserCode());
        dbManager.setString(9, dto.getOpUserName());
        dbManager.setDateTime(10, dto.getOpUserDate());
        dbManager.setString(11, dto.getRemark());
        dbManager.setString(12, dto.getFlag());
        dbManager.setString(13, dto.getVisaStatus());
        dbManager.setString(14, dto.getComcode());
        dbManager.executePreparedUpdate();
    }

    /** 该单证是否有待回销的登记 */
    public boolean check(DBManager dbManager, String visaSerialNo, String visaCode) throws Exception {
        dbManager.prepareStatement("SELECT COUNT(*) FROM VsCallBack WHERE VisaSerialNo = ? AND VisaCode = ? AND VisaStatus = '0'");
        dbManager.setString(1, visaSerialNo);
        dbManager.setString(2, visaCode);
        ResultSet rs = dbManager.executePreparedQuery();
        // COUNT(*) returns one row, but the rs.next() guard still gives 0 if none comes back.
        int count = rs.next() ? rs.getInt(1) : 0;
        rs.close();
        return count > 0;
    }

    /** 单证已使用: 待回销登记置为已使用 */
    public void updateUsedVsCallBack(DBManager dbManager, String visaSerialNo, String visaCode) throws Exception {
        // Passing null as the remark keeps the stored Remark, through NVL in setStatus.
        setStatus(dbManager, visaSerialNo, visaCode, "1", null);
    }

    /** 单证收回: 待回销登记置为已收回, 记下说明 */
    public void insertBack(DBManager dbManager, VsUnUsedMarkDto vsUnUsedMarkDto, String remark) throws Exception {
        setStatus(dbManager, vsUnUsedMarkDto.getVisaSerialNo(), vsUnUsedMarkDto.getVisaCode(), "2", remark);
    }

    private void setStatus(DBManager dbManager, String visaSerialNo, String visaCode, String status,
                           String remark) throws Exception {
        // Only rows still at status '0' match, so a registration already used or given back is not
        // changed again. An invoice with no pending row updates nothing and raises no error. A
        // null remark leaves Remark as it was, and OpUserDate is set to the time of the call.
        dbManager.prepareStatement("UPDATE VsCallBack SET VisaStatus = ?, Remark = NVL(?, Remark), OpUserDate = ?"
                + " WHERE VisaSerialNo = ? AND VisaCode = ? AND VisaStatus = '0'");
        dbManager.setString(1, status);
        dbManager.setString(2, remark);
        dbManager.setDateTime(3, new DateTime(DateTime.current(), 13));
        dbManager.setString(4, visaSerialNo);
        dbManager.setString(5, visaCode);
        dbManager.executePreparedUpdate();
    }

    /** 回销截止日期 useEndDate 不早于上级规定的 fromEndDate 时为 true */
    public boolean checkDate(String useEndDate, String fromEndDate) {
        // Both dates are parsed the same way and then compared. Equal dates give true, and so does
        // a use-end date later than the limit.
        return new DateTime(useEndDate, 13).compareTo(new DateTime(fromEndDate, 13)) >= 0;
    }

    /** 录入的号段中是否有待回销的单证 */
    public boolean checkNumber(Collection markInputDtoList) throws Exception {
        // Each range is checked through checkOverDue on its own connection. The first range with a
        // pending invoice returns true, and an empty collection gives false.
        for (Iterator it = markInputDtoList.iterator(); it.hasNext();) {
            MarkInputDto markInputDto = (MarkInputDto) it.next();
            if (checkOverDue(markInputDto.getStartSerialNo(), markInputDto.getEndSerialNo(),
                    markInputDto.getVisaCode())) {
                return true;
            }
        }
        return false;
    }

    /** 号段 startSerialNo..endSerialNo 中是否有待回销的单证 */
    public boolean checkOverDue(String startSerialNo, String endSerialNo, String visaCode) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // The code and both range bounds are bound as text. BETWEEN includes both ends, so a
            // pending row at startSerialNo or endSerialNo counts.
            dbManager.prepareStatement("SELECT COUNT(*) FROM VsCallBack WHERE VisaCode = ?"
                    + " AND VisaSerialNo BETWEEN ? AND ? AND VisaStatus = '0'");
            dbManager.setString(1, visaCode);
            dbManager.setString(2, startSerialNo);
            dbManager.setString(3, endSerialNo);
            ResultSet rs = dbManager.executePreparedQuery();
            int count = rs.next() ? rs.getInt(1) : 0;
            rs.close();
            return count > 0;
        } finally {
            dbManager.close();
        }
    }
}
