/*
 * Stand-in for the SOAFaces Weblet type: only the modes the container runs a weblet in.
 */
package org.soafaces.bundle.client.ui;

public interface Weblet {
	/**
	 * NORMAL is the container's usual mode; DEMO shows the weblet but lets it perform no action
	 */
	public enum Mode {
		NORMAL, DEMO
	}
}
