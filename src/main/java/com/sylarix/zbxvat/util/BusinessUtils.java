/*
 * Converts the VAT DTOs to and from the XML packages used for each message type. Each
 * JavaBeanToXml method configures its own XStream with aliases and implicit collections, then
 * serializes the jsnr header DTO and one body DTO separately. It passes both strings to appendXml,
 * which wraps them in a fwpackage envelope and puts the body inside a CDATA section within ywnr.
 * Each XmlToJavaBean method reverses this: splitXml cuts out the jsnr element and the CDATA body,
 * the header is parsed first, and the body is parsed with extra mappings only when splitXml found
 * one. Every call builds a fresh XStream, so no mappings carry over between calls.
 */
package com.sylarix.zbxvat.util;

import com.sylarix.zbxvat.dto.domain.ZbxVatCxtjDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatExpandListDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFailItemDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFaillbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFpmxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFpmxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFpxxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFpxxFhDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFpxxMFhDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFpxxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFsJylsDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFsJylslbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFsSpmxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFsSpmxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFsXxlsdDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJgxxDetailDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJgxxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJgxxFhDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJgxxMFhDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJgxxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJgxxlbFhDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJsnrDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJylsDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJylslbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatKhxxDetailDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatKhxxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatKhxxFhDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatKhxxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatKhxxlbFhDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatResultsDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatRyxxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatRyxxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatSpmxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatSpmxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatTyDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatXxlsdDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatXxlsdFhDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatYhxxDto;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

public class BusinessUtils {
	/**
	 * Builds the xxlsd request: the body root is jylslb holding jyls entries, and each entry keeps
	 * its spxx lines under an spxxlb element renamed from zbxVatSpmxlbDto. The list fields are
	 * implicit, so entries appear directly under their parent with no element for the list field
	 * itself.
	 */
	public static String xxlsdJavaBeanToXml(ZbxVatXxlsdDto zbxVatXxlsdDto){
		XStream xstream = new XStream();
		xstream.alias("jsnr", ZbxVatJsnrDto.class);
		xstream.alias("jylslb", ZbxVatJylslbDto.class);
		xstream.alias("jyls", ZbxVatJylsDto.class);
		xstream.alias("spxx", ZbxVatSpmxDto.class);
		xstream.aliasField("spxxlb", ZbxVatJylsDto.class, "zbxVatSpmxlbDto");
		xstream.addImplicitCollection(ZbxVatExpandListDto.class, "zbxVatExpandListDto");
		// These two header fields are never written into a request; on parsing,
		// zbxVatJsReturnInfoDto is filled from a returnInfo element instead.
		xstream.omitField(ZbxVatJsnrDto.class, "zbxVatExpandListDto");
		xstream.omitField(ZbxVatJsnrDto.class, "zbxVatJsReturnInfoDto");

		xstream.addImplicitCollection(ZbxVatJylslbDto.class, "zbxVatJylsDtoList");
		xstream.addImplicitCollection(ZbxVatSpmxlbDto.class, "zbxVatSpmxDtoDtoList");
		//转换到XML
		String jsnrXml = xstream.toXML(zbxVatXxlsdDto.getZbxVatJsnrDto());
		// Header and body go through the same XStream but come out as two standalone elements with
		// no XML declaration; appendXml adds the declarations.
		String jsywXml = xstream.toXML(zbxVatXxlsdDto.getZbxVatJylslbDto());
		String xml = appendXml(jsnrXml,jsywXml);
		return xml;
	}
	
