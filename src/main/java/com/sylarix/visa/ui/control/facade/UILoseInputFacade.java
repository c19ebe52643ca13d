/*
 * Handles a Struts request to report invoice serial ranges as lost. MarkInputViewHelper turns the
 * request into MarkInputDto ranges, UIVsMarkAction.checkDetail vets them in "Lose" mode, and on
 * success UIMarkSaveAction.LoseSaveTrans saves them and the "success" forward is returned. When
 * the check fails, each range is re-examined against storage ranges, against unused marks held by
 * other users, and against marks that are returned, written off, voided or already lost. The
 * offending sub-ranges become rows in up to five HTML tables, which are thrown in a UserException
 * that the same method catches and passes to the "error" forward.
 */
package com.sylarix.visa.ui.control.facade;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.visa.dto.custom.MarkInputDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.dto.domain.VsStorageDto;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;
import com.sylarix.visa.ui.control.action.UIMarkSaveAction;
import com.sylarix.visa.ui.control.action.UIVsMarkAction;
import com.sylarix.visa.ui.control.action.UIVsStorageAction;
import com.sylarix.visa.ui.control.action.UIVsUnUsedMarkAction;
import com.sylarix.visa.ui.control.viewhelper.MarkInputViewHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Keeps no per-request state in fields; each execute call creates its own actions, view helper and
 * collections.
 */
public class UILoseInputFacade extends Action{

	private static Log logger=LogFactory.getLog(UIVsDrawBeforeInputFacade.class);

