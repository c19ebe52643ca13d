/*
 * A Struts action that dispatches AJAX calls by name. The "act" request parameter is looked up in
 * a map of AjaxDto entries parsed from WEB-INF/config/ajax-config.xml, and the matching class and
 * method are run through Command. The map fills lazily: on a miss, getItem calls init, which
 * resolves the file path on first use and reparses the file. The outcome is written straight to
 * the response as text prefixed "suc:" or "err:".
 */
package com.sylarix.ajax.base;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Main入口
 * <br>说明: 创建Map、遍历处理绑定处理的Dto参数、初始化参数
 * <br>      执行Ajax的方法动作
 */
public class ajaxRequest extends Action {
	private static Log logger = LogFactory.getLog(ajaxRequest.class);
	/**
	 * 保存Ajax的Dto对象
	 */
	public HashMap map = new HashMap();
	
	/**
	 * Static and empty until the first init resolves it from the servlet context.
	 */
	private static String file_path = "";
	/**
	 * 初始化参数
	 * @param isClear 如果为true则清空map并重新创建
	 */	
	public synchronized void init(boolean isClear) {
		//如果是第一次访问Servlet
		if (file_path.equals("")) {			
			file_path = getServlet().getServletContext().getRealPath("/")+ "/WEB-INF/config/ajax-config.xml";
			// The first load always starts from an empty map, whatever the caller passed.
			isClear = true;
		}
		//如果为true则清空map并重新创建
		if (isClear) {
			// Without clearing, entries already loaded keep their old values, because the loop
			// below skips existing names.
			map.clear();
		}
		DOMParser parser = new DOMParser();
		try {
			parser.parse(file_path);
		} catch (SAXException e) {
			logger.error("init(boolean)", e);
		} catch (IOException e) {
			logger.error("init(boolean)", e);
		}
		// After a parse error, which is only logged, a null document leaves the map unchanged.
		Document doc = parser.getDocument();
		if (doc == null) {
			return;
		}
		// <root>标签
		Element root = doc.getDocumentElement();
		// 得到所有的<action>标签
		NodeList actions = root.getElementsByTagName("action");
		for (int i = 0; i < actions.getLength(); i++) {
			AjaxDto item = new AjaxDto();
			Element node = (Element) actions.item(i);
			// Each action must have name, class, method, text and standby children with content,
			// or these DOM calls fail.
			item.setName(node.getElementsByTagName("name").item(0).getFirstChild().getNodeValue());
			item.setClassName(node.getElementsByTagName("class").item(0).getFirstChild().getNodeValue());
			item.setMethodName(node.getElementsByTagName("method").item(0).getFirstChild().getNodeValue());
			item.setText(node.getElementsByTagName("text").item(0).getFirstChild().getNodeValue());
			item.setStandby(getNodeList(node.getElementsByTagName("standby").item(0)));
			// The first definition of a name wins, both within the file and over entries kept from
			// earlier loads.
			if (!map.containsKey(item.getName())) {
				map.put(item.getName(), item);
			}
		}
	}
	/**
	 * 递归获得standby的子节点
	 * @param pnode  父节点
	 * @return
	 */
	public HashMap getNodeList(Node pnode) {		
		// An element whose only child is text maps its name to that text; an element with several
		// children becomes a nested map. Example: indented XML "<standby> <a>1</a> <b> <c>2</c>
		// </b> </standby>" gives {a=1, b={c=2}}. Whitespace text nodes have no children and are
		// skipped.
		HashMap tmap = new HashMap();
		for (int i = 0; i < pnode.getChildNodes().getLength(); i++) {
			Node node = pnode.getChildNodes().item(i);
			if (node.getChildNodes().getLength() == 1) {
				if (!node.getNodeName().equals("#text")){
					// An element whose single child is another element has a null value here and
					// is dropped.
					if(node.getFirstChild().getNodeValue() != null){
						tmap.put(node.getNodeName(), node.getFirstChild().getNodeValue());
					}
				}
			} else if (node.getChildNodes().getLength() > 1) {
				HashMap smap = getNodeList(node);
				if (smap != null) {
					tmap.put(node.getNodeName(), getNodeList(node));
				}
			}
		}
		return tmap;
	}

	/**
	 * 执行Ajax请求
	 * @see org.apache.struts.action.Action#execute(
	 * org.apache.struts.action.ActionMapping, 
	 * org.apache.struts.action.ActionForm,
	 * javax.servlet.http.HttpServletRequest, 
	 * javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		String act = request.getParameter("act");
		AjaxDto ajaxDto = getItem(act);
		String data = "";
		if (ajaxDto != null) {
			try {
				Command cmd = Command.buildCommand(ajaxDto.getClassName(), ajaxDto.getMethodName());
				// The "suc:" prefix lets the client tell results from "err:" messages.
				data = "suc:" + cmd.execute(request, ajaxDto);
				logger.info("ajax:"+ ajaxDto.getName() + " --> " + ajaxDto.getText());
			} catch (CommandException e) {
				logger.error("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)", e);
				data = "err:" + e.getMessage();
				logger.error(e.getMessage());
			}
		}else{
			data = "err:没有在ajax配置文件中找到对应的操作!!";
		}

		if (data != null && !data.equals("")) {
			try {
				// The reset discards anything already buffered before the GBK text body is
				// written.
				response.reset();
				response.setContentType("text/html;charset=GBK");
				StringReader reader = new StringReader(data);
				PrintWriter writer = response.getWriter();
				int i;
				while ((i = reader.read()) != -1) {
					writer.print((char) i);
				}
				reader.close();
				writer.flush();
				writer.close();
			} catch (IOException e) {
				logger.error("execute(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)", e);
				logger.error(e.getMessage());
			}
		}
		// A null forward means Struts renders no view, since the response is already written.
		return null;
	}
	/**
	 * 找到参数数据
	 * @param className ajax配置中的action名称
	 * @return
	 */
	public synchronized AjaxDto getItem(String className) {
		AjaxDto item = (AjaxDto) map.get(className);
		if (item == null) {
			// A reload without clearing makes actions newly added to the file visible, but leaves
			// changed existing entries stale.
			init(false);
		}
		// The result is still null if the name is absent after reloading.
		item = (AjaxDto) map.get(className);
		return item;
	}
	
	public static void main(String[] args) {
		ajaxRequest ajax = new ajaxRequest();	
		ajax.init(false);
		ajax.getItem("UserList");
	}
}