	/**
	 * Same scheme as xxlsdJavaBeanToXml, with a khxxlb body root whose khxx entries come from
	 * zbxVatKhxxDetailDtoList.
	 */
	public static String khxxJavaBeanToXml(ZbxVatKhxxDto zbxVatKhxxDto){
		XStream xstream = new XStream();
		xstream.alias("jsnr", ZbxVatJsnrDto.class);
		xstream.alias("khxxlb", ZbxVatKhxxlbDto.class);
		xstream.alias("khxx", ZbxVatKhxxDetailDto.class);
		xstream.addImplicitCollection(ZbxVatExpandListDto.class, "zbxVatExpandListDto");
		xstream.omitField(ZbxVatJsnrDto.class, "zbxVatExpandListDto");
		xstream.omitField(ZbxVatJsnrDto.class, "zbxVatJsReturnInfoDto");

		xstream.addImplicitCollection(ZbxVatKhxxlbDto.class, "zbxVatKhxxDetailDtoList");

		//转换到XML
		String jsnrXml = xstream.toXML(zbxVatKhxxDto.getZbxVatJsnrDto());
		String jsywXml = xstream.toXML(zbxVatKhxxDto.getZbxVatKhxxlbDto());
		String xml = appendXml(jsnrXml,jsywXml);
		return xml;
	}

	/**
	 * Same scheme, with a jgxxlb body root whose jgxx entries come from zbxVatJgxxDetailDtoList.
	 */
	public static String jgxxJavaBeanToXml(ZbxVatJgxxDto zbxVatJgxxDto){
		XStream xstream = new XStream();
		xstream.alias("jsnr", ZbxVatJsnrDto.class);
		xstream.alias("jgxxlb", ZbxVatJgxxlbDto.class);
		xstream.alias("jgxx", ZbxVatJgxxDetailDto.class);
		xstream.addImplicitCollection(ZbxVatExpandListDto.class, "zbxVatExpandListDto");
		xstream.omitField(ZbxVatJsnrDto.class, "zbxVatExpandListDto");
		xstream.omitField(ZbxVatJsnrDto.class, "zbxVatJsReturnInfoDto");

		xstream.addImplicitCollection(ZbxVatJgxxlbDto.class, "zbxVatJgxxDetailDtoList");

		//转换到XML
		String jsnrXml = xstream.toXML(zbxVatJgxxDto.getZbxVatJsnrDto());
		String jsywXml = xstream.toXML(zbxVatJgxxDto.getZbxVatJgxxlbDto());
		String xml = appendXml(jsnrXml,jsywXml);
		return xml;
	}

	/**
	 * Same scheme, with a ryxxlb body root whose ryxx entries come from zbxVatRyxxDtoList.
	 */
	public static String yhxxJavaBeanToXml(ZbxVatYhxxDto zbxVatYhxxDto){
		XStream xstream = new XStream();
		xstream.alias("jsnr", ZbxVatJsnrDto.class);
		xstream.alias("ryxxlb", ZbxVatRyxxlbDto.class);
		xstream.alias("ryxx", ZbxVatRyxxDto.class);
		xstream.addImplicitCollection(ZbxVatExpandListDto.class, "zbxVatExpandListDto");
		xstream.omitField(ZbxVatJsnrDto.class, "zbxVatExpandListDto");
		xstream.omitField(ZbxVatJsnrDto.class, "zbxVatJsReturnInfoDto");

		xstream.addImplicitCollection(ZbxVatRyxxlbDto.class,"zbxVatRyxxDtoList");

		//转换到XML
		String jsnrXml = xstream.toXML(zbxVatYhxxDto.getZbxVatJsnrDto());
		String jsywXml = xstream.toXML(zbxVatYhxxDto.getZbxVatRyxxlbDto());
		String xml = appendXml(jsnrXml,jsywXml);
		return xml;
	}

	/**
	 * The body is a single cxtj element with no collection mappings, so only the header needs the
	 * omit rules.
	 */
	public static String fpxxJavaBeanToXml(ZbxVatFpxxDto zbxVatFpxxDto){
		XStream xstream = new XStream();
		xstream.alias("jsnr", ZbxVatJsnrDto.class);
		xstream.alias("cxtj", ZbxVatCxtjDto.class);
		xstream.addImplicitCollection(ZbxVatExpandListDto.class, "zbxVatExpandListDto");
		xstream.omitField(ZbxVatJsnrDto.class, "zbxVatExpandListDto");
		xstream.omitField(ZbxVatJsnrDto.class, "zbxVatJsReturnInfoDto");
		//转换到XML
		String jsnrXml = xstream.toXML(zbxVatFpxxDto.getZbxVatJsnrDto());
		String jsywXml = xstream.toXML(zbxVatFpxxDto.getZbxVatCxtjDto());
		String xml = appendXml(jsnrXml,jsywXml);
		return xml;
	}

