/*
 * Stand-in for the SOAFaces container: creates MyApplet with its input bean, context and mode,
 * and shows it in the page. Add ?mode=DEMO to the page's address for demo mode.
 */
package org.soafaces.container.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.RootPanel;

import org.melmevio.hellomuleapp1.client.MyApplet;
import org.melmevio.hellomuleapp1.client.MyInputBean;
import org.soafaces.bundle.client.ui.Weblet;
import org.soafaces.bundle.client.ui.WebletContext;
import org.soafaces.services.client.rpc.UniversalClient;

public class WebletContainer implements EntryPoint {
	public void onModuleLoad() {
		Weblet.Mode oMode = "DEMO".equals(Window.Location.getParameter("mode")) ? Weblet.Mode.DEMO : Weblet.Mode.NORMAL;
		show(oMode, new MyInputBean());
	}

	/**
	 * Shows a new MyApplet in the page, built from the given input bean
	 */
	public void show(Weblet.Mode oMode, MyInputBean oInputBean) {
		// The hello world service answers at the bean's default endpoint
		UniversalClient oUniversalClient = new UniversalClient();
		oUniversalClient.register(new MyInputBean().getEndpointURI(), new HelloWorldService());

		MyApplet oApplet = new MyApplet();
		oApplet.init(new WebletContext(oApplet, oInputBean, oUniversalClient), oMode, oInputBean);
		RootPanel.get().add(oApplet);
	}
}
