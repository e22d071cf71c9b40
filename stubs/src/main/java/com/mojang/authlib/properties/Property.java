// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package com.mojang.authlib.properties;

public class Property {
	private final String name, value;

	public Property(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() { return name; }

	public String getValue() { return value; }
}
