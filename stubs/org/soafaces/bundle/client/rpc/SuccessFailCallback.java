/*
 * Stand-in for the SOAFaces SuccessFailCallback: how a weblet answers the container's request
 * to save its input bean.
 */
package org.soafaces.bundle.client.rpc;

public interface SuccessFailCallback {
	public void returnSuccess();

	public void returnFailure();

	public void returnFailure(String strMessage);
}
