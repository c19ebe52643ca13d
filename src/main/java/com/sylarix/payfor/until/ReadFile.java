/*
 * Reads the whole file into memory at once.
 */
package com.sylarix.payfor.until;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 读取银联对账文件（GBK 文本），返回去掉行尾换行的全部内容。
 */
public class ReadFile {

	public static String readFile(String path) throws IOException {
		String text = new String(Files.readAllBytes(Paths.get(path)), "GBK");
		// Only the run of CR and LF at the very end goes, so a\r\nb\r\n\r\n becomes a\r\nb.
		return text.replaceAll("[\r\n]+$", "");
	}
}
