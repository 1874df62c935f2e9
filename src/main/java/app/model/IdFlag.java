/*
 * Pairs a nullable Long id with a nullable Boolean flag, both set by the constructor.
 */
package app.model;

public class IdFlag {
    public Long id;
    public Boolean flag;

    public IdFlag(Long id, Boolean flag) {
        this.id = id;
        this.flag = flag;
    }
}
