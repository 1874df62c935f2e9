/*
 * Immutable pair of an operation id and a list position, with equality, hashing and text form all
 * built from both fields.
 */
package app.community.viewmodel;

@SuppressWarnings("WeakerAccess")
public final class BaseOperation {
	public final long operationId;
	public final int position;

	public BaseOperation(long operationId, int position) {
		this.operationId = operationId;
		this.position = position;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("BaseOperation(id=");
		builder.append(this.operationId);
		builder.append(", position=");
		builder.append(this.position);
		builder.append(')');
		return builder.toString();
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof BaseOperation) {
				BaseOperation operation = (BaseOperation) other;
				if (this.operationId == operation.operationId && this.position == operation.position) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Mixes both fields in base 31 so equal objects hash alike; e.g. id 2 and position 3 give
		// 2*31+3 = 65.
		return Long.hashCode(this.operationId) * 31 + this.position;
	}
}
