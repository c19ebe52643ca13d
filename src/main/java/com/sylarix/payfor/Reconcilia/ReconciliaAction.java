/*
 * Struts action that loads a reconciliation file for a chosen date and parses it for display. It
 * copies the file named by the config property oldPathFile to a path derived from recDate, reads
 * it back and parses it with AnalysisTool. On success it forwards to "success" with the result
 * under "reconciliaRes". An IOException during the copy or the read forwards to "error" with a msg
 * attribute.
 */
package com.sylarix.payfor.Reconcilia;

import com.sylarix.payfor.dto.ReconciliaRes;
import com.sylarix.payfor.until.AnalysisTool;
import com.sylarix.payfor.until.ConUntil;
import com.sylarix.payfor.until.Config;
import com.sylarix.payfor.until.ReadFile;
import com.sylarix.payfor.until.TransferFile;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReconciliaAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		Properties config = Config.getInstance().getProperties();
		
		String oldPathFile = config.getProperty("oldPathFile");

		ReconciliaRes reconciliaRes = new ReconciliaRes();
		String msg = "";
		String forward = "reconciliaRes";
		String recDate = request.getParameter("recDate");
		
		// CreateFile runs before the path is resolved and before the copy, and its outcome is not
		// checked.
		TransferFile.CreateFile(recDate);
		
		
		System.out.println(recDate);
		// ConUntil.ResoluDate turns recDate into the destination path, which is used for both the
		// copy and the read that follows.
		String filePath = ConUntil.ResoluDate(recDate);
		
		System.out.println("filePath:"+filePath);
		try {
			// If the copy fails, the read below is never attempted.
			TransferFile.CopySingleFile(oldPathFile, filePath);
		} catch (IOException e1) {
			e1.printStackTrace();
			// Both failure paths set the same message.
			msg = "\u6570\u636e\u4e3a\u7a7a";
			request.setAttribute("msg", msg);
			return mapping.findForward("error");
			
		}

		try {
			String tempString = ReadFile.readFile(filePath);
			reconciliaRes = AnalysisTool.reconciliaResAnalysis(tempString);
		} catch (IOException e) {
			e.printStackTrace();
			msg = "\u6570\u636e\u4e3a\u7a7a";
			request.setAttribute("msg", msg);
			return mapping.findForward("error");
		}

		request.setAttribute("reconciliaRes", reconciliaRes);
		return mapping.findForward("success");
	}

}
