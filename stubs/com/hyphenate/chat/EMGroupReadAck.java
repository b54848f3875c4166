// Stand-in for the Hyphenate IM SDK: a group read receipt (no groups here, so none is ever made).
package com.hyphenate.chat;

public class EMGroupReadAck {
}
