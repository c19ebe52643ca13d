/*
 * Hand-run exercises of the BusinessUtils conversions between ZbxVat DTO graphs and XML strings.
 * Most bean-to-XML methods build a ZbxVatJsnrDto header with four fixed values, attach a list
 * wrapper holding one detail object, pass the root to a BusinessUtils ...JavaBeanToXml method and
 * print the returned string. The XML-to-bean methods concatenate literal documents and hand them
 * to the matching ...XmlToJavaBean parser; two of them read the first parsed list element back.
 * Only aaa runs from main; the instance methods have no caller here.
 */
package com.sylarix.zbxvat.util;

import com.sylarix.zbxvat.dto.domain.ZbxVatCxtjDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFailItemDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFpxxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJgxxDetailDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJgxxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJgxxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJsnrDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJylsDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJylslbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatKhxxDetailDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatKhxxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatKhxxFhDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatKhxxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatRyxxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatRyxxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatSpmxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatSpmxlbDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatTyDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatXxlsdDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatXxlsdFhDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatYhxxDto;

import java.util.ArrayList;
import java.util.List;

public class XstreamTest {
	
	/**
	 * Runs only the static aaa; every other method here is an instance method and would need an
	 * XstreamTest object to be called.
	 */
	public static void main(String[] args) {
		
		aaa();
			
	}
	
	public void eeeff(){
		
		// Builds one fpxx record inside fpxxlb, with a single fpmx line item nested in fpmxlb;
		// each element's text is its own label.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		xml += "<fpxxlb>";
		xml += "<fpxx>";
		xml += "<fplx>发票类型</fplx>";
		xml += "<fpdm>发票代码</fpdm>";
		xml += "<fphm>发票号码</fphm>";
		xml += "<kprq>开票日期</kprq>";
		xml += "<ghdwmc>购货单位名称</ghdwmc>";
		xml += "<ghdwsh>购货单位税号</ghdwsh>";
		xml += "<ghdwdzdh>购货单位地址电话</ghdwdzdh>";
		xml += "<ghdwyhzh>购货单位银行账号</ghdwyhzh>";
		xml += "<hjje>合计金额</hjje>";
		xml += "<hjse>合计税额</hjse>";
		xml += "<jshj>价税合计</jshj>";
		xml += "<xsdwmc>销货单位名称</xsdwmc>";
		xml += "<xsdwsh>销货单位税号</xsdwsh>";
		xml += "<xsdwdzdh>销货单位地址电话</xsdwdzdh>";
		xml += "<skr>收款人</skr>";
		xml += "<kpr>开票人</kpr>";
		xml += "<fhr>复核人</fhr>";
		xml += "<bz>备注</bz>";
		xml += "<dybz>打印标志</dybz>";
		xml += "<zfsbz>正负数标志</zfsbz>";
		xml += "<qdbz>清单标志</qdbz>";
		xml += "<lsdbh>流水单编号</lsdbh>";	
		xml += "<fpmxlb>";	
		xml += "<fpmx>";	
		xml += "<fphxz>发票行性质</fphxz>";	
		xml += "<xmmc>项目名称</xmmc>";	
		xml += "<ggxh>规格型号</ggxh>";	
		xml += "<dw>单位</dw>";	
		xml += "<xmsl>项目数量</xmsl>";	
		xml += "<xmdj>项目单价</xmdj>";	
		xml += "<xmje>项目金额</xmje>";	
		xml += "<sl>税率</sl>";	
		xml += "<se>税额</se>";	
		xml += "<hsbz>含税标志</hsbz>";	
		xml += "</fpmx>";	
		xml += "</fpmxlb>";	
		xml += "</fpxx>";
		xml += "</fpxxlb>";
		// The returned value is ignored, so this only shows whether parsing throws.
		BusinessUtils.fpxxXmlToJavaBean(xml);
	}
	
