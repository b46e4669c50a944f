/*
 * Starts a Weld SE container, looks up each helper bean by type and prints one sample result from
 * each: a built URI, a joined list, a map as JSON, a digest string, a byte count, and a temporary
 * file's path and content.
 */
package ci.gouv.dgbf.extension.core;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

import ci.gouv.dgbf.extension.core.ByteHelper.ByteUnit;

/* Un appelant : démarre Weld SE, qui trouve les beans par META-INF/beans.xml, et s'en sert. */
public class Example {

	public static void main(String[] arguments) throws Exception {
		// Try-with-resources closes the container when main ends, even if a helper throws.
		try (WeldContainer container = new Weld().initialize()) {
			System.out.println(container.select(URIBuilder.class).get().host("example.org").port(8080)
					.paths(List.of("api", "v1")).queryValue("q", "budget").fragment("haut").build());
			System.out.println(container.select(StringHelper.class).get().concatenate(List.of("a", "b", "c"), ", ", " et "));
			MapHelper mapHelper = container.select(MapHelper.class).get();
			System.out.println(mapHelper.jsonify(mapHelper.instantiateFromStrings("a", "1", "b", "2")));
			ByteHelper byteHelper = container.select(ByteHelper.class).get();
			System.out.println(byteHelper.digestToString("abc".getBytes(), "SHA-256"));
			System.out.println(byteHelper.computeNumberOfBytes(2, ByteUnit.K));
			File file = container.select(FileHelper.class).get().writeToTemprorayFile("bonjour".getBytes(), "exemple.txt");
			// The file is deleted only when the JVM exits normally, so it can still be read on the
			// next line.
			file.deleteOnExit();
			System.out.println(file + " : " + Files.readString(file.toPath()));
		}
	}
}
