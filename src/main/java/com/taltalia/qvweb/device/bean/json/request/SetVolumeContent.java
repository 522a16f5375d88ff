package com.taltalia.qvweb.device.bean.json.request;



public class SetVolumeContent {

    private TalkBean talk;

    private PromptBean prompt;

    private KeypadBean keypad;

    public TalkBean getTalk() {
        return talk;
    }

    public void setTalk(TalkBean talk) {
        this.talk = talk;
    }

    public PromptBean getPrompt() {
        return prompt;
    }

    public void setPrompt(PromptBean prompt) {
        this.prompt = prompt;
    }

    public KeypadBean getKeypad() {
        return keypad;
    }

    public void setKeypad(KeypadBean keypad) {
        this.keypad = keypad;
    }

    public static class PromptBean {

    }

    public static class KeypadBean {

    }

    public static class TalkBean {

    }

}
