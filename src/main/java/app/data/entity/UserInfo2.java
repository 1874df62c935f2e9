/*
 * An immutable pair of a user id and a selected location with value semantics. The constructor
 * rejects nulls, and equals, hashCode and toString all read both fields, so two instances holding
 * equal strings compare equal and hash alike.
 */
package app.data.entity;

import kotlin.jvm.internal.Intrinsics;

import app.util3.Utils;

public final class UserInfo2 {
	public final String userId;
	public final String selectedLocation;

	public UserInfo2(String userId, String selectedLocation) {
		Intrinsics.checkNotNullParameter(userId, "userId");
		Intrinsics.checkNotNullParameter(selectedLocation, "selectedLocation");
		this.userId = userId;
		this.selectedLocation = selectedLocation;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else {
			if (other instanceof UserInfo2) {
				UserInfo2 otherInfo = (UserInfo2) other;
				// Both fields are compared with null-safe equality, and a different class always
				// gives false.
				if (Intrinsics.areEqual(this.userId, otherInfo.userId) && Intrinsics.areEqual(this.selectedLocation, otherInfo.selectedLocation)) {
					return true;
				}
			}

			return false;
		}
	}

	@Override
	public int hashCode() {
		String userIdValue = this.userId;
		int locationHash = 0;
		// The hash is 31 times the userId hash plus the location hash, with null counting as 0.
		// For example, userId "a" (hash 97) and a null location give 97 * 31 = 3007.
		int result = (userIdValue != null ? userIdValue.hashCode() : 0) * 31;
		String locationValue = this.selectedLocation;
		if (locationValue != null) {
			locationHash = locationValue.hashCode();
		}

		return result + locationHash;
	}

	@Override
	public String toString() {
		// The text starts with "UserInfo(userId=", not the class name. The location and the
		// closing parenthesis are handed to Utils.appendToString.
		return Utils.appendToString(Utils.startBuilder("UserInfo(userId=").append(this.userId).append(", selectedLocation="), this.selectedLocation, ")");
	}
}
