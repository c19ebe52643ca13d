/*
 * Handles both legs of a POS card payment, chosen by the action parameter. processRequest builds a
 * fixed-width request from request parameters, frames it with start and end markers and a check
 * byte, and returns it Base64-encoded. processResponse decodes the POS reply, verifies its check
 * byte, and on return code 00 matches it against the stored POS record by document number and
 * amount before updating that record. Both branches answer with JavaScript text for the calling
 * page, and processPost wraps them so any failure becomes an alert script. The static error table
 * turns non-success return codes into readable text.
 */
package com.sylarix.payment.ui.control.action;

import com.sylarix.sff.dbsvr.DBPrpJPosRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.web.control.BaseProcessAction;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringEscapeUtils;

import net.vicp.vissoft.util.CodeUtils;
import net.vicp.vissoft.util.PrintUtils;
import net.vicp.vissoft.util.StringUtils;


/**
 * POS刷卡收付费：组装发往POS的请求报文，并处理POS返回的应答报文
 */
public class UIPOSPayRefFeeAction
    extends BaseProcessAction {
  private static Logger logger = Logger.getLogger(UIPOSPayRefFeeAction.class);

  public static final String CHANGE_METHOD = "change";
  public static final String QUERY_METHOD = "query";
  public static final String CODE_INPUT = "codeInput";
  /**
   * Maps return codes to messages and is filled once by the static initializer below.
   * processResponse looks up non-00 codes here and shows an empty message for codes that are not
   * present.
   */
  public static Map errorMsgMap = new HashMap();
  static {
    initErrorMap();
  }

  /**
   * action处理主体
   */
  public void processPost(HttpServletRequest req, HttpServletResponse resp) throws UserException,
      ServletException, IOException {
    // A UserException is reported as "swipe succeeded, policy not effective"; escapeJavaScript
    // keeps quotes and line breaks in the error text from ending the alert's string literal.
    try {
      simpleProcessPost(req, resp);
    } catch (UserException e) {
      System.out.println("posServlet抛出用户异常" + e);
      e.printStackTrace();
      resp.setContentType("text/html; charset=GBK");
      OutputStream os = resp.getOutputStream();
      String msg = "alert(\"刷卡成功,保单未生效!\\n错误信息:\\n" + StringEscapeUtils.escapeJavaScript(e.getErrorMessage()) + "\");";
      os.write(msg.getBytes("GBK"));
      os.flush();
      os.close();
      return;
    } catch (Exception e) {
      System.out.println("posServlet抛出系统异常" + e);
      e.printStackTrace();
      resp.setContentType("text/html; charset=GBK");
      OutputStream os = resp.getOutputStream();
      String msg = "alert(\"系统异常!" + StringEscapeUtils.escapeJavaScript(e.getMessage()) + "\");";
      os.write(msg.getBytes("GBK"));
      os.flush();
      os.close();
      return;
    }
  }

  /**
   * Right-pads value with fillChar up to length bytes, measured with the platform default
   * encoding, so multibyte characters use more of the width; null yields length fill characters.
   * Example: ("12", '0', 6) gives "120000".
   */
  private String newAppendString(String value, char fillChar, int length) {
    StringBuffer buffer = new StringBuffer();

    if (value == null) {
      buffer.append(StringUtils.newString(fillChar, length));
    } else {
      buffer.append(value).append(StringUtils.newString(fillChar, length - value.getBytes().length));
    }

    return buffer.toString();
  }

  /**
   * 获得当前用户
   * 
   * @param req
   *            HttpServletRequest
   * @return String
   */
  public static String getSessionUserCode(HttpServletRequest req) {
    HttpSession session = req.getSession();
    // A missing UserCode means the session has no logged-in user, which is reported as a login
    // timeout.
    String userCode = (String) session.getValue("UserCode");
    if (userCode == null) {
      throw new IllegalArgumentException("登录超时，请重新登录。");
    }
    return userCode;
  }

  public void processRequest(HttpServletRequest request, HttpServletResponse response)
      throws Exception {

  }

  public void simpleProcessPost(HttpServletRequest req, HttpServletResponse resp)
      throws ServletException, UserException, IOException, Exception {
    String actionType = req.getParameter("action");
    System.out.println("actionType=" + actionType);
    StringBuffer buffer = new StringBuffer();
    if (actionType == null) {
      throw new IllegalArgumentException("参数actionType不能为空");
    }

    // Request branch: only transaction codes 01 and 02 are accepted; processResponse names them
    // payment and re-confirmation.
    if (actionType.equals("processRequest")) {
      byte[] values = new byte[0];
      String transCode = req.getParameter("transCode");
      if (transCode == null) {
        throw new IllegalArgumentException("参数transCode不能为空");
      } else if (!transCode.equals("01") && !transCode.equals("02")) {
        throw new IllegalArgumentException("不支持的交易类型" + transCode);
      }
      String companyCode = req.getParameter("companyCode");
      String bussinessCode = req.getParameter("bussinessCode");
      String terminalNo = req.getParameter("terminalNo");
      String bizNo = req.getParameter("bizNo");
      String amount = req.getParameter("amount");
      String oldData = req.getParameter("oldData");
      String remark = req.getParameter("remark");
      String sysTraceNo = req.getParameter("sysTraceNo");

      // Fields use fixed widths 6, 15, 8, 40, 12, 40 and 80, so when every value fits in
      // single-byte characters the field block is 201 bytes. Amount goes through
      // StringUtils.newString rather than newAppendString.
      buffer.setLength(0);
      buffer.append(newAppendString(companyCode, '0', 6));
      buffer.append(newAppendString(bussinessCode, '0', 15));
      buffer.append(newAppendString(terminalNo, '0', 8));
      buffer.append(newAppendString(bizNo, ' ', 40));
      buffer.append(StringUtils.newString(amount, '0', 12));
      buffer.append(newAppendString(oldData, ' ', 40));
      buffer.append(newAppendString(remark, ' ', 80));
      // The 4-digit length is measured before transCode is inserted, so it counts only the field
      // block; the 2-character transCode then goes in front, giving transCode + length + fields.
      buffer.insert(0, StringUtils.newString("" + (buffer.toString().getBytes().length), '0', 4));
      buffer.insert(0, transCode);
      System.out.println("发送串:" + buffer.toString());
      // 报文格式：STX(0x02) + 报文体 + ETX(0x03) + 异或校验位
      byte[] body = buffer.toString().getBytes();
      // Three extra bytes hold the start marker, the end marker and the trailing check byte. For a
      // 207-byte text (2 code + 4 length + 201 fields) the frame is 210 bytes.
      values = new byte[body.length + 3];
      values[0] = 2;
      System.arraycopy(body, 0, values, 1, body.length);
      values[(values.length - 2)] = 3;
      PrintUtils.hexPrint(values);
      // The check byte is computed over every frame byte before it, markers included, and stored
      // in the last slot.
      byte[] crcValues = new byte[values.length - 1];
      System.arraycopy(values, 0, crcValues, 0, crcValues.length);

      values[(values.length - 1)] = CodeUtils.xor(crcValues, 1)[0];
      OutputStream os = resp.getOutputStream();
      // The binary frame is sent as Base64 text so that the client receives only printable
      // characters.
      String valueString = Base64.getEncoder().encodeToString(values);

      System.out.println("发送数据包：" + new Date() + transCode);
      System.out.println("编码前");
      PrintUtils.hexPrint(values);
      System.out.println("编码后ISO8859-1");
      PrintUtils.hexPrint(valueString.getBytes("ISO8859-1"));
      System.out.println("编码后UTF-8");
      PrintUtils.hexPrint(valueString.getBytes("UTF-8"));
      System.out.println("valueString");
      System.out.println(valueString);
      // Line separators are stripped so the response is one unbroken Base64 line.
      os.write(valueString.replaceAll(System.getProperty("line.separator"), "").getBytes("UTF-8"));
      os.flush();
      os.close();
    } else if (actionType.equals("processResponse")) {
      // Response branch: msg carries the POS reply as Base64. The MIME decoder skips line breaks
      // and other characters outside the Base64 alphabet.
      String msg = req.getParameter("msg");
      String returnCode = "";

      System.out.println("刷卡返回信息");
      System.out.println("解码前");
      PrintUtils.hexPrint(msg.getBytes("UTF-8"));
      //base64解码

      StringBuffer echoBuffer = new StringBuffer();

      byte[] data = Base64.getMimeDecoder().decode(msg);

      System.out.println("解码后");
      PrintUtils.hexPrint(data);

      // Reading starts at offset 1, after the start-marker byte, so transCode is bytes 1 and 2.
      String transCode = new String(data, 1, 2);

      if (!transCode.equals("01") && !transCode.equals("02")) {
        echoBuffer.append("不支持的交易类型").append(transCode);
      } else {
        String transName = "";
        if (transCode.equals("01")) {
          transName = "缴费";
        } else if (transCode.equals("02")) {
          transName = "重新确认";
        }
        // Fields sit back to back at fixed offsets, each one the previous offset plus its width
        // (3+4=7, 7+6=13, … 181+80=261). This mirrors the request layout with return code, card
        // number, date, time, serial and reference fields added, and each field is decoded with
        // the platform default encoding.
        String length = new String(data, 3, 4);
        String companyCode = new String(data, 7, 6);
        String bussinessCode = new String(data, 13, 15);
        String terminalNo = new String(data, 28, 8);
        String bizNo = new String(data, 36, 40);
        String amount = new String(data, 76, 12);
        returnCode = new String(data, 88, 2);
        String cardNo = new String(data, 90, 19);
        String transDate = new String(data, 109, 8);
        String transTime = new String(data, 117, 6);
        String serialNo = new String(data, 123, 6);
        String transNo = new String(data, 129, 12);
        String oldData = new String(data, 141, 40);
        String remark = new String(data, 181, 80);
        // The received check byte is read at offset 262, while the recomputed one covers every
        // byte except the last, so the two cover the same bytes for a 263-byte reply.
        byte crc = data[262];

        byte[] crcValues = new byte[data.length - 1];
        System.arraycopy(data, 0, crcValues, 0, crcValues.length);
        byte crcCode = CodeUtils.xor(crcValues, 1)[0];

        System.out.println("CRC:" + crc + ",crcCode=" + crcCode);
        // A mismatch throws before anything is recorded, and processPost reports it as a system
        // error alert.
        if (crc != crcCode) {
          throw new IllegalArgumentException("POS应答报文校验位不符,CRC=" + crc + ",crcCode=" + crcCode);
        }

        // Return code 00 is success, and only then is the stored record matched and updated.
        if (returnCode.equals("00")) {
          echoBuffer.append(transName).append("成功,公司代码=").append(companyCode)
              .append(",商户号=").append(bussinessCode).append(",终端号=").append(terminalNo)
              .append(",保险单据号=").append(bizNo).append(",金额=").append(amount).append(",卡号=")
              .append(cardNo).append(",交易日期=").append(transDate).append(",交易时间=")
              .append(transTime).append(",流水号=").append(serialNo).append(",交易参考号=")
              .append(transNo).append(",原数据传送域=").append(oldData).append(",附加信息=")
              .append(remark);

          // The document number is used as decoded, padding spaces included; only the error
          // message trims it.
          String strPosRecordNo = bizNo;
          String strUserCode = (String) req.getSession().getAttribute("UserCode");

          DBPrpJPosRecord dbPrpJPosRecord = new DBPrpJPosRecord();
          //根据POS单号查询出原单数据，原单不存在或刷卡金额与原单金额不符的不予登记
          if (dbPrpJPosRecord.getInfo(strPosRecordNo) != 0 || dbPrpJPosRecord.getSumFee() == null
              || new BigDecimal(dbPrpJPosRecord.getSumFee()).movePointRight(2).compareTo(new BigDecimal(amount)) != 0) {
            // A non-zero getInfo result counts as "record not found". Amount is in hundredths: a
            // stored sumFee of 123.45 moved two places right is 12345, which equals amount
            // "000000012345". compareTo ignores scale, so 12345.00 also matches.
            throw new UserException(-98, -1167, "UIPOSPayRefFeeAction.simpleProcessPost",
                "保险单据号" + bizNo.trim() + "没有金额为" + new BigDecimal(amount).movePointLeft(2) + "的POS原单");
          }
          //设置交易类型

          dbPrpJPosRecord.setPosType(transCode);

          // ExchFlag stores the return code, which on this path is always 00.
          dbPrpJPosRecord.setExchFlag(returnCode);
          dbPrpJPosRecord.setPosNo(terminalNo);
          dbPrpJPosRecord.setCardNo(cardNo);
          dbPrpJPosRecord.setAccountNo(bussinessCode);
          dbPrpJPosRecord.setAccountName("");
          dbPrpJPosRecord.setRefNo(transNo);
          // Puts a decimal point before the last two digits and keeps the leading zeros:
          // "000000012345" becomes "0000000123.45".
          String sumfee = amount.substring(0, amount.length() - 2) + "."
              + amount.substring(amount.length() - 2, amount.length());
          dbPrpJPosRecord.setSumFee(sumfee);

          dbPrpJPosRecord.setExchInfo(remark);
          // The POS date and time are joined with a colon to fit the first pattern, then
          // reformatted as yyyy-MM-dd HH:mm:ss. A malformed value throws ParseException, which is
          // reported as a system error.
          SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd:HHmmss");
          SimpleDateFormat newSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          dbPrpJPosRecord.setExchDate(newSimpleDateFormat.format(new Date(simpleDateFormat.parse(
              transDate + ":" + transTime).getTime())));
          dbPrpJPosRecord.setOperatorCode(strUserCode);
          dbPrpJPosRecord.update();
        } else {
          // Codes missing from errorMsgMap fall back to an empty message instead of failing.
          String errorMsg = (String) errorMsgMap.get(returnCode);
          if (errorMsg == null) {
            errorMsg = "";
          }
          echoBuffer.append(transName).append("失败,返回码=").append(returnCode).append(",错误信息=")
              .append(errorMsg);
        }
      }
      // The reply is a script that writes the escaped summary into the page element with id
      // result; escaping keeps quotes and newlines in field values from ending the string literal.
      resp.setContentType("text/html; charset=GBK");
      OutputStream os = resp.getOutputStream();
      System.out.println(echoBuffer.toString());
      String echoText = StringEscapeUtils.escapeJavaScript(echoBuffer.toString());
      echoBuffer.setLength(0);
      echoBuffer.append("document.getElementById(\"result\").value=\"").append(echoText);
      echoBuffer.append("\";");
      // payrefSave() is added only when the decoded reply is 01 or 02 with return code 00, which
      // on this path also means the record was matched and updated. A check-byte mismatch or an
      // unmatched record throws before this point.
      if ((transCode.equals("01") || transCode.equals("02")) && returnCode.equals("00")) {
        echoBuffer.append("payrefSave();");
      }
      System.out.println(echoBuffer.toString());
      os.write(echoBuffer.toString().getBytes("GBK"));
      os.flush();
      os.close();
    } else {
      // Any action value other than the two handled above is rejected.
      throw new IllegalArgumentException("参数actionType必须是processRequest或processResponse");
    }

  }

  /**
   * Clears before filling so a repeated call rebuilds the same table, and synchronized so two
   * callers cannot fill it at once. The 00 entry is never shown, because 00 takes the success
   * path.
   */
  private static synchronized void initErrorMap() {
    errorMsgMap.clear();
    errorMsgMap.put("00", "承兑或交易成功 ");
    errorMsgMap.put("01", "查发卡行");
    errorMsgMap.put("02", "查发卡行的特殊条件");
    errorMsgMap.put("03", "无效商户");
    errorMsgMap.put("04", "没收卡");
    errorMsgMap.put("05", "不予承兑");
    errorMsgMap.put("06", "出错");
    errorMsgMap.put("07", "特殊条件下没收卡");
    errorMsgMap.put("09", "请求正在处理中");
    errorMsgMap.put("12", "无效交易");
    errorMsgMap.put("13", "无效金额");
    errorMsgMap.put("14", "无效卡号");
    errorMsgMap.put("15", "无此发卡行");
    errorMsgMap.put("19", "重新送入交易");
    errorMsgMap.put("20", "无效应答");
    errorMsgMap.put("21", "不做任何处理");
    errorMsgMap.put("22", "怀疑操作有误");
    errorMsgMap.put("23", "不可接受的交易费");
    errorMsgMap.put("25", "未能找到文件上记录");
    errorMsgMap.put("30", "格式错误");
    errorMsgMap.put("31", "银联不支持的银行");
    errorMsgMap.put("33", "过期的卡");
    errorMsgMap.put("34", "有作弊嫌疑");
    errorMsgMap.put("35", "受卡方与安全保密部门联系");
    errorMsgMap.put("36", "受限制的卡");
    errorMsgMap.put("37", "受卡方呼受理方安全保密部门(没收卡)");
    errorMsgMap.put("38", "超过允许的PIN试输入");
    errorMsgMap.put("39", "无此信用卡账户");
    errorMsgMap.put("40", "请求的功能尚不支持");
    errorMsgMap.put("41", "丢失卡");
    errorMsgMap.put("42", "无此账户");
    errorMsgMap.put("43", "被窃卡");
    errorMsgMap.put("44", "无此投资账户");
    errorMsgMap.put("51", "无足够的存款");
    errorMsgMap.put("52", "无此支票账户");
    errorMsgMap.put("53", "无此储蓄卡账户");
    errorMsgMap.put("54", "过期的卡");
    errorMsgMap.put("55", "不正确的PIN");
    errorMsgMap.put("56", "无此卡记录");
    errorMsgMap.put("57", "不允许持卡人进行的交易");
    errorMsgMap.put("58", "不允许终端进行的交易");
    errorMsgMap.put("59", "有作弊嫌疑");
    errorMsgMap.put("60", "受卡方与安全保密部门联系");
    errorMsgMap.put("61", "超出取款金额限制");
    errorMsgMap.put("62", "受限制的卡");
    errorMsgMap.put("63", "违反安全保密规定");
    errorMsgMap.put("64", "原始金额不正确");
    errorMsgMap.put("65", "超出取款次数限制");
    errorMsgMap.put("66", "受卡方呼受理方安全保密部门");
    errorMsgMap.put("67", "捕捉（没收卡）");
    errorMsgMap.put("68", "收到的回答太迟");
    errorMsgMap.put("75", "允许的输入PIN次数超限");
    errorMsgMap.put("77", "需要向网络中心签到");
    errorMsgMap.put("79", "脱机交易对账不平");
    errorMsgMap.put("90", "日期切换正在处理");
    errorMsgMap.put("91", "发卡行或银联不能操作");
    errorMsgMap.put("92", "金融机构或中间网络设施找不到或无法达到");
    errorMsgMap.put("93", "交易违法、不能完成");
    errorMsgMap.put("94", "重复交易");
    errorMsgMap.put("95", "调节控制错");
    errorMsgMap.put("96", "系统异常、失效");
    errorMsgMap.put("97", "POS终端号找不到");
    errorMsgMap.put("98", "银联收不到发卡行应答");
    errorMsgMap.put("99", "PIN格式错");
    errorMsgMap.put("A0", "MAC校验错");
    errorMsgMap.put("ZW", "重新确认交易找不到原始交易记录");
    errorMsgMap.put("ZZ", "PC发送的POS编号与POS加载的POS编号不一致");
    errorMsgMap.put("CC", "交易超时");
  }

  /**
   * Prints the two-decimal conversion used for amounts: "000000000001" becomes "0000000000.01".
   */
  public static void main(String[] args) {
    String sss = "000000000001";
    System.out.println(sss.substring(0, sss.length() - 2) + "."
        + sss.substring(sss.length() - 2, sss.length()));
  }
}