	//EXTRACT----------------------------------------------------------------------------------------------------
	
	public static ZbxVatXxlsdFhDto xxlsdXmlToJavaBean(String xml){
		//转换到JavaBean
		ZbxVatXxlsdFhDto zbxVatXxlsdFhDto = null;
		// Null or empty input returns null. Any other input returns a new DTO, even when the
		// package has no body.
		if(null!=xml && !"".equals(xml)){
			//解析XML--开始
			String[] xmls = splitXml(xml);
			zbxVatXxlsdFhDto = new ZbxVatXxlsdFhDto();
			// DomDriver does the parsing. allowDtoTypes must run before fromXML: it switches
			// XStream to a whitelist that admits only the dto.domain package, so any other class
			// named in the input is refused.
			XStream xstream = new XStream(new DomDriver());
			allowDtoTypes(xstream);
			xstream.alias("jsnr",ZbxVatJsnrDto.class);
			// In the response header, the returnInfo and expand elements fill
			// zbxVatJsReturnInfoDto and zbxVatExpandDto.
			xstream.aliasField("returnInfo",  ZbxVatJsnrDto.class,"zbxVatJsReturnInfoDto");
			xstream.aliasField("expand",  ZbxVatJsnrDto.class,"zbxVatExpandDto");
			xstream.processAnnotations(ZbxVatJsnrDto.class);//解析JAVA bean的
			
			// xmls[0] holds only the jsnr element as cut out by splitXml, so the root alias jsnr
			// must match it.
			ZbxVatJsnrDto zbxVatJsnrDto = (ZbxVatJsnrDto)xstream.fromXML(xmls[0]);
			zbxVatXxlsdFhDto.setZbxVatJsnrDto(zbxVatJsnrDto);
			//解析XML--结束
	
			if(null!=xmls[1]&&xmls[1].length()>0){
				//解析XML--开始
				xstream.alias("khxxlb",ZbxVatKhxxlbFhDto.class);
				// Body mappings are registered on the same instance only after the header is
				// parsed, and only when a body exists; the jsnr mappings stay in force.
				xstream.alias("khxx",ZbxVatKhxxFhDto.class);
				xstream.addImplicitCollection(ZbxVatKhxxlbFhDto.class, "zbxVatKhxxFhDtoList");
				xstream.processAnnotations(ZbxVatKhxxlbFhDto.class);//解析JAVA bean的
	
				// The body root must be khxxlb, and each khxx child is added directly to
				// zbxVatKhxxFhDtoList.
				ZbxVatKhxxlbFhDto zbxVatKhxxlbFhDto = (ZbxVatKhxxlbFhDto)xstream.fromXML(xmls[1]);
				zbxVatXxlsdFhDto.setZbxVatKhxxlbFhDto(zbxVatKhxxlbFhDto);
				//解析XML--结束
			} 
		}
	    return zbxVatXxlsdFhDto;
	}

