/*
 * Builds a string map from alternating key and value arguments and renders a string map as JSON
 * text. The JSON output is an array holding one single-entry object per map entry, with strings
 * escaped by a precompiled pattern.
 */
package ci.gouv.dgbf.extension.core;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class MapHelper implements Serializable {

	/**
	 * Matches a double quote, a backslash or a control character below 0x20.
	 */
	private static final Pattern JSON_ESCAPED_CHARACTERS = Pattern.compile("[\"\\\\\\x00-\\x1f]");

	public Map<String,String> instantiateFromStrings(String...entries){
		if(entries == null || entries.length < 2)
			return null;
		Map<String,String> map = null;
		// Arguments are read in pairs; an odd trailing argument is ignored and a pair with a null
		// on either side is skipped, so ("a","1","b",null) gives {a=1}.
		for(Integer i = 0; i+1 < entries.length ; i=i+2) {
			if(entries[i] == null || entries[i+1]==null)
				continue;
			if(map == null)
				map = new LinkedHashMap<>();
			map.put(entries[i], entries[i+1]);
		}
		// Null when no pair was kept; the LinkedHashMap keeps argument order.
		return map;
	}
	
	public Boolean isEmpty(Map<?,?> map) {
		return map == null || map.isEmpty();
	}
	
	public String jsonify(Map<String,String> map) {
		if(isEmpty(map))
			return null;
		// {a=1, b=2} becomes [{"a":"1"},{"b":"2"}].
		return String.format("[%s]", map.entrySet().stream().map(e -> String.format("{%s:%s}",quote(e.getKey()),quote(e.getValue())))
				.collect(Collectors.joining(",")));
	}
	
	private static String quote(String string) {
		if(string == null)
			return "null";
		return "\"" + JSON_ESCAPED_CHARACTERS.matcher(string).replaceAll(m -> String.format("\\\\u%04x", (int) m.group().charAt(0))) + "\"";
	}

}
