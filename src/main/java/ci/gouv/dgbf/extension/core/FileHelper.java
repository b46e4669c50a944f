/*
 * Writes a byte array to a new file in the system temporary directory and returns it, or null on
 * failure. The file name is split into the prefix and suffix that the temp-file call needs.
 * Creation, writing and deletion go through three small public methods, and a failed write removes
 * the half-written file.
 */
package ci.gouv.dgbf.extension.core;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import javax.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class FileHelper implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(FileHelper.class.getName());

	public static final String EXCEPTION_MESSAGE_BYTES_ILLEGAL_ARGUMENT = "Le tableau de bytes est obligatoire";

	public File writeToTemprorayFile(byte[] bytes,String fileName) {
		if(bytes == null)
			throw new IllegalArgumentException(EXCEPTION_MESSAGE_BYTES_ILLEGAL_ARGUMENT);
		String prefix,suffix;
		// The split is at the first dot, so "report.tar.gz" gives prefix "report" and suffix
		// ".tar.gz"; a name without a dot gets ".tmp".
		if(fileName.contains(".")) {
			Integer indexOfDot = fileName.indexOf('.');
			prefix = fileName.substring(0, indexOfDot);
			suffix = fileName.substring(indexOfDot);
		}else {
			prefix = fileName;
			suffix = ".tmp";
		}
		Path path;
		try {
			path = createTemporaryPath(prefix, suffix);
			LOGGER.fine(String.format("Fichier temporaire créé : %s", path));
		} catch (Exception exception) {
			LOGGER.severe(String.format("Erreur lors de la création du fichier temporaire : %s", exception.getMessage()));
			return null;
		}
		
		try {
			writeBytes(path, bytes);
			LOGGER.fine(String.format("%s bytes écrits dans le fichier temporaire %s", bytes.length,path));
		} catch (Exception exception) {
			LOGGER.severe(String.format("Erreur lors de l'écriture dans le fichier temporaire : %s", exception.getMessage()));
			// A delete failure is only logged; the method still returns null.
			try {
				deletePath(path);
				LOGGER.fine(String.format("Fichier temporaire supprimé : %s", path));
			} catch (Exception exc) {
				LOGGER.severe(String.format("Erreur lors de la suppression du fichier temporaire : %s", exc.getMessage()));
			}
			return null;
		}

		return path.toFile();
	}

	public Path createTemporaryPath(String prefix,String suffix) throws Exception {
		return Files.createTempFile(prefix, suffix);
	}
	
	public void writeBytes(Path path,byte[] bytes) throws Exception {
		Files.write(path, bytes);
	}
	
	public void deletePath(Path path) throws Exception {
		Files.delete(path);
	}
}
