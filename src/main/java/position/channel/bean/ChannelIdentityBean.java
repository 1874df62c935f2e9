/*
 * Request body for saving a user's predilection: the chosen channels, each with code, id and
 * position type, and a list of identity strings. Both lists start empty, so an unfilled bean
 * serialises with empty arrays, not nulls.
 */
package position.channel.bean;

import java.util.ArrayList;
import java.util.List;

public class ChannelIdentityBean {
    /**
     * Initialised empty; setChannels can replace it with any list, including null.
     */
    public List<Channel> channels = new ArrayList<>();
    public List<String> identity = new ArrayList<>();

    /**
     * One selected channel entry as serialised in the save request.
     */
    public static class Channel {
        public String code;
        /**
         * Defaults to 0 until setId is called.
         */
        public long id;
        public String positionType;

        public String getCode() {
            return code;
        }

        public long getId() {
            return id;
        }

        public String getPositionType() {
            return positionType;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPositionType(String positionType) {
            this.positionType = positionType;
        }
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<String> getIdentity() {
        return identity;
    }

    public void setChannels(List<Channel> list) {
        channels = list;
    }

    public void setIdentity(List<String> list) {
        identity = list;
    }
}