	public void dddff(){
		
		// Builds a results document: a summary of counts and a faillb list with one failItem whose
		// returnInfo holds a code and a message.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		xml += "<results>";
		xml += "<summary>";
			xml += "<allNum>总数量</allNum>";
			xml += "	<sucessNum>成功数量</sucessNum>";
			xml += "<failNum>失败数量</failNum>";
		xml += "</summary>";
		xml += "<faillb>";
			xml += "<failItem>";
				xml += "<hbs>行标识</hbs>";
				xml += "<returnInfo>";
				xml += "<returnCode>返回码</returnCode>";
				xml += "<returnMessage>返回消息</returnMessage>";
				xml += "</returnInfo>";
			xml += "</failItem>";
		xml += "</faillb>";
		xml += "</results>";
		ZbxVatTyDto zbxVatTyDto = BusinessUtils.tyXmlToJavaBean(xml);
		// Walks results, then faillb, then the failItem list, and casts element 0; if the parsed
		// list is empty, get(0) throws IndexOutOfBoundsException.
		ZbxVatFailItemDto zbxVatFailItemDto = (ZbxVatFailItemDto) zbxVatTyDto.getZbxVatResultsDto().getZbxVatFaillbDto().getZbxVatFailItemDtoList().get(0);
		System.out.println(zbxVatFailItemDto.getHbs());
	}
	
	public void ddd(){
		
		// Builds a root of type ZbxVatYhxxDto: the jsnr header plus an ryxxlb wrapper whose list
		// holds one ZbxVatRyxxDto with only email set.
		ZbxVatYhxxDto	zbxVatYhxxDto=new ZbxVatYhxxDto();
		
		//设置接收内容的值
		ZbxVatJsnrDto zbxVatJsnrDto=new ZbxVatJsnrDto();
		// These four header values are the same fixed strings in every bean-to-XML method in this
		// class.
		zbxVatJsnrDto.setFwdm("11");
		zbxVatJsnrDto.setJrxtdm("22");
		zbxVatJsnrDto.setJylsh("33");
		zbxVatJsnrDto.setJyrq("444");
		zbxVatYhxxDto.setZbxVatJsnrDto(zbxVatJsnrDto);
				
		ZbxVatRyxxlbDto zbxVatRyxxlbDto=new ZbxVatRyxxlbDto();
		ZbxVatRyxxDto zbxVatRyxxDto=new ZbxVatRyxxDto();
		zbxVatRyxxDto.setEmail("111");
		
		ArrayList<ZbxVatRyxxDto> list=new ArrayList<ZbxVatRyxxDto>();
		list.add(zbxVatRyxxDto);
		zbxVatRyxxlbDto.setZbxVatRyxxDtoList(list);
		zbxVatYhxxDto.setZbxVatRyxxlbDto(zbxVatRyxxlbDto);
 
		//测试Javabean转Xml
		String xml = BusinessUtils.yhxxJavaBeanToXml(zbxVatYhxxDto);
		System.out.println(xml);
		
	}
	
	public void eee(){
		
		// Unlike the other builders, this root carries a single ZbxVatCxtjDto with only fpdm set,
		// not a list wrapper.
		ZbxVatFpxxDto zbxVatFpxxDto=new ZbxVatFpxxDto();
		
		//设置接收内容的值
		ZbxVatJsnrDto zbxVatJsnrDto=new ZbxVatJsnrDto();
		zbxVatJsnrDto.setFwdm("11");
		zbxVatJsnrDto.setJrxtdm("22");
		zbxVatJsnrDto.setJylsh("33");
		zbxVatJsnrDto.setJyrq("444");
		zbxVatFpxxDto.setZbxVatJsnrDto(zbxVatJsnrDto);
				
		/**
		 * 测试传JavaBean转Xml
		 */
		ZbxVatCxtjDto zbxVatCxtjDto = new ZbxVatCxtjDto();
		zbxVatCxtjDto.setFpdm("111");
		zbxVatFpxxDto.setZbxVatCxtjDto(zbxVatCxtjDto);

		//测试Javabean转Xml
		String xml = BusinessUtils.fpxxJavaBeanToXml(zbxVatFpxxDto);
		System.out.println(xml);
		
	}
	
