package app.allfuture.common.paging;

/**
 * A kind of custom reminder (AppConfig.types): its code and the name shown on its tab.
 */
public class RemindType {

    public final int code;
    public final String typeName;

    public RemindType(int code, String typeName) {
        this.code = code;
        this.typeName = typeName;
    }

    public int getCode() {
        return code;
    }

    public String getTypeName() {
        return typeName;
    }
}
