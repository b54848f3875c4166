// Stand-in for Kwai Turbo (vendor SDK): no-op TurboAgent.
package com.kwai.monitor.log;

public class TurboAgent {
    public static void init(TurboConfig config) {
    }
}
