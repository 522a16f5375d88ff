/*
 * Loads a device configuration catalogue from a downloaded JSON file, or from a bundled asset when
 * no file exists, and turns it into a model, category, type and extend tree. DeviceConfigInfo is
 * then resolved from that tree by alias, from LAN search results, or built from a category number
 * alone. The singleton holds the loaded list, an alias cache that is cleared on every reload, and
 * the AppVersionManager config info read during each load. Parsing runs on an IO thread and
 * results arrive on the main thread. After each delivery, checkConfigList compares versions and
 * may download a newer file, which triggers a forced reload.
 */
package com.taltalia.eye.publico.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.core.R;
import com.taltalia.eye.device.add.entity.DeviceConfigListBean;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceConfigListInfo;
import com.taltalia.eye.publico.version.AppVersionManager;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDataUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared by all callers through getInstance. Its fields are replaced in the load callbacks, so
 * lookups made before the first load completes see no catalogue.
 */
public class DeviceTypeUtil {

    /**
     * Null until the first successful load. While it is null, getDeviceConfigInfo(String) and
     * getCategory return null.
     */
    private DeviceConfigListInfo mDeviceConfigListInfo = null;
    /**
     * Maps a requested alias to the DeviceConfigInfo built for it. Created lazily on the first hit
     * and reset to null whenever a new list is assigned.
     */
    private Map<String, DeviceConfigInfo> cacheDeviceConfigInfo;
    /**
     * Directory under the app files dir, ending in a separator, so appending jsonFileName gives
     * the full path. updateConfigList writes to that path and loading reads from it first.
     */
    private String versionFilePath;
    /**
     * Written on the IO thread during a load and read afterwards by checkConfigList on the main
     * thread.
     */
    private AppVersionManager.ConfigInfo configInfo;
    private String jsonFileName = "config.json";

    /**
     * Holder idiom: the instance is built on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final DeviceTypeUtil instance = new DeviceTypeUtil();
    }

    private DeviceTypeUtil() {
        versionFilePath = QvBaseApp.getInstance().getFilesDir()+ File.separator+"device_add_config"+File.separator;
    }

    public static DeviceTypeUtil getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Does not force a reload. If a list is already loaded, the listener is called synchronously
     * with it.
     */
    public void getDeviceConfigListInfo(LoadListener<DeviceConfigListInfo> listener) {
        getDeviceConfigListInfo(false, listener);
    }

    /**
     * Tries a catalogue lookup keyed by the reported type string first, then falls back to
     * building a config from LAN fields. It returns null when the category is 0 and the OEM id is
     * empty, or when building throws.
     */
    public DeviceConfigInfo getDeviceConfigInfo(QvLanSearchInfo info) {
        DeviceConfigInfo configInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(info.getType());
        if (configInfo == null) {
            LogUtil.i("create config info from lan result");
            if (info.getCategory() == 0) {
                // no category reported: derive the model from the OEM id
                if (!TextUtils.isEmpty(info.getOemId())) {
                    configInfo = new DeviceConfigInfo();
                    // The first letter of the OEM id picks the model, for example "C..." gives 3.
                    // An unknown prefix gives model 0, which matches no case below and leaves the
                    // category unset.
                    int model = DeviceTypeUtil.getInstance().getDeviceModelByOemId(info.getOemId());
                    configInfo.setModel(model);

                    switch (model) {
                        case 1:
                            configInfo.setCategory(12);
                            break;

                        case 2:
                            configInfo.setCategory(4);
                            break;

                        case 3:
                            int category;
                            // Model 3 splits on channel count: 4 channels gives category 5, while
                            // 1 channel gives 6.
                            if (info.getChannel() > 1) {
                                category = 5;
                            } else {
                                category = 6;
                            }
                            configInfo.setCategory(category);
                            break;

                        default:
                            break;
                    }

                    // The LAN type string serves as both type and alias because there is no
                    // catalogue name to use.
                    configInfo.setType(info.getType());
                    configInfo.setAlias(info.getType());
                }
            } else {
                // Any exception thrown while filling the object is logged and turns the result
                // into null instead of a half-built config.
                try {
                    configInfo = new DeviceConfigInfo();

                    switch (info.getCategory()) {
                        case 2:
                            configInfo.setModel(1);
                            configInfo.setCategory(2);
                            break;

                        case 3:
                            configInfo.setModel(1);
                            configInfo.setCategory(13);
                            break;

                        case 4:
                            configInfo.setModel(3);
                            configInfo.setCategory(6);
                            break;

                        case 5:
                            configInfo.setModel(3);
                            configInfo.setCategory(5);
                            break;

                        case 6:
                            configInfo.setModel(1);
                            configInfo.setCategory(12);
                            break;

                        case 7:
                            configInfo.setModel(2);
                            configInfo.setCategory(15);
                            break;

                        case 8:
                            configInfo.setModel(3);
                            configInfo.setCategory(14);
                            break;

                        case 9:
                            configInfo.setModel(3);
                            configInfo.setCategory(17);
                            break;

                        default:
                            // Unlisted categories fall back to model 2. A channel of exactly 2
                            // gets the same values as case 7 (category 15); anything else gets
                            // category 0.
                            if (info.channel == 2) {
                                configInfo.setModel(2);
                                configInfo.setCategory(15);
                            } else {
                                configInfo.setModel(2);
                                configInfo.setCategory(0);
                            }
                            break;
                    }

                    configInfo.setType(info.getType());
                    configInfo.setAlias(info.getType());

                    // A wifiConfig of 1 gives configDefault 20 with no support flags. Otherwise
                    // the default is 2, support key 2 takes the state at position 1 of
                    // wifiConfigSupport, and support key 1 takes position 2.
                    if (info.getWifiConfig() == 1) {
                        configInfo.setConfigDefault(20);
                    } else {
                        configInfo.setConfigDefault(2);
                        configInfo.setSupport(2, QvDataUtil.getIntState(info.getWifiConfigSupport(), 1));
                        configInfo.setSupport(1, QvDataUtil.getIntState(info.getWifiConfigSupport(), 2));
                    }
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                    configInfo = null;
                }
            }
        }

        return configInfo;
    }

