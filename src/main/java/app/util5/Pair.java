package app.util5;

/**
 * Holds two values, either of which may be null; equals and hashCode both use both fields.
 */
public final class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o)
            return true;
        if (o == null)
            return false;
        // Requires the exact class, so an instance is only equal to another Pair.
        if (Pair.class != o.getClass())
            return false;
        Pair other = (Pair) o;
        if (this.first == null) {
            if (other.first != null)
                return false;
        } else if (!this.first.equals(other.first))
            return false;
        if (this.second == null) {
            if (other.second != null)
                result = false;
        } else if (!this.second.equals(other.second))
            return false;
        return result;
    }

    @Override
    public int hashCode() {
        // With both fields null the hash is 31 * 31 = 961; with only first null it is 961 plus the
        // hash of second.
        int result = 31 + (this.first == null ? 0 : this.first.hashCode());
        result = 31 * result + (this.second == null ? 0 : this.second.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("first = ").append(this.first);
        builder.append(" , second = ").append(this.second);
        return builder.toString();
    }
}
