/*
 * Describes a list of locks, each with an id, a name and a time setting given as a min, a max and
 * a value. The outer class only holds the list, and each lock owns its own TimeBean.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class GetLockInfoContent {

    private List<LockBean> lock;

    public List<LockBean> getLock() {
        return lock;
    }

    public void setLock(List<LockBean> lock) {
        this.lock = lock;
    }

    public static class LockBean {

        private TimeBean time;

        private Integer id;

        private String name;

        public TimeBean getTime() {
            return time;
        }

        public void setTime(TimeBean time) {
            this.time = time;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Holds three boxed Doubles that each start null; nothing here checks that value lies
         * between min and max, so a caller must keep min <= value <= max itself.
         */
        public static class TimeBean {

            private Double min;

            private Double max;

            private Double value;

            public Double getMin() {
                return min;
            }

            public void setMin(Double min) {
                this.min = min;
            }

            public Double getMax() {
                return max;
            }

            public void setMax(Double max) {
                this.max = max;
            }

            public Double getValue() {
                return value;
            }

            public void setValue(Double value) {
                this.value = value;
            }

        }

    }

}
