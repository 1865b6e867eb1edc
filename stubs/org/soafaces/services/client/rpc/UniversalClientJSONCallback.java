/*
 * Stand-in for the SOAFaces UniversalClientJSONCallback: receives a service's answer as JSON.
 */
package org.soafaces.services.client.rpc;

import com.google.gwt.json.client.JSONValue;

public interface UniversalClientJSONCallback {
	public void onUniversalClientSuccess(JSONValue oResult);

	public void onFailure(Throwable oCaught);
}