    /**
     * Looks the alias up in the cache first, then does a depth-first scan of the loaded tree. The
     * first hit is converted, cached and returned.
     */
    public DeviceConfigInfo getDeviceConfigInfo(String alias) {
        LogUtil.i("getDeviceConfigInfo: " + alias);
        if (mDeviceConfigListInfo == null || TextUtils.isEmpty(alias)) {
            LogUtil.i("mDeviceConfigListInfo or input is null");
            return null;
        }

        // Cached entries are dropped whenever a newly loaded list is assigned.
        if (cacheDeviceConfigInfo != null) {
            DeviceConfigInfo deviceConfigInfo = cacheDeviceConfigInfo.get(alias);
            if (deviceConfigInfo != null) {
                LogUtil.i("find cache: " + deviceConfigInfo.toString());
                return deviceConfigInfo;
            }
        }

        // The first matching extend wins, so a duplicate alias further down the tree is never
        // returned.
        for (DeviceConfigListInfo.Model model : mDeviceConfigListInfo.getModelList()) {
            for (DeviceConfigListInfo.Model.Category category : model.getCategoryList()) {
                for (DeviceConfigListInfo.Model.Category.Type type : category.getTypeList()) {
                    for (DeviceConfigListInfo.Model.Category.Type.Extend extend : type.getExtendList()) {
                        if (extend.getAlias().equals(alias)) {
                            if (cacheDeviceConfigInfo == null) {
                                cacheDeviceConfigInfo = new HashMap<>();
                            }

                            // "A" -> 2, "B" -> 1, other values -> 0, none -> 20
                            int configDefault = 20;
                            // A null or empty value keeps the default of 20.
                            if (!TextUtils.isEmpty(extend.getConfigDefault())) {
                                switch (extend.getConfigDefault()) {
                                    case "A":
                                        configDefault = 2;
                                        break;
                                    case "B":
                                        configDefault = 1;
                                        break;
                                    default:
                                        configDefault = 0;
                                        break;
                                }
                            }

                            // Combines codes and names from every level of the matched path: model
                            // code, category code, type name, alias, picture url and the mapped
                            // default.
                            DeviceConfigInfo deviceConfigInfo = new DeviceConfigInfo(model.getCode(), category.getCode(),
                                    type.getName(), extend.getAlias(), extend.getUrl(), configDefault);
                            // Support flags come from substring tests, so "AB" enables both keys,
                            // while "B" alone enables only key 1.
                            deviceConfigInfo.setSupport(2, extend.getConfigSupport().contains("A"));
                            deviceConfigInfo.setSupport(1, extend.getConfigSupport().contains("B"));


                            // Keyed by the requested alias, which equals extend.getAlias() at this
                            // point.
                            cacheDeviceConfigInfo.put(alias, deviceConfigInfo);
                            LogUtil.i("find device: " + deviceConfigInfo.toString());
                            return deviceConfigInfo;
                        }
                    }
                }
            }
        }

        LogUtil.i("not found device");
        return null;
    }

