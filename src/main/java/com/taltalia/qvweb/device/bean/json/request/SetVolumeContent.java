/*
 * Sets three volume levels, talk, prompt and keypad, each wrapped in its own bean that holds one
 * int level.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class SetVolumeContent {

    /**
     * Each bean starts null and only setters fill it; under Gson's default settings a null bean is
     * left out of the JSON, so one level can be sent without the others.
     */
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

        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

    }

    public static class KeypadBean {

        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

    }

    /**
     * The three bean shapes are identical; only the field a bean sits in tells them apart.
     */
    public static class TalkBean {

        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

    }

}
