package com.ixrelix.dev.message.model;

public class Message {
    private String text;
    private String source;

    private String message_timestamp;

    public Message(String source, String text, String message_timestamp){
        this.message_timestamp=message_timestamp;
        this.source=source;
        this.text=text;
    }

    public String getDate() {
        message_timestamp = message_timestamp.replace('T',' ');
        message_timestamp = message_timestamp.replace("Z", "");
        return message_timestamp;
    }

    public String getSource() {
        return source;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString(){
        return getSource()+" "+getText()+" "+getDate();
    }

}
