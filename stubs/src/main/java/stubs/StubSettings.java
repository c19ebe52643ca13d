// Settings of the stand-in servers of stubs/: the program's settings file (sysconfig.properties on
// the classpath), a JVM system property of the same name overriding a key.
package stubs;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class StubSettings {

    private static Properties file;

    public static synchronized String get(String key, String fallback) {
        String value = System.getProperty(key);
        if (value != null) {
            return value;
        }
        if (file == null) {
            file = new Properties();
            InputStream in = StubSettings.class.getResourceAsStream("/sysconfig.properties");
            if (in != null) {
                try {
                    file.load(new InputStreamReader(in, "UTF-8"));
                    in.close();
                } catch (java.io.IOException e) {
                    throw new IllegalStateException("cannot read sysconfig.properties: " + e);
                }
            }
        }
        return file.getProperty(key, fallback);
    }
}
