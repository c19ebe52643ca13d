/*
 * Converts between bean objects and a fixed upper-case XML packet layout, using dom4j and
 * reflection over accessor methods. On the response side, buildGetPayConfirmXML builds a PACKET
 * root holding a HEAD (from buildReposeHeadXML) and a BODY. It fills a PAYMENTCONFIRMINFO child
 * from getter values via builResponseObjectXML, then pretty-prints the document to a string. On
 * the request side, builRequestObjectXML calls each setter with the trimmed text of the child
 * element matching the property name. getGetter and getSetter find the accessors by walking up the
 * class hierarchy to just below Object.
 */
package com.sylarix.indiv.webservice.server;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class MIXMLUtils {
    /**
     * Only the keys are read, through containsKey. A getter's return type must equal one of these
     * classes exactly, so primitive getters such as int or boolean are not matched, because
     * int.class is not Integer.class.
     */
    private static final Map<Class, String> supportTypeMap = new HashMap();

    /**
     * Shared zero-length argument array for the reflective no-argument getter calls.
     */
    private static final Object[] EMPTY_ARRAY = new Object[0];

    private static final String RESPONSE_DATA = "PACKET";

    private static final String RESPONSE_TRANSTYPE = "response";

    private static final String HEAD = "HEAD";

    private static final String BODY = "BODY";

    static {
        supportTypeMap.put(Integer.class, "");
        supportTypeMap.put(Long.class, "");
        supportTypeMap.put(Double.class, "");
        supportTypeMap.put(BigDecimal.class, "");
        supportTypeMap.put(String.class, "");
        supportTypeMap.put(Date.class, "");
        supportTypeMap.put(Boolean.class, "");
        supportTypeMap.put(byte[].class, "");
    }

    /**
     * Appends HEAD to the given element with five children in fixed order, and returns that same
     * element. TRANSTYPE is always "response", and null DTO values become empty text through
     * createElement.
     */
    public static Element buildReposeHeadXML(Element element, UIPaymentCommonServiceDto service) throws Exception {
        Element head = element.addElement("HEAD");
        head.add(createElement("TRANSTYPE", "response"));
        head.add(createElement("TRANSCODE", service.getTransCode()));
        head.add(createElement("RESPONSECODE", service.getResponsecode()));
        head.add(createElement("ERRORMESSAGE", service.getErrorMessage()));
        head.add(createElement("SVCSEQNO", service.getSvcseqno()));
        return element;
    }

    /**
     * The resulting tree is PACKET > HEAD, BODY > PAYMENTCONFIRMINFO. When the pay confirm DTO is
     * null, PAYMENTCONFIRMINFO is written as an empty element.
     */
    public static String buildGetPayConfirmXML(UIPaymentCommonServiceDto service)  throws Exception {
        Element reponseData = DocumentHelper.createElement("PACKET");

        reponseData = buildReposeHeadXML(reponseData, service);
        Element bodyElement = reponseData.addElement("BODY");
        Element paymentConfirmInfo = bodyElement.addElement("PaymentConfirmInfo".toUpperCase());
        if (null != service.getPayConfirmDto()) {
            // A null or empty success flag is set to "0" on the caller's DTO itself before
            // serialization, so the caller sees the change.
            if (null == service.getPayConfirmDto().getSuccessFlag() || "".equals(service.getPayConfirmDto().getSuccessFlag())) {
                service.getPayConfirmDto().setSuccessFlag("0");
            }
             // builResponseObjectXML adds children to the element it is given and returns it, so
             // this assignment keeps the same element.
             paymentConfirmInfo = builResponseObjectXML(service.getPayConfirmDto(), paymentConfirmInfo);
        }
        Document document = DocumentHelper.createDocument(reponseData);
        return writer(document);
    }


    /**
     * Serializes with pretty-print indentation and UTF-8 in the declaration. The output goes to a
     * StringWriter and comes back as a Java String.
     */
    private static String writer(Document document) throws IOException {
        XMLWriter writer = null;
        try {
            OutputFormat format = OutputFormat.createPrettyPrint();
            format.setEncoding("UTF-8");
            StringWriter sw = new StringWriter();
            writer = new XMLWriter(sw, format);
            writer.write(document);
            return sw.toString();
        } finally {
            writer.close();
        }
    }

    /**
     * A null value becomes empty text, so the tag is still emitted rather than left out.
     */
    private static Element createElement(String name, String value) {
        Element element = DocumentHelper.createElement(name);
        element.setText(value == null ? "" : value);

        return element;
    }


   /**
    * For every setter on the object or its superclasses, looks up a child named by the upper-cased
    * property and passes its text as a String. For example, setName reads <NAME>. A setter whose
    * parameter cannot take a String throws IllegalArgumentException, which is caught and ignored.
    */
   public static Object builRequestObjectXML(Object source, Element element) throws Exception {
       Class sourceClass = source.getClass();
       List<Method> srcSetMethods = null;
           srcSetMethods = getSetter(sourceClass);


       Map<String, Method> srcMethodMap = new HashMap<String, Method>();
       for (Method method : srcSetMethods) {
           srcMethodMap.put(method.getName().toUpperCase(), method);
       }
       Method srcMethod;
       String currentFieldName = null;
       Object value;
       Method target;
       int outerListSize = srcSetMethods.size();
       for (int index = 0; index < outerListSize; index++) {
           target = srcSetMethods.get(index);
           // Strips the three-character "set" prefix, so setPayAmount gives PayAmount.
           currentFieldName = target.getName().substring(3);

           // The map is built from this same setter list, so this finds a setter whose name
           // matches case-insensitively.
           srcMethod = srcMethodMap.get("SET" + currentFieldName.toUpperCase());

           Object[] SINGLE_ELEM_ARRAY = new Object[1];

           if (srcMethod != null)
               try {
                   // Matching is exact on the upper-cased name. A missing child leaves the field
                   // at its current value.
                   Element elementStr = element.element(currentFieldName.toUpperCase());
                   if(elementStr == null){
                       // missing element: leave the field unset
                   }else {
                       // Leading and trailing whitespace is removed, and an empty element yields
                       // "".
                       value = elementStr.getTextTrim();
                       if (value == null) {
                           value = "";
                       }
                       System.out.println(currentFieldName+"---"+value);
                       SINGLE_ELEM_ARRAY[0] = value;
                       target.invoke(source, SINGLE_ELEM_ARRAY);
                   }
               } catch (IllegalArgumentException localIllegalArgumentException) {
               } catch (Exception e) {
                   e.printStackTrace();
               }
       }

       return source;
   }



    public static  Element  builResponseObjectXML(Object source, Element element) throws Exception {
        Class sourceClass = source.getClass();
        List<Method> srcGetMethods = null;
        srcGetMethods = getGetter(sourceClass);

        Map<String, Method> srcMethodMap = new HashMap<String, Method>();
        for (Method method : srcGetMethods) {
            srcMethodMap.put(method.getName().toUpperCase(), method);
        }
        Method srcMethod;
        String currentFieldName = null;
        Method target;
        Object value;
        int outerListSize = srcGetMethods.size();
        for (int index = 0; index < outerListSize; index++) {
            target = srcGetMethods.get(index);
            // Strips "is" or "get", so isActive gives Active and getName gives Name.
            currentFieldName = target.getName().substring(target.getName().startsWith("is") ? 2 : 3);
            if ((target.getReturnType() == List.class) || (currentFieldName.equals("Id"))) {

            }
            // When both getX and isX exist for the same name, the GET form wins because it is
            // looked up first.
            srcMethod = srcMethodMap.get("GET" + currentFieldName.toUpperCase());
            if (srcMethod == null) {
                srcMethod = srcMethodMap.get("IS" + currentFieldName.toUpperCase());
            }
            // only simple value types are written out
            if ((srcMethod != null) &&
                    (!supportTypeMap.containsKey(srcMethod.getReturnType()))) continue;
            if (srcMethod != null)
                try {
                    // Non-null results are written with toString, so Date and BigDecimal values
                    // appear in their toString form.
                    value = srcMethod.invoke(source, EMPTY_ARRAY);
                    if (value == null) {
                         element.add(createElement(currentFieldName.toUpperCase(), ""));
                    } else {
                        element.add(createElement(currentFieldName.toUpperCase(), value.toString()));
                    }
                } catch (IllegalArgumentException localIllegalArgumentException) {
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        return element;
    }


    /**
     * Collects declared methods whose names start with "get" or "is", including private and static
     * ones, then recurses into the superclass. Subclass methods come first in the list, and
     * recursion stops once the superclass is Object.
     */
    private static List<Method> getGetter(Class cl) {
        List list = new ArrayList();

        Method[] methods = cl.getDeclaredMethods();
        int lgn = methods.length;

        for (int i = 0; i < lgn; i++) {
            Method method = methods[i];
            String methodName = method.getName();

            if ((methodName.startsWith("get")) || (methodName.startsWith("is"))) {
                list.add(method);
            }
        }

        cl = cl.getSuperclass();
        if (cl != Object.class) {
            list.addAll(MIXMLUtils.getGetter(cl));
        }

        return list;
    }

    /**
     * Same walk as getGetter but for names starting with "set". Subclass setters are listed before
     * inherited ones.
     */
    private static List<Method> getSetter(Class cl) {
        List list = new ArrayList();

        Method[] methods = cl.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            Method method = methods[i];
            String methodName = method.getName();
            if (methodName.startsWith("set")) {
                list.add(method);
            }
        }

        cl = cl.getSuperclass();
        if (cl != Object.class) {
            list.addAll(getSetter(cl));
        }
        return list;
    }

    public static void main(String[] args) throws Exception {
    }
}
