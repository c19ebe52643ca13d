package com.sylarix.claim.util;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Reads the XML messages of the claim interfaces with JDOM.
 */
public class OperXML {

    private Document document;

    /** Parses a message; the later calls read from it. */
    public Document parserFromXMLString(String iXml) throws Exception {
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        document = builder.build(new StringReader(iXml));
        return document;
    }

    /** Every element named iName anywhere in the message iXml, in document order. */
    public List getChildrenElement(String iXml, String iName) throws Exception {
        Document doc = iXml == null ? document : parserFromXMLString(iXml);
        List result = new ArrayList();
        collect(doc.getRootElement(), iName, result);
        return result;
    }

    /** The trimmed text of the child iName of an element, or "" when there is none. */
    public String getKeyValue(Element iElement, String iName) {
        Element child = iElement.getChild(iName);
        return child == null ? "" : child.getTextTrim();
    }

    private static void collect(Element e, String name, List result) {
        if (e.getName().equals(name)) {
            result.add(e);
        }
        for (Iterator it = e.getChildren().iterator(); it.hasNext();) {
            collect((Element) it.next(), name, result);
        }
    }
}
