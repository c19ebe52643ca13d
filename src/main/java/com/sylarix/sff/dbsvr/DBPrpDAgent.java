/*
 * Persists and loads agent rows of table PrpDagent, using the getters and setters inherited from
 * PrpDAgentSchema as the row image. Most operations come in two forms: one takes an already open
 * DbPool and only runs SQL, the other opens a DbPool on the data source named by the
 * DDCCDATASOURCE config property, calls the first, and closes the pool. The write wrappers also
 * begin a transaction, commit on success, and roll back and rethrow on failure. insert and update
 * bind this object's fields to prepared-statement placeholders, while delete, getInfo and
 * findByComAndRisk build SQL text with values quoted through escapeSql. getInfo fills this object
 * itself, whereas the finder methods return a Vector of fresh PrpDAgentSchema objects, one per
 * result row.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpDAgentSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema bean, so the record's fields live in this object: insert and update read them
 * through the inherited getters, and getInfo overwrites them through the setters.
 */
public class DBPrpDAgent extends PrpDAgentSchema
{

    public DBPrpDAgent()
    {
    }

    // doubles single quotes so the value stays inside its SQL literal
    private static String escapeSql(String value)
    {
        // A null value stays null, and concatenating it into SQL puts the four letters null inside
        // the quotes; for example a'b becomes a''b, so the quote ends up as data rather than
        // closing the literal.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Inserts one row from the current field values without opening, committing or closing
     * anything, so the caller owns the connection and the transaction; the no-argument insert()
     * shows the expected begin, commit or rollback sequence around it.
     */
    public void insert(DbPool dbpool)
        throws Exception
    {
        // The column list holds 44 names and there are 44 placeholders; the setter calls below
        // must follow exactly this column order, so adding a column means adding a name, a
        // question mark and a setter call at the same position.
        String strSQL = " Insert Into PrpDagent( AgentCode, AgentName, AgentKindCode, AddressName, PostCode, AgentType, PermitNo, LinkerName, BargainDate, PhoneNumber, FaxNumber, ComCode, HandlerCode, UpperAgentCode, NewAgentCode, ValidStatus, ArticleCode, Flag, Credentials, CreStartDate, CreEndDate, AgentShortName , CreaterCode    , CreateTime     , UpdaterCode    , UpdateDate     , Mobile         , AgenteName     , PermitFlag     , PrincipalName  , AcqstartDate   , AcqendDate     , Email          , NetadDress     , Bank           , Account        , LowerviewFlag  , province, city, bankCode, accountType, payee, accountFlag,  routeNum  ) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        // nPos is the 1-based JDBC parameter index, advanced after each bind so that the n-th call
        // fills the n-th placeholder.
        int nPos = 1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(nPos++, getAgentCode());
        dbpool.setString(nPos++, getAgentName());
        dbpool.setString(nPos++, getAgentKindCode());
        dbpool.setString(nPos++, getAddressName());
        dbpool.setString(nPos++, getPostCode());
        dbpool.setString(nPos++, getAgentType());
        dbpool.setString(nPos++, getPermitNo());
        dbpool.setString(nPos++, getLinkerName());
        // BargainDate, AcqstartDate and AcqendDate are bound with setDateTime, so DbPool treats
        // their string values as dates for these columns.
        dbpool.setDateTime(nPos++, getBargainDate());
        dbpool.setString(nPos++, getPhoneNumber());
        dbpool.setString(nPos++, getFaxNumber());
        dbpool.setString(nPos++, getComCode());
        dbpool.setString(nPos++, getHandlerCode());
        dbpool.setString(nPos++, getUpperAgentCode());
        dbpool.setString(nPos++, getNewAgentCode());
        dbpool.setString(nPos++, getValidStatus());
        dbpool.setString(nPos++, getArticleCode());
        dbpool.setString(nPos++, getFlag());
        dbpool.setString(nPos++, getCredentials());
        // CreStartDate and CreEndDate are bound as plain strings, although getInfo reads the same
        // columns back with getDate.
        dbpool.setString(nPos++, getCreStartDate());
        dbpool.setString(nPos++, getCreEndDate());
        dbpool.setString(nPos++, getAgentShortName());
        dbpool.setString(nPos++, getCreaterCode());
        dbpool.setString(nPos++, getCreateTime());
        dbpool.setString(nPos++, getUpdaterCode());
        dbpool.setString(nPos++, getUpdateDate());
        dbpool.setString(nPos++, getMobile());
        dbpool.setString(nPos++, getAgenteName());
        dbpool.setString(nPos++, getPermitFlag());
        dbpool.setString(nPos++, getPrincipalName());
        dbpool.setDateTime(nPos++, getAcqstartDate());
        dbpool.setDateTime(nPos++, getAcqendDate());
        dbpool.setString(nPos++, getEmail());
        dbpool.setString(nPos++, getNetadDress());
        dbpool.setString(nPos++, getBank());
        dbpool.setString(nPos++, getAccount());
        dbpool.setString(nPos++, getLowerviewFlag());
        dbpool.setString(nPos++, getProvince());
        dbpool.setString(nPos++, getCity());
        dbpool.setString(nPos++, getBankCode());
        dbpool.setString(nPos++, getAccountType());
        dbpool.setString(nPos++, getPayee());
        dbpool.setString(nPos++, getAccountFlag());
        dbpool.setString(nPos++, getRouteNum());
        // Runs the bound insert; closePreparedStatement follows only when it returns normally.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Self-contained insert: opens a pool and wraps insert(dbpool) in its own transaction, so the
     * row is either committed or, on any exception, rolled back before the exception is rethrown
     * unchanged.
     */
    public void insert()
        throws Exception
    {
        DbPool dbpool = new DbPool();
        // open runs before the try, so a failure to obtain the connection propagates directly with
        // no rollback or close attempted.
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            // The finally block runs close on both the success and failure paths, so close may be
            // invoked more than once per call.
            dbpool.close();
        }
        catch(Exception ex)
        {
            // Rollback comes before close so the uncommitted insert is undone on the same
            // connection it was made on.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    }

    
    /**
     * Deletes every row whose AgentCode equals the argument, building the condition as a quoted
     * literal through escapeSql; a null code yields the text AgentCode = 'null'. Runs inside
     * whatever transaction the caller holds.
     */
    public void delete(DbPool dbpool, String AgentCode)
        throws Exception
    {
        String strSQL = " Delete From PrpDagent Where AgentCode = '" + escapeSql(AgentCode) + "'";
        dbpool.delete(strSQL);
    }

    /**
     * Same open, begin, commit or rollback-and-rethrow, close sequence as insert(), around
     * delete(dbpool, AgentCode).
     */
    public void delete(String AgentCode)
        throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            delete(dbpool, AgentCode);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch(Exception ex)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * Rewrites each listed column of the row identified by this object's AgentCode with the
     * current field values; like insert(dbpool), it leaves transaction control to the caller.
     */
    public void update(DbPool dbpool)
        throws Exception
    {
        // 44 SET placeholders plus one in the WHERE clause make 45; as with insert, the binding
        // order below must match this text.
        String strSQL = " Update PrpDagent Set AgentCode = ?, AgentName = ?, AgentKindCode = ?, AddressName =?, PostCode =?, AgentType = ?, PermitNo = ?, LinkerName = ?, BargainDate =?, PhoneNumber = ?, FaxNumber = ?, ComCode = ?, HandlerCode = ?, UpperAgentCode = ?, NewAgentCode = ?, ValidStatus = ?, ArticleCode = ?, Flag =?, Credentials =?, CreStartDate =?, CreEndDate =?, AgentShortName =?, CreaterCode    =?, CreateTime     =?, UpdaterCode    =?, UpdateDate     =?, Mobile         =?, AgenteName     =?, PermitFlag     =?, PrincipalName  =?, AcqstartDate   =?, AcqendDate     =?, Email          =?, NetadDress     =?, Bank           =?, Account        =?, LowerviewFlag  =?, province =?, city =?, bankCode =?, accountType =?, payee =?,  accountFlag = ?,  routeNum = ?  Where AgentCode = ?";
 
        int nPos = 1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(nPos++, getAgentCode());
        dbpool.setString(nPos++, getAgentName());
        dbpool.setString(nPos++, getAgentKindCode());
        dbpool.setString(nPos++, getAddressName());
        dbpool.setString(nPos++, getPostCode());
        dbpool.setString(nPos++, getAgentType());
        dbpool.setString(nPos++, getPermitNo());
        dbpool.setString(nPos++, getLinkerName());
        dbpool.setDateTime(nPos++, getBargainDate());
        dbpool.setString(nPos++, getPhoneNumber());
        dbpool.setString(nPos++, getFaxNumber());
        dbpool.setString(nPos++, getComCode());
        dbpool.setString(nPos++, getHandlerCode());
        dbpool.setString(nPos++, getUpperAgentCode());
        dbpool.setString(nPos++, getNewAgentCode());
        dbpool.setString(nPos++, getValidStatus());
        dbpool.setString(nPos++, getArticleCode());
        dbpool.setString(nPos++, getFlag());
        dbpool.setString(nPos++, getCredentials());
        dbpool.setString(nPos++, getCreStartDate());
        dbpool.setString(nPos++, getCreEndDate());
        dbpool.setString(nPos++, getAgentShortName());
        dbpool.setString(nPos++, getCreaterCode());
        dbpool.setString(nPos++, getCreateTime());
        dbpool.setString(nPos++, getUpdaterCode());
        dbpool.setString(nPos++, getUpdateDate());
        dbpool.setString(nPos++, getMobile());
        dbpool.setString(nPos++, getAgenteName());
        dbpool.setString(nPos++, getPermitFlag());
        dbpool.setString(nPos++, getPrincipalName());
        dbpool.setDateTime(nPos++, getAcqstartDate());
        dbpool.setDateTime(nPos++, getAcqendDate());
        dbpool.setString(nPos++, getEmail());
        dbpool.setString(nPos++, getNetadDress());
        dbpool.setString(nPos++, getBank());
        dbpool.setString(nPos++, getAccount());
        dbpool.setString(nPos++, getLowerviewFlag());
        dbpool.setString(nPos++, getProvince());
        dbpool.setString(nPos++, getCity());
        dbpool.setString(nPos++, getBankCode());
        dbpool.setString(nPos++, getAccountType());
        dbpool.setString(nPos++, getPayee());
        dbpool.setString(nPos++, getAccountFlag());
        dbpool.setString(nPos++, getRouteNum());
        // The 45th parameter binds AgentCode again for the WHERE clause, so the row is located by
        // the current code and AgentCode is set to that same value; this method cannot change an
        // agent's code, and if no row has that code the statement updates zero rows.
        dbpool.setString(nPos++, getAgentCode());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Transactional wrapper for update(dbpool), following the same sequence as insert().
     */
    public void update()
        throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch(Exception ex)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * Loads the first row whose AgentCode matches into this object and returns 0; when no row
     * matches, it returns 100 and leaves the fields untouched.
     */
    public int getInfo(DbPool dbpool, String AgentCode)
        throws Exception
    {
        int nReturn = 0;
        // Select * means the name-based reads below depend on the table's column names, not on
        // column order.
        String strSQL = " Select * From PrpDagent Where AgentCode = '" + escapeSql(AgentCode) + "'";
        ResultSet rs = dbpool.query(strSQL);
        // Only the first row is read; columns are fetched by name, so a renamed or dropped column
        // makes the getter throw SQLException rather than leave a field empty.
        if(rs.next())
        {
            setAgentCode(rs.getString("agentCode"));
            setAgentName(rs.getString("agentName"));
            setAddressName(rs.getString("addressName"));
            setAgentKindCode(rs.getString("agentKindCode"));
            setPostCode(rs.getString("postCode"));
            setAgentType(rs.getString("agentType"));
            setPermitNo(rs.getString("permitNo"));
            setLinkerName(rs.getString("linkerName"));
            // Date columns are read with getDate and turned into text by concatenating an empty
            // string: a present value gives the java.sql.Date form yyyy-mm-dd, and a SQL null
            // gives the literal string null rather than a null field.
            setBargainDate(rs.getDate("bargainDate")+"");
            setPhoneNumber(rs.getString("phoneNumber"));
            setFaxNumber(rs.getString("faxNumber"));
            setComCode(rs.getString("comCode"));
            setHandlerCode(rs.getString("handlerCode"));
            setUpperAgentCode(rs.getString("upperAgentCode"));
            setNewAgentCode(rs.getString("newAgentCode"));
            setValidStatus(rs.getString("validStatus"));
            setArticleCode(rs.getString("articleCode"));
            setFlag(rs.getString("flag"));
            setCredentials(rs.getString("credentials"));
            setCreStartDate(rs.getDate("creStartDate")+"");
            setCreEndDate(rs.getDate("creEndDate")+"");
            setAgentShortName(rs.getString("AgentShortName"));
            setCreaterCode(rs.getString("CreaterCode"));
            setCreateTime(rs.getString("CreateTime"));
            setUpdaterCode(rs.getString("UpdaterCode"));
            setUpdateDate(rs.getString("UpdateDate"));
            setMobile(rs.getString("Mobile"));
            setAgenteName(rs.getString("AgenteName"));
            setPermitFlag(rs.getString("PermitFlag"));
            setPrincipalName(rs.getString("PrincipalName"));
            setAcqstartDate(rs.getDate("AcqstartDate")+"");
            setAcqendDate(rs.getDate("AcqendDate")+"");
            setEmail(rs.getString("Email"));
            setNetadDress(rs.getString("NetadDress"));
            setBank(rs.getString("Bank"));
            setAccount(rs.getString("Account"));
            setLowerviewFlag(rs.getString("LowerviewFlag"));
            setProvince(rs.getString("Province"));
            setCity(rs.getString("City"));
            setBankCode(rs.getString("BankCode"));
            setAccountType(rs.getString("AccountType"));
            setPayee(rs.getString("Payee"));
            setAccountFlag(rs.getString("accountFlag"));
            setRouteNum(rs.getString("routeNum"));
            // 0 signals found and the 100 below signals not found, so callers compare against
            // these two values.
            nReturn = 0;
        } else
        {
            nReturn = 100;
        }
        rs.close();
        return nReturn;
    }

    /**
     * Read-only wrapper: opens a pool without starting a transaction, delegates to getInfo(dbpool,
     * AgentCode) and returns its 0 or 100.
     */
    public int getInfo(String AgentCode)
        throws Exception
    {
        int nRet = 0;
        DbPool dbpool = new DbPool();
        // Reads the data source name from the DDCCDATASOURCE property, the same key each wrapper
        // in this class uses.
        String strDataSource = SysConfig.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            nRet = getInfo(dbpool, AgentCode);
            dbpool.close();
        }
        catch(Exception ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
        return nRet;
    }

    /**
     * open, fetch and close have empty bodies, so calling them has no effect on this object or on
     * any connection; this close is unrelated to DbPool.close.
     */
    public void open(String strSQL)
    {
    }

    public void fetch(int delta)
    {
    }

    public void close()
    {
    }

    /**
     * Counts rows of PrpDagent matching strWhere, which is appended verbatim after WHERE and must
     * therefore be a complete condition such as ValidStatus = '1'.
     */
    public int getCount(DbPool dbpool, String strWhere)
        throws Exception
    {
        int nReturn = 0;
        String strSQL = " SELECT COUNT(*) FROM PrpDagent WHERE " + strWhere;
        // The assembled statement is passed through SqlUtils.getWherePartForGetCount, and the text
        // it returns, not strSQL as built above, is what gets executed.
        strSQL = SqlUtils.getWherePartForGetCount(strSQL);

        ResultSet rs = dbpool.query(strSQL);
        // COUNT(*) yields one row; if none comes back, the method returns the initial 0.
        if(rs.next())
        {
            nReturn = rs.getInt(1);
            rs.close();
        }
        return nReturn;
    }

    /**
     * Opens its own pool with no transaction and returns getCount(dbpool, strWhere); exceptions
     * are rethrown after close.
     */
    public int getCount(String strWhere)
        throws Exception
    {
        int nReturn = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try
        {
            nReturn = getCount(dbpool, strWhere);
            dbpool.close();
        }
        catch(Exception ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
        return nReturn;
    }

    /**
     * Opens a pool and returns the rows from findByConditions(dbpool, strWhere); SQLException and
     * NamingException are caught and rethrown after close, and any other exception still passes
     * through the finally close.
     */
    public Vector findByConditions(String strWhere)
        throws Exception, SQLException, NamingException
    {
        Vector v = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try
        {
            v = findByConditions(dbpool, strWhere);
            dbpool.close();
        }
        catch(SQLException ex)
        {
            dbpool.close();
            throw ex;
        }
        catch(NamingException ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
        return v;
    }
 
    /**
     * Despite the parameter name, strWhere is passed to dbpool.query as the entire statement, so
     * callers must supply a full SELECT whose result includes every column read below, such as
     * select * from PrpDagent with a condition.
     */
    public Vector findByConditions(DbPool dbpool, String strWhere)
        throws SQLException, NamingException
    {
        // Returns an empty Vector, not null, when the query produces no rows.
        Vector v = new Vector();
        PrpDAgentSchema schema = null;
        ResultSet rs = dbpool.query(strWhere);
        while(rs.next())
        {
            // A new plain PrpDAgentSchema is made per row, so the results share no state with this
            // object or with each other, and this object's own fields are left unchanged.
            schema = new PrpDAgentSchema();
            schema.setAgentCode(rs.getString("agentCode"));
            schema.setAgentName(rs.getString("agentName"));
            schema.setAddressName(rs.getString("addressName"));
            schema.setPostCode(rs.getString("postCode"));
            schema.setAgentType(rs.getString("agentType"));
            schema.setPermitNo(rs.getString("permitNo"));
            schema.setLinkerName(rs.getString("linkerName"));
            // Date columns become strings by concatenation, giving yyyy-mm-dd text, or the string
            // null for SQL null, the same as in getInfo.
            schema.setBargainDate(rs.getDate("bargainDate")+"");
            schema.setPhoneNumber(rs.getString("phoneNumber"));
            schema.setFaxNumber(rs.getString("faxNumber"));
            schema.setComCode(rs.getString("comCode"));
            schema.setHandlerCode(rs.getString("handlerCode"));
            schema.setUpperAgentCode(rs.getString("upperAgentCode"));
            schema.setNewAgentCode(rs.getString("newAgentCode"));
            schema.setValidStatus(rs.getString("validStatus"));
            schema.setArticleCode(rs.getString("articleCode"));
            schema.setFlag(rs.getString("flag"));
            schema.setAgenteName(rs.getString("AgenteName"));
            schema.setPermitFlag(rs.getString("PermitFlag"));
            schema.setPrincipalName(rs.getString("PrincipalName"));
            schema.setMobile(rs.getString("Mobile"));
            schema.setEmail(rs.getString("Email"));
            schema.setNetadDress(rs.getString("NetadDress"));
            schema.setBank(rs.getString("Bank"));
            schema.setAccount(rs.getString("Account"));
            schema.setLowerviewFlag(rs.getString("LowerviewFlag"));
            schema.setAgentShortName(rs.getString("AgentShortName"));
            schema.setCreaterCode(rs.getString("CreaterCode"));
            schema.setCreateTime(rs.getString("CreateTime"));
            schema.setUpdaterCode(rs.getString("UpdaterCode"));
            schema.setUpdateDate(rs.getString("UpdateDate"));
            schema.setAgentKindCode(rs.getString("agentKindCode"));
            schema.setCredentials(rs.getString("credentials"));
            schema.setCreStartDate(rs.getDate("creStartDate")+"");
            schema.setCreEndDate(rs.getDate("creEndDate")+"");
            schema.setAcqstartDate(rs.getDate("AcqstartDate")+"");
            schema.setAcqendDate(rs.getDate("AcqendDate")+"");
            schema.setProvince(rs.getString("Province"));
            schema.setCity(rs.getString("City"));
            schema.setBankCode(rs.getString("BankCode"));
            schema.setAccountType(rs.getString("AccountType"));
            schema.setPayee(rs.getString("Payee"));
            schema.setAccountFlag(rs.getString("accountFlag"));
            schema.setRouteNum(rs.getString("routeNum"));
            // Rows keep the order in which the caller's SQL returns them.
            v.add(schema);
        }
        rs.close();
        return v;
    }                      

    /**
     * Opens a pool and returns findByComAndRisk(dbpool, ...) with the same arguments; exception
     * handling matches findByConditions(String).
     */
    public Vector findByComAndRisk(String strComCode, String strRiskCode, String strAgentType, String strCurrentDate)
        throws Exception, SQLException, NamingException
    {
        Vector v = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try
        {
            v = findByComAndRisk(dbpool, strComCode, strRiskCode, strAgentType, strCurrentDate);
            dbpool.close();
        }
        catch(SQLException ex)
        {
            dbpool.close();
            throw ex;
        }
        catch(NamingException ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
        return v;
    }
    
    /**
     * Lists agents with ValidStatus '1' and the given AgentType that have a prpdagreedetail row
     * for strRiskCode and a PrpDagreement with ValidStatus '1' whose StartDate to EndDate range
     * contains strCurrentDate, which must be yyyy-mm-dd text for TO_DATE. Each argument is quoted
     * through escapeSql, and results come back sorted by AgentCode.
     */
    public Vector findByComAndRisk(DbPool dbpool, String strComCode, String strRiskCode, String strAgentType,String strCurrentDate)
        throws SQLException, NamingException
    {
        Vector v = new Vector();
        // In the company test, AND binds tighter than OR: an agent registered directly at
        // strComCode passes regardless of LowerViewFlag, while any other agent passes only if
        // LowerViewFlag is 'Y' and its company is on the CONNECT BY chain. That chain starts at
        // strComCode and, because each next row's comcode must equal the prior row's uppercomcode,
        // climbs to the parent, the grandparent and so on. It stops after a company whose
        // uppercomcode equals its own code. E.g. branch B under A under root R, whose upper is R,
        // yields B, A, R.
        String strWhere =  "select * From prpdagent "
        				+" Where ValidStatus='1' AND AgentType = '"+escapeSql(strAgentType)+"' "
                        +" AND ( "
                        +" ComCode = '"+escapeSql(strComCode)+"'"
                        +" OR  ComCode IN("
                        +" select comcode from prpdcompany "
                        +" Start With  comcode = '"+escapeSql(strComCode)+"' "
                        +" Connect by prior uppercomcode=comcode "
                        +" and prior comcode!=uppercomcode) AND LowerViewFlag='Y' "
                        +" ) "
                        +" AND agentcode in (select agentcode from prpdagreedetail WHERE riskcode='"+escapeSql(strRiskCode)+"') "
                        +" AND agentcode in(SELECT agentcode FROM PrpDagreement "
                        +" WHERE StartDate<=TO_DATE('"+escapeSql(strCurrentDate)+"','yyyy-mm-dd') "
                        +" AND EndDate>=TO_DATE('"+escapeSql(strCurrentDate)+"','yyyy-mm-dd') AND ValidStatus='1')"
                        +" ORDER BY AgentCode";
        PrpDAgentSchema schema = null;
        ResultSet rs = null;
        // The column mapping below matches findByConditions, so a change in the table's columns
        // must be made in getInfo, findByConditions and here.
        rs = dbpool.query(strWhere);
        while(rs.next())
        {
            schema = new PrpDAgentSchema();
            schema.setAgentCode(rs.getString("agentCode"));
            schema.setAgentName(rs.getString("agentName"));
            schema.setAddressName(rs.getString("addressName"));
            schema.setPostCode(rs.getString("postCode"));
            schema.setAgentType(rs.getString("agentType"));
            schema.setPermitNo(rs.getString("permitNo"));
            schema.setLinkerName(rs.getString("linkerName"));
            schema.setBargainDate(rs.getDate("bargainDate")+"");
            schema.setPhoneNumber(rs.getString("phoneNumber"));
            schema.setFaxNumber(rs.getString("faxNumber"));
            schema.setComCode(rs.getString("comCode"));
            schema.setHandlerCode(rs.getString("handlerCode"));
            schema.setUpperAgentCode(rs.getString("upperAgentCode"));
            schema.setNewAgentCode(rs.getString("newAgentCode"));
            schema.setValidStatus(rs.getString("validStatus"));
            schema.setArticleCode(rs.getString("articleCode"));
            schema.setFlag(rs.getString("flag"));
            schema.setAgenteName(rs.getString("AgenteName"));
            schema.setPermitFlag(rs.getString("PermitFlag"));
            schema.setPrincipalName(rs.getString("PrincipalName"));
            schema.setMobile(rs.getString("Mobile"));
            schema.setEmail(rs.getString("Email"));
            schema.setNetadDress(rs.getString("NetadDress"));
            schema.setBank(rs.getString("Bank"));
            schema.setAccount(rs.getString("Account"));
            schema.setLowerviewFlag(rs.getString("LowerviewFlag"));
            schema.setAgentShortName(rs.getString("AgentShortName"));
            schema.setCreaterCode(rs.getString("CreaterCode"));
            schema.setCreateTime(rs.getString("CreateTime"));
            schema.setUpdaterCode(rs.getString("UpdaterCode"));
            schema.setUpdateDate(rs.getString("UpdateDate"));
            schema.setAgentKindCode(rs.getString("agentKindCode"));
            schema.setCredentials(rs.getString("credentials"));
            schema.setCreStartDate(rs.getDate("creStartDate")+"");
            schema.setCreEndDate(rs.getDate("creEndDate")+"");
            schema.setAcqstartDate(rs.getDate("AcqstartDate")+"");
            schema.setAcqendDate(rs.getDate("AcqendDate")+"");
            schema.setProvince(rs.getString("Province"));
            schema.setCity(rs.getString("City"));
            schema.setBankCode(rs.getString("BankCode"));
            schema.setAccountType(rs.getString("AccountType"));
            schema.setPayee(rs.getString("Payee"));
            schema.setAccountFlag(rs.getString("accountFlag"));
            schema.setRouteNum(rs.getString("routeNum"));
            v.add(schema);
        }
        rs.close();
        return v;
    }


	/**
	 * main has an empty body and does nothing when run.
	 */
	public static void main(String[] args) {
	}
}
