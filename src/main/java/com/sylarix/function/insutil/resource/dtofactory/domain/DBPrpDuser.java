/*
 * Reads and updates PrpDuser rows, each mapped to a PrpDuserDto of 21 columns, through the
 * DBManager given at construction. update and findByPrimaryKey use the statement held inside the
 * DBManager, so each one prepares, binds and executes in that order. findByConditions instead runs
 * SQL built from caller text and can return one page. Both finders use the same select list and
 * read it by position, so adding or moving a column means changing both mappings and the update's
 * placeholder numbers together.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PrpDuser (users) table access.
 */
public class DBPrpDuser {
    private static Log logger = LogFactory.getLog(DBPrpDuser.class);

    protected DBManager dbManager = null;

    public DBPrpDuser(DBManager aDBManager) {
        dbManager = aDBManager;
    }

    public void update(PrpDuserDto aPrpDuserDto) throws Exception {
        // Every column except UserCode is overwritten, including Password and both dates, so a DTO
        // that is only partly filled replaces the rest of the row with whatever it holds.
        String sql = "Update PrpDuser Set UserName = ?, UserEName = ?, Password = ?, Seal = ?, PasswordSetDate = ?, PasswordExpireDate = ?, ComCode = ?, MakeCom = ?, AccountCode = ?, Phone = ?, Mobile = ?, Address = ?, PostCode = ?, Email = ?, UserFlag = ?, LoginSystem = ?, NewUserCode = ?, ValidStatus = ?, ArticleCode = ?, Flag = ? Where UserCode = ?";
        logger.debug(sql);
        dbManager.prepareStatement(sql);
        dbManager.setString(1, aPrpDuserDto.getUserName());
        dbManager.setString(2, aPrpDuserDto.getUserEName());
        dbManager.setString(3, aPrpDuserDto.getPassword());
        dbManager.setString(4, aPrpDuserDto.getSeal());
        // The two dates are bound with setDateTime at places 5 and 6, matching PasswordSetDate and
        // PasswordExpireDate in the Set list.
        dbManager.setDateTime(5, aPrpDuserDto.getPasswordSetDate());
        dbManager.setDateTime(6, aPrpDuserDto.getPasswordExpireDate());
        dbManager.setString(7, aPrpDuserDto.getComCode());
        dbManager.setString(8, aPrpDuserDto.getMakeCom());
        dbManager.setString(9, aPrpDuserDto.getAccountCode());
        dbManager.setString(10, aPrpDuserDto.getPhone());
        dbManager.setString(11, aPrpDuserDto.getMobile());
        dbManager.setString(12, aPrpDuserDto.getAddress());
        dbManager.setString(13, aPrpDuserDto.getPostCode());
        dbManager.setString(14, aPrpDuserDto.getEmail());
        dbManager.setString(15, aPrpDuserDto.getUserFlag());
        dbManager.setString(16, aPrpDuserDto.getLoginSystem());
        dbManager.setString(17, aPrpDuserDto.getNewUserCode());
        dbManager.setString(18, aPrpDuserDto.getValidStatus());
        dbManager.setString(19, aPrpDuserDto.getArticleCode());
        dbManager.setString(20, aPrpDuserDto.getFlag());
        // Placeholder 21 is the UserCode in the Where clause; it picks the row, and this statement
        // never changes UserCode itself.
        dbManager.setString(21, aPrpDuserDto.getUserCode());
        // Nothing is returned, so this method tells the caller neither how many rows changed nor
        // whether the user code existed.
        dbManager.executePreparedUpdate();
    }

