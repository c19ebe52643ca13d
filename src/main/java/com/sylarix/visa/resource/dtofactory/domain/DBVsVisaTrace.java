/*
 * Writes one row to the VsVsiaTrack table from a VsVisaTrackDto, using a DBManager passed in at
 * construction. The single insert method builds a 12-placeholder statement, prepares it in the
 * manager, binds each DTO field by position and executes it.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsVisaTrackDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 签单修改记录
 *
 */
public class DBVsVisaTrace 
{
    /** The DBManager instance */
    protected DBManager dbManager = null;
    
    /** The log object for DBVsVisaTrace */
    private static Log logger = LogFactory.getLog(DBVsVisaTrace.class);
    
    /** 
     * 构造函数
     * @param dbManager
     */
    public DBVsVisaTrace(DBManager dbManager) {
        // Stored as given and used for the one statement insert runs; nothing in this class opens
        // or closes it.
        this.dbManager = dbManager;
    }// constructor
    
    /**
     * 向数据库中插入记录
     * @param dto
     * @throws Exception
     */
    public void insert(VsVisaTrackDto dto) throws Exception
    {
        // These 12 column names must stay in step with the 12 placeholders and the setX indexes
        // below; the table name is used exactly as written.
        String mainStatement =
              " Insert Into VsVsiaTrack ( "
            + "centercode"
            + ", "
            + "flag"
            + ", "
            + "visacode"
            + ", "
            + "visaname"
            + ", "
            + "providercode"
            + ", "
            + "providername"
            + ", "
            + "Providertime"
            + ", "
            + "acceptercomcode"
            + ", "
            + "acceptername"
            + ", "
            + "statno"
            + ", "
            + "endno"
            + ", "
            + "remark"
            
        /*  insert语句左边 */
        + ")";
        String statement=mainStatement+
            " values"
            + "("
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            + ","
            + "?"
            
        /*  values后面 */
        + ")";
                
        // Fields are bound in the column order above, Providertime at index 7 through setDateTime
        // and the rest as strings, statno and endno included.
        this.dbManager.prepareStatement(statement);
        this.dbManager.setString(1, dto.getCentercode());
        this.dbManager.setString(2, dto.getFlag());
        this.dbManager.setString(3, dto.getVisacode());
        this.dbManager.setString(4, dto.getVisaname());
        this.dbManager.setString(5, dto.getProvidercode());
        this.dbManager.setString(6, dto.getProvidername());
        this.dbManager.setDateTime(7, dto.getProvidertime());
        this.dbManager.setString(8, dto.getAcceptercomcode());
        this.dbManager.setString(9, dto.getAcceptername());
        this.dbManager.setString(10, dto.getStatno());
        this.dbManager.setString(11, dto.getEndno());
        this.dbManager.setString(12, dto.getRemark());
        // Nothing is logged at debug level here; only the info line after a successful execute,
        // and any exception propagates to the caller.
        this.dbManager.executePreparedUpdate();
        logger.info("DBVsVisaTrace.insert() success!");
    }
    
    
}
