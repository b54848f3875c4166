package com.welrozo.tv.player.app.event;

// Event without payload
public class PlaceholderOne {
}
