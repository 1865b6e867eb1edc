/*
 * Stand-in for the Mule hello world service: greets the name that it is sent.
 */
package org.soafaces.container.client;

import java.util.function.Function;

public class HelloWorldService implements Function<Object, Object> {
	public Object apply(Object oPayload) {
		return "Hello, " + oPayload + "!";
	}
}
