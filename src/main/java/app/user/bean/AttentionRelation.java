/*
 * Holds one follow relation between a follower id and a followed id, together with its module,
 * module id, common tag and two integer type codes. It is a mutable bean read and written through
 * plain getters and setters that add no checks.
 */
package app.user.bean;

public class AttentionRelation {
        /**
         * 关注类型
         */
        public int attentionType;
        /**
         * 公共标签id
         */
        public Long commonTagId;
        /**
         * 关注者id
         */
        public Long fromId;
        /**
         * 关注模块
         */
        public String module;
        /**
         * 关注模块id
         */
        public Long moduleId;
        /**
         * 关注业务类型
         */
        public int relationType;
        /**
         * 被关注者id
         */
        public Long toId;

        /**
         * Both type codes are primitive int, so a code that was never set reads as 0 and cannot be
         * told apart from an explicit 0, whereas the Long ids and the module string stay null.
         */
        public int getAttentionType() {
                return attentionType;
        }

        /**
         * Returns the boxed Long as it is stored, and unboxing a null result into a long throws
         * NullPointerException.
         */
        public Long getCommonTagId() {
                return commonTagId;
        }

        public Long getFromId() {
                return fromId;
        }

        public String getModule() {
                return module;
        }

        public Long getModuleId() {
                return moduleId;
        }

        public int getRelationType() {
                return relationType;
        }

        public Long getToId() {
                return toId;
        }

        public void setAttentionType(int attentionType) {
                this.attentionType = attentionType;
        }

        public void setCommonTagId(Long commonTagId) {
                this.commonTagId = commonTagId;
        }

        public void setFromId(Long fromId) {
                this.fromId = fromId;
        }

        public void setModule(String module) {
                this.module = module;
        }

        public void setModuleId(Long moduleId) {
                this.moduleId = moduleId;
        }

        public void setRelationType(int relationType) {
                this.relationType = relationType;
        }

        public void setToId(Long toId) {
                this.toId = toId;
        }
}
