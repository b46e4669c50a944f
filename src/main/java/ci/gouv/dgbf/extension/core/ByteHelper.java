/*
 * Provides byte-level helpers: hashing a byte array with a named digest algorithm and returning
 * Base64 text, and converting a count in binary size units to a number of bytes through the nested
 * ByteUnit enum.
 */
package ci.gouv.dgbf.extension.core;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class ByteHelper implements Serializable {

	public String digestToString(byte[] bytes,String sha) {
		try {
			// An unknown algorithm name is rethrown unchecked, so callers need not handle the
			// checked exception.
			return Base64.getEncoder().encodeToString(MessageDigest.getInstance(sha).digest(bytes));
		} catch (NoSuchAlgorithmException exception) {
			throw new RuntimeException(exception);
		}
	}

	public Long computeNumberOfBytes(Integer value,ByteUnit unit) {
		// Either argument null gives null; for example 3 with K gives 3 * 1024 = 3072.
		if(value!=null && unit!=null)
			return value * unit.numberOfBytes;
		return null;
	}
	
	public static enum ByteUnit {
		B(1L),K(1024L),M(1024L * 1024),G(1024L * 1024 * 1024),T(1024L * 1024 * 1024 * 1024);
		private Long numberOfBytes;
		
		ByteUnit(Long numberOfBytes) {
			this.numberOfBytes = numberOfBytes;
		}
		
		public Long getNumberOfBytes() {
			return numberOfBytes;
		}
	}
}
