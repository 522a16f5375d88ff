/*
 * Models a three-level tree: the top holds an addStatus string and a list of rooms, each RoomBean
 * holds a list of switches, and each SwitchsBean holds its channels as SwitchchnBean entries.
 * Every level stores and returns its list reference as given, so an absent list stays null and
 * callers walking the tree must check each level.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetSmartSwitchInfoContent {

    private String addStatus;

    private List<GetSmartSwitchInfoContent.RoomBean> room;

    public String getAddStatus() {
        return addStatus;
    }

    public void setAddStatus(String addStatus) {
        this.addStatus = addStatus;
    }

    public List<GetSmartSwitchInfoContent.RoomBean> getRoom() {
        return room;
    }

    public void setRoom(List<GetSmartSwitchInfoContent.RoomBean> room) {
        this.room = room;
    }

    public static class RoomBean {

        /**
         * Numbers at every level are strings, so values with leading zeros survive unchanged and
         * are never range-checked.
         */
        private String number;

        private String name;

        /**
         * Null until set; an empty list and a missing one are different states for callers
         * iterating it.
         */
        private List<GetSmartSwitchInfoContent.RoomBean.SwitchsBean> switchs;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GetSmartSwitchInfoContent.RoomBean.SwitchsBean> getSwitchs() {
            return switchs;
        }

        public void setSwitchs(List<GetSmartSwitchInfoContent.RoomBean.SwitchsBean> switchs) {
            this.switchs = switchs;
        }

        /**
         * One switch inside a room; its online value is held on the switch itself, not on each
         * channel.
         */
        public static class SwitchsBean {

            private List<GetSmartSwitchInfoContent.RoomBean.SwitchsBean.SwitchchnBean> switchchn;

            private String number;

            private String name;

            /**
             * Primitive int, so a switch whose online value was never set reads 0, the same as an
             * explicit 0.
             */
            private int online;

            /**
             * A separate string; nothing here derives it from or checks it against the size of
             * switchchn.
             */
            private String switchchntotal;

            public List<GetSmartSwitchInfoContent.RoomBean.SwitchsBean.SwitchchnBean> getSwitchchn() {
                return switchchn;
            }

            public void setSwitchchn(List<GetSmartSwitchInfoContent.RoomBean.SwitchsBean.SwitchchnBean> switchchn) {
                this.switchchn = switchchn;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getOnline() {
                return online;
            }

            public void setOnline(int online) {
                this.online = online;
            }

            public String getSwitchchntotal() {
                return switchchntotal;
            }

            public void setSwitchchntotal(String switchchntotal) {
                this.switchchntotal = switchchntotal;
            }

            /**
             * Leaf of the tree: one channel of a switch with its own name, number and int state.
             */
            public static class SwitchchnBean {

                private String name;

                private String number;

                /**
                 * Primitive int like online, so an unset state reads 0.
                 */
                private int state;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }

            }

        }

    }

}
