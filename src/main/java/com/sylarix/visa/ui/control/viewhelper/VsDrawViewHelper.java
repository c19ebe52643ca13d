/*
 * Turns the visa draw entry and query pages' repeated request parameters into VsDrawDto lists. It
 * generates draw and collect serial numbers from the session's InvoiceComCode plus the current
 * millisecond count, and prepares grouped collect and print data. Row arrays from the page carry a
 * hidden entry at index 0, so each row loop starts at 1. getCollectDtoList groups rows by visa
 * code and stores a visa-code-to-draw-ID map in the session under HashVisaCode, which
 * getCollectSave reads on a later request, so they must run in that order within one session.
 * getCollectSave and getCollectPrint query stored records through UIVsDrawAction with IN
 * conditions whose values pass through escapeQuote, and getCollectionToView marks rows printed,
 * saves them and sums quantities per visa code.
 */
package com.sylarix.visa.ui.control.viewhelper;

import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.custom.PageDto;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.ui.control.action.UIVsDrawAction;
import com.sylarix.visa.ui.control.action.UIVsLevelAction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description：签证领用登记类
 * </p>
 */
public class VsDrawViewHelper {
	// 日志
	private static Log logger = LogFactory.getLog(VsDrawViewHelper.class);
	public VsDrawViewHelper() {
	}

