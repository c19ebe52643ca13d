/*
 * Turns lists of ExportInspectionDataDto into two dom4j XML documents and returns each as a
 * string. encodeXML calls addBody, which writes one d_ykpxx_row of invoice header data per DTO;
 * some fields come from the DTO and others are constants. encodeMX calls addBodyMX, which writes
 * up to three d_ykpxxmx_row detail rows per DTO, one for each non-zero amount: premium, vehicle
 * tax and Zhinajin. Each list element is cast to ExportInspectionDataDto, so any other type throws
 * ClassCastException.
 */
package com.sylarix.sff.interf;

import com.sylarix.bz.common.XmlHelper;
import com.sylarix.visa.dto.custom.ExportInspectionDataDto;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class InvoiceValidEncoder {
	private static final Log logger = LogFactory.getLog(InvoiceValidEncoder.class);

	
	/**
	 * An empty list returns a document with only the d_ykpxx root element.
	 */
	public String encodeXML(List  list ,String flag ) throws Exception{
		XmlHelper xmlHelper = new XmlHelper();
		String strXML ="";		
			strXML = addBody(xmlHelper,list);
		
		return strXML;
	}
	
	
	/**
	 * An empty list, or one where every amount is zero, returns a document with only the d_ykpxxmx
	 * root element.
	 */
	public String encodeMX(List  list ,String flag ) throws Exception{
		XmlHelper xmlHelper = new XmlHelper();
		String strXML ="";		
		strXML = addBodyMX(xmlHelper,list);
	
		return strXML;
	}
	
	
	
	
	/**
	 * 
	 * Body节点
	 * @方法名: addBody
	 * @参数: @param xmlHelper
	 * @参数: @param list
	 * @返回 String
	 */
	protected String addBody(XmlHelper xmlHelper,List list) throws Exception{
				
		Document document = null;
	    Element element = null;
	    Element elementmx = null;
	    
		document = DocumentHelper.createDocument();
		element = document.addElement("d_ykpxx");
		// Rows follow list order, one per DTO, and no DTO is skipped here.
		for(int i =0;i<list.size();i++){
			elementmx = element.addElement("d_ykpxx_row");

		    ExportInspectionDataDto exportInspectionDataDto=(ExportInspectionDataDto)list.get(i);

			Element fp_dm = elementmx.addElement("fp_dm");
			fp_dm.setText(exportInspectionDataDto.getVisaCode()); 	
			Element fphm = elementmx.addElement("fphm");
			fphm.setText(exportInspectionDataDto.getStartSerialno());	
			Element fkfmc = elementmx.addElement("fkfmc");
			fkfmc.setText(exportInspectionDataDto.getPayrefName());	
			Element fkfhm = elementmx.addElement("fkfhm");
			fkfhm.setText(exportInspectionDataDto.getBusinessno());	
			Element skfmc = elementmx.addElement("skfmc");
			// These three nodes, and fphy_dm below, carry the same fixed text on every row,
			// whatever the DTO holds.
			skfmc.setText("示范企业甲");
			Element skfhm = elementmx.addElement("skfhm");
			skfhm.setText("000000000000000");	
			Element  je = elementmx.addElement("je");
			je.setText(exportInspectionDataDto.getSumPremium());
			Element bz = elementmx.addElement("bz");
			bz.setText(exportInspectionDataDto.getRemark());
			
			Element swjg_dm = elementmx.addElement("swjg_dm");
			swjg_dm.setText("241009007");
			Element kplx_dm = elementmx.addElement("kplx_dm");
			kplx_dm.setText(exportInspectionDataDto.getVisaStatus());
			Element kpsj = elementmx.addElement("kpsj");
			kpsj.setText(exportInspectionDataDto.getUseDate());
			Element yfpzl_dm = elementmx.addElement("yfpzl_dm");
			yfpzl_dm.setText(exportInspectionDataDto.getCoinsVisaCode());
			Element yfphm = elementmx.addElement("yfphm");
			yfphm.setText(exportInspectionDataDto.getCoinsVisaSerialNo());
			Element fphy_dm = elementmx.addElement("fphy_dm");//非空  写死就行
			fphy_dm.setText("020302");
			
						
		}

    return document.asXML();

	}
	
	
	
	protected String addBodyMX(XmlHelper xmlHelper,List list) throws Exception{
		Document document = null;
	    Element element = null;
	    Element elementmx = null;
		document = DocumentHelper.createDocument();
		element = document.addElement("d_ykpxxmx");
		// Every detail row of a DTO repeats its fp_dm and fphm. xh is tied to the item type, not
		// the position: when the premium is zero, the vehicle tax row still gets xh "2".
		for(int i =0;i<list.size();i++){
			
		   ExportInspectionDataDto exportInspectionDataDto=(ExportInspectionDataDto)list.get(i);
		   // The premium may carry an "RMB" prefix: "RMB 120.50" becomes "120.50". That stripped
		   // text is parsed and written to hjje, and text that is not a number throws
		   // NumberFormatException out of encodeMX.
		   String  strPremium =exportInspectionDataDto.getPremium().replace("RMB","").trim();
		   
		  
		   // Any value equal to zero, for example "0.00", writes no premium row.
		   if(Double.parseDouble(strPremium) != 0){
			   elementmx = element.addElement("d_ykpxxmx_row");
			   Element fp_dm = elementmx.addElement("fp_dm");
			   fp_dm.setText(exportInspectionDataDto.getVisaCode());	
			   Element fphm = elementmx.addElement("fphm");
			   fphm.setText(exportInspectionDataDto.getStartSerialno());
			   Element xh = elementmx.addElement("xh");
			   xh.setText("1");
			   Element xmmc = elementmx.addElement("xmmc");
			   xmmc.setText("保费");
			   Element hjje = elementmx.addElement("hjje");
			   hjje.setText(strPremium);	   
		   }
		   
		   // Vehicle tax and Zhinajin are parsed with no stripping, so they must be plain numbers,
		   // and a null value throws NullPointerException. Their original text is written to hjje
		   // unchanged.
		   if(Double.parseDouble(exportInspectionDataDto.getVehicletax()) != 0){
			   elementmx = element.addElement("d_ykpxxmx_row");
			   Element fp_dm = elementmx.addElement("fp_dm");
			   fp_dm.setText(exportInspectionDataDto.getVisaCode());	
			   Element fphm = elementmx.addElement("fphm");
			   fphm.setText(exportInspectionDataDto.getStartSerialno());
			   Element xh = elementmx.addElement("xh");
			   xh.setText("2");
			   Element xmmc = elementmx.addElement("xmmc");
			   xmmc.setText("代收车船税");
			   Element hjje = elementmx.addElement("hjje");
			   hjje.setText(exportInspectionDataDto.getVehicletax());	
			   }
		   
		   if(Double.parseDouble(exportInspectionDataDto.getZhinajin())!= 0){
			   elementmx = element.addElement("d_ykpxxmx_row");
			   Element fp_dm = elementmx.addElement("fp_dm");
			   fp_dm.setText(exportInspectionDataDto.getVisaCode());	
			   Element fphm = elementmx.addElement("fphm");
			   fphm.setText(exportInspectionDataDto.getStartSerialno());
			   Element xh = elementmx.addElement("xh");
			   xh.setText("3");
			   Element xmmc = elementmx.addElement("xmmc");
			   xmmc.setText("滞纳金");
			   Element hjje = elementmx.addElement("hjje");
			   hjje.setText(exportInspectionDataDto.getZhinajin());	
			   }
		}
		return document.asXML() ;	
	}
}
