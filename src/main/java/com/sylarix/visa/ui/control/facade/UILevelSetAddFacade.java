/*
 * Adds one person or organization as a child of the company given in ComCode, as a Struts action.
 * It derives the new node's level from the parent's LevelNo, takes the code and name from the
 * person or department fields by unit type, and fills a VsLevelDto marked pending. A user whose
 * session company is not the root must have ComCode inside their own company subtree, and
 * checkOverlap must find no existing placement before the write runs. Afterwards only ComCode's
 * entry in the matching session tree table, built by UILevelSetBeforeInputFacade, is re-queried so
 * the page can redraw that branch.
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
 * 机构或人员新增
 */
public class UILevelSetAddFacade extends Action{
	
	/** 日志生成工具类*/
	private static Log logger = LogFactory.getLog(UILevelSetAddFacade.class);
	/**
	 * 机构或人员新增。
	 */
	public ActionForward execute(ActionMapping pmapping, ActionForm pform,
			HttpServletRequest pRequest, HttpServletResponse pResponse)
			throws Exception{
		String forward = "";
		
		HttpSession session = pRequest.getSession();
		// Company of the logged-in user; it decides below whether the subtree check runs, and a
		// missing value fails inside the try and ends on the error page.
		String userComCode = (String) session.getAttribute("InvoiceComCode");
		//判断Action传来的参数值
		String UnitType = pRequest.getParameter("unittype");//radio 0-管理机构 1-业务员 2-业务单证
		String unitcode = "";//单位或人员代码
		String unitname = "";//单位或人员名称
		String comcode = pRequest.getParameter("ComCode");//此管理机构或人员所隶属的机构
		String comname = pRequest.getParameter("ComName");//隶属机构的名称
		String uplevelno = pRequest.getParameter("LevelNo");//父节点级别
		// Parsed outside the try, so a missing or non-numeric LevelNo escapes execute as an
		// exception; LevelNo "1" gives levelno 2 and managelevelno 3.
		int levelno = Integer.parseInt(uplevelno)+1;//本节点级别
		int managelevelno = levelno+1;//所管理的机构的级别,后台处理使用
		
		//准备更新树的节点数据
		Hashtable levelPersonTable = (Hashtable)session.getAttribute("levelPersonTable");
		// Both tables map a company code to its child entries and are only read here to replace
		// one entry after the write.
		Hashtable levelDepartTable = (Hashtable)session.getAttribute("LevelTreeTable");
		Collection subLevelList = new ArrayList();
		
		//添加操作
		VsLevelDto vsLevelDto = new VsLevelDto();
		UIVsLevelAction uIVsLevelAction = new UIVsLevelAction();
		UIPrpDcompanyAction uIPrpDcompanyAction = new UIPrpDcompanyAction();

		//取得隶属机构的上级机构
		String 	upperComCode = ((PrpDcompanyDto)uIVsLevelAction.findPrpDcompanyFindByPrimaryKey(comcode)).getUpperComCode();
		
		//设置隶属机构和隶属人员，UnitCode，
		if(UnitType.equals("1"))//添加人员1
		{
			unitcode = pRequest.getParameter("vsLevelUnitCode");
			unitname = pRequest.getParameter("vsLevelUnitName");
		}
		else//添加机构2
		{
			unitcode = pRequest.getParameter("DepartmentCode");
			unitname = pRequest.getParameter("DepartmentName");
			/**
			 * 当添加的机构为营销服务部时，转成2：业务单证
			 */
			PrpDcompanyDto prpDcompanyDto = ((PrpDcompanyDto)uIVsLevelAction.findPrpDcompanyFindByPrimaryKey(unitcode));
			// A department whose company record has ComLevel "7" is stored as type "2", and every
			// later branch on UnitType (flag, write call, table refresh) follows the new value.
			if(prpDcompanyDto.getComLevel()!=null&&prpDcompanyDto.getComLevel().equals("7"))
			{
				UnitType = "2";
			}
			
		}
		
		//设置vsLevelDto的字段值
		vsLevelDto.setUnitType(UnitType);
		vsLevelDto.setUnitCode(unitcode);
		vsLevelDto.setUnitName(unitname);
		vsLevelDto.setComCode(comcode);
		vsLevelDto.setComName(comname);
		vsLevelDto.setLevelNo(levelno);
		vsLevelDto.setManageLevel(managelevelno);
		vsLevelDto.setValidStatus("2");//有效标志，此时为2，未审批
		
		//Flag
		if(!UnitType.equals("1"))//业务单证，或是机构
		{
			// Non-person nodes at level 1 or 2 get Flag "1", persons at level 2 or 3, anything
			// else "0"; at levelno 3 a person gets "1" but a department gets "0".
			if(String.valueOf(levelno).equals("2")||String.valueOf(levelno).equals("1"))//级别为2或1
			{
				vsLevelDto.setFlag("1");
			}
			else
			vsLevelDto.setFlag("0");
		}
		else
		{
			if(String.valueOf(levelno).equals("3")||
			   String.valueOf(levelno).equals("2"))//级别为3或2
			{ 
				vsLevelDto.setFlag("1");
			}
			else
			vsLevelDto.setFlag("0");
		}
		
		try 
		{
			String dbType=SysConfig.getProperty("DBTYPE");
			// Root-company users skip the scope check; anyone else may only add under a company in
			// the subtree below their own company.
			if(!userComCode.equals(AppConfig.get("sysconst.ROOTCOMCODE")))
			{
				String conditions = "";
				if(dbType.equals("DB2")){
					// Recursive DB2 query walking down from the user's company through
					// uppercomcode links, keeping only descendants with Validstatus '1';
					// super.comcode<>sub.comcode keeps a self-parented row from joining itself.
					// The command's string result is placed as-is inside the IN list.
					String sql = " with temptable(COMCODE,UPPERCOMCODE,Validstatus) "
						+" as "
						+" (select root.COMCODE,root.UPPERCOMCODE,root.Validstatus from PRPDCOMPANY root where root.COMCODE='"
						+userComCode+"'"
						+"union all select sub.COMCODE,sub.UPPERCOMCODE,sub.Validstatus from "
						+" PRPDCOMPANY sub,temptable super where super.comcode=sub.uppercomcode and "
						+" super.comcode<>sub.comcode and sub.Validstatus = '1')"
						+"select COMCODE from temptable  ORDER BY ComCode";
					//查询
					PrpDcompanyRecursionDownCommand prpDcompanyRecursionDownCommand = new  PrpDcompanyRecursionDownCommand(sql);
					String comCodes = (String)prpDcompanyRecursionDownCommand.executeCommand();
					conditions = "comcode = '" + escapeSql(comcode)
									+ "' and comcode in (" +comCodes+")";
				}else{
				  // Other databases get the same downward walk through CONNECT BY, here without
				  // the Validstatus filter.
				  conditions = "comcode = '" + escapeSql(comcode)
						+ "' and comcode in (select comcode from prpdcompany start with comcode = '" + userComCode
						+ "' connect by prior comcode = uppercomcode and prior comcode != comcode)";
				}
				// No row means ComCode lies outside the user's subtree, so the request ends before
				// anything is written.
				if (uIPrpDcompanyAction.findByCondition(conditions).isEmpty()) {
				       pRequest.setAttribute("org.apache.struts.action.EXCEPTION", new UserException(-98, -1200, "UILevelSetDeleteFacade", "您没有权限配置机构" + comname+ "的级别权限设置！"));
				       return pmapping.findForward("error");
				}
			}
			//如果重复可以用服务端的checkoverlap方法进行重复性检查
			String levelComCode = uIVsLevelAction.checkOverlap(vsLevelDto);
			
			// checkOverlap returns "nocom" when the unit is not yet placed, otherwise the company
			// it already belongs to, which is quoted in the message.
			if(!levelComCode.equals("nocom"))//如果有以下情况，可限定只能在总机构设置该人员或该机构
			{
				if(UnitType.equals("1"))
				{
					pRequest.setAttribute("org.apache.struts.action.EXCEPTION",new UserException(-98,-1200,"UILevelSetDeleteFacade","该人员代码已经配置完毕隶属于机构"+levelComCode+"，不能重复配置！"));
				}
				else
				{
					pRequest.setAttribute("org.apache.struts.action.EXCEPTION",new UserException(-98,-1200,"UILevelSetDeleteFacade","该机构代码已经配置完毕隶属于机构"+levelComCode+"，不能重复配置！"));
				}
				return pmapping.findForward("error");
			}
			
			if(UnitType.equals("1"))
			{
				// Persons are written through InsertUpdate, every other type through insert.
				uIVsLevelAction.InsertUpdate(vsLevelDto);
			}
			else
			{
				uIVsLevelAction.insert(vsLevelDto);
			}
			
			//准备更新树的节点数据0-管理机构 1-业务员 2-业务单证
			if(UnitType.equals("1"))
			{
				// Re-queries only ComCode's children and replaces that one entry, so the next tree
				// render shows the new child without rebuilding the table.
				subLevelList = uIVsLevelAction.queryPersonBranch(comcode);
				levelPersonTable.put(comcode,subLevelList);
			}
			else
			{
				subLevelList = uIVsLevelAction.queryComBranch(comcode);
				levelDepartTable.put(comcode,subLevelList);
			}
			
		} catch (Exception ex) {
			// Every failure in the scope check, duplicate check, write or refresh ends with this
			// one message, including a refresh failure after the write call returned.
			pRequest.setAttribute("org.apache.struts.action.EXCEPTION",new UserException(-98,-1200,"UILevelSetDeleteFacade","新增机构或人员出现异常，请联系系统管理员！"));
			return pmapping.findForward("error");
		}
		
		// LevelSetFlag tells the page to refresh its tree; the success text also goes under the
		// Struts exception key so it shows in the same message slot as errors.
		pRequest.setAttribute("content","增加操作成功！");
		pRequest.setAttribute("addOK","addOK");
		pRequest.setAttribute("LevelSetFlag","1");//更新树节点
		pRequest.setAttribute("org.apache.struts.action.EXCEPTION",new UserException(-98,-1200,"UILevelSetDeleteFacade","增加操作成功"));
		
		return pmapping.findForward("success");
	}

	//转义SQL字符串常量中的单引号
	private static String escapeSql(String value)
	{
		// Doubles each single quote so the value can sit inside a '...' SQL literal, e.g. A'B
		// becomes A''B; null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}
}
