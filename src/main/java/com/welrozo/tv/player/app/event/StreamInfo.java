/*
 * Holds a stream event with a url, an enabled flag, a label and an optional priority and count.
 * The values are set only through three constructors, and there are no setters.
 */
package com.welrozo.tv.player.app.event;

public class StreamInfo {
    private boolean enabled;
    private String url;
    private String label;
    private int priority;
    /**
     * priority and count stay 0 when a shorter constructor is used; for example, the
     * three-argument form leaves both at 0.
     */
    private int count;


    public StreamInfo(String url,boolean enabled,String label){
        this.url=url;
        this.enabled=enabled;
        this.label=label;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public int getPriority() {
        return priority;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The id the event is about, which the constructors take as url. */
    public String getId() {
        return url;
    }

    /** isEnabled() under the property name Kotlin callers use ({@code event.enabled}). */
    public boolean getEnabled() {
        return enabled;
    }
    /**
     * Sets count but leaves priority at 0.
     */
    public StreamInfo(String url,boolean enabled,String label,int count ){
        this.url=url;
        this.enabled=enabled;
        this.label=label;
        this.count=count;
    }

    /**
     * The only constructor that sets every field.
     */
    public StreamInfo(String url,boolean enabled,String label,int priority,int count ){
        this.url=url;
        this.enabled=enabled;
        this.label=label;
        this.priority=priority;
        this.count=count;
    }


}
