/*
 * Immutable record of an operation id, a list position and a liked flag, compared and hashed on
 * all three fields.
 */
package app.community.viewmodel;

@SuppressWarnings("WeakerAccess")
public final class LikeOperation {
	public final long operationId;
	public final int position;
	public final boolean liked;

	public LikeOperation(long operationId, int position, boolean liked) {
		this.operationId = operationId;
		this.position = position;
		this.liked = liked;
	}

	@Override
	public String toString() {
		return "LikeOperation(id="+operationId+", position="+position+", setLike="+liked+")";
	}

	@Override
	public int hashCode() {
		int idHash = Long.hashCode(this.operationId);
		// Folds id, then position, then the flag in base 31; e.g. id 1, position 2 and liked true
		// give (1*31+2)*31+1 = 1024.
		int result = (idHash * 31 + this.position) * 31;
		int likedHash = this.liked ? 1 : 0;
		if (likedHash != 0) {
			likedHash = 1;
		}
		return result + likedHash;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof LikeOperation) {
				LikeOperation operation = (LikeOperation) other;
				if (this.operationId == operation.operationId && this.position == operation.position && this.liked == operation.liked) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
}
