// Stand-in for the ByteDance/Pangle ad SDK, which no registry serves: only the members the app calls.
// It does no network: every load answers through the caller's listener with a blank placeholder ad.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