    /**
     * Builds a config purely from the category number, without touching the catalogue. The alias
     * is a localized string resource. For example, category 7 yields the IPC alias, model 3 and
     * configDefault 20 with no support flags.
     */
    public DeviceConfigInfo getDeviceConfigInfo(int category) {
        DeviceConfigInfo info = new DeviceConfigInfo();
        info.setCategory(category);
        switch (category) {
            case 5:
            case 11:
                info.setConfigDefault(20);
                info.setAlias(QvBaseApp.getInstance().getString(R.string.key_device_type_xvr));
                info.setModel(3);
                break;

            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                info.setConfigDefault(20);
                info.setAlias(QvBaseApp.getInstance().getString(R.string.key_device_type_ipc));
                info.setModel(3);
                break;

            // -100 is handled exactly like 2: both support keys on and default 0.
            case -100:
            case 2:
                info.setSupport(2, true);
                info.setSupport(1, true);
                info.setConfigDefault(0);
                info.setAlias(QvBaseApp.getInstance().getString(R.string.key_device_type_ids));
                info.setModel(1);
                break;

            case 13:
                info.setSupport(2, true);
                info.setConfigDefault(2);
                info.setAlias(QvBaseApp.getInstance().getString(R.string.key_device_type_ods));
                info.setModel(1);
                break;

            case 12:
                info.setSupport(1, true);
                info.setConfigDefault(1);
                info.setAlias(QvBaseApp.getInstance().getString(R.string.key_device_type_box));
                info.setModel(1);
                break;

            // Every other value, including 0, keeps the given category but gets the pt alias,
            // model 2, support key 2 and default 2.
            default:
                info.setSupport(2, true);
                info.setConfigDefault(2);
                info.setAlias(QvBaseApp.getInstance().getString(R.string.key_device_type_pt));
                info.setModel(2);
                break;
        }

        return info;
    }

    /**
     * A fixed config that differs from the default branch above: it enables only support key 1
     * with default 1, where that branch uses key 2 with default 2.
     */
    public DeviceConfigInfo getStandaloneIotDeviceConfigInfo() {
        DeviceConfigInfo info = new DeviceConfigInfo();
        info.setModel(2);
        info.setCategory(0);
        info.setSupport(1, true);
        info.setConfigDefault(1);
        info.setAlias(QvBaseApp.getInstance().getString(R.string.key_device_type_pt));
        return info;
    }

