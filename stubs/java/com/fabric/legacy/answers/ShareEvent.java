// Stand-in for the maker's Answers share event: what was shared and how.
package com.fabric.legacy.answers;

public class ShareEvent {
    private String contentName;
    private String method;

    public ShareEvent putContentName(String contentName) {
        this.contentName = contentName;
        return this;
    }

    public ShareEvent putMethod(String method) {
        this.method = method;
        return this;
    }

    @Override
    public String toString() {
        return "ShareEvent " + contentName + " / " + method;
    }
}