	/**
	 * 功能说明：从request对象得到VsDrawDto集合，与Jsp页面的业务项对应
	 * 
	 * @param request
	 *            HttpServletRequest
	 * @param strVisaKind
	 *            签证种类
	 * @return Collection
	 * @throws Exception
	 * @throws UserException 
	 */
	public Collection requestToDtoList(HttpServletRequest request,
			String strVisaKind) throws UserException, Exception {

		// Each array holds one value per page row, aligned by index; arrVisaCode sets the row
		// count, so the other per-row arrays must be at least as long or indexing throws, and a
		// missing vsDrawVisaCode yields null from getParameterValues, which fails at the loop's
		// length check.
		String[] arrVisaCode = request.getParameterValues("vsDrawVisaCode");
		String[] arrDrawID = request.getParameterValues("vsDrawDrawID");
		String[] arrVisaName = request.getParameterValues("vsDrawVisaName");
		String[] arrQuantity = request.getParameterValues("vsDrawQuantity");
		String[] arrOperateStatus = request
				.getParameterValues("operateStatus");
		String[] arrOperateExplain = request
				.getParameterValues("vsDrawOperateExplain");
		// EditType must be present, since equals is called on it for every row.
		String strEditType = request.getParameter("EditType");
		
		HttpSession session = request.getSession();
		// comcode is used only to cut the prefix off strDrawId; getDrawId below throws first if it
		// is missing from the session.
		String comcode = (String) session.getAttribute("InvoiceComCode");

		String strDrawId = this.getDrawId(request);
		Collection vsDrawListDto = new ArrayList();

		//第0行为隐藏数据，从第1行开始取值
		try {
			// 遍历得到一行数据

			for (int i = 1; i < arrVisaCode.length; i++) {
				// Each pass first rebuilds strDrawId: substring(comcode.length() + 1) drops the
				// leading D and the company code, and the rest is parsed as a long and
				// incremented. Example: comcode 3100 and a start of D31005000 give 5000, so row 1
				// gets D31005001 and row 2 D31005002.
				VsDrawDto vsdrawDto = new VsDrawDto();

				//拼得到流水号的新的SERIALNO号
				strDrawId = "D"
						+ comcode
						+ Long.toString(Long.parseLong(strDrawId
								.substring(comcode.length() + 1)) + 1);
				// modify, delete and show keep the ID posted for that row; any other edit type
				// takes the new serial. The serial still advances for every row, whichever branch
				// runs.
				if (strEditType.equals("modify")) {
					vsdrawDto.setDrawID(arrDrawID[i]);
				} else {
					if (strEditType.equals("delete")) {
						vsdrawDto.setDrawID(arrDrawID[i]);
					} else {
						if (strEditType.equals("show")) {
							vsdrawDto.setDrawID(arrDrawID[i]);
						} else {
							vsdrawDto.setDrawID(strDrawId);
						}
					}
				}							
				// Provider, accepter, approver, handler, dates and operator are single page
				// fields, so every row in the list shares them; only visa code, name, quantity,
				// explanation and status differ per row.
				vsdrawDto.setProviderType(request
						.getParameter("providerType"));
				
				vsdrawDto.setProviderCode(request
						.getParameter("vsDrawProviderCode"));
				vsdrawDto.setProviderName(request
						.getParameter("vsDrawProviderName"));
				vsdrawDto.setAccepterType(request
						.getParameter("accepterType"));
				vsdrawDto.setAccepterCode(request
						.getParameter("vsDrawAccepterCode"));
				vsdrawDto.setAccepterName(request
						.getParameter("vsDrawAccepterName"));
				
				// accepterType must be present because equals is called on it. For type 1 the
				// accepter company code and name come from UIVsLevelAction.findByPrimaryKey with
				// "1" and the accepter code, looked up once per field; otherwise the accepter code
				// and name are copied as they are.
				String acceptType = "";
				acceptType = request.getParameter("accepterType");
				//acceptType=1时从签证级别取机构代码与名称
				if(acceptType.equals("1")){
					vsdrawDto
						.setAccepterComCode((new UIVsLevelAction()
						.findByPrimaryKey("1", request
						.getParameter("vsDrawAccepterCode"))).getComCode());
					vsdrawDto
						.setAccepterComName((new UIVsLevelAction()
					    .findByPrimaryKey("1", request
						.getParameter("vsDrawAccepterCode"))).getComName());
				}else{
				//其他类型直接取页面的领用人代码与名称
					vsdrawDto.setAccepterComCode(request
							.getParameter("vsDrawAccepterCode"));
					vsdrawDto.setAccepterComName(request
							.getParameter("vsDrawAccepterName"));					
				}
				vsdrawDto.setApproverCode(request
						.getParameter("vsDrawApproverCode"));
				vsdrawDto.setApproverName(request
						.getParameter("vsDrawApproverName"));
				vsdrawDto.setHandlerCode(request
						.getParameter("vsDrawHandlerCode"));
				vsdrawDto.setHandlerName(request
						.getParameter("vsDrawHandlerName"));
				vsdrawDto.setOperateDate(new DateTime(request
						.getParameter("vsDrawOperateDate")));
				vsdrawDto.setVisaCode(arrVisaCode[i]);
				vsdrawDto.setVisaName(arrVisaName[i]);
				vsdrawDto.setVisaKind(strVisaKind);
				// A missing or non-numeric quantity makes parseInt throw NumberFormatException,
				// which the catch below rethrows, so no partial list is returned.
				vsdrawDto.setQuantity((Integer.parseInt(arrQuantity[i])));
				vsdrawDto.setOperateExplain(arrOperateExplain[i]);
				// In this variant the status comes per row from the page's operateStatus array,
				// unlike the query-page variant, which derives one status from Action.
				vsdrawDto.setOperateStatus(arrOperateStatus[i]);
				vsdrawDto.setOperatorCode(request
						.getParameter("OperatorCode"));
				vsdrawDto.setInputDate(new DateTime(request
						.getParameter("vsDrawInputDate")));
				vsdrawDto
						.setInputTime(new DateTime(request
								.getParameter("InputTime")));
				vsDrawListDto.add(vsdrawDto);
			}
		} catch (Exception ex) {
			
			throw ex;
		}
		return vsDrawListDto;
	}

	/**
	 * 功能说明 根据session中的机构代码与当前时间生成领用流水号
	 * 
	 * @param request
	 * @return String
	 * @throws UserException 
	 */
	public String getDrawId(HttpServletRequest request) throws UserException, Exception {
		String calendarTime = null;
		HttpSession session = request.getSession();
		Calendar utiCalendar = new GregorianCalendar();
		// Milliseconds since the epoch, so two calls within the same millisecond produce the same
		// base ID.
		calendarTime = Long.toString(utiCalendar.getTime().getTime());
		String comcode = (String) session.getAttribute("InvoiceComCode");
		// Without InvoiceComCode in the session a UserException with codes -98 and -1200 is
		// thrown; callers rely on this check before they call comcode.length().
		if (comcode == null) {
			throw new UserException(-98, -1200, "getDrawId", "\u7528\u6237session\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u767b\u9646\uff01");
		}
		// Result is D, the company code, then the milliseconds, e.g. D31005000 for comcode 3100
		// and count 5000; callers strip the first comcode.length() + 1 characters to get the
		// counter back.
		return "D" + comcode + calendarTime;
	}

