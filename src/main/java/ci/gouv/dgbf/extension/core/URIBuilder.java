/*
 * Assembles a java.net.URI from parts set through fluent chained setters, filling in defaults and
 * deriving path and query from lists when they were not given directly. build writes the defaults
 * and derived values back into the fields, so later calls reuse them. queryValue collects named
 * value lists in insertion order and depends on the injected or set string and collection helpers.
 */
package ci.gouv.dgbf.extension.core;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.enterprise.context.Dependent;
import javax.inject.Inject;

import lombok.Setter;
import lombok.experimental.Accessors;

@Dependent
@Accessors(chain=true,fluent=true)
public class URIBuilder implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(URIBuilder.class.getName());
	
	@Setter String scheme,userInfo,host,path,query,fragment;
	@Setter Integer port;
	@Setter List<String> paths;
	@Setter Map<String,List<String>> queryValues;
	@Setter @Inject StringHelper stringHelper;
	@Setter @Inject CollectionHelper collectionHelper;
	
	public URI build() {
		if(this.scheme==null)
			this.scheme = "http";
		if(this.host==null)
			this.host = "localhost";
		// An explicit path wins over paths; each segment gets a leading slash, so ["api","v1"]
		// gives "/api/v1".
		if(this.path == null && paths!=null)
			this.path = paths.stream().map(p -> buildPath(p)).collect(Collectors.joining());
		this.path = buildPath(this.path);
		// {a=[1,2], b=[3]} gives "a=1&a=2&b=3"; an explicit query makes queryValues ignored.
		if(this.query == null && queryValues!=null)
			this.query = queryValues.entrySet().stream().map(e -> e.getValue().stream().map(v -> String.format("%s=%s", e.getKey(),v))
					.collect(Collectors.joining("&"))).collect(Collectors.joining("&"));
		
		try {
			// -1 leaves the port undefined
			return new URI(this.scheme, this.userInfo, this.host, this.port == null ? -1 : this.port, this.path, this.query, this.fragment);
		} catch (URISyntaxException exception) {
			// A malformed combination is logged and gives null instead of an exception.
			LOGGER.severe(exception.getMessage());
			return null;
		}
	}
	
	public URIBuilder queryValue(String name,List<String> values) {
		// A blank name or empty list changes nothing; a repeated name replaces its earlier list.
		if(stringHelper.isBlank(name) || collectionHelper.isEmpty(values))
			return this;
		if(this.queryValues == null)
			this.queryValues = new LinkedHashMap<>();
		this.queryValues.put(name, values);
		return this;
	}
	
	public URIBuilder queryValue(String name,String value) {
		// A blank value is skipped here; the name is checked by the list variant.
		if(stringHelper.isBlank(value))
			return this;
		return queryValue(name, List.of(value));
	}
	
	String buildPath(String string) {
		// Null stays null, so no path is added to the URI.
		if(string == null)
			return null;
		if(string.startsWith("/"))
			return string;
		return "/".concat(string);
	}
	
}
