// Stand-in for the ByteDance/Pangle ad SDK, which no registry serves: only the members the app calls.
// It does no network: every load answers through the caller's listener with a blank placeholder ad.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;

    AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
