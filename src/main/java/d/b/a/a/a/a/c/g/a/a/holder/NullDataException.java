/*
 * Unchecked exception carrying a message; code catching NullPointerException also catches it.
 */
package d.b.a.a.a.a.c.g.a.a.holder;

public class NullDataException extends NullPointerException {

    public NullDataException(String msg) {
        super(msg);
    }
}