	/**
	 * Follows the same flow as xxlsdXmlToJavaBean; the body root is jgxxlb and its jgxx children
	 * fill zbxVatJgxxFhDtoList.
	 */
	public static ZbxVatJgxxMFhDto jgxxXmlToJavaBean(String xml){
		//转换到JavaBean
		ZbxVatJgxxMFhDto zbxVatJgxxMFhDto = null;
		if(null!=xml && !"".equals(xml)){
			//解析XML--开始
			String[] xmls = splitXml(xml);
			zbxVatJgxxMFhDto = new ZbxVatJgxxMFhDto();
			XStream xstream = new XStream(new DomDriver());
			allowDtoTypes(xstream);
			xstream.alias("jsnr",ZbxVatJsnrDto.class);
			xstream.aliasField("returnInfo",  ZbxVatJsnrDto.class,"zbxVatJsReturnInfoDto");
			xstream.aliasField("expand",  ZbxVatJsnrDto.class,"zbxVatExpandDto");
			xstream.processAnnotations(ZbxVatJsnrDto.class);//解析JAVA bean的

			ZbxVatJsnrDto zbxVatJsnrDto = (ZbxVatJsnrDto)xstream.fromXML(xmls[0]);
			zbxVatJgxxMFhDto.setZbxVatJsnrDto(zbxVatJsnrDto);
			//解析XML--结束

			if(null!=xmls[1]&&xmls[1].length()>0){
				//解析XML--开始
				xstream.alias("jgxxlb",ZbxVatJgxxlbFhDto.class);
				xstream.alias("jgxx",ZbxVatJgxxFhDto.class);
				xstream.addImplicitCollection(ZbxVatJgxxlbFhDto.class, "zbxVatJgxxFhDtoList");
				xstream.processAnnotations(ZbxVatJgxxlbFhDto.class);//解析JAVA bean的

				ZbxVatJgxxlbFhDto zbxVatJgxxlbFhDto = (ZbxVatJgxxlbFhDto)xstream.fromXML(xmls[1]);
				zbxVatJgxxMFhDto.setZbxVatJgxxlbFhDto(zbxVatJgxxlbFhDto);
				//解析XML--结束
			}
		}
		return zbxVatJgxxMFhDto;
	}
	
	public static ZbxVatTyDto tyXmlToJavaBean(String xml){
		//转换到JavaBean
		ZbxVatTyDto zbxVatTyDto = null;
		if(null!=xml && !"".equals(xml)){
			//解析XML--开始
			String[] xmls = splitXml(xml);
			zbxVatTyDto = new ZbxVatTyDto();
			XStream xstream = new XStream(new DomDriver());
			allowDtoTypes(xstream);
			xstream.alias("jsnr",ZbxVatJsnrDto.class);
			xstream.aliasField("returnInfo",  ZbxVatJsnrDto.class,"zbxVatJsReturnInfoDto");
			xstream.aliasField("expand",  ZbxVatJsnrDto.class,"zbxVatExpandDto");
			xstream.processAnnotations(ZbxVatJsnrDto.class);//解析JAVA bean的
	
			ZbxVatJsnrDto zbxVatJsnrDto = (ZbxVatJsnrDto)xstream.fromXML(xmls[0]);
			zbxVatTyDto.setZbxVatJsnrDto(zbxVatJsnrDto);
			//解析XML--结束
	
			if(null!=xmls[1]&&xmls[1].length()>0){
				//解析XML--开始
				xstream.alias("TyResponse",ZbxVatResultsDto.class);
				xstream.alias("failItem",ZbxVatFailItemDto.class);
				xstream.aliasField("summary", ZbxVatResultsDto.class,"zbxVatSummaryDto");
				xstream.aliasField("faillb", ZbxVatResultsDto.class,"zbxVatFaillbDto");
				xstream.aliasField("returnInfo", ZbxVatFailItemDto.class,"zbxVatReturnInfoDto");
				xstream.addImplicitCollection(ZbxVatFaillbDto.class, "zbxVatFailItemDtoList");
				xstream.processAnnotations(ZbxVatResultsDto.class);//解析JAVA bean的
	
				ZbxVatResultsDto zbxVatResultsDto = (ZbxVatResultsDto)xstream.fromXML(xmls[1]);
				zbxVatTyDto.setZbxVatResultsDto(zbxVatResultsDto);
				//解析XML--结束
			} 
		}
	    return zbxVatTyDto;
	}

