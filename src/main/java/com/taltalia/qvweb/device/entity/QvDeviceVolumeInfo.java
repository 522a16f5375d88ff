/*
 * Holds three nested Info values for the talk, prompt and keypad volumes, each with a maximum, a
 * minimum and a current level. The outer fields start null, so each one must be set before a
 * reader dereferences it.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceVolumeInfo implements Serializable {

    private Info talk;
    private Info prompt;
    private Info keypad;

    public Info getTalk() {
        return talk;
    }

    public void setTalk(Info talk) {
        this.talk = talk;
    }

    public Info getPrompt() {
        return prompt;
    }

    public void setPrompt(Info prompt) {
        this.prompt = prompt;
    }

    public Info getKeypad() {
        return keypad;
    }

    public void setKeypad(Info keypad) {
        this.keypad = keypad;
    }

    public static class Info implements Serializable {

        private int maxLevel;
        private int minLevel;
        private int level;

        /**
         * Info has only this constructor, so every Info is built with all three levels, taken in
         * the order max, min, current. It does not check that level lies between minLevel and
         * maxLevel: Info(10, 0, 15) is accepted as is.
         */
        public Info(int maxLevel, int minLevel, int level) {
            this.maxLevel = maxLevel;
            this.minLevel = minLevel;
            this.level = level;
        }

        public int getMaxLevel() {
            return maxLevel;
        }

        public void setMaxLevel(int maxLevel) {
            this.maxLevel = maxLevel;
        }

        public int getMinLevel() {
            return minLevel;
        }

        public void setMinLevel(int minLevel) {
            this.minLevel = minLevel;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

    }
}
