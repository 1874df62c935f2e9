/*
 * Holds a single int position, which stays zero until assigned; there is no behavior.
 */
package app.model;

public class Score {
    public int position;
}
