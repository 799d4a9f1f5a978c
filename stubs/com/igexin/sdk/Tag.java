// Stands in for the Getui push SDK (com.igexin.sdk), which isn't served: one tag for PushManager.setTag.
package com.igexin.sdk;

public class Tag {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