	/**
	 * 功能说明：将领用列表与分页信息放入request
	 * 
	 * @param request
	 *            HttpServletRequest
	 * @param vsdrawList
	 *            Collection
	 * @param pageDto
	 *            PageDto
	 */
	public void vsdrawListToRequest(HttpServletRequest request,
			Collection vsdrawList, PageDto pageDto) throws Exception {

		Iterator itVsDrawList = vsdrawList.iterator();
		while (itVsDrawList.hasNext()) {
			VsDrawDto vsdrawdto = (VsDrawDto) itVsDrawList.next();
			/**
			 * @todo 设置DateTime类型显示
			 */
			;
		}
		
		// The old DrawListForm is removed, then replaced by the given collection as is, with the
		// paging data beside it in request scope.
		request.removeAttribute("DrawListForm");
		request.setAttribute("DrawListForm", vsdrawList);
		request.setAttribute("PageDto", pageDto);
	}
	
	/**
	 * 功能说明：查询页面从request对象填充VsDrawDto集合，与Jsp页面的业务项对应
	 * 
	 * @param request
	 *            HttpServletRequest
	 * @return Collection
	 * @throws UserException 
	 */
	public Collection requestToDtoList(HttpServletRequest request)
			throws UserException, Exception{

		String[] arrVisaCode = request.getParameterValues("vsDrawVisaCode");
		String[] arrDrawID = request.getParameterValues("vsDrawDrawID");
		String[] arrVisaName = request.getParameterValues("vsDrawVisaName");
		String[] arrQuantity = request.getParameterValues("vsDrawQuantity");
		// Unlike the entry variant, visa kind is read per row from vsDrawVisaKind instead of being
		// passed in.
		String[] arrvisaKind = request.getParameterValues("vsDrawVisaKind");
		String[] arrOperateExplain = request
				.getParameterValues("vsDrawOperateExplain");
		String strEditType = request.getParameter("EditType");
		
		HttpSession session = request.getSession();
		String comcode = (String) session.getAttribute("InvoiceComCode");
        String strDrawId = this.getDrawId(request);
        // Action save maps to status 0 and submit to 2; any other value, or none, leaves the
        // status empty for every row.
        String strAction = request.getParameter("Action");
        String strOperateStatus = "";        
        if (strAction != null && strAction.equals("save")) {
            strOperateStatus = "0";
        }
        if (strAction != null && strAction.equals("submit")) {
            strOperateStatus = "2";
        }
		Collection vsDrawListDto = new ArrayList();

		//第0行为隐藏数据，从第1行开始取值
		try {
			// 遍历得到一行数据

			for (int i = 1; i < arrVisaCode.length; i++) {
				// Same per-row serial advance as the entry variant: prefix D, company code,
				// previous counter plus one.
				VsDrawDto vsdrawDto = new VsDrawDto();

				//拼得到流水号的新的SERIALNO号
				strDrawId = "D"
						+ comcode
						+ Long.toString(Long.parseLong(strDrawId
								.substring(comcode.length() + 1)) + 1);
				// Here the edit type that keeps the posted IDs is update rather than modify;
				// delete and show also keep them, anything else uses the generated serial.
				if (strEditType.equals("update")) {
					vsdrawDto.setDrawID(arrDrawID[i]);
				} else {
					if (strEditType.equals("delete")) {
						vsdrawDto.setDrawID(arrDrawID[i]);
					} else {
						if (strEditType.equals("show")) {
							vsdrawDto.setDrawID(arrDrawID[i]);
						} else {
							vsdrawDto.setDrawID(strDrawId);
						}
					}
				}		
				vsdrawDto.setProviderType(request
						.getParameter("providerType"));
				
				vsdrawDto.setProviderCode(request
						.getParameter("vsDrawProviderCode"));
				vsdrawDto.setProviderName(request
						.getParameter("vsDrawProviderName"));
				vsdrawDto.setAccepterType(request
						.getParameter("accepterType"));
				vsdrawDto.setAccepterCode(request
						.getParameter("vsDrawAccepterCode"));
				vsdrawDto.setAccepterName(request
						.getParameter("vsDrawAccepterName"));
				
				String acceptType = "";
				acceptType = request.getParameter("accepterType");
				//acceptType=1时从签证级别取机构代码与名称
				if(acceptType.equals("1")){
					vsdrawDto
						.setAccepterComCode((new UIVsLevelAction()
						.findByPrimaryKey("1", request
						.getParameter("vsDrawAccepterCode"))).getComCode());
					vsdrawDto
						.setAccepterComName((new UIVsLevelAction()
					    .findByPrimaryKey("1", request
						.getParameter("vsDrawAccepterCode"))).getComName());
				}else{
				//其他类型直接取页面的领用人代码与名称
					vsdrawDto.setAccepterComCode(request
							.getParameter("vsDrawAccepterCode"));
					vsdrawDto.setAccepterComName(request
							.getParameter("vsDrawAccepterName"));					
				}
				vsdrawDto.setApproverCode(request
						.getParameter("vsDrawApproverCode"));
				vsdrawDto.setApproverName(request
						.getParameter("vsDrawApproverName"));
				vsdrawDto.setHandlerCode(request
						.getParameter("vsDrawHandlerCode"));
				vsdrawDto.setHandlerName(request
						.getParameter("vsDrawHandlerName"));
				vsdrawDto.setOperateDate(new DateTime(request
						.getParameter("vsDrawOperateDate")));
				vsdrawDto.setVisaCode(arrVisaCode[i]);
				vsdrawDto.setVisaName(arrVisaName[i]);
				vsdrawDto.setVisaKind(arrvisaKind[i]);
				vsdrawDto.setQuantity((Integer.parseInt(arrQuantity[i])));
				vsdrawDto.setOperateExplain(arrOperateExplain[i]);
				// Every row gets the single status derived from Action above.
				vsdrawDto.setOperateStatus(strOperateStatus);
				vsdrawDto.setOperatorCode(request
						.getParameter("OperatorCode"));
				vsdrawDto.setInputDate(new DateTime(request
						.getParameter("vsDrawInputDate")));
				vsdrawDto
						.setInputTime(new DateTime(request
								.getParameter("InputTime")));
				vsDrawListDto.add(vsdrawDto);
			}
		} catch (Exception ex) {
			
			throw ex;
		}
		return vsDrawListDto;
	}
	