    /**
     * Reloads when nothing is loaded yet or when forced; otherwise it answers at once from memory.
     * Each call invokes the listener once, either with the list or with code -1 on failure.
     */
    public void getDeviceConfigListInfo(boolean forceReload, LoadListener<DeviceConfigListInfo> listener) {
        if (mDeviceConfigListInfo == null || forceReload) {
            Observable.<DeviceConfigListInfo>create(emitter -> {
                // prefer the downloaded config file, fall back to the bundled asset
                File versionFile = new File(versionFilePath+jsonFileName);
                InputStream is;
                if(versionFile.exists()){
                    is = new FileInputStream(versionFile);
                }else{
                    is = QvBaseApp.getInstance().getAssets().open("config/device_list.json");
                }

                // The finally block closes both streams even when Gson throws. An exception thrown
                // inside create is routed by RxJava to onError, so the listener then receives -1.
                InputStreamReader reader = new InputStreamReader(is);
                DeviceConfigListBean configListBean;
                try {
                    configListBean = new Gson().fromJson(reader, DeviceConfigListBean.class);
                } finally {
                    reader.close();
                    is.close();
                }
                // Persists the parsed version so that getConfigVersion can answer later without
                // loading.
                SpUtil.getInstance().setAppDeviceConfigVersion(configListBean.getConfig_version());

                // When a prefix is stored, it is prepended to every non-empty url, so prefix P and
                // url "x.png" become "Px.png". updateConfigList stores the prefix before
                // triggering a reload.
                String pictureUrl = SpUtil.getInstance().getAppDeviceConfigPictureUrl();
                if (!TextUtils.isEmpty(pictureUrl)) {
                    for (DeviceConfigListBean.ListBean listBean : configListBean.getList()) {
                        for (DeviceConfigListBean.ListBean.TypeBean typeBean : listBean.getType()) {
                            for (DeviceConfigListBean.ListBean.TypeBean.ModelBean modelBean : typeBean.getModel()) {
                                for (DeviceConfigListBean.ListBean.TypeBean.ModelBean.ExtelBean extelBean : modelBean.getExtel()) {
                                    if (!TextUtils.isEmpty(extelBean.getUrl())) {
                                        extelBean.setUrl(pictureUrl + extelBean.getUrl());
                                    }
                                }
                            }
                        }
                    }
                }
                LogUtil.i("current version: "+configListBean.getConfig_version());
                // Captured here so that checkConfigList, which runs on the main thread after
                // delivery, can compare versions.
                configInfo = AppVersionManager.getInstance().getConfigInfo();
                if(configInfo!=null && !TextUtils.isEmpty(pictureUrl))
                    LogUtil.i("last version: "+configInfo.getVersion());
                emitter.onNext(generateConfigListInfo(configListBean));
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<DeviceConfigListInfo>() {
                        @Override
                        public void onNext(DeviceConfigListInfo info) {
                            // Order matters: the list is assigned and the stale alias cache
                            // dropped before the version check and before the listener reads
                            // results.
                            mDeviceConfigListInfo = info;
                            cacheDeviceConfigInfo = null;
                            checkConfigList();
                            listener.onResult(new QvResult<>(info));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // -1 is the failure code callers receive, and the previously loaded
                            // list, if any, stays in place.
                            listener.onResult(new QvResult<>(-1));
                        }
                    });
        }else{
            // Even without a reload, the version check still runs, so a newer config can be
            // fetched on any request.
            checkConfigList();
            listener.onResult(new QvResult<>(mDeviceConfigListInfo));
        }

    }

    /**
     * Updates only when both versions are positive and the AppVersionManager version is strictly
     * greater. For example, a loaded version of 3 and a config version of 5 start a download,
     * while 5 and 5, or a version of 0 on either side, do nothing.
     */
    private void checkConfigList(){
        if(configInfo!=null &&
                mDeviceConfigListInfo!=null &&
                configInfo.getVersion()>0 &&
                mDeviceConfigListInfo.getVersionCode()>0){
            if(configInfo.getVersion() > mDeviceConfigListInfo.getVersionCode())
                updateConfigList(configInfo);
        }
    }

    /**
     * Converts the parsed bean tree into the info tree, level by level: ListBean becomes Model,
     * TypeBean becomes Category, ModelBean becomes Type, and ExtelBean becomes Extend.
     */
    private DeviceConfigListInfo generateConfigListInfo(DeviceConfigListBean configListBean) {
        DeviceConfigListInfo listInfo = new DeviceConfigListInfo();
        listInfo.setVersionCode(configListBean.getConfig_version());
        listInfo.setOemId(configListBean.getOem());
        List<DeviceConfigListInfo.Model> modelList= new ArrayList<>(configListBean.getList().size());
        for (DeviceConfigListBean.ListBean listBean : configListBean.getList()) {
            DeviceConfigListInfo.Model model = new DeviceConfigListInfo.Model();
            model.setName(listBean.getName());
            // Matching covers only all-upper or all-lower case, so "Vdp" falls to code -1.
            switch (listBean.getName()){
                case "VDP":
                case "vdp":
                    model.setCode(1);
                    break;
                case "IOT":
                case "iot":
                    model.setCode(2);
                    break;
                case "VSU":
                case "vsu":
                    model.setCode(3);
                    break;
                default:
                    model.setCode(-1);
                    break;
            }
            List<DeviceConfigListInfo.Model.Category> categoryList = new ArrayList<>(listBean.getType().size());
            for (DeviceConfigListBean.ListBean.TypeBean typeBean : listBean.getType()) {
                DeviceConfigListInfo.Model.Category category = new DeviceConfigListInfo.Model.Category();
                category.setName(typeBean.getName());
                // The category code is derived from the type name by QvDeviceHelper rather than
                // read from the file.
                category.setCode(QvDeviceHelper.getInstance().getDeviceCategory(typeBean.getName()));
                List<DeviceConfigListInfo.Model.Category.Type> types = new ArrayList<>(typeBean.getModel().size());
                for (DeviceConfigListBean.ListBean.TypeBean.ModelBean modelBean : typeBean.getModel()) {
                    DeviceConfigListInfo.Model.Category.Type type = new DeviceConfigListInfo.Model.Category.Type();
                    type.setName(modelBean.getName());
                    List<DeviceConfigListInfo.Model.Category.Type.Extend> extends1 = new ArrayList<>(modelBean.getExtel().size());
                    for (DeviceConfigListBean.ListBean.TypeBean.ModelBean.ExtelBean extelBean : modelBean.getExtel()) {
                        DeviceConfigListInfo.Model.Category.Type.Extend extend = new DeviceConfigListInfo.Model.Category.Type.Extend();
                        extend.setAlias(extelBean.getAlias());
                        extend.setUrl(extelBean.getUrl());
                        // The raw strings are kept as they are; getDeviceConfigInfo(String) maps
                        // them to numbers and flags on lookup.
                        extend.setConfigDefault(extelBean.getConfig_default());
                        extend.setConfigSupport(extelBean.getConfig_support());
                        extends1.add(extend);
                    }
                    type.setExtendList(extends1);
                    types.add(type);
                }
                category.setTypeList(types);
                categoryList.add(category);
            }
            model.setCategoryList(categoryList);
            modelList.add(model);
        }
        listInfo.setModelList(modelList);
        return listInfo;
    }

    /**
     * Downloads into the path that loading reads first, so the next load parses the new file. On
     * success it stores the picture url prefix and forces a reload with an empty listener. On
     * failure it only logs, leaving the current file or asset in use.
     */
    private void updateConfigList(AppVersionManager.ConfigInfo info){
        LogUtil.i("updateConfigList");
        NetUtil.getInstance().downLoadFile(info.getUrl(),versionFilePath+jsonFileName)
                .subscribe(new SimpleObserver<Integer>(){
                    @Override
                    public void onNext(Integer integer) {
                        LogUtil.i("download success");
                        // Stored before the reload so that the new load prefixes picture urls with
                        // it.
                        SpUtil.getInstance().setAppDeviceConfigPictureUrl(info.getPictureUrl());
                        getDeviceConfigListInfo(true,result->{

                        });
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.printStackTrace(e);
                    }
                });
    }


    /**
     * Does nothing without AppVersionManager config info. Otherwise it compares the persisted
     * catalogue version with that info's version.
     */
    public void checkConfigFileVersion(){
        AppVersionManager.ConfigInfo info = AppVersionManager.getInstance().getConfigInfo();
        if (info==null) return;
        getConfigVersion(current->{
            int last = info.getVersion();
            LogUtil.i("current = "+current+",last = "+last+", url = "+info.getUrl());
            // For example, current 3 and last 5 start an update, while a value of 0 or below on
            // either side skips it.
            if(current>0 && last>0 && last>current ){
               updateConfigList(info);
            }
        });
    }

    public boolean containsCategory(int category) {
        return getCategory(category) != null;
    }

    /**
     * Returns the first category with a matching code across all models, or null when nothing is
     * loaded or nothing matches.
     */
    public DeviceConfigListInfo.Model.Category getCategory(int category) {
        if (mDeviceConfigListInfo == null) {
            return null;
        }

        for (DeviceConfigListInfo.Model model : mDeviceConfigListInfo.getModelList()) {
            for (DeviceConfigListInfo.Model.Category category1 : model.getCategoryList()) {
                if (category1.getCode() == category) {
                    return category1;
                }
            }
        }

        return null;
    }

    /**
     * Answers synchronously from the persisted version when it is 0 or more. Otherwise it loads
     * the list first, which persists the version, and then reports whatever the persisted value
     * is, even after a failed load.
     */
    public void getConfigVersion(SimpleLoadListener listener) {
        int version = SpUtil.getInstance().getAppDeviceConfigVersion();
        if(version>=0){
            listener.onResult(version);
        }else{
            getDeviceConfigListInfo(result->{
                // Clearing the list here makes the next getDeviceConfigListInfo call read and
                // parse again, and alias lookups return null until then.
                mDeviceConfigListInfo = null;
                listener.onResult(SpUtil.getInstance().getAppDeviceConfigVersion());
            });
        }
    }

    /**
     * Case-sensitive first-letter check: "C" gives 3, "A" gives 2, "G" gives 1, and any other
     * prefix or an empty id gives 0.
     */
    public int getDeviceModelByOemId(String oemId){
        int deviceModel = 0;
        if (TextUtils.isEmpty(oemId)) {
            return deviceModel;
        }
        if(oemId.startsWith("C")){
            deviceModel = 3;
        }else if(oemId.startsWith("A")){
            deviceModel = 2;
        }else if(oemId.startsWith("G")){
            deviceModel = 1;
        }
        return deviceModel;
    }
}
