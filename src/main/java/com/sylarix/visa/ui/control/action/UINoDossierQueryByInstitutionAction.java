/*
 * Runs a paged query through VsNoDossierQueryByInstitutionCommand and prepares its input.
 * getQueryParam copies the visa code, visa name and the current date into request attributes. It
 * returns those values joined as one comma-separated string.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.visa.ui.model.VsNoDossierQueryByInstitutionCommand;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class UINoDossierQueryByInstitutionAction {
    public UINoDossierQueryByInstitutionAction() {
    }

    public PageRecord findByCondition(String conditions, int pageNo,
                                      int rowsPerPage) throws Exception {
        PageRecord pr = null;
        VsNoDossierQueryByInstitutionCommand vsNoDossierQueryByInstitutionCommand = new
                VsNoDossierQueryByInstitutionCommand(conditions, pageNo,
                rowsPerPage);
        pr = (PageRecord) vsNoDossierQueryByInstitutionCommand.execute();

        return pr;
    }

    /**
     * The result is "comCode,visaCode,endDate", where comCode comes from the UserCode parameter; a
     * missing parameter appears as the text "null".
     */
    public String getQueryParam(HttpServletRequest request) throws Exception {
        String comCode = request.getParameter("UserCode");
        String visaCode = request.getParameter("VisaCode");
        String visaName = request.getParameter("VisaName");
        // The pattern yields four-digit year, two-digit month and two-digit day separated by the
        // 年, 月 and 日 characters.
        String endDate = getDate("yyyy年MM月dd日");
        request.setAttribute("endDate", endDate);
        request.setAttribute("visaCode", visaCode);
        request.setAttribute("visaName", visaName);

        String strParams = "";
        strParams +=comCode+","+visaCode+","+endDate;
        return strParams;
    }
    /**
     * Formats the current time with the given SimpleDateFormat pattern; an invalid pattern throws
     * IllegalArgumentException.
     */
    public  String getDate(String dateFormat)
    {
    	Date date=null;
    	Calendar MyDate = Calendar.getInstance();
    	MyDate.setTime(new Date());
    	date=MyDate.getTime();
    	SimpleDateFormat lFormat=new SimpleDateFormat(dateFormat);
    	String gRtnStr=lFormat.format(date);
    	return gRtnStr;
    }
}
