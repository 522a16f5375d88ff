/*
 * Links one device channel to a Favorites row by storing the favorites id, device uid, channel
 * number and owner id. FavoritesChannel_Table binds these four columns together with the row id.
 * The constructor that takes a Favorites and a SubChannel fills all of them from those two
 * objects.
 */
package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;

/**
 * One channel in a Favorites collection, persisted by FavoritesChannel_Table into
 * `tb_favorites_channel`: the device uid and channel number. The live SubChannel it stands for is
 * attached in memory only.
 */
public class FavoritesChannel extends BaseModel {

    private Long id;
    private Long favoritesId;
    private String uid;
    private int channelNo;
    private String userId;
    /**
     * Marked transient and absent from the table's columns, so after a load from the database it
     * is null until setChannel is called.
     */
    private transient SubChannel channel;

    public FavoritesChannel() {
    }

    public FavoritesChannel(Favorites favorites, SubChannel channel) {
        // Copied once, at construction. If the Favorites has not been saved yet, its id is still
        // null, and this row keeps a null favoritesId even after the parent is saved.
        this.favoritesId = favorites.getId();
        this.uid = channel.getCid();
        this.channelNo = channel.getId();
        // Falls back to the current user only when the parent has no userId.
        this.userId = favorites.getUserId() != null ? favorites.getUserId() : AppVariate.getUserIdAll();
        this.channel = channel;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFavoritesId() {
        return favoritesId;
    }

    public void setFavoritesId(Long favoritesId) {
        this.favoritesId = favoritesId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SubChannel getChannel() {
        return channel;
    }

    public void setChannel(SubChannel channel) {
        this.channel = channel;
    }
}
