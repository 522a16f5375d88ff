/*
 * Holds per-window playback data keyed by global position: the bound channel, its player core and
 * player item, record type, device ability, search parameters, video results and speed. Channels,
 * cores and items sit in ConcurrentHashMaps; the rest are sparse arrays or plain maps. After a
 * drag, the caller must call swapChannel, swapQvPlayer, swapPlayerItem and swapChannelRecordType
 * so a window's data moves together. getPlayerItem and getSearchParam store a default on first
 * access; getSpeedCtrl and getChannelRecordType return defaults without storing them.
 */
package com.taltalia.eye.play.entity;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.sdk.qv.entity.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** What plays in each window: channel, player core, player item and the playback search state, by global position. */
public class VideoPlayer {
    /**
     * Public fields that are also returned by getters, so both paths reach the same arrays.
     */
    public SparseBooleanArray isSearchingArray = new SparseBooleanArray();
    public SparseBooleanArray searchResultFlagArray = new SparseBooleanArray();
    public SparseIntArray smartList = new SparseIntArray();
    /**
     * Not final: setChannelMap replaces the whole map, and a null argument installs an empty one,
     * so lookups never meet a null map.
     */
    private ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, QvPlayerCore> qvPcMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, PlayerItem> playerItemMap = new ConcurrentHashMap<>();
    private final SparseIntArray channelRecordType = new SparseIntArray();
    private final SparseArray<DeviceAbility> devAbilityArray = new SparseArray<>();
    private final SparseIntArray smartLightAbility = new SparseIntArray();
    private final SparseIntArray reconnectList = new SparseIntArray();
    /**
     * Replaceable as well; setVideoArray turns null into an empty array.
     */
    private SparseArray<Video> videoArray = new SparseArray<>();
    private final SparseArray<SearchParam> searchParamList = new SparseArray<>();
    private final SparseArray<SpeedCtrl> speedCtrlArray = new SparseArray<>();
    private final Map<String, Boolean> playBackModeMap = new HashMap<>();
    @SuppressWarnings("rawtypes")
    private final Map<String, Map> playerCoreAllTimeCalendarMap = new HashMap<>();
    @SuppressWarnings("rawtypes")
    private final Map threeSchemeCalendarMap = new HashMap();
    private boolean needCheckSmartLight;

    public ConcurrentHashMap<Integer, SubChannel> getChannelMap() {
        return channelMap;
    }

    public void setChannelMap(ConcurrentHashMap<Integer, SubChannel> channelMap) {
        this.channelMap = channelMap == null ? new ConcurrentHashMap<>() : channelMap;
    }

    public SubChannel getChannel(int globalPos) {
        return channelMap.get(globalPos);
    }

    public void setChannel(int globalPos, SubChannel channel) {
        // A null channel removes the key, because ConcurrentHashMap rejects null values.
        if (channel == null) channelMap.remove(globalPos); else channelMap.put(globalPos, channel);
    }

    public Device getDevice(int globalPos) {
        SubChannel channel = channelMap.get(globalPos);
        // Null when the window has no channel.
        return channel == null ? null : channel.getDevice();
    }

    public List<ChannelCard> getChannelCardList() {
        // Builds a new list on each call, with one card per channel in the map's iteration order,
        // not in position order.
        List<ChannelCard> list = new ArrayList<>();
        for (SubChannel channel : channelMap.values()) {
            list.add(new ChannelCard(channel));
        }
        return list;
    }

    /** Name of the window's channel, "cid_channelId", used as cache key. */
    public String getQvPlayerChannelName(int globalPos) {
        SubChannel channel = channelMap.get(globalPos);
        // A channel with cid 7 and id 2 gives "7_2". A window with no channel gives an empty
        // string.
        return channel == null ? "" : channel.getCid() + "_" + channel.getId();
    }

    public void swapChannel(int a, int b) {
        swapMap(channelMap, a, b);
    }

    public ConcurrentHashMap<Integer, QvPlayerCore> getQvPcMap() {
        return qvPcMap;
    }

    public QvPlayerCore getQvPc(int globalPos) {
        return qvPcMap.get(globalPos);
    }

    public void setQvPc(int globalPos, QvPlayerCore pc) {
        // A null core removes the key, for the same reason as setChannel.
        if (pc == null) qvPcMap.remove(globalPos); else qvPcMap.put(globalPos, pc);
    }

    public void swapQvPlayer(int a, int b) {
        swapMap(qvPcMap, a, b);
    }

    /** Window of the player core whose native player has the given address, or -1. */
    public int getPcPosByPCamera(long pCamera) {
        // Linear scan over all cores. If two cores share an address, the first one the iteration
        // meets wins.
        for (Map.Entry<Integer, QvPlayerCore> entry : qvPcMap.entrySet()) {
            if (entry.getValue().getAddr() == pCamera) return entry.getKey();
        }
        return -1;
    }

    /** Stops every player core; true when there was one to stop. */
    public boolean stopAllPc() {
        // Taken before stopping, so the result only reports whether the map was non-empty. Stopped
        // cores remain in the map.
        boolean any = !qvPcMap.isEmpty();
        for (QvPlayerCore pc : qvPcMap.values()) {
            pc.stop();
        }
        return any;
    }

    public ConcurrentHashMap<Integer, PlayerItem> getPlayerItemMap() {
        return playerItemMap;
    }

    public PlayerItem getPlayerItem(int globalPos) {
        PlayerItem item = playerItemMap.get(globalPos);
        // Creates and stores an item on first access, so this method does not return null.
        if (item == null) {
            item = new PlayerItem(globalPos);
            playerItemMap.put(globalPos, item);
        }
        return item;
    }

