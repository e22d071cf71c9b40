// Stand-in (stubs/): a plain stand-in for the server API, holding only what the plugin calls.
package com.mojang.authlib.properties;

import java.util.LinkedHashMap;

public class PropertyMap extends LinkedHashMap<String, Property> {
}
