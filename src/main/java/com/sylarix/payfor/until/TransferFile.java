/*
 * CreateFile must run before CopySingleFile, because the copy does not create the target
 * directory.
 */
package com.sylarix.payfor.until;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 对账文件的归档：按对账日期建立目录（filePath/年/月/日），把银联送来的对账文件复制进去。
 */
public class TransferFile {

	/** 建立对账日期 recDate（yyyy-M-d）的归档目录。 */
	public static void CreateFile(String recDate) {
		// Only directories above the path ConUntil.ResoluDate returns are made; mkdirs's result is
		// not checked.
		new File(ConUntil.ResoluDate(recDate)).getParentFile().mkdirs();
	}

	public static void CopySingleFile(String oldPath, String newPath) throws IOException {
		File from = new File(oldPath);
		// A missing path or a directory stops the copy with an IOException naming the path.
		if (!from.isFile()) {
			throw new IOException("no reconciliation file " + oldPath);
		}
		// An existing target is overwritten; a missing parent directory makes the copy throw.
		Files.copy(from.toPath(), new File(newPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
