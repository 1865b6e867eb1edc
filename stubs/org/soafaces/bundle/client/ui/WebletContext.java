/*
 * Stand-in for the SOAFaces container's weblet context. There is no server here: the input bean
 * is saved in the page's memory.
 */
package org.soafaces.bundle.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.IsSerializable;

import org.soafaces.bundle.client.rpc.SuccessFailCallback;
import org.soafaces.services.client.rpc.UniversalClient;

public class WebletContext {
	private SimplePOJOWeblet _oWeblet;
	private IsSerializable _oInputBean;
	private UniversalClient _oUniversalClient;

	public WebletContext(SimplePOJOWeblet oWeblet, IsSerializable oInputBean, UniversalClient oUniversalClient) {
		_oWeblet = oWeblet;
		_oInputBean = oInputBean;
		_oUniversalClient = oUniversalClient;
	}

	public UniversalClient getUniversalClient() {
		return _oUniversalClient;
	}

	/**
	 * Asks the weblet to copy its fields into the input bean, and reports whether it could
	 */
	public void saveInputBean(final AsyncCallback<Object> oCallback) {
		_oWeblet.onSaveInputBean(new SuccessFailCallback() {
			public void returnSuccess() {
				oCallback.onSuccess(_oInputBean);
			}

			public void returnFailure() {
				returnFailure("Weblet refused to save its input bean");
			}

			public void returnFailure(String strMessage) {
				oCallback.onFailure(new Exception(strMessage));
			}
		});
	}
}
