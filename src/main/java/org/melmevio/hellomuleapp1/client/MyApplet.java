/*
 * Builds a GWT page that lets a user enter a name and a Mule endpoint and send that name to the
 * endpoint. The name and endpoint are kept in a MyInputBean that the container passes in and
 * saves. buildUI casts the bean and fills the text fields from it, and registers this object as
 * the click handler for both buttons. onSaveInputBean checks the fields and copies them back into
 * the same bean. onClick either calls the endpoint through the context's universal client, with a
 * JSON or POJO callback chosen by the checkbox, or asks the context to save the bean, and every
 * outcome is shown in an alert.
 */
package org.melmevio.hellomuleapp1.client;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.json.client.JSONValue;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;

import org.soafaces.bundle.client.rpc.SuccessFailCallback;
import org.soafaces.bundle.client.ui.SimplePOJOWeblet;
import org.soafaces.bundle.client.ui.Weblet;
import org.soafaces.services.client.rpc.UniversalClientJSONCallback;
import org.soafaces.services.client.rpc.UniversalClientPOJOCallback;

/**
 * One instance is the click handler for both buttons, so onClick tells them apart by the event
 * source.
 */
public class MyApplet extends SimplePOJOWeblet implements ClickHandler {
	// Weblet GUI controls
	private Button _oSaveBtn = new Button("My Save Action");

	private TextBox _oNameField = new TextBox();
	private TextBox _oEndpointField = new TextBox();

	private Button _oExecuteMuleServiceBtn = new Button("Execute SOA!");

	/**
	 * Its value is read only when the execute button is clicked, so toggling it affects the next
	 * call only.
	 */
	private CheckBox _oJSONCheckBox = new CheckBox("Return SOA result as JSON (otherwise return as POJO)");
	
	// MyInputBean from input bean parameter
	private MyInputBean _oMyInputBean = null;

	/**
	 * Build application user interface
	 */
	@Override
	protected void buildUI(IsSerializable oInputBean) {
		// Assumes the container passes a MyInputBean; any other type throws ClassCastException
		// here. The cast bean is kept because onSaveInputBean writes back into the same object.
		_oMyInputBean = (MyInputBean)oInputBean;
		
		Label titleLabel = null;

		titleLabel = new Label("Example of a simple hello world SOAFaces component that demonstrates using a Weblet to build a GUI application. " +
				"The application/Weblet calls the UniversalClient interface to invoke a simple web service." +
				" This shows how you can build GUI applications using GWT, and backend services using Mule/SOA directly from withn the Weblet interface" +
				" and without writting any server side code." +
				" This component uses a MyInputBean JavaBean for persistence to store the endpoint name and username." +
				" Again no server-side code, all the persistence is automatic.");
		titleLabel.addStyleName("main-helloapp-Label");
		getMainPanel().add(titleLabel);

		VerticalPanel spaceLabel = new VerticalPanel();
		// Empty vertical panels with a fixed height and a blank label serve as vertical spacing
		// between sections.
		spaceLabel.setHeight("20");
		spaceLabel.add(new Label(" "));
		getMainPanel().add(spaceLabel);

		getMainPanel().add(new Label("Your Name Please:"));
		getMainPanel().add(_oNameField);

		spaceLabel = new VerticalPanel();
		spaceLabel.setHeight("30");
		spaceLabel.add(new Label(" "));
		getMainPanel().add(spaceLabel);
		
		
		titleLabel = new Label("The Mule/SOA endpoint shown below is called directly from this Weblet " +
				    "without the need to write any backend code. Click the button below to invoke a Mule/SOA endpoint." +
				    " The service must accept a String as input and can optionally return a String as output. " +
				    "By default a simple hello world service is provided, but you can use your own by changing the endpoint target. " +
				    " You have the option of returning the results as a POJO (String object) or as JSON.");
		titleLabel.addStyleName("helloapp-Label");
		getMainPanel().add(titleLabel);
		
		spaceLabel = new VerticalPanel();
		spaceLabel.setHeight("7");
		spaceLabel.add(new Label(" "));
		getMainPanel().add(spaceLabel);

		getMainPanel().add(_oJSONCheckBox);

		spaceLabel = new VerticalPanel();
		spaceLabel.setHeight("7");
		spaceLabel.add(new Label(" "));
		getMainPanel().add(spaceLabel);

		// Endpoint URI (Mule/SOA)
		HorizontalPanel oRowPanel = new HorizontalPanel();
		getMainPanel().add(oRowPanel);
		oRowPanel.add(new Label("Mule Endpoint: "));
		oRowPanel.add(_oEndpointField);


		spaceLabel = new VerticalPanel();
		spaceLabel.setHeight("7");
		spaceLabel.add(new Label(" "));
		getMainPanel().add(_oExecuteMuleServiceBtn);
		// Registering this handler lets onClick route the execute action.
		_oExecuteMuleServiceBtn.addClickHandler(this);


		spaceLabel = new VerticalPanel();
		spaceLabel.setHeight("20");
		spaceLabel.add(new Label(" "));
		getMainPanel().add(spaceLabel);


		titleLabel = new Label("If the Weblet is rendered in a container you will normally have a SAVE button that will save the input JavaBean (like MyInputBean)." +
				" You can however optionally implement your own SAVE button.");
		titleLabel.addStyleName("helloapp-Label");
		getMainPanel().add(titleLabel);
		getMainPanel().add(_oSaveBtn);
		// The same handler serves the save button, and onClick tells the two apart by source.
		_oSaveBtn.addClickHandler(this);


		// Set the field values.
		_oNameField.setText(_oMyInputBean.getPersonName());
		// Fields are filled last, after every widget is in place, so the page opens with the
		// stored name and endpoint.
		_oEndpointField.setText(_oMyInputBean.getEndpointURI());
	}



