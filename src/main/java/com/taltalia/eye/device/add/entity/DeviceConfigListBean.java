/*
 * Holds the parsed device model table: a version, an oem value and a tree that runs from list
 * entries to types to models to extel entries. Each extel leaf carries an alias, a url and two
 * config strings. No class has a constructor or setter apart from setUrl, so whatever fills these
 * fields must write the private fields directly. Each getter returns its field as stored, so a
 * list that was never filled is null rather than empty.
 */
package com.taltalia.eye.device.add.entity;

import java.util.List;

/**
 * Description : 设备型号配置表（config/device_list.json）
 */
public class DeviceConfigListBean {

    private int config_version;
    private int oem;
    private List<ListBean> list;

    public int getConfig_version() {
        return config_version;
    }

    public int getOem() {
        return oem;
    }

    /**
     * Callers walking the tree must null-check each level, because getList, getType, getModel and
     * getExtel all return the raw field.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private List<TypeBean> type;

        public String getName() {
            return name;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public static class TypeBean {
            private String name;
            private List<ModelBean> model;

            public String getName() {
                return name;
            }

            public List<ModelBean> getModel() {
                return model;
            }

            public static class ModelBean {
                private String name;
                private List<ExtelBean> extel;

                public String getName() {
                    return name;
                }

                public List<ExtelBean> getExtel() {
                    return extel;
                }

                public static class ExtelBean {
                    private String alias;
                    private String url;
                    private String config_default;
                    private String config_support;

                    public String getAlias() {
                        return alias;
                    }

                    public String getUrl() {
                        return url;
                    }

                    /**
                     * This is the only mutator in the tree, so an entry's url can be replaced
                     * after loading. The change is made in place on the shared leaf object.
                     */
                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getConfig_default() {
                        return config_default;
                    }

                    public String getConfig_support() {
                        return config_support;
                    }
                }
            }
        }
    }
}
