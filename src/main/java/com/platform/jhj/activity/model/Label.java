/*
 * Holds one public, mutable text string set through the constructor.
 */
package com.platform.jhj.activity.model;

public class Label {


    public String text;

    public Label(String text) {
        this.text = text;
    }
}
