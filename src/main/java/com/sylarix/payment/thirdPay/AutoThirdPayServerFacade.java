/*
 * Runs an automatic third-party payment for one payment number and writes a plain status string
 * back as the response body. GET and POST both go through doGet, which passes the payNo parameter
 * to AutoThirdPayHelper and writes whatever autoPay returns; any exception is printed and the body
 * becomes ERROR instead.
 */
package com.sylarix.payment.thirdPay;

import com.sylarix.payment.thirdPay.action.AutoThirdPayHelper;

import java.io.BufferedOutputStream;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** 
 * 收付费单证的自动第三方支付接口，
 * 按支付单号同步处理并返回处理结果（SUCCESS/ERROR 等）
 */
public class AutoThirdPayServerFacade
    extends HttpServlet {
  private static final long serialVersionUID = 341417489576990989L;

  public void init() throws ServletException {}

  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
      IOException {
    // SUCCESS is only a default: autoPay's result replaces it before anything is written.
    String strReturn = "SUCCESS";
    String payNo = request.getParameter("payNo");
    System.out.println("调用收付费自动三方支付接口 Begin,接收数据：" + payNo);
    BufferedOutputStream output = null;
    try {
      AutoThirdPayHelper autoThirdPayHelper = new AutoThirdPayHelper(payNo);
      strReturn = autoThirdPayHelper.autoPay();
      System.out.println("调用收付费自动三方支付接口 End,返回数据：" + strReturn);
      output = new BufferedOutputStream(response.getOutputStream());
      // getBytes uses the platform default encoding, so a non-ASCII result depends on the server
      // setting.
      output.write(strReturn.getBytes());
      output.close();
    } catch (Exception e) {
      e.printStackTrace();
      // The catch opens its own stream on the response and writes the fixed text ERROR.
      output = new BufferedOutputStream(response.getOutputStream());
      strReturn = "ERROR";
      output.write(strReturn.getBytes());
      output.close();
    }
  }

  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException,
      IOException {
    // POST delegates to doGet, so both methods behave the same.
    doGet(request, response);
  }

  public void destroy() {}
}