	/**
     * 功能说明：获得同类签证申请数据集合
     * 
     * @param request
     * @param vsdrawList
     * @throws Exception
     */
    public void getCollectDtoList(HttpServletRequest request,
            Collection vsdrawList) throws Exception {
        
        // collectDtoList keeps the first DTO seen for each visa code, and hashVisaCode maps that
        // code to the comma-joined draw IDs of all rows carrying it.
        Collection collectDtoList = new ArrayList();
        int i=0;
        boolean isExsit = false;
        HashMap hashVisaCode = new HashMap();
        
        Iterator itVsDrawList = vsdrawList.iterator();

        while(itVsDrawList.hasNext())
        {
            VsDrawDto vsdrawdto = (VsDrawDto)itVsDrawList.next();
            if (collectDtoList.isEmpty()){
                collectDtoList.add(vsdrawdto);
                hashVisaCode.put(vsdrawdto.getVisaCode(),vsdrawdto.getDrawID());
            }else{
                isExsit =false;
                Iterator itCollectDtoList =collectDtoList.iterator();
                String strVisaCode =vsdrawdto.getVisaCode();
                VsDrawDto vsdrawdtoNew;
                // Linear search for an earlier row with the same visa code, so each row needs a
                // non-null visa code. On a match the earlier DTO's quantity grows in place,
                // changing the caller's object, and the draw ID is appended. Example: rows A/D1/3,
                // B/D2/2, A/D3/4 give A with quantity 7 and B with 2, and the map holds A to D1,D3
                // and B to D2.
                while(itCollectDtoList.hasNext()){
                    vsdrawdtoNew =(VsDrawDto)itCollectDtoList.next();
                    if(strVisaCode.equals(vsdrawdtoNew.getVisaCode())){
                        vsdrawdtoNew.setQuantity(vsdrawdtoNew.getQuantity()+vsdrawdto.getQuantity());
                        String strDrawID  = (String)hashVisaCode.get(strVisaCode);
                        strDrawID = strDrawID+","+vsdrawdto.getDrawID();
                        hashVisaCode.put(strVisaCode,strDrawID);
                        isExsit= true;
                        break;                    
                    }else
                        continue;
                } 
                if(!isExsit){
                    collectDtoList.add(vsdrawdto);
                    hashVisaCode.put(vsdrawdto.getVisaCode(),vsdrawdto.getDrawID());
                }
            }   
        }
     
        request.removeAttribute("DrawListForm");
        request.setAttribute("DrawListForm", collectDtoList);
        
        // The map goes into the session because getCollectSave reads it on a later request to find
        // which draw records make up each grouped code.
        request.getSession().setAttribute("HashVisaCode",hashVisaCode);
    }
    