    public PrpDuserDto findByPrimaryKey(String userCode) throws Exception {
        String sql = "Select UserCode, UserName, UserEName, Password, Seal, PasswordSetDate, PasswordExpireDate, ComCode, MakeCom, AccountCode, Phone, Mobile, Address, PostCode, Email, UserFlag, LoginSystem, NewUserCode, ValidStatus, ArticleCode, Flag From PrpDuser Where UserCode = ?";
        logger.debug(sql);
        PrpDuserDto aPrpDuserDto = null;
        dbManager.prepareStatement(sql);
        dbManager.setString(1, userCode);
        ResultSet rs = dbManager.executePreparedQuery();
        // Only the first row is mapped; when no user code matches, the method returns null.
        if (rs.next()) {
            aPrpDuserDto = new PrpDuserDto();
            aPrpDuserDto.setUserCode(dbManager.getString(rs, 1));
            aPrpDuserDto.setUserName(dbManager.getString(rs, 2));
            aPrpDuserDto.setUserEName(dbManager.getString(rs, 3));
            aPrpDuserDto.setPassword(dbManager.getString(rs, 4));
            aPrpDuserDto.setSeal(dbManager.getString(rs, 5));
            // Column 6 is PasswordSetDate and column 7 is PasswordExpireDate; the extra argument
            // 16 goes to getDateTime unchanged here, and findByConditions passes the same 16.
            aPrpDuserDto.setPasswordSetDate(dbManager.getDateTime(rs, 16, 6));
            aPrpDuserDto.setPasswordExpireDate(dbManager.getDateTime(rs, 16, 7));
            aPrpDuserDto.setComCode(dbManager.getString(rs, 8));
            aPrpDuserDto.setMakeCom(dbManager.getString(rs, 9));
            aPrpDuserDto.setAccountCode(dbManager.getString(rs, 10));
            aPrpDuserDto.setPhone(dbManager.getString(rs, 11));
            aPrpDuserDto.setMobile(dbManager.getString(rs, 12));
            aPrpDuserDto.setAddress(dbManager.getString(rs, 13));
            aPrpDuserDto.setPostCode(dbManager.getString(rs, 14));
            aPrpDuserDto.setEmail(dbManager.getString(rs, 15));
            // UserFlag is column 16 of the select list; this 16 is a column index, separate from
            // the 16 passed to getDateTime above.
            aPrpDuserDto.setUserFlag(dbManager.getString(rs, 16));
            aPrpDuserDto.setLoginSystem(dbManager.getString(rs, 17));
            aPrpDuserDto.setNewUserCode(dbManager.getString(rs, 18));
            aPrpDuserDto.setValidStatus(dbManager.getString(rs, 19));
            aPrpDuserDto.setArticleCode(dbManager.getString(rs, 20));
            aPrpDuserDto.setFlag(dbManager.getString(rs, 21));
        }
        rs.close();
        return aPrpDuserDto;
    }

    /**
     * Rows matching the conditions; aStartRow is the page number (1-based, 0 = all rows) and
     * aNumberOfRows the page size.
     */
    public Collection findByConditions(String aSearchCondition, int aStartRow, int aNumberOfRows) throws Exception {
        String sql = "Select UserCode, UserName, UserEName, Password, Seal, PasswordSetDate, PasswordExpireDate, ComCode, MakeCom, AccountCode, Phone, Mobile, Address, PostCode, Email, UserFlag, LoginSystem, NewUserCode, ValidStatus, ArticleCode, Flag From PrpDuser Where " + aSearchCondition;
        logger.debug(sql);
        Collection arr = new ArrayList();
        // Runs the built text directly; unlike findByPrimaryKey, no value is bound, so the
        // condition must carry its own literals.
        ResultSet rs = dbManager.executeQuery(sql);
        int counter = 0;
        // Page 2 with 15 rows a page gives locate the offset 15; a page of 0 or less reads every
        // row.
        if (aStartRow > 1)
            dbManager.locate(rs, aNumberOfRows * (aStartRow - 1));
        while (rs.next()) {
            counter++;
            // With paging on, the row after the page is fetched and discarded when the loop stops.
            if (aStartRow > 0 && counter > aNumberOfRows)
                break;
            PrpDuserDto aPrpDuserDto = new PrpDuserDto();
            aPrpDuserDto.setUserCode(dbManager.getString(rs, 1));
            aPrpDuserDto.setUserName(dbManager.getString(rs, 2));
            aPrpDuserDto.setUserEName(dbManager.getString(rs, 3));
            // Password is read like any other text column, so each returned DTO carries it.
            aPrpDuserDto.setPassword(dbManager.getString(rs, 4));
            aPrpDuserDto.setSeal(dbManager.getString(rs, 5));
            aPrpDuserDto.setPasswordSetDate(dbManager.getDateTime(rs, 16, 6));
            aPrpDuserDto.setPasswordExpireDate(dbManager.getDateTime(rs, 16, 7));
            aPrpDuserDto.setComCode(dbManager.getString(rs, 8));
            aPrpDuserDto.setMakeCom(dbManager.getString(rs, 9));
            aPrpDuserDto.setAccountCode(dbManager.getString(rs, 10));
            aPrpDuserDto.setPhone(dbManager.getString(rs, 11));
            aPrpDuserDto.setMobile(dbManager.getString(rs, 12));
            aPrpDuserDto.setAddress(dbManager.getString(rs, 13));
            aPrpDuserDto.setPostCode(dbManager.getString(rs, 14));
            aPrpDuserDto.setEmail(dbManager.getString(rs, 15));
            aPrpDuserDto.setUserFlag(dbManager.getString(rs, 16));
            aPrpDuserDto.setLoginSystem(dbManager.getString(rs, 17));
            aPrpDuserDto.setNewUserCode(dbManager.getString(rs, 18));
            aPrpDuserDto.setValidStatus(dbManager.getString(rs, 19));
            aPrpDuserDto.setArticleCode(dbManager.getString(rs, 20));
            aPrpDuserDto.setFlag(dbManager.getString(rs, 21));
            arr.add(aPrpDuserDto);
        }
        rs.close();
        return arr;
    }

    /**
     * Page 0 with size 0 turns paging off, so every matching row is returned.
     */
    public Collection findByConditions(String aSearchCondition) throws Exception {
        return findByConditions(aSearchCondition, 0, 0);
    }
}
