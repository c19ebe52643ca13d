/*
 * Builds the two session tables behind the level tree, starting from the configured root company.
 * queryComBranch runs for the root and then, through the recursive genLevelTable, for every
 * descendant organization, giving LevelTreeTable from company code to child organization entries.
 * genLevelPersonTable then queries persons for each key of that table to fill levelPersonTable.
 * The session attributes are replaced only after both tables are complete; the add and delete
 * actions later replace single entries in them.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsLevelDto;
import com.sylarix.visa.ui.control.action.UIVsLevelAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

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
 * 初始化节点
 */
public class UILevelSetBeforeInputFacade extends Action{
	/** 日志生成工具类*/
	private static Log logger = LogFactory.getLog(UILevelSetBeforeInputFacade.class);
	/** 
	 * 
	 * 初始化。
	 */
	public ActionForward execute(ActionMapping pmapping, ActionForm pform,
			HttpServletRequest pRequest, HttpServletResponse  pResponse)throws Exception
	{
		String forward = "false";
		String condition = "";//查询条件		
		String rootCom = AppConfig.get("sysconst.ROOTCOMCODE");//根节点
		//从session中取得用户
		HttpSession session = pRequest.getSession();
		String usercode = (String)session.getAttribute("UserCode");
		
		//初始化表

		Hashtable<String,Collection> levelTable = new Hashtable<String,Collection>();
		Hashtable<String,Collection> levelPersonTable = new Hashtable<String,Collection>();
		Collection subComList = new ArrayList();
		Collection subPersonList = new ArrayList();
		VsLevelDto vsLevelDto = new VsLevelDto();
		UIVsLevelAction uIVsLevelAction = new UIVsLevelAction();
		
		try
		{			
			// The root's children and persons are stored first, so the root has entries even when
			// it has no descendants.
			subComList = uIVsLevelAction.queryComBranch(rootCom);
			subPersonList = uIVsLevelAction.queryPersonBranch(rootCom);
			
			//生成rootCom的HashTable
				levelTable.put(rootCom, subComList);
				levelPersonTable.put(rootCom,subPersonList);

			//以新rootCom生成新的表
			for(Iterator itSubComList = subComList.iterator();itSubComList.hasNext();)
			{
				//生成下一层Table 
				vsLevelDto = (VsLevelDto) itSubComList.next();
				// A child entry whose code equals the root is skipped; recursing into it would
				// revisit the root.
				if(vsLevelDto.getUnitCode().equals(rootCom)) continue;
				levelTable = genLevelTable(vsLevelDto.getUnitCode(),levelTable);
			}
			//生成两个table:
			/**
			 * LevelTable:每一个键为一个机构，此机构隶属于的机构。(子）
			 * levelPersonTable：每一个键为一个机构，此机构所管的人员。(子）
			 */
			
			levelPersonTable = genLevelPersonTable(levelTable,levelPersonTable);
			//下面的操作保证页面跳转后取不到session里的，而能得到新的数据。
			session.removeAttribute("LevelTreeTable");
			session.setAttribute("LevelTreeTable", levelTable);		
			session.removeAttribute("levelPersonTable");
			session.setAttribute("levelPersonTable", levelPersonTable);
		}catch(Exception ex)
		{
			// The session is written only at the end of the try, so a failed query leaves any
			// earlier tables in the session untouched.
			pRequest.setAttribute("org.apache.struts.action.EXCEPTION",new UserException(-98,-1200,"UILevelSetBeforeInputFacade","级别设置初始化出错！"));
			return pmapping.findForward("error");
		}
		forward = "success";
		return pmapping.findForward(forward);
	}	
	/**
	 * 根据节点递归遍历该子树下所有机构
	 * @param icomcode：节点
	 * @param ihashtable：Hashtable
	 * @return 以机构为主键的子机构表
	 */
	private Hashtable genLevelTable(String icomcode,Hashtable ihashtable)
		throws Exception
	{
		// Depth-first: the node's child list is stored under its code, then each child is
		// descended into with the same table, which is returned so the caller keeps using it. A
		// leaf still gets an entry when queryComBranch returns a non-null empty collection; only a
		// child equal to its own parent is skipped.
		Collection subComList = new ArrayList();//子表
		VsLevelDto vsLevelDto = new VsLevelDto();
		UIVsLevelAction uIVsLevelAction = new UIVsLevelAction();
	
		subComList = uIVsLevelAction.queryComBranch(icomcode);
			
		if(subComList != null){
			ihashtable.put(icomcode,subComList);
			
			for(Iterator itSubComList = subComList.iterator();itSubComList.hasNext();)
			{
				vsLevelDto = (VsLevelDto)itSubComList.next();
				if(vsLevelDto.getUnitCode().equals(icomcode)) continue;
				if(vsLevelDto.getUnitCode()==null&&vsLevelDto.getUnitCode().equals("")) continue;
					ihashtable = genLevelTable(vsLevelDto.getUnitCode(),ihashtable);
			}
		}
		return ihashtable;
	}
	
	/**
	 * 生成levelPersonTable，以机构为主键。
	 * @param levelTable：机构表
	 * @param levelPersonTable：Hashtable
	 * @return 以机构为主键的人员表
	 */
	private Hashtable genLevelPersonTable(Hashtable levelTable,Hashtable levelPersonTable)
	throws Exception
	{
		Collection subComList = new ArrayList();//子表
		VsLevelDto vsLevelDto = new VsLevelDto();
		UIVsLevelAction uIVsLevelAction = new UIVsLevelAction();
		String comcode = "";
		//枚举所有机构
		Enumeration emcomcode = levelTable.keys(); 

		// One queryPersonBranch call per company key: a root with two child companies, one of
		// which has a child, gives four keys and four calls. A null result leaves the key absent,
		// and the root's entry from execute is overwritten by a fresh query.
		while(emcomcode.hasMoreElements())
		{
			comcode = (String)emcomcode.nextElement();
			subComList = uIVsLevelAction.queryPersonBranch(comcode);
			if(subComList != null)
			{
				levelPersonTable.put(comcode,subComList);
			}
		}
		return levelPersonTable;
	}


}