	public void cccfh() {

	}
	
	
	
	public void ccc(){
		
		// Same pattern with the jgxx types: one ZbxVatJgxxDetailDto with only jgdm set, placed in
		// the jgxxlb wrapper.
		ZbxVatJgxxDto zbxVatJgxxDto=new ZbxVatJgxxDto();
		
		//设置接收内容的值
		ZbxVatJsnrDto zbxVatJsnrDto=new ZbxVatJsnrDto();
		zbxVatJsnrDto.setFwdm("11");
		zbxVatJsnrDto.setJrxtdm("22");
		zbxVatJsnrDto.setJylsh("33");
		zbxVatJsnrDto.setJyrq("444");
		zbxVatJgxxDto.setZbxVatJsnrDto(zbxVatJsnrDto);
				
		/**
		 * 测试传JavaBean转Xml
		 */
		ZbxVatJgxxlbDto zbxVatJgxxlbDto = new ZbxVatJgxxlbDto();
		ZbxVatJgxxDetailDto zbxVatJgxxDetailDto=new ZbxVatJgxxDetailDto();
		zbxVatJgxxDetailDto.setJgdm("111");
		ArrayList<ZbxVatJgxxDetailDto> list=new ArrayList<ZbxVatJgxxDetailDto>();
		list.add(zbxVatJgxxDetailDto);
		zbxVatJgxxlbDto.setZbxVatJgxxDetailDtoList(list);
		zbxVatJgxxDto.setZbxVatJgxxlbDto(zbxVatJgxxlbDto);

		//测试Javabean转Xml
		String xml = BusinessUtils.jgxxJavaBeanToXml(zbxVatJgxxDto);
		System.out.println(xml);
		
	}
	
	public void bbb(){
		
		// Same pattern with the khxx types; jgdm is the only field set on the single
		// ZbxVatKhxxDetailDto.
		ZbxVatKhxxDto zbxVatKhxxDto=new ZbxVatKhxxDto();
		
		//设置接收内容的值
		ZbxVatJsnrDto zbxVatJsnrDto=new ZbxVatJsnrDto();
		zbxVatJsnrDto.setFwdm("11");
		zbxVatJsnrDto.setJrxtdm("22");
		zbxVatJsnrDto.setJylsh("33");
		zbxVatJsnrDto.setJyrq("444");
		zbxVatKhxxDto.setZbxVatJsnrDto(zbxVatJsnrDto);
				
		/**
		 * 测试传JavaBean转Xml
		 */
		ZbxVatKhxxlbDto zbxVatKhxxlbDto = new ZbxVatKhxxlbDto();
		ZbxVatKhxxDetailDto zbxVatKhxxDetailDto=new ZbxVatKhxxDetailDto();
		zbxVatKhxxDetailDto.setJgdm("111");
		ArrayList<ZbxVatKhxxDetailDto> list=new ArrayList<ZbxVatKhxxDetailDto>();
		list.add(zbxVatKhxxDetailDto);
		zbxVatKhxxlbDto.setZbxVatKhxxDetailDtoList(list);
		zbxVatKhxxDto.setZbxVatKhxxlbDto(zbxVatKhxxlbDto);

		//测试Javabean转Xml
		String xml = BusinessUtils.khxxJavaBeanToXml(zbxVatKhxxDto);
		System.out.println(xml);
		
	}
	
