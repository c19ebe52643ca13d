package com.sylarix.sysframework.reference;

/**
 * Describes a data source: its name, the name it is looked up under, the character sets of the
 * database side and of the application side, and whether text is converted between them.
 */
public class DBDataSource {

    String name;
    String jndiName;
    String dbCharset;
    String dbCharsetForWrite;
    boolean convertOnRead;
    String appCharset;
    String appCharsetForWrite;
    boolean convertOnWrite;

    public DBDataSource(String name, String jndiName, String dbCharset, String dbCharsetForWrite,
            boolean convertOnRead, String appCharset, String appCharsetForWrite, boolean convertOnWrite) {
        this.name = name;
        this.jndiName = jndiName;
        this.dbCharset = dbCharset;
        this.dbCharsetForWrite = dbCharsetForWrite;
        this.convertOnRead = convertOnRead;
        this.appCharset = appCharset;
        this.appCharsetForWrite = appCharsetForWrite;
        this.convertOnWrite = convertOnWrite;
    }
}
