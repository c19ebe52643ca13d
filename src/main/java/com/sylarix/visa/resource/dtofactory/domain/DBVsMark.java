/*
 * Adds to DBVsMarkBase a per-user summary of VsMark rows. One query is read twice: first to list
 * the distinct users, then once per user to fill that user's counts by status into a
 * VsInvoiceDistributeDto.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsInvoiceDistributeDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsMark
    extends DBVsMarkBase
{

  private static Log logger = LogFactory.getLog(DBVsMark.class);


  public DBVsMark(DBManager tDBManager)
  {
    super(tDBManager);
  }


  /**
   * Builds one DTO per distinct UserCode, in the order each code first appears, with the name from
   * its first row. Everything after Where, including any grouping by user and status, comes from
   * the conditions string. Each row's fourth column is read as text and parsed with
   * Integer.parseInt.
   */
  public Collection getInvoiceMessage(String conditions)
      throws Exception
  {

    String tSQL = "Select UserCode,UserName,VisaStatus, count(*) from VsMark Where " + conditions;


    logger.debug(tSQL);

    Collection collection = new ArrayList();
    VsInvoiceDistributeDto tVsInvoiceDistributeDto = null;
    ResultSet rs = dbManager.executeQuery(tSQL);
    try
    {

    int i = 0;
    String visaCode;
    ArrayList codes = new ArrayList();
    ArrayList names = new ArrayList();

    // collect the distinct user codes with their names
    while (rs.next())
    {
      if (!codes.contains(dbManager.getString(rs, 1)))
      {
        codes.add(dbManager.getString(rs, 1));
        names.add(dbManager.getString(rs, 2));
      }
    }
    // Rewinds the cursor so each user's pass below can rescan the whole result; beforeFirst needs
    // a scrollable result set.
    rs.beforeFirst();
    for (int j = 0; j < codes.size(); j++)
    {
      tVsInvoiceDistributeDto = new VsInvoiceDistributeDto();
      tVsInvoiceDistributeDto.setUserCode((String) codes.get(j));
      tVsInvoiceDistributeDto.setUserName((String) names.get(j));
      while (rs.next())
      {
        // Each of the six listed status codes writes one count field, and any other status is
        // ignored. A second row with the same user and status replaces the earlier value.
        if (dbManager.getString(rs, 1).equals(codes.get(j)))
        {
          visaCode = dbManager.getString(rs, 3);

          if (visaCode.equals("05"))
          {
            tVsInvoiceDistributeDto.setPremiumInvoiceCount(Integer.parseInt(dbManager
                .getString(rs, 4)));
          }
          if (visaCode.equals("04"))
          {
            tVsInvoiceDistributeDto.setPreInvoiceCount(Integer.parseInt(dbManager
                .getString(rs, 4)));
          }
          if (visaCode.equals("09"))
          {
            tVsInvoiceDistributeDto.setDebitInvoiceCount(Integer.parseInt(dbManager
                .getString(rs, 4)));
          }
          if (visaCode.equals("11"))
          {
            tVsInvoiceDistributeDto.setWriteOffCount(Integer.parseInt(dbManager
                .getString(rs, 4)));
          }
          if (visaCode.equals("07"))
          {
            tVsInvoiceDistributeDto.setLoseCount(Integer.parseInt(dbManager
                .getString(rs, 4)));
          }
          if (visaCode.equals("06"))
          {
            tVsInvoiceDistributeDto.setAnnulCount(Integer.parseInt(dbManager
                .getString(rs, 4)));
          }
        }
      }
      rs.beforeFirst();
      // The total is computed only after the scan has set all of this user's status counts, so it
      // includes every field filled above.
      tVsInvoiceDistributeDto.setCalCount();
      i += tVsInvoiceDistributeDto.getCalCount();
      collection.add(tVsInvoiceDistributeDto);
    }
    }
    finally
    {
      // Closes the result set even when parsing or a cast throws.
      rs.close();
    }
    logger.info("DBVsMarkBase.getInvoiceMessage() success!");
    return collection;

  }
}
