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
			return Base64.getEncoder().encodeToString(MessageDigest.getInstance(sha).digest(bytes));
		} catch (NoSuchAlgorithmException exception) {
			throw new RuntimeException(exception);
		}
	}

	public Integer computeNumberOfBytes(Integer value,ByteUnit unit) {
		if(value!=null && unit!=null)
			return value * unit.numberOfBytes;
		return null;
	}
	
	public static enum ByteUnit {
		B(1),K(1024),M(1024 * 1024),G(1024 * 1024 * 1024),T(0);
		private Integer numberOfBytes;
		
		ByteUnit(Integer numberOfBytes) {
			this.numberOfBytes = numberOfBytes;
		}
		
		public Integer getNumberOfBytes() {
			return numberOfBytes;
		}
	}
}
