/*
 * Drives MyApplet through the page as a user would: it types into the inputs, clicks buttons by
 * label and checks the alerts the weblet raises. Alerts are captured in a window array rather than
 * shown, and alerts() empties that array, so each assertion sees only the messages since the one
 * before it. show must run first in every test, since it clears the page and creates the bean that
 * the save checks read.
 */
package org.soafaces.container.client;

import com.google.gwt.dom.client.ButtonElement;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.InputElement;
import com.google.gwt.dom.client.NodeList;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.ui.RootPanel;

import org.melmevio.hellomuleapp1.client.MyInputBean;
import org.soafaces.bundle.client.ui.Weblet;

/**
 * Runs MyApplet in the container stand-in, and uses it through the page as a user would
 */
public class GwtTestMyApplet extends GWTTestCase {
	/**
	 * Buttons are matched on their exact inner text, so these labels must equal the applet's
	 * captions.
	 */
	private static final String EXECUTE = "Execute SOA!";
	private static final String SAVE = "My Save Action";

	// Page inputs in order: name, JSON check box, endpoint
	private static final int NAME = 0, JSON = 1, ENDPOINT = 2;

	/**
	 * Kept so tests can see what a save copied into the bean the weblet was built from.
	 */
	private MyInputBean _oInputBean = null;

	@Override
	public String getModuleName() {
		return "org.soafaces.container.Container";
	}

	/**
	 * Shows a new weblet for a bean that holds the name Ann, with alerts recorded
	 */
	private void show(Weblet.Mode oMode) {
		// Removes the previous test's weblet, so input indexes count only the new weblet's fields.
		RootPanel.get().clear();
		recordAlerts();
		_oInputBean = new MyInputBean();
		_oInputBean.setPersonName("Ann");
		new WebletContainer().show(oMode, _oInputBean);
	}

	/**
	 * Swaps the window's alert for one that records the message, so no dialog blocks the test.
	 */
	private native void recordAlerts() /*-{
		$wnd.alerts = [];
		$wnd.alert = function(strMessage) { $wnd.alerts.push(strMessage); };
	}-*/;

	/**
	 * The alerts since the last call, joined by |
	 */
	private native String alerts() /*-{
		var strAlerts = $wnd.alerts.join("|");
		$wnd.alerts = [];
		return strAlerts;
	}-*/;

	private InputElement input(int iIndex) {
		// Counts every input under the root panel in page order, so NAME, JSON and ENDPOINT rely
		// on that layout.
		return RootPanel.get().getElement().getElementsByTagName("input").getItem(iIndex).cast();
	}

	private void click(String strButton) {
		NodeList<Element> oButtons = RootPanel.get().getElement().getElementsByTagName("button");
		for (int i = 0; i < oButtons.getLength(); i++) {
			// Every button with this label is clicked, not only the first.
			if (oButtons.getItem(i).getInnerText().equals(strButton)) {
				ButtonElement.as(oButtons.getItem(i)).click();
			}
		}
	}

	public void testFormShowsInputBean() {
		show(Weblet.Mode.NORMAL);
		assertEquals("Ann", input(NAME).getValue());
		assertEquals("vm://helloworld", input(ENDPOINT).getValue());
	}

	public void testExecuteAsPOJO() {
		show(Weblet.Mode.NORMAL);
		click(EXECUTE);
		assertEquals("Success: Result String returned as POJO: Hello, Ann!", alerts());

		// The container registers a service only at the bean's default endpoint, so
		// UniversalClient fails for this URI.
		input(ENDPOINT).setValue("vm://nothing");
		click(EXECUTE);
		assertEquals("Error during MuleCient call: No service at endpoint vm://nothing", alerts());

		input(ENDPOINT).setValue("");
		click(EXECUTE);
		assertEquals("Warning: Endpoint URI not specified", alerts());

		// The endpoint is still empty here, yet the name warning is expected, so the name must be
		// checked before the endpoint.
		input(NAME).setValue("");
		click(EXECUTE);
		assertEquals("Warning: Please give me your name?", alerts());
	}

	public void testExecuteAsJSON() {
		show(Weblet.Mode.NORMAL);
		// The second input is the JSON check box; ticking it should give the same greeting in JSON
		// form.
		input(JSON).click();
		click(EXECUTE);
		assertEquals("Success: Result String returned as JSON: Hello, Ann!", alerts());
	}

	public void testSave() {
		show(Weblet.Mode.NORMAL);
		// A single space counts as no name. The second alert carries WebletContext's message for a
		// refusal that gives no reason.
		input(NAME).setValue(" ");
		click(SAVE);
		assertEquals("Warning: Please specify your name to be used by the Tasklet when Job is run"
				+ "|Error trying to save MyInputBean: Weblet refused to save its input bean", alerts());

		input(NAME).setValue("Bob");
		input(ENDPOINT).setValue("vm://other");
		click(SAVE);
		assertEquals("Great! Save MyInputBean to the server", alerts());
		// Reading the bean itself shows that the weblet copied both fields into it.
		assertEquals("Bob", _oInputBean.getPersonName());
		assertEquals("vm://other", _oInputBean.getEndpointURI());

		input(ENDPOINT).setValue(" ");
		click(SAVE);
		assertEquals("Warning: Please specify endpoint to be used by the Tasklet when Job is run"
				+ "|Error trying to save MyInputBean: Weblet refused to save its input bean", alerts());
	}

	public void testDemoModeBlocksActions() {
		show(Weblet.Mode.DEMO);
		input(NAME).setValue("Bob");
		click(EXECUTE);
		click(SAVE);
		assertEquals("Sorry, you can't perform this action in Demo Mode|Sorry, you can't perform this action in Demo Mode", alerts());
		// The bean still holds Ann, so the blocked save copied nothing.
		assertEquals("Ann", _oInputBean.getPersonName());
	}
}
