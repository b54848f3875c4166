// Stand-in for Tencent GDT user-action SDK (vendor SDK): the app's privacy answers to the SDK.
package com.qq.gdt.action;

public abstract class PrivateController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return "";
    }
}