	public static ZbxVatFpxxMFhDto fpxxXmlToJavaBean(String xml){
		//转换到JavaBean
		ZbxVatFpxxMFhDto zbxVatFpxxMFhDto = null;
		if(null!=xml && !"".equals(xml)){
			//解析XML--开始
			String[] xmls = splitXml(xml);
			zbxVatFpxxMFhDto = new ZbxVatFpxxMFhDto();
			XStream xstream = new XStream(new DomDriver());
			allowDtoTypes(xstream);
			xstream.alias("jsnr",ZbxVatJsnrDto.class);
			xstream.aliasField("returnInfo",  ZbxVatJsnrDto.class,"zbxVatJsReturnInfoDto");
			xstream.aliasField("expand",  ZbxVatJsnrDto.class,"zbxVatExpandDto");
			xstream.processAnnotations(ZbxVatJsnrDto.class);//解析JAVA bean的

			ZbxVatJsnrDto zbxVatJsnrDto = (ZbxVatJsnrDto)xstream.fromXML(xmls[0]);
			zbxVatFpxxMFhDto.setZbxVatJsnrDto(zbxVatJsnrDto);
			//解析XML--结束

			if(null!=xmls[1]&&xmls[1].length()>0){
				//解析XML--开始
				xstream.alias("Fpxxlb",ZbxVatFpxxlbDto.class);
				xstream.alias("fpxx",ZbxVatFpxxFhDto.class);
				xstream.alias("fpmx",ZbxVatFpmxDto.class);
				// Each fpxx keeps its fpmx lines under an fpmxlb element. Both lists are implicit,
				// so fpxx and fpmx elements sit directly inside their parent.
				xstream.aliasField("fpmxlb", ZbxVatFpxxFhDto.class,"zbxVatFpmxlbDto");
				xstream.addImplicitCollection(ZbxVatFpxxlbDto.class, "zbxVatFpxxFhDtoList");
				xstream.addImplicitCollection(ZbxVatFpmxlbDto.class, "zbxVatFpmxDtoList");
				xstream.processAnnotations(ZbxVatFpxxlbDto.class);//解析JAVA bean的

				ZbxVatFpxxlbDto zbxVatFpxxlbDto = (ZbxVatFpxxlbDto)xstream.fromXML(xmls[1]);
				zbxVatFpxxMFhDto.setZbxVatFpxxlbDto(zbxVatFpxxlbDto);
				//解析XML--结束
			}
		}
		return zbxVatFpxxMFhDto;
	}
	/**
	 * Follows the layout of xxlsdJavaBeanToXml but uses the Fs DTO family. The aliases jylslb,
	 * jyls, spxx and spxxlb are identical, so both methods produce elements with the same names.
	 */
	public static String xxlsdfsJavaBeanToXml(ZbxVatFsXxlsdDto zbxVatFsXxlsdDto){
		XStream xstream = new XStream();
		xstream.alias("jsnr", ZbxVatJsnrDto.class);
		xstream.alias("jylslb", ZbxVatFsJylslbDto.class);
		xstream.alias("jyls", ZbxVatFsJylsDto.class);
		xstream.alias("spxx", ZbxVatFsSpmxDto.class);
		xstream.aliasField("spxxlb", ZbxVatFsJylsDto.class, "zbxVatFsSpmxlbDto");
		xstream.addImplicitCollection(ZbxVatExpandListDto.class, "zbxVatExpandListDto");
		xstream.omitField(ZbxVatJsnrDto.class, "zbxVatExpandListDto");
		xstream.omitField(ZbxVatJsnrDto.class, "zbxVatJsReturnInfoDto");

		xstream.addImplicitCollection(ZbxVatFsJylslbDto.class, "zbxVatFsJylsDtoList");
		xstream.addImplicitCollection(ZbxVatFsSpmxlbDto.class, "zbxVatFsSpmxDtoDtoList");
		//转换到XML
		String jsnrXml = xstream.toXML(zbxVatFsXxlsdDto.getZbxVatJsnrDto());
		String jsywXml = xstream.toXML(zbxVatFsXxlsdDto.getZbxVatFsJylslbDto());
		String xml = appendXml(jsnrXml,jsywXml);
		return xml;
	}
	
