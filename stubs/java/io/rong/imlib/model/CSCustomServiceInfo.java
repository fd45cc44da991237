// Stand-in for the RongIM client library's CSCustomServiceInfo: who asks the customer service.
package io.rong.imlib.model;

public class CSCustomServiceInfo {

    private String nickName;
    private String skillId;
    private String userId;
    private String portraitUrl;

    public static class Builder {
        private final CSCustomServiceInfo info = new CSCustomServiceInfo();

        public Builder nickName(String nickName) {
            info.nickName = nickName;
            return this;
        }

        public Builder skillId(String skillId) {
            info.skillId = skillId;
            return this;
        }

        public Builder userId(String userId) {
            info.userId = userId;
            return this;
        }

        public Builder portraitUrl(String portraitUrl) {
            info.portraitUrl = portraitUrl;
            return this;
        }

        public CSCustomServiceInfo build() {
            return info;
        }
    }
}
