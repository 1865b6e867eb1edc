/*
 * Stand-in for the SOAFaces UniversalClientPOJOCallback: receives a service's answer as it is.
 */
package org.soafaces.services.client.rpc;

public interface UniversalClientPOJOCallback {
	public void onUniversalClientSuccess(Object oResult);

	public void onFailure(Throwable oCaught);
}
