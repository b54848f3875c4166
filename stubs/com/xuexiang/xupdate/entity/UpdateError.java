// Stand-in for XUpdate 2.x (not served): an update error with its code.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    /** The download of the new version failed. */
    public static final int DOWNLOAD_FAILED = 4000;

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
