package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.taltalia.eye.publico.common.AppVariate;

import java.util.ArrayList;
import java.util.List;

/**
 * A named collection of channels of the signed-in user, persisted by Favorites_Table into
 * `tb_favorites`. Its channels are rows of FavoritesChannel; favoriteChannelList is the in-memory
 * list the screens fill from them and is not stored.
 */
public class Favorites extends BaseModel {

    private Long id;
    private String favoritesName;
    private int index;
    private String userId;
    private final List<FavoritesChannel> favoriteChannelList = new ArrayList<>();

    public Favorites() {
    }

    /**
     * A new favorite of the current user, at the given position in the list.
     */
    public Favorites(String favoritesName, int index) {
        this.favoritesName = favoritesName;
        this.index = index;
        this.userId = AppVariate.getUserIdAll();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFavoritesName() {
        return favoritesName;
    }

    public void setFavoritesName(String favoritesName) {
        this.favoritesName = favoritesName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<FavoritesChannel> getFavoriteChannelList() {
        return favoriteChannelList;
    }
}
