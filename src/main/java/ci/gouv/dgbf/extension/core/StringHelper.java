/*
 * Null-safe string checks plus joining a collection with a distinct separator before the final
 * element. Emptiness of the collection is checked through the injected CollectionHelper, which can
 * also be set by hand through a chained setter.
 */
package ci.gouv.dgbf.extension.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

@ApplicationScoped
public class StringHelper implements Serializable {

	@Inject CollectionHelper collectionHelper;
	
	public Boolean isBlank(String string) {
		return string == null || string.isBlank();
	}
	
	public String concatenate(Collection<String> strings,String separator,String lastSeparator) {
		if(collectionHelper.isEmpty(strings))
			return null;
		if(separator == null)
			separator = ",";
		if(lastSeparator == null)
			lastSeparator = separator;
		// ["a","b","c"] with ", " and " and " gives "a, b and c"; one element yields it alone with
		// no separator.
		Collection<String> stringsAndSeparators = new ArrayList<>();
		Integer index = 0;
		for(String string : strings) {
			stringsAndSeparators.add(string);
			// The element before the last is followed by lastSeparator, earlier ones by separator,
			// and the last by nothing.
			if(index == strings.size() - 2)
				stringsAndSeparators.add(lastSeparator);
			else if(index < strings.size() - 1)
				stringsAndSeparators.add(separator);
			index++;
		}
		return stringsAndSeparators.stream().collect(Collectors.joining());
	}
	
	public String defaultToIfBlank(String string,String defaultValue) {
		if(isBlank(string))
			return defaultValue;
		return string;
	}
	
	/**
	 * Lets the helper be wired without injection; must be called before concatenate in that case.
	 */
	public StringHelper collectionHelper(CollectionHelper collectionHelper) {
		this.collectionHelper = collectionHelper;
		return this;
	}

}
