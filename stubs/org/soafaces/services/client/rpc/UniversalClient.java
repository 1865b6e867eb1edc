/*
 * Stand-in for the SOAFaces UniversalClient. The real one sends the payload to a Mule endpoint on
 * the server; this one calls the service that the container registered at that endpoint in the page.
 */
package org.soafaces.services.client.rpc;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class UniversalClient {
	// Services by endpoint URI
	private Map<String, Function<Object, Object>> _oServices = new HashMap<String, Function<Object, Object>>();

	public void register(String strEndpoint, Function<Object, Object> oService) {
		_oServices.put(strEndpoint, oService);
	}

	/**
	 * Sends the payload to the endpoint and hands the answer on as it is
	 */
	public void send(String strEndpoint, Object oPayload, Map oProperties, UniversalClientPOJOCallback oCallback) {
		Function<Object, Object> oService = _oServices.get(strEndpoint);
		if (oService == null) {
			oCallback.onFailure(new Exception("No service at endpoint " + strEndpoint));
			return;
		}
		oCallback.onUniversalClientSuccess(oService.apply(oPayload));
	}

	/**
	 * Sends the payload to the endpoint and hands the answer on as JSON, keyed by its type name
	 * in lower case: a String "Hi" arrives as {"string":"Hi"}
	 */
	public void send(String strEndpoint, Object oPayload, Map oProperties, final UniversalClientJSONCallback oCallback) {
		send(strEndpoint, oPayload, oProperties, new UniversalClientPOJOCallback() {
			public void onUniversalClientSuccess(Object oResult) {
				JSONObject oJSON = null;
				if (oResult != null) {
					oJSON = new JSONObject();
					oJSON.put(oResult.getClass().getSimpleName().toLowerCase(), new JSONString(oResult.toString()));
				}
				oCallback.onUniversalClientSuccess(oJSON);
			}

			public void onFailure(Throwable oCaught) {
				oCallback.onFailure(oCaught);
			}
		});
	}
}
