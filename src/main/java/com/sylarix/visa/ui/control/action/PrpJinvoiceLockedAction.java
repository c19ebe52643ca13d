/*
 * Serves form actions for two kinds of record, with each lookup, insert, delete and search done by
 * a command object. insert turns the parallel SettleType, Handler1Code, AgentCode and AgreementNo
 * request arrays into locked-invoice records, one per row whose settle type is not blank. delete,
 * prepareUpdate and view act on code entries keyed by a code type and code code pair. delete and
 * prepareUpdate pick those pairs from parallel form arrays by the indexes sent as checkboxSelect
 * values. queryContinue reads and rewrites the paging state held on the session user, so each call
 * resumes from the conditions, page and page size the previous call stored.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.platform.dto.domain.PrpDcarGroupDto;
import com.sylarix.platform.dto.domain.PrpDcodeDto;
import com.sylarix.platform.dto.domain.PrpDuserDto;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.ParamUtils;
import com.sylarix.sysframework.web.control.BaseProcessAction;
import com.sylarix.sysframework.web.view.AbstractForm;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.domain.PrpJinvoiceLockedDto;
import com.sylarix.visa.ui.model.PrpDcodeDeleteCommand;
import com.sylarix.visa.ui.model.PrpDcodeFindByConditionsCommand;
import com.sylarix.visa.ui.model.PrpDcodeFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.PrpJinvoiceLockedInsertCommand;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class PrpJinvoiceLockedAction extends BaseProcessAction {

	public PrpDcarGroupDto generateDto(HttpServletRequest request) throws Exception {
		ParamUtils params = new ParamUtils(request);
		String[] arrSettleType = params.getParameterValues("SettleType");
		String[] arrHandler1Code = params.getParameterValues("Handler1Code");
		String[] arrAgentCode = params.getParameterValues("AgentCode");
		String[] arrAgreementNo = params.getParameterValues("AgreementNo");
		String prpDcarGroup_groupCode = params.getParameter("prpDcarGroupGroupCode");
		PrpJinvoiceLockedDto prpJinvoicelockedDto = new PrpJinvoiceLockedDto();	
		
		return null;
	}

	/**
	 * 删除代码
	 */
	public void delete(HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		//获取用户对象
		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");
		
		ParamUtils params = new ParamUtils(request);
		// Each checkboxSelect value is a row index into both the prpDcodeCodeType and
		// prpDcodeCodeCode arrays, so the values "0" and "2" select the pairs in rows 0 and 2.
		String[] myselect = params.getParameterValues("checkboxSelect");
		String[] prpDcodeCodeTypes = params.getParameterValues("prpDcodeCodeType");		
		String[] prpDcodeCodeCodes = params.getParameterValues("prpDcodeCodeCode");
		String userCode ="";		 	
	 
//		循环删除选中的信息
		for (int i = 0; i < myselect.length; i++) {	
			String prpDcodeCodeType = prpDcodeCodeTypes[Integer.parseInt(myselect[i])];	
			String prpDcodeCodeCode = prpDcodeCodeCodes[Integer.parseInt(myselect[i])];			
			// Each selected pair gets its own delete command, and the commands run one at a time
			// in selection order.
			PrpDcodeDeleteCommand command = new PrpDcodeDeleteCommand(prpDcodeCodeType,prpDcodeCodeCode);
			command.execute();
		}

		// getParameter returns only the first value of the multi-valued prpDcodeCodeType
		// parameter, and that value goes back to the page under the same name.
		request.setAttribute("prpDcodeCodeType", request.getParameter("prpDcodeCodeType")); // 要传回来						

	}

	public void insert(HttpServletRequest request, HttpServletResponse response)throws Exception {
		PrpJinvoiceLockedDto prpJinvoiceLockedDto = null ;

		ParamUtils params = new ParamUtils(request);
		String[] arrSettleType = params.getParameterValues("SettleType");
		String[] arrHandler1Code = params.getParameterValues("Handler1Code");
		String[] arrAgentCode = params.getParameterValues("AgentCode");
		String[] arrAgreementNo = params.getParameterValues("AgreementNo");
		// The SettleType array sets the row count, and the other three arrays are read at the same
		// index, so they need at least as many entries; for SettleType {"A", ""} one record is
		// built from row 0 and row 1 is skipped.
		for(int i = 0 ; i < arrSettleType.length ; i ++){			
			if(arrSettleType[i].equals("")){continue;}
			prpJinvoiceLockedDto = new PrpJinvoiceLockedDto();
			prpJinvoiceLockedDto.setSettleType(arrSettleType[i]);
			prpJinvoiceLockedDto.setHandler1Code(arrHandler1Code[i]);
			prpJinvoiceLockedDto.setAgentCode(arrAgentCode[i]);
			prpJinvoiceLockedDto.setAgreementNo(arrAgreementNo[i]);
			// Every record inserted here is stored with locked status "1".
			prpJinvoiceLockedDto.setLockedStatus("1");
			// One insert command runs per row before the next row is read.
			PrpJinvoiceLockedInsertCommand command = new PrpJinvoiceLockedInsertCommand(prpJinvoiceLockedDto);
			command.execute();
		}
		}

	public void prepareInsert(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

	}

	

	public void prepareQuery(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

	}

	/*
	 *准备修改页面 
	 */
	public void prepareUpdate(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		//获取用户对象
		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");
		
		ParamUtils params = new ParamUtils(request);
		//传入的多个类型
		String[] myselect = params.getParameterValues("checkboxSelect");
		String[] prpDcodeCodeTypes = params.getParameterValues("prpDcodeCodeType");	
		String[] prpDcodeCodeCodes = params.getParameterValues("prpDcodeCodeCode");
		// Only the first selected index is used even when several boxes are checked, and it picks
		// the matching type and code from the parallel arrays.
		String prpDcodeCodeType = prpDcodeCodeTypes[Integer.parseInt(myselect[0])];//获取单条类型
		String prpDcodeCodeCode = prpDcodeCodeCodes[Integer.parseInt(myselect[0])];			
		
		//获取源Dto		
		PrpDcodeFindByPrimaryKeyCommand command = new PrpDcodeFindByPrimaryKeyCommand(prpDcodeCodeType,prpDcodeCodeCode);
		PrpDcodeDto prpDcodeDto = (PrpDcodeDto)command.execute();
		// Copies the fetched valid status into the separate prpDcodeValidStatus property before
		// the DTO is put on the request as prpDcodeDto.
		prpDcodeDto.setPrpDcodeValidStatus(prpDcodeDto.getValidStatus());
		request.setAttribute("prpDcodeDto",prpDcodeDto);
		request.setAttribute("prpDcodeCodeType",request.getParameter("prpDcodeCodeType"));	

	}

	/**
	 * 查询
	 */
	public void query(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Puts a new, empty PageDto on the request under PageDto; no search runs here.
		PageDto pageDto = new PageDto();
		request.setAttribute("PageDto", pageDto);
		
	}

	public Collection findByConditions(String conditions) throws Exception {
		Collection col = null;
		PrpDcodeFindByConditionsCommand command = null;
		PageRecord rd = null;
		
		// Passes 0 for both page number and rows per page, and keeps only the result collection of
		// the returned PageRecord.
		command = new PrpDcodeFindByConditionsCommand(conditions,0,0);					
		rd = (PageRecord)command.execute();
		col = rd.getResult();
		return col;
	}	

	/**
	 * 继续查询
	 */
	public void queryContinue(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// 获取HttpSession对象
		HttpSession session = request.getSession();
		// 获取Prpduser对象
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");
		// 获取参数的对象
		ParamUtils params = new ParamUtils(request);

		// This condition matches every row unless the stored prpDcode conditions replace it below.
		String conditions = "1=1";
		/*
		 * 假如User中存放的查询条件和分页信息对应的查询类型不是我们当前要使用的查询类型，则不附加查询条件
		 * 这样可以保证User中存放的查询信息的正确性
		 */
		if (user.getQueryCondition().getQueryKey().equals("prpDcode")){		
			// Conditions stored under any other query key are ignored. The request's pageNo and
			// rowsPerPage are read with the stored page values as defaults, and all four values
			// are written back to the user before the search runs.
			conditions = user.getQueryCondition().getConditions();
		}
		// 查询条件实体
		PrpDcodeFindByConditionsCommand command = null;

		// 获取分页中的页号
		int pageNo = params.getIntParameter("pageNo", user.getQueryCondition()
				.getPageNo());

		// 获取分页中的每页记录数
		int rowsPerPage = params.getIntParameter("rowsPerPage", user
				.getQueryCondition().getRowsPerPage());

		// 更新User中查询条件和分页信息
		user.setQueryCondition("prpDcode", conditions, pageNo, rowsPerPage);

		// 实例化命令
		command = new PrpDcodeFindByConditionsCommand(conditions, pageNo, rowsPerPage);
		// 执行命令
		PageRecord rd = (PageRecord) command.execute();
		// The PageRecord is wrapped in an AbstractForm, which goes out as fm; its result rows go
		// separately under prpDcodeOverview.
		AbstractForm af = new AbstractForm(rd); 
		
		// 设置返回页面的值
		request.setAttribute("fm", af);
		request.setAttribute("prpDcodeOverview", rd.getResult());

	}

	public void update(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		 
	}
	
	/**
	 * 查看详细信息
	 */
	public void view(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		//获取用户对象
		HttpSession session = request.getSession();
		PrpDuserDto user = (PrpDuserDto) session.getAttribute("user");
		ParamUtils params = new ParamUtils(request);		 
		// Unlike delete and prepareUpdate, this takes one type and code pair straight from the
		// request rather than through a checkbox index.
		String prpDcodeCodeType = params.getParameter("prpDcodeCodeType");		
		String prpDcodeCodeCode = params.getParameter("prpDcodeCodeCode");
		 
		//获取源Dto		
		PrpDcodeFindByPrimaryKeyCommand command = new PrpDcodeFindByPrimaryKeyCommand(prpDcodeCodeType,prpDcodeCodeCode);
		PrpDcodeDto prpDcodeDto = (PrpDcodeDto)command.execute();
		request.setAttribute("prpDcodeDto",prpDcodeDto);

	}		
}
