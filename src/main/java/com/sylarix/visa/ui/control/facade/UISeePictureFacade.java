/*
 * Servlet that streams one picture, named by the PictureName parameter, from the directory
 * configured as sysconst.PICTUREPATH. The file is located by canonical path, read fully into
 * memory and written out as an image response; any IOException becomes a 404 while the response is
 * still uncommitted.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.reference.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

 public class UISeePictureFacade extends javax.servlet.http.HttpServlet  {
 	
	
	public void doGet(HttpServletRequest httpServletRequest,HttpServletResponse httpServletResponse) throws ServletException,IOException
	{
		String PictureName = httpServletRequest.getParameter("PictureName");
		
		String strPath = this.getPath();
		
		int filesize = 0;
		

		try {
			// only serve files that lie inside the configured picture directory
			String basePath = new File(strPath).getCanonicalPath();
			String filePath = new File(strPath+PictureName).getCanonicalPath();
			// Adding the separator also rejects the base directory itself and sibling directories
			// that merely share its prefix; such requests end with an empty response.
			if (!filePath.startsWith(basePath + File.separator)) {
				return;
			}

			FileInputStream fis = new FileInputStream(strPath+PictureName);

			filesize = fis.available();

			byte data[] = new byte[filesize];
			

			fis.read(data);

			fis.close();
			httpServletResponse.setContentType("image/*");
			
        	OutputStream toClient=httpServletResponse.getOutputStream();
			toClient.write(data);
			toClient.close();
		} catch (IOException e) {
			if (!httpServletResponse.isCommitted()) {
				httpServletResponse.sendError(HttpServletResponse.SC_NOT_FOUND);
			}
		}

	}
	/**
	 * Returns an empty string when the lookup throws. The name is appended without a separator, so
	 * the configured path must end with one, e.g. "/pics/" + "a.jpg".
	 */
	public String getPath()
	{
		String strPath = "";
		
		try 
		{
			strPath = AppConfig.get("sysconst.PICTUREPATH");
		} 
		catch (Exception e) 
		{
			;
		}
		
		return strPath;
	}
}