	/**
	 * Validates the fields and copies them into the input bean
	 */
	@Override
	public void onSaveInputBean(SuccessFailCallback oCallback) {
		try {
			// Validate endpoint
			String strEndpoint = _oEndpointField.getText();
			// Trimming rejects blank input such as "   ", but the untrimmed text is what gets
			// stored.
			if (strEndpoint == null || strEndpoint.trim().length() < 1) {
				Window.alert("Warning: Please specify endpoint to be used by the Tasklet when Job is run");
				oCallback.returnFailure();
				return;
			}
			// The endpoint is written before the name is checked, so a failed name check still
			// leaves the new endpoint in the bean.
			_oMyInputBean.setEndpointURI(strEndpoint);


			// Validate person name
			String strName = _oNameField.getText();
			if (strName == null || strName.trim().length() < 1) {
				Window.alert("Warning: Please specify your name to be used by the Tasklet when Job is run");
				oCallback.returnFailure();
				return;
			}
			_oMyInputBean.setPersonName(strName);


			oCallback.returnSuccess();

		} catch (Throwable t) {
			// Any exception during validation becomes a failure result with its message rather
			// than escaping to the container.
			oCallback.returnFailure("Some validation excep - " + t.getMessage());
		}
	}


	/**
	 * Needed for the raw AsyncCallback built in the save branch.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onClick(ClickEvent event) {
		// Demo mode blocks both buttons before the source is checked.
		if (getMode() == Weblet.Mode.DEMO) {
			Window.alert("Sorry, you can't perform this action in Demo Mode");
			return;
		}

		if (event.getSource().equals(_oExecuteMuleServiceBtn)) {
			String strName = _oNameField.getText();
			// Unlike onSaveInputBean there is no trim here, so a name of only spaces is accepted
			// and sent.
			if (strName == null || strName.length() < 1) {
				Window.alert("Warning: Please give me your name?");
				return;
			}
			
			// Get the endpoint from the above field.
			String strEndpoint = _oEndpointField.getText();
			if (strEndpoint == null || strEndpoint.length() < 1) {
				Window.alert("Warning: Endpoint URI not specified");
				return;
			}

			// Should result be returned as JSON or as a POJO?
			if (_oJSONCheckBox.getValue()) {
				// Return JSON

				// Callback
				UniversalClientJSONCallback oCallback = new UniversalClientJSONCallback() {

					/**
					 * Handle success response from UniversalClient
					 */
					@Override
					public void onUniversalClientSuccess(JSONValue oResult) {

						if (oResult != null) {
							String strMessage = null;
							// The parse below expects an object whose "string" key holds a JSON
							// string, for example {"string":"Hello Bob"} gives "Hello Bob". Any
							// other shape makes isObject, get or isString return null, and the
							// resulting exception is reported by the catch as a parse error.
							try {
								if (oResult != null) {

									// Get the String from the JSON object
									strMessage = oResult.isObject().get("string").isString().stringValue();
									Window.alert("Success: Result String returned as JSON: " + strMessage);

								} else {
									Window.alert("Success: Response received");
								}
							} catch (Throwable t) {
								// JSON issue
								Window.alert("Error: Problem parsing JSON result - " + t.getMessage());
							} 

						} else {
							// Successful invocation
							Window.alert("Success");
						}
					}

					// Called for both service errors and failures to reach the service; the
					// message is shown as is.
					@Override
					public void onFailure(Throwable t) {
						// Handle callback failure (could be a failure in the actual service or general service access issue).
						Window.alert("Error during MuleCient call: " + t.getMessage());
					}
				};

				// Use the UniversalClient to send the name to the endpoint
				getContext().getUniversalClient().send(strEndpoint, strName, null, oCallback);
			} else {
				// Return POJO

				// Callback
				UniversalClientPOJOCallback oCallback = new UniversalClientPOJOCallback() {

					/**
					 * Handle success response from UniversalClient
					 */
					@Override
					public void onUniversalClientSuccess(Object oResult) {
						// A null result still counts as success. A non-null result is cast to
						// String, so any other type throws ClassCastException inside this
						// callback.
						if (oResult != null) {
							// Cast to POJO expected return type
							String strMessage = (String)oResult;
							Window.alert("Success: Result String returned as POJO: " + strMessage);
						} else {
							// Successful invocation
							Window.alert("Success: Response received");
						}

					}

					// Same handling as the JSON branch: the failure message is only shown to the
					// user.
					@Override
					public void onFailure(Throwable t) {
						// Handle callback failure (could be a failure in the actual service or general service access issue).
						Window.alert("Error during MuleCient call: " + t.getMessage());
					}
				};

				// Use the UniversalClient to send the name to the endpoint
				getContext().getUniversalClient().send(strEndpoint, strName, null, oCallback);
			}

		} else if (event.getSource().equals(_oSaveBtn)) {
			// Handle Simple POJO success callback from server on POJO save
			AsyncCallback callback = new AsyncCallback() {

				// Reports a failed server save. The bean still holds whatever values
				// onSaveInputBean last copied into it.
				public void onFailure(Throwable t) {
					Window.alert("Error trying to save MyInputBean: " + t.getMessage());
				}

				// The returned object is ignored, and reaching this point only means the server
				// accepted the save.
				public void onSuccess(Object obj) {
					Window.alert("Great! Save MyInputBean to the server");
				}
			};

			// Persistence to server handled for POJO
			getContext().saveInputBean(callback);
		}
	}

}