    /**
     * Returns the success forward only after the save. A failed check always ends in the error
     * forward, because the else branch always throws a UserException, and the first catch turns
     * that into findForward("error").
     */
    public ActionForward execute(ActionMapping actionMapping,ActionForm actionForm,HttpServletRequest httpServletRequest,HttpServletResponse httpServletResponse)throws Exception {
        // Only the final return reads this, and that return is reached only on the save path, so
        // the initial "false" never reaches findForward.
        String forward="false";
        
        boolean result1 =false;
        boolean result2 =false;

        Collection MarkInputDtoList  	= new ArrayList();
        Collection VaStoreDtoList 		= new ArrayList();
        Collection VaMarkDtoList  		= new ArrayList();
        
        
       	UIMarkSaveAction uIMarkSaveAction    	= new UIMarkSaveAction();
       	UIVsUnUsedMarkAction uIVsUnUsedMarkAction = new UIVsUnUsedMarkAction();
       	UIVsMarkAction uIVsMarkAction		 = new UIVsMarkAction();
       	
        MarkInputViewHelper markInputViewHelper=new MarkInputViewHelper();

        // Each element is a MarkInputDto describing one input range by visa code, user code, user
        // type, start serial and end serial.
        MarkInputDtoList=markInputViewHelper.requestToDtoList(httpServletRequest);

        try{
                        
            // A false result from checkDetail sends control into the diagnostic branch, which only
            // explains the failure and never saves anything.
            if(MarkInputDtoList!=null&&uIVsMarkAction.checkDetail(MarkInputDtoList, "Lose"))
            {
            			// Runs only after checkDetail has accepted the whole list; a UserException
            			// thrown here is caught below and shown through the error forward in the
            			// same way as the diagnostics.
            			uIMarkSaveAction.LoseSaveTrans(MarkInputDtoList);
            			forward="success";
            }
            else
            {
            	//校验未通过，构建挂失的提示信息
    						String visaCode="";
    						String userCode="";
    						String userType="";
    						String startSerialNo="";
    						String endSerialNo="";
    						
    						// These flags mark which messages the current range's rows belong to:
    						// inexistence goes to errorMessage1, writeoff to 2, annul to 3,
    						// recycle to 4 and lose to 5.
    						boolean inexistenceConfirm=false;
    						boolean writeoffConfirm=false;
    						boolean annulConfirm=false;
    						boolean recycleConfirm=false;
    						boolean loseConfirm=false;
    						
    						// Each errorName collects the HTML rows of the current range only, and
    						// after the range is checked it is appended to the matching
    						// errorMessage when its flag is set.
    						String errorName1="";
    						String errorName2="";
    						String errorName3="";
    						String errorName4="";
    						String errorName5="";
    						
    						// Each message opens a table with a heading row (invoice type, invoice
    						// number) and a Chinese notice telling the user why these numbers
    						// cannot be reported lost; rows are appended to it per range.
    						String errorMessage1="<tr class=common><table width=100% cellpadding=1 cellspacing=1 border=0><font size=4 ><b>提示:&nbsp;</b></font><font size=2>您输入的发票号码不存在，如下表。请重新输入！</font><tr class=listtitle>   <td nowrap width=25%>发票类型</td>   <td nowrap width=75%>发票号码</td></tr>";
    						String errorMessage2="<tr class=common><table width=100% cellpadding=1 cellspacing=1 border=0><font size=4 ><b>提示:&nbsp;</b></font><font size=2>您输入的发票号码中存在注销的发票，如下表。注销发票不能挂失，请重新输入！</font><tr class=listtitle>   <td nowrap width=25%>发票类型</td>   <td nowrap width=75%>发票号码</td></tr>";
    						String errorMessage3="<tr class=common><table width=100% cellpadding=1 cellspacing=1 border=0><font size=4 ><b>提示:&nbsp;</b></font><font size=2>您输入的发票号码中存在作废的发票，如下表。作废发票不能挂失，请重新输入！</font><tr class=listtitle>   <td nowrap width=25%>发票类型</td>   <td nowrap width=75%>发票号码</td></tr>";
    						String errorMessage4="<tr class=common><table width=100% cellpadding=1 cellspacing=1 border=0><font size=4 ><b>提示:&nbsp;</b></font><font size=2>您输入的发票号码中存在已经退回的发票，如下表。退回发票不能挂失，请重新输入！</font><tr class=listtitle>   <td nowrap width=25%>发票类型</td>   <td nowrap width=75%>发票号码</td></tr>";
    						String errorMessage5="<tr class=common><table width=100% cellpadding=1 cellspacing=1 border=0><font size=4 ><b>提示:&nbsp;</b></font><font size=2>您输入的发票号码中存在已经挂失的发票，如下表。挂失发票不能重复挂失，请重新输入！</font><tr class=listtitle>   <td nowrap width=25%>发票类型</td>   <td nowrap width=75%>发票号码</td></tr>";
    						String errorMessageHtml="";
    						
    						//记录标题长度，长度不变说明该类提示没有内容
    						int count1=errorMessage1.length();
    						int count2=errorMessage2.length();
    						int count3=errorMessage3.length();
    						int count4=errorMessage4.length();
    						int count5=errorMessage5.length();
    						
    					//逐条检查录入的发票号段
    							Iterator ite=MarkInputDtoList.iterator();
    							MarkInputDto markInputDto;
    							while(ite.hasNext())
    							{									
    									// Reset for each range; because every range's rows are
    									// appended to the accumulated messages at the end of the
    									// loop body, stale rows would otherwise be appended again.
    									inexistenceConfirm=false;
    									writeoffConfirm=false;
    									annulConfirm=false;
    									recycleConfirm=false;
    									loseConfirm=false;
    									errorName1="";
    									errorName2="";
    									errorName3="";
    									errorName4="";
    									errorName5="";
    									
    									markInputDto=new MarkInputDto();
    									markInputDto=(MarkInputDto)ite.next();
    									
    									visaCode=markInputDto.getVisaCode();
    									userCode=markInputDto.getUserCode();
    									userType=markInputDto.getUserType();
    									
    									
    									startSerialNo=markInputDto.getStartSerialNo();
    									endSerialNo=markInputDto.getEndSerialNo();
    									
    									//拼入查询条件的值需转义单引号
    									String sqlVisaCode=escapeSql(visaCode);
    									String sqlUserCode=escapeSql(userCode);
    									String sqlUserType=escapeSql(userType);
    									String sqlStartSerialNo=escapeSql(startSerialNo);
    									String sqlEndSerialNo=escapeSql(endSerialNo);
    									
    									// Starting from 1=1 lets every following clause begin with
    									// AND.
    									String conditions="1=1";
    									// Selects storage ranges of the same visa code that
    									// overlap the input in one of four shapes: starting at or
    									// before the input start and ending inside it, covering it
    									// whole, lying inside it, or starting inside it and
    									// running past its end. SQL binds AND tighter than OR, and
    									// the outer parentheses keep all the alternatives under
    									// the VisaCode filter. The comparisons are on strings, so
    									// they follow numeric order only when the serials have the
    									// same width.
    									conditions=conditions	+" AND VisaCode='"+sqlVisaCode+"'"
    																				+" AND (StartSerialNo <= '"+sqlStartSerialNo+"'"
    																							+" AND EndSerialNo >= '"+sqlStartSerialNo+"'"
    																							+" AND EndSerialNo <= '"+sqlEndSerialNo+"'"
    																							+" OR StartSerialNo <= '"+sqlStartSerialNo+"'"
    																							+" AND EndSerialNo >= '"+sqlEndSerialNo+"'"
    																							+" OR StartSerialNo > '"+sqlStartSerialNo+"'"
    																							+" AND EndSerialNo <= '"+sqlEndSerialNo+"'"
    																							+" OR StartSerialNo > '"+sqlStartSerialNo+"'"
    																							+" AND EndSerialNo > '"+sqlEndSerialNo+"'"
    																							+" AND StartSerialNo <= '"+sqlEndSerialNo+"')";
    									
    									//查找该类发票是否存在
    									UIVsStorageAction uIVsStorageAction = new UIVsStorageAction();
    									// Each row is a VsStorageDto; an empty result means no
    									// part of the range is in storage, which the else branch
    									// below reports as one row for the whole range.
    									Collection collection=uIVsStorageAction.findByConditions(conditions);
    									
    									if(collection.size()!=0)
    									{
    											// One slot per storage row: the four branches below
    											// cover every combination of the two comparisons, so
    											// each row fills exactly one slot and i ends at the
    											// collection size.
    											String[] arrStartSerial = new String[collection.size()];
    											String[] arrEndSerial = new String[collection.size()];
    										
    											//存放库存中不存在的号段，其中一份存放开始号，一份存放结束号
    											ArrayList arrStartList=new ArrayList();
    											ArrayList arrEndList=new ArrayList();
    											int i=0;
    											VsStorageDto vsStorageDto;
    											//取录入号段与各库存号段的交集
    											for(Iterator iter =collection.iterator();iter.hasNext();)
    											{
    												vsStorageDto=new VsStorageDto();
    												vsStorageDto=(VsStorageDto)iter.next();
    												
    													// Clips each storage range to the input range. For
    													// input 0010-0050, storage 0015-0020 takes the
    													// second branch and stays 0015-0020, storage
    													// 0040-0060 takes the first and gives 0040-0050, and
    													// storage 0005-0030 would take the fourth and give
    													// 0010-0030.
    													if (
    														startSerialNo.compareTo(vsStorageDto.getStartSerialNo()) <=0
    														&& endSerialNo.compareTo(vsStorageDto.getEndSerialNo()) <= 0
    													)
    													{
    														arrStartSerial[i] = vsStorageDto.getStartSerialNo();
    														arrEndSerial[i] = endSerialNo;
    														i++;
    													}
    													else if (
    														startSerialNo.compareTo(vsStorageDto.getStartSerialNo()) <=0
    														&& endSerialNo.compareTo(vsStorageDto.getEndSerialNo()) > 0
    														)
    													{
    														arrStartSerial[i] = vsStorageDto.getStartSerialNo();
    														arrEndSerial[i] = vsStorageDto.getEndSerialNo();
    														i++;
    													}
    													else if (
    														startSerialNo.compareTo(vsStorageDto.getStartSerialNo()) > 0
    														&& endSerialNo.compareTo(vsStorageDto.getEndSerialNo()) <= 0
    														)
    													{
    														arrStartSerial[i] = startSerialNo;
    														arrEndSerial[i] = endSerialNo;
    														i++;
    													}
    													else if (
    														startSerialNo.compareTo(vsStorageDto.getStartSerialNo()) > 0
    														&& endSerialNo.compareTo(vsStorageDto.getEndSerialNo()) > 0
    														)
    													{
    														arrStartSerial[i] = startSerialNo;
    														arrEndSerial[i] = vsStorageDto.getEndSerialNo();
    														i++;
    													}
    												}

    											//采用标准的排序法对我们所需要的开始号进行排序
    											for(int k=0;k<arrStartSerial.length;k++)
    											{
    												// The matching end serial is swapped along with its
    												// start, so each start/end pair stays aligned after
    												// the sort by start.
    												for(int m=0;m<arrStartSerial.length-k-1;m++)
    												{
    													if(arrStartSerial[m].compareTo(arrStartSerial[m+1]) > 0)
    													{
    														String strStr = arrStartSerial[m];
    														arrStartSerial[m] = arrStartSerial[m+1];
    														arrStartSerial[m+1] = strStr;

    														strStr = arrEndSerial[m];
    														arrEndSerial[m] = arrEndSerial[m+1];
    														arrEndSerial[m+1] = strStr;
    													}
    												}
    											}

    											//这里主要是为了排序后最后一个结束号而考虑的；
    											String arrEndSerialNo=arrEndSerial[arrEndSerial.length-1];

    											//合并首尾相接的号段
    											int it;
    											// Walks from the right so that a merged end carries
    											// further left: 0015-0020, 0021-0030 and 0031-0035
    											// collapse into 0015-0035, and slots 1 and 2 are
    											// blanked. Only pairs whose numeric values are
    											// exactly adjacent are joined.
    											for(it=arrStartSerial.length-1;it>0;it--)
    											{
    												if(Long.parseLong(arrStartSerial[it])==Long.parseLong(arrEndSerial[it-1])+1)
    												{
    														arrEndSerial[it-1]=arrEndSerial[it];
    														arrStartSerial[it]="";
    														arrEndSerial[it]="";
    												}
    											}

    											//找出录入号段中不在库存号段里的部分
    											for(int j=0;j< arrStartSerial.length;j++)
    											{
										
    												// Leading gap: when the first stored part starts
    												// after the input start, the part before it is
    												// missing. Long.parseLong drops leading zeros, so
    												// the value is left-padded to the width of
    												// arrEndSerial[0]; for input start 0010 and first
    												// start 0015 the gap is 0010-0014.
    												if(j==0&&arrStartSerial[0].compareTo(startSerialNo)>0)
    												{
    													arrStartList.add(startSerialNo);
    													int countNo=arrEndSerial[0].length();
    													String strPar=String.valueOf(Long.parseLong(arrStartSerial[0])-1);
													
    													while(strPar.length()<countNo)
    													{
    																strPar="0"+strPar;
    													}
													
    													arrEndList.add(strPar);
          										}

    												// Middle gap before the next non-blank start. Merged
    												// slots are blank, so p steps left to the nearest
    												// filled end, which is the end of the merged group.
    												// With groups 0015-0030 and 0040-0050 this yields
    												// 0031-0039, the start padded to the next start's
    												// width and the end to that group end's width.
    												if(j+1<arrStartSerial.length&&(!arrStartSerial[j+1].equals(""))){
    													int p=j;
    													while(arrEndSerial[p].equals("")) p--;
    													int countNo1=arrStartSerial[j+1].length();
    													int countNo2=arrEndSerial[p].length();

    													String strPar=String.valueOf(Long.parseLong(arrEndSerial[p])+1);
          										
    												while(strPar.length()<countNo1)
    													{
    														strPar="0"+strPar;
    													}

													arrStartList.add(strPar);
													strPar=String.valueOf(Long.parseLong(arrStartSerial[j+1])-1);

													while(strPar.length()<countNo2)
													{
													 		strPar="0"+strPar;
    													}

													arrEndList.add(strPar);
          										}

    												// Trailing gap after the last stored serial, padded
    												// to that serial's width. With input end 0050 and
    												// stored end 0050 the comparison is zero and nothing
    												// is added; with stored end 0045 the gap is
    												// 0046-0050.
    												if(j==arrStartSerial.length-1&&arrEndSerialNo.compareTo(endSerialNo)<0){
      													int countNo4=arrEndSerialNo.length();
      													
    													String strPar=String.valueOf(Long.parseLong(arrEndSerialNo)+1);
    													while(strPar.length()<countNo4)
    													{
    																strPar="0"+strPar;
    													}
    													
    													arrStartList.add(strPar);
    													arrEndList.add(endSerialNo);
          										}
          										
              							}
    											
    											
    											// Builds one row per missing sub-range, showing the
    											// visa code and the start and end in read-only
    											// inputs. Values pass through escapeHtml because
    											// they land inside double-quoted attributes.
    											for(int j=0;j<arrStartList.size();j++)
    											{
		                          		errorName1=errorName1															
																				+"<tr class=listodd>"
					    										+"   <td>"	
					    										+"       <input type=text class=readonly readonly value=\""+escapeHtml(visaCode)+"\">"
																+"   </td>"

														  	  	+"   <td>"																												
					    										+"       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrStartList.get(j))+"\">"
																+"      &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"																																								
					    										+"       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrEndList.get(j))+"\">"
																+"   </td>";																																								
    										
		                    }
    											
                        
    											// Set only when at least one gap row was built; a
    											// range that storage covers completely leaves the
    											// flag false here, though the unused-mark check
    											// below may still set it.
    											if(!errorName1.equals(""))
    											{
    												inexistenceConfirm=true;
    											}
    											
    										}else
									    {
									    		// No overlapping storage range at all, so the whole
									    		// input range is reported as missing in a single
									    		// row.
									    		inexistenceConfirm=true;
									    		
	    											         errorName1=errorName1
	    											                      +"<tr class=listodd>"																										
	    										    										+"   <td>"
	    										    										+"       <input type=text class=readonly readonly value=\""+escapeHtml(visaCode)+"\">"
	    																								+"   </td>"
	    																								
															  	  	+"   <td>"																												
					    										+"       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(startSerialNo)+"\">"
																+"      &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"																																								
					    										+"       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(endSerialNo)+"\">"
																		+"   </td>";																																					
    										}

    										//已被其他使用者持有的号码同样视为不存在
    										conditions="1=1";

    										conditions=conditions	+ " AND VisaCode= '"+sqlVisaCode+"'";
    										// Matches rows whose user type or user code differs
    										// from the input's. The parentheses keep this OR from
    										// escaping the VisaCode and serial filters around it.
    										conditions=conditions	+ " AND (UserType not in ("+"'"+sqlUserType+"')";
    										conditions=conditions	+ " OR UserCode not in ("+"'"+sqlUserCode+"'))";
	
    										conditions=conditions	+ " AND VisaSerialNo Between '"
    																					+sqlStartSerialNo+"'"
    																					+ " AND '"+sqlEndSerialNo+"'";

    										// Each row is a VsUnUsedMarkDto carrying a single
    										// serial, so one range can return many rows.
    										Collection collection1=uIVsUnUsedMarkAction.findByConditions(conditions);
    										String[] arrSerial = new String[collection1.size()];
    										int index=0;
    										if(collection1.size()!=0)
    										{
    												inexistenceConfirm=true;
    												index=0;

    												VsUnUsedMarkDto vsUnUsedMarkDto_p=new VsUnUsedMarkDto();

    												arrSerial=new String[collection1.size()];
    	
    												//定义数组，用于存放查到的发票号码
    												for(Iterator iterator =collection1.iterator();iterator.hasNext();)
    												{		
    													vsUnUsedMarkDto_p=(VsUnUsedMarkDto)iterator.next();

    													arrSerial[index++]=vsUnUsedMarkDto_p.getVisaSerialNo();
    												}

    												//采用标准的排序法对我们所需要的号进行排序
    												for(int k=0;k<arrSerial.length;k++)
    												{
    													for(int m=0;m<arrSerial.length-k-1;m++)
    													{
    														if(arrSerial[m].compareTo(arrSerial[m+1]) > 0)
    														{
    															String strStr = arrSerial[m];
    															arrSerial[m] = arrSerial[m+1];
    															arrSerial[m+1] = strStr;
    														}
    													}
    												}

    												//把连续的号码合并为号段
												
    												ArrayList arrStartList1=new ArrayList();
    												ArrayList arrEndList1=new ArrayList();
												
    												// Builds runs of consecutive serials: a run opens at
    												// the first serial and closes wherever the next
    												// serial is not exactly one more. For example, 0101,
    												// 0102, 0103, 0107 give 0101-0103 and 0107-0107, and
    												// a repeated serial has a difference of 0, so it
    												// also splits a run. arrSerial[0] exists because
    												// this block runs only for a non-empty result.
    												arrStartList1.add(arrSerial[0]);
    	
    												for(int h=0;h<arrSerial.length-1;h++)
    												{							
    													if(Long.parseLong(arrSerial[h+1])-Long.parseLong(arrSerial[h])!=1)
    													{
    															arrEndList1.add(arrSerial[h]);
    															arrStartList1.add(arrSerial[h+1]);
    													}
    												}
											
    												// Closes the final run; each split adds one end and
    												// one start, so the start and end lists always end
    												// up the same size.
    												arrEndList1.add(arrSerial[arrSerial.length-1]);

    												// These rows are appended to errorName1 after any
    												// storage gap rows, so serials held by another user
    												// appear under the not-exist message.
    												for(int j=0;j<arrStartList1.size();j++)
    												{
    												           errorName1=errorName1	
    											                      +"<tr class=listodd>"																										
    										    										+"   <td>"
    										    										+"       <input type=text class=readonly readonly value=\""+escapeHtml(visaCode)+"\">"
    																								+"   </td>"
    										    										+"   <td>"																												
    										    										+"       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrStartList1.get(j))+"\">"
    																						+"        &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"																																								
    										    										+"       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrEndList1.get(j))+"\">"
    																						+"   </td>";																																								
    												}
    													
    										 }
    		    					
    										//对发票是否已经退回进行查找
    										conditions="1=1";
    										// Unlike the other-holder check, this query and the
    										// next three require the input's own user code and
    										// user type, so they look only at marks held by the
    										// reporting user.
    										conditions=conditions	+ " AND VisaCode= '"+sqlVisaCode+"'";

    										conditions=conditions	+ " AND UserCode= '"+sqlUserCode+"'";
  	
    										conditions=conditions	+ " AND UserType= '"+sqlUserType+"'";

    										conditions=conditions	+ " AND VisaSerialNo Between '"
																+sqlStartSerialNo+"'"
																	+ " AND '"+sqlEndSerialNo+"'";
    										//退回发票的状态为'08'
    										conditions=conditions	+ " AND VisaStatus in ('08')";
    	
    										//得到退回发票
    										Collection collections=uIVsMarkAction.findByCondition(conditions);

    										//定一个数组用来存放已经退回的发票号码
    										index=0;
    										// Rebuilt for each status query so that its length
    										// matches that query's result, with index reset to 0
    										// before it.
    										arrSerial = new String[collections.size()];
    	
    										if(collections.size()!=0)
    										{
    												recycleConfirm=true;
    
    												VsMarkDto vsMarkDtos=new VsMarkDto();
    	
    												for(Iterator iterator =collections.iterator();iterator.hasNext();)
    												{
    														vsMarkDtos=(VsMarkDto)iterator.next();
    														arrSerial[index++] = vsMarkDtos.getVisaSerialNo();
    												}

    												//采用标准的排序法对我们所需要的号进行排序
    												for(int k=0;k<arrSerial.length;k++)
    												{
    														for(int m=0;m<arrSerial.length-k-1;m++)
    														{
														
    															if(arrSerial[m].compareTo(arrSerial[m+1]) > 0)
    															{
    																String strStr = arrSerial[m];
    																arrSerial[m] = arrSerial[m+1];
    																arrSerial[m+1] = strStr;
    															}
     														}
    												}
													
    												//把连续的号码合并为号段
												
    												ArrayList arrStartLists=new ArrayList();
    												ArrayList arrEndLists=new ArrayList();
												
    												// Same run grouping as in the other-holder check,
    												// applied to the returned serials.
    												arrStartLists.add(arrSerial[0]);
    	
    												for(int h=0;h<arrSerial.length-1;h++)
    												{							
    														if(Long.parseLong(arrSerial[h+1])-Long.parseLong(arrSerial[h])!=1)
    														{
																
    																arrEndLists.add(arrSerial[h]);
    																arrStartLists.add(arrSerial[h+1]);
        														}
    												}

    												arrEndLists.add(arrSerial[arrSerial.length-1]);

    												//按号段生成提示行
    												for(int j=0;j<arrStartLists.size();j++)
    												{
    															errorName4 =
		    										    														errorName4								    										    
													  				        +"<tr class=listodd>"																										
													    										+"   <td>"
													    										+"       <input type=text class=readonly readonly value=\""+escapeHtml(visaCode)+"\">"
																										+"   </td>"
													    										+"   <td>"																												
													    										+"       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrStartLists.get(j))+"\">"
																										+"        &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"																																								
													    										+"       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrEndLists.get(j))+"\">"
																										+"   </td>";																																								    										    
    												}
    									 }

    									//对发票是否已经注销进行查找
    									conditions="1=1";
	
    									// Same filters as the returned check; hits become rows of
    									// the written-off message through errorName2.
    									conditions=conditions	+ " AND VisaCode= '"+sqlVisaCode+"'";
    									conditions=conditions	+ " AND UserCode= '"+sqlUserCode+"'";
    									conditions=conditions	+ " AND UserType= '"+sqlUserType+"'";
    									conditions=conditions	+ " AND VisaSerialNo Between '"
  								 																							 +sqlStartSerialNo+"'"
																			   											 + " AND '"+sqlEndSerialNo+"'";
    	
    									//注销发票的状态为'11'
    									conditions=conditions	+ " AND VisaStatus in ('11')";
    	
    									//得到注销发票
    									Collection collection2=uIVsMarkAction.findByCondition(conditions);
    	
    									//定一个数组用来存放已经注销的发票号码
    									index=0;
    	
    									arrSerial = new String[collection2.size()];
    	
    									if(collection2.size()!=0)
    									{
    											writeoffConfirm=true;
    	
    											VsMarkDto vsMarkDto=new VsMarkDto();
    	
    											for(Iterator iterator =collection2.iterator();iterator.hasNext();)
    											{
    														vsMarkDto=(VsMarkDto)iterator.next();
    														arrSerial[index++] = vsMarkDto.getVisaSerialNo();
    											}

    											//采用标准的排序法对我们所需要的号进行排序
    											for(int k=0;k<arrSerial.length;k++)
    											{
    													for(int m=0;m<arrSerial.length-k-1;m++)
    													{
    															if(arrSerial[m].compareTo(arrSerial[m+1]) > 0)
    															{
    																String strStr = arrSerial[m];
    																arrSerial[m] = arrSerial[m+1];
    																arrSerial[m+1] = strStr;
    															}
     													}
    											}
													
    											//把连续的号码合并为号段
												
    											ArrayList arrStartList2=new ArrayList();
    											ArrayList arrEndList2=new ArrayList();
												
    											// Same run grouping, applied to the written-off
    											// serials.
    											arrStartList2.add(arrSerial[0]);
    	
    											for(int h=0;h<arrSerial.length-1;h++)
    											{							
    													if(Long.parseLong(arrSerial[h+1])-Long.parseLong(arrSerial[h])!=1)
    													{
    																arrEndList2.add(arrSerial[h]);
    															 	arrStartList2.add(arrSerial[h+1]);
    													}
    											}

    											arrEndList2.add(arrSerial[arrSerial.length-1]);

    											//按号段生成提示行
    	
    											for(int j=0;j<arrStartList2.size();j++)
    											{
              		 	              errorName2=errorName2															
																					+"<tr class=listodd>"
					    										           +"   <td>"	
					    										           +"       <input type=text class=readonly readonly value=\""+escapeHtml(visaCode)+"\">"
																             +"   </td>"
														  	              +"   <td>"																												
					    								           	      +"       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrStartList2.get(j))+"\">"
																             +"        &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"																																								
					    									  	          +"       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrEndList2.get(j))+"\">"
									                         +"   </td>";																																		    										    
    											}
    									 }

    									//对发票是否已经作废进行查找
    									conditions="1=1";

    									// Same filters again; hits become rows of the voided
    									// message through errorName3.
    									conditions=conditions	+ " AND VisaCode= '"+sqlVisaCode+"'";

    									conditions=conditions	+ " AND UserCode= '"+sqlUserCode+"'";

    									conditions=conditions	+ " AND UserType= '"+sqlUserType+"'";

    									conditions=conditions	+ " AND VisaSerialNo Between '"
																					+sqlStartSerialNo+"'"
																					+ " AND '"+sqlEndSerialNo+"'";

    									//作废发票的状态为'06'
    									conditions=conditions	+ " AND VisaStatus in ('06')";
    	
    									//得到作废发票
    									Collection collection3=uIVsMarkAction.findByCondition(conditions);
    	
    									//定一个数组用来存放已经作废的发票号码
    									index=0;
    	
    									arrSerial = new String[collection3.size()];
    	
    									if(collection3.size()!=0)
    									{
    											annulConfirm=true;
    												
    												VsMarkDto vsMarkDto=new VsMarkDto();

    													for(Iterator iterator =collection3.iterator();iterator.hasNext();)
    													{
    														vsMarkDto=(VsMarkDto)iterator.next();
    														arrSerial[index++] = vsMarkDto.getVisaSerialNo();
    													}

    													//采用标准的排序法对我们所需要的号进行排序
    													for(int k=0;k<arrSerial.length;k++)
    													{
    														for(int m=0;m<arrSerial.length-k-1;m++)
    														{
    															if(arrSerial[m].compareTo(arrSerial[m+1]) > 0)
    															{
    																String strStr = arrSerial[m];
    																arrSerial[m] = arrSerial[m+1];
    																arrSerial[m+1] = strStr;
    															}
    														}
    													}
													
    													//把连续的号码合并为号段
												
    													ArrayList arrStartList3=new ArrayList();
    													ArrayList arrEndList3=new ArrayList();
												
    													// Same run grouping, applied to the voided serials.
    													arrStartList3.add(arrSerial[0]);
    													for(int h=0;h<arrSerial.length-1;h++)
    													{							
    														if(Long.parseLong(arrSerial[h+1])-Long.parseLong(arrSerial[h])!=1)
    														{
																
    															arrEndList3.add(arrSerial[h]);
    															arrStartList3.add(arrSerial[h+1]);
        													}
    													}
												
    													arrEndList3.add(arrSerial[arrSerial.length-1]);

													  //按号段生成提示行
													   for(int j=0;j<arrStartList3.size();j++)
													   {
                              errorName3=errorName3															
															 	+"<tr class=listodd>"
						                  +"   <td>"	
						                  +"       <input type=text class=readonly readonly value=\""+escapeHtml(visaCode)+"\">"
															    				+"   </td>"
															    				+"   <td>"																												
						    								      +"       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrStartList3.get(j))+"\">"
															    				+"        &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"																																								
						    									    +"       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrEndList3.get(j))+"\">"
                              +"   </td>";
													   }
    									 }

    									//对发票是否已经挂失进行查找
    									conditions=" ";

    									// This condition starts from a blank instead of 1=1, so
    									// its first clause is written without AND.
    									conditions=conditions	+ " VisaCode= '"+sqlVisaCode+"'";

    									conditions=conditions	+ " AND UserCode= '"+sqlUserCode+"'";

    									conditions=conditions	+ " AND UserType= '"+sqlUserType+"'";

    									conditions=conditions	+ " AND VisaSerialNo Between '"
    																								 +sqlStartSerialNo+"'"
    																								+ " AND '"+sqlEndSerialNo+"'";

    									//挂失发票的状态为'07'
    									conditions=conditions	+ " AND VisaStatus in ('07')";

										//得到挂失发票
    									Collection collection5=uIVsMarkAction.findByCondition(conditions);
    	
    									//定一个数组用来存放已经挂失的发票号码
    									index=0;
    	
    									arrSerial = new String[collection5.size()];
    	
    									if(collection5.size()!=0)
    									{
    											// Hits become rows of the already-lost message
    											// through errorName5, since a lost invoice cannot be
    											// reported lost twice.
    											loseConfirm=true;
    	
    											VsMarkDto vsMarkDto=new VsMarkDto();
    															
    											for(Iterator iterator =collection5.iterator();iterator.hasNext();)
    											{
    												vsMarkDto=(VsMarkDto)iterator.next();
    	
    												arrSerial[index++] = vsMarkDto.getVisaSerialNo();
    											}

    											//采用标准的排序法对我们所需要的号进行排序
    											for(int k=0;k<arrSerial.length;k++)
    											{
    												for(int m=0;m<arrSerial.length-k-1;m++)
    												{
														
    													if(arrSerial[m].compareTo(arrSerial[m+1]) > 0)
    													{
    														String strStr = arrSerial[m];
    														arrSerial[m] = arrSerial[m+1];
    														arrSerial[m+1] = strStr;
    													}
     												}
    											}
													
    											//把连续的号码合并为号段
												
    											ArrayList arrStartList2=new ArrayList();
    											ArrayList arrEndList2=new ArrayList();
												
    											// Same run grouping, applied to the already-lost
    											// serials.
    											arrStartList2.add(arrSerial[0]);
    	
    											for(int h=0;h<arrSerial.length-1;h++)
    											{							
    												if(Long.parseLong(arrSerial[h+1])-Long.parseLong(arrSerial[h])!=1)
    												{
															
    													arrEndList2.add(arrSerial[h]);
    													arrStartList2.add(arrSerial[h+1]);
        												}
    											}
												
    											arrEndList2.add(arrSerial[arrSerial.length-1]);

    											//按号段生成提示行
    	
    											for(int j=0;j<arrStartList2.size();j++)
    											{
	                            errorName5=errorName5															
																	+"<tr class=listodd>"
						 						            	+"   <td>"	
						    								      +"       <input type=text class=readonly readonly value=\""+escapeHtml(visaCode)+"\">"
																      +"   </td>"
														  	        +"   <td>"																												
						    										    +"       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrStartList2.get(j))+"\">"
																      +"        &nbsp;至&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"																																								
						    										    +"       <input type=text style=width:100px class=readonly readonly value=\""+escapeHtml(arrEndList2.get(j))+"\">"
                                  +"   </td>";
    								        }
    												
    											 }

    									//把本号段的提示行加入对应的提示信息
    									if(inexistenceConfirm)
    									{
    											// Appended once per range, so each message lists the
    											// rows of every failing range in the order the
    											// ranges were entered.
    											errorMessage1=errorMessage1+errorName1;
    									}

    									if(writeoffConfirm)
    									{
    											errorMessage2=errorMessage2+errorName2;
    									}

    									if(annulConfirm)
    									{
    											errorMessage3=errorMessage3+errorName3;
    									}
    	
    									if(recycleConfirm)
    									{
    											errorMessage4=errorMessage4+errorName4;
    									}

    									if(loseConfirm)
    									{
    											errorMessage5=errorMessage5+errorName5;
    									}
    							}
    												
    							// A length above the recorded heading length means rows were
    							// added. The heading's table row is then closed, and the message
    							// joins the page in a fixed order: not existing, written off,
    							// voided, returned, already lost.
    							if(errorMessage1.length()!=count1)
    							{
    									errorMessage1 = errorMessage1+"</tr>";
    									errorMessageHtml = errorMessageHtml+errorMessage1;
    							}

    							if(errorMessage2.length()!=count2)
    							{
       								errorMessage2 = errorMessage2+"</tr>";
       								errorMessageHtml = errorMessageHtml+errorMessage2;
       						}

    							if(errorMessage3.length()!=count3)
    							{
    									errorMessage3 = errorMessage3+"</tr>";
    									errorMessageHtml = errorMessageHtml+errorMessage3;
    							}

    							if(errorMessage4.length()!=count4)
    							{
    									errorMessage4 = errorMessage4+"</tr>";
    									errorMessageHtml = errorMessageHtml+errorMessage4;
													
    							}

    							if(errorMessage5.length()!=count5)
    							{
    								errorMessage5 = errorMessage5+"</tr>";
    								errorMessageHtml = errorMessageHtml+errorMessage5;
    							}
    														
    							// Empty when none of the five checks found a problem even though
    							// checkDetail failed; a generic notice asking the user to contact
    							// the administrator is used instead.
    							if(errorMessageHtml.equals(""))
    							{ 
    									errorMessageHtml = "系统出现异常,请与系统管理员联系!";
    							}

    								// Thrown rather than returned, so the catch below routes it to
    								// the error forward in the same way as a UserException raised
    								// by the save call.
    								throw new UserException(
    									-98,              //错误id号
    									-1200,            //错误类型
    									"UILoseInputFacade",   //错误类、方法名
    									errorMessageHtml      //错误提示信息
        								);
        }                          
        }catch(UserException userex){
        		// Stores the exception under Struts' exception request attribute, where the error
        		// view can read the assembled HTML message.
        		httpServletRequest.setAttribute(Globals.EXCEPTION_KEY, userex);
            return actionMapping.findForward("error");
        }catch(Exception ex){
            // Other exceptions pass to Struts unchanged, including a NumberFormatException that
            // Long.parseLong throws for a non-numeric serial.
            throw ex;
        }
        return actionMapping.findForward(forward);
    }

    //把单引号转义为两个单引号，供拼接查询条件使用
    private static String escapeSql(String value){
        // A null argument comes back as null, and the caller's string concatenation then writes
        // the text null between the quotes; otherwise a'b becomes a''b, so the quoted literal does
        // not end early.
        return value==null?null:value.replace("'","''");
    }

    //把值转为可放入HTML属性的文本
    private static String escapeHtml(Object value){
        // String.valueOf turns null into the text null and any other object into its toString
        // result, so list elements of any type can be passed.
        String text=String.valueOf(value);
        StringBuffer buffer=new StringBuffer(text.length());
        for(int i=0;i<text.length();i++){
            char c=text.charAt(i);
            // Replaces each character that could close a double-quoted attribute or start markup
            // with its entity; for example, 5<6 becomes 5&lt;6, and all other characters are
            // copied unchanged.
            switch(c){
                case '&': buffer.append("&amp;"); break;
                case '<': buffer.append("&lt;"); break;
                case '>': buffer.append("&gt;"); break;
                case '"': buffer.append("&quot;"); break;
                case '\'': buffer.append("&#39;"); break;
                default: buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
