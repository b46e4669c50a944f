/*
 * Null-safe emptiness check for collections, used by the string and URI helpers.
 */
package ci.gouv.dgbf.extension.core;

import java.util.Collection;

import javax.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class CollectionHelper {

	public Boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
}
