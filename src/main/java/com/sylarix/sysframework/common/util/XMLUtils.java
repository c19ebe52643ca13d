package com.sylarix.sysframework.common.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * DOM helpers.
 */
public class XMLUtils
{
    public static Document parse(InputStream in) throws Exception
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    }

    /** The node at a slash-separated path of element names below node, e.g. "/Packet/Head". */
    public static Node getChildNodeByPath(Node node, String path)
    {
        String[] steps = StringUtils.split(path, "/");
        for (int i = 0; i < steps.length && node != null; i++) {
            if (steps[i].length() > 0) {
                node = getChildNodeByTagName(node, steps[i]);
            }
        }
        return node;
    }

    /** The first child element with that name, or null. */
    public static Node getChildNodeByTagName(Node node, String tag)
    {
        Node[] nodes = getChildNodesByTagName(node, tag);
        return nodes.length == 0 ? null : nodes[0];
    }

    public static Node[] getChildNodesByTagName(Node node, String tag)
    {
        List list = new ArrayList();
        if (node != null) {
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(tag)) {
                    list.add(child);
                }
            }
        }
        return (Node[]) list.toArray(new Node[list.size()]);
    }

    /** The trimmed text of the first child element with that name, or null when there is none. */
    public static String getChildNodeValue(Node node, String tag)
    {
        Node child = getChildNodeByTagName(node, tag);
        return child == null ? null : child.getTextContent().trim();
    }
}