    /**
     * 功能说明： 汇总申请操作，设置原VsDraw的状态与汇总流水号，并构造新的VsDraw
     * @param request
     * @param strType
     * @return
     * @throws UserException
     * @throws Exception
     */
    public Collection getCollectSave(HttpServletRequest request,String strType)throws UserException, Exception {
        
        String strOperateStatus ="";
        int i=0;
        int j=0;
        HttpSession session = request.getSession();
        String usercode = (String) session.getAttribute("UserCode");
        String comcode =(String) session.getAttribute("InvoiceComCode");
        String comName = (String) session.getAttribute("InvoiceComName");
        // Two company lookups: first the current company's upper company code, then that upper
        // company's name, used as provider when the type is submit.
        String upperComcode = ((PrpDcompanyDto)new UIVsLevelAction().findPrpDcompanyFindByPrimaryKey(comcode)).getUpperComCode(); // 汇总提交时供应商为上级机构
        String upperComName = ((PrpDcompanyDto)new UIVsLevelAction().findPrpDcompanyFindByPrimaryKey(upperComcode)).getComCName();
        // visaCode holds the grouped codes posted from the collect page, with a hidden entry at
        // index 0.
        String[] strVisaCode =request.getParameterValues("visaCode");

        // Filled by getCollectDtoList; each visa code read below must be a key in it, or split is
        // called on null.
        HashMap hashVisaCode = (HashMap)request.getSession().getAttribute("HashVisaCode");
  
        // The collect serial starts from getDrawId's D-prefixed value; the loop rebuilds it with
        // prefix C, and since both prefixes are one character, substring(comcode.length() + 1)
        // still yields the counter.
        String strDrawId = this.getDrawId(request);
        int quantity;
        UIVsDrawAction uiVsDrawAction = new UIVsDrawAction();
        Collection drawDtoCollection  = new ArrayList(); 
        String strVisaName ="";
        String strVisaKind ="";       
        // Today's date as a yyyy/MM/dd string, used alike for input date, input time and operate
        // date of each summary row.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy/MM/dd");
        String strDateTime = simpleDate.format(new Date());

        String strDrawIDValues = "";
        
        // save, submit and print map to status 0, 2 and 7 for the new summary rows; any other type
        // leaves the status empty.
        if(strType!= null && strType.equals("save")) {
            strOperateStatus="0";
        }
        if(strType!= null && strType.equals("submit")) {
            strOperateStatus="2";
        }
        if(strType!= null && strType.equals("print")) {
            strOperateStatus="7";
        }
        
        for(i=1;i<strVisaCode.length;i++){
             VsDrawDto vsdrawDto = new VsDrawDto();            

            //拼得到流水号的新的SERIALNO号
            strDrawId = "C"
                    + comcode
                    + Long.toString(Long.parseLong(strDrawId
                            .substring(comcode.length() + 1)) + 1);
            
            //得到list主键
            strDrawIDValues = (String)hashVisaCode.get(strVisaCode[i]);
            // The stored value is the comma list built by getCollectDtoList, so D1,D3 splits into
            // two IDs.
            String[] strDrawID;
            strDrawID = strDrawIDValues.split(",");
            
            //组装SQL语句
            String conditions = "drawID in ('"+escapeQuote(strDrawID[0])+"'";
            
            // Each further ID is escaped and quoted, so D1 and D3 give drawID in ('D1','D3').
            for(j=1;j<strDrawID.length;j++)
                conditions = conditions+",'"+escapeQuote(strDrawID[j])+"'";
            
            conditions = conditions+")";        

            // Each matching record is changed in memory only, to status 6 and this group's collect
            // serial; nothing is saved here, the caller gets them back in the returned collection.
            Collection drawdtoquerylist   = uiVsDrawAction.findByCondition(conditions,0,0).getResult();
            Iterator   itVsDrawList = drawdtoquerylist.iterator();
            quantity=0;
            
            while(itVsDrawList.hasNext()){                
                VsDrawDto vsdrawDtoExist = (VsDrawDto)itVsDrawList.next();
                quantity = quantity+vsdrawDtoExist.getQuantity();
                vsdrawDtoExist.setOperateStatus("6");
                vsdrawDtoExist.setCollectID(strDrawId);
                drawDtoCollection.add(vsdrawDtoExist);
                // Visa name and kind for the summary row come from the last record read in this
                // group.
                strVisaName =vsdrawDtoExist.getVisaName();
                strVisaKind = vsdrawDtoExist.getVisaKind();
            }
            
            vsdrawDto.setDrawID(strDrawId);
            vsdrawDto.setVisaCode(strVisaCode[i]);
            vsdrawDto.setVisaName(strVisaName);
            vsdrawDto.setVisaKind(strVisaKind);
            // The summary row has provider type 0 and accepter type 0, with the current company as
            // accepter code, company and name.
            vsdrawDto.setProviderType("0");
            
            // On submit the provider is the upper company found above; save, print and other types
            // use the current company.
            if(strType!= null && strType.equals("submit")) {
                vsdrawDto.setProviderCode(upperComcode);
                vsdrawDto.setProviderName(upperComName);
            }else{
                vsdrawDto.setProviderCode(comcode);
                vsdrawDto.setProviderName(comName);
            }
            
            vsdrawDto.setAccepterCode(comcode);
            vsdrawDto.setAccepterComCode(comcode);
            vsdrawDto.setAccepterComName(comName);
            vsdrawDto.setAccepterName(comName);
            vsdrawDto.setAccepterType("0");
            
            vsdrawDto.setInputDate(new DateTime(strDateTime));
            vsdrawDto.setInputTime(new DateTime(strDateTime));
            vsdrawDto.setOperateDate(new DateTime(strDateTime));
            vsdrawDto.setOperatorCode(usercode);
            
            //累加签证数量
            vsdrawDto.setQuantity(quantity);

            vsdrawDto.setOperateStatus(strOperateStatus);
                    
            // The returned collection holds, per posted visa code in order, the updated original
            // records followed by their new summary row.
            drawDtoCollection.add(vsdrawDto);
            
        }
                
        return drawDtoCollection;
        
    }
    
