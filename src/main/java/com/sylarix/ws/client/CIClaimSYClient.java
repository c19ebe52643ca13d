/*
 * Builds and caches a static XFire client proxy for CIClaimSYService. getInstance runs init only
 * while no proxy is held. The endpoint is the sysconst.ServiceClient setting with the service name
 * appended. A malformed URL is printed and logged and leaves service null, so callers can receive
 * null and a later call retries.
 */
package com.sylarix.ws.client;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.ws.ciclaimsyservice.CIClaimSYService;

import java.net.MalformedURLException;

import org.apache.log4j.Logger;
import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;

public class CIClaimSYClient {
	private static Logger logger = Logger.getLogger(CIClaimSYClient.class);
	private static CIClaimSYService service = null;

	public static void init() {
		Service srvcModel = new ObjectServiceFactory()
				.create(CIClaimSYService.class);
		XFireProxyFactory factory = new XFireProxyFactory(XFireFactory
				.newInstance().getXFire());
		try {
			// The configured base and the service name are joined with no separator inserted.
			service = (CIClaimSYService) factory.create(srvcModel,
					AppConfig.get("sysconst.ServiceClient")
							+ "CIClaimSYService");
		} catch (MalformedURLException e) {
			e.printStackTrace();
			logger.error(e);
		}
	}

	public static CIClaimSYService getInstance() {
		if (service == null) {
			init();
		}
		return service;
	}

	public static void main(String[] args) {
	}
}
