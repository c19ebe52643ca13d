/*
 * Builds request XML for the VAT platform from business DTOs, sends it through
 * WebServiceClientSend, and turns the reply into results. send accepts four upload DTO types. It
 * stamps each with a common header from retZbxVatJsnrDto, serializes it via BusinessUtils, sends
 * it, then parses the reply into a ZbxVatTyDto that transerReturnInfo maps onto a ReturnInfo. A
 * failure at any stage is written into that same ReturnInfo by saveErrorInfo. query follows the
 * same header, serialize, send and parse path with service code "05", but returns the parsed
 * invoice list and rethrows errors. All methods are static and share no state.
 */
package com.sylarix.zbxvat.bl.action.custom;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.zbxvat.dto.custom.ReturnInfo;
import com.sylarix.zbxvat.dto.domain.ZbxVatCxtjDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFailItemDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFpxxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFpxxFhDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFpxxMFhDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJgxxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatJsnrDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatKhxxDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatResultsDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatTyDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatXxlsdDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatYhxxDto;
import com.sylarix.zbxvat.util.BusinessUtils;
import com.sylarix.zbxvat.util.CodeTransfer;
import com.sylarix.zbxvat.util.UUID;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VatPlatFormInterfaceSuper {

    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * methods.
     */
    private VatPlatFormInterfaceSuper() {

    }

    /**
     * 组装业务报文并发送到平台，解析平台返回结果
     * 
     * @param args
     * @param uploadType
     * @return
     * @throws Exception
     */
    public static ReturnInfo send(Object args,String uploadType) throws Exception {
        // One ReturnInfo collects the outgoing and incoming XML, both timestamps and any error
        // text. It is returned even when a step fails, because the outer catch does not rethrow.
        ReturnInfo returnInfo = new ReturnInfo();
        try {
            ZbxVatXxlsdDto zbxVatXxlsdDto = null;
            ZbxVatKhxxDto zbxVatKhxxDto = null;
            ZbxVatJgxxDto zbxVatJgxxDto = null;
            ZbxVatYhxxDto zbxVatYhxxDto = null;

            // If args matches none of the four types, xmlString stays empty and that empty string
            // is still sent.
            String xmlString = "";
            try {
                // 获取公共报文内容信息
                ZbxVatJsnrDto zbxVatJsnrDto = retZbxVatJsnrDto(uploadType);
                if (args instanceof ZbxVatXxlsdDto) {
                    zbxVatXxlsdDto = (ZbxVatXxlsdDto) args;
                    // 组装公共报文内容信息
                    zbxVatXxlsdDto.setZbxVatJsnrDto(zbxVatJsnrDto);
                    xmlString = BusinessUtils.xxlsdJavaBeanToXml(zbxVatXxlsdDto);
                } else if (args instanceof ZbxVatKhxxDto) {
                    zbxVatKhxxDto = (ZbxVatKhxxDto) args;
                    // 组装公共报文内容信息
                    zbxVatKhxxDto.setZbxVatJsnrDto(zbxVatJsnrDto);
                    xmlString = BusinessUtils.khxxJavaBeanToXml(zbxVatKhxxDto);
                } else if (args instanceof ZbxVatJgxxDto) {
                    zbxVatJgxxDto = (ZbxVatJgxxDto) args;
                    // 组装公共报文内容信息
                    zbxVatJgxxDto.setZbxVatJsnrDto(zbxVatJsnrDto);
                    xmlString = BusinessUtils.jgxxJavaBeanToXml(zbxVatJgxxDto);
                } else if (args instanceof ZbxVatYhxxDto) {
                    zbxVatYhxxDto = (ZbxVatYhxxDto) args;
                    // 组装公共报文内容信息
                    zbxVatYhxxDto.setZbxVatJsnrDto(zbxVatJsnrDto);
                    xmlString = BusinessUtils.yhxxJavaBeanToXml(zbxVatYhxxDto);
                }
            } catch (Exception e) {
                // Each stage uses its own message prefix so the stored error shows which step
                // failed. The rethrow skips the remaining steps, and the outer catch then only
                // prints the trace.
                saveErrorInfo(returnInfo, "平台程序生成发送报文时报错：" + e.getMessage(), e);
                throw e;
            }

            // The outgoing XML and send time are recorded before the call, so they survive a
            // transport failure.
            returnInfo.setOutXml(xmlString);
            returnInfo.setOutTime(DateTime.current());
            System.out.println("发送的XML：[字符串长度：" + xmlString.length() + "]：" + xmlString);
            String retXmlString = "";
            try {
                retXmlString = WebServiceClientSend.request(xmlString);
            } catch (Exception e) {
                saveErrorInfo(returnInfo, "向平台发送报文时异常：" + e.getMessage(), e);
                throw e;
            }
            // inXml and inTime are set only after a reply has arrived.
            returnInfo.setInXml(retXmlString);
            returnInfo.setInTime(DateTime.current());
            System.out.println("平台返回的XML[字符串长度：" + retXmlString.length() + "]：" + retXmlString);
            try {
                ZbxVatTyDto zbxVatTyDto = BusinessUtils.tyXmlToJavaBean(retXmlString);
                // transerReturnInfo fills and returns the same instance, so this reassignment
                // keeps the XML and times already stored.
                returnInfo = transerReturnInfo(zbxVatTyDto, returnInfo);
            } catch (Exception e) {
                saveErrorInfo(returnInfo, "解析平台返回报文时异常：" + e.getMessage(), e);
                throw e;
            }
        } catch (Exception e) {
            // Exceptions rethrown by the inner blocks end here, so send returns normally and the
            // failure shows only as errorCode "0" and the message in returnInfo.
            e.printStackTrace();
        }
        return returnInfo;
    }

    /**
     * 平台：05
     * 
     * @param inputDto
     * @return
     * @throws Exception
     */
    public static ArrayList<ZbxVatFpxxFhDto> query(ZbxVatCxtjDto inputDto) throws Exception {
        // Returns null if the response has no list section; any failing step is rethrown.
        ArrayList<ZbxVatFpxxFhDto> retList = null;
        try {
            String xmlString = "";
            // Service type "05" is the invoice query, and its header is built the same way as for
            // uploads.
            ZbxVatJsnrDto zbxVatJsnrDto = retZbxVatJsnrDto("05");

            ZbxVatFpxxDto zbxVatFpxxDto = new ZbxVatFpxxDto();
            zbxVatFpxxDto.setZbxVatJsnrDto(zbxVatJsnrDto);
            zbxVatFpxxDto.setZbxVatCxtjDto(inputDto);
            xmlString = BusinessUtils.fpxxJavaBeanToXml(zbxVatFpxxDto);

            System.out.println("发送的XML：[字符串长度：" + xmlString.length() + "]：" + xmlString);

            String retXmlString = "";
            retXmlString = WebServiceClientSend.request(xmlString);
            System.out.println("平台返回的XML[字符串长度：" + retXmlString.length() + "]：" + retXmlString);
            ZbxVatFpxxMFhDto zbxVatFpxxMFhDto = BusinessUtils.fpxxXmlToJavaBean(retXmlString);
            // The reply may lack a body or a list section; in either case retList stays null.
            if (zbxVatFpxxMFhDto != null) {
                if (zbxVatFpxxMFhDto.getZbxVatFpxxlbDto() != null) {
                    retList = zbxVatFpxxMFhDto.getZbxVatFpxxlbDto().getZbxVatFpxxFhDtoList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return retList;
    }

    /**
     * 将错误信息存入returnInfo
     * 
     * @param returnInfo
     * @param errorMessage
     * @param e
     * @return
     */
    public static ReturnInfo saveErrorInfo(ReturnInfo returnInfo, String errorMessage, Exception e) {
        // The stack trace is captured through a StringWriter; the initial empty StringBuffer is
        // simply replaced by the writer's buffer.
        StringBuffer errorStackTracer = new StringBuffer();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        errorStackTracer = sw.getBuffer();
        sw.flush();
        // The full trace is appended after a newline to the stage message.
        errorMessage = errorMessage + "\n" + errorStackTracer;
        // Single quotes become spaces, so no apostrophes reach whatever stores or displays the
        // message.
        errorMessage = errorMessage.replace("'", " ");
        // The text is capped at 600 characters, so a 900-character message keeps only its first
        // 600.
        if (errorMessage.length() > 600) {
            errorMessage = errorMessage.substring(0, 600);
        }
        // A null returnInfo is tolerated: the message is built but not stored, and null is
        // returned.
        if (null != returnInfo) {
            returnInfo.setErrorCode("0"); // 程序错误返回错误码为0
            returnInfo.setErrorMessage(errorMessage);
        }
        return returnInfo;
    }

    /**
     * 组装公共报文内容给业务报文加上公共内容
     * 
     * @return
     */
    public static ZbxVatJsnrDto retZbxVatJsnrDto(String uploadType) {
        // The header carries the service code for uploadType, the access system code from the
        // config key sysconst.VATXTJRDM, a fresh UUID as the transaction serial, an empty key, and
        // the current date and time.
        ZbxVatJsnrDto zbxVatJsnrDto = new ZbxVatJsnrDto();
        zbxVatJsnrDto.setFwdm(CodeTransfer.ServiceCode.covrentPlatFormCode(uploadType));

        String jrxtdm = "";
        jrxtdm = AppConfig.get("sysconst.VATXTJRDM");
        zbxVatJsnrDto.setJrxtdm(jrxtdm);
        zbxVatJsnrDto.setJylsh(UUID.generate());
        zbxVatJsnrDto.setJykey("");

        // 精度到毫秒的当前时间
        DateTime currentDay = new DateTime(new Date(), 17);
        // The pattern yields a 17-character string; characters 0 to 8 (yyyyMMdd) become jyrq and
        // characters 8 to 17 (HHmmssSSS, down to milliseconds) become jysj.
        SimpleDateFormat normalDF = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = normalDF.format(currentDay);
        zbxVatJsnrDto.setJyrq(time.substring(0, 8));
        zbxVatJsnrDto.setJysj(time.substring(8, 17));
        return zbxVatJsnrDto;
    }

    /**
     * 将平台回退的信息解析到位
     * 
     * @param zbxVatTyDto
     * @param returnInfo
     * @return
     */
    public static ReturnInfo transerReturnInfo(ZbxVatTyDto zbxVatTyDto, ReturnInfo returnInfo) {
        // There are three outcomes. A header return code other than "0000" yields that code and
        // its message. A code of "0000" with failNum 0 yields "0000" and a success text. A
        // positive failNum lists each failed row. If the header, its return info or the summary is
        // missing, both fields stay empty strings.
        ZbxVatJsnrDto zbxVatJsnrDto = zbxVatTyDto.getZbxVatJsnrDto();
        ZbxVatResultsDto zbxVatResultsDto = zbxVatTyDto.getZbxVatResultsDto();
        String returnType = "";
        String errorMessage = "";
        int failNum = 0;
        if (zbxVatJsnrDto != null) {
            if (zbxVatJsnrDto.getZbxVatJsReturnInfoDto() != null) {
                if (!"0000".equals(zbxVatJsnrDto.getZbxVatJsReturnInfoDto().getReturnCode())) { // 平台返回本次报文有错误信息
                    returnType = zbxVatJsnrDto.getZbxVatJsReturnInfoDto().getReturnCode();
                    errorMessage = zbxVatJsnrDto.getZbxVatJsReturnInfoDto().getReturnMessage();
                } else { // 平台返回报文为处理成功，则需要解析交易是否成功。
                    if (zbxVatResultsDto != null && zbxVatResultsDto.getZbxVatSummaryDto() != null) { // 判断汇总信息是否存在
                        // failNum must be numeric text; otherwise Integer.valueOf throws, and send
                        // records it as a reply-parsing error.
                        failNum = Integer.valueOf(zbxVatResultsDto.getZbxVatSummaryDto().getFailNum());
                        if (failNum == 0) { // 平台返回报文处理成功且交易成功
                            returnType = "0000";
                            errorMessage = "交易成功";
                        } else { // 平台返回交易失败处理，返回错误信息。
                            if (zbxVatResultsDto.getZbxVatFaillbDto() != null) {
                                StringBuffer str = new StringBuffer();
                                ZbxVatFailItemDto zbxVatFailItemDto;
                                // Each failed item adds its row marker and, if present, its
                                // message, ending with CRLF. Two failures therefore give two
                                // lines.
                                for (int k = 0; k < zbxVatResultsDto.getZbxVatFaillbDto().getZbxVatFailItemDtoList().size(); k++) {
                                    zbxVatFailItemDto = (ZbxVatFailItemDto) zbxVatResultsDto.getZbxVatFaillbDto().getZbxVatFailItemDtoList()
                                            .get(k);
                                    str.append(" 行标识：" + zbxVatFailItemDto.getHbs());
                                    if (zbxVatFailItemDto.getZbxVatReturnInfoDto() != null) {
                                        str.append(" 错误信息：" + zbxVatFailItemDto.getZbxVatReturnInfoDto().getReturnMessage());
                                        // returnType comes only from the first failed item, and
                                        // only if that item carries return info; otherwise it
                                        // stays empty.
                                        if (k == 0) {
                                            returnType = zbxVatFailItemDto.getZbxVatReturnInfoDto().getReturnCode();
                                        }
                                    }
                                    str.append("\r\n");
                                }
                                errorMessage = str.toString();
                            }

                        }
                    }
                }
            }
        }

        // The same 600-character cap as saveErrorInfo keeps long failure lists bounded.
        if (errorMessage.length() > 600)
            errorMessage = errorMessage.substring(0, 600);
        // Both fields are always overwritten, even with empty strings, while errorCode is left
        // unchanged.
        returnInfo.setReturnType(returnType);
        returnInfo.setErrorMessage(errorMessage);
        return returnInfo;
    }
}
