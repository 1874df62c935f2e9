/*
 * Holds one future_analysis row; the constructor throws on a null value, though both fields stay
 * mutable.
 */
package app.data.entity;

import kotlin.jvm.internal.Intrinsics;

public final class FutureAnalysis {
	public long id;
	public String value;

	public FutureAnalysis(long id, String value) {
		Intrinsics.checkNotNullParameter(value, "value");
		this.id = id;
		this.value = value;
	}
}
