/*
 * Holds only a class logger; the class has no query methods.
 */
package com.sylarix.visa.ui.control.viewhelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MarkQueryViewHelper {

    private static Log logger = LogFactory.getLog(MarkQueryViewHelper.class);
}