	public static void aaa(){
		
		// Builds the deepest graph in this class: the root holds jylslb, which holds one jyls with
		// bz set, which holds spmxlb, which holds one spmx with dj set, plus the jsnr header.
		ZbxVatXxlsdDto zbxVatXxlsdDto=new ZbxVatXxlsdDto();
		
		//设置接收内容的值
		ZbxVatJsnrDto zbxVatJsnrDto=new ZbxVatJsnrDto();
		zbxVatJsnrDto.setFwdm("11");
		zbxVatJsnrDto.setJrxtdm("22");
		zbxVatJsnrDto.setJylsh("33");
		zbxVatJsnrDto.setJyrq("444");
		zbxVatXxlsdDto.setZbxVatJsnrDto(zbxVatJsnrDto);
		
		ZbxVatSpmxDto zbxVatSpmxDto=new ZbxVatSpmxDto();
		zbxVatSpmxDto.setDj("333");
		ArrayList<ZbxVatSpmxDto> listssmx=new ArrayList<ZbxVatSpmxDto>();
		listssmx.add(zbxVatSpmxDto);
		ZbxVatSpmxlbDto zbxVatSpmxlbDto=new ZbxVatSpmxlbDto();
		zbxVatSpmxlbDto.setZbxVatSpmxDtoDtoList(listssmx);
		
		ZbxVatJylslbDto zbxVatJylslbDto=new ZbxVatJylslbDto();
		ZbxVatJylsDto zbxVatJylsDto=new ZbxVatJylsDto();
		zbxVatJylsDto.setBz("222");
		zbxVatJylsDto.setZbxVatSpmxlbDto(zbxVatSpmxlbDto);
		ArrayList<ZbxVatJylsDto> listbzbxVatJylsDtoList=new ArrayList<ZbxVatJylsDto>();
		listbzbxVatJylsDtoList.add(zbxVatJylsDto);
		zbxVatJylslbDto.setZbxVatJylsDtoList(listbzbxVatJylsDtoList);
		
		zbxVatXxlsdDto.setZbxVatJylslbDto(zbxVatJylslbDto);		

		//测试Javabean转Xml
		String xml = BusinessUtils.xxlsdJavaBeanToXml(zbxVatXxlsdDto);
		// Prints the string returned by xxlsdJavaBeanToXml for the graph above.
		System.out.println(xml);
		
		
	}
	
	public void bbbfh(){
		// One jgxx element with jgdm and jgmc inside jgxxlb; the parsed result is not kept.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		xml += "<jgxxlb>";
		xml += "<jgxx>";
		xml += "<jgdm>机构代码</jgdm>";
		xml += "<jgmc>机构名称</jgmc>";
		xml += "</jgxx>";
		xml += "</jgxxlb>";
		
		BusinessUtils.jgxxXmlToJavaBean(xml);
	}
	
	public void aaafh(){
		
		// Envelope fwpackage with a jsnr header and a ywnr element whose CDATA section holds a
		// complete second XML document, including its own declaration.
		String xml="<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		xml += "<fwpackage xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">";
		xml += "<jsnr>";
		xml += "<fwdm>fwdm</fwdm>";
		xml += "<jrxtdm>jrxtdm</jrxtdm>";
		xml += "<jylsh>jylsh</jylsh>";
		xml += "<jyrq>20160101</jyrq>";
		xml += "<jysj>083231475</jysj>";
		xml += "</jsnr>";
		// Inside CDATA the inner khxxlb markup is character data of ywnr rather than child
		// elements, so its nested declaration does not break the outer document.
		xml += "<ywnr><![CDATA[";
		xml += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		xml += "<khxxlb><khxx>";
		xml += "<khbm>客户编码</khbm>";
		xml += "<khsh>客户税号</khsh>";
		xml += "</khxx></khxxlb>";
		xml += "]]>";
		xml += "</ywnr>";
		xml += "</fwpackage>";
		
		ZbxVatXxlsdFhDto zbxVatXxlsdFhDto =BusinessUtils.xxlsdXmlToJavaBean(xml);
		
		// The result is read through getZbxVatKhxxlbFhDto and its first entry is cast to
		// ZbxVatKhxxFhDto; an empty list throws IndexOutOfBoundsException at get(0).
		ZbxVatKhxxFhDto zbxVatKhxxFhDto =(ZbxVatKhxxFhDto) zbxVatXxlsdFhDto.getZbxVatKhxxlbFhDto().getZbxVatKhxxFhDtoList().get(0);
		System.out.println(zbxVatKhxxFhDto.getKhbm());
	}
}
