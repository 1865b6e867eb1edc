/*
 * Stand-in for the SOAFaces SimplePOJOWeblet: a widget whose main panel holds the weblet's UI,
 * built from the input bean that the container hands it.
 */
package org.soafaces.bundle.client.ui;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.VerticalPanel;

import org.soafaces.bundle.client.rpc.SuccessFailCallback;

public abstract class SimplePOJOWeblet extends Composite implements Weblet {
	private VerticalPanel _oMainPanel = new VerticalPanel();

	private WebletContext _oContext = null;
	private Weblet.Mode _oMode = null;

	public SimplePOJOWeblet() {
		initWidget(_oMainPanel);
	}

	/**
	 * Called by the container: hands over the context, mode and input bean, then builds the UI
	 */
	public void init(WebletContext oContext, Weblet.Mode oMode, IsSerializable oInputBean) {
		_oContext = oContext;
		_oMode = oMode;
		buildUI(oInputBean);
	}

	protected abstract void buildUI(IsSerializable oInputBean);

	/**
	 * Asked by the container to check the UI and copy it into the input bean
	 */
	public abstract void onSaveInputBean(SuccessFailCallback oCallback);

	protected VerticalPanel getMainPanel() {
		return _oMainPanel;
	}

	public Weblet.Mode getMode() {
		return _oMode;
	}

	public WebletContext getContext() {
		return _oContext;
	}
}
