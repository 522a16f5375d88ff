/*
 * Maps the reply listing sub-devices per device. "content" is a JSON array, and each ContentBean
 * pairs a device's duid and share-access flag with a profile and its sub-devlist. The profile
 * splits into chns and subs blocks, each with a total and a catalogs list of per-type counts.
 * SubdevlistBean carries per-sub-device settings, share schedule strings and a children list.
 * Several of its getters turn a null field into "" and store that back, so for those fields every
 * read after the first returns a non-null value.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.util.List;

public class GetSubDeviceListResp extends UserAuthComResp {

    /**
     * Declared as a List, so Gson expects "content" to be a JSON array; a JSON object under that
     * key makes the parse fail with a JsonSyntaxException.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {

        private String duid;
        /**
         * Primitive int, so a missing "is-share-access" reads as 0, the same as an explicit 0.
         */
        @SerializedName("is-share-access")
        private int isShareAccess;
        private ProfileBean profile;
        @SerializedName("sub-devlist")
        private List<SubdevlistBean> subdevlist;

        public String getDuid() {
            return duid;
        }

        public int getIsShareAccess() {
            return isShareAccess;
        }

        public ProfileBean getProfile() {
            return profile;
        }

        public List<SubdevlistBean> getSubdevlist() {
            return subdevlist;
        }

        public void setDuid(String duid) {
            this.duid = duid;
        }

        public void setIsShareAccess(int isShareAccess) {
            this.isShareAccess = isShareAccess;
        }

        public void setProfile(ProfileBean profile) {
            this.profile = profile;
        }

        public void setSubdevlist(List<SubdevlistBean> subdevlist) {
            this.subdevlist = subdevlist;
        }

        /**
         * Holds two parallel summaries, chns and subs, read from keys with exactly those names;
         * either one is null if its key is absent.
         */
        public static class ProfileBean {

            private ChnsBean chns;
            private SubsBean subs;

            public ChnsBean getChns() {
                return chns;
            }

            public SubsBean getSubs() {
                return subs;
            }

            public void setChns(ChnsBean chns) {
                this.chns = chns;
            }

            public void setSubs(SubsBean subs) {
                this.subs = subs;
            }

            /**
             * Summary under "chns": an ability block, a catalogs list of type/total pairs and an
             * overall total. Nothing here checks that the total equals the sum of the catalog
             * totals.
             */
            public static class ChnsBean {

                private AbilityBean ability;
                private List<CatalogsBean> catalogs;
                private int total;

                public AbilityBean getAbility() {
                    return ability;
                }

                public List<CatalogsBean> getCatalogs() {
                    return catalogs;
                }

                public int getTotal() {
                    return total;
                }

                public void setAbility(AbilityBean ability) {
                    this.ability = ability;
                }

                public void setCatalogs(List<CatalogsBean> catalogs) {
                    this.catalogs = catalogs;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public static class AbilityBean {

                    /**
                     * Read verbatim from the JSON key "switchdirectly"; the class only stores the
                     * number.
                     */
                    private int switchdirectly;

                    public int getSwitchdirectly() {
                        return switchdirectly;
                    }

                    public void setSwitchdirectly(int switchdirectly) {
                        this.switchdirectly = switchdirectly;
                    }
                }

                /**
                 * One catalog entry under chns: a type string and its count.
                 */
                public static class CatalogsBean {

                    private int total;
                    private String type;

                    public int getTotal() {
                        return total;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setTotal(int total) {
                        this.total = total;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }

            /**
             * Summary under "subs"; its catalogs list uses CatalogsBeanX, which adds area-num,
             * enable and mode to the type/total pair of CatalogsBean.
             */
            public static class SubsBean {

                private List<CatalogsBeanX> catalogs;
                private int total;

                public List<CatalogsBeanX> getCatalogs() {
                    return catalogs;
                }

                public int getTotal() {
                    return total;
                }

                public void setCatalogs(List<CatalogsBeanX> catalogs) {
                    this.catalogs = catalogs;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public static class CatalogsBeanX {

                    /**
                     * The Java name areanum differs from SubdevlistBean's areaNum, but both read
                     * the same "area-num" key. Here it is an int, so absence gives 0; there it is
                     * an Integer, so absence gives null.
                     */
                    @SerializedName("area-num")
                    private int areanum;
                    private int enable;
                    private int mode;
                    private int total;
                    private String type;

                    public int getAreanum() {
                        return areanum;
                    }

                    public int getEnable() {
                        return enable;
                    }

                    public int getMode() {
                        return mode;
                    }

                    public int getTotal() {
                        return total;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setAreanum(int areanum) {
                        this.areanum = areanum;
                    }

                    public void setEnable(int enable) {
                        this.enable = enable;
                    }

                    public void setMode(int mode) {
                        this.mode = mode;
                    }

                    public void setTotal(int total) {
                        this.total = total;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }

        /**
         * One sub-device entry from "sub-devlist". Gson builds it through the implicit no-argument
         * constructor, so the initial values below apply whenever their key is missing and are
         * overwritten when the key is present.
         */
        public static class SubdevlistBean {

            /**
             * For example, a reply without "monenable", "managetype" or "enable" yields 1, 0 and
             * 1, while a reply with "enable": 0 yields 0.
             */
            private int monenable = 1;
            private int managetype = 0;
            private int enable = 1;
            private String code;
            @SerializedName("dynamic-password")
            private String dynamicPassword;
            private String name;
            private String type;
            @SerializedName("sub-type")
            private String subtype;
            /**
             * The boxed Integer fields (visible, arming-type, area-num and mode) stay null when
             * their key is missing, so unboxing them into an int without a check throws a
             * NullPointerException.
             */
            private Integer visible;
            @SerializedName("arming-type")
            private Integer armingType;
            private int id;
            private int talkenable;
            /**
             * Stored under the Java name subChannelAbility but read from "channel-ability";
             * renaming the field keeps the mapping as long as the annotation stays.
             */
            @SerializedName("channel-ability")
            private String subChannelAbility;

            /**
             * Unannotated, so it reads the "children" key; it is null when that key is missing.
             */
            private List<ChildrenBean> children;

            /**
             * Read from "cctv-src"; a missing key gives 0.
             */
            @SerializedName("cctv-src")
            private int cctvsrc;

            @SerializedName("area-num")
            private Integer areaNum;
            private Integer mode;
            /**
             * weekdays, powers and periods carry no annotation and read keys of the same name.
             * Their getters below turn null into "", just as the dynamic-password and sub-type
             * getters do.
             */
            private String weekdays;
            private String powers;
            private String periods;

            public Integer getAreaNum() {
                return areaNum;
            }

            public Integer getArmingType() {
                return armingType;
            }

            public int getCctvsrc() {
                return cctvsrc;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public String getCode() {
                return code;
            }

            /**
             * Lazily replaces a null password with "" and writes it back into the field, so later
             * reads change after the first call. Before that call, Gson's default toJson leaves
             * "dynamic-password" out; after it, toJson writes "". setDynamicPassword(null)
             * restores null until the next get.
             */
            public String getDynamicPassword() {
                if (null == dynamicPassword) {
                    dynamicPassword = "";
                }
                return dynamicPassword;
            }

            public int getEnable() {
                return enable;
            }

            public int getId() {
                return id;
            }

            public int getManagetype() {
                return managetype;
            }

            public Integer getMode() {
                return mode;
            }

            public int getMonenable() {
                return monenable;
            }

            public String getName() {
                return name;
            }

            /**
             * Follows the same null-to-"" rule: with no "periods" key, the first call stores ""
             * and returns it, and any later toJson writes "periods": "" instead of leaving the key
             * out.
             */
            public String getPeriods() {
                if (null == periods) {
                    periods = "";
                }
                return periods;
            }

            public String getPowers() {
                if (null == powers) {
                    powers = "";
                }
                return powers;
            }

            public String getSubChannelAbility() {
                return subChannelAbility;
            }

            /**
             * Returns "" for a missing "sub-type", so comparing the result against a type string
             * never throws a NullPointerException, unlike getType.
             */
            public String getSubtype() {
                if (null == subtype) {
                    subtype = "";
                }
                return subtype;
            }

            public int getTalkenable() {
                return talkenable;
            }

            /**
             * Has no null fallback, so it returns null when the "type" key is absent.
             */
            public String getType() {
                return type;
            }

            public Integer getVisible() {
                return visible;
            }

            public String getWeekdays() {
                if (null == weekdays) {
                    weekdays = "";
                }
                return weekdays;
            }

            public void setAreaNum(Integer areaNum) {
                this.areaNum = areaNum;
            }

            public void setArmingType(Integer armingType) {
                this.armingType = armingType;
            }

            public void setCctvsrc(int cctvsrc) {
                this.cctvsrc = cctvsrc;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setDynamicPassword(String dynamicPassword) {
                this.dynamicPassword = dynamicPassword;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setManagetype(int managetype) {
                this.managetype = managetype;
            }

            public void setMode(Integer mode) {
                this.mode = mode;
            }

            public void setMonenable(int monenable) {
                this.monenable = monenable;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPeriods(String periods) {
                this.periods = periods;
            }

            public void setPowers(String powers) {
                this.powers = powers;
            }

            public void setSubChannelAbility(String subChannelAbility) {
                this.subChannelAbility = subChannelAbility;
            }

            public void setSubtype(String subtype) {
                this.subtype = subtype;
            }

            public void setTalkenable(int talkenable) {
                this.talkenable = talkenable;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setVisible(Integer visible) {
                this.visible = visible;
            }

            public void setWeekdays(String weekdays) {
                this.weekdays = weekdays;
            }

            /**
             * One element of a sub-device's children list: a code string and a boxed visible flag
             * that stays null when its key is missing.
             */
            public static class ChildrenBean {

                private String code;
                private Integer visible;

                public String getCode() {
                    return code;
                }

                public Integer getVisible() {
                    return visible;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setVisible(Integer visible) {
                    this.visible = visible;
                }
            }
        }
    }
}
