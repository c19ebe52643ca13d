package com.sylarix.bz.common;

/**
 * Handed to the invoice-check encoders, which build their documents with dom4j themselves.
 */
public class XmlHelper {
}
