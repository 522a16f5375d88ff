/*
 * Reuses the device list screen with its own title and a filter that keeps only devices that have
 * a favourite channel stored in AppDatabase. The parent runs the filter each time it shows
 * devices, so the favourites follow every refresh.
 */
package com.taltalia.eye.device.manage.ui.view.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.Router;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.FavoritesChannel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourites entry of the main menu: the device list narrowed to the devices that have a
 * channel in one of the user's favourite groups.
 */
@Route(path = Router.DeviceManage.S_DEVICE_FAVORITE_MANAGE)
public class DeviceFavoriteFragment extends DeviceManageFragment {

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleName(getString(R.string.key_device_collect_package));
    }

    @Override
    protected List<Device> filterDevices(@NonNull List<Device> devices) {
        // The favourite channels' uids are gathered into a set first, so each device needs one
        // lookup and several favourite channels of one device still add it once. A device matches
        // when its cid equals a stored channel uid.
        Set<String> uids = new HashSet<>();
        for (FavoritesChannel channel : AppDatabase.getAllFavoritesChannelByUserId()) {
            uids.add(channel.getUid());
        }
        List<Device> favorites = new ArrayList<>();
        for (Device device : devices) {
            if (uids.contains(device.getCid())) favorites.add(device);
        }
        return favorites;
    }
}
