package org.melmevio.hellomuleapp1.client;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Input bean of MyApplet; the container persists it, so it keeps the person name and
 * the Mule endpoint between runs.
 */
public class MyInputBean implements IsSerializable {
	// By default the hello world service is used
	private String _strEndpointURI = "vm://helloworld";
	/**
	 * A new bean holds an empty name rather than null, so the getter on a fresh bean always
	 * returns a string.
	 */
	private String _strPersonName = "";

	public String getEndpointURI() {
		return _strEndpointURI;
	}

	public void setEndpointURI(String strEndpointURI) {
		_strEndpointURI = strEndpointURI;
	}

	public String getPersonName() {
		return _strPersonName;
	}

	public void setPersonName(String strPersonName) {
		_strPersonName = strPersonName;
	}
}
