/*
 * Volume reply with three independent groups, keypad, prompt and talk, each holding a level with
 * its min and max. The three beans have identical fields but are separate classes with no shared
 * type, so code handling all three has to treat each one on its own.
 */
package com.taltalia.qvweb.device.bean.json.respond;

public class GetVolumeContent {

    private KeypadBean keypad;
    private PromptBean prompt;
    private TalkBean talk;

    public KeypadBean getKeypad() {
        return keypad;
    }

    public PromptBean getPrompt() {
        return prompt;
    }

    public TalkBean getTalk() {
        return talk;
    }

    public void setKeypad(KeypadBean keypad) {
        this.keypad = keypad;
    }

    public void setPrompt(PromptBean prompt) {
        this.prompt = prompt;
    }

    public void setTalk(TalkBean talk) {
        this.talk = talk;
    }

    /**
     * A group the reply omits leaves this bean null, and a missing key leaves that Integer null,
     * so unboxing without checks throws.
     */
    public static class KeypadBean {

        /**
         * Not clamped to min_level..max_level: a reply of level 9 with max_level 5 is stored as 9.
         */
        private Integer level;
        private Integer max_level;
        private Integer min_level;

        public Integer getLevel() {
            return level;
        }

        public Integer getMax_level() {
            return max_level;
        }

        public Integer getMin_level() {
            return min_level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setMax_level(Integer max_level) {
            this.max_level = max_level;
        }

        public void setMin_level(Integer min_level) {
            this.min_level = min_level;
        }
    }

    /**
     * Same shape as KeypadBean; changing one class does not change the others.
     */
    public static class PromptBean {

        private Integer level;
        private Integer max_level;
        private Integer min_level;

        public Integer getLevel() {
            return level;
        }

        public Integer getMax_level() {
            return max_level;
        }

        public Integer getMin_level() {
            return min_level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setMax_level(Integer max_level) {
            this.max_level = max_level;
        }

        public void setMin_level(Integer min_level) {
            this.min_level = min_level;
        }
    }

    /**
     * Same shape again, for talk.
     */
    public static class TalkBean {

        private Integer level;
        private Integer max_level;
        private Integer min_level;

        public Integer getLevel() {
            return level;
        }

        public Integer getMax_level() {
            return max_level;
        }

        public Integer getMin_level() {
            return min_level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setMax_level(Integer max_level) {
            this.max_level = max_level;
        }

        public void setMin_level(Integer min_level) {
            this.min_level = min_level;
        }
    }
}
