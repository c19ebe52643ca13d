/*
 * Lists the visa codes a company may use for a given risk code and certificate type. getVisaCode
 * finds the configured code sets, then checks each visa code's assigned companies; a code is kept
 * when the requesting company lies in the subtree below one of them. getLowerComCode builds that
 * subtree by recursing on the company table's upper-company column, and checkComRelation searches
 * it. Subtrees are cached per company in a table that lives only for one getVisaCode call.
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDcompany;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.CodeNameDto;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;
import com.sylarix.visa.dto.domain.VsCodeSetDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsCode;
import com.sylarix.visa.resource.dtofactory.domain.DBVsCodeCompany;
import com.sylarix.visa.resource.dtofactory.domain.DBVsCodeSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class BLInterfaceVsCodeAction 
{
	/**
    * @funtion Interface of getting VisaCodeList
    * @param dbManager
    * @return Collection  
    */
	public Collection getVisaCode(DBManager dbManager, String RiskCode , String CertiType ,
								  String ComCode)throws Exception 
	{ 
		String condition = "";
		Collection codeNameDtoList = new ArrayList();
		//将查询结果保存到map中
		Hashtable subComTable = new Hashtable();
		// Every value goes through quote before it is spliced into the condition string.
		condition = " 1=1 AND riskcode='" + quote(RiskCode) + "' AND CertiType='" + quote(CertiType) 
					+ "' AND comcode='" + quote(ComCode) + "'";
    	DBVsCodeSet dbVsCodeSet = new DBVsCodeSet(dbManager);
		DBVsCode dbVsCode = new DBVsCode(dbManager);
    	DBVsCodeCompany dbVsCodeCompany= new DBVsCodeCompany(dbManager);
		Collection codeSetDtoList = dbVsCodeSet.findByConditions(condition);
		// With no configured code set, the caller gets an empty, non-null list.
		if (codeSetDtoList.size() == 0) return codeNameDtoList;
		Iterator itCodeSetDto = codeSetDtoList.iterator();
		while (itCodeSetDto.hasNext()) {
			VsCodeSetDto vsCodeSetDto = (VsCodeSetDto) itCodeSetDto.next();
			String visaCode = vsCodeSetDto.getVisaCode();
			condition = " 1=1 AND VisaCode='" + quote(visaCode) + "'";
			Collection vsCodeCompanyDtoList = dbVsCodeCompany
					.findByConditions(condition);
			if (vsCodeCompanyDtoList.size() == 0) continue;
			Iterator itVsCodeCompanyDtoList = vsCodeCompanyDtoList.iterator();
			while (itVsCodeCompanyDtoList.hasNext()) {
				VsCodeCompanyDto vsCodeCompanyDto = (VsCodeCompanyDto) itVsCodeCompanyDtoList.next();
				//取得下级机构代码列表
				Vector vecSubCom = new Vector();
				// Each company's subtree is queried once per call; later visa codes assigned to
				// the same company reuse the cached Vector.
				vecSubCom = (Vector) subComTable.get(vsCodeCompanyDto.getComCode());
				if (null == vecSubCom) {
					vecSubCom = new Vector();
					vecSubCom = getLowerComCode(dbManager, vecSubCom, vsCodeCompanyDto.getComCode());
					subComTable.put(vsCodeCompanyDto.getComCode(),vecSubCom);
				}
				// A requesting company equal to the assigned company matches only if the company
				// table lists that company under itself, because a company is otherwise not part
				// of its own subtree.
				if (checkComRelation(vecSubCom, ComCode)) {
					CodeNameDto codeNameDto = new CodeNameDto();
					codeNameDto.setCodeCode(visaCode);
					codeNameDto.setCodeName(dbVsCode.findByPrimaryKey(visaCode).getVisaName());
					codeNameDtoList.add(codeNameDto);
					// One matching company is enough, so break ends the check and each code-set
					// row adds its visa code at most once.
					break;
				}
			}
		}
		return codeNameDtoList;
	}
	private static String quote(String value) {
		// Doubles each single quote, e.g. O'K becomes O''K; null stays null and then concatenates
		// into the condition as the text null.
		return value == null ? null : value.replace("'", "''");
	}
	private boolean checkComRelation(Vector vecSubCom, String lowercode) throws Exception{

		//判断查询的lowercode是否属于fathercode
		for(int i=0;i<vecSubCom.size();i++)
		{
			String comcode = (String) vecSubCom.get(i);
			// lowercode must be non-null, since equals is called on it.
			if(lowercode.equals(comcode))
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Walks depth-first, appending each child and then that child's own children before the next
	 * sibling; e.g. if 01 has children 0101 and 0102, 0101 has child 010101, and the query returns
	 * them in that order, the result is 0101, 010101, 0102. The same Vector is passed down and
	 * returned, so all levels collect in one list.
	 */
	private Vector getLowerComCode(DBManager dbManager ,Vector vecLowerCode,String comcode) throws Exception{
		DBPrpDcompany dbPrpDcompany = new DBPrpDcompany(dbManager);
		String condition = "";
		//判断是否存在下级机构代码
		condition = " 1=1 AND uppercomcode='"+quote(comcode)+"'";
		Collection lowerCodeList = dbPrpDcompany.findByConditions(condition); 
		//若存在下级机构代码，则循环查询
		if(lowerCodeList.size()>0)
		{
			Iterator itLowerList = lowerCodeList.iterator();
			while(itLowerList.hasNext())
			{
				String lowercode = ((PrpDcompanyDto) itLowerList.next()).getComCode();
				vecLowerCode.add(lowercode);
				// A company listed as its own upper company is added but not recursed into, which
				// keeps that row from recursing without end.
				if (!lowercode.equals(comcode))
					vecLowerCode = getLowerComCode(dbManager,vecLowerCode,lowercode);
			}
		}
		return vecLowerCode;
		
	}
}
