/*
 * Mutable task record holding a long id, a title, an int priority and a done flag.
 */
package app.model;

public class Task {
    public long id;
    public String title;
    public int priority;
    public boolean done;

}
