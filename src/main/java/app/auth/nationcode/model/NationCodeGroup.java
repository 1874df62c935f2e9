/*
 * Holds one letter group of nation codes: type is the letter key and value is a mutable list,
 * created empty so callers can append to it directly.
 */
package app.auth.nationcode.model;

import com.brimemex.future.marble.moudle.auth.model.bean.NationCode;

import java.util.ArrayList;
import java.util.List;

public class NationCodeGroup {

    public String type;
    public List<NationCode> value;

    public NationCodeGroup() {
        value = new ArrayList<>();
    }

    public String getType() {
        return type;
    }

    public List<NationCode> getValue() {
        return value;
    }

    public void setType(String type) {
        this.type = type;
    }

}
