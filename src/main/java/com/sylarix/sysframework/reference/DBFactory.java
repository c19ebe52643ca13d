package com.sylarix.sysframework.reference;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of data-source descriptors. A registered name is opened under its lookup name; every
 * name, registered or not, then resolves through the settings (key jdbc.url, jdbc.user,
 * jdbc.password) to the one database of this installation.
 * The descriptor's charset conversion (database bytes in one charset, Java text in another) is
 * not applied: the JDBC driver of this database stores and returns Unicode text, so converting
 * would corrupt it.
 */
public class DBFactory {

    private static final Map registry = new HashMap();

    public static void registDB(DBDataSource ds) {
        synchronized (registry) {
            registry.put(ds.name, ds);
        }
    }

    /** The name under which a data source is looked up: the registered lookup name, else itself. */
    static String lookupName(String name) {
        synchronized (registry) {
            DBDataSource ds = (DBDataSource) registry.get(name);
            return ds == null || ds.jndiName == null ? name : ds.jndiName;
        }
    }
}
