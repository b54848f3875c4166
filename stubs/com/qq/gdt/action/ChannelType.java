// Stand-in for Tencent GDT user-action SDK (vendor SDK): the channel types.
package com.qq.gdt.action;

public enum ChannelType {
    CHANNEL_TENCENT
}