    /**
     * 功能说明：根据领用流水号，获取领用记录及以其为汇总流水号的记录作为打印集合数据
     * 
     * @param strID
     * @return
     * @throws UserException
     * @throws Exception
     */
    public List getCollectPrint(String[] strID)
            throws UserException, Exception {
        int i=0;

        UIVsDrawAction uiVsDrawAction = new UIVsDrawAction();

        List drawDtoCollection =new ArrayList();
        
        String strDrawIDValues = "";
              
        //strID[0]为隐藏值，从下标1开始取领用流水号
        if (strID.length>1){
            // With one entry or none the returned list stays empty; otherwise this first query
            // fetches the records whose drawID is among the given IDs.
            String conditions = "";
            conditions = " drawID in ('"+escapeQuote(strID[1])+"'";
            for (i=1;i<strID.length;i++){
                conditions =  conditions + ",'"+escapeQuote(strID[i])+"'";
            }
            conditions = conditions +") ";
            Collection drawdtoprintlist = uiVsDrawAction.findByCondition(conditions,0,0).getResult();
            Iterator itdrawdtoprintlist = drawdtoprintlist.iterator();
            while (itdrawdtoprintlist.hasNext()) {
                VsDrawDto vsdrawDtoPrint = (VsDrawDto) itdrawdtoprintlist.next();
                drawDtoCollection.add(vsdrawDtoPrint);               
            }  
            
            // The second query fetches the records whose CollectID matches one of the given IDs,
            // that is the rows grouped under those serials, ordered by CollectID and appended
            // after the first set.
            conditions = " CollectID in ('"+escapeQuote(strID[1])+"'";
            for (i=1;i<strID.length;i++){
                conditions =  conditions + ",'"+escapeQuote(strID[i])+"'";
            }
            conditions = conditions+")"+" order by CollectID";

            Collection drawdtoquerylist   = uiVsDrawAction.findByCondition(conditions,0,0).getResult();
            Iterator   itdrawdtoquerylist = drawdtoquerylist.iterator();
            while (itdrawdtoquerylist.hasNext()) {
                VsDrawDto vsdrawDtoQueryt = (VsDrawDto) itdrawdtoquerylist.next();
                drawDtoCollection.add(vsdrawDtoQueryt);               
            }            
        }
        return drawDtoCollection;
    }
    