    public void removePlayerItem(int globalPos) {
        playerItemMap.remove(globalPos);
    }

    public void swapPlayerItem(int a, int b) {
        swapMap(playerItemMap, a, b);
    }

    /** Restores the saved audio choice of each window. */
    public void initPlayerItemMap(HashMap<Integer, Boolean> needAudioMap) {
        for (Map.Entry<Integer, Boolean> entry : needAudioMap.entrySet()) {
            // A null value counts as false. Items are created for positions not yet in the map.
            getPlayerItem(entry.getKey()).setNeedAudio(Boolean.TRUE.equals(entry.getValue()));
        }
    }

    public HashMap<Integer, Boolean> convertNeedAudioMap() {
        // Copies the current flags; later changes to the items do not reach this map.
        HashMap<Integer, Boolean> map = new HashMap<>();
        for (Map.Entry<Integer, PlayerItem> entry : playerItemMap.entrySet()) {
            map.put(entry.getKey(), entry.getValue().isNeedAudio());
        }
        return map;
    }

    public int getChannelRecordType(int globalPos) {
        // Returns -1 for a window with no stored type, the same value ChannelRecordInfo gives a
        // channel that is not recording.
        return channelRecordType.get(globalPos, -1);
    }

    public void setChannelRecordType(int globalPos, int recordType) {
        channelRecordType.put(globalPos, recordType);
    }

    public void removeChannelRecordType(int globalPos) {
        channelRecordType.delete(globalPos);
    }

    public void clearChannelRecordType() {
        channelRecordType.clear();
    }

    public void swapChannelRecordType(int a, int b) {
        // A missing entry reads -1 and is written back as an explicit -1. For example, a = 0 with
        // b absent becomes a = -1, b = 0.
        int ta = getChannelRecordType(a);
        channelRecordType.put(a, getChannelRecordType(b));
        channelRecordType.put(b, ta);
    }

    public DeviceAbility getDevAbility(int globalPos) {
        return devAbilityArray.get(globalPos);
    }

    public void putDevAbility(int globalPos, DeviceAbility ability) {
        devAbilityArray.put(globalPos, ability);
    }

    public void removeDevAbility(int globalPos) {
        devAbilityArray.remove(globalPos);
    }

    public SparseIntArray getSmartLightAbility() {
        return smartLightAbility;
    }

    public SparseIntArray getSmartList() {
        return smartList;
    }

    public boolean isNeedCheckSmartLight() {
        return needCheckSmartLight;
    }

    public void setNeedCheckSmartLight(boolean needCheckSmartLight) {
        this.needCheckSmartLight = needCheckSmartLight;
    }

    public SparseIntArray getReconnectList() {
        return reconnectList;
    }

    public SparseArray<Video> getVideoArray() {
        return videoArray;
    }

    public void setVideoArray(SparseArray<Video> videoArray) {
        this.videoArray = videoArray == null ? new SparseArray<>() : videoArray;
    }

    public Video getVideo(int globalPos) {
        return videoArray.get(globalPos);
    }

    public SparseArray<SearchParam> getSearchParamList() {
        return searchParamList;
    }

    /** The window's search parameter; a window not searched yet gets the default one (today, all types). */
    public SearchParam getSearchParam(int globalPos) {
        SearchParam param = searchParamList.get(globalPos);
        // The default is stored, so changes made to the returned object are kept for that window.
        if (param == null) {
            param = SearchParam.getDefaultInstance();
            searchParamList.put(globalPos, param);
        }
        return param;
    }

    public void setSearchParam(int globalPos, SearchParam searchParam) {
        searchParamList.put(globalPos, searchParam);
    }

    public SparseBooleanArray getIsSearchingArray() {
        return isSearchingArray;
    }

    public SparseBooleanArray getSearchResultFlagArray() {
        return searchResultFlagArray;
    }

    public SparseArray<SpeedCtrl> getSpeedCtrlArray() {
        return speedCtrlArray;
    }

    public SpeedCtrl getSpeedCtrl(int globalPos) {
        // Missing windows get the shared DEFAULT_VALUE, which is not stored in the array.
        return speedCtrlArray.get(globalPos, SpeedCtrl.DEFAULT_VALUE);
    }

    public void putSpeedCtrl(int globalPos, SpeedCtrl speedCtrl) {
        speedCtrlArray.put(globalPos, speedCtrl);
    }

    public void removeSpeedCtrl(int globalPos) {
        speedCtrlArray.remove(globalPos);
    }

    /** Forgets the playback search state of a window. */
    public void resetParam(int globalPos) {
        // Clears video results, both search flags and speed. The search parameter, channel, core
        // and player item stay.
        videoArray.remove(globalPos);
        isSearchingArray.delete(globalPos);
        searchResultFlagArray.delete(globalPos);
        speedCtrlArray.remove(globalPos);
    }

    public Map<String, Boolean> getPlayBackModeMap() {
        return playBackModeMap;
    }

    @SuppressWarnings("rawtypes")
    public Map<String, Map> getPlayerCoreAllTimeCalendarMap() {
        return playerCoreAllTimeCalendarMap;
    }

    @SuppressWarnings("rawtypes")
    public Map getThreeSchemeCalendarMap() {
        return threeSchemeCalendarMap;
    }

    /**
     * Moves absences instead of storing null, which matters because ConcurrentHashMap.put throws
     * on a null value.
     */
    private static <T> void swapMap(Map<Integer, T> map, int a, int b) {
        T va = map.get(a);
        T vb = map.get(b);
        if (vb == null) map.remove(a); else map.put(a, vb);
        if (va == null) map.remove(b); else map.put(b, va);
    }
}
