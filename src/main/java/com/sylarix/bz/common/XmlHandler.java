package com.sylarix.bz.common;

import java.io.File;
import java.io.FileInputStream;

/**
 * Reads request messages kept in files.
 */
public class XmlHandler {

    /** The file's text, read as GBK, the encoding of the platform messages. */
    public String loadFile(String iPath) throws Exception {
        File f = new File(iPath);
        byte[] b = new byte[(int) f.length()];
        FileInputStream in = new FileInputStream(f);
        try {
            int off = 0;
            for (int n; off < b.length && (n = in.read(b, off, b.length - off)) > 0;) {
                off += n;
            }
        } finally {
            in.close();
        }
        return new String(b, "GBK");
    }
}
