// Stand-in for the push service SDK's message (com.umeng.message.entity.UMessage).
package com.umeng.message.entity;

public class UMessage {

    public String custom;
    public String title;
    public String text;

    public UMessage(String title, String text, String custom) {
        this.title = title;
        this.text = text;
        this.custom = custom;
    }
}
