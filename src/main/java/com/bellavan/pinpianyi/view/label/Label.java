package com.bellavan.pinpianyi.view.label;

/**
 * A goods label for LabelView: its type picks the style (1..4), name is the text.
 */
public class Label {
    public int type;
    public String name;

    /**
     * No range check. A type outside 1..4 is stored as given.
     */
    public Label(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
