/*
 * Glide cache key built from a source key and a signature. Two keys are equal only when both parts
 * are equal, the hash mixes both parts with the usual 31 multiplier, and the disk digest is fed
 * the source key first, then the signature. Neither part may be null, because equals, hashCode and
 * updateDiskCacheKey all call methods on both.
 */
package app.image.cache;

import java.security.MessageDigest;

public final class DataCacheKey implements com.bumptech.glide.load.Key {
	public final com.bumptech.glide.load.Key sourceKey;
	public final com.bumptech.glide.load.Key signature;

	public DataCacheKey(com.bumptech.glide.load.Key sourceKey, com.bumptech.glide.load.Key signature) {
		this.sourceKey = sourceKey;
		this.signature = signature;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof DataCacheKey) {
			DataCacheKey other = (DataCacheKey) o;
			return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
		}
		return false;
	}

	@Override
	public int hashCode() {
		int result = sourceKey.hashCode();
		result = 31 * result + signature.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "DataCacheKey{"
			+ "sourceKey=" + sourceKey
			+ ", signature=" + signature
			+ '}';
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		sourceKey.updateDiskCacheKey(messageDigest);
		signature.updateDiskCacheKey(messageDigest);
	}
	
}
