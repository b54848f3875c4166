// Stand-in for Kwai Turbo (vendor SDK): the settings TurboAgent.init takes (kept, unused).
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {
    private TurboConfig() {
    }

    public static class TurboConfigBuilder {
        private String appId, appName, appChannel;
        private boolean enableDebug;

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            this.enableDebug = enableDebug;
            return this;
        }

        /**
         * Drops every value set above in this stub, while the Kwai Turbo builder puts them into
         * the config.
         */
        public TurboConfig build() {
            return new TurboConfig();
        }
    }
}
