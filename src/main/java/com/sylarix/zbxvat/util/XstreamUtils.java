/*
 * Extends XStream with a configurable XML declaration (default version 1.0, GBK) and an
 * annotation-aware toXML. Its static toBean builds a new security-restricted XStream on each call,
 * allowing only the target type's hierarchy and its package subtree.
 */
package com.sylarix.zbxvat.util;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.naming.NoNameCoder;
import com.thoughtworks.xstream.io.xml.DomDriver;

public class XstreamUtils extends XStream {

	private String version;
	private String ecoding;

	public XstreamUtils() {

		this("1.0", "GBK");
	}

	public XstreamUtils(String version, String ecoding) {

		this.version = version;
		this.ecoding = ecoding;
	}

	public XstreamUtils(DomDriver domdriver) {

		super(domdriver);
		this.version = "1.0";
		this.ecoding = "GBK";
	}

	public static XstreamUtils getNoNameCoderXStream() {

		DomDriver driver = new DomDriver("GBK",
				new NoNameCoder());
		return new XstreamUtils(driver);
	}

	public String getDeclaration() {

		return "<?xml version=\"" + version + "\" encoding=\"" + ecoding
				+ "\"?>" + System.getProperty("line.separator");
	}

	/**
	 * 获取xml只需把注解真正生效
	 */
	@Override
	public String toXML(Object obj) {

		// Annotations are registered from the runtime class on every call; a null obj throws
		// NullPointerException here.
		super.processAnnotations(obj.getClass());
		return super.toXML(obj);
	}

	/**
	 * 将xml文档转为其相应的实体泛型T
	 * 
	 * @param xml
	 * @param clazz
	 * @return
	 */
	public static <T> T toBean(String xml, Class<T> clazz) {
		
		// Only this exact UTF-8 declaration is replaced with a space; any other declaration stays
		// in the input.
		xml = xml.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", " ");

		XStream xstream = new XStream(new DomDriver());
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypeHierarchy(clazz);
		String className = clazz.getName();
		int lastDot = className.lastIndexOf('.');
		if (lastDot > 0) {
			// For com.sylarix.zbxvat.dto.domain.ZbxVatTyDto this allows
			// com.sylarix.zbxvat.dto.domain.**, meaning that package and its subpackages.
			xstream.allowTypesByWildcard(new String[] { className.substring(0, lastDot) + ".**" });
		}
		xstream.processAnnotations(clazz);
		@SuppressWarnings("unchecked")
		T obj = (T) xstream.fromXML(xml);
		return obj;
	}
}
