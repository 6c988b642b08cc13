// Stand-in for cocos2d-android: reads a plist of the assets into HashMap, ArrayList and String values.
package org.cocos2d.utils;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.nodes.CCDirector;

/**
 * Parses the asset with dd-plist, turning dictionaries and arrays into HashMap and ArrayList
 * recursively and other values into Java objects.
 */
public class PlistParser {
	@SuppressWarnings("unchecked")
	public static HashMap<String, Object> parse(String path) {
		try (InputStream in = CCDirector.sharedDirector().openAsset(path)) {
			return (HashMap<String, Object>) convert(PropertyListParser.parse(in));
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException("Cannot read plist " + path, e);
		}
	}

	private static Object convert(NSObject o) {
		if (o instanceof NSDictionary) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (Map.Entry<String, NSObject> e : ((NSDictionary) o).entrySet())
				map.put(e.getKey(), convert(e.getValue()));
			return map;
		}
		if (o instanceof NSArray) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (NSObject item : ((NSArray) o).getArray())
				list.add(convert(item));
			return list;
		}
		return o.toJavaObject();
	}
}
