/*
 * Holds a four-level catalogue, Model to Category to Type to Extend, where each level is a plain
 * bean whose children sit in a list. Every list field starts as an empty ArrayList, so a fresh
 * object can be walked without null checks. Setters store the list reference they are given, not a
 * copy, so later changes the caller makes to that list show through here.
 */
package com.taltalia.eye.publico.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The device-type catalogue the add-device screens use: models (VDP, IoT, VSU), their categories,
 * the types in each and, per type, the aliases with their setup picture and the ways they can be
 * set up ("A" access point, "B" other).
 */
public class DeviceConfigListInfo {

    /**
     * Catalogue-wide values with no logic attached; both stay 0 until set.
     */
    private int versionCode;
    private int oemId;
    /**
     * setModelList(null) replaces this empty default with null, and getModelList then returns
     * null. The same holds for categoryList, typeList and extendList.
     */
    private List<Model> modelList = new ArrayList<>();

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getOemId() {
        return oemId;
    }

    public void setOemId(int oemId) {
        this.oemId = oemId;
    }

    public List<Model> getModelList() {
        return modelList;
    }

    public void setModelList(List<Model> modelList) {
        this.modelList = modelList;
    }

    /**
     * A Model carries a name and an int code. Category has the same pair, while Type has only a
     * name.
     */
    public static class Model {
        private String name;
        private int code;
        private List<Category> categoryList = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<Category> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<Category> categoryList) {
            this.categoryList = categoryList;
        }

        public static class Category {
            private String name;
            private int code;
            private List<Type> typeList = new ArrayList<>();

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public List<Type> getTypeList() {
                return typeList;
            }

            public void setTypeList(List<Type> typeList) {
                this.typeList = typeList;
            }

            public static class Type {
                private String name;
                private List<Extend> extendList = new ArrayList<>();

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<Extend> getExtendList() {
                    return extendList;
                }

                public void setExtendList(List<Extend> extendList) {
                    this.extendList = extendList;
                }

                /**
                 * Leaf entry holding an alias, a url and two config strings, all possibly null
                 * except where getConfigSupport substitutes.
                 */
                public static class Extend {
                    private String alias;
                    private String url;
                    private String configDefault;
                    private String configSupport;

                    public String getAlias() {
                        return alias;
                    }

                    public void setAlias(String alias) {
                        this.alias = alias;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getConfigDefault() {
                        return configDefault;
                    }

                    public void setConfigDefault(String configDefault) {
                        this.configDefault = configDefault;
                    }

                    /**
                     * Returns an empty string instead of null, so callers can call contains or
                     * split on the result directly. configDefault gets no such substitution and
                     * may come back null.
                     */
                    public String getConfigSupport() {
                        return configSupport == null ? "" : configSupport;
                    }

                    public void setConfigSupport(String configSupport) {
                        this.configSupport = configSupport;
                    }
                }
            }
        }
    }
}
