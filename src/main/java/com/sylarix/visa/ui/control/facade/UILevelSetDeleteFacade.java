/*
 * Deletes the persons or organizations checked on the page from under the company given in
 * ComCode. Users below the root company must own ComCode in their subtree and may only pick codes
 * that are direct children of ComCode, otherwise nothing is deleted. Each person delete may first
 * turn its company's type "3" entry into type "2"; each organization delete is followed by
 * deleteRecrusion, which removes every organization and person below it. Finally only ComCode's
 * entry in the matching session tree table is re-queried.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.function.insutil.ui.model.PrpDcompanyRecursionDownCommand;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.dto.domain.VsLevelDto;
import com.sylarix.visa.ui.control.action.UIPrpDcompanyAction;
import com.sylarix.visa.ui.control.action.UIVsLevelAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 机构或人员删除
 */
public class UILevelSetDeleteFacade extends Action{
	
	/** 日志生成工具类*/
	private static Log logger = LogFactory.getLog(UILevelSetDeleteFacade.class);

	/**
	 * 机构或人员删除。
	 */
	public ActionForward execute(ActionMapping pmapping, ActionForm pform,
			HttpServletRequest pRequest, HttpServletResponse pResponse)
			throws Exception{
		
		String forward = "";
		
		HttpSession session = pRequest.getSession();
		String userComCode = (String) session.getAttribute("InvoiceComCode");
		//判断Action传来的参数值
		String UnitType = pRequest.getParameter("unittype");//radio
		String comcode = pRequest.getParameter("ComCode");
		String comname = pRequest.getParameter("ComName");
		String[] arrUnit={};//单位或人员代码数组
		
		//准备更新树的节点数据
		Hashtable levelPersonTable = (Hashtable)session.getAttribute("levelPersonTable");
		Hashtable levelDepartTable = (Hashtable)session.getAttribute("LevelTreeTable");
		Collection subLevelList = new ArrayList();
		Collection subComList = new ArrayList();
		Collection subPersonList = new ArrayList();
		
		UIPrpDcompanyAction uIPrpDcompanyAction = new UIPrpDcompanyAction();
		UIVsLevelAction uIVsLevelAction = new UIVsLevelAction();
		String 	upperComCode = ((PrpDcompanyDto)uIVsLevelAction.findPrpDcompanyFindByPrimaryKey(comcode)).getUpperComCode();//取得隶属机构的上级机构
		
		//取得要删除的人员或机构代码
		if(UnitType.equals("1"))//人员1
		{
			arrUnit = pRequest.getParameterValues("checkPerson");
		}
		else//机构
		{
			arrUnit = pRequest.getParameterValues("checkDepartment");
		}

		// An empty selection is rejected before any delete.
		if(arrUnit==null||arrUnit.length==0)
		{
			pRequest.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -1200, "UILevelSetDeleteFacade", "请选择要删除的机构或人员！"));
			return pmapping.findForward("error");
		}
		
		try 
		{
			if(!userComCode.equals(AppConfig.get("sysconst.ROOTCOMCODE"))) {
				String conditions = "";
				String dbType=SysConfig.getProperty("DBTYPE");
				if(dbType.equals("DB2")){
						// Same downward walk as in the add action, but without the Validstatus
						// filter, so inactive descendants also count as in scope.
						String sql = " with temptable(COMCODE,UPPERCOMCODE,Validstatus) "
							+" as "
							+" (select root.COMCODE,root.UPPERCOMCODE,root.Validstatus from PRPDCOMPANY root where root.COMCODE='"
							+userComCode+"'"
							+"union all select sub.COMCODE,sub.UPPERCOMCODE,sub.Validstatus from "
							+" PRPDCOMPANY sub,temptable super where super.comcode=sub.uppercomcode and "
							+" super.comcode<>sub.comcode )"
							+"select COMCODE from temptable  ORDER BY ComCode";
						//查询
						PrpDcompanyRecursionDownCommand prpDcompanyRecursionDownCommand = new  PrpDcompanyRecursionDownCommand(sql);
						String comCodes = (String)prpDcompanyRecursionDownCommand.executeCommand();
						conditions = "comcode = '" + escapeSql(comcode)
										+ "' and comcode in (" +comCodes+")";
					}else{
					  conditions = "comcode = '" + escapeSql(comcode)
						+ "' and comcode in (select comcode from prpdcompany start with comcode = '" + userComCode
						+ "' connect by prior comcode = uppercomcode and prior comcode != comcode)";
					}
				if (uIPrpDcompanyAction.findByCondition(conditions).isEmpty()) {
				       pRequest.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -1200, "UILevelSetDeleteFacade", "您没有权限配置机构" + comname+ "的级别权限设置！"));
				       return pmapping.findForward("error");
				}
				//要删除的人员或机构必须隶属于该机构
				Collection branchList = UnitType.equals("1") ? uIVsLevelAction.queryPersonBranch(comcode)
						: uIVsLevelAction.queryComBranch(comcode);
				// Unit codes of ComCode's direct children of the chosen kind; every selected code
				// must be among them. Selecting P1 and P3 when ComCode has persons P1 and P2
				// rejects the whole request, and P1 is not deleted.
				Collection branchCodes = new ArrayList();
				if (branchList != null) {
					for (Iterator itBranch = branchList.iterator(); itBranch.hasNext();)
						branchCodes.add(((VsLevelDto) itBranch.next()).getUnitCode());
				}
				for (int i = 0; i < arrUnit.length; i++) {
					if (!branchCodes.contains(arrUnit[i])) {
						pRequest.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -1200, "UILevelSetDeleteFacade", "您没有权限配置机构" + comname+ "的级别权限设置！"));
						return pmapping.findForward("error");
					}
				}
			}	
			
			// Root-company users reach this loop without either check.
			for(int i=0;i<arrUnit.length;i++)
			{
				/**
				 * 当删除某人员时，查看该人员所属的类型3机构，如果该机构下已没有其他人员，就将该机构由3置为2:业务单证
				 */
				 if(UnitType.equals("1"))
				 {
					// Looks up the selected person's entry to get its company, then that company's
					// type "3" entry; entries are addressed by type and code.
					VsLevelDto vsLevelDto = uIVsLevelAction.findByPrimaryKey("3",
							uIVsLevelAction.findByPrimaryKey(UnitType, arrUnit[i]).getComCode());
					if(vsLevelDto!=null)
					{
						// Counts other persons under that company, excluding the one being
						// deleted. With two selected persons of one company, the first delete
						// still finds the second and keeps type "3"; the second finds none, so the
						// entry is converted.
						Collection collection = uIVsLevelAction.findByCondition("UnitType='1' AND UnitCode != '"+escapeSql(arrUnit[i])+"' AND ComCode = '"+vsLevelDto.getUnitCode()+"' ");
						if(collection.isEmpty())
						{
							// The type is part of the key, so conversion deletes the type "3"
							// entry and inserts the same dto again as type "2".
							vsLevelDto.setUnitType("2");
							uIVsLevelAction.delete("3", vsLevelDto.getUnitCode());
							uIVsLevelAction.insert(vsLevelDto);
						}
					}
					 
				 }
				// Deletes with the type submitted by the page; for organizations the children are
				// then gathered by the deleted code.
				uIVsLevelAction.delete(UnitType,arrUnit[i]);
				//递归删除
				if(!UnitType.equals("1"))
				{
					Vector subCom = new Vector();
					Vector subPerson = new Vector();
						
					// Codes of the deleted organization's direct child organizations and persons
					// are collected for deleteRecrusion, which only runs when either list is
					// non-empty.
					subComList = uIVsLevelAction.queryComBranch(arrUnit[i]);
					for(Iterator itSubCom = subComList.iterator();itSubCom.hasNext();)
						subCom.add(((VsLevelDto)itSubCom.next()).getUnitCode());
					
					subPersonList = uIVsLevelAction.queryPersonBranch(arrUnit[i]);				
					for(Iterator itSubPerson = subPersonList.iterator();itSubPerson.hasNext();)
						subPerson.add(((VsLevelDto)itSubPerson.next()).getUnitCode());
					
					//递归
					if(subCom.size()>0||subPerson.size()>0){
							deleteRecrusion(subCom,subPerson);	
					}
				}
			}
			
			//准备更新树的节点数据0-管理机构 1-业务员 2-业务单证
			if(UnitType.equals("1"))
			{
				// Only ComCode's entry is refreshed; entries keyed by deleted descendants stay in
				// the session tables until they are rebuilt.
				subLevelList = uIVsLevelAction.queryPersonBranch(comcode);
				levelPersonTable.put(comcode,subLevelList);
			}
			else
			{
				subLevelList = uIVsLevelAction.queryComBranch(comcode);
				levelDepartTable.put(comcode,subLevelList);
			}
			
		} catch (Exception ex) {
			// Any failure during the checks or deletes ends here; this handler itself reverses
			// none of the deletes already made for earlier codes.
			pRequest.setAttribute("org.apache.struts.action.EXCEPTION",new UserException(-98,-1200,"UILevelSetDeleteFacade","删除机构或人员出现异常，请联系系统管理员！"));
			return pmapping.findForward("error");
		}
		
		pRequest.setAttribute("content","删除操作成功！");
		pRequest.setAttribute("LevelSetFlag","1");//更新树节点
		forward = "success";
		return pmapping.findForward(forward);
	}

	/**
	 * 递归方法，递归删除左树一个节点下面两树的所有节点
	 * @param subCom：所删节点的本身的所有机构
	 * @param subPerson：所删节点的本身的所有人员
	 */
	public void deleteRecrusion(Vector subCom,Vector subPerson)
		throws Exception
	{
		// Depth-first delete: for each organization code it removes entries of types 0, 2, 3 and
		// 4, then collects that code's child organizations and persons and recurses before moving
		// to the next code. The persons passed in are removed as type "1" only after every
		// organization subtree at this level.
		UIVsLevelAction uIVsLevelAction = new UIVsLevelAction();
		for(int i=0;i<subCom.size();i++)
		{
			String unitcode = (String)subCom.get(i);
			uIVsLevelAction.delete("0",unitcode);//管理机构
			uIVsLevelAction.delete("2",unitcode);//业务单证
			uIVsLevelAction.delete("3",unitcode);
			uIVsLevelAction.delete("4",unitcode);

			Vector subComNew = new Vector();
			Vector subPersonNew = new Vector();
			Collection subComList = new ArrayList();
				
			subComList = uIVsLevelAction.queryComBranch(unitcode);
			for(Iterator itSubCom = subComList.iterator();itSubCom.hasNext();)
				subComNew.add(((VsLevelDto)itSubCom.next()).getUnitCode());
				
			Collection subPersonList = new ArrayList();
			subPersonList = uIVsLevelAction.queryPersonBranch(unitcode);
			for(Iterator itSubPerson = subPersonList.iterator();itSubPerson.hasNext();)
					subPersonNew.add(((VsLevelDto)itSubPerson.next()).getUnitCode());
			
			//删除两树下面的所有机构及其人员
				if(subComNew.size()>0||subPersonNew.size()>0){
					deleteRecrusion(subComNew,subPersonNew);
				}
			}
			
			for(int j=0;j<subPerson.size();j++)
			{
				String unitCode = (String)subPerson.get(j);
				uIVsLevelAction.delete("1",unitCode);//业务员
			}
		
	}

	//转义SQL字符串常量中的单引号
	private static String escapeSql(String value)
	{
		// Same quote doubling as in the add action; null passes through.
		return value == null ? null : value.replace("'", "''");
	}
}
