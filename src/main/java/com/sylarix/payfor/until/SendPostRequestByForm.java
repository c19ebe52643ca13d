/*
 * Opens one HTTP connection per call, writes the body, then reads the whole reply; IOExceptions
 * reach the caller.
 */
package com.sylarix.payfor.until;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以表单方式（GBK）发送已拼好的 post 参数串 k=v&k=v，返回按行以 \r\n 拼接的应答报文。
 */
public class SendPostRequestByForm {

	public static String sendPostRequestByForm(String url, StringBuffer params) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		// Connecting may take 30 seconds and each read may wait 60 seconds before a timeout
		// exception.
		con.setConnectTimeout(30000);
		con.setReadTimeout(60000);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=GBK");
		OutputStream out = con.getOutputStream();
		try {
			// The text is sent as is; the caller must URL-encode keys and values.
			out.write(params.toString().getBytes("GBK"));
		} finally {
			out.close();
		}
		// HttpURLConnection throws an IOException here for an error status such as 404 or 500.
		BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "GBK"));
		try {
			StringBuffer res = new StringBuffer();
			String line;
			while ((line = reader.readLine()) != null) {
				// The separator goes only between lines, so replies have no trailing \r\n and any
				// LF endings become \r\n.
				if (res.length() > 0) {
					res.append("\r\n");
				}
				res.append(line);
			}
			return res.toString();
		} finally {
			reader.close();
		}
	}
}
