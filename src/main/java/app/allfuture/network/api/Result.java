package app.allfuture.network.api;

import app.net.rx.NetException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A call outcome is either Success carrying data or Error carrying a NetException.
 */
public abstract class Result<R> {
    public Result() {
    }

    /**
     * The marker argument is ignored; both subclasses pass null.
     */
    public Result(DefaultConstructorMarker marker) {
    }

    public static final class Success<T> extends Result<T> {
        public final T data;

        public Success(T data) {
            super(null);
            this.data = data;
        }

        public String toString() {
            return "Success(data=" + this.data + ")";
        }

        /**
         * Two Successes are equal when Intrinsics.areEqual holds for their data.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Success) {
                    Success other = (Success) o;
                    if (Intrinsics.areEqual(this.data, other.data)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Null data hashes to 0.
         */
        public int hashCode() {
            return this.data != null ? this.data.hashCode() : 0;
        }
    }

    /**
     * Extends the raw Result, so an Error fits any Result<T> without a cast on the type argument.
     */
    public static final class Error extends Result {
        public final NetException exception;

        public Error(NetException exception) {
            super(null);
            this.exception = exception;
        }

        public String toString() {
            return "Error(exception=" + this.exception + ")";
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Error) {
                    Error other = (Error) o;
                    if (Intrinsics.areEqual(this.exception, other.exception)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return this.exception != null ? this.exception.hashCode() : 0;
        }

    }
}
