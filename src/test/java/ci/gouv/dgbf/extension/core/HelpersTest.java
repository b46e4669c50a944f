package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ci.gouv.dgbf.extension.core.ByteHelper.ByteUnit;

public class HelpersTest {

	private static WeldContainer container;

	@BeforeAll
	public static void start() {
		container = new Weld().initialize();
	}

	@AfterAll
	public static void stop() {
		container.close();
	}

	@Test
	public void digestToString() {
		ByteHelper byteHelper = container.select(ByteHelper.class).get();
		assertEquals("ungWv48Bz+pBQUDeXa4iI7ADYaOWF3qctBD/YfIAFa0=", byteHelper.digestToString("abc".getBytes(), "SHA-256"));
		assertThrows(RuntimeException.class, () -> byteHelper.digestToString("abc".getBytes(), "inconnu"));
	}

	@Test
	public void computeNumberOfBytes() {
		ByteHelper byteHelper = container.select(ByteHelper.class).get();
		assertEquals(3 * 1024 * 1024, byteHelper.computeNumberOfBytes(3, ByteUnit.M));
		assertEquals(Long.valueOf(2L * 1024 * 1024 * 1024 * 1024), byteHelper.computeNumberOfBytes(2, ByteUnit.T));
		assertNull(byteHelper.computeNumberOfBytes(null, ByteUnit.K));
		assertNull(byteHelper.computeNumberOfBytes(3, null));
	}

	@Test
	public void writeToTemprorayFile() throws Exception {
		FileHelper fileHelper = container.select(FileHelper.class).get();
		File file = fileHelper.writeToTemprorayFile("contenu".getBytes(), "rapport.pdf");
		file.deleteOnExit();
		assertTrue(file.getName().startsWith("rapport") && file.getName().endsWith(".pdf"), file.getName());
		assertEquals("contenu", Files.readString(file.toPath()));
		File tmp = fileHelper.writeToTemprorayFile(new byte[0], "rapport");
		tmp.deleteOnExit();
		assertTrue(tmp.getName().endsWith(".tmp"), tmp.getName());
		IllegalArgumentException exception = assertThrows(IllegalArgumentException.class, () -> fileHelper.writeToTemprorayFile(null, "rapport"));
		assertEquals(FileHelper.EXCEPTION_MESSAGE_BYTES_ILLEGAL_ARGUMENT, exception.getMessage());
	}

	@Test
	public void instantiateFromStrings() {
		MapHelper mapHelper = container.select(MapHelper.class).get();
		assertEquals("{b=2, a=1}", mapHelper.instantiateFromStrings("b", "2", "x", null, "a", "1").toString());
		assertNull(mapHelper.instantiateFromStrings("a"));
	}

	@Test
	public void jsonify() {
		MapHelper mapHelper = container.select(MapHelper.class).get();
		assertEquals("[{\"a\":\"1\"},{\"c\":\"dit \\u0022oui\\u0022\"}]", mapHelper.jsonify(mapHelper.instantiateFromStrings("a", "1", "c", "dit \"oui\"")));
		assertNull(mapHelper.jsonify(Map.of()));
	}

	@Test
	public void concatenate() {
		StringHelper stringHelper = container.select(StringHelper.class).get();
		assertEquals("a, b et c", stringHelper.concatenate(List.of("a", "b", "c"), ", ", " et "));
		assertEquals("a,b,c", stringHelper.concatenate(List.of("a", "b", "c"), null, null));
		assertNull(stringHelper.concatenate(List.of(), ", ", " et "));
	}

	@Test
	public void defaultToIfBlank() {
		StringHelper stringHelper = container.select(StringHelper.class).get();
		assertEquals("défaut", stringHelper.defaultToIfBlank(" \t", "défaut"));
		assertEquals("texte", stringHelper.defaultToIfBlank("texte", "défaut"));
	}

	@Test
	public void buildURI() {
		URIBuilder builder = container.select(URIBuilder.class).get().scheme("https").host("example.org").port(8080)
				.paths(List.of("api", "/v1")).queryValue("q", List.of("a", "b")).queryValue("vide", " ").fragment("haut");
		assertEquals("https://example.org:8080/api/v1?q=a&q=b#haut", builder.build().toString());
		assertEquals("http://localhost", container.select(URIBuilder.class).get().build().toString());
	}
}
