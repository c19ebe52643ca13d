/*
 * Splits a request and response XML pair into 400-character pieces and stores each pair of pieces
 * as a numbered row. Each row repeats the input's upload, serial, type, certificate, system, time
 * and flag fields, and all rows are inserted in one insertAll call.
 */
package com.sylarix.zbxvat.util;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.zbxvat.dto.domain.VatUploadXmlInfoDto;
import com.sylarix.zbxvat.resource.dtofactory.domain.DBVatUploadXmlInfo;

import java.util.ArrayList;

public class XmlSaveTool {
	
	public void saveXml(DBManager dbManager,VatUploadXmlInfoDto vatUploadXmlInfoDtoIn) throws Exception {
		ArrayList saveXmlDtoList=new ArrayList();
		
		String inXml=vatUploadXmlInfoDtoIn.getInXml();
		String outXml=vatUploadXmlInfoDtoIn.getOutXml();
		
		// store the XML in 400-character pieces, one row per piece
		int i=0;
		// Runs until both strings are used up, so the shorter one yields empty pieces. For
		// example, a 900-char inXml and a 300-char outXml give three rows: in pieces of 400, 400
		// and 100, and out pieces of 300, 0 and 0. Two empty strings give no rows, and both
		// strings must be non-null.
		while(inXml.length()>0||outXml.length()>0){
			String inXmlTemp="";
			String outXmlTemp="";
			
			if(inXml.length()>400){
				inXmlTemp=inXml.substring(0,400);
				inXml=inXml.substring(400);
			}else{
				inXmlTemp=inXml;
				inXml="";
			}
			if(outXml.length()>400){
				outXmlTemp=outXml.substring(0,400);
				outXml=outXml.substring(400);
			}else{
				outXmlTemp=outXml;
				outXml="";
			}
			// Line numbers start at 1 and follow the order of cutting.
			i++;
		
			VatUploadXmlInfoDto vatUploadXmlInfoDto = new VatUploadXmlInfoDto();
			vatUploadXmlInfoDto.setUploadNo(vatUploadXmlInfoDtoIn.getUploadNo());
			vatUploadXmlInfoDto.setSerivalNo(vatUploadXmlInfoDtoIn.getSerivalNo());
			vatUploadXmlInfoDto.setTypeCode(vatUploadXmlInfoDtoIn.getTypeCode());
			vatUploadXmlInfoDto.setCertiNo(vatUploadXmlInfoDtoIn.getCertiNo());
			vatUploadXmlInfoDto.setFromSystem(vatUploadXmlInfoDtoIn.getFromSystem());
			vatUploadXmlInfoDto.setToSystem(vatUploadXmlInfoDtoIn.getToSystem());
			vatUploadXmlInfoDto.setLineNo(i);
			vatUploadXmlInfoDto.setInXml(inXmlTemp);
			vatUploadXmlInfoDto.setOutXml(outXmlTemp);
			vatUploadXmlInfoDto.setInTime(vatUploadXmlInfoDtoIn.getInTime());
			vatUploadXmlInfoDto.setOutTime(vatUploadXmlInfoDtoIn.getOutTime());
			vatUploadXmlInfoDto.setFlag(vatUploadXmlInfoDtoIn.getFlag());	
			saveXmlDtoList.add(vatUploadXmlInfoDto);
			
		}
		DBVatUploadXmlInfo dbVatUploadXmlInfo=new DBVatUploadXmlInfo(dbManager);
		// Rows are inserted only after every piece has been cut.
		dbVatUploadXmlInfo.insertAll(saveXmlDtoList);
	}

}
