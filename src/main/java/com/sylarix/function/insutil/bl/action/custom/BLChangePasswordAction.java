/*
 * Stores a user's new password by replacing the plain password in the DTO with its upper-cased MD5
 * digest, then writing the whole DTO through DBPrpDuser on the caller's DBManager, so the caller
 * owns the connection.
 */
package com.sylarix.function.insutil.bl.action.custom;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDuser;
import com.sylarix.sysframework.common.util.EncryptUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.SQLException;

/**
 * 修改密码业务处理类
 * </p>
 */
public class BLChangePasswordAction {

    public void changePassword(PrpDuserDto prpDuserDto, DBManager dbManager) throws SQLException, Exception {
        DBPrpDuser dbPrpDuser = new DBPrpDuser(dbManager);

        String password = prpDuserDto.getPassword();
        String userCode = prpDuserDto.getUserCode();
        // The DTO is changed in place, so after the call the caller's object holds the digest, not
        // the plain text.
        password = EncryptUtils.md5(password).toUpperCase();
        prpDuserDto.setPassword(password);
        if (prpDuserDto != null) {
            dbPrpDuser.update(prpDuserDto);
        }
    }
}
