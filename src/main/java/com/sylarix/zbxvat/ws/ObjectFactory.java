package com.sylarix.zbxvat.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.sylarix.zbxvat.ws package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Namespace and local name must equal those used by KpxtService, or the element will not bind
     * to the request.
     */
    private final static QName _Fwpackage_QNAME = new QName("http://www.bwservice.com.cn/1.0/", "fwpackage");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.sylarix.zbxvat.ws
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.bwservice.com.cn/1.0/", name = "fwpackage")
    public JAXBElement<String> createFwpackage(String value) {
        // A null scope marks fwpackage as a global element, so the plain String is marshalled as
        // that root element.
        return new JAXBElement<String>(_Fwpackage_QNAME, String.class, null, value);
    }

}