    /**
     * 功能说明：将集合状态置为已打印并保存，同时按签证代码汇总数量放入request
     * 
     * @param request
     * @param collections
     * @throws UserException
     * @throws Exception
     */
    public void getCollectionToView(HttpServletRequest request, Collection collections)
            throws UserException, Exception {
        // i is a first-element flag that drops to 0 after the first DTO; j doubles as the search
        // result and equals the list size when no match was found.
        int i=1;
        int j=0;
        UIVsDrawAction uiVsDrawAction = new UIVsDrawAction();

        List drawDtoPrintList =new ArrayList();
        
        Iterator iter = collections.iterator();
        
        while(iter.hasNext()){
            VsDrawDto vsDrawDto = (VsDrawDto)iter.next();
            // Every record in the passed collection is set to status 7 before updateList saves
            // them below.
            vsDrawDto.setOperateStatus("7");
            if (i == 1){
                // The print list holds new DTOs carrying only visa code, name and summed quantity,
                // so the records being saved keep their own quantities.
                VsDrawDto vsDrawDtoNew =new VsDrawDto();
                vsDrawDtoNew.setVisaCode(vsDrawDto.getVisaCode());
                vsDrawDtoNew.setVisaName(vsDrawDto.getVisaName());
                vsDrawDtoNew.setQuantity(vsDrawDto.getQuantity());
               
                drawDtoPrintList.add(vsDrawDtoNew);
                i=0;
            }else{
               
               for(j=0;j<drawDtoPrintList.size();j++){
                  VsDrawDto vsDrawDtoNew = (VsDrawDto)drawDtoPrintList.get(j);
                  if(vsDrawDtoNew.getVisaCode().equals(vsDrawDto.getVisaCode())){
                     vsDrawDtoNew.setQuantity(vsDrawDtoNew.getQuantity() + vsDrawDto.getQuantity());
                     break;
                  }
              }
               // j reaches the size only when the loop ended without break, meaning no entry had
               // this visa code yet.
               if (j==drawDtoPrintList.size()) {
                   VsDrawDto vsDrawDtoNew = new VsDrawDto();
                   vsDrawDtoNew.setVisaCode(vsDrawDto.getVisaCode());
                   vsDrawDtoNew.setVisaName(vsDrawDto.getVisaName());
                   vsDrawDtoNew.setQuantity(vsDrawDto.getQuantity());
                   drawDtoPrintList.add(vsDrawDtoNew);
               }
            }          
        }
        // Saves the whole collection with its new status, then the per-code totals and the full
        // record list both go into request scope.
        uiVsDrawAction.updateList(collections);
        request.setAttribute("DrawPrintList",drawDtoPrintList);
        request.setAttribute("DrawList",collections);
    }

    // 转义SQL字符串中的单引号
    private static String escapeQuote(String value) {
        // Doubling each single quote keeps a value inside its quoted literal, e.g. ab'c becomes
        // ab''c; a null input returns null, which string concatenation then writes as the text
        // null.
        return value == null ? null : value.replace("'", "''");
    }
}
