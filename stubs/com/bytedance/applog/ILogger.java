// Stand-in for ByteDance AppLog (vendor SDK): the log sink of InitConfig.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}