	//UTIL----------------------------------------------------------------------------------------------------
	private static void allowDtoTypes(XStream xstream){
		// setupDefaultSecurity switches XStream to whitelisting, and the ** wildcard then permits
		// every class in com.sylarix.zbxvat.dto.domain and its subpackages. Only the deserializers
		// call this method.
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypesByWildcard(new String[]{"com.sylarix.zbxvat.dto.domain.**"});
	}

	//拼写XML
	public static String appendXml(String jsnrXml,String jsywXml){
		// The output is, with \r\n after each piece except the last: declaration, fwpackage start,
		// jsnr, ywnr start, CDATA start, inner declaration, body, CDATA end, ywnr end, fwpackage
		// end.
		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("\r\n");
		xml.append("<fwpackage xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
		xml.append("\r\n");

		xml.append(jsnrXml);
		xml.append("\r\n");
		
		xml.append("<ywnr>");
		xml.append("\r\n");
		// Because the body sits inside CDATA, its own declaration is plain text and the outer
		// document stays well-formed. jsywXml must not contain ]]>: that would close the section
		// early and cut the body short when splitXml reads it back.
		xml.append("<![CDATA[");
		xml.append("\r\n");
		// 业务XML前加上XML声明
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("\r\n");
		xml.append(jsywXml);
		xml.append("\r\n");
		xml.append("]]>");
		xml.append("\r\n");
		xml.append("</ywnr>");
		xml.append("\r\n");
		xml.append("</fwpackage>");
		return xml.toString();
	}
	
	//切割XML	
	public static String[] splitXml(String xml){
		// Returns a two-slot array: [0] is the jsnr element and [1] is the trimmed CDATA body, or
		// null when no body qualifies.
		String jsXml = null;
		String ywXml = null;
		String[] xmls = new String[2];
		//总的XML--截取
		int jsXmlStartIndex = xml.indexOf("<jsnr>");
		// Only the first <jsnr> and the first </jsnr> count. The opening tag must be exactly
		// <jsnr> with no attributes; if it is missing, indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		int jsXmlEndIndex  = xml.indexOf("</jsnr>");
		
		// 7 is the length of </jsnr>, so the end tag is kept. For "<a><jsnr>x</jsnr></a>", start
		// is 3 and end is 10, and substring(3, 17) gives "<jsnr>x</jsnr>".
		jsXml = xml.substring(jsXmlStartIndex, jsXmlEndIndex + 7);
		xmls[0] =jsXml;

		//业务XML--截取
		//在此解释一段：当满足以下两个条件才能将业务对象放到xmls[1]里
		//xml.contains("<![CDATA[")表示作用是当输入的XML带有<![CDATA[才能放到xmls[1]
		//xml.contains("<Fpxxlb/>")其作用是因为当查询到的数据中是没有发票信息的，一个标签解析出的list是0，但不等于没有这个list，所以需要将其过滤掉
		if (xml.contains("<![CDATA[") && !xml.contains("<Fpxxlb/>") ) {
			
			// The condition tests the whole string, so an empty <Fpxxlb/> anywhere drops the body
			// for every message type, not just for the one parsed as Fpxxlb.
			int ywXmlStartIndex = xml.indexOf("<![CDATA[");
			int ywXmlEndIndex = xml.indexOf("]]>");
			
			// +9 skips "<![CDATA[". The body runs up to the first "]]>", and surrounding whitespace
			// is trimmed so the inner declaration that appendXml writes comes first.
			ywXml = xml.substring(ywXmlStartIndex + 9,ywXmlEndIndex).trim();
			
			xmls[1]=ywXml;
		} 
		// When the condition fails, xmls[1] stays null; every deserializer checks for that before
		// parsing a body.
		return xmls;
	}
}
