/*
 * Manages the assignment of visa codes to companies. getInputMessage saves a batch of
 * VsCodeCompanyDto rows only after codeCompanyExsit has passed every row. A row fails if its
 * visaCode and comCode pair already exists, or if the visa code is already held by the global
 * company code from AppConfig. On failure, the error and the whole batch are put on the request
 * through a VsCodeCompanyViewHelper so the page can show them again. The other methods wrap one
 * command each for paging, counting, lookup, insert, update and delete.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;
import com.sylarix.visa.ui.control.viewhelper.VsCodeCompanyViewHelper;
import com.sylarix.visa.ui.model.VsCodeCompanyDeleteCommand;
import com.sylarix.visa.ui.model.VsCodeCompanyFindByConditionsCommand;
import com.sylarix.visa.ui.model.VsCodeCompanyFindByPrimaryKeyCommand;
import com.sylarix.visa.ui.model.VsCodeCompanyGetCountCommand;
import com.sylarix.visa.ui.model.VsCodeCompanyInsertCommand;
import com.sylarix.visa.ui.model.VsCodeCompanyUpdateCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class UIVsCodeCompanyAction {

	/**
	 * 根据条件查询单证配置方案
	 * 
	 * @param conditions
	 *            查询条件
	 * @param pageIndex
	 *            页数
	 * @param pageSize
	 *            每页行数
	 * @return PageRecord
	 * @throws Exception
	 */
	public PageRecord findByConditions(String conditions,int pageIndex,int pageSize) throws Exception {
		VsCodeCompanyFindByConditionsCommand vsCodeCompanyFindByConditionsCommand = new VsCodeCompanyFindByConditionsCommand(
				conditions,pageIndex,pageSize);
		return (PageRecord) vsCodeCompanyFindByConditionsCommand.execute();
	}

	public VsCodeCompanyDto inputSave(VsCodeCompanyDto vsCodeCompanyDto)
			throws SQLException, Exception {
		VsCodeCompanyInsertCommand vsCodeCompanyInsertCommand = new VsCodeCompanyInsertCommand(
				vsCodeCompanyDto);
		 vsCodeCompanyInsertCommand.execute();
		// The insert command's result is ignored and the argument is returned, so a non-null
		// argument never yields null here.
		return vsCodeCompanyDto;
	}

	
	/**
     * 根据condition查询VsCodeCompanyDto 
     * @param condition 查询条件
     * @return PageRecord
     * @throws Exception
     */
    public PageRecord findConditions(String condition) throws Exception{
        VsCodeCompanyFindByConditionsCommand vsCodeCompanyFindByConditionsCommand = 
        	new VsCodeCompanyFindByConditionsCommand(condition);
    	return (PageRecord)vsCodeCompanyFindByConditionsCommand.execute();	
    }
    
    /**
     * 根据标志查询VsCodeCompanyDto 
     * @param visaCode 单证编码
     * @param comCode 机构代码
     * @return VsCodeCompanyDto
     * @throws Exception
     */    
    public VsCodeCompanyDto findByCodeCompany(String visaCode,String comCode) throws Exception {
        VsCodeCompanyFindByPrimaryKeyCommand vsCodeCompanyFindByPrimaryKeyCommand = 
        	new VsCodeCompanyFindByPrimaryKeyCommand(visaCode,comCode);
        return (VsCodeCompanyDto) vsCodeCompanyFindByPrimaryKeyCommand.execute();
    }
    
    /**
	 * 根据主键删除VsCodeCompanyDto
	 * @param visaCode 单证编码
	 * @param comCode 机构代码
	 * @return VsCodeCompanyDto 
	 * @throws Exception
	 */
	public VsCodeCompanyDto deleteCodeCompany(String visaCode,String comCode) throws Exception{
		VsCodeCompanyDeleteCommand vsCodeCompanyDeleteCommand = new VsCodeCompanyDeleteCommand(visaCode,comCode);
		return (VsCodeCompanyDto) vsCodeCompanyDeleteCommand.execute();
	}
	
    /**
	 * 根据更新VsCodeCompanyDto记录
	 * @param vsCodeCompanyDto 
	 * @return VsCodeCompanyDto 
	 * @throws SQLException
	 * @throws Exception
	 */
	public VsCodeCompanyDto updateCodeCompany(VsCodeCompanyDto vsCodeCompanyDto) throws SQLException,Exception {
	
		VsCodeCompanyUpdateCommand vsCodeCompanyUpdateCommand = new VsCodeCompanyUpdateCommand(
				vsCodeCompanyDto);
		 vsCodeCompanyUpdateCommand.execute();
		return vsCodeCompanyDto;
	}
	
    /**
     * 根据VsCodeCompanyDto集合获得执行结果：失败还是成功
     * @param collection
     * @param request
     * @return
     * @throws Exception
     */    
    public String getInputMessage(Collection collection, HttpServletRequest request) throws Exception {
    	String forward = "fail";
    	boolean ifSave = true;
    	int i = 0;
    	// The first pass validates every row before anything is written, so a bad row stops the
    	// whole batch with nothing saved.
    	Iterator iter = collection.iterator();
    	
    	UIVsCodeCompanyAction uiVsCodeCompanyAction = new UIVsCodeCompanyAction();
    	while (iter.hasNext()) {
    		VsCodeCompanyDto vsCodeCompanyDto = new VsCodeCompanyDto();
    		vsCodeCompanyDto = (VsCodeCompanyDto)iter.next();
    		i++;
    		// i is the 1-based row number shown in the error text: a clash on the third row
    		// reports row 3 and returns "input".
    		if (!uiVsCodeCompanyAction.codeCompanyExsit(vsCodeCompanyDto,i, collection, request)) {
    			VsCodeCompanyViewHelper vsCodeCompanyViewHelper = new VsCodeCompanyViewHelper();
    			vsCodeCompanyViewHelper.setOperateType("inputSave");
    			forward = "input";
    			ifSave = false;
    			break;
    		}
    	}
    	
    	// ifSave stays true only when every row passed; an empty collection skips both loops and
    	// returns "fail".
    	if (ifSave) {
            iter = collection.iterator();
            while (iter.hasNext()) {
            	VsCodeCompanyDto vscodeCompanyDto = new VsCodeCompanyDto();
            	vscodeCompanyDto = (VsCodeCompanyDto)iter.next();
                // inputSave returns its argument, so a row that passed validation is not null here
                // and forward becomes "success" after each save.
                if (uiVsCodeCompanyAction.inputSave(vscodeCompanyDto) == null) {
                	forward = "fail";
                	break;
                } else {
                	forward = "success";
                }
                
            }
        }  
        return forward;
    }
    
    /**
     * 检验信息是不是已经存在记录
     * @param vsCodeCompanyDto
     * @param i
     * @param collection
     * @param request
     * @return
     * @throws Exception
     */
    public boolean codeCompanyExsit(VsCodeCompanyDto vsCodeCompanyDto, int i, Collection collection, HttpServletRequest request) throws Exception {
        VsCodeCompanyViewHelper vsCodeCompanyViewHelper = new VsCodeCompanyViewHelper();
    	UIVsCodeCompanyAction uiVsCodeCompanyAction = new UIVsCodeCompanyAction();
    	List list = new ArrayList();
    	String visaCode = vsCodeCompanyDto.getVisaCode();
    	String comCode = vsCodeCompanyDto.getComCode();

    	VsCodeCompanyDto vscodeCompanyDto = uiVsCodeCompanyAction.findByCodeCompany(
    			visaCode, comCode);
    	
    	// A record already holding this visa and company pair rejects the row; the message names
    	// row i and the full batch is copied to the helper for redisplay.
    	if (vscodeCompanyDto != null) {
            vsCodeCompanyViewHelper.setErroMessage("第　" + i + "　行记录已经存在，请仔细检查");
            vsCodeCompanyViewHelper.setOperateType("inputSave");
        	Iterator iter = collection.iterator();
        	while (iter.hasNext()) {
        		list.add((VsCodeCompanyDto)iter.next());
        	} 
        	vsCodeCompanyViewHelper.setCodeCompanyList(list);
            request.setAttribute("vsCodeCompanyViewHelper", vsCodeCompanyViewHelper);    		
        	return false;
    	} else {
    		//如果单证的管理机构是全国，对该单证的配置是不允许更改的
    		String conditions = "visaCode = '" + visaCode + "'";
    		// Only the first page, up to 10000 rows with this visa code, is scanned for a global
    		// assignment.
    		PageRecord pageRecord = uiVsCodeCompanyAction.findByConditions(conditions, 1, 10000);
    		Collection coll = pageRecord.getResult();
    		if (coll != null) {
        		Iterator it = coll.iterator();
        		while (it.hasNext()) {
        			vsCodeCompanyDto = (VsCodeCompanyDto)it.next();
        			comCode = vsCodeCompanyDto.getComCode();
        			// Any existing row for this visa code whose company is the global code rejects
        			// the new row, whatever company it names.
        			if (comCode.equals(AppConfig.get("sysconst.VISA_GLOBALCOMCODE"))) {
                        vsCodeCompanyViewHelper.setErroMessage("第　" + i + " 行单证已经是全辖,请不要在重新配置");
                        vsCodeCompanyViewHelper.setOperateType("inputSave");
                    	Iterator iter = collection.iterator();
                    	while (iter.hasNext()) {
                    		list.add((VsCodeCompanyDto)iter.next());
                    	} 
                    	vsCodeCompanyViewHelper.setCodeCompanyList(list);
                        request.setAttribute("vsCodeCompanyViewHelper", vsCodeCompanyViewHelper);
    					return false;
    				}
                }
    		} 
            
    	    // true means the row may be saved: no exact pair exists and the visa code is not
    	    // globally assigned.
    	    return true;
    	}
    }
    
	public int getRowsCount(String conditions) throws Exception {
		
		VsCodeCompanyGetCountCommand vsCodeCompanyGetCountCommand = new VsCodeCompanyGetCountCommand(conditions);
		Integer intObject = (Integer)vsCodeCompanyGetCountCommand.execute();
		// The Integer from the command is auto-unboxed, so a null count would throw
		// NullPointerException.
		return intObject;
	}    

}
